/*
 * Keeps the push registration id together with the app version it was registered under and a flag
 * for whether it was sent to the server, all under keys prefixed "PUSH.". getRegistrationId hides
 * a stored id whenever that version differs from the current app version, so after an update
 * callers see "" and register again. setRegistrationId must therefore receive the current version
 * for the id to be returned.
 */
package com.meltarix.portal.mobilemessenger.library.configuration;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import javax.inject.Inject;

/**
 * Holder of push registration ID and last registered app version.
 */
public class PushRegistrationInfoHolder {

    /**
     * Shared prefix that keeps these keys apart from other keys in the same store.
     */
    private static final String KEY_PREFIX_PUSH = "PUSH.";

    public static final String KEY_REG_ID = KEY_PREFIX_PUSH + "REGISTRATION_ID";

    public static final String KEY_REG_ID_APP_VERSION = KEY_PREFIX_PUSH + "REGISTRATION_ID_APP_VERSION";

    public static final String KEY_SENT_TO_SERVER = KEY_PREFIX_PUSH + "SENT_TO_SERVER";

    private final SharedPreferences prefs;

    private final MessengerConfig messengerConfig;

    @Inject
    public PushRegistrationInfoHolder(final SharedPreferences prefs, final MessengerConfig messengerConfig) {
        this.prefs = prefs;
        this.messengerConfig = messengerConfig;
    }

    public String getRegistrationId() {
        final String registrationId = this.prefs.getString(KEY_REG_ID, "");

        if (registrationId.isEmpty()) {
            return "";
        } else {
            // check if app's version was changed
            final int registeredVersion = getRegisteredVersion();
            final int currentVersion = messengerConfig.getAppVersion();
            if (registeredVersion != currentVersion) {
                // Example: id saved with version 41, app now at 42, so "" is returned although the
                // id is still stored.
                return "";
            }
            return registrationId;
        }
    }

    public int getRegisteredVersion() {
        // 0 when nothing was stored.
        return this.prefs.getInt(KEY_REG_ID_APP_VERSION, 0);
    }

    public void setRegistrationId(final String regId, final int appVersion) {
        this.prefs.edit()
                .putString(KEY_REG_ID, regId)
                .putInt(KEY_REG_ID_APP_VERSION, appVersion)
                .apply();
    }

    public void clearRegistrationId() {
        // Writes "" and 0 instead of removing the keys; getRegistrationId returns "" either way.
        this.prefs.edit().putString(KEY_REG_ID, "").putInt(KEY_REG_ID_APP_VERSION, 0).apply();
    }

    public void setKeySentToServer(final boolean sent) {
        this.prefs.edit().putBoolean(KEY_SENT_TO_SERVER, sent).apply();
    }

    public boolean getKeySentToServer() {
        return this.prefs.getBoolean(KEY_SENT_TO_SERVER, false);
    }

    @SuppressLint("ApplySharedPref")
    public void clearData() {
        // Removes all three keys in one synchronous commit, unlike clearRegistrationId, which
        // keeps the keys with empty values.
        this.prefs.edit()
                .remove(KEY_SENT_TO_SERVER)
                .remove(KEY_REG_ID)
                .remove(KEY_REG_ID_APP_VERSION)
                .commit();
    }
}
