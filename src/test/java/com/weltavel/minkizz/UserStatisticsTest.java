/*
 * Drives the UserStatistics plug-in through the Server class under stubs. Each test starts a fresh
 * server with Alice at 0, 64, 0 and Bob at 10.5, 64, -5.5, has Alice type commands and click raw
 * slots, and checks the top inventory of her open window and the server's log, where a message to
 * a player shows as "[Name] text". Time moves only through server.tick(), which runs the scheduled
 * tasks, so refresh timing is checked by counting ticks.
 */
package com.weltavel.minkizz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_13_R1.entity.CraftPlayer;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

/** The plug-in as the server stand-in loads it from plugin.yml; Alice looks at Bob. */
public class UserStatisticsTest {
	private Server server;
	private CraftPlayer alice, bob;

	@Before
	public void start() throws Exception {
		// The Server constructor points Bukkit's static server at the new instance and loads the
		// plug-in again, so no players, tasks or log lines carry over between tests.
		server = new Server();
		alice = server.join("Alice", 0, 64, 0);
		// Bob stands at fractional coordinates so the stats window shows floored block values:
		// 10.5 gives 10 and -5.5 gives -6.
		bob = server.join("Bob", 10.5, 64, -5.5);
	}

	private void type(String commandLine) {
		server.getPluginManager().dispatchCommand(alice, commandLine);
	}

	private Inventory window() {
		return alice.getOpenInventory().getTopInventory();
	}

	/**
	 * Throws NullPointerException when the slot is empty, because Inventory.getItem then gives
	 * null.
	 */
	private String slot(int slot) {
		return window().getItem(slot).getItemMeta().getDisplayName();
	}

	/**
	 * The whole log is the failure message, so a miss shows everything that was actually said.
	 */
	private void assertTold(String message) {
		assertTrue(server.log.toString(), server.log.contains("[Alice] " + message));
	}

	@Test
	public void loadsFromPluginYmlAndTakesTheStatsCommand() {
		assertTrue(server.getPluginManager().getPlugin("UserStatistics") instanceof Main);
		type("stats");
		assertTold("§cNot enough arguments !");
	}

	@Test
	public void statsShowsTheTargetsStatistics() {
		bob.damage(3.3);
		// On the handle, -1 is the Nether, which the stats window is expected to show as
		// NETHERRACK in slot 18.
		bob.getHandle().dimension = -1;
		type("stats bob");
		assertEquals("§aStatistics for player §e§nBob", window().getTitle());
		assertEquals(36, window().getSize());
		assertEquals(Material.WHITE_STAINED_GLASS_PANE, window().getItem(8).getType());
		assertEquals(Material.WHITE_STAINED_GLASS_PANE, window().getItem(27).getType());
		assertEquals(Material.BARRIER, window().getItem(9).getType());
		assertEquals("§cNo item in hand", slot(9));
		assertEquals("§aHealth: §c16.5", slot(12));
		assertEquals("§aIP: §e127.0.0.1", slot(14));
		assertEquals("§aLocation: §e10, 64, -6", slot(16));
		assertEquals(Material.NETHERRACK, window().getItem(18).getType());
		assertEquals("§aCurrent dimension: §eNether", slot(18));
		assertEquals("§aUUID: §e" + bob.getUniqueId(), slot(21));
		assertEquals("§aBed location: §eNone", slot(22));
		assertEquals("§aNickname: §rBob", slot(24));
		assertEquals("§aPlugin version: §e1.0", slot(26));
	}

	@Test
	public void statsAnswersWrongUse() {
		type("stats Bob Alice");
		assertTold("§cToo many arguments !");
		type("stats Carol");
		assertTold("§cThis player is not online !");
		// A sender that is not a Player fails the test if any message reaches it, so the command
		// must send it nothing at all.
		server.getPluginManager().dispatchCommand(message -> fail(message), "stats Bob");
	}

	@Test
	public void statsRefreshWhileOpenOnly() {
		type("stats Bob");
		Inventory stats = window();
		bob.getInventory().setItem(0, new ItemStack(Material.TRIDENT));
		bob.damage(5);
		bob.teleport(new Location(bob.getWorld(), 1, 2, 3));
		// Eleven ticks run here, and the window must still show the old health of 20.0.
		for(int tick = 1; tick < 12; tick++) {
			server.tick();
		}
		assertEquals("§aHealth: §c20.0", slot(12));
		// The twelfth tick must bring in all three changes: the trident held in slot 0, health
		// 15.0 and the new location.
		server.tick();
		assertEquals(Material.TRIDENT, window().getItem(9).getType());
		assertEquals("§aHealth: §c15.0", slot(12));
		assertEquals("§aLocation: §e1, 2, 3", slot(16));
		alice.closeInventory();
		bob.damage(5);
		for(int tick = 0; tick < 24; tick++) {
			server.tick();
		}
		// The window Alice closed must still read 15.0 after 24 more ticks, so updates stop once
		// it is no longer open, even though Bob took another 5 damage.
		assertEquals("§aHealth: §c15.0", stats.getItem(12).getItemMeta().getDisplayName());
	}

