/*
 * Implements IPlayerHandler for a conversation, but the constructor stores the conversation and
 * way and then always throws IOException, so no instance is ever returned; startPlaying and
 * stopPlaying do nothing.
 */
package com.zalnetor.soldera.controller.service;

import com.zalnetor.soldera.controller.conference.Conversation;

import java.io.IOException;

/**
 * Basic wav player handler
 *
 */
public class SimpleWavPlayerHandler implements IPlayerHandler {

	private int playerId;

	private final Conversation callInfo;
	private final int way;

	public SimpleWavPlayerHandler(Conversation callInfo, String path, int way) throws IOException {
		this.callInfo = callInfo;
		this.way = way;

		// No player can be created
		throw new IOException("Cannot create player " + playerId);
	}

	@Override
	public void startPlaying() {
	}

	@Override
	public void stopPlaying() {
	}
}
