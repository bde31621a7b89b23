/*
 * Persists auto upload settings in a private SharedPreferences file whose name comes from
 * ModuleSharedPrefsRegistry. Each property reads straight from the preferences with a fixed
 * default. Each property writes through one shared, lazily created Editor and apply(), so the
 * write to disk is asynchronous while the in-memory value updates at once. Change listeners are
 * registered on the same preferences, so they see writes made through these setters. Every key
 * starts with "autoupload_".
 */
package com.meltarix.portal.android.onlinestorage.mediabackup

import android.content.Context
import android.content.SharedPreferences
import com.meltarix.portal.android.onlinestorage.utils.ModuleSharedPrefsRegistry

/**
 * A preference helper class to ensure correct values for preference
 * handling.
 */

class AutoUploadStore (context : Context) {

    /**
     * Key names are public so that listeners can compare the changed key against them.
     */
    companion object {
        private const val PREF_PREFIX = "autoupload_"
        const val PREF_AUTO_UPLOAD_ENABLED = PREF_PREFIX + "enabled"
        const val PREF_AUTO_UPLOAD_SELECTED_ACCOUNT = PREF_PREFIX + "account_account"
        const val PREF_AUTO_UPLOAD_PHOTO_CELLULAR = PREF_PREFIX + "photo_cellular"
        const val PREF_AUTO_UPLOAD_VIDEO_CELLULAR = PREF_PREFIX + "video_cellular"
        const val PREF_AUTO_UPLOAD_CONDITION_CHARGING = PREF_PREFIX + "condition_charging"
        const val PREF_AUTO_UPLOAD_CONDITION_ROAMING = PREF_PREFIX + "condition_roaming"
        const val PREF_AUTO_UPLOAD_LAST_REQUESTED_PERMISSIONS = PREF_PREFIX + "last_requested_permissions"
        const val PREF_AUTO_UPLOAD_ONLY_NEW_MEDIA = PREF_PREFIX + "only_new_media"
        const val PREF_AUTO_UPLOAD_FROM_DATE = PREF_PREFIX + "upload_from_millis"
        const val PREF_AUTO_UPLOAD_PAUSED_UNTIL = PREF_PREFIX + "paused_until"

        /**
         * Matches the -1 default of pausedUntil, so an unset value reads as not paused.
         */
        const val NOT_PAUSED = -1L
        /**
         * Matches the -1 default of uploadFromMillis, so an unset value reads as having no
         * activation date.
         */
        const val NO_AUTO_UPLOAD_ACTIVATION_DATE = -1L

        val PREFS_NAME = ModuleSharedPrefsRegistry.AUTOUPLOAD_STORE.preferenceName

    }

    /**
     * The preference file is opened on first access, not when the store is constructed.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    /**
     * One Editor is reused by every setter and by clear. Each put is followed by apply in the same
     * call, so no pending edit is left over.
     */
    private val preferencesEditor: SharedPreferences.Editor by lazy {
        preferences.edit()
    }


    /**
     * SharedPreferences keeps listeners only weakly, so the caller must hold a strong reference
     * until it calls stopListeningForChanges.
     */
    fun listenForChanges(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    fun stopListeningForChanges(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }

    /**
     * This and the other boolean flags read as false until they are set.
     */
    var isUsePhotoCellular: Boolean
        get() = preferences.getBoolean(PREF_AUTO_UPLOAD_PHOTO_CELLULAR,
                false)
        set(value) {
            preferencesEditor.putBoolean(PREF_AUTO_UPLOAD_PHOTO_CELLULAR, value).apply()
        }

    var isUseVideoCellular: Boolean
        get() = preferences.getBoolean(PREF_AUTO_UPLOAD_VIDEO_CELLULAR,
                false)
        set(value) {
            preferencesEditor.putBoolean(PREF_AUTO_UPLOAD_VIDEO_CELLULAR, value).apply()
        }

    var isUploadWhileChargingOnly: Boolean
        get() = preferences.getBoolean(PREF_AUTO_UPLOAD_CONDITION_CHARGING,
                false)
        set(value) {
            preferencesEditor.putBoolean(PREF_AUTO_UPLOAD_CONDITION_CHARGING, value).apply()
        }

    var isUploadWhileRoaming: Boolean
        get() = preferences.getBoolean(PREF_AUTO_UPLOAD_CONDITION_ROAMING,
                false)
        set(value) {
            preferencesEditor.putBoolean(PREF_AUTO_UPLOAD_CONDITION_ROAMING, value).apply()
        }

    /**
     * A value of -1 (NOT_PAUSED) means the upload is not paused.
     */
    var pausedUntil: Long
        get() = preferences.getLong(PREF_AUTO_UPLOAD_PAUSED_UNTIL, -1)
        set(value) {
            preferencesEditor.putLong(PREF_AUTO_UPLOAD_PAUSED_UNTIL, value).apply()
        }

    /**
     * A value of -1 means permissions were never requested. shouldRequestPermissions in
     * AutoUploadModuleFeature treats that as overdue.
     */
    var lastRequestedPermissions: Long
        get() = preferences.getLong(PREF_AUTO_UPLOAD_LAST_REQUESTED_PERMISSIONS, -1)
        set(value) {
            preferencesEditor.putLong(PREF_AUTO_UPLOAD_LAST_REQUESTED_PERMISSIONS, value).apply()
        }

    var uploadFromMillis: Long
        get() = preferences.getLong(PREF_AUTO_UPLOAD_FROM_DATE, -1)
        set(value) {
            preferencesEditor.putLong(PREF_AUTO_UPLOAD_FROM_DATE, value).apply()
        }

    /**
     * Removes every key in this preference file, including keys that have no accessor here.
     */
    fun clear() {
        preferencesEditor.clear().apply()
    }

}
