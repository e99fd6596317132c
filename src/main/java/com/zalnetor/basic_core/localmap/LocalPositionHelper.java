/*
 * Reads the device position from LocationManager. getLastLocation picks once among the cached
 * fixes, while init registers one listener on every enabled provider except the passive one, and
 * stop removes it. Both give up without location permission. Fixes go to the listener set by
 * setLocationListener, which is read at each fix, so it may be set before or after init.
 */
package com.zalnetor.basic_core.localmap;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

/**
 * The device's position from the system location service: the last known fix, or fixes as they
 * come (init starts them; the listener gets latitude and longitude).
 */
public class LocalPositionHelper {

    public interface onLocationListener {
        void LocationListener(double latitude, double longitude);
    }

    private final Context context;
    private final LocationManager locationManager;
    private onLocationListener listener;
    private LocationListener updates;

    private LocalPositionHelper(Context context) {
        // The application context is kept, so the helper never holds on to an Activity.
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Each call makes a new helper with its own registration; stop only undoes init on the same
     * instance.
     */
    public static LocalPositionHelper with(Context context) {
        return new LocalPositionHelper(context);
    }

    public LocalPositionHelper setLocationListener(onLocationListener listener) {
        this.listener = listener;
        return this;
    }

    private boolean permitted() {
        // Either fine or coarse permission is enough.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** The newest fix any provider holds, or null (no permission, no fix yet). */
    @SuppressLint("MissingPermission")
    public Location getLastLocation() {
        if (locationManager == null || !permitted()) {
            return null;
        }
        Location best = null;
        for (String provider : locationManager.getProviders(true)) {
            Location l = locationManager.getLastKnownLocation(provider);
            // Keeps the fix with the largest getTime(), whichever provider it came from.
            if (l != null && (best == null || l.getTime() > best.getTime())) {
                best = l;
            }
        }
        return best;
    }

    /**
     * Starts listening on the enabled providers: with continuous every fix reaches the
     * listener, otherwise only the first, and then listening stops.
     */
    @SuppressLint("MissingPermission")
    public void init(boolean continuous) {
        if (locationManager == null || !permitted()) {
            return;
        }
        // Clears any earlier registration first, so calling init twice never leaves two listeners
        // delivering fixes.
        stop();
        updates = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (!continuous) {
                    // removeUpdates drops this listener from every provider at once, so in
                    // one-shot mode the first fix from any provider ends listening.
                    locationManager.removeUpdates(this);
                }
                if (listener != null) {
                    listener.LocationListener(location.getLatitude(), location.getLongitude());
                }
            }

            // The status and provider callbacks are left empty; only fixes are used.
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        for (String provider : locationManager.getProviders(true)) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                // Asks for a fix at most every 5000 ms and 10 m of movement, delivered on the main
                // thread so the listener can touch views.
                locationManager.requestLocationUpdates(provider, 5000L, 10f, updates, Looper.getMainLooper());
            }
        }
    }

    /** Stops the listening that init started, if any. */
    public void stop() {
        if (locationManager != null && updates != null) {
            locationManager.removeUpdates(updates);
            updates = null;
        }
    }
}
