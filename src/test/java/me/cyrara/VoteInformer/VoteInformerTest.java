/*
 * Tests drive the VoteInformer plug-in end to end through a console-driven Server. Each test wipes
 * plugins/, copies the compiled VoteInformerListener class into Votifier's listener folder, starts
 * a Server that prints into one UTF-8 byte buffer, then types console lines and checks the printed
 * text and the YAML files under plugins/VoteInformer. start must run before type, because type
 * uses the server field that start sets. Calling start again builds a fresh Server whose plug-in
 * rereads config.yml as editConfig left it on disk.
 */
package me.cyrara.VoteInformer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

/**
 * What players and the server owner do with the plug-in, typed at the stand-in server's console.
 * The server runs in target/test-server, the tests' working directory, with the plug-in from the
 * build's classes.
 */
public class VoteInformerTest {

	/**
	 * Relative to the working directory; the plug-in keeps one YAML file per player name here.
	 */
	private static final File USERDATA = new File("plugins/VoteInformer/userdata");

	/**
	 * The leading space lets it be appended straight to a vote line as its timestamp word; it is
	 * fixed per test instance, so every vote in one test carries the same seconds value.
	 */
	private final String now = " " + System.currentTimeMillis() / 1000L;

	/**
	 * Shared by every Server a test starts; start and type reset it, so each returns only its own
	 * output.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	private Server server;

	@Before
	public void newServerFolder() throws IOException {
		// Starting empty makes the plug-in copy its bundled config.yml afresh and leaves userdata
		// empty, so edits and votes from an earlier test do not leak in.
		delete(new File("plugins"));
		File listeners = new File("plugins/Votifier/listeners");
		listeners.mkdirs();
		// Files.copy fails if the target already exists, so this copy depends on the delete above.
		Files.copy(getClass().getClassLoader().getResourceAsStream("VoteInformerListener.class"), new File(listeners, "VoteInformerListener.class").toPath());
	}

	/**
	 * Depth-first, because File.delete fails on a directory that still has entries; listFiles
	 * gives null for a plain file or a missing path, which ends the recursion.
	 */
	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	private String start() throws Exception {
		printed.reset();
		// Autoflush makes each println reach the buffer at once, so toString sees it without an
		// explicit flush.
		server = new Server(getClass().getClassLoader(), new PrintStream(printed, true, "UTF-8"));
		server.start();
		return printed.toString("UTF-8");
	}

	/** Types the lines at the console; gives back what they printed. */
	private String type(String... lines) throws Exception {
		printed.reset();
		for (String line : lines) {
			server.console(line);
		}
		return printed.toString("UTF-8");
	}

	private static String read(String path) throws IOException {
		return new String(Files.readAllBytes(Path.of(path)), StandardCharsets.UTF_8);
	}

