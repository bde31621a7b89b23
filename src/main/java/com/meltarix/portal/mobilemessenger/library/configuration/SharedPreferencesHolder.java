/*
 * Opens the app's private preference file, wraps it in a CryptoPreferences built from the given
 * CryptoHelper, and runs a version check on the wrapper before returning it, on every call.
 */
package com.meltarix.portal.mobilemessenger.library.configuration;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltarix.portal.mobilemessenger.crypto.CryptoHelper;
import com.meltarix.portal.mobilemessenger.gateway.crypto.CryptoPreferences;
import com.meltarix.portal.mobilemessenger.library.utils.LogUtils;

public final class SharedPreferencesHolder {
    public static final String SHARED_PREF_NAME = "free_messenger";

    public static final int SHARED_PREF_VERSION = 1;
    public static final String KEY_VERSION = "VERSION";

    private SharedPreferencesHolder() {

    }

    public static SharedPreferences getSharedPreferences(Context context, CryptoHelper encryptionHelper) {
        SharedPreferences prefsDecorated;
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        prefsDecorated = new CryptoPreferences(encryptionHelper, prefs);
        runMigrationsIfNecessary(prefsDecorated);

        return prefsDecorated;
    }

    private static void runMigrationsIfNecessary(SharedPreferences preferences) {
        // A missing key defaults to the current version, so a file without a stamp is left
        // untouched and stays unstamped.
        int sharedPrefsVersion = preferences.getInt(KEY_VERSION, SHARED_PREF_VERSION);
        if (SHARED_PREF_VERSION != sharedPrefsVersion) {
            SharedPreferences.Editor editor = preferences.edit();
            if (sharedPrefsVersion < SHARED_PREF_VERSION) {
                // no migration required. Reset the preferences.
                LogUtils.i("Prefs", "Clearing all preferences settings!"
                        + " Upgrade from " + sharedPrefsVersion + " to " + SHARED_PREF_VERSION);
                // Android applies clear() before any puts in the same editor, so the version
                // written below survives the wipe; for example a stored 0 is cleared and restamped
                // as 1.
                editor.clear();
            } else {
                // A newer stamp, for example 2 against 1, is only logged; its settings are kept
                // but the stamp is rewritten to 1 below.
                LogUtils.d("Prefs", "Version " + sharedPrefsVersion
                        + " vs. " + SHARED_PREF_VERSION);
            }
            editor.putInt(KEY_VERSION, SHARED_PREF_VERSION);
            editor.apply();
        }
    }

}
