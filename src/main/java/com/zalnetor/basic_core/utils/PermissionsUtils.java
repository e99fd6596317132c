/*
 * Builds the runtime permission lists the app requests. getHomePermissions adds audio and both
 * location permissions, then merges in getBluetoothPermissions while skipping duplicates.
 */
package com.zalnetor.basic_core.utils;

import android.Manifest;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * The permission sets the app asks for.
 */
public final class PermissionsUtils {
    private PermissionsUtils() {
    }

    /** What the home screen needs to talk: the microphone, the location and the Bluetooth radio. */
    public static List<String> getHomePermissions() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.RECORD_AUDIO);
        list.add(Manifest.permission.ACCESS_FINE_LOCATION);
        list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        for (String p : getBluetoothPermissions()) {
            // Below Android 12 the Bluetooth list holds only ACCESS_FINE_LOCATION, which is
            // already present, so the home list stays at three entries; from Android 12 on it has
            // five.
            if (!list.contains(p)) {
                list.add(p);
            }
        }
        return list;
    }

    /** What scanning for and connecting to Bluetooth radios needs on this Android version. */
    public static List<String> getBluetoothPermissions() {
        List<String> list = new ArrayList<>();
        // Android 12 (S) added separate scan and connect permissions; older versions gate
        // Bluetooth scanning behind fine location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            list.add(Manifest.permission.BLUETOOTH_SCAN);
            list.add(Manifest.permission.BLUETOOTH_CONNECT);
        } else {
            list.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        return list;
    }
}
