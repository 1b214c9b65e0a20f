// Stand-in for the Spigot 1.13 server, written for the UserStatistics plug-in: a player's connection, with no client behind it: what it sends goes to the server's log.
package net.minecraft.server.v1_13_R1;

import org.bukkit.Bukkit;

public class PlayerConnection {
	private final EntityPlayer player;

	public PlayerConnection(EntityPlayer player) {
		this.player = player;
	}

	public void sendPacket(PacketPlayOutOpenWindow packet) {
		Bukkit.getServer().log(player.getName(), "opens " + packet);
	}
}
