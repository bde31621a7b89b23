/*
 * Stores one on/off flag for crash tracking in a private SharedPreferences file, kept as the int 1
 * for allowed and 0 for not allowed. Both the getter and the setter reach the file through the
 * lazy supplier, which opens it on first use and reuses it after that.
 */
package com.meltarix.portal.trackingcrashes.optout;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltarix.portal.helper.Lazy;

/**
 * Preferences for the crash tracking opt out.
 *
 */
public class CrashTrackingOptOutPreferences {

    private static final String CRASH_TRACKING_OPT_OUT = "CRASH_TRACKING_OPT_OUT";
    private static final String PREF_CRASH_TRACKING_ALLOWED = "crash_tracking_allowed";
    private static final int TRACKING_ALLOWED_YES = 1;
    private static final int TRACKING_ALLOWED_NO = 0;
    /**
     * A missing key reads as allowed, so tracking counts as on until
     * setCrashTrackingAllowed(false) is called.
     */
    private static final int DEFAULT_TRACKING_ALLOWED_INT = TRACKING_ALLOWED_YES;

    private final Lazy<SharedPreferences> sharedPreferencesLazy;
    private SharedPreferences sharedPreferences;

    public CrashTrackingOptOutPreferences(final Context context) {
        // The lambda keeps the Context and caches the opened file in sharedPreferences, so
        // getSharedPreferences runs only while that field is still null.
        sharedPreferencesLazy = () -> {
            if (sharedPreferences == null) {
                sharedPreferences = context.getSharedPreferences(CRASH_TRACKING_OPT_OUT, Context.MODE_PRIVATE);
            }
            return sharedPreferences;
        };
    }

    /**
     * @return true if tracking and crash reporting is allowed, false otherwise.
     */
    public boolean isCrashTrackingAllowed() {
        SharedPreferences localSharedPreferences = sharedPreferencesLazy.get();
        // Only a stored 1 means allowed; any other int, such as 0 or 2, gives false.
        return localSharedPreferences.getInt(
                PREF_CRASH_TRACKING_ALLOWED,
                DEFAULT_TRACKING_ALLOWED_INT)
                == TRACKING_ALLOWED_YES;
    }

    /**
     * Sets the allowance for tracking and crash reporting
     * @param isAllowed true, to allow crash tracking, false otherwise.
     */
    public void setCrashTrackingAllowed(final boolean isAllowed) {
        SharedPreferences localSharedPreferences = sharedPreferencesLazy.get();
        final int value = isAllowed ? TRACKING_ALLOWED_YES : TRACKING_ALLOWED_NO;
        // apply() writes to disk in the background, but a following isCrashTrackingAllowed call
        // already sees the new value in memory.
        localSharedPreferences.edit()
                .putInt(PREF_CRASH_TRACKING_ALLOWED, value)
                .apply();
    }
}
