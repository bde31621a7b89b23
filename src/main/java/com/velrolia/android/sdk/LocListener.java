/*
 * Registers itself with the LocationManager for one provider and reports failures to the
 * AditionView. startTracking asks for updates and sets tracking; stopTracking removes them. A
 * refused or unknown provider at start, or the provider being disabled later, calls
 * failLocationChanged. Location fixes themselves are only logged.
 */
package com.velrolia.android.sdk;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.velrolia.android.sdk.util.Log;

/** Follows the location from one provider while the creative listens for location changes. */
class LocListener implements LocationListener {
    private final LocationManager locationManager;
    private final AditionView aditionView;
    private final String provider;
    /**
     * Set after a successful request, cleared by stopTracking, and shown by toString.
     */
    private boolean tracking;

    LocListener(Context context, AditionView aditionView, String provider) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.aditionView = aditionView;
        this.provider = provider;
    }

    void startTracking() {
        try {
            // Zero minimum time and distance ask for every update the provider delivers. A missing
            // location permission raises SecurityException, and an unknown provider raises
            // IllegalArgumentException.
            locationManager.requestLocationUpdates(provider, 0, 0, this);
            tracking = true;
        } catch (SecurityException | IllegalArgumentException e) {
            // tracking stays false here, so toString shows the listener as not tracking.
            aditionView.failLocationChanged();
        }
    }

    void stopTracking() {
        locationManager.removeUpdates(this);
        tracking = false;
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.d("Location: " + location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
        aditionView.failLocationChanged();
    }

    @Override
    public String toString() {
        // For provider "gps" while tracking, this gives "LocListener[gps, tracking]"; otherwise
        // "LocListener[gps]".
        return "LocListener[" + provider + (tracking ? ", tracking]" : "]");
    }
}
