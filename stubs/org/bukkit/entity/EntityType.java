// Stand-in for the Spigot 1.13 server, written for the UserStatistics plug-in: the entity types the plug-in spawns.
package org.bukkit.entity;

public enum EntityType {
	PRIMED_TNT
}
