/*
 * Reads and sets one app-wide boolean flag in the private "MessengerPrefs" preferences file,
 * looking up the application context through the static component provider on every call. The flag
 * can only be switched on here, because this class has no method that writes false.
 */
package com.meltarix.portal.k9ui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltarix.portal.injection.ComponentProvider;

public class MessengerHelper {

    private static final String MESSENGER_PREFS = "MessengerPrefs";
    private static final String MESSENGER_ENABLED = "MessengerEnabled";

    private MessengerHelper() {
    }

    /**
     * Returns false when the key has never been written.
     */
    public static boolean isMessengerEnabled() {
        return ComponentProvider.getApplicationComponent().getApplicationContext()
                .getSharedPreferences(MESSENGER_PREFS, Context.MODE_PRIVATE)
                .getBoolean(MESSENGER_ENABLED, false);
    }

    public static void enableMessenger() {
        SharedPreferences messengerPrefs = ComponentProvider.getApplicationComponent().getApplicationContext()
                .getSharedPreferences(MESSENGER_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = messengerPrefs.edit();
        editor.putBoolean(MESSENGER_ENABLED, true);
        editor.apply();
    }
}
