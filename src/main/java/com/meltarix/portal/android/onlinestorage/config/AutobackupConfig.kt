/*
 * Reads and writes two auto-upload kill switches, stored as booleans in the app-wide private
 * preferences file. In debug builds the getters return the developer preferences instead, so
 * values written by the setters there are stored but not reported. Both switches read as false
 * when nothing is stored.
 */
package com.meltarix.portal.android.onlinestorage.config

import android.content.Context
import android.content.SharedPreferences

import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.modules.HostBuildConfig

/**
 * Settings for the operation of auto upload.
 *
 *
 * This class does provide settings that reflect remote configurations for
 * aspects of the auto upload. Those remote configurations are represented by local settings.
 */
class AutobackupConfig(
    private val context: Context,
    private val developerPreferences: DeveloperPreferences
) {
    /**
     * The preferences file is opened lazily on first access, so constructing this class does no
     * storage work.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(AppSettingsPreferences.APPLICATION_PREFERENCES, Context.MODE_PRIVATE)
    }

    val isAutoBackupHardKillOn: Boolean
        get() = if (HostBuildConfig.isDebug()) {
            developerPreferences.autoBackupHardKill
        } else {
            preferences.getBoolean(SETTING_AUTOBACKUP_HARD_KILL, false)
        }

    val isAutoBackupSoftKillOn: Boolean
        get() = if (HostBuildConfig.isDebug()) {
            developerPreferences.autoBackupSoftKill
        } else {
            preferences.getBoolean(SETTING_AUTOBACKUP_SOFT_KILL, false)
        }

    /**
     * apply() commits to disk asynchronously but updates the in-memory copy at once, so a
     * non-debug read right afterwards sees the new value.
     */
    fun setAutoBackupHardKillOn(enabled: Boolean) {
        preferences.edit().putBoolean(SETTING_AUTOBACKUP_HARD_KILL, enabled).apply()
    }

    fun setAutoBackupSoftKillOn(enabled: Boolean) {
        preferences.edit().putBoolean(SETTING_AUTOBACKUP_SOFT_KILL, enabled).apply()
    }

    companion object {
        /**
         * Both keys end in "disabled", so a stored true means the kill switch is on.
         */
        private const val SETTING_AUTOBACKUP_HARD_KILL = "autobackup.hard.disabled"
        private const val SETTING_AUTOBACKUP_SOFT_KILL = "autobackup.soft.disabled"
    }
}
