/*
 * Wraps a private SharedPreferences file whose name comes from the module registry, opened lazily
 * on first use. Setters use apply(), which updates memory at once and writes to disk in the
 * background, so a read right after a write already sees the new value. Defaults are advertising
 * disabled, count 0 and -1 for both image ids, meaning no image recorded.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.advertising

import android.content.Context
import android.content.SharedPreferences
import com.meltarix.portal.android.onlinestorage.utils.ModuleSharedPrefsRegistry

/**
 * Stores whether the auto backup advertisement may be shown, how often it was shown and the newest
 * media store image id seen so far.
 */
class AutoBackupAdvertisingPreferences(context: Context) {

    /**
     * Opened on first access, not at construction, so building the object does no preference I/O.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(ModuleSharedPrefsRegistry.AUTO_BACKUP_ADVERTISING_PREFERENCES.preferenceName, Context.MODE_PRIVATE)
    }

    fun isAutoBackupAdvertisingEnabled() = preferences.getBoolean(PREF_ENABLED, false)

    fun setAutoBackupAdvertisingEnabled(enabled: Boolean) = preferences.edit().putBoolean(PREF_ENABLED, enabled).apply()

    var shownCount: Int
        get() = preferences.getInt(PREF_SHOWN_COUNT, 0)
        set(value) = preferences.edit().putInt(PREF_SHOWN_COUNT, value).apply()

    /**
     * The baseline id; new images count only when their id is above it.
     */
    var lastSeenImageId: Long
        get() = preferences.getLong(PREF_LAST_SEEN_IMAGE_ID, -1L)
        set(value) = preferences.edit().putLong(PREF_LAST_SEEN_IMAGE_ID, value).apply()

    /**
     * The pending image awaiting a notification, or -1 when none is pending.
     */
    var newImageId: Long
        get() = preferences.getLong(PREF_NEW_IMAGE_ID, -1L)
        set(value) = preferences.edit().putLong(PREF_NEW_IMAGE_ID, value).apply()

    /**
     * Clearing all keys restores every default, so the next media store change seeds a fresh
     * baseline and the shown count starts again at 0.
     */
    fun resetPreferences() = preferences.edit().clear().apply()

    private companion object {
        const val PREF_ENABLED = "enabled"
        const val PREF_SHOWN_COUNT = "shown_count"
        const val PREF_LAST_SEEN_IMAGE_ID = "last_seen_image_id"
        const val PREF_NEW_IMAGE_ID = "new_image_id"
    }
}
