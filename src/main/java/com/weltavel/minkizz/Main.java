/*
 * Adds a stats command that, given one online player's name, builds a 36-slot chest view of that
 * player's details and opens it for the player who ran the command. The command handler fills the
 * middle two rows with named items and then hands the inventory to openInventory, which opens the
 * window through server internals rather than the plain Bukkit call. A repeating task, started
 * right after the window opens, re-reads the values that can change and rewrites their slots in
 * that same inventory object. The task stops on its first run after the viewer's top inventory is
 * something else.
 */
package com.weltavel.minkizz;

import com.obvara.userstatistics.minkizz.MainListeners;

import net.minecraft.server.v1_13_R1.ChatComponentText;
import net.minecraft.server.v1_13_R1.Container;
import net.minecraft.server.v1_13_R1.EntityPlayer;
import net.minecraft.server.v1_13_R1.PacketPlayOutOpenWindow;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_13_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_13_R1.event.CraftEventFactory;
import org.bukkit.craftbukkit.v1_13_R1.inventory.CraftContainer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin {
	
	/**
	 * Registers one MainListeners instance with this plugin as its owner, once, when the plugin is
	 * enabled.
	 */
	public void onEnable() {
		super.onEnable();
		getServer().getPluginManager().registerEvents(new MainListeners(), this);
	}
	
	/**
	 * Only players get a response; other senders fall through to the final return. Exactly one
	 * argument is accepted. Zero arguments and two or more arguments each get their own error
	 * message, and a name with no online match gets the not-online message.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		super.onCommand(sender, command, label, args);
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(command.getName().equalsIgnoreCase("stats")) {

				if(args.length > 0) {
					if(args.length < 2) {
						// Looks the name up among the server's players; the result is null when
						// nothing matches, which sends the not-online message below.
						Player p2 = Bukkit.getServer().getPlayer(args[0]);
						if(p2 != null) {
							if(p2.isOnline()) {
								
								// 36 slots make four rows of nine. Rows 0 and 3 are filler, and
								// rows 1 and 2 (slots 9 to 26) hold one item per statistic. The
								// holder is null, and the title carries the target's name after
								// section-sign color codes.
								Inventory inventory = Bukkit.createInventory(null, 36, "\u00a7aStatistics for player \u00a7e\u00a7n" + p2.getName());
								
								ItemStack stainedGlass = new ItemStack(Material.WHITE_STAINED_GLASS_PANE, 1);
								ItemMeta stainedGlassMeta = stainedGlass.getItemMeta();
								// A single space gives the panes a blank hover name instead of the
								// material's default name.
								stainedGlassMeta.setDisplayName(" ");
								stainedGlass.setItemMeta(stainedGlassMeta);
								
								//Create and display glass panes at the top and bottom of the inventory.
								for(int i = 0; i < 9; i++) {
									inventory.setItem(i, stainedGlass);
								}
								// Slots 27 to 35 are the fourth and last row of the 36-slot view.
								for(int i = 27; i < 36; i++) {
									inventory.setItem(i, stainedGlass);
								}

								//Create the first item, which is the item in hand.
								ItemStack playerItemInHand = new ItemStack(Material.BARRIER, 1);
								// An empty hand is shown as a barrier. Otherwise a new stack is
								// built from the held item and renamed, and that new stack is what
								// goes into slot 9. The same Air test is repeated below to choose
								// the green or red label.
								if(p2.getItemInHand().getType() != Material.AIR) {
									playerItemInHand = new ItemStack(p2.getItemInHand());
								}
								ItemMeta playerItemInHandMeta = playerItemInHand.getItemMeta();
								if(p2.getItemInHand().getType() != Material.AIR) {
									playerItemInHandMeta.setDisplayName("\u00a7aItem in hand");
								} else {
									playerItemInHandMeta.setDisplayName("\u00a7cNo item in hand");
								}
								playerItemInHand.setItemMeta(playerItemInHandMeta);
								inventory.setItem(9, playerItemInHand);
								
								//Create the second item, which is the hunger bar.
								ItemStack playerHunger = new ItemStack(Material.APPLE, 1);
								ItemMeta playerHungerMeta = playerHunger.getItemMeta();
								// getFoodLevel is a whole number, so the label shows it without
								// rounding.
								playerHungerMeta.setDisplayName("\u00a7aHunger bar: \u00a7e" + p2.getFoodLevel());
								playerHunger.setItemMeta(playerHungerMeta);
								inventory.setItem(10, playerHunger);
								
								//Create the third item, which is the client's language.
								ItemStack playerLanguage = new ItemStack(Material.WHITE_WOOL, 1);
								ItemMeta playerLanguageMeta = playerLanguage.getItemMeta();
								playerLanguageMeta.setDisplayName("\u00a7aLanguage: \u00a7e" + p2.getLocale());
								playerLanguage.setItemMeta(playerLanguageMeta);
								inventory.setItem(11, playerLanguage);
								
								//Create the fourth item, which is the player's health (rounded to the nearest half).
								ItemStack playerHealth = new ItemStack(Material.REDSTONE_BLOCK, 1);
								
								ItemMeta playerHealthMeta = playerHealth.getItemMeta();
								// Doubling, rounding and halving snaps health to the nearest half
								// point. For example, 17.3 becomes 34.6, rounds to 35 and shows as
								// 17.5, while 17.2 becomes 34.4, rounds to 34 and shows as 17.0.
								playerHealthMeta.setDisplayName("\u00a7aHealth: \u00a7c" + Math.round(p2.getHealth() * 2.0) / 2.0);
								playerHealth.setItemMeta(playerHealthMeta);
								inventory.setItem(12, playerHealth);
								
								//Create the fifth item, which is the player's ping.
								ItemStack playerPing = new ItemStack(Material.EMERALD, 1);
								ItemMeta playerPingMeta = playerPing.getItemMeta();
								
								// The ping field is read from the server-side player handle,
								// reached by casting to the CraftBukkit player. The cp handle is
								// reused below for the dimension id.
								CraftPlayer cp = (CraftPlayer) p2;
								playerPingMeta.setDisplayName("\u00a7aPing: \u00a7e" + cp.getHandle().ping);
								
								playerPing.setItemMeta(playerPingMeta);
								inventory.setItem(13, playerPing);
								
								//Create the sixth item, which is the player's ip address.
								ItemStack playerIP = new ItemStack(Material.COBWEB, 1);
								ItemMeta playerIPMeta = playerIP.getItemMeta();
								
								// Only the host part of the connection's socket address is
								// printed, without the port.
								playerIPMeta.setDisplayName("\u00a7aIP: \u00a7e" + p2.getAddress().getAddress().getHostAddress());
								
								playerIP.setItemMeta(playerIPMeta);
								inventory.setItem(14, playerIP);
								
								//Create the seventh item, which is the player's EXP Level.
								ItemStack playerEXP = new ItemStack(Material.EXPERIENCE_BOTTLE, 1);
								ItemMeta playerEXPMeta = playerEXP.getItemMeta();
								// This slot shows the level number, while slot 23 further down
								// shows the total experience points.
								playerEXPMeta.setDisplayName("\u00a7aEXP Level: \u00a7e" + p2.getLevel());
								playerEXP.setItemMeta(playerEXPMeta);
								inventory.setItem(15, playerEXP);
								
								//Create the eighth item, which is the player's location.
								ItemStack playerLocation = new ItemStack(Material.MAP, 1);
								ItemMeta playerLocationMeta = playerLocation.getItemMeta();
								// Block coordinates are whole numbers, so the label shows the
								// block the player stands in rather than the exact position.
								playerLocationMeta.setDisplayName("\u00a7aLocation: \u00a7e" +
										p2.getLocation().getBlockX() + ", " + p2.getLocation().getBlockY() + ", " + p2.getLocation().getBlockZ());
								playerLocation.setItemMeta(playerLocationMeta);
								inventory.setItem(16, playerLocation);
								
								//Create the ninth item, which is the plugin author's head.
								ItemStack pluginAuthor = new ItemStack(Material.PLAYER_HEAD, 1);
								SkullMeta pluginAuthorMeta = (SkullMeta) pluginAuthor.getItemMeta();
								// The head's skin comes from the account name passed to setOwner,
								// and the display name repeats that same name.
								pluginAuthorMeta.setOwner("Zelkorin");
								pluginAuthorMeta.setDisplayName("\u00a7aPlugin author: \u00a7e\u00a7nZelkorin");
								pluginAuthor.setItemMeta(pluginAuthorMeta);
								inventory.setItem(17, pluginAuthor);
								
								//Create the tenth item, which is the player's current dimension.
								ItemStack playerDimension = new ItemStack(Material.GRASS_BLOCK, 1);
								ItemMeta playerDimensionMeta = playerDimension.getItemMeta();
								
								// For any dimension id other than 0, -1 or 1, this stays empty and
								// the item stays a grass block. The meta fetched above from the
								// grass block is applied to whichever stack is chosen, so only its
								// display name carries over.
								String dimension = "";
								
								int currentDimension = cp.getHandle().dimension;

								//Discover the player's dimension using his dimension int value
								//Also update the item's display name and set it's material to the corresponding dimension's block.
								//0 means that the player is in the Overworld
								//-1 means that the player is in the Nether
								//1 means that the player is in the End
								if(currentDimension == 0) {
									dimension = "Overworld";
									playerDimension = new ItemStack(Material.GRASS_BLOCK);
								} 
								if(currentDimension == -1) {
									dimension = "Nether";
									playerDimension = new ItemStack(Material.NETHERRACK);
								}
								if(currentDimension == 1) {
									dimension = "Ender";
									playerDimension = new ItemStack(Material.END_STONE);
								}
								
								playerDimensionMeta.setDisplayName("\u00a7aCurrent dimension: \u00a7e" + dimension);
								playerDimension.setItemMeta(playerDimensionMeta);
								inventory.setItem(18, playerDimension);
								
								//Item number eleven, which is the player's ender chest
								ItemStack playerEnderChest = new ItemStack(Material.ENDER_CHEST, 1);
								ItemMeta playerEnderChestMeta = playerEnderChest.getItemMeta();
								// This is a label-only item whose text includes the target's name.
								// Its slot is not among those refreshed by the task.
								playerEnderChestMeta.setDisplayName("\u00a7e\u00a7n" + p2.getName() + "\u00a7a's ender chest");
								playerEnderChest.setItemMeta(playerEnderChestMeta);
								inventory.setItem(19, playerEnderChest);
								
								//Item number twelve, which is the player's inventory
								ItemStack playerInventory = new ItemStack(Material.CHEST, 1);
								ItemMeta playerInventoryMeta = playerInventory.getItemMeta();
								playerInventoryMeta.setDisplayName("\u00a7e\u00a7n" + p2.getName() + "\u00a7a's inventory");
								playerInventory.setItemMeta(playerInventoryMeta);
								inventory.setItem(20, playerInventory);
								
								//Item number thirteen, which is the player's UUID
								ItemStack playerUUID = new ItemStack(Material.COAL, 1);
								ItemMeta playerUUIDMeta = playerUUID.getItemMeta();
								// The UUID is printed in its standard hyphenated string form.
								playerUUIDMeta.setDisplayName("\u00a7aUUID: \u00a7e" + p2.getUniqueId());
								playerUUID.setItemMeta(playerUUIDMeta);
								inventory.setItem(21, playerUUID);

								//Item number fourteen, which is the player's bed spawn location
								ItemStack playerBedLocation = new ItemStack(Material.RED_BED, 1);
								ItemMeta playerBedLocationMeta = playerBedLocation.getItemMeta();
								
								// getBedSpawnLocation is null when no bed spawn is set, which
								// leads to the "None" label. Otherwise it is called once for each
								// coordinate.
								if(p2.getBedSpawnLocation() != null) {
									playerBedLocationMeta.setDisplayName("\u00a7aBed location: \u00a7e" +
											p2.getBedSpawnLocation().getBlockX() + ", " +
											p2.getBedSpawnLocation().getBlockY() + ", " +
											p2.getBedSpawnLocation().getBlockZ());
								} else {
									playerBedLocationMeta.setDisplayName("\u00a7aBed location: \u00a7eNone");
								}

								playerBedLocation.setItemMeta(playerBedLocationMeta);
								inventory.setItem(22, playerBedLocation);
								
								//Item number fifteen, which is the player's total experience
								ItemStack playerTotalEXP = new ItemStack(Material.EXPERIENCE_BOTTLE, 1);
								ItemMeta playerTotalEXPMeta = playerTotalEXP.getItemMeta();
								playerTotalEXPMeta.setDisplayName("\u00a7aTotal EXP: \u00a7e" + p2.getTotalExperience());
								playerTotalEXP.setItemMeta(playerTotalEXPMeta);
								inventory.setItem(23, playerTotalEXP);
								
								//Item number sixteen, which is the player's nickname
								ItemStack playerNickname = new ItemStack(Material.PAPER, 1);
								ItemMeta playerNicknameMeta = playerNickname.getItemMeta();
								// The reset code clears the green color, so the display name shows
								// with its own formatting.
								playerNicknameMeta.setDisplayName("\u00a7aNickname: \u00a7r" + p2.getDisplayName());
								playerNickname.setItemMeta(playerNicknameMeta);
								inventory.setItem(24, playerNickname);
								
								//Item number seventeen, which is the skull that opens the troll menu
								ItemStack playerTrollMenu = new ItemStack(Material.SKELETON_SKULL, 1);
								SkullMeta playerTrollMenuMeta = (SkullMeta) playerTrollMenu.getItemMeta();
								playerTrollMenuMeta.setOwner("Troll");
								playerTrollMenuMeta.setDisplayName("\u00a7aOpen \u00a7f\u00a7nTroll\u00a7r \u00a7amenu");
								playerTrollMenu.setItemMeta(playerTrollMenuMeta);
								inventory.setItem(25, playerTrollMenu);
								
								//Item number eighteen, which is the plugin's version
								ItemStack pluginVersion = new ItemStack(Material.EMERALD_BLOCK, 1);
								ItemMeta pluginVersionMeta = pluginVersion.getItemMeta();
								// The version comes from the descriptor of the plugin registered
								// under this name. It is not refreshed later.
								pluginVersionMeta.setDisplayName("\u00a7aPlugin version: \u00a7e" + Bukkit.getServer().getPluginManager().getPlugin("UserStatistics").getDescription().getVersion());
								pluginVersion.setItemMeta(pluginVersionMeta);
								inventory.setItem(26, pluginVersion);
								
								//Open the UserStatistics main inventory.
								EntityPlayer entityPlayer = ((CraftPlayer) p).getHandle();
								openInventory(inventory, entityPlayer);
								
								//This runnable periodically updates the statistics as long as the user has the inventory opened.
								new BukkitRunnable() {

									// This task is scheduled with runTaskTimer, so it runs on the
									// main server thread 12 ticks after scheduling and every 12
									// ticks after that, about 0.6 seconds at 20 ticks per second.
									// It captures p, p2 and the inventory built above.
									@Override
									public void run() {
										// Comparing against the exact inventory object ends the
										// task once the viewer closes this view or opens another
										// one. Without this check, the task would keep running
										// after the view is gone.
										if(!p.getOpenInventory().getTopInventory().equals(inventory)) {
											cancel();
											return;
										}
										// While the target is offline, a run skips the refresh but
										// the task stays scheduled. Updates resume if the same
										// player object comes back online before the viewer closes
										// the view.
										if(!p2.isOnline()) {
											return;
										}
										
										// Only slots 9, 10, 12, 13, 15, 16, 18, 22, 23 and 24 are
										// rebuilt, using the same steps as the first build. The
										// language, IP, UUID, version and label slots keep what
										// they were given when the view opened.
										ItemStack playerItemInHand = new ItemStack(Material.BARRIER, 1);
										if(p2.getItemInHand().getType() != Material.AIR) {
											playerItemInHand = new ItemStack(p2.getItemInHand());
										}
										ItemMeta playerItemInHandMeta = playerItemInHand.getItemMeta();
										if(p2.getItemInHand().getType() != Material.AIR) {
											playerItemInHandMeta.setDisplayName("\u00a7aItem in hand");
										} else {
											playerItemInHandMeta.setDisplayName("\u00a7cNo item in hand");
										}
										playerItemInHand.setItemMeta(playerItemInHandMeta);
										inventory.setItem(9, playerItemInHand);
										
										ItemStack playerHunger = new ItemStack(Material.APPLE, 1);
										ItemMeta playerHungerMeta = playerHunger.getItemMeta();
										playerHungerMeta.setDisplayName("\u00a7aHunger bar: \u00a7e" + p2.getFoodLevel());
										playerHunger.setItemMeta(playerHungerMeta);
										inventory.setItem(10, playerHunger);

										ItemStack playerHealth = new ItemStack(Material.REDSTONE_BLOCK, 1);
										ItemMeta playerHealthMeta = playerHealth.getItemMeta();
										playerHealthMeta.setDisplayName("\u00a7aHealth: \u00a7c" + Math.round(p2.getHealth() * 2.0) / 2.0);
										playerHealth.setItemMeta(playerHealthMeta);
										inventory.setItem(12, playerHealth);

										ItemStack playerPing = new ItemStack(Material.EMERALD, 1);
										ItemMeta playerPingMeta = playerPing.getItemMeta();
										
										// The handle is fetched again on each run, so ping and
										// dimension reflect the current tick.
										CraftPlayer cp = (CraftPlayer) p2;
										playerPingMeta.setDisplayName("\u00a7aPing: \u00a7e" + cp.getHandle().ping);
										
										playerPing.setItemMeta(playerPingMeta);
										inventory.setItem(13, playerPing);

										ItemStack playerEXP = new ItemStack(Material.EXPERIENCE_BOTTLE, 1);
										ItemMeta playerEXPMeta = playerEXP.getItemMeta();
										playerEXPMeta.setDisplayName("\u00a7aEXP Level: \u00a7e" + p2.getLevel());
										playerEXP.setItemMeta(playerEXPMeta);
										inventory.setItem(15, playerEXP);

										ItemStack playerLocation = new ItemStack(Material.MAP, 1);
										ItemMeta playerLocationMeta = playerLocation.getItemMeta();
										playerLocationMeta.setDisplayName("\u00a7aLocation: \u00a7e" +
												p2.getLocation().getBlockX() + ", " + p2.getLocation().getBlockY() + ", " + p2.getLocation().getBlockZ());
										playerLocation.setItemMeta(playerLocationMeta);
										inventory.setItem(16, playerLocation);

										ItemStack playerDimension = new ItemStack(Material.GRASS_BLOCK, 1);
										ItemMeta playerDimensionMeta = playerDimension.getItemMeta();

										// As in the first build, an unknown dimension id leaves an
										// empty name on a grass block.
										String dimension = "";
										int currentDimension = cp.getHandle().dimension;

										if(currentDimension == 0) {
											dimension = "Overworld";
											playerDimension = new ItemStack(Material.GRASS_BLOCK);
										} 
										if(currentDimension == -1) {
											dimension = "Nether";
											playerDimension = new ItemStack(Material.NETHERRACK);
										}
										if(currentDimension == 1) {
											dimension = "Ender";
											playerDimension = new ItemStack(Material.END_STONE);
										}

										playerDimensionMeta.setDisplayName("\u00a7aCurrent dimension: \u00a7e" + dimension);
										playerDimension.setItemMeta(playerDimensionMeta);
										inventory.setItem(18, playerDimension);
										
										ItemStack playerBedLocation = new ItemStack(Material.RED_BED, 1);
										ItemMeta playerBedLocationMeta = playerBedLocation.getItemMeta();

										if(p2.getBedSpawnLocation() != null) {
											playerBedLocationMeta.setDisplayName("\u00a7aBed location: \u00a7e" +
													p2.getBedSpawnLocation().getBlockX() + ", " +
													p2.getBedSpawnLocation().getBlockY() + ", " +
													p2.getBedSpawnLocation().getBlockZ());
										} else {
											playerBedLocationMeta.setDisplayName("\u00a7aBed location: \u00a7eNone");
										}

										playerBedLocation.setItemMeta(playerBedLocationMeta);
										inventory.setItem(22, playerBedLocation);

										ItemStack playerTotalEXP = new ItemStack(Material.EXPERIENCE_BOTTLE, 1);
										ItemMeta playerTotalEXPMeta = playerTotalEXP.getItemMeta();
										playerTotalEXPMeta.setDisplayName("\u00a7aTotal EXP: \u00a7e" + p2.getTotalExperience());
										playerTotalEXP.setItemMeta(playerTotalEXPMeta);
										inventory.setItem(23, playerTotalEXP);
										
										ItemStack playerNickname = new ItemStack(Material.PAPER, 1);
										ItemMeta playerNicknameMeta = playerNickname.getItemMeta();
										playerNicknameMeta.setDisplayName("\u00a7aNickname: \u00a7r" + p2.getDisplayName());
										playerNickname.setItemMeta(playerNicknameMeta);
										inventory.setItem(24, playerNickname);

									}
									
								}.runTaskTimer(this, 12L, 12L);

							} else {
								// This branch is reached when the player object exists but reports
								// itself offline.
								p.sendMessage("\u00a7cThis player is not online !");
							}
						} else {
							p.sendMessage("\u00a7cThis player is not online !");
						}
					} else {
						// Two or more arguments land here, because only a single player name is
						// expected.
						p.sendMessage("\u00a7cToo many arguments !");
					}
				} else {
					p.sendMessage("\u00a7cNot enough arguments !");
				}

			}
		}
		// Every branch, including a successful open, ends here with false.
		return false;
	}
	/**
	 * Opens the given inventory as a chest-type window for the player's connection and makes it
	 * the player's active container.
	 */
	public static void openInventory(final Inventory inventory, final EntityPlayer ep) {
		// nextContainerCounter supplies a fresh window id, which the packet and the later slot
		// updates refer to.
		Container container = new CraftContainer(inventory, ep, ep.nextContainerCounter());
		// The container returned by the open event is the one used from here on, so the window id,
		// active container and listener all come from it.
		container = CraftEventFactory.callInventoryOpenEvent(ep, container);
		// The client is told to open a "CHEST" window with the inventory's title and slot count. A
		// 36-slot size gives four rows.
		ep.playerConnection.sendPacket(new PacketPlayOutOpenWindow(container.windowId, "CHEST" ,new ChatComponentText(inventory.getTitle()) , inventory.getSize()));
		ep.activeContainer = container;
		// Adding the player as a slot listener on the active container is what carries later
		// setItem changes, such as the refresh task's, to the open window.
		ep.activeContainer.addSlotListener(ep);
	}
}
