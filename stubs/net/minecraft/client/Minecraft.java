// Stand-in for the Minecraft client: its chat listener and its connection to a server, if any.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.chat.ChatListener;

public final class Minecraft {

	private static final Minecraft INSTANCE = new Minecraft();

	public ClientPacketListener connection;
	private final ChatListener chatListener = new ChatListener();

	private Minecraft() {
	}

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public ChatListener getChatListener() {
		return chatListener;
	}

	public ClientPacketListener getConnection() {
		return connection;
	}
}
