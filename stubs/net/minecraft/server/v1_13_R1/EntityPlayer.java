// Stand-in for the Spigot 1.13 server, written for the UserStatistics plug-in: the server's own side of a player.
package net.minecraft.server.v1_13_R1;

public class EntityPlayer {
	public int ping;
	/** 0 the Overworld, -1 the Nether, 1 the End. */
	public int dimension;
	public final PlayerConnection playerConnection = new PlayerConnection(this);
	public Container activeContainer;
	private final String name;
	private int containerCounter;

	public EntityPlayer(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int nextContainerCounter() {
		return ++containerCounter;
	}
}
