// Stand-in for the Spigot 1.13 server, written for the UserStatistics plug-in: whoever sends a command.
package org.bukkit.command;

public interface CommandSender {
	/**
	 * One method only, so a lambda can send commands, unlike in Bukkit.
	 */
	void sendMessage(String message);
}
