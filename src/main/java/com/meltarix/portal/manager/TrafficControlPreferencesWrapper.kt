/*
 * Stores traffic control state per request type in SharedPreferences: an absolute next-request
 * time and a waiting duration. Each is kept under a base key followed by "_" and the request type.
 * Writes commit synchronously and clamp negative input to zero. When preferences is null, writes
 * do nothing and reads return their defaults.
 */
package com.meltarix.portal.manager

import android.content.SharedPreferences
import androidx.core.content.edit
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.manager.TrafficControlProvider.Companion.PREF_HEADER
import com.meltarix.portal.manager.TrafficControlProvider.Companion.PREF_NEXT_REQUEST_TIME
import com.meltarix.portal.manager.TrafficControlProvider.Companion.PREF_TRAFFIC_CONTROL_DEBUG_MODE
import com.meltarix.portal.manager.TrafficControlProvider.Companion.PREF_TRAFFIC_CONTROL_WAITING_TIME
import com.meltarix.portal.network.interceptor.TrafficControlInterceptor.RequestType

class TrafficControlPreferencesWrapper(
    private val preferences: SharedPreferences?,
    private val timeRetriever: TimeRetriever
) {

    fun saveNextRequestTimestamp(requestType: RequestType, delayFromNowInMs: Long) {
        preferences?.apply {
            // Stores now plus delay rather than the delay itself, so reads can compare it against
            // the clock. For example, now 10000 with delay -5 stores 10000.
            edit(commit = true) { putLong(PREF_NEXT_REQUEST_TIME + "_$requestType", timeRetriever.getCurrentTimeMillis() + delayFromNowInMs.coerceAtLeast(0)) }
        }
    }

    fun setWaitingDuration(requestType: RequestType, durationInMs: Long) {
        preferences?.apply {
            edit(commit = true) { putLong(PREF_TRAFFIC_CONTROL_WAITING_TIME + "_$requestType", durationInMs.coerceAtLeast(0)) }
        }
    }

    fun getHeader() = preferences?.getString(PREF_HEADER, "") ?: ""

    fun getInternalHeader(): String {
        // Debug mode 1 maps to warn and 2 to block. Anything else, including null preferences,
        // maps to an empty string.
        return when (preferences?.getInt(PREF_TRAFFIC_CONTROL_DEBUG_MODE, 0)) {
            1 -> {
                TrafficControlProvider.WARN_DEBUG_VALUE
            }

            2 -> {
                TrafficControlProvider.BLOCK_DEBUG_VALUE
            }

            else -> ""
        }
    }

    /**
     * An unset key or null preferences yields the current time, so
     * periodUntilTrafficControlTimeOut then returns 0.
     */
    fun getNextRequestTimestamp(requestType: RequestType): Long =
        preferences?.getLong(PREF_NEXT_REQUEST_TIME + "_$requestType", timeRetriever.getCurrentTimeMillis())
            ?: timeRetriever.getCurrentTimeMillis()

    fun getWaitingDuration(requestType: RequestType) = preferences?.getLong(PREF_TRAFFIC_CONTROL_WAITING_TIME + "_$requestType", 0) ?: 0L

    /**
     * A stored time of 12000 at now 10000 gives 2000; any time already passed gives 0.
     */
    fun periodUntilTrafficControlTimeOut(requestType: RequestType) = (getNextRequestTimestamp(requestType) - timeRetriever.getCurrentTimeMillis()).coerceAtLeast(0)
}
