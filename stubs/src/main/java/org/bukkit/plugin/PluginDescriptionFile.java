// Stand-in for the Bukkit server API, not the real one: only what the plug-in calls (see README.md).
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * What a plug-in's plugin.yml says: its name, version, main class and commands.
 */
public class PluginDescriptionFile {

	private final Map<String, Object> yaml;

	public PluginDescriptionFile(InputStream stream) {
		yaml = new Yaml().load(stream);
	}

	public String getName() {
		return String.valueOf(yaml.get("name"));
	}

	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}

	public String getMain() {
		return String.valueOf(yaml.get("main"));
	}

	/**
	 * The commands, by name; empty when plugin.yml declares none.
	 */
	public Map<?, ?> getCommands() {
		Object commands = yaml.get("commands");
		return commands instanceof Map ? (Map<?, ?>) commands : Map.of();
	}
}
