/*
 * Persists the favourite sharing apps as one string in the module's app-settings
 * SharedPreferences. Writing joins each AppId's toString with ';'. Reading splits on ';' and then
 * at the first '/' to rebuild the package and activity parts.
 */
package com.meltarix.portal.android.onlinestorage.shares.picker

import android.content.Context
import android.content.SharedPreferences
import com.meltarix.portal.android.onlinestorage.utils.ModuleSharedPrefsRegistry

class SharingPickerStore(context: Context) {

    companion object {
        private const val LIST_SEPARATOR = ";"
        private const val PACKAGE_ACTIVITY_SEPARATOR = "/"
        private const val PREF_PREFIX = "sharing.picker"
        private val PREFS_NAME = ModuleSharedPrefsRegistry.APP_SETTINGS_PREFERENCES.preferenceName
    }

    enum class PrefKeys(val value: String) {
        RECENT_APPS("${PREF_PREFIX}recent.apps");
    }

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            PREFS_NAME,
            Context.MODE_PRIVATE
        )
    }

    /**
     * A single editor is created once and reused for every write from this store.
     */
    private val preferencesEditor: SharedPreferences.Editor by lazy {
        preferences.edit()
    }

    fun getFavoriteApps(): List<AppId> {
        return preferences.getStringList(PrefKeys.RECENT_APPS.value)
            .map {
                // For example, "com.app/com.app.Main" becomes AppId("com.app", "com.app.Main"). An
                // entry with no '/' gets an empty package and an empty activity.
                AppId(it.substringBefore(PACKAGE_ACTIVITY_SEPARATOR, ""), it.substringAfter(PACKAGE_ACTIVITY_SEPARATOR, ""))
            }
    }

    fun setFavoriteApps(recentApps: List<AppId>) {
        // Replaces the whole stored list, and apply() commits it asynchronously.
        preferencesEditor.putStringList(PrefKeys.RECENT_APPS.value, recentApps.map { it.toString() })
            .apply()
    }

    private fun SharedPreferences.Editor.putStringList(
        key: String,
        value: List<String>
    ): SharedPreferences.Editor {
        return putString(
            key,
            value.joinToString(LIST_SEPARATOR)
        )
    }

    private fun SharedPreferences.getStringList(key: String): List<String> {
        // A missing key or an empty string gives an empty list rather than the single empty entry
        // that split would return.
        return getString(key, "")?.takeIf { it.isNotEmpty() }?.split(LIST_SEPARATOR) ?: emptyList()
    }
}
