package com.meltarix.portal.apps.android.core.analytics.internal

import android.annotation.SuppressLint
import android.content.SharedPreferences

/**
 * Central store for analytics related information
 */
class TrackerStore(private val preferences: SharedPreferences) {

    /**
     * Checks whether the initial automatic upload pixels have been sent.
     */
    val isInitialAutoUploadPixelSent: Boolean get() = preferences.getBoolean(PREF_INITIAL_AUTO_UPLOAD_START_PIXELS_SENT, false)

    /**
     * Sets that the initial automatic upload pixels have been sent.
     */
    @SuppressLint("CommitPrefEdits")
    fun setInitialAutoUploadPixelSent() {
        // apply() writes to disk in the background, so a crash right after may lose the flag,
        // while reads in this process see it at once.
        preferences.edit().run {
            putBoolean(PREF_INITIAL_AUTO_UPLOAD_START_PIXELS_SENT, true)
            apply()
        }
    }

    /**
     * Checks whether the automatic upload duration pixel has been sent.
     */
    val isInitialAutoUploadDurationPixelSent: Boolean get() = preferences.getBoolean(PREF_INITIAL_AUTO_UPLOAD_DURATION_PIXEL_SENT, false)

    /**
     * Sets that the automatic upload duration pixel has been sent
     */
    @SuppressLint("CommitPrefEdits")
    fun setInitialAutoUploadDurationPixelSent() {
        // Once set, nothing in this class resets the flag, so this pixel is marked as sent for the
        // life of the stored preferences.
        preferences.edit().run {
            putBoolean(PREF_INITIAL_AUTO_UPLOAD_DURATION_PIXEL_SENT, true)
            apply()
        }
    }

    /**
     * Timestamp when the auto upload was enabled, or [DEFAULT_AUTO_UPLOAD_ENABLED_TIMESTAMP] if not stored.
     */
    var autoUploadEnabledTimestamp: Long
        get() = preferences.getLong(PREF_AUTO_UPLOAD_ENABLED_TIMESTAMP, DEFAULT_AUTO_UPLOAD_ENABLED_TIMESTAMP)
        /**
         * The edit is applied in the same block, so the lint warning about an uncommitted editor
         * does not hold here.
         */
        @SuppressLint("CommitPrefEdits")
        set(timestamp) {
            // Writing DEFAULT_AUTO_UPLOAD_ENABLED_TIMESTAMP stores -1, which reads back the same
            // as never stored.
            preferences.edit().apply {
                putLong(PREF_AUTO_UPLOAD_ENABLED_TIMESTAMP, timestamp)
                apply()
            }
        }

    /**
     * Timestamp of when the missing permissions pixel was sent, or
     * [DEFAULT_MISSING_PERMISSIONS_TIMESTAMP] if not stored.
     */
    var missingPermissionsTimestamp: Long
        get() = preferences.getLong(PREF_AUTO_UPLOAD_MISSING_PERMISSIONS_TIMESTAMP, DEFAULT_MISSING_PERMISSIONS_TIMESTAMP)
        set(timestamp) {
            // The value is stored as given, so callers choose the time unit and must read it back
            // in that same unit.
            preferences.edit().apply {
                putLong(PREF_AUTO_UPLOAD_MISSING_PERMISSIONS_TIMESTAMP, timestamp)
                apply()
            }
        }

    /**
     * Renaming these keys orphans values already stored, so the flags and timestamps read back as
     * their defaults.
     */
    companion object {
        private const val PREF_INITIAL_AUTO_UPLOAD_START_PIXELS_SENT = "TrackerPrefs.INITIAL_AUTO_UPLOAD_START_PIXELS_SENT"
        private const val PREF_INITIAL_AUTO_UPLOAD_DURATION_PIXEL_SENT = "TrackerPrefs.INITIAL_AUTO_UPLOAD_DURATION_PIXEL_SENT"

        private const val PREF_AUTO_UPLOAD_ENABLED_TIMESTAMP = "TrackerPrefs.AUTO_UPLOAD_ENABLED_TIMESTAMP"
        private const val PREF_AUTO_UPLOAD_MISSING_PERMISSIONS_TIMESTAMP = "TrackerPrefs.MISSING_PERMISSIONS_PIXEL_SENT_TIMESTAMP"

        /**
         * -1 marks "not stored", because a real timestamp is never negative.
         */
        const val DEFAULT_AUTO_UPLOAD_ENABLED_TIMESTAMP = -1L
        const val DEFAULT_MISSING_PERMISSIONS_TIMESTAMP = -1L
    }
}
