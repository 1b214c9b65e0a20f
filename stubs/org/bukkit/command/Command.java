// Stand-in for the Spigot 1.13 server, written for the UserStatistics plug-in: a command named in a plugin.yml.
package org.bukkit.command;

public class Command {
	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
