/*
 * Keeps the quiet-time settings (an enabled flag plus start and end times as strings) in memory
 * and writes them to the SharedPreferences passed in. The constructor fills the fields in one of
 * two ways. If the migrated flag is missing or false, it copies them from the deprecated store,
 * sets the flag and saves. Otherwise it reads them from the new store. Setters change only the
 * fields, and nothing reaches storage until save() is called.
 */
package com.meltarix.portal.notifications;

import android.content.SharedPreferences;

import com.meltarix.portal.account.Preferences;

public class QuietTimeManager {
    private static final String PREF_QUIET_TIME_ENABLED = "quietTimeEnabled";
    private static final String PREF_QUIET_TIME_STARTS = "quietTimeStarts";
    private static final String PREF_QUIET_TIME_ENDS = "quietTimeEnds";
    private static final String PREF_QUIET_TIME_MIGRATED = "quietTimeMigrated";

    private final SharedPreferences sharedPreferences;

    private boolean quietTimeEnabled = false;

    private String quietTimeStarts = null;

    private String quietTimeEnds = null;

    public QuietTimeManager(SharedPreferences sharedPreferences, Preferences deprecatedPreferences) {
        this.sharedPreferences = sharedPreferences;

        // The flag defaults to false, so a store that has never held it migrates exactly once, and
        // every later construction loads instead.
        if (!sharedPreferences.getBoolean(PREF_QUIET_TIME_MIGRATED, false)) {
            migrate(deprecatedPreferences);
        } else {
            load();
        }
    }

    private void migrate(Preferences deprecatedPreferences) {
        SharedPreferences preferences = deprecatedPreferences.getPreferences();

        // The old store is read with the same keys and defaults as load(), so an empty old store
        // yields disabled, "21:00" and "7:00".
        quietTimeEnabled = preferences.getBoolean(PREF_QUIET_TIME_ENABLED, false);
        quietTimeStarts = preferences.getString(PREF_QUIET_TIME_STARTS, "21:00");
        quietTimeEnds = preferences.getString(PREF_QUIET_TIME_ENDS, "7:00");

        // The flag and the values go out as two separate apply() calls on the same store, flag
        // first.
        sharedPreferences.edit()
                .putBoolean(PREF_QUIET_TIME_MIGRATED, true)
                .apply();

        save();
    }

    private void load() {
        quietTimeEnabled = sharedPreferences.getBoolean(PREF_QUIET_TIME_ENABLED, false);
        quietTimeStarts = sharedPreferences.getString(PREF_QUIET_TIME_STARTS, "21:00");
        quietTimeEnds = sharedPreferences.getString(PREF_QUIET_TIME_ENDS, "7:00");
    }

    public boolean isQuietTimeEnabled() {
        return quietTimeEnabled;
    }

    /**
     * This changes only the in-memory value; call save() to keep it.
     */
    public void setQuietTimeEnabled(boolean enabled) {
        this.quietTimeEnabled = enabled;
    }

    public String getQuietTimeStarts() {
        return quietTimeStarts;
    }

    public void setQuietTimeStarts(String starts) {
        this.quietTimeStarts = starts;
    }

    public String getQuietTimeEnds() {
        return quietTimeEnds;
    }

    public void setQuietTimeEnds(String quietTimeEnds) {
        this.quietTimeEnds = quietTimeEnds;
    }

    /**
     * All three fields are written through one editor, so apply() commits them together.
     */
    public void save() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_QUIET_TIME_ENABLED, quietTimeEnabled);
        editor.putString(PREF_QUIET_TIME_STARTS, quietTimeStarts);
        editor.putString(PREF_QUIET_TIME_ENDS, quietTimeEnds);
        editor.apply();
    }
}
