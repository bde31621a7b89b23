/*
 * Keeps the crash-tracking opt-in state in a private SharedPreferences file. It stores the user's
 * decision as a three-valued int, the number of counted app starts, how often the opt-in was
 * displayed, the last recorded crash time and a dialog flag. Writes use apply, so later reads from
 * the same SharedPreferences see them at once while the disk write happens in the background.
 */
package com.meltarix.portal.trackingcrashes.optin;

import android.content.Context;
import android.content.SharedPreferences;

import de.alritor.mobile.android.mail.R;

import javax.inject.Inject;

public class CrashTrackingOptInPreferences {
    
    private static final String CRASH_TRACKING_OPT_IN = "CRASH_TRACKING_OPT_IN";

    private static final String PREF_CRASH_TRACKING_ALLOWED = "crash_tracking_allowed";
    private static final String PREF_DIALOG_DISPLAY_COUNT = "dialog_display_count";
    private static final String PREF_APP_LAST_CRASH_TIME = "app_last_crash_time";
    private static final String PREF_NUMBER_OF_APP_STARTS = "number_of_app_starts";
    private static final String PREF_USER_ALLOWS_DIALOG = "user_allows_dialog";
    /**
     * Stored decision values. -1 means the user has not chosen, and isCrashTrackingDecisionTaken
     * treats an absent key the same way.
     */
    private static final int TRACKING_ALLOWED_NO = 0;
    private static final int TRACKING_ALLOWED_YES = 1;
    private static final int TRACKING_ALLOWED_NO_CHOICE = -1;

    private final SharedPreferences sharedPreferences;
    /**
     * Brand default read from an integer resource. It is used only by isCrashTrackingAllowed when
     * no decision is stored, and never by isCrashTrackingDecisionTaken.
     */
    private final int defaultTrackingAllowedInt;

    @Inject
    public CrashTrackingOptInPreferences(Context context) {
        this.sharedPreferences = context.getSharedPreferences(CRASH_TRACKING_OPT_IN, Context.MODE_PRIVATE);
        this.defaultTrackingAllowedInt = context.getResources().getInteger(R.integer.crash_tracking_default_value);
    }

    public void increaseNumberOfAppStarts() {
        // A missing key counts as 0, so the first call stores 1.
        sharedPreferences.edit().putInt(PREF_NUMBER_OF_APP_STARTS, sharedPreferences.getInt(PREF_NUMBER_OF_APP_STARTS, 0) + 1).apply();
    }

    public void resetNumberOfAppStarts() {
        sharedPreferences.edit().putInt(PREF_NUMBER_OF_APP_STARTS, 0).apply();
    }

    public void increaseDialogDisplayCount() {
        // Same read-plus-one pattern as the start counter; a missing key starts from 0.
        sharedPreferences.edit().putInt(PREF_DIALOG_DISPLAY_COUNT, sharedPreferences.getInt(PREF_DIALOG_DISPLAY_COUNT, 0) + 1).apply();
    }

    public int optInDialogDisplayedCount() {
        return sharedPreferences.getInt(PREF_DIALOG_DISPLAY_COUNT, 0);
    }

    public void resetOptInDialogDisplayedCount() {
        sharedPreferences.edit().putInt(PREF_DIALOG_DISPLAY_COUNT, 0).apply();
    }

    public void disableDialogByUser(boolean disable) {
        sharedPreferences.edit().putBoolean(PREF_USER_ALLOWS_DIALOG, disable).apply();
    }

    // returns the stored crash time in ms since epoch, or 0 if no crash was recorded
    public long lastCrashOccurred() {
        return sharedPreferences.getLong(PREF_APP_LAST_CRASH_TIME, 0);
    }

    public void setAppDidCrashTime(long time) {
        // Writing 0 clears the crash marker, because lastCrashOccurred then returns 0 and the
        // controller treats that as no crash.
        sharedPreferences.edit().putLong(PREF_APP_LAST_CRASH_TIME, time).apply();
    }

    public int getNumberOfAppStarts() {
        return sharedPreferences.getInt(PREF_NUMBER_OF_APP_STARTS, 0);
    }

    public void setCrashTrackingAllowed() {
        sharedPreferences.edit().putInt(PREF_CRASH_TRACKING_ALLOWED, TRACKING_ALLOWED_YES).apply();
    }

    public void setCrashTrackingNotAllowed() {
        sharedPreferences.edit().putInt(PREF_CRASH_TRACKING_ALLOWED, TRACKING_ALLOWED_NO).apply();
    }

    public void resetCrashTrackingDecision() {
        // Stores -1 explicitly, which reads as undecided in isCrashTrackingDecisionTaken.
        sharedPreferences.edit().putInt(PREF_CRASH_TRACKING_ALLOWED, TRACKING_ALLOWED_NO_CHOICE).apply();
    }

    public boolean isCrashTrackingDecisionTaken() {
        // Both YES and NO count as decided; an absent key defaults to the no-choice value and so
        // reads as undecided.
        return sharedPreferences.getInt(PREF_CRASH_TRACKING_ALLOWED, TRACKING_ALLOWED_NO_CHOICE) != TRACKING_ALLOWED_NO_CHOICE;
    }

    public boolean isCrashTrackingAllowed() {
        // With no stored key, the brand default decides: if that resource is 1, tracking counts as
        // allowed before the user answers. An explicit -1 written by resetCrashTrackingDecision
        // reads as not allowed rather than as the default.
        return sharedPreferences.getInt(PREF_CRASH_TRACKING_ALLOWED, defaultTrackingAllowedInt) == TRACKING_ALLOWED_YES;
    }
    
}
