/*
 * Takes a one-time location snapshot. Given fine or coarse location permission, the constructor
 * tries the GPS provider, then the network provider, and keeps the first cached fix it finds. The
 * getters only read that snapshot, and showSettingsAlert lets the user jump to the system location
 * settings.
 */
package com.solmenia.agent.Utilities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * Reads the last known location from the GPS or network provider once, when constructed.
 */
public class GPSTracker {
    /**
     * Set true once any provider is enabled, even when that provider holds no cached fix, so it
     * can be true while both coordinates are still 0.0.
     */
    private boolean canGetLocation;
    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean permitted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // Without either permission the constructor stops here, so canGetLocation stays false and
        // both coordinates stay 0.0.
        if (!permitted) {
            return;
        }
        // GPS is tried first, and if it is on but has no fix the loop moves on. So GPS on without
        // a fix and network on with one gives the network's position.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                canGetLocation = true;
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    return;
                }
            }
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Offers the location settings when no provider is on. */
    public void showSettingsAlert(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("GPS settings")
                .setMessage("Location is off. Turn it on in the settings?")
                .setPositiveButton("Settings", (dialog, which) ->
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton("Cancel", (dialog, which) -> dialog.cancel())
                .show();
    }
}
