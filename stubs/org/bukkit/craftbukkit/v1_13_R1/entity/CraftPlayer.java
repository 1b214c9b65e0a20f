// Stand-in for the Spigot 1.13 server, written for the UserStatistics plug-in: a player on the server, over its NMS handle.
package org.bukkit.craftbukkit.v1_13_R1.entity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.server.v1_13_R1.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_13_R1.inventory.CraftContainer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class CraftPlayer implements Player {
	private final Server server;
	private final String name;
	private final EntityPlayer handle;
	private final Inventory inventory = new Inventory(36, "Inventory");
	private final Inventory enderChest = new Inventory(27, "Ender Chest");
	private Location location;
	private Location bed;
	private double health = 20;

	public CraftPlayer(Server server, String name, Location location) {
		this.server = server;
		this.name = name;
		this.location = location;
		handle = new EntityPlayer(name);
		closeInventory();
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	/** The player clicks a raw slot of the window they have open; past its top inventory lies their own. */
	public InventoryClickEvent click(int rawSlot) {
		InventoryClickEvent event = new InventoryClickEvent(this, getOpenInventory(), rawSlot);
		server.getPluginManager().callEvent(event);
		return event;
	}

	@Override
	public void sendMessage(String message) {
		server.log(name, message);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getDisplayName() {
		return name;
	}

	/** The UUID of an offline-mode server, made from the name. */
	@Override
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public InetSocketAddress getAddress() {
		// This stub always gives the loopback address with port 0, where Bukkit gives the client's
		// own address.
		return new InetSocketAddress(InetAddress.getLoopbackAddress(), 0);
	}

	@Override
	public String getLocale() {
		return "en_us";
	}

	@Override
	public boolean isOnline() {
		return server.getPlayer(name) == this;
	}

	@Override
	public World getWorld() {
		return location.getWorld();
	}

	@Override
	public Location getLocation() {
		return location;
	}

	@Override
	public boolean teleport(Location location) {
		this.location = location;
		server.log(name, "is now at " + location);
		return true;
	}

	@Override
	public Location getBedSpawnLocation() {
		return bed;
	}

	@Override
	public void setBedSpawnLocation(Location location) {
		bed = location;
	}

	@Override
	public double getHealth() {
		return health;
	}

	@Override
	public void damage(double amount) {
		health = Math.max(0, health - amount);
		server.log(name, "takes " + amount + " damage, health " + health);
	}

	/**
	 * Food level is fixed at 20 here, and level and total experience at 0 below, unlike Bukkit,
	 * which reports the player's real values.
	 */
	@Override
	public int getFoodLevel() {
		return 20;
	}

	@Override
	public int getLevel() {
		return 0;
	}

	@Override
	public int getTotalExperience() {
		return 0;
	}

	/** The item in the first hotbar slot, the one held. */
	@Override
	public ItemStack getItemInHand() {
		// Always slot 0 in this stub, where Bukkit reads whichever hotbar slot the player has
		// selected.
		ItemStack item = inventory.getItem(0);
		return item != null ? item : new ItemStack(Material.AIR);
	}

	@Override
	public Inventory getInventory() {
		return inventory;
	}

	@Override
	public Inventory getEnderChest() {
		return enderChest;
	}

	@Override
	public InventoryView getOpenInventory() {
		return handle.activeContainer.getBukkitView();
	}

	/** Back to the player's own inventory, the window open when no other is. */
	@Override
	public void closeInventory() {
		handle.activeContainer = new CraftContainer(inventory, handle, 0);
	}

	@Override
	public void kickPlayer(String message) {
		server.log(name, "kicked: " + message);
		server.quit(this);
	}
}
