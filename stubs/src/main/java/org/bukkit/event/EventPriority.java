// Stand-in for the Bukkit server API, not the real one: only what the plug-in calls (see README.md).
package org.bukkit.event;

/**
 * Handlers are called in this order.
 */
public enum EventPriority {
	NORMAL, HIGH
}
