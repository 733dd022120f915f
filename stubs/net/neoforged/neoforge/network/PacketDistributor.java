// Stand-in for NeoForge's PacketDistributor: hands a payload to the client's connection.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class PacketDistributor {

	private PacketDistributor() {
	}

	public static void sendToServer(final CustomPacketPayload payload) {
		Minecraft.getInstance().getConnection().sent.add(payload);
	}
}
