/*
 * Stores one HTTP ETag per key id in a private SharedPreferences file. The key is the decimal
 * string of the id, and the value is what the next request for that key sends back to the server.
 * Reads return null when nothing has been stored for the id.
 */
package com.meltarix.android.pgp.trinity.rest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class KeySyncETagManager {
    private static final String PREF_NAME = "com.meltarix.android.pgp.trinity.etag";

    private KeySyncETagManager() {
        /* nothing to do. */
    }

    public static String getETag(final Context context, final long keyId) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getString(String.valueOf(keyId), null);
    }

    @SuppressLint("CommitPrefEdits")
    public static void writeETag(final Context context, final long keyId, final String eTag) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // commit() writes synchronously, so the ETag is stored before this method returns; its
        // boolean success result is discarded.
        prefs.edit().putString(String.valueOf(keyId), eTag).commit();
    }
}
