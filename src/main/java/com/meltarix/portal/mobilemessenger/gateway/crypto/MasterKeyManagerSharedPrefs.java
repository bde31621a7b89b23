/*
 * Stores the master key as a Base64 string without line breaks under one preference key. loadKey
 * decodes that string, or calls the base class's generateNewKey when nothing is stored. saveKey
 * writes the key back synchronously with commit.
 */
package com.meltarix.portal.mobilemessenger.gateway.crypto;

import android.content.SharedPreferences;
import android.util.Base64;

import com.meltarix.portal.mobilemessenger.crypto.ECDHCryptoLib;
import com.meltarix.portal.mobilemessenger.crypto.MasterKeyManager;

/**
 * Keeps the master key in the given (raw) shared preferences; the first load creates and stores a
 * new random key.
 */
public class MasterKeyManagerSharedPrefs extends MasterKeyManager {

    static final String KEY_MASTER_KEY = "MASTER_KEY";

    private final SharedPreferences sharedPreferences;

    public MasterKeyManagerSharedPrefs(SharedPreferences sharedPreferences, ECDHCryptoLib ecdhCryptoLib) {
        super(ecdhCryptoLib);
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public byte[] loadKey() {
        String stored = sharedPreferences.getString(KEY_MASTER_KEY, null);
        // Both directions use NO_WRAP, so a saved key decodes back to the same bytes.
        return stored == null ? generateNewKey() : Base64.decode(stored, Base64.NO_WRAP);
    }

    @Override
    public void saveKey(byte[] key) {
        sharedPreferences.edit().putString(KEY_MASTER_KEY, Base64.encodeToString(key, Base64.NO_WRAP)).commit();
    }
}
