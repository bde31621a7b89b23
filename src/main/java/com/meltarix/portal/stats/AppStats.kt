/*
 * Counts app starts in a private SharedPreferences file. incrementAppStartCount reads the stored
 * count, adds one and writes it back. getAppStartCount reads the same key, and both treat a
 * missing entry as zero.
 */
package com.meltarix.portal.stats

import android.content.Context
import android.content.SharedPreferences
import dagger.Reusable

@Reusable
class AppStats(private val context: Context) {

    /**
     * Opened lazily, so the preferences file is first fetched when a count is read or incremented,
     * not when AppStats is constructed.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(APP_STATS_PREF_NAME, Context.MODE_PRIVATE)
    }

    fun incrementAppStartCount() {
        sharedPreferences.edit().putInt(PREF_STAT_APP_STARTS, sharedPreferences.getInt(PREF_STAT_APP_STARTS, 0) + 1).apply()
    }

    fun getAppStartCount() = sharedPreferences.getInt(PREF_STAT_APP_STARTS, 0)


    companion object {
        const val APP_STATS_PREF_NAME = "application-stats"

        /**
        Keeps track on how often the app was started.
         */
        const val PREF_STAT_APP_STARTS: String = "app_starts"
    }
}
