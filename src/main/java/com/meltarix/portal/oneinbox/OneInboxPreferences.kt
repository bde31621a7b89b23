/*
 * Stores one on/off flag for the one-inbox feature in a private SharedPreferences file; the flag
 * reads as off until it is set.
 */
package com.meltarix.portal.oneinbox

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class OneInboxPreferences(context: Context) {
    /**
     * The preferences file is opened on the first read or write, not when the object is
     * constructed.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(ONE_INBOX_SHARED_PREFERENCES, Context.MODE_PRIVATE)
    }

    fun isOneInboxFeatureActivated(): Boolean =
        prefs.getBoolean(FEATURE_ONE_INBOX_ACTIVATED, false)

    /**
     * The KTX edit block applies the change asynchronously, because commit defaults to false.
     */
    fun setOneInboxFeatureActivated(value: Boolean) = prefs.edit { putBoolean(FEATURE_ONE_INBOX_ACTIVATED, value) }

    companion object {
        private const val ONE_INBOX_SHARED_PREFERENCES = "OneInboxPreferences"
        private const val FEATURE_ONE_INBOX_ACTIVATED = "feature_one_inbox_activated"
    }
}
