/*
 * Registers the tab payload handlers and turns each incoming packet into a TabState update. It
 * also wraps the player's tab actions as payloads sent to the server. An incoming line is sorted
 * into a tab Category by its channel name and may be given a click-to-join link. It is then handed
 * to TabState with a deferred callback that prints it through the chat listener. Every outgoing
 * packet passes through one guard that drops it when there is no connection or the server has not
 * opened that payload type.
 */
package com.velvinex.chat.net;

import com.velvinex.chat.net.TabsProtocol.Channels;
import com.velvinex.chat.net.TabsProtocol.Hello;
import com.velvinex.chat.net.TabsProtocol.Line;
import com.velvinex.chat.net.TabsProtocol.Ready;
import com.velvinex.chat.net.TabsProtocol.Scope;
import com.velvinex.chat.net.TabsProtocol.Send;
import com.velvinex.chat.net.TabsProtocol.Servers;
import com.velvinex.chat.net.TabsProtocol.Typing;
import com.velvinex.chat.net.TabsProtocol.TypingState;
import com.velvinex.chat.tabs.Category;
import com.velvinex.chat.tabs.TabState;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client side of the tabs channel. Receives the server's hello / servers /
 * channels / line / typing-state packets and sends the player's tab
 * interaction (ready, scope, send, typing) up to the server.
 */
public final class ClientNetwork {

	private ClientNetwork() {
	}

	public static void register(final RegisterPayloadHandlersEvent event) {
		// optional() lets a connection go ahead even when the other side lacks this channel, which
		// is why send checks hasChannel before every packet.
		final var registrar = event.registrar(TabsProtocol.VERSION).optional();
		registrar.playToClient(Hello.TYPE, Hello.STREAM_CODEC, (payload, context) -> TabState.enable(payload));
		registrar.playToClient(Servers.TYPE, Servers.STREAM_CODEC, (payload, context) -> TabState.updateServers(payload.servers()));
		registrar.playToClient(Channels.TYPE, Channels.STREAM_CODEC, (payload, context) -> TabState.updateChannels(payload.channels()));
		registrar.playToClient(Line.TYPE, Line.STREAM_CODEC, ClientNetwork::onLine);
		registrar.playToClient(
				TypingState.TYPE,
				TypingState.STREAM_CODEC,
				(payload, context) -> TabState.onTyping(payload.name(), payload.typing(), payload.remote())
		);
		// These four payloads are only sent from this side, so their handlers do nothing; the
		// registrations declare the type and codec used to encode them.
		registrar.playToServer(Ready.TYPE, Ready.STREAM_CODEC, (payload, context) -> {
		});
		registrar.playToServer(Scope.TYPE, Scope.STREAM_CODEC, (payload, context) -> {
		});
		registrar.playToServer(Send.TYPE, Send.STREAM_CODEC, (payload, context) -> {
		});
		registrar.playToServer(Typing.TYPE, Typing.STREAM_CODEC, (payload, context) -> {
		});
	}

	private static void onLine(final Line line, final IPayloadContext context) {
		final var channel = line.channel();
		// key stays empty except for "#"-prefixed channels, where it is the name after the prefix
		// ("#trade" gives "trade"), and private lines, where it is the origin.
		var key = "";
		final Category category;
		if (channel.startsWith(TabsProtocol.CHANNEL_PREFIX)) {
			category = Category.CHANNEL;
			key = channel.substring(TabsProtocol.CHANNEL_PREFIX.length());
		} else {
			// Any unprefixed name matching none of the constants falls to SYSTEM; global lines
			// count as REMOTE, and discord lines share the LOCAL tab.
			category = switch (channel) {
				case TabsProtocol.CHANNEL_GLOBAL -> Category.REMOTE;
				case TabsProtocol.CHANNEL_STAFF, TabsProtocol.CHANNEL_ALERT -> Category.STAFF;
				case TabsProtocol.CHANNEL_PRIVATE -> Category.PRIVATE;
				case TabsProtocol.CHANNEL_LOCAL, TabsProtocol.CHANNEL_DISCORD -> Category.LOCAL;
				default -> Category.SYSTEM;
			};
			if (category == Category.PRIVATE) {
				key = line.origin();
			}
		}
		final var message = withJoinLink(line.message(), category, line.origin());
		// The link is applied at receipt, but printing is passed as a callback so receiveTagged
		// controls when it happens. The false argument means the line goes to the chat log rather
		// than the action-bar overlay.
		TabState.receiveTagged(category, key, () -> Minecraft.getInstance().getChatListener().handleSystemMessage(message, false));
	}

	/**
	 * Wraps a chat line with a hover / click link that joins its origin server.
	 * Private and local lines, and lines whose origin is not joinable, are
	 * returned unchanged.
	 */
	private static Component withJoinLink(final Component message, final Category category, final String origin) {
		if (category == Category.PRIVATE || category == Category.LOCAL || !TabState.isJoinable(origin)) {
			return message;
		}
		final var server = TabState.server(origin);
		final Component hover = Component.translatable("arcadiachat.join.hover", server.name())
				.withStyle(ChatFormatting.GRAY);
		// The empty root carries the hover and click style, so parts of the message that set no
		// events of their own inherit the join link.
		return Component.empty()
				.append(message)
				.withStyle(style -> style
						.withHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, hover))
						.withClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/arcadiachat join " + origin)));
	}

	public static void sendReady() {
		// Sends the same protocol number that VERSION names for the registrar.
		send(new Ready(2));
	}

	public static void sendScope(final boolean global) {
		send(new Scope(global));
	}

	public static void sendTo(final String channel, final String text) {
		// Keeps only the first 256 chars, the limit Send's codec enforces on text, so encoding
		// does not fail on long input. A 300-char message keeps chars 0 to 255.
		send(new Send(channel, text.length() > 256 ? text.substring(0, 256) : text));
	}

	public static void sendTyping(final boolean typing) {
		send(new Typing(typing));
	}

	private static void send(final CustomPacketPayload payload) {
		final var connection = Minecraft.getInstance().getConnection();
		// The packet is dropped silently when not connected or when the server has not registered
		// this payload type.
		if (connection != null && connection.hasChannel(payload.type())) {
			PacketDistributor.sendToServer(payload);
		}
	}
}
