package com.velvinex.chat.net;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Wire protocol for the in-game chat-tab channel.
 *
 * <p>Packets on the {@code arcadiachat:*} identifiers:
 * <ul>
 *   <li>server to client: Hello (handshake), Servers (server list), Channels
 *       (channel list), Line (the chat message to render in a tab),
 *       TypingState (another player's typing status)</li>
 *   <li>client to server: Ready (handshake reply), Scope (local/global
 *       outbound scope), Send (message to a destination), Typing (own typing
 *       status)</li>
 * </ul>
 */
public final class TabsProtocol {

	/** Namespace used by every packet identifier on this channel. */
	public static final String NAMESPACE = "arcadiachat";
	/** Version passed to the payload registrar. */
	public static final String VERSION = "2";

	/** Channel names carried by {@link Line} packets. */
	public static final String CHANNEL_GLOBAL = "global";
	public static final String CHANNEL_LOCAL = "local";
	/**
	 * Discord lines share the LOCAL category with local lines.
	 */
	public static final String CHANNEL_DISCORD = "discord";
	public static final String CHANNEL_PRIVATE = "private";
	public static final String CHANNEL_STAFF = "staff";
	/**
	 * Alert lines share the STAFF category with staff lines.
	 */
	public static final String CHANNEL_ALERT = "alert";
	/**
	 * Any channel starting with this prefix is a named channel, and the rest of the string is its
	 * key.
	 */
	public static final String CHANNEL_PREFIX = "#";

	private TabsProtocol() {
	}

	/** Builds a namespaced identifier under the {@code arcadiachat} namespace. */
	private static ResourceLocation id(final String path) {
		// Every packet identifier is "arcadiachat:<path>", e.g. id("ready") gives
		// arcadiachat:ready. The server must use the same paths.
		return ResourceLocation.fromNamespaceAndPath(NAMESPACE, path);
	}

	/** Length-prefixed list of UTF-8 strings. */
	private static final StreamCodec<ByteBuf, List<String>> STRINGS =
			ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list());

	/** Client-to-server: handshake reply carrying the client's protocol number. */
	public record Ready(int protocol) implements CustomPacketPayload {

		public static final CustomPacketPayload.Type<Ready> TYPE = new CustomPacketPayload.Type<>(id("ready"));

		/**
		 * The wire format is only the protocol number as a VarInt. Both sides must agree on it.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, Ready> STREAM_CODEC = StreamCodec.composite(
				ByteBufCodecs.VAR_INT, Ready::protocol,
				Ready::new
		);

		@Override
		public CustomPacketPayload.Type<Ready> type() {
			return TYPE;
		}
	}

	/** Server-to-client: protocol handshake with the server's identity and capabilities. */
	public record Hello(
			String serverId,
			String serverName,
			boolean crossServer,
			boolean writesGlobal,
			boolean staff,
			boolean typing
	) implements CustomPacketPayload {

		public static final CustomPacketPayload.Type<Hello> TYPE = new CustomPacketPayload.Type<>(id("hello"));

		/**
		 * Fields are read in this order: two strings, then four booleans. Reordering or retyping
		 * any field changes the wire format the server writes.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, Hello> STREAM_CODEC = StreamCodec.composite(
				ByteBufCodecs.STRING_UTF8, Hello::serverId,
				ByteBufCodecs.STRING_UTF8, Hello::serverName,
				ByteBufCodecs.BOOL, Hello::crossServer,
				ByteBufCodecs.BOOL, Hello::writesGlobal,
				ByteBufCodecs.BOOL, Hello::staff,
				ByteBufCodecs.BOOL, Hello::typing,
				Hello::new
		);

		@Override
		public CustomPacketPayload.Type<Hello> type() {
			return TYPE;
		}
	}

	/** A server the tab bar may offer as a remote target. */
	public record ServerInfo(String id, String name, String address) {

		/**
		 * This has no packet type of its own. It is encoded only as an element of the Servers
		 * list, as three strings in this order.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, ServerInfo> STREAM_CODEC = StreamCodec.composite(
				ByteBufCodecs.STRING_UTF8, ServerInfo::id,
				ByteBufCodecs.STRING_UTF8, ServerInfo::name,
				ByteBufCodecs.STRING_UTF8, ServerInfo::address,
				ServerInfo::new
		);
	}

	/** Server-to-client: the servers that can become remote tab targets. */
	public record Servers(List<ServerInfo> servers) implements CustomPacketPayload {

		public static final CustomPacketPayload.Type<Servers> TYPE = new CustomPacketPayload.Type<>(id("servers"));

		/**
		 * The list is written with a count prefix before the entries, so an empty server list is
		 * valid.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, Servers> STREAM_CODEC = StreamCodec.composite(
				ServerInfo.STREAM_CODEC.apply(ByteBufCodecs.list()),
				Servers::servers,
				Servers::new
		);

		@Override
		public CustomPacketPayload.Type<Servers> type() {
			return TYPE;
		}
	}

	/** Server-to-client: the channel list for the tab bar. */
	public record Channels(List<String> channels) implements CustomPacketPayload {

		public static final CustomPacketPayload.Type<Channels> TYPE = new CustomPacketPayload.Type<>(id("channels"));

		public static final StreamCodec<RegistryFriendlyByteBuf, Channels> STREAM_CODEC = StreamCodec.composite(
				STRINGS, Channels::channels,
				Channels::new
		);

		@Override
		public CustomPacketPayload.Type<Channels> type() {
			return TYPE;
		}
	}

	/** Server-to-client chat line destined for a named tab channel. */
	public record Line(String channel, String origin, Component message) implements CustomPacketPayload {

		public static final CustomPacketPayload.Type<Line> TYPE = new CustomPacketPayload.Type<>(id("line"));

		/**
		 * ComponentSerialization.STREAM_CODEC needs registry access, which is why these codecs
		 * take a RegistryFriendlyByteBuf rather than a plain ByteBuf.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, Line> STREAM_CODEC = StreamCodec.composite(
				ByteBufCodecs.STRING_UTF8, Line::channel,
				ByteBufCodecs.STRING_UTF8, Line::origin,
				ComponentSerialization.STREAM_CODEC, Line::message,
				Line::new
		);

		@Override
		public CustomPacketPayload.Type<Line> type() {
			return TYPE;
		}
	}

	/** Client-to-server: selects global or local scope for outgoing chat. */
	public record Scope(boolean global) implements CustomPacketPayload {

		public static final CustomPacketPayload.Type<Scope> TYPE = new CustomPacketPayload.Type<>(id("scope"));

		public static final StreamCodec<RegistryFriendlyByteBuf, Scope> STREAM_CODEC = StreamCodec.composite(
				ByteBufCodecs.BOOL, Scope::global,
				Scope::new
		);

		@Override
		public CustomPacketPayload.Type<Scope> type() {
			return TYPE;
		}
	}

	/** Client-to-server: deliver a message to a channel. */
	public record Send(String channel, String text) implements CustomPacketPayload {

		public static final CustomPacketPayload.Type<Send> TYPE = new CustomPacketPayload.Type<>(id("send"));

		/**
		 * Encoding fails if channel is over 32 characters or text is over 256.
		 * ClientNetwork.sendTo cuts text to fit, but does not shorten channel.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, Send> STREAM_CODEC = StreamCodec.composite(
				ByteBufCodecs.stringUtf8(32), Send::channel,
				ByteBufCodecs.stringUtf8(256), Send::text,
				Send::new
		);

		@Override
		public CustomPacketPayload.Type<Send> type() {
			return TYPE;
		}
	}

	/** Client-to-server: declares whether the player is currently entering a message. */
	public record Typing(boolean typing) implements CustomPacketPayload {

		public static final CustomPacketPayload.Type<Typing> TYPE = new CustomPacketPayload.Type<>(id("typing"));

		public static final StreamCodec<RegistryFriendlyByteBuf, Typing> STREAM_CODEC = StreamCodec.composite(
				ByteBufCodecs.BOOL, Typing::typing,
				Typing::new
		);

		@Override
		public CustomPacketPayload.Type<Typing> type() {
			return TYPE;
		}
	}

	/** Server-to-client: another player started or stopped typing. */
	public record TypingState(String name, boolean typing, boolean remote) implements CustomPacketPayload {

		/**
		 * This uses its own "typing_state" identifier, separate from the client-to-server "typing"
		 * packet, so each direction has a distinct type.
		 */
		public static final CustomPacketPayload.Type<TypingState> TYPE = new CustomPacketPayload.Type<>(id("typing_state"));

		public static final StreamCodec<RegistryFriendlyByteBuf, TypingState> STREAM_CODEC = StreamCodec.composite(
				ByteBufCodecs.STRING_UTF8, TypingState::name,
				ByteBufCodecs.BOOL, TypingState::typing,
				ByteBufCodecs.BOOL, TypingState::remote,
				TypingState::new
		);

		@Override
		public CustomPacketPayload.Type<TypingState> type() {
			return TYPE;
		}
	}
}
