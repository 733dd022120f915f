// Stand-in for Minecraft's ChatListener: keeps each line and prints it, with the command that clicking it runs.
package net.minecraft.client.multiplayer.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public final class ChatListener {

	public final List<Component> lines = new ArrayList<>();

	public void handleSystemMessage(final Component message, final boolean overlay) {
		lines.add(message);
		final var click = message.getStyle().clickEvent();
		System.out.println(message.getString() + (click == null ? "" : "  [click: " + click.value() + "]"));
	}
}