	@Test
	public void clickLocationTeleportsToTarget() {
		alice.getInventory().setItem(16, new ItemStack(Material.MAP));
		type("stats Bob");
		// Raw slot 52 lies past the 36 top slots, so it is Alice's own slot 16 with her MAP; that
		// click must be cancelled and must not teleport her.
		assertTrue(alice.click(36 + 16).isCancelled());
		assertEquals(0, alice.getLocation().getBlockX());
		alice.click(16);
		assertEquals(10, alice.getLocation().getBlockX());
		assertEquals(-6, alice.getLocation().getBlockZ());
		assertTold("§aYou have been teleported to §e§nBob§r§a !");
	}

	@Test
	public void clickChestsOpenTheTargetsInventories() {
		type("stats Bob");
		alice.click(19);
		// assertSame requires the window to show Bob's own ender chest object, not a copy of it.
		assertSame(bob.getEnderChest(), window());
		type("stats Bob");
		alice.click(20);
		assertSame(bob.getInventory(), window());
	}

	@Test
	public void clickBedTeleportsToTheTargetsBed() {
		type("stats Bob");
		alice.click(22);
		assertTold("§cThis player do not have a bed !");
		bob.setBedSpawnLocation(new Location(bob.getWorld(), 7, 70, 8));
		alice.click(22);
		assertEquals(70, alice.getLocation().getBlockY());
		assertTold("§aYou have been teleported to §e§nBob§r§a's bed !");
	}

	@Test
	public void clickSkullOpensTheTrollMenu() {
		type("stats Bob");
		alice.click(25);
		assertEquals("§f§nTroll§r §amenu for §e§nBob", window().getTitle());
		assertEquals(18, window().getSize());
		Material[] items = {Material.IRON_SWORD, Material.BLAZE_ROD, Material.TNT, Material.WHITE_WOOL, Material.BARRIER};
		for(int i = 0; i < items.length; i++) {
			assertEquals(items[i], window().getItem(i).getType());
		}
	}

	@Test
	public void trollMenuActsOnTheTarget() {
		type("stats Bob");
		alice.click(25);
		alice.getInventory().setItem(4, new ItemStack(Material.BARRIER));
		// The troll menu has 18 slots, so raw slot 22 is Alice's own slot 4; her BARRIER there
		// must not kick Bob.
		alice.click(18 + 4);
		assertTrue(bob.isOnline());
		assertTrue(alice.click(1).isCancelled());
		assertTrue(server.log.contains("[world] lightning strikes at 10.5, 64.0, -5.5"));
		assertTold("§aYou striked down §e§nBob§r §a!");
		alice.click(2);
		assertTrue(server.log.contains("[world] PRIMED_TNT spawned at 10.5, 64.0, -5.5"));
		assertTold("§aYou spawned an explosion at §e§nBob§r§a's location !");
		alice.click(3);
		// Bob's x and z are floored to block values, 10.0 and -6.0, and y is set to 1000.
		assertEquals("10.0, 1000.0, -6.0", bob.getLocation().toString());
		assertTold("§aYou skydived §e§nBob§r§a !");
		alice.click(4);
		assertFalse(bob.isOnline());
		assertTrue(server.log.contains("[Bob] kicked: java.lang.NoClassDefFoundError: Could not initialize class org.fusesource.jansi.internal.kernel32; EXCEPTION_ACCESS_VIOLATION (0xc0000005), SIGSEGV (0xb)"));
		assertTold("§aYou kicked §e§nBob§r§a with a fake error message !");
		// Clearing the log makes the last assertTold prove a new message rather than an earlier
		// one.
		server.log.clear();
		alice.click(1);
		assertTold("§cThis player is not online !");
	}

	@Test
	public void damageMenuTakesHearts() {
		type("stats Bob");
		alice.click(25);
		alice.click(0);
		assertEquals("§aDeal damage to §e§nBob", window().getTitle());
		assertTrue(alice.click(2).isCancelled());
		// Five hearts are 10 health points, so Bob drops from 20 to 10.
		assertEquals(10.0, bob.getHealth(), 0);
		assertTold("§aYou damaged §e§nBob§r §aof §c5 hearts §a!");
		alice.getInventory().setItem(7, new ItemStack(Material.TNT));
		// Raw slot 16 is Alice's slot 7 below the 9-slot damage menu; her TNT there must leave
		// Bob's health unchanged.
		alice.click(9 + 7);
		assertEquals(10.0, bob.getHealth(), 0);
		server.quit(bob);
		// Alice's damage menu is still open after Bob quits, so this click must report him
		// offline.
		alice.click(2);
		assertTold("§cThis player is not online !");
	}

	@Test
	public void statisticsWindowKeepsItsItems() {
		type("stats Bob");
		assertTrue(alice.click(10).isCancelled());
		assertTrue(alice.click(0).isCancelled());
	}
}
