/*
 * Exercises the mod through the stub NeoForge and Minecraft classes. Before each test a fresh bus
 * builds the mod, and the registrar from the posted event plays the server. It delivers a Hello
 * for lobby and a server list of lobby and pvp, then the tests inspect chat and the connection's
 * sent list.
 */
package com.velvinex.chat.tabs;

import static com.velvinex.chat.tabs.Category.*;
import static org.junit.jupiter.api.Assertions.*;

import com.velvinex.chat.ArcadiaChat;
import com.velvinex.chat.net.ClientNetwork;
import com.velvinex.chat.net.TabsProtocol.*;
import com.velvinex.chat.tabs.TabState.Tab;

import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ArcadiaChatTest {

	private final ClientPacketListener connection = new ClientPacketListener(Set.of(Ready.TYPE, Send.TYPE));
	private PayloadRegistrar server;

	@BeforeEach
	void start() {
		final var bus = BusBuilder.builder().build();
		new ArcadiaChat(bus);
		server = bus.post(new RegisterPayloadHandlersEvent()).registrar;
		Minecraft.getInstance().connection = connection;
		server.deliver(new Hello("lobby", "", true, true, false, true));
		server.deliver(new Servers(List.of(new ServerInfo("lobby", "", ""), new ServerInfo("pvp", "", ""))));
	}

	@Test
	void startsOptionalAndAnswersHello() {
		assertEquals("2", server.version);
		assertTrue(server.optional);
		// The Hello delivered in start already made the mod answer with Ready, carrying the same
		// version, 2.
		assertEquals(List.of(new Ready(2)), connection.sent);
	}

	@Test
	void routesLinesToTabsWithJoinLinks() {
		click("#trade", "pvp");
		assertNull(click("private", "Alex"));
		assertEquals("/arcadiachat join pvp", click("global", "pvp").value());
		// lobby is the player's own server in the Hello, so its global line gets no join link.
		assertNull(click("global", "lobby"));
		assertNull(click("local", "pvp"));
		click("weird", "pvp");
		// The hash is dropped from #trade, and global, local and the unknown weird channel each
		// map to a single tab under the empty key.
		assertEquals(Set.of(new Tab(CHANNEL, "trade"), new Tab(PRIVATE, "Alex"), new Tab(REMOTE, ""), new Tab(LOCAL, ""),
				new Tab(SYSTEM, "")), TabState.lines.keySet());
		// With the third Hello flag cleared, even pvp lines lose their join link.
		server.deliver(new Hello("lobby", "", false, true, false, true));
		assertNull(click("global", "pvp"));
	}

	@Test
	void tracksTypingPlayers() {
		server.deliver(new TypingState("Alex", true, true));
		assertTrue(TabState.typingPlayers.get("Alex"));
		server.deliver(new TypingState("Alex", false, true));
		assertFalse(TabState.typingPlayers.containsKey("Alex"));
	}

	@Test
	void sendsOnlyOnOpenChannelsWithinLimits() {
		ClientNetwork.sendTyping(true);
		ClientNetwork.sendTo("trade", "x".repeat(300));
		// No Typing payload appears, since the server lacks that channel, and the 300-character
		// message is cut to 256.
		assertEquals(List.of(new Ready(2), new Send("trade", "x".repeat(256))), connection.sent);
		Minecraft.getInstance().connection = null;
		// Must return quietly when there is no connection.
		ClientNetwork.sendReady();
		// Channel names over 32 characters are refused at encoding.
		assertThrows(IllegalArgumentException.class,
				() -> Send.STREAM_CODEC.encode(new RegistryFriendlyByteBuf(), new Send("c".repeat(33), "")));
	}

	/**
	 * Delivers one line and returns the click event of the newest chat line, or null if it has
	 * none.
	 */
	private ClickEvent click(final String channel, final String origin) {
		server.deliver(new Line(channel, origin, Component.literal("hi")));
		final var chat = Minecraft.getInstance().getChatListener().lines;
		return chat.get(chat.size() - 1).getStyle().clickEvent();
	}
}
