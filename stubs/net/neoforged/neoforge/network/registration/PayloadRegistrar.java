// Stand-in for NeoForge's PayloadRegistrar: keeps each client payload's codec and handler, and delivers the server's packets.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class PayloadRegistrar {

	public final String version;
	public boolean optional;
	private final Map<CustomPacketPayload.Type<?>, Consumer<CustomPacketPayload>> clientPayloads = new HashMap<>();

	public PayloadRegistrar(final String version) {
		this.version = version;
	}

	public PayloadRegistrar optional() {
		optional = true;
		return this;
	}

	@SuppressWarnings("unchecked")
	public <T extends CustomPacketPayload> PayloadRegistrar playToClient(
			final CustomPacketPayload.Type<T> type,
			final StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
			final IPayloadHandler<T> handler
	) {
		clientPayloads.put(type, payload -> {
			final var buffer = new RegistryFriendlyByteBuf();
			codec.encode(buffer, (T) payload);
			handler.handle(codec.decode(buffer), new IPayloadContext() {
			});
		});
		return this;
	}

	public <T extends CustomPacketPayload> PayloadRegistrar playToServer(
			final CustomPacketPayload.Type<T> type,
			final StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
			final IPayloadHandler<T> handler
	) {
		// This stub ignores the type, codec and handler and registers nothing, unlike NeoForge,
		// which records the payload so the client can send it.
		return this;
	}

	/** Plays the server: sends the payload across its codec to its client handler. */
	public void deliver(final CustomPacketPayload payload) {
		clientPayloads.get(payload.type()).accept(payload);
	}
}
