/*
 * Keeps two values in the app's default SharedPreferences: the last seen SDK level and a flag for
 * the backup folder path migration. Both keys use a fixed namespace prefix. Setters go through one
 * lazily created editor and call apply, so the value can be read back at once but is written to
 * disk in the background.
 */
package com.meltarix.portal.android.onlinestorage.modules

import android.content.Context
import android.content.SharedPreferences
import android.os.Build

import androidx.preference.PreferenceManager

class SystemUpdateStore(private val context: Context) {

    private val preferences: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(context) }
    /**
     * One editor is shared by both setters and clear; each apply commits everything pending on it.
     */
    private val preferencesEditor: SharedPreferences.Editor by lazy { preferences.edit() }

    var isBackupFoldersPathMigrated: Boolean
        get() = preferences.getBoolean(PrefKeys.BACKUP_FOLDERS_PATHS_MIGRATED.value, false)
        set(value) = preferencesEditor.putBoolean(PrefKeys.BACKUP_FOLDERS_PATHS_MIGRATED.value, value).apply()

    // device's SdkVersion code
    var sdkVersionInt: Int
        get() = preferences.getInt(PrefKeys.SDK_VERSION_INT.value, Build.VERSION.SDK_INT)
        set(value) = preferencesEditor.putInt(PrefKeys.SDK_VERSION_INT.value, value).apply()

    fun clear() {
        with(preferencesEditor) {
            // Removes only the keys listed in PrefKeys; other entries in the default preferences
            // stay.
            PrefKeys.values().forEach { remove(it.value) }
            apply()
        }
    }

    /**
     * Each key is the prefix plus a suffix; SDK_VERSION_INT, for example, becomes
     * "cloud.system_update.os_version".
     */
    enum class PrefKeys(val value: String) {
        SDK_VERSION_INT("${PREF_PREFIX}os_version"),
        BACKUP_FOLDERS_PATHS_MIGRATED("${PREF_PREFIX}backup_folder_paths_migration"),
    }

    companion object {
        private const val PREF_PREFIX = "cloud.system_update."
    }
}
