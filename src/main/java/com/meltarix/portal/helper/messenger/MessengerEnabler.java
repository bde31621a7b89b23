/*
 * Keeps one persisted flag saying whether the messenger is enabled, in a private SharedPreferences
 * file reached through the application context. The flag reads false until enableMessenger has
 * run; nothing here clears it.
 */
package com.meltarix.portal.helper.messenger;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltarix.portal.injection.ComponentProvider;

import javax.inject.Inject;

/**
 * Stores and reports whether the messenger has been enabled.
 */
public class MessengerEnabler {

    private static final String MESSENGER_PREFS = "MessengerPrefs";
    private static final String MESSENGER_ENABLED = "MessengerEnabled";

    @Inject
    protected Context context;

    /**
     * Sets the context at construction, so both methods work on an instance made with new and
     * never member-injected.
     */
    public MessengerEnabler() {
        context = ComponentProvider.getApplicationComponent().getApplicationContext();
    }

    public boolean isMessengerEnabled() {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(MESSENGER_PREFS, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(MESSENGER_ENABLED, false);
    }

    public void enableMessenger() {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(MESSENGER_PREFS, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(MESSENGER_ENABLED, true);
        // apply writes to disk asynchronously, but a read right after still sees true through the
        // in-memory preferences.
        editor.apply();
    }
}
