/*
 * Reads and writes the Firebase push token in a private SharedPreferences file, using a Context
 * that the application component injects during construction.
 */
package com.meltarix.portal.push;

import android.content.Context;

import com.meltarix.portal.injection.ComponentProvider;

import javax.inject.Inject;

public class FirebasePushPreferences {

    private static final String FIREBASE_PUSH_TOKEN_KEY = "FireBasePushToken";

    
    private static final String FIREBASE_PUSH_PREFS = "FireBasePush";

    
    @Inject
    Context context;

    
    public FirebasePushPreferences() {
        ComponentProvider.getApplicationComponent().inject(this);
    }

    
    public String getPushToken() {
        // Returns an empty string, not null, when no token has been stored.
        return context.getSharedPreferences(FIREBASE_PUSH_PREFS, Context.MODE_PRIVATE).getString(FIREBASE_PUSH_TOKEN_KEY, "");
    }

    
    public void storePushToken(String pushToken) {
        // apply changes the in-memory values at once and writes to disk asynchronously, reporting
        // no write failure.
        context.getSharedPreferences(FIREBASE_PUSH_PREFS, Context.MODE_PRIVATE).edit()
                .putString(FIREBASE_PUSH_TOKEN_KEY, pushToken).apply();
    }
}
