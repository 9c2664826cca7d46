/*
 * Makes sure each voter has a per-player YAML file in the plugin's userdata folder, creating one
 * with zeroed counters on their first vote; the lowercased username becomes the file name.
 */
import com.vexsoftware.votifier.model.Vote;
import com.vexsoftware.votifier.model.VoteListener;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class VoteInformerListener implements VoteListener {

	@Override
	public void voteMade(Vote vote) {

		String player = vote.getUsername();
		FileConfiguration userconfig = null;

		final File userdir = new File("plugins" + File.separator + "VoteInformer"
				+ File.separator + "userdata");
		final File userfile = new File("plugins" + File.separator + "VoteInformer"
				+ File.separator + "userdata" + File.separator
				+ player.toLowerCase() + ".yml");
		// A username like "../x" would resolve outside userdata, so such votes are ignored.
		if (!isInDirectory(userdir, userfile))
			return;
		// Existing files are left unchanged.
		if (!userfile.exists())
			try {
				userfile.createNewFile();
				userconfig = YamlConfiguration.loadConfiguration(userfile);
				userconfig.set("TimesVoted", "0");
				userconfig.set("lastvoted", "0");
				userconfig.save(userfile);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
	}

	private static boolean isInDirectory(File dir, File file) {
		try {
			File parent = file.getCanonicalFile().getParentFile();
			// Canonical paths remove ".." segments; a null parent or an I/O failure counts as
			// outside.
			return parent != null && parent.equals(dir.getCanonicalFile());
		} catch (IOException e) {
			return false;
		}
	}
}
