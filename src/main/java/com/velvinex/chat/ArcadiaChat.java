package com.velvinex.chat;

import com.velvinex.chat.net.ClientNetwork;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

/**
 * Entry point of the Arcadia Chat client mod: registers the tabs channel on the mod bus.
 */
@Mod("arcadiachat")
public final class ArcadiaChat {

	/**
	 * Payload handlers register on RegisterPayloadHandlersEvent, which NeoForge posts on the mod
	 * bus.
	 */
	public ArcadiaChat(final IEventBus modBus) {
		modBus.addListener(ClientNetwork::register);
	}
}
