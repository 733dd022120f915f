// Stand-in for Minecraft's client connection: the channels that the server has, and the payloads sent to it.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPacketListener {

	/**
	 * Records payloads instead of sending them.
	 */
	public final List<CustomPacketPayload> sent = new ArrayList<>();
	private final Set<CustomPacketPayload.Type<?>> channels;

	public ClientPacketListener(final Set<CustomPacketPayload.Type<?>> channels) {
		this.channels = channels;
	}

	public boolean hasChannel(final CustomPacketPayload.Type<?> type) {
		return channels.contains(type);
	}
}
