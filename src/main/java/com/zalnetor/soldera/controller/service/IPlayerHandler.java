/*
 * Start and stop hooks for media players attached to a call.
 */
package com.zalnetor.soldera.controller.service;

public interface IPlayerHandler {

    void startPlaying();

    void stopPlaying();
}
