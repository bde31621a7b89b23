package com.meltarix.portal.mobilemessenger.library.crashtracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

/**
 * Stores the number of app starts, while opt-in for app tracking is not clear.
 */
public class CrashTrackingOptInPreferences {
    /**
     * The key name says app starts while every accessor calls them chat list starts; renaming the
     * string would orphan counts already stored.
     */
    private static final String PREF_NUMBER_OF_CHAT_LIST_STARTS = "number_of_app_starts";
    private static final String PREF_CRASH_TRACKING_ALLOWED = "crash_tracking_allowed";
    private static final String PREF_DIALOG_DISPLAY_COUNT = "dialog_display_count";
    private static final String PREF_APP_LAST_CRASH_TIME = "app_last_crash_time";
    private static final String CRASH_TRACKING_OPT_IN = "CRASH_TRACKING_OPT_IN";
    private final SharedPreferences sharedPreferences;

    /**
     * Stored as ints in preferences; an absent key reads as NO_CHOICE, so a fresh install counts
     * as undecided.
     */
    private enum TRACKING_ALLOWED {
        YES(1), NO(0), NO_CHOICE(-1);

        private int value;

        TRACKING_ALLOWED(int value) {
            this.value = value;
        }
    }

    @Inject
    public CrashTrackingOptInPreferences(Context context) {
        this.sharedPreferences = context.getSharedPreferences(CRASH_TRACKING_OPT_IN, Context.MODE_PRIVATE);
    }

    /**
     * Increase number of chat list starts.
     */
    public void increaseNumberOfChatListStarts() {
        // Read and write are separate calls, so two concurrent increments can lose one count.
        sharedPreferences.edit()
                .putInt(PREF_NUMBER_OF_CHAT_LIST_STARTS, sharedPreferences.getInt(PREF_NUMBER_OF_CHAT_LIST_STARTS, 0) + 1)
                .apply();
    }

    /**
     * Reset number of chat list starts.
     */
    public void resetNumberOfChatListStarts() {
        sharedPreferences.edit()
                .putInt(PREF_NUMBER_OF_CHAT_LIST_STARTS, 0)
                .apply();
    }

    /**
     * Reset the number of how many times opt in dialog has been shown.
     * Dialog is triggered when user starts the app.
     */
    public void resetNumberOfDialogDisplays() {
        sharedPreferences.edit()
                .putInt(PREF_DIALOG_DISPLAY_COUNT, 0)
                .apply();
    }

    /**
     * Increase the number of how many times opt in dialog has been shown.
     * Dialog is triggered when user starts the app.
     */
    public void increaseDialogDisplayCount() {
        sharedPreferences.edit()
                .putInt(PREF_DIALOG_DISPLAY_COUNT, sharedPreferences.getInt(PREF_DIALOG_DISPLAY_COUNT, 0) + 1)
                .apply();
    }

    /**
     * Increase number of starts to maximum, how often user starts the app.
     * This methods is used to trigger opt in dialog.
     */
    public void increaseToMaxNumberOfChatListStarts() {
        // Sets the counter to 24 (4 * 6) directly instead of incrementing, so any later check
        // against this count sees it as already at its maximum.
        sharedPreferences.edit()
                .putInt(PREF_NUMBER_OF_CHAT_LIST_STARTS, 4 * 6)
                .apply();
    }

    /**
     * How many times opt in dialog has been already displayed.
     * @return The number of times opt in dialog has been already displayed.
     */
    public int optInDialogDisplayedCount() {
        return sharedPreferences.getInt(PREF_DIALOG_DISPLAY_COUNT, 0);
    }

    /**
     * Obtain when did the application crashed last time.
     * @return The date and time of application crash.
     */
    public long lastCrashOccurred() {
        // Returns 0 when no crash has been recorded; callers treat 0 as "no pending crash", which
        // is why the opt-in listener writes 0L to clear it.
        return sharedPreferences.getLong(PREF_APP_LAST_CRASH_TIME, 0L);
    }

    /**
     * Update when did the application crashed.
     * @param timeMillis the long value which holds the date and time of crash.
     */
    @SuppressLint("ApplySharedPref")
    public void setAppDidCrashTime(long timeMillis) {
        sharedPreferences.edit()
                .putLong(PREF_APP_LAST_CRASH_TIME, timeMillis)
                .commit();
    }

    /**
     * Returns how often the app has been started.
     *
     * @return number of app starts
     */
    public int getNumberOfChatListStarts() {
        return sharedPreferences.getInt(PREF_NUMBER_OF_CHAT_LIST_STARTS, 0);
    }

    /**
     * Sets crash tracking as allowed by the user.
     */
    public void setCrashTrackingAllowed() {
        sharedPreferences.edit()
                .putInt(PREF_CRASH_TRACKING_ALLOWED, TRACKING_ALLOWED.YES.value)
                .apply();
    }

    /**
     * Sets crash tracking as forbidden by the user.
     */
    public void setCrashTrackingNotAllowed() {
        sharedPreferences.edit()
                .putInt(PREF_CRASH_TRACKING_ALLOWED, TRACKING_ALLOWED.NO.value)
                .apply();
    }

    /**
     * Crash tracking has not been set by user.
     *
     * @return decision not taken by user
     */
    public boolean isCrashTrackingDecisionNotTaken() {
        // True both when the key is absent and after resetCrashTrackingDecision, since both leave
        // the value at -1.
        return sharedPreferences.getInt(PREF_CRASH_TRACKING_ALLOWED, TRACKING_ALLOWED.NO_CHOICE.value) == TRACKING_ALLOWED.NO_CHOICE.value;
    }

    /**
     * User reset crash tracking decision.
     */
    public void resetCrashTrackingDecision() {
        sharedPreferences.edit()
                .putInt(PREF_CRASH_TRACKING_ALLOWED, TRACKING_ALLOWED.NO_CHOICE.value)
                .apply();
    }
}
