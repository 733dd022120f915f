package com.velvinex.chat.tabs;

import com.velvinex.chat.net.ClientNetwork;
import com.velvinex.chat.net.TabsProtocol.Hello;
import com.velvinex.chat.net.TabsProtocol.ServerInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the chat tabs know of the server the player is on: its hello, the
 * servers and channels it offers, who is typing, and the lines of each tab.
 */
public final class TabState {

	/**
	 * Null until the first hello, and isJoinable is false until then.
	 */
	static Hello hello;
	static final Map<String, ServerInfo> servers = new HashMap<>();
	static List<String> channels = List.of();
	/** Players now typing, each mapped to whether they are remote. */
	static final Map<String, Boolean> typingPlayers = new HashMap<>();
	/**
	 * Lines received per tab; a tab appears with its first line.
	 */
	static final Map<Tab, Integer> lines = new HashMap<>();

	/** A tab: its category, and its channel or player, or "" for neither. */
	record Tab(Category category, String key) {
	}

	private TabState() {
	}

	public static void enable(final Hello hello) {
		TabState.hello = hello;
		ClientNetwork.sendReady();
	}

	public static void updateServers(final List<ServerInfo> list) {
		// Each list replaces the last, so dropped servers stop being joinable.
		servers.clear();
		list.forEach(server -> servers.put(server.id(), server));
	}

	public static void updateChannels(final List<String> list) {
		channels = list;
	}

	public static void onTyping(final String name, final boolean typing, final boolean remote) {
		if (typing) {
			// A repeat only updates the remote flag.
			typingPlayers.put(name, remote);
		} else {
			typingPlayers.remove(name);
		}
	}

	public static void receiveTagged(final Category category, final String key, final Runnable display) {
		lines.merge(new Tab(category, key), 1, Integer::sum);
		display.run();
	}

	public static boolean isJoinable(final String origin) {
		// Needs cross-server chat allowed by the hello, a listed origin, and an origin other than
		// this server.
		return hello != null && hello.crossServer() && servers.containsKey(origin) && !origin.equals(hello.serverId());
	}

	public static ServerInfo server(final String origin) {
		return servers.get(origin);
	}
}
