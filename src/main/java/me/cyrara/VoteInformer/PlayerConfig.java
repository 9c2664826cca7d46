package me.cyrara.VoteInformer;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerConfig implements Listener {
	public VoteInformer vi;
	FileConfiguration userconfig = null;
	
	
	public PlayerConfig(VoteInformer instance) {
		vi = instance;
	}
	
	/*
	 * Method called when a player joins the server
	 * If a configuration file for them does not exist, it creates one
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent join) throws IOException {
		// Files are keyed by the lowercased player name, so names differing only in case share one
		// file.
		File userfile = new File(vi.getDataFolder() + File.separator + "userdata" + File.separator + join.getPlayer().getName().toLowerCase() + ".yml");
		// Only a first join writes TimesVoted as 0; an existing file keeps its count.
		if(!userfile.exists()) {
			userfile.createNewFile();
			userconfig = YamlConfiguration.loadConfiguration(userfile);
			userconfig.set("TimesVoted", 0);
			userconfig.save(userfile);
		}
	}
	
	
}
