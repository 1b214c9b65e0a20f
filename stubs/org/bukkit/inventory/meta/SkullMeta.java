// Stand-in for the Spigot 1.13 server, written for the UserStatistics plug-in: the meta of a head or skull, with its owner.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {
	private String owner;

	/**
	 * Always true; CraftBukkit refuses names over 16 characters.
	 */
	public boolean setOwner(String owner) {
		this.owner = owner;
		return true;
	}

	@Override
	public String toString() {
		return super.toString() + " of " + owner;
	}
}
