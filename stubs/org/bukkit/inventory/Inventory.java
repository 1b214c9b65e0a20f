// Stand-in for the Spigot 1.13 server, written for the UserStatistics plug-in: a titled row of item slots.
package org.bukkit.inventory;

public class Inventory {
	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public String getName() {
		return title;
	}

	public String getTitle() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	/** The non-empty slots, one a line. */
	@Override
	public String toString() {
		StringBuilder slots = new StringBuilder();
		for(int i = 0; i < items.length; i++) {
			if(items[i] != null) {
				slots.append("\n  ").append(i).append(": ").append(items[i]);
			}
		}
		return slots.toString();
	}
}
