package com.meltarix.portal.android.lib.authenticator;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.util.Map;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

/**
 * It manages an AES Key.
 * Generate a new key if none exists and save it
 * into a {@link SharedPreferences} object.
 */
class EncryptionKeyManager {

    private static final String PREFERENCE_AES_KEY = "key";
    // this value is used to generate the encryption key.
    private static final int OUTPUT_KEY_LENGTH = 256;

    private final SharedPreferences preferences;
    /**
     * Filled lazily by getKey, which is synchronized so that two threads cannot each generate and
     * store a different key.
     */
    private SecretKey cachedKey;

    /**
     * Constructor.
     *
     * @param preferences The Shared Preferences Object. Cannot be null.
     */
    EncryptionKeyManager (SharedPreferences preferences){
        this.preferences = preferences;
    }

    /**
     * This method gets the key used for the credentials encryption.
     * If it is the first time => generate the key and store it.
     * If the key already exists => get it and cache it for later use.
     *
     * @return The key, or null if it could not be generated.
     */
    synchronized SecretKey getKey() throws KeySaveFailedException{
        // Order matters: try the stored key first and generate only when none is stored, so
        // existing encrypted data stays readable.
        try {
            if (cachedKey == null) {
                cachedKey = loadSecretKey(PREFERENCE_AES_KEY);
                if (cachedKey == null) {
                    final SecretKey freshKey = generateKey();
                    // Save before caching, so a failed save throws and no unsaved key ever sits in
                    // the cache.
                    saveSecretKey(freshKey, PREFERENCE_AES_KEY);
                    cachedKey = freshKey;
                }
            }
            return cachedKey;
        } catch (final NoSuchAlgorithmException nsae) {
            Timber.w(nsae, "NoSuchAlgorithmException when trying to get Key");
        } catch (final NoSuchProviderException nspe) {
            Timber.e(nspe, "NoSuchProviderException");
        }
        // Reached only when the AES algorithm or provider is unavailable; callers must handle a
        // null key.
        return null;
    }

    private SecretKey generateKey() throws NoSuchAlgorithmException, NoSuchProviderException {

        final SecureRandom sr = new SecureRandom();

        final KeyGenerator kgen = KeyGenerator.getInstance("AES");
        // 256-bit AES key drawn from a fresh SecureRandom.
        kgen.init(OUTPUT_KEY_LENGTH, sr);

        return kgen.generateKey();
    }

    @SuppressLint("ApplySharedPref")
    private void saveSecretKey(final SecretKey key, final String preferenceKey) throws KeySaveFailedException {
        final String base64SecretKey = toBase64(key);

        //here we want to avoid storing a new key if already exists
        if (getNumberOfKeysSaved() > 0) {
            throw new KeySaveFailedException("There is already another key saved. Don't overwrite.");
        }

        final SharedPreferences.Editor editor = preferences.edit();

        editor.putString(preferenceKey, base64SecretKey);
        // Marker entry under the prefix "key_", which getNumberOfKeysSaved counts; its suffix
        // comes from the key's toString, not its bytes.
        editor.putString(preferenceKey + "_" + key.toString(), "has been saved");

        // commit is synchronous, so the result tells whether both entries were written before the
        // key is used.
        if (!editor.commit()) {
            throw new KeySaveFailedException("Failed to save the newly generated key");
        }
    }


    private SecretKey loadSecretKey(final String preferenceKey) {
        // A missing entry and an empty string are both treated as no stored key.
        final String base64SecretKey = preferences.getString(preferenceKey, "");
        if (TextUtils.isEmpty(base64SecretKey)) {
            return null;
        }

        return fromBase64(base64SecretKey);
    }

    private String toBase64(final SecretKey key) {
        final byte rawKey[] = key.getEncoded();
        return Base64.encodeToString(rawKey, Base64.DEFAULT);
    }

    private SecretKey fromBase64(final String base64) {
        final byte[] raw = Base64.decode(base64, Base64.DEFAULT);
        return new SecretKeySpec(raw, 0, raw.length, "AES");
    }

    /**
     * This method returns the number of generated keys that have been stored.
     *
     * @return The number of the generated keys.
     */
    public int getNumberOfKeysSaved() {
        final Map<String, ?> allEntries = preferences.getAll();
        int count = 0;
        for (final String key : allEntries.keySet()) {
            // Only entries prefixed "key_" are counted; the key entry "key" itself does not match.
            if (key.startsWith(PREFERENCE_AES_KEY + "_")) {
                count++;
            }
        }
        return count;
    }

    /**
     * An exception thrown when saving the key fails.
     */
    public static class KeySaveFailedException extends Exception {

        KeySaveFailedException() {
            super();
        }

        KeySaveFailedException(final String msg) {
            super(msg);
        }

        KeySaveFailedException(final Throwable cause) {
            super(cause);
        }

        KeySaveFailedException(final String msg, final Throwable cause) {
            super(msg, cause);
        }
    }
}
