/*
 * Declares compose status codes for asynchronous, done and error outcomes, plus callbacks that
 * report an audio length on progress and on completion.
 */
package com.zalnetor.soldera.chatnew.network;

public interface IAsyncCompose {

	public static final int COMPOSE_ASYNC = -1;

	public static final int COMPOSE_DONE = 0;

	public static final int COMPOSE_ERROR = -2;

	public int startIncomingCompose();

	public int startOutgoingCompose();

	public void composeDone(int aAudioLength);

	public void composeProgress(int aAudioLength);

}
