// Stand-in for the Spigot 1.13 server, written for the UserStatistics plug-in: the window a player has open.
package org.bukkit.inventory;

public class InventoryView {
	private final Inventory top;

	public InventoryView(Inventory top) {
		this.top = top;
	}

	public Inventory getTopInventory() {
		return top;
	}
}
