// Stand-in for the Spigot 1.13 server, written for the UserStatistics plug-in: the base of a plug-in's main class.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private Server server;
	private PluginDescriptionFile description;

	/** Called by the server's loader before onEnable. */
	public final void init(Server server, PluginDescriptionFile description) {
		this.server = server;
		this.description = description;
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
