// Stand-in for Minecraft's ComponentSerialization: carries a chat text as its string.
package net.minecraft.network.chat;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public final class ComponentSerialization {

	/**
	 * Keeps only the text, unlike Minecraft, which also keeps the style.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, Component> STREAM_CODEC =
			StreamCodec.composite(ByteBufCodecs.STRING_UTF8, Component::getString, Component::literal);

	private ComponentSerialization() {
	}
}
