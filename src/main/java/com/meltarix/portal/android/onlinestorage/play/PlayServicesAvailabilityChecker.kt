/*
 * Reports whether Google Play services are usable on this device, treating any result other than
 * ConnectionResult.SUCCESS from GoogleApiAvailability as unavailable.
 */
package com.meltarix.portal.android.onlinestorage.play

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class PlayServicesAvailabilityChecker(private val context: Context) {

    fun hasPlayServices(): Boolean {
        return GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }
}
