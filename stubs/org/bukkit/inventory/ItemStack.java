// Stand-in for the Spigot 1.13 server, written for the UserStatistics plug-in: a stack of one material with its meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
		meta = type == Material.PLAYER_HEAD || type == Material.SKELETON_SKULL ? new SkullMeta() : new ItemMeta();
	}

	public ItemStack(ItemStack stack) {
		this(stack.type, stack.amount);
		meta = stack.getItemMeta();
	}

	public Material getType() {
		return type;
	}

	public ItemMeta getItemMeta() {
		return meta.clone();
	}

	/**
	 * This stub always returns true, unlike Bukkit, which returns false when the meta does not
	 * suit the material.
	 */
	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
		return true;
	}

	public void addEnchantment(Enchantment enchantment, int level) {
		meta.enchantments.put(enchantment, level);
	}

	@Override
	public String toString() {
		return type + " x" + amount + meta;
	}
}
