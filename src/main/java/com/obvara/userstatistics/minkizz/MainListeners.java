/*
 * Handles clicks in three chest menus that are told apart only by the prefix of their title: a
 * statistics screen for one player, a troll menu for that player, and a damage picker. Each menu's
 * title carries the target's name as its fourth space-separated word, so every click recovers the
 * target from the title or from the clicked item's name and looks the player up again. Clicks
 * either act on the target, reply to the clicker, or build and open the next menu through
 * Main.openInventory with the clicker's server-side handle. Each click inside one of these menus
 * is cancelled, so items cannot be moved.
 */
package com.obvara.userstatistics.minkizz;

import com.weltavel.minkizz.Main;

import net.minecraft.server.v1_13_R1.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_13_R1.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MainListeners implements Listener {

	/**
	 * Routes each click by title prefix, then by raw slot; the three prefixes differ, so at most
	 * one block does work for a given click.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onInventoryClick(final InventoryClickEvent e) {
		// p and entityPlayer stay null when nobody is recorded as the clicker; the cast assumes
		// the clicker is a Player, and the CraftPlayer handle is what Main.openInventory needs.
		Player p = null;
		EntityPlayer entityPlayer = null;
		if (e.getWhoClicked() != null) {
			p = (Player) e.getWhoClicked();
			entityPlayer = ((CraftPlayer) p).getHandle();
		}
		if (e.getInventory().getName().startsWith("§aStatistics for player §e§n")) {
			if (e.getCurrentItem() != null && e.getCurrentItem().getType() != Material.AIR) {
				// Raw slots below the top inventory's size refer to the menu itself, so these
				// numbers never match clicks in the clicker's own inventory shown underneath.
				if (e.getRawSlot() == 16) {
					String[] split = e.getInventory().getName().split(" ");
					// The fourth word of the title is the player name prefixed by its colour codes
					String playerName = split[3];
					// Dropping four characters removes the two two-character colour codes before
					// the name, e.g. a title of "§aStatistics for player §e§nSteve" splits into
					// four words and its last one becomes "Steve".
					playerName = playerName.substring(4, playerName.length());
					if (e.getWhoClicked() != null) {
						// Bukkit.getPlayer(String) only returns online players, so the isOnline
						// check below adds a second guard with the same message.
						if (Bukkit.getPlayer(playerName) != null) {
							Player p2 = Bukkit.getPlayer(playerName);
							if (p2.isOnline()) {
								p.teleport(p2.getLocation());
								p.sendMessage("§aYou have been teleported to §e§n" + playerName + "§r§a !");
							} else {
								p.sendMessage("§cThis player is not online !");
							}
						} else {
							p.sendMessage("§cThis player is not online !");
						}
					}
				}
				if (e.getRawSlot() == 20) {
					// Here the name comes from the first word of the clicked item's display name
					// instead of the title.
					String[] split = e.getCurrentItem().getItemMeta().getDisplayName().split(" ");
					String playerName = split[0];
					// Four characters are cut from each end of that word, e.g. a 13-character word
					// keeps indices 4 to 8, the five characters between its leading and trailing
					// colour codes.
					playerName = playerName.substring(4, playerName.length() - 4);
					if (e.getWhoClicked() != null) {
						if (Bukkit.getPlayer(playerName) != null) {
							if (Bukkit.getPlayer(playerName).isOnline()) {
								// Opens the target's live player inventory for the clicker, not a
								// copy built here.
								Main.openInventory(Bukkit.getPlayer(playerName).getInventory(), entityPlayer);
							} else {
								p.sendMessage("§cThis player is not online !");
							}
						} else {
							p.sendMessage("§cThis player is not online !");
						}
					}
				}
				if (e.getRawSlot() == 19) {
					String[] split = e.getCurrentItem().getItemMeta().getDisplayName().split(" ");
					String playerName = split[0];
					playerName = playerName.substring(4, playerName.length() - 4);
					if (e.getWhoClicked() != null) {
						if (Bukkit.getPlayer(playerName) != null) {
							if (Bukkit.getPlayer(playerName).isOnline()) {
								// Same pattern as slot 20, but opens the target's ender chest.
								Main.openInventory(Bukkit.getPlayer(playerName).getEnderChest(), entityPlayer);
							} else {
								e.getWhoClicked().sendMessage("§cThis player is not online !");
							}
						} else {
							e.getWhoClicked().sendMessage("§cThis player is not online !");
						}
					}
				}
				if (e.getRawSlot() == 20) {
					String[] split = e.getCurrentItem().getItemMeta().getDisplayName().split(" ");
					String playerName = split[0];
					playerName = playerName.substring(4, playerName.length() - 4);
					if (e.getWhoClicked() != null) {
						if (Bukkit.getPlayer(playerName) != null) {
							if (Bukkit.getPlayer(playerName).isOnline()) {
								Main.openInventory(Bukkit.getPlayer(playerName).getInventory(), entityPlayer);
							} else {
								p.sendMessage("§cThis player is not online !");
							}
						} else {
							p.sendMessage("§cThis player is not online !");
						}
					}
				}
				if (e.getRawSlot() == 22) {
					String[] split = e.getInventory().getName().split(" ");
					String playerName = split[3];
					playerName = playerName.substring(4, playerName.length());
					// The teleport target is the bed spawn, which is null when the target has no
					// bed set, hence the separate message.
					if (Bukkit.getPlayer(playerName) != null && Bukkit.getPlayer(playerName).isOnline()) {
						Player p2 = Bukkit.getPlayer(playerName);
						if (p2.getBedSpawnLocation() != null) {
							p.teleport(p2.getBedSpawnLocation());
							p.sendMessage("§aYou have been teleported to §e§n" + playerName + "§r§a's bed !");
						} else {
							p.sendMessage("§cThis player do not have a bed !");
						}
					} else {
						p.sendMessage("§cThis player is not online !");
					}
				}
				if (e.getRawSlot() == 25) {
					String[] split = e.getInventory().getName().split(" ");
					String playerName = split[3];
					playerName = playerName.substring(4, playerName.length());
					// The title's fourth word stays "§e§n" followed by the name, so the troll-menu
					// block below can parse it with the same split and substring; the 18-slot menu
					// uses slots 0 to 4, matching the slots handled there.
					Inventory inventory = Bukkit.createInventory(null, 18,
							"§f§nTroll§r §amenu for §e§n" + playerName);
					ItemStack dealDamage = new ItemStack(Material.IRON_SWORD, 1);
					ItemMeta dealDamageMeta = dealDamage.getItemMeta();
					dealDamageMeta.setDisplayName("§cDeal §l§ndamage");
					dealDamage.setItemMeta(dealDamageMeta);
					inventory.setItem(0, dealDamage);
					ItemStack strikeDown = new ItemStack(Material.BLAZE_ROD, 1);
					ItemMeta strikeDownMeta = strikeDown.getItemMeta();
					strikeDownMeta.setDisplayName("§cStrike down with lightning");
					strikeDown.setItemMeta(strikeDownMeta);
					inventory.setItem(1, strikeDown);
					ItemStack spawnExplosion = new ItemStack(Material.TNT, 1);
					ItemMeta spawnExplosionMeta = spawnExplosion.getItemMeta();
					spawnExplosionMeta.setDisplayName("§aSpawn an §c§nExplosion");
					spawnExplosion.setItemMeta(spawnExplosionMeta);
					inventory.setItem(2, spawnExplosion);
					ItemStack skydive = new ItemStack(Material.WHITE_WOOL, 1);
					ItemMeta skydiveMeta = skydive.getItemMeta();
					skydiveMeta.setDisplayName("§aSkydive");
					skydive.setItemMeta(skydiveMeta);
					inventory.setItem(3, skydive);
					ItemStack crashKick = new ItemStack(Material.BARRIER, 1);
					ItemMeta crashKickMeta = crashKick.getItemMeta();
					crashKickMeta.setDisplayName("§aKick a player with a fake error message");
					crashKick.setItemMeta(crashKickMeta);
					inventory.setItem(4, crashKick);
					Main.openInventory(inventory, entityPlayer);
				}
			}
			// Cancels every click in the statistics screen, including empty slots and slots that
			// have no action.
			e.setCancelled(true);
		}
		// A separate if rather than else; a newly opened menu does not change e.getInventory() for
		// this event, so the troll block never runs on the same click.
		if (e.getInventory().getName().startsWith("§f§nTroll§r §amenu for §e§n") && e.getCurrentItem() != null
				&& e.getCurrentItem().getType() != Material.AIR) {
			String[] split = e.getInventory().getName().split(" ");
			String playerName = split[3];
			// Title "§f§nTroll§r §amenu for §e§nName" splits into four words, and the fourth loses
			// its four colour-code characters.
			playerName = playerName.substring(4, playerName.length());
			// Looked up once for every slot; null when no online player matches the parsed name.
			Player p2 = Bukkit.getPlayer(playerName);
			// Slot 0 does not touch the target and only opens the damage picker, so it skips the
			// online check.
			if (e.getRawSlot() == 0) {
				// The damage picker's item positions 0 to 7 are the raw slots the damage block
				// matches.
				Inventory inventory = Bukkit.createInventory(null, 9, "§aDeal damage to §e§n" + playerName);
				ItemStack oneHeart = new ItemStack(Material.SAND, 1);
				ItemMeta oneHeartMeta = oneHeart.getItemMeta();
				oneHeartMeta.setDisplayName("§cDeal 1 heart of §l§ndamage");
				oneHeart.setItemMeta(oneHeartMeta);
				inventory.setItem(0, oneHeart);
				ItemStack fourHeart = new ItemStack(Material.WOODEN_SWORD, 1);
				ItemMeta fourHeartMeta = fourHeart.getItemMeta();
				fourHeartMeta.setDisplayName("§cDeal 4 hearts of §l§ndamage");
				fourHeart.setItemMeta(fourHeartMeta);
				inventory.setItem(1, fourHeart);
				ItemStack fiveHeart = new ItemStack(Material.STONE_SWORD, 1);
				ItemMeta fiveHeartMeta = fiveHeart.getItemMeta();
				fiveHeartMeta.setDisplayName("§cDeal 5 hearts of §l§ndamage");
				fiveHeart.setItemMeta(fiveHeartMeta);
				inventory.setItem(2, fiveHeart);
				ItemStack sixHeart = new ItemStack(Material.IRON_SWORD, 1);
				ItemMeta sixHeartMeta = sixHeart.getItemMeta();
				sixHeartMeta.setDisplayName("§cDeal 6 hearts of §l§ndamage");
				sixHeart.setItemMeta(sixHeartMeta);
				inventory.setItem(3, sixHeart);
				ItemStack sevenHeart = new ItemStack(Material.DIAMOND_SWORD, 1);
				ItemMeta sevenHeartMeta = sevenHeart.getItemMeta();
				sevenHeartMeta.setDisplayName("§cDeal 7 hearts of §l§ndamage");
				sevenHeart.setItemMeta(sevenHeartMeta);
				inventory.setItem(4, sevenHeart);
				ItemStack eightHeart = new ItemStack(Material.DIAMOND_SWORD, 1);
				// Sharpness 1 is applied only to mark this sword apart from the plain diamond
				// sword in slot 4.
				eightHeart.addEnchantment(Enchantment.DAMAGE_ALL, 1);
				ItemMeta eightHeartMeta = eightHeart.getItemMeta();
				eightHeartMeta.setDisplayName("§cDeal 8 hearts of §l§ndamage");
				eightHeart.setItemMeta(eightHeartMeta);
				inventory.setItem(5, eightHeart);
				ItemStack nineHeart = new ItemStack(Material.TRIDENT, 1);
				ItemMeta nineHeartMeta = nineHeart.getItemMeta();
				nineHeartMeta.setDisplayName("§cDeal 9 hearts of §l§ndamage");
				nineHeart.setItemMeta(nineHeartMeta);
				inventory.setItem(6, nineHeart);
				ItemStack twentyHeart = new ItemStack(Material.TNT, 1);
				ItemMeta twentyHeartMeta = twentyHeart.getItemMeta();
				twentyHeartMeta.setDisplayName("§cDeal 20 hearts of §l§ndamage");
				twentyHeart.setItemMeta(twentyHeartMeta);
				inventory.setItem(7, twentyHeart);
				Main.openInventory(inventory, entityPlayer);
			}
			if (e.getRawSlot() == 1) {
				if (p2 != null) {
					if (p2.isOnline()) {
						// strikeLightning places a real bolt at the target's current location.
						p2.getWorld().strikeLightning(p2.getLocation());
						p.sendMessage("§aYou striked down §e§n" + playerName + "§r §a!");
					} else {
						p.sendMessage("§cThis player is not online !");
					}
				} else {
					p.sendMessage("§cThis player is not online !");
				}
			}
			if (e.getRawSlot() == 2) {
				if (p2 != null) {
					if (p2.isOnline()) {
						// Spawns primed TNT at the target's feet, which then explodes on its
						// normal fuse.
						p2.getWorld().spawnEntity(p2.getLocation(), EntityType.PRIMED_TNT);
						p.sendMessage("§aYou spawned an explosion at §e§n" + playerName + "§r§a's location !");
					} else {
						p.sendMessage("§cThis player is not online !");
					}
				} else {
					p.sendMessage("§cThis player is not online !");
				}
			}
			if (e.getRawSlot() == 3) {
				if (p2 != null) {
					if (p2.isOnline()) {
						// Keeps the block X and Z but sets Y to 1000.0 in the same world, so the
						// target falls from that height; block coordinates put them on a block
						// corner, not at their exact position.
						p2.teleport(new Location(p2.getWorld(), p2.getLocation().getBlockX(), 1000.0,
								p2.getLocation().getBlockZ()));
						p.sendMessage("§aYou skydived §e§n" + playerName + "§r§a !");
					} else {
						p.sendMessage("§cThis player is not online !");
					}
				} else {
					p.sendMessage("§cThis player is not online !");
				}
			}
			if (e.getRawSlot() == 4) {
				if (p2 != null) {
					if (p2.isOnline()) {
						// The text passed to kickPlayer is shown to the target as the disconnect
						// reason.
						p2.kickPlayer(
								"java.lang.NoClassDefFoundError: Could not initialize class org.fusesource.jansi.internal.kernel32; EXCEPTION_ACCESS_VIOLATION (0xc0000005), SIGSEGV (0xb)");
						p.sendMessage("§aYou kicked §e§n" + playerName + "§r§a with a fake error message !");
					} else {
						p.sendMessage("§cThis player is not online !");
					}
				} else {
					p.sendMessage("§cThis player is not online !");
				}
			}
			// Cancels any non-empty click in the troll menu, whether or not the slot has an
			// action.
			e.setCancelled(true);
		}
		if (e.getInventory().getName().startsWith("§aDeal damage to §e§n") && e.getCurrentItem() != null
				&& e.getCurrentItem().getType() != Material.AIR) {
			String[] split = e.getInventory().getName().split(" ");
			String playerName = split[3];
			// Title "§aDeal damage to §e§nName" also has the name as its fourth word.
			playerName = playerName.substring(4, playerName.length());
			Player victim = Bukkit.getPlayer(playerName);
			// One online check covers all eight damage options; an offline target yields the same
			// reply for any slot.
			if (victim != null && victim.isOnline()) {
				if (e.getRawSlot() == 0) {
					// Bukkit health counts half-hearts, so 2.0 is one heart; every amount below is
					// twice the hearts in its message, e.g. 40.0 for 20 hearts.
					victim.damage(2.0);
					p.sendMessage("§aYou damaged §e§n" + playerName + "§r §aof §c1 heart §a!");
				}
				if (e.getRawSlot() == 1) {
					victim.damage(8.0);
					p.sendMessage("§aYou damaged §e§n" + playerName + "§r §aof §c4 hearts §a!");
				}
				if (e.getRawSlot() == 2) {
					victim.damage(10.0);
					p.sendMessage("§aYou damaged §e§n" + playerName + "§r §aof §c5 hearts §a!");
				}
				if (e.getRawSlot() == 3) {
					victim.damage(12.0);
					p.sendMessage("§aYou damaged §e§n" + playerName + "§r §aof §c6 hearts §a!");
				}
				if (e.getRawSlot() == 4) {
					victim.damage(14.0);
					p.sendMessage("§aYou damaged §e§n" + playerName + "§r §aof §c7 hearts §a!");
				}
				if (e.getRawSlot() == 5) {
					victim.damage(16.0);
					p.sendMessage("§aYou damaged §e§n" + playerName + "§r §aof §c8 hearts §a!");
				}
				if (e.getRawSlot() == 6) {
					victim.damage(18.0);
					p.sendMessage("§aYou damaged §e§n" + playerName + "§r §aof §c9 hearts §a!");
				}
				if (e.getRawSlot() == 7) {
					victim.damage(40.0);
					p.sendMessage("§aYou damaged §e§n" + playerName + "§r §aof §c20 hearts §a!");
				}
			} else {
				p.sendMessage("§cThis player is not online !");
			}
			// Cancelled only when the clicked slot holds an item, as the block's condition
			// requires.
			e.setCancelled(true);
		}
	}

}
