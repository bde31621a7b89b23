/*
 * Persists rating dialog state in the app's private SharedPreferences file, named after the
 * package. It keeps a start counter, the time of the last showing, the times of the three button
 * presses, a should-show flag and a stored hash string. setShouldShow sets the flag only when
 * given a hash different from the stored one, and a showing clears the flag and the click times,
 * so the dialog appears once per new hash. Timestamps are epoch milliseconds, and 0 means never
 * set.
 */
package com.meltarix.portal.android.lib.rating;

import android.content.Context;
import android.content.SharedPreferences;

import timber.log.Timber;

/**
 * Stores and retrieves rating dialog configuration and show times from {@link android.content.SharedPreferences}.
 */
public class RatingDialogStorage {

    private final SharedPreferences sharedPreferences;

    private static final String PREF_LATER_CLICKED_DATE = "later_clicked_timestamp";
    private static final String PREF_DISMISS_CLICKED_DATE = "dismiss_clicked_timestamp";
    private static final String PREF_RATE_CLICKED_DATE = "rate_clicked_timestamp";
    private static final String PREF_LAST_SHOWN_DATE = "dialog_shown_timestamp";
    private static final String PREF_NUMBER_OF_STARTS_SINCE_LAST_RESET = "number_of_starts_since_last_reset";
    private static final String PREF_COCOS_HASH = "rating_hash";
    private static final String PREF_SHOULD_SHOW = "should_show_rating";

    public RatingDialogStorage(Context context) {
        sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * A missing key counts as 0, so the first call stores 1.
     */
    void increaseNumberOfStarts() {
        int numberOfStarts = sharedPreferences.getInt(PREF_NUMBER_OF_STARTS_SINCE_LAST_RESET, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(PREF_NUMBER_OF_STARTS_SINCE_LAST_RESET, numberOfStarts + 1);
        editor.apply();
    }

    public int getNumberOfStarts() {
        return sharedPreferences.getInt(PREF_NUMBER_OF_STARTS_SINCE_LAST_RESET, 0);
    }

    /**
     * Besides recording the time, this clears the should-show flag and zeroes all three click
     * times, so after a showing the click getters report only presses made since then.
     */
    void setLastDialogShownDate() {
        sharedPreferences.edit().putLong(PREF_LAST_SHOWN_DATE, getCurrentTime()).apply();
        setDialogShown();
        resetClickEvents();
    }

    private void resetClickEvents() {
        sharedPreferences.edit().putLong(PREF_LATER_CLICKED_DATE, 0).apply();
        sharedPreferences.edit().putLong(PREF_RATE_CLICKED_DATE, 0).apply();
        sharedPreferences.edit().putLong(PREF_DISMISS_CLICKED_DATE, 0).apply();
    }

    private void setDialogShown() {
        sharedPreferences.edit().putBoolean(PREF_SHOULD_SHOW, false).apply();
    }

    public long getLastDialogShownDate() {
        return sharedPreferences.getLong(PREF_LAST_SHOWN_DATE, 0L);
    }

    /**
     * This also overwrites the stored hash with a fixed marker string, so a later setShouldShow
     * with any other hash is applied instead of being skipped as unchanged.
     */
    void saveLaterPressedDate() {
        sharedPreferences.edit().putString(PREF_COCOS_HASH, "laterClicked").apply();
        sharedPreferences.edit().putLong(PREF_LATER_CLICKED_DATE, getCurrentTime()).apply();
    }

    void saveRateNowPressedDate() {
        sharedPreferences.edit().putLong(PREF_RATE_CLICKED_DATE, getCurrentTime()).apply();
    }

    void saveDismissPressedDate() {
        sharedPreferences.edit().putLong(PREF_DISMISS_CLICKED_DATE, getCurrentTime()).apply();
    }

    public long getLastLaterClickedDate() {
        return sharedPreferences.getLong(PREF_LATER_CLICKED_DATE, 0L);
    }

    public long getLastRateClickedDate() { return sharedPreferences.getLong(PREF_RATE_CLICKED_DATE, 0L); }

    public long getLastDismissClickedDate() {
        return sharedPreferences.getLong(PREF_DISMISS_CLICKED_DATE, 0L);
    }

    /**
     * Does nothing when cocosHash equals the stored hash. The start counter is reset only if no
     * later press is stored; for example, after a showing followed by a later press, the count is
     * kept when the new hash arrives.
     */
    public void setShouldShow(boolean shows, String cocosHash) {
        if (!sharedPreferences.getString(PREF_COCOS_HASH, "").equals(cocosHash)) {
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(PREF_COCOS_HASH, cocosHash);
            editor.putBoolean(PREF_SHOULD_SHOW, shows);
            final long lastClicked = getLastLaterClickedDate();
            if (lastClicked == 0) {
                editor.putInt(PREF_NUMBER_OF_STARTS_SINCE_LAST_RESET, 0);
            }
            editor.apply();
        } else {
            Timber.d("Rating Dialog has not been reset because hash didn't changed.");
        }
    }

    boolean shouldShow() {
        return sharedPreferences.getBoolean(PREF_SHOULD_SHOW, false);
    }

    private long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
