/*
 * Picks the audio stream a call plays on, choosing between the Bluetooth SCO stream constant and
 * the standard voice-call stream.
 */
package com.zalnetor.soldera.utils;

import android.media.AudioManager;

public class Compatibility {
    /** Bluetooth SCO stream, hidden in AudioManager. */
    private static final int STREAM_BLUETOOTH_SCO = 6;

    /** The stream a call plays on: the Bluetooth SCO stream when the user wants Bluetooth. */
    public static int getInCallStream(boolean requestBluetooth) {
        return requestBluetooth ? STREAM_BLUETOOTH_SCO : AudioManager.STREAM_VOICE_CALL;
    }
}
