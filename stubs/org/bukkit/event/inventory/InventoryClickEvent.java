// Stand-in for the Spigot 1.13 server, written for the UserStatistics plug-in: a click on a slot of a player's open window.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
	private final Player whoClicked;
	private final InventoryView view;
	private final int slot;
	private boolean cancelled;

	public InventoryClickEvent(Player whoClicked, InventoryView view, int slot) {
		this.whoClicked = whoClicked;
		this.view = view;
		this.slot = slot;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	public Inventory getInventory() {
		return view.getTopInventory();
	}

	public ItemStack getCurrentItem() {
		return view.getTopInventory().getItem(slot);
	}

	public int getSlot() {
		return slot;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
