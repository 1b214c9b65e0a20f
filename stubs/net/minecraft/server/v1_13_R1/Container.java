// Stand-in for the Spigot 1.13 server, written for the UserStatistics plug-in: what a player's window holds.
package net.minecraft.server.v1_13_R1;

import org.bukkit.Bukkit;
import org.bukkit.inventory.InventoryView;

public abstract class Container {
	public int windowId;

	public abstract InventoryView getBukkitView();

	/** The player now follows this window: the server sends them its slots. */
	public void addSlotListener(EntityPlayer player) {
		// Only logged here; no slots are sent.
		Bukkit.getServer().log(player.getName(), "sees" + getBukkitView().getTopInventory());
	}
}
