/*
 * Keeps a lazily created singleton that owns at most one MediaPlayer. start tears down the current
 * player, then builds and synchronously prepares a new one for the path. It registers itself as
 * completion listener, so the player is released when playback ends. Any failure during setup is
 * logged, and the half-built player is released the same way.
 */
package com.zalnetor.soldera.controller.mediarecorder;

import android.media.MediaPlayer;

import com.zalnetor.soldera.global.Tools;

/** Plays one recorded voice file at a time; starting another stops the one playing. */
public class MyPlayer implements MediaPlayer.OnCompletionListener {
    private static MyPlayer myPlayer;
    private MediaPlayer mPlayer;

    public static synchronized MyPlayer getInstance() {
        if (myPlayer == null) {
            myPlayer = new MyPlayer();
        }
        return myPlayer;
    }

    public void start(String path) {
        stop();
        try {
            mPlayer = new MediaPlayer();
            mPlayer.setOnCompletionListener(this);
            mPlayer.setDataSource(path);
            mPlayer.prepare();
            mPlayer.start();
        } catch (Exception e) {
            Tools.logD("MyPlayer prepare() failed: " + path);
            stop();
        }
    }

    public void stop() {
        if (mPlayer != null) {
            try {
                // stop() can throw IllegalStateException, for example when prepare failed; it is
                // swallowed so that release still runs.
                mPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stop();
    }
}
