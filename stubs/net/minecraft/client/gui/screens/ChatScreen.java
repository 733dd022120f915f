// Stand-in for Minecraft's ChatScreen: holds the chat input field.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.EditBox;

public class ChatScreen {

	protected EditBox input;
}
