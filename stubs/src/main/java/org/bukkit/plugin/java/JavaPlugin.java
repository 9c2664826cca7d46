// Stand-in for the Bukkit server API, not the real one: only what the plug-in calls (see README.md).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * A plug-in's main class. The server makes it, calls init, then onEnable; onDisable at stop.
 */
public abstract class JavaPlugin {

	private Server server;

	private PluginDescriptionFile description;

	private ClassLoader classLoader;

	private File dataFolder;

	private FileConfiguration config;

	private final Map<String, Command> commands = new HashMap<>();

	/**
	 * Called by the server once, before onEnable. The data folder is plugins/<name> in the server
	 * folder; bundled files such as config.yml are read through the class loader.
	 */
	public final void init(Server server, PluginDescriptionFile description, ClassLoader classLoader) {
		this.server = server;
		this.description = description;
		this.classLoader = classLoader;
		this.dataFolder = new File("plugins", description.getName());
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/**
	 * config.yml from the data folder, read at the first call and at each reloadConfig.
	 */
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
	}

	/**
	 * Copies the bundled config.yml into the data folder, only when there is none.
	 */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) {
			return;
		}
		dataFolder.mkdirs();
		try (InputStream bundled = classLoader.getResourceAsStream("config.yml")) {
			Files.copy(bundled, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * The command that plugin.yml declares under this name; null for any other.
	 */
	public Command getCommand(String name) {
		return description.getCommands().containsKey(name) ? commands.computeIfAbsent(name, key -> new Command()) : null;
	}
}
