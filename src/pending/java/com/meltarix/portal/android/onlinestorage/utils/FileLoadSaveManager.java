/*
 * Key names and accessors for values kept through the shared LoadSaveManager store, such as sort
 * order, display mode, PIN settings and the stored username and login token.
 */
package com.meltarix.portal.android.onlinestorage.utils;

import android.content.Context;

import com.meltarix.portal.android.lib.util.LoadSaveManager;

public class FileLoadSaveManager extends LoadSaveManager {
    public static final String PREFS_SORT_ORDER = "sortorder";
    public static final String PREFS_DISPLAY_MODE = "display_mode";
    public static final String PREFS_USERNAME = "username";
    @Deprecated
    private static final String PREFS_TOKEN = "token";
    public static final String PREFS_PIN = "pin";
    public static final String PREFS_ENABLE_PIN = "enablepinprotection";
    public static final String IS_LOCKED = "is_locked";

    public FileLoadSaveManager(Context context) {
        super(context);
    }

    @Deprecated
    public String getUsername() {
        // The stored username goes through CryptoUtils.decrypt before it is returned;
        // getEncryptedUsername below returns the stored string unchanged.
        return new CryptoUtils().decrypt(readString(PREFS_USERNAME));
    }

    @Deprecated
    public String getEncryptedUsername() {
        return readString(PREFS_USERNAME);
    }

    @Deprecated
    public String getLoginToken() {
        return readString(PREFS_TOKEN);
    }
}
