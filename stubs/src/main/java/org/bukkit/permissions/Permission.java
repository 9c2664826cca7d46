// Stand-in for the Bukkit server API, not the real one: only what the plug-in calls (see README.md).
package org.bukkit.permissions;

/**
 * A permission node. The stand-in server grants every node to the console and to ops, none to
 * other players.
 */
public class Permission {

	private final String name;

	public Permission(String name) {
		this.name = name;
	}
}
