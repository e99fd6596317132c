/*
 * Declares the Bluetooth audio operations a call needs (checking support, switching SCO on and
 * off, headset status, registering for state changes) and a factory that picks an implementation
 * by API level. The context and listener fields are shared with every implementation.
 */
package com.zalnetor.soldera.utils.bluetooth;

import android.content.Context;
import android.os.Build;

/**
 * Bluetooth headset audio (SCO) of the phone, by API level: getInstance gives BluetoothUtils14
 * (API 14 and up, with headset profile), BluetoothUtils8 or BluetoothUtils3 (no Bluetooth audio).
 */
public abstract class BluetoothWrapper {
    /** Hears the Bluetooth SCO audio state (AudioManager.SCO_AUDIO_STATE_*). */
    public interface BluetoothChangeListener {
        void onBluetoothStateChanged(int status);
    }

    protected Context context;
    /**
     * Held for implementations to notify when the SCO audio state changes.
     */
    protected BluetoothChangeListener btChangesListener;

    public static BluetoothWrapper getInstance(Context context) {
        BluetoothWrapper wrapper;
        // Levels are checked newest first, so API 14 and above never reach the FROYO branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            wrapper = new BluetoothUtils14();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            wrapper = new BluetoothUtils8();
        } else {
            wrapper = new BluetoothUtils3();
        }
        // Every wrapper gets the context before it is returned; no other setup happens here.
        wrapper.setContext(context);
        return wrapper;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public abstract boolean canBluetooth();

    public abstract void setBluetoothOn(boolean on);

    public abstract boolean isBluetoothOn();

    public abstract boolean isBTHeadsetConnected();

    public abstract void register();

    public abstract void unregister();
}
