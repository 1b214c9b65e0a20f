// Stand-in for the Spigot 1.13 server, written for the UserStatistics plug-in: the packet that opens a window on the client.
package net.minecraft.server.v1_13_R1;

public class PacketPlayOutOpenWindow {
	private final int windowId;
	private final String type;
	private final ChatComponentText title;
	private final int size;

	public PacketPlayOutOpenWindow(int windowId, String type, ChatComponentText title, int size) {
		this.windowId = windowId;
		this.type = type;
		this.title = title;
		this.size = size;
	}

	@Override
	public String toString() {
		return type + " window #" + windowId + " '" + title.getText() + "' (" + size + " slots)";
	}
}
