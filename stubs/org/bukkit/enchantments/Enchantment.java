// Stand-in for the Spigot 1.13 server, written for the UserStatistics plug-in: the enchantments the plug-in names.
package org.bukkit.enchantments;

public enum Enchantment {
	DAMAGE_ALL
}
