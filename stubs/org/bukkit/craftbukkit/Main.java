// Stand-in for the Spigot 1.13 server, written for the UserStatistics plug-in: its console. It starts the server,
// which loads the plug-in from plugin.yml, then reads one player action a line until its input ends:
//   join NAME [X Y Z]    NAME /COMMAND ARGS    NAME give SLOT MATERIAL    NAME click SLOT    NAME close    quit NAME
//   tick N    look NAME
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_13_R1.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;

public class Main {
	/**
	 * args go unused, unlike CraftBukkit's Main, which reads them as server options.
	 */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.echo = true;
		System.out.println("UserStatistics " + server.getPluginManager().getPlugin("UserStatistics").getDescription().getVersion() + " enabled; type player actions, one a line");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line; (line = in.readLine()) != null;) {
			try {
				act(server, line.trim().split("\\s+"), line.trim());
			} catch(RuntimeException e) {
				System.out.println("Cannot do '" + line.trim() + "': " + e);
			}
		}
	}

	private static void act(Server server, String[] words, String line) {
		if(words[0].equals("join") && (words.length == 2 || words.length == 5)) {
			boolean at = words.length == 5;
			server.join(words[1], at ? Double.parseDouble(words[2]) : 0, at ? Double.parseDouble(words[3]) : 64, at ? Double.parseDouble(words[4]) : 0);
		} else if(words[0].equals("tick") && words.length == 2) {
			for(int i = Integer.parseInt(words[1]); i > 0; i--) {
				server.tick();
			}
		} else if(words.length < 2 || words[0].isEmpty()) {
			System.out.println("Unknown line: " + line);
		} else if(words[0].equals("quit") || words[0].equals("look")) {
			CraftPlayer player = (CraftPlayer) server.getPlayer(words[1]);
			if(player == null) {
				System.out.println("Unknown player: " + words[1]);
			} else if(words[0].equals("quit")) {
				server.quit(player);
				server.log(player.getName(), "left");
			} else {
				server.log(player.getName(), "has open '" + player.getOpenInventory().getTopInventory().getTitle() + "'" + player.getOpenInventory().getTopInventory());
			}
		} else {
			CraftPlayer player = (CraftPlayer) server.getPlayer(words[0]);
			if(player == null) {
				System.out.println("Unknown player: " + words[0]);
			} else if(words[1].startsWith("/")) {
				server.getPluginManager().dispatchCommand(player, line.substring(line.indexOf('/') + 1));
			} else if(words[1].equals("give") && words.length == 4) {
				player.getInventory().setItem(Integer.parseInt(words[2]), new ItemStack(Material.valueOf(words[3].toUpperCase())));
			} else if(words[1].equals("click") && words.length == 3) {
				player.click(Integer.parseInt(words[2]));
			} else if(words[1].equals("close") && words.length == 2) {
				player.closeInventory();
			} else {
				System.out.println("Unknown line: " + line);
			}
		}
	}
}
