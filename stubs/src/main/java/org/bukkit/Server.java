// Stand-in for a Bukkit server, not the real one: it loads one plug-in and plays the server's and
// Votifier's part from console lines (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import com.vexsoftware.votifier.model.Vote;
import com.vexsoftware.votifier.model.VoteListener;
import com.vexsoftware.votifier.model.VotifierEvent;

/**
 * Runs in the server folder, its working directory. The plug-in is found by the plugin.yml that its
 * class loader holds; Votifier's listeners are the classes in plugins/Votifier/listeners/. What a
 * player is sent prints as "[name] text", what the console is sent as "[console] text", without
 * colour codes; the "Minecraft" log prints as "[LEVEL] text".
 */
public class Server {

	private final ClassLoader pluginLoader;

	private final PrintStream out;

	private final Logger log = Logger.getLogger("Minecraft");

	private final PluginManager pluginManager = new PluginManager();

	private final Map<String, OnlinePlayer> players = new LinkedHashMap<>();

	private final Set<String> ops = new HashSet<>();

	private final List<VoteListener> voteListeners = new ArrayList<>();

	private final Sender console = new Sender("CONSOLE");

	private JavaPlugin plugin;

	public Server(ClassLoader pluginLoader, PrintStream out) {
		this.pluginLoader = pluginLoader;
		this.out = out;
		Bukkit.server = this;
		log.setUseParentHandlers(false);
		for (Handler handler : log.getHandlers()) {
			log.removeHandler(handler);
		}
		log.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				out.println("[" + record.getLevel() + "] " + record.getMessage() + (record.getThrown() == null ? "" : ": " + record.getThrown()));
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	/**
	 * Starts the server in the working directory with the plug-in jars in plugins/, then reads
	 * console lines until "stop" or the end of input.
	 */
	public static void main(String[] args) throws Exception {
		List<URL> jars = new ArrayList<>();
		for (File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))) {
			jars.add(jar.toURI().toURL());
		}
		Server server = new Server(new URLClassLoader(jars.toArray(new URL[0]), Server.class.getClassLoader()), System.out);
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && server.console(line)) {
		}
		server.stop();
	}

	/**
	 * Loads Votifier's listeners and the plug-in, and enables it.
	 */
	public void start() throws Exception {
		File listeners = new File("plugins/Votifier/listeners");
		File[] classes = listeners.listFiles((dir, name) -> name.endsWith(".class"));
		if (classes != null) {
			ClassLoader loader = new URLClassLoader(new URL[] { listeners.toURI().toURL() }, Server.class.getClassLoader());
			for (File file : classes) {
				voteListeners.add((VoteListener) loader.loadClass(file.getName().replace(".class", "")).getDeclaredConstructor().newInstance());
			}
		}
		PluginDescriptionFile description = new PluginDescriptionFile(pluginLoader.getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain(), true, pluginLoader).getDeclaredConstructor().newInstance();
		plugin.init(this, description, pluginLoader);
		plugin.onEnable();
	}

	public void stop() {
		plugin.onDisable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	void broadcastMessage(String message) {
		for (Player player : players.values()) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
	}

	/**
	 * Carries out one console line; false for "stop". A line that fails prints why.
	 */
	public boolean console(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			switch (words[0]) {
			case "join" -> {
				OnlinePlayer player = new OnlinePlayer(words[1]);
				players.put(words[1].toLowerCase(), player);
				pluginManager.callEvent(new PlayerJoinEvent(player));
			}
			case "op" -> ops.add(words[1].toLowerCase());
			case "chat" -> pluginManager.callEvent(new PlayerChatEvent(player(words[1]), line.trim().split("\\s+", 3)[2]));
			case "cmd" -> {
				CommandSender sender = words[1].equals("console") ? console : player(words[1]);
				Command command = plugin.getCommand(words[2].toLowerCase());
				if (command == null) {
					sender.sendMessage("Unknown command. Type \"/help\" for help.");
				} else {
					command.execute(sender, words[2], Arrays.copyOfRange(words, 3, words.length));
				}
			}
			case "vote" -> {
				Vote vote = new Vote(words[1], words[2], words[3], words[4]);
				for (VoteListener listener : voteListeners) {
					listener.voteMade(vote);
				}
				pluginManager.callEvent(new VotifierEvent(vote));
			}
			case "stop" -> {
				return false;
			}
			case "" -> {
			}
			default -> out.println("[server] Lines: join NAME, op NAME, chat NAME words..., cmd NAME|console LABEL [ARGS...], vote USERNAME SERVICE ADDRESS TIMESTAMP, stop");
			}
		} catch (RuntimeException e) {
			out.println("[server] " + line + ": " + e);
		}
		return true;
	}

	private OnlinePlayer player(String name) {
		OnlinePlayer player = players.get(name.toLowerCase());
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	private class Sender implements CommandSender {

		private final String name;

		Sender(String name) {
			this.name = name;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public void sendMessage(String message) {
			out.println("[" + (this == console ? "console" : name) + "] " + message.replaceAll(ChatColor.COLOR_CHAR + "[0-9a-fk-or]", ""));
		}

		@Override
		public boolean hasPermission(Permission permission) {
			return this == console || ops.contains(name.toLowerCase());
		}
	}

	private class OnlinePlayer extends Sender implements Player {

		OnlinePlayer(String name) {
			super(name);
		}
	}
}
