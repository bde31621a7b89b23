/*
 * Keeps tracking state in SharedPreferences: whether two one-time auto-upload pixels were sent,
 * and when auto upload was enabled. The preferences field is filled during construction by asking
 * the application component to inject it, so that component must be ready before any TrackerPrefs
 * is created. Writes use apply(), which updates the in-memory values at once and persists them
 * asynchronously.
 */
package com.meltarix.portal.android.onlinestorage.tracking;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;

import javax.inject.Inject;

public class TrackerPrefs {

    private static final String PREF_INITIAL_AUTO_UPLOAD_START_PIXELS_SENT = "TrackerPrefs.INITIAL_AUTO_UPLOAD_START_PIXELS_SENT";
    private static final String PREF_INITIAL_AUTO_UPLOAD_DURATION_PIXEL_SENT = "TrackerPrefs.INITIAL_AUTO_UPLOAD_DURATION_PIXEL_SENT";
    private static final String PREF_AUTO_UPLOAD_ENABLED_TIMESTAMP = "TrackerPrefs.AUTO_UPLOAD_ENABLED_TIMESTAMP";

    /**
     * Returned by getAutoUploadEnabledTimestamp when no timestamp has been stored, so callers can
     * tell "never set" apart from a real time.
     */
    public static final long DEFAULT_AUTO_UPLOAD_ENABLED_TIMESTAMP = -1;

    @Inject
    SharedPreferences preferences;

    public TrackerPrefs() {
        // Must run before any getter or setter; otherwise preferences is still null and every call
        // would throw NullPointerException.
        ComponentProvider.getApplicationComponent().inject(this);
    }

    public boolean isInitialAutoUploadPixelSent() {
        return preferences.getBoolean(PREF_INITIAL_AUTO_UPLOAD_START_PIXELS_SENT, false);
    }

    @SuppressLint("CommitPrefEdits")
    public void setInitialAutoUploadPixelSent() {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PREF_INITIAL_AUTO_UPLOAD_START_PIXELS_SENT, true);
        editor.apply();
    }

    public boolean isInitialAutoUploadDurationPixelSent() {
        return preferences.getBoolean(PREF_INITIAL_AUTO_UPLOAD_DURATION_PIXEL_SENT, false);
    }

    @SuppressLint("CommitPrefEdits")
    public void setInitialAutoUploadDurationPixelSent() {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PREF_INITIAL_AUTO_UPLOAD_DURATION_PIXEL_SENT, true);
        editor.apply();
    }

    public long getAutoUploadEnabledTimestamp() {
        return preferences.getLong(PREF_AUTO_UPLOAD_ENABLED_TIMESTAMP, DEFAULT_AUTO_UPLOAD_ENABLED_TIMESTAMP);
    }

    @SuppressLint("CommitPrefEdits")
    public void setAutoUploadEnabledTimestamp(long timeEnabled) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(PREF_AUTO_UPLOAD_ENABLED_TIMESTAMP, timeEnabled);
        editor.apply();
    }

}
