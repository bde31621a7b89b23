/*
 * Stores the time of the last network-connection track in default shared preferences and reports
 * whether six hours have passed since then.
 */
package com.meltarix.portal.tracking.networkconnection

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit
import androidx.preference.PreferenceManager

import com.meltarix.portal.util.TimeProvider

import java.util.concurrent.TimeUnit

class NetworkConnectionTrackerPreferences(
    context: Context,
    private val timeProvider: TimeProvider
) {

    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    private val timeout = TimeUnit.HOURS.toMillis(6L)

    fun persistLastTrackTime() {
        preferences.edit {
            putLong(LASTTIME_TRACKED_PREF_KEY, timeProvider.getCurrentTimeMillis())
        }
    }

    /**
     * True before the first persist; e.g. a stored 1,000 ms plus the 21,600,000 ms timeout gives
     * 21,601,000, so it turns true once now exceeds that.
     */
    fun trackingTimeoutPassed() =
        !preferences.contains(LASTTIME_TRACKED_PREF_KEY) ||
            preferences.getLong(LASTTIME_TRACKED_PREF_KEY, 0) + timeout < timeProvider.getCurrentTimeMillis()
}
