/*
 * Persists one update rule and the prompt timing in a private SharedPreferences file. The
 * controller writes a rule with insertNewUpdate and reads it back with
 * getForceUpdateResponse(int). That read hides the rule when it does not cover the version code or
 * the user dismissed it. Rule fields, both timestamps and the dismissal flag share one file, so
 * clearStorage resets all of them together.
 */
package com.meltarix.portal.android.lib.forceupdate;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltarix.portal.android.lib.forceupdate.network.ForceUpdateResponse;

public class ForceUpdateStorage {

    private static final String PREFS_NAME = "forceUpdatePrefs";
    private static final String UPDATE_MIN_VERSION = "forceUpdateMinVersion";
    private static final String UPDATE_MAX_VERSION = "forceUpdateMaxVersion";
    private static final String UPDATE_TYPE = "forceUpdateType";
    private static final String UPDATE_TITLE = "forceUpdateTitle";
    private static final String UPDATE_TEXT = "forceUpdateText";
    private static final String UPDATE_NEXT_REFRESH = "forceUpdateNextRefresh";
    private static final String UPDATE_NEXT_DISPLAY = "forceUpdateNextDisplay";
    private static final String UPDATE_DONT_SHOW_AGAIN = "forceUpdateDontShowAgain";

    private SharedPreferences sharedPreferences;

    public ForceUpdateStorage(Context context) {
        this.sharedPreferences =
                context.getApplicationContext()
                        .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void insertNewUpdate(ForceUpdateResponse update) {
        // A null rule wipes everything, including the dismissal flag and both timestamps.
        if (update == null) {
            clearStorage();
            return;
        }
        ForceUpdateResponse previousUpdate = getForceUpdateResponse();
        // An equal rule is left untouched, so its dismissal flag and reminder time persist. A
        // changed rule first clears every key, so a user who dismissed the old rule sees the new
        // one.
        if (!update.equals(previousUpdate)) {
            clearStorage();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(UPDATE_MIN_VERSION, update.getFrom());
            editor.putInt(UPDATE_MAX_VERSION, update.getTo());
            editor.putString(UPDATE_TYPE, update.getUpdate().getType());
            // Storing a null title removes the key; configContainsUpdate does not need the title
            // key, so the stored rule still loads when no title was sent.
            editor.putString(UPDATE_TITLE, update.getUpdate().getTitle());
            editor.putString(UPDATE_TEXT, update.getUpdate().getText());
            // apply() writes to disk in the background, but later reads of this preferences file
            // in the same process see the new values at once.
            editor.apply();
        }
    }

    public ForceUpdateResponse getForceUpdateResponse(int versionCode) {
        ForceUpdateResponse forceUpdateResponse = getForceUpdateResponse();
        // Returns the stored rule only when it covers versionCode and was not dismissed.
        if (forceUpdateResponse != null && forceUpdateResponse.matchesVersion(versionCode)) {
            boolean dontShowAgain = sharedPreferences.getBoolean(UPDATE_DONT_SHOW_AGAIN, false);
            if (!dontShowAgain) {
                return forceUpdateResponse;
            }
        } else {
            // No stored rule, or one that does not cover this version, clears the whole file,
            // dropping the timestamps and the dismissal flag as well.
            clearStorage();
        }
        return null;
    }

    public void setDontShowAgain(boolean dontShowAgain) {
        sharedPreferences.edit().putBoolean(UPDATE_DONT_SHOW_AGAIN, dontShowAgain).apply();
    }

    public void setNextUpdateRefreshTime(long time) {
        sharedPreferences.edit().putLong(UPDATE_NEXT_REFRESH, time).apply();
    }

    public void setNextSoftDisplayTime(long time) {
        sharedPreferences.edit().putLong(UPDATE_NEXT_DISPLAY, time).apply();
    }

    public long getNextUpdateRefreshTime() {
        // The default 0 lies in the past, so a missing time means a refresh is due.
        return sharedPreferences.getLong(UPDATE_NEXT_REFRESH, 0);
    }

    public long getNextSoftDisplayTime() {
        // The default 0 likewise lets the first soft reminder show at once.
        return sharedPreferences.getLong(UPDATE_NEXT_DISPLAY, 0);
    }

    private ForceUpdateResponse getForceUpdateResponse() {
        // The 0 and null defaults below are never used for the required keys, because configExists
        // has checked them; only the title may read back as null.
        if (configExists()) {
            ForceUpdateResponse forceUpdateResponse = new ForceUpdateResponse();
            ForceUpdateResponse.Update update = new ForceUpdateResponse.Update();
            forceUpdateResponse.setFrom(sharedPreferences.getInt(UPDATE_MIN_VERSION, 0));
            forceUpdateResponse.setTo(sharedPreferences.getInt(UPDATE_MAX_VERSION, 0));
            update.setType(sharedPreferences.getString(UPDATE_TYPE, null));
            update.setTitle(sharedPreferences.getString(UPDATE_TITLE, null));
            update.setText(sharedPreferences.getString(UPDATE_TEXT, null));
            forceUpdateResponse.setUpdate(update);
            return forceUpdateResponse;
        }
        return null;
    }

    public void clearStorage() {
        sharedPreferences.edit().clear().apply();
    }

    /**
     * A rule counts as stored only when both version bounds and type and text are all
     * present; the title is optional.
     */
    private boolean configExists() {
        return exists(UPDATE_MIN_VERSION)
                && exists(UPDATE_MAX_VERSION)
                && configContainsUpdate();
    }

    private boolean exists(String key) {
        return sharedPreferences.contains(key);
    }

    private boolean configContainsUpdate() {
        return exists(UPDATE_TYPE) && exists(UPDATE_TEXT);
    }
}
