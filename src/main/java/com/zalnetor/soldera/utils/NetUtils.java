/*
 * Answers two reachability questions: whether Android reports an active, connected network, and
 * whether a given host accepts or refuses a TCP connection within a timeout.
 */
package com.zalnetor.soldera.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalnetor.soldera.global.SdkApp;

import java.net.InetSocketAddress;
import java.net.Socket;

/** Network checks of the app. */
public class NetUtils {

    /** Whether the phone has a connected network. */
    public static boolean isConnected() {
        // Uses the application context from SdkApp, so callers need not supply a Context.
        ConnectivityManager cm = (ConnectivityManager) SdkApp.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Whether "host" or "host:port" answers within 3 s: a TCP connect to the port (80 without one),
     * a refused connection also proving the host is up.
     */
    public static boolean ping(String host) {
        if (host == null || host.isEmpty()) {
            return false;
        }
        String h = host.replace("http://", "").replace("https://", "");
        int port = 80;
        int colon = h.lastIndexOf(':');
        if (colon > 0) {
            try {
                // A port that does not parse leaves 80 in place, but the host is still cut at the
                // colon.
                port = Integer.parseInt(h.substring(colon + 1).replaceAll("/.*", ""));
            } catch (NumberFormatException ignored) {
            }
            h = h.substring(0, colon);
        }
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(h, port), 3000);
            return true;
        } catch (java.net.ConnectException refused) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
