// Stand-in for the Bukkit server API, not the real one: only what the plug-in calls (see README.md).
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
}
