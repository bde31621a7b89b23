/*
 * Reads sync debug overrides from the private "debug.targeting" SharedPreferences file.
 */
package com.meltarix.portal.core.restmail.sync;

import android.content.Context;
import android.content.SharedPreferences;

public class SyncPreferences {

    private final SharedPreferences mailSyncDebugPrefs;

    SyncPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app.
        mailSyncDebugPrefs = context.getSharedPreferences("debug.targeting", Context.MODE_PRIVATE);
    }

    /**
     * Every getter reads the stored value at call time, so a change applies on the next call.
     */
    boolean isDebugOverrideEnabled() {
        return mailSyncDebugPrefs.getBoolean("mail_sync_debug_override", false);
    }

    int getDebugPageSize() {
        // Returns 10 when the key was never written.
        return mailSyncDebugPrefs.getInt("mail_sync_debug_page_size", 10);
    }

    int getDebugSyncPoint() {
        // Returns 500 when the key is absent.
        return mailSyncDebugPrefs.getInt("mail_sync_debug_max_sync_point", 500);
    }
}