	/**
	 * A plain text replace; if from does not occur, the file is rewritten unchanged. The change
	 * takes effect only at the next start or vi reload.
	 */
	private static void editConfig(String from, String to) throws IOException {
		Path config = Path.of("plugins/VoteInformer/config.yml");
		Files.write(config, read(config.toString()).replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	private static int count(String text, String part) {
		// Quote makes characters such as "." or "[" literal, and limit -1 keeps trailing empty
		// strings, so a match at the very end still counts: "a,b," split on "," gives three parts,
		// so two matches.
		return text.split(Pattern.quote(part), -1).length - 1;
	}

	@Test
	public void startWritesConfigAndUserdataAndStopDisables() throws Exception {
		assertTrue(start().contains("[INFO] VoteInformer Version 1.0 Has Been Enabled!"));
		assertTrue(new File("plugins/VoteInformer/config.yml").isFile());
		assertTrue(USERDATA.isDirectory());
		printed.reset();
		server.stop();
		assertTrue(printed.toString("UTF-8").contains("[INFO] VoteInformer Version 1.0 Has Been Disabled"));
	}

	@Test
	public void firstJoinMakesUserFileAndRejoinKeepsCount() throws Exception {
		start();
		type("join Bob");
		assertTrue(read("plugins/VoteInformer/userdata/bob.yml").contains("TimesVoted: 0"));
		// The second join must not reset the count that the vote raised to 1.
		type("vote bob example.com 127.0.0.1" + now, "join Bob");
		assertTrue(read("plugins/VoteInformer/userdata/bob.yml").contains("TimesVoted: 1"));
	}

	@Test
	public void joinMessageThenSitesUnlessSwitchedOffAcrossRestart() throws Exception {
		start();
		String out = type("join alice");
		assertTrue(out.contains("[alice] Welcome alice to MyServer!\n[alice] ___oOo"));
		assertTrue(out.contains("[alice]      example: http://example.com/vote"));
		// No ampersand may survive, so the configured alternate colour codes were all translated.
		assertFalse(out.contains("&"));
		editConfig("JoinMessageOption: true", "JoinMessageOption: false");
		start();
		assertEquals("", type("join carol"));
	}

	@Test
	public void chatAboutVotingShowsSitesToPermittedPlayers() throws Exception {
		start();
		editConfig("JoinMessageOption: true", "JoinMessageOption: false");
		start();
		// Only alice is an op, and "hello" has no voting word, so exactly one list of sites is
		// expected and bob receives nothing.
		String out = type("join alice", "op alice", "chat alice Where do I VOTE?", "chat alice hello", "join bob", "chat bob vote");
		assertEquals(1, count(out, "[alice]      Click the links below:"));
		assertFalse(out.contains("[bob]"));
	}

	@Test
	public void voteCountsAndBroadcastsUnlessFromDeniedAddress() throws Exception {
		start();
		String out = type("join alice", "join bob", "vote alice example.com 127.0.0.1" + now, "vote alice example.com 192.0.2.1" + now);
		assertTrue(out.contains("[console] alice voted for MyServer! Thank you!"));
		assertTrue(out.contains("[bob] alice voted for MyServer! Thank you!"));
		assertEquals(1, count(out, "[console] alice voted"));
		String alice = read("plugins/VoteInformer/userdata/alice.yml");
		assertTrue(alice.contains("TimesVoted: 1"));
		assertTrue(alice.contains("example:\n  LastVoted: '" + now.trim() + "'"));
	}

	@Test
	public void voteCommandHidesSitesVotedOnWithinADay() throws Exception {
		start();
		type("join alice", "op alice", "join bob");
		// Exactly a day back, so othersite is offered again while example, voted on now, shows
		// "You cannot vote here yet."
		long dayAgo = System.currentTimeMillis() / 1000L - 86400;
		String out = type("vote alice example.com 127.0.0.1" + now, "vote alice othersite.net 127.0.0.1 " + dayAgo, "cmd alice vote", "cmd console vote", "cmd bob vote");
		assertTrue(out.contains("[alice]      Click the links below:\n[alice]      You cannot vote here yet.\n[alice]      othersite: http://othersite.net/vote\n"));
		assertTrue(out.contains("[console] [VoteInformer] You MUST be a player to use this command."));
		assertTrue(out.contains("[bob] [VoteInformer] Insufficient Permissions!"));
	}

	@Test
	public void reloadRereadsConfigForConsoleAndPermittedPlayers() throws Exception {
		start();
		type("join bob");
		editConfig("ServerName: MyServer", "ServerName: Reloaded");
		// Bob's refused reload leaves MyServer for alice; only after the console reload does carol
		// see the edited name.
		String out = type("cmd bob vi reload", "join alice", "cmd console vi reload", "join carol");
		assertTrue(out.contains("[bob] [VoteInformer] Insufficient Permissions!"));
		assertTrue(out.contains("Welcome alice to MyServer!"));
		assertTrue(out.contains("[console] [VoteInformer] Config.yml Reloaded successfully!"));
		assertTrue(out.contains("Welcome carol to Reloaded!"));
	}

	@Test
	public void statsShowTheSendersOwnCount() throws Exception {
		start();
		String out = type("join alice", "op alice", "vote alice example.com 127.0.0.1" + now, "cmd alice vi stats");
		assertTrue(out.contains("[alice]      Times Voted: 1"));
	}

	@Test
	public void statsOfOthersOnlyForKnownPlayersInsideUserdata() throws Exception {
		start();
		// Both "nobody" and "../config" must get the never-been-here reply, giving the count of 2;
		// the second shows a name leading out of userdata is refused.
		String out = type("join bob", "join alice", "op alice", "cmd alice vi stats bob", "cmd alice vi stats nobody", "cmd alice vi stats ../config", "cmd alice vi stats bob more", "cmd bob vi stats alice");
		assertTrue(out.contains("[alice]      Player bob.\n[alice]      Times Voted: 0"));
		assertEquals(2, count(out, "[alice] [VoteInformer] I'm sorry but this player has never been on the server."));
		assertTrue(out.contains("[alice] [VoteInformer] Sorry but you used too many arguments."));
		assertTrue(out.contains("[bob] [VoteInformer] Insufficient Permissions!"));
	}

	@Test
	public void oneUserFileWhateverTheCaseOfTheName() throws Exception {
		start();
		String out = type("join Alice", "op Alice", "vote alice example.com 127.0.0.1" + now, "cmd Alice vi stats", "cmd Alice vi stats ALICE", "cmd Alice vote");
		assertTrue(out.contains("[Alice] alice voted for MyServer! Thank you!"));
		assertTrue(out.contains("[Alice]      Times Voted: 1\n"));
		assertTrue(out.contains("[Alice]      Player ALICE.\n[Alice]      Times Voted: 1\n"));
		assertTrue(out.contains("[Alice]      You cannot vote here yet."));
		// Alice, alice and ALICE all map to the same single user file.
		assertEquals(1, USERDATA.list().length);
	}

	@Test
	public void votifierListenerMakesTheFileOfANewVoterOnlyInsideUserdata() throws Exception {
		start();
		// Neither name ever joined, so only the listener can create files; the "../evil" vote must
		// not write outside userdata.
		type("vote bob example.com 127.0.0.1" + now, "vote ../evil example.com 127.0.0.1" + now);
		assertTrue(read("plugins/VoteInformer/userdata/bob.yml").contains("lastvoted:"));
		assertFalse(new File("plugins/VoteInformer/evil.yml").exists());
	}

	@Test
	public void topListsAtMostTenPlayersMostVotesFirst() throws Exception {
		start();
		// Carol votes twice without joining, giving the order carol 2, alice 1, bob 0 checked
		// below.
		type("join alice", "op alice", "join bob", "vote carol example.com 127.0.0.1" + now, "vote carol othersite.net 127.0.0.1" + now, "vote alice example.com 127.0.0.1" + now);
		String out = type("cmd alice vi top", "cmd bob vi top");
		assertTrue(out.contains("Vote Informer\n[alice]      1. carol: 2\n[alice]      2. alice: 1\n[alice]      3. bob: 0\n[alice] ___oOo"));
		assertTrue(out.contains("[bob] [VoteInformer] Insufficient Permissions!"));
		// Ten more voters bring the total to thirteen, so the list must stop at entry 10.
		for (int i = 0; i < 10; i++) {
			type("vote p" + i + " example.com 127.0.0.1" + now);
		}
		out = type("cmd alice vi top");
		assertTrue(out.contains("[alice]      10. "));
		assertFalse(out.contains("[alice]      11. "));
	}

	@Test
	public void unknownSubcommandIsImproperSyntax() throws Exception {
		start();
		assertTrue(type("cmd console vi foo").contains("[console] [VoteInformer] Improper Syntax."));
	}
}
