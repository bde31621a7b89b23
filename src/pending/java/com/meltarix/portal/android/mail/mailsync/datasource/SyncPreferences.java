/*
 * Reads mail-sync debug settings from one private SharedPreferences file opened at construction.
 * Each getter returns the stored value, or a fixed default when the key is absent.
 */
package com.meltarix.portal.android.mail.mailsync.datasource;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Fetches values from preferences.
 */
public class SyncPreferences {

    /**
     * File name holding all three keys below.
     */
    public static final String MAIL_SYNC_DEBUG_PREFS = "debug.targeting";

    public static final String PREF_MAIL_SYNC_DEBUG_PAGE_SIZE = "mail_sync_debug_page_size";

    public static final String PREF_MAIL_SYNC_DEBUG_MAX_SYNC_POINT = "mail_sync_debug_max_sync_point";

    public static final String PREF_MAIL_SYNC_DEBUG_ENABLED = "mail_sync_debug_override";

    private final SharedPreferences mailSyncDebugPrefs;

    public SyncPreferences(Context context) {
        mailSyncDebugPrefs = context.getSharedPreferences(MAIL_SYNC_DEBUG_PREFS, Context.MODE_PRIVATE);
    }

    public int getDebugPageSize() {
        // Defaults to 25 when no page size is stored.
        return mailSyncDebugPrefs.getInt(PREF_MAIL_SYNC_DEBUG_PAGE_SIZE, 25);
    }

    public int getDebugSyncPoint() {
        // Defaults to 100 when no sync point is stored.
        return mailSyncDebugPrefs.getInt(PREF_MAIL_SYNC_DEBUG_MAX_SYNC_POINT, 100);
    }

    /**
     * Off unless stored as true. The other getters do not consult this flag.
     */
    public boolean isDebugOverrideEnabled() {
        return mailSyncDebugPrefs.getBoolean(PREF_MAIL_SYNC_DEBUG_ENABLED, false);
    }

}
