// Stand-in for the Spigot 1.13 server, written for the UserStatistics plug-in: an item's display name and enchantments.
package org.bukkit.inventory.meta;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

/**
 * A class with a public enchantment map here; Bukkit's ItemMeta is an interface.
 */
public class ItemMeta implements Cloneable {
	private String displayName;
	public Map<Enchantment, Integer> enchantments = new EnumMap<>(Enchantment.class);

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	@Override
	public ItemMeta clone() {
		try {
			ItemMeta copy = (ItemMeta) super.clone();
			copy.enchantments = new EnumMap<>(enchantments);
			return copy;
		} catch(CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public String toString() {
		return (displayName == null ? "" : " '" + displayName + "'") + (enchantments.isEmpty() ? "" : " " + enchantments);
	}
}
