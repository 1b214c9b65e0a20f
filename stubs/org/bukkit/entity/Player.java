// Stand-in for the Spigot 1.13 server, written for the UserStatistics plug-in: an online player.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * Declares only a few methods; Bukkit's Player interface has many more.
 */
public interface Player extends CommandSender {
	String getName();

	String getDisplayName();

	UUID getUniqueId();

	InetSocketAddress getAddress();

	String getLocale();

	boolean isOnline();

	World getWorld();

	Location getLocation();

	boolean teleport(Location location);

	Location getBedSpawnLocation();

	void setBedSpawnLocation(Location location);

	double getHealth();

	void damage(double amount);

	int getFoodLevel();

	int getLevel();

	int getTotalExperience();

	ItemStack getItemInHand();

	Inventory getInventory();

	Inventory getEnderChest();

	InventoryView getOpenInventory();

	void closeInventory();

	void kickPlayer(String message);
}
