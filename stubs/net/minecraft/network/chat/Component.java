// Stand-in for Minecraft's chat Component: a text, or a translation key with its arguments, with a style and appended parts.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;

public final class Component {

	private final String text;
	private final Object[] args;
	private final List<Component> siblings = new ArrayList<>();
	private Style style = Style.EMPTY;

	private Component(final String text, final Object... args) {
		this.text = text;
		this.args = args;
	}

	public static Component literal(final String text) {
		return new Component(text);
	}

	public static Component empty() {
		return literal("");
	}

	public static Component translatable(final String key, final Object... args) {
		return new Component(key, args);
	}

	public Component append(final Component sibling) {
		siblings.add(sibling);
		return this;
	}

	public Component withStyle(final ChatFormatting color) {
		style = new Style(color, style.hoverEvent(), style.clickEvent());
		return this;
	}

	public Component withStyle(final UnaryOperator<Style> operator) {
		style = operator.apply(style);
		return this;
	}

	public Style getStyle() {
		return style;
	}

	/**
	 * A translatable component gives its key here, without its arguments, unlike Minecraft, which
	 * gives the translated text.
	 */
	public String getString() {
		final var string = new StringBuilder(text);
		siblings.forEach(sibling -> string.append(sibling.getString()));
		return string.toString();
	}
}
