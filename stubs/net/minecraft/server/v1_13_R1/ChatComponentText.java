// Stand-in for the Spigot 1.13 server, written for the UserStatistics plug-in: a plain text of chat.
package net.minecraft.server.v1_13_R1;

public class ChatComponentText {
	private final String text;

	public ChatComponentText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
