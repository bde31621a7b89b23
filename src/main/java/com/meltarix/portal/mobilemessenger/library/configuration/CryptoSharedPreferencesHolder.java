package com.meltarix.portal.mobilemessenger.library.configuration;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltarix.portal.mobilemessenger.crypto.CryptoHelper;
import com.meltarix.portal.mobilemessenger.gateway.crypto.CryptoPreferences;

/**
 * Provides the messenger {@link SharedPreferences}, either raw or wrapped in {@link CryptoPreferences}.
 */
public final class CryptoSharedPreferencesHolder {

    /**
     * Both accessors open this file name, so the raw and the wrapped views share one backing
     * store; renaming it orphans every value already saved.
     */
    public static final String SHARED_PREF_NAME = "free_messenger";

    private CryptoSharedPreferencesHolder() { }

    /**
     * Returns a raw {@link SharedPreferences}, which can be used by components that encrypt/decrypt themselves.
     */
    public static SharedPreferences getRawSharedPreferences(Context context) {
        return context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns a {@link CryptoPreferences} which wraps the raw {@link SharedPreferences} with the given {@link CryptoHelper}.
     */
    public static CryptoPreferences getSharedPreferences(Context context, CryptoHelper cryptoHelper) {
        // Each call builds a new wrapper over the same file; only the wrapper applies the crypto
        // helper.
        SharedPreferences sharedPrefs = CryptoSharedPreferencesHolder.getRawSharedPreferences(context);
        return new CryptoPreferences(cryptoHelper, sharedPrefs);
    }
}
