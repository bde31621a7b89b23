/*
 * Keeps the same "MessengerPrefs" file and "MessengerEnabled" key, so it reads and writes the same
 * flag. Its Context comes from member injection in the constructor, not from a static lookup on
 * each call.
 */
package com.meltarix.portal.k9ui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltarix.portal.injection.ComponentProvider;

import javax.inject.Inject;

public class MessengerEnabler {

    private static final String MESSENGER_PREFS = "MessengerPrefs";
    private static final String MESSENGER_ENABLED = "MessengerEnabled";

    @Inject
    protected Context context;

    /**
     * Injection has to finish here, before either method runs, because both of them dereference
     * context.
     */
    public MessengerEnabler() {
        ComponentProvider.getApplicationComponent().inject(this);
    }

    public boolean isMessengerEnabled() {
        return context
                .getSharedPreferences(MESSENGER_PREFS, Context.MODE_PRIVATE)
                .getBoolean(MESSENGER_ENABLED, false);
    }

    public void enableMessenger() {
        SharedPreferences messengerPrefs = context
                .getSharedPreferences(MESSENGER_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = messengerPrefs.edit();
        editor.putBoolean(MESSENGER_ENABLED, true);
        editor.apply();
    }
}
