// Stand-in for the Bukkit server API, not the real one: only what the plug-in calls (see README.md).
package org.bukkit;

public final class Bukkit {

	static Server server;

	private Bukkit() {
	}

	/**
	 * Sends the message to every online player and to the console.
	 */
	public static void broadcastMessage(String message) {
		server.broadcastMessage(message);
	}
}
