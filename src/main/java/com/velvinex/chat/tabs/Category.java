package com.velvinex.chat.tabs;

/**
 * The kinds of chat tab that an incoming line is routed to.
 */
public enum Category {
	CHANNEL,
	REMOTE,
	STAFF,
	PRIVATE,
	LOCAL,
	/**
	 * A line whose channel is not recognised, such as "weird", lands here.
	 */
	SYSTEM
}
