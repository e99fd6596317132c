/*
 * Wraps the system AudioManager and a BluetoothWrapper for an IntercomService. startService must
 * run first; until then mAudioManager is null and every setter does nothing. setAudioInCall and
 * unsetAudioInCall form a pair guarded by mIsSetAudioMode, so a repeated call does nothing until
 * the other one has run. The user's Bluetooth choice is remembered and reapplied each time call
 * audio is set up. stopService tears down call audio and Bluetooth but keeps mAudioManager.
 */
package com.zalnetor.soldera.controller.service;

import android.content.Context;
import android.media.AudioManager;

import com.zalnetor.soldera.utils.bluetooth.BluetoothWrapper;
import com.zenbeza.tracer.Tracer;

/**
 * The phone's audio for a call of the intercom service: call mode and focus, speaker,
 * microphone mute, Bluetooth headset audio and stream volume.
 */
public class MediaManager {
    private static final String THIS_FILE = "MediaManager";

    private final Context mContext;
    private final IntercomService mService;
    private AudioManager mAudioManager;
    private BluetoothWrapper mBluetoothWrapper;
    /**
     * Last value passed to setBluetoothOn, kept even when Bluetooth could not be switched at that
     * moment.
     */
    private boolean mUserWantBluetooth = false;
    /**
     * True from a setAudioInCall until the next unsetAudioInCall; it also stops stopRingAndUnfocus
     * from dropping focus during a call.
     */
    private boolean mIsSetAudioMode = false;
    private final AudioManager.OnAudioFocusChangeListener mFocusListener = focusChange ->
            Tracer.d(THIS_FILE, "audio focus change: " + focusChange);

    public MediaManager(Context context, IntercomService service) {
        mContext = context;
        mService = service;
    }

    public void startService() {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        if (mBluetoothWrapper == null) {
            mBluetoothWrapper = BluetoothWrapper.getInstance(mContext);
            mBluetoothWrapper.register();
        }
    }

    public void stopService() {
        // Runs while the wrapper still exists, so Bluetooth can be switched off before it is
        // unregistered.
        unsetAudioInCall();
        if (mBluetoothWrapper != null) {
            mBluetoothWrapper.unregister();
            mBluetoothWrapper = null;
        }
    }

    /** Puts the phone in call mode with the audio focus; disconnect: only for hanging up. */
    public void setAudioInCall(boolean disconnect) {
        if (mAudioManager == null || mIsSetAudioMode) {
            return;
        }
        // With disconnect true only this focus request happens, yet mIsSetAudioMode is still set,
        // so setAudioInCall(false) returns early until unsetAudioInCall runs.
        mAudioManager.requestAudioFocus(mFocusListener, AudioManager.STREAM_VOICE_CALL,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (!disconnect) {
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            if (mUserWantBluetooth && mBluetoothWrapper != null) {
                mBluetoothWrapper.setBluetoothOn(true);
            }
        }
        mIsSetAudioMode = true;
    }

    public void unsetAudioInCall() {
        if (mAudioManager == null || !mIsSetAudioMode) {
            return;
        }
        // Bluetooth is switched off, but mUserWantBluetooth is left as it is, so the next
        // setAudioInCall turns it back on.
        if (mBluetoothWrapper != null && mBluetoothWrapper.isBluetoothOn()) {
            mBluetoothWrapper.setBluetoothOn(false);
        }
        // Mute and speaker are reset before normal mode returns, so the next call starts unmuted
        // with the speaker off.
        mAudioManager.setMicrophoneMute(false);
        mAudioManager.setSpeakerphoneOn(false);
        mAudioManager.setMode(AudioManager.MODE_NORMAL);
        mAudioManager.abandonAudioFocus(mFocusListener);
        mIsSetAudioMode = false;
    }

    public void setBluetoothOn(boolean on) {
        mUserWantBluetooth = on;
        // The wish is recorded first either way; canBluetooth gates only the immediate switch.
        if (mBluetoothWrapper != null && mBluetoothWrapper.canBluetooth()) {
            mBluetoothWrapper.setBluetoothOn(on);
        }
    }

    public boolean doesUserWantBluetooth() {
        return mUserWantBluetooth;
    }

    public void setMicrophoneMute(boolean on) {
        if (mAudioManager != null) {
            mAudioManager.setMicrophoneMute(on);
        }
    }

    public void setSpeakerphoneOn(boolean on) {
        if (mAudioManager != null) {
            mAudioManager.setSpeakerphoneOn(on);
        }
    }

    public void adjustStreamVolume(int stream, int direction, int flags) {
        if (mAudioManager != null) {
            mAudioManager.adjustStreamVolume(stream, direction, flags);
        }
    }

    /** Gives the audio focus back when a ringing stops. */
    public void stopRingAndUnfocus() {
        // While call audio is set, focus is kept here, because unsetAudioInCall abandons it later.
        if (mAudioManager != null && !mIsSetAudioMode) {
            mAudioManager.abandonAudioFocus(mFocusListener);
        }
    }
}
