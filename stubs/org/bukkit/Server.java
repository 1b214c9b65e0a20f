// Stand-in for the Spigot 1.13 server, written for the UserStatistics plug-in: the server itself. It loads the plug-in on start, holds the online
// players, runs scheduled tasks as it ticks, and logs what players are sent and what the world sees. There is no
// network, client or real world: players join and act through the methods a console or a test calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.bukkit.craftbukkit.v1_13_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {
	/** What players were sent and what the world saw, one line each: "[who] what". */
	public final List<String> log = new ArrayList<>();
	/** Whether each log line is printed as it comes. */
	public boolean echo;
	private final PluginManager pluginManager = new PluginManager(this);
	private final Map<String, Player> players = new HashMap<>();
	private final List<BooleanSupplier> tasks = new ArrayList<>();
	private final World world = new World();

	public Server() throws ReflectiveOperationException {
		Bukkit.setServer(this);
		pluginManager.loadPlugin();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public CraftPlayer join(String name, double x, double y, double z) {
		CraftPlayer player = new CraftPlayer(this, name, new Location(world, x, y, z));
		players.put(name.toLowerCase(), player);
		log(name, "joined at " + player.getLocation());
		return player;
	}

	public void quit(Player player) {
		player.closeInventory();
		players.remove(player.getName().toLowerCase());
	}

	/** Keeps a task that the server calls on each tick, as long as it answers true. */
	public void schedule(BooleanSupplier task) {
		tasks.add(task);
	}

	public void tick() {
		for(BooleanSupplier task : new ArrayList<>(tasks)) {
			if(!task.getAsBoolean()) {
				tasks.remove(task);
			}
		}
	}

	public void log(String who, String what) {
		String line = "[" + who + "] " + what;
		log.add(line);
		if(echo) {
			System.out.println(line);
		}
	}
}
