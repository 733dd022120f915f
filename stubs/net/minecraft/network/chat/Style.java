// Stand-in for Minecraft's chat Style: a colour and the hover and click events.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(ChatFormatting color, HoverEvent hoverEvent, ClickEvent clickEvent) {

	public static final Style EMPTY = new Style(null, null, null);

	public Style withHoverEvent(final HoverEvent event) {
		return new Style(color, event, clickEvent);
	}

	public Style withClickEvent(final ClickEvent event) {
		return new Style(color, hoverEvent, event);
	}
}
