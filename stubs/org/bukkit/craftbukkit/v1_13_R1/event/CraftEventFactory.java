// Stand-in for the Spigot 1.13 server, written for the UserStatistics plug-in: fires the events of the server's own actions.
package org.bukkit.craftbukkit.v1_13_R1.event;

import net.minecraft.server.v1_13_R1.Container;
import net.minecraft.server.v1_13_R1.EntityPlayer;

public class CraftEventFactory {
	/** No plug-in here listens to a window opening, so the container opens as it is. */
	public static Container callInventoryOpenEvent(EntityPlayer player, Container container) {
		return container;
	}
}
