// Stand-in for the Spigot 1.13 server, written for the UserStatistics plug-in: a world that only records what happens in it, in the server's log.
package org.bukkit;

import org.bukkit.entity.EntityType;

public class World {
	/**
	 * Logs only; Bukkit's world strikes and returns the bolt.
	 */
	public void strikeLightning(Location location) {
		Bukkit.getServer().log("world", "lightning strikes at " + location);
	}

	public void spawnEntity(Location location, EntityType type) {
		Bukkit.getServer().log("world", type + " spawned at " + location);
	}
}
