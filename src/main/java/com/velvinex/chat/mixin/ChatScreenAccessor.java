package com.velvinex.chat.mixin;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.ChatScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Grants read access to {@link ChatScreen}'s private chat-input field.
 */
@Mixin(ChatScreen.class)
public interface ChatScreenAccessor {

	/**
	 * Mixin generates a getter for the private "input" field; the prefix keeps the name unique.
	 */
	@Accessor("input")
	EditBox arcadiachat$input();
}
