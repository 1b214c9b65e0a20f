// Stand-in for the Spigot 1.13 server, written for the UserStatistics plug-in: the container that shows a Bukkit inventory in a player's window.
package org.bukkit.craftbukkit.v1_13_R1.inventory;

import net.minecraft.server.v1_13_R1.Container;
import net.minecraft.server.v1_13_R1.EntityPlayer;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class CraftContainer extends Container {
	private final Inventory inventory;

	public CraftContainer(Inventory inventory, EntityPlayer player, int id) {
		this.inventory = inventory;
		windowId = id;
	}

	@Override
	public InventoryView getBukkitView() {
		return new InventoryView(inventory);
	}
}
