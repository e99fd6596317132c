/*
 * Reports whether the active network offers internet access, using the app context from Utils.
 */
package com.zalnetor.basic_core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * Network state.
 */
public final class NetUtils {
    private NetUtils() {
    }

    /** Whether the device has a network connection that reaches the internet. */
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        // NET_CAPABILITY_INTERNET means the network claims internet access, not that the
        // connection was validated. Null capabilities give false.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
