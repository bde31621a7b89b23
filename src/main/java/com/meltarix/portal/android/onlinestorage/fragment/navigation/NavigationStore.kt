/*
 * Persists two navigation flags in the app's private shared preferences. Every read and write goes
 * straight to the preferences through open properties that subclasses can override.
 */
package com.meltarix.portal.android.onlinestorage.fragment.navigation

import android.content.Context
import android.content.SharedPreferences
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences

open class NavigationStore(context: Context) {
    /**
     * Lazy, so the preferences file is only opened on first property access, not when the store is
     * constructed.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            AppSettingsPreferences.APPLICATION_PREFERENCES,
            Context.MODE_PRIVATE,
        )
    }

    open var isTimelineLastActive: Boolean
        get() = preferences.getBoolean(KEY_WAS_TIMELINE_LAST_VISITED, true)
        set(value) {
            // apply() writes to disk asynchronously, but later reads in this process see the new
            // value at once.
            preferences.edit().putBoolean(KEY_WAS_TIMELINE_LAST_VISITED, value).apply()
        }

    open var hasShowedOnboarding: Boolean
        get() = preferences.getBoolean(KEY_HAS_SHOWED_ONBOARDING, false)
        set(value) {
            preferences.edit().putBoolean(KEY_HAS_SHOWED_ONBOARDING, value).apply()
        }

    companion object {
        private const val KEY_HAS_SHOWED_ONBOARDING = "navigationStore.hasShowedOnboarding"
        /**
         * The stored key string differs from the constant's name; changing the string would make
         * previously saved values unreadable.
         */
        private const val KEY_WAS_TIMELINE_LAST_VISITED = "navigationStore.wasTimelineLastActive"
    }
}
