/*
 * Persists the spotlight's remaining view count and last display time in the app settings shared
 * preferences, under keys with a common prefix. Reads go straight to preferences. Writes go
 * through one lazily created editor and apply, and clear removes both keys.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.searchspotlight

import android.content.Context
import android.content.SharedPreferences
import com.meltarix.portal.android.onlinestorage.utils.ModuleSharedPrefsRegistry

class TimelineSearchSpotlightStore(context: Context) {
    private val preferences by lazy {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    private val preferencesEditor by lazy {
        preferences.edit()
    }

    var remainingViewsCount: Int
        get() = preferences.getInt(PrefKeys.SPOTLIGHT_REMAINING_VIEWS.value, 3)
        set(viewsCount) {
            // apply writes to disk asynchronously, but the in-memory preferences return the new
            // value at once.
            preferencesEditor.putInt(PrefKeys.SPOTLIGHT_REMAINING_VIEWS.value, viewsCount).apply()
        }

    var lastTimeSpotlightDisplayed: Long
        get() = preferences.getLong(PrefKeys.SPOTLIGHT_DISPLAYED.value, 0)
        set(timestamp) {
            preferencesEditor.putLong(PrefKeys.SPOTLIGHT_DISPLAYED.value, timestamp).apply()
        }

    fun clear() {
        preferencesEditor.apply {
            // After removal the getters fall back to 3 and 0, so the spotlight becomes eligible
            // again.
            PrefKeys.values().forEach { remove(it.value) }
            apply()
        }
    }

    /**
     * clear iterates every entry here, so a key added to this enum is also cleared.
     */
    enum class PrefKeys(val value: String) {
        SPOTLIGHT_DISPLAYED("${PREF_PREFIX}displayed"),
        SPOTLIGHT_REMAINING_VIEWS("${PREF_PREFIX}remaining.views"),
    }

    companion object {

        private const val PREF_PREFIX = "timeline.search.spotlight."

        private val PREFS_NAME = ModuleSharedPrefsRegistry.APP_SETTINGS_PREFERENCES.preferenceName
    }
}
