// Stand-in for the Spigot 1.13 server, written for the UserStatistics plug-in: a click on a raw slot of a player's open window.
// Raw slots run through the window's top inventory, then on through the player's own inventory below it.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
	private final Player whoClicked;
	private final InventoryView view;
	private final int rawSlot;
	private boolean cancelled;

	public InventoryClickEvent(Player whoClicked, InventoryView view, int rawSlot) {
		this.whoClicked = whoClicked;
		this.view = view;
		this.rawSlot = rawSlot;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	public Inventory getInventory() {
		return view.getTopInventory();
	}

	public ItemStack getCurrentItem() {
		int top = view.getTopInventory().getSize();
		// Top + i is own slot i here; CraftBukkit maps the hotbar last.
		return rawSlot < top ? view.getTopInventory().getItem(rawSlot) : whoClicked.getInventory().getItem(rawSlot - top);
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
