/*
 * Provides one AES-256 key, stored Base64-encoded in SharedPreferences and cached in memory.
 * getKey returns the cached key, else loads the stored one, else generates and saves a new one.
 * Saving writes the key plus a marker entry and is refused whenever getNumberOfSavedKeys already
 * counts anything. deleteKey removes the key entry and every marker so that a new key can be
 * created.
 */
package com.meltarix.portal.android.lib.authenticator.keymanager;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;
import android.util.Base64;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

@Deprecated
public class EncryptionKeyManager implements KeyManager {

    /**
     * Preference name of the encoded key; entries named with this prefix plus an underscore are
     * markers that also count as saved keys.
     */
    private static final String PREFERENCE_AES_KEY = "key";

    private static final int OUTPUT_KEY_LENGTH = 256;

    private final SharedPreferences preferences;

    /**
     * Filled by the first successful getKey; read and written only under the lock on this.
     */
    private SecretKey cachedKey;

    public EncryptionKeyManager(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public SecretKey getKey() throws KeySaveFailedException {
        synchronized (this) {
            // synchronized should prevent, that multiple keys are generated.
            try {
                if (this.cachedKey == null) {
                    this.cachedKey = loadSecretKey(PREFERENCE_AES_KEY);

                    // A key is generated only when nothing is stored, and it is cached only after
                    // the save succeeds; if saving throws, cachedKey stays null and the next call
                    // tries again.
                    if (this.cachedKey == null) {
                        SecretKey newKey = generateKey();
                        saveSecretKey(newKey, PREFERENCE_AES_KEY);
                        this.cachedKey = newKey;
                    }
                }
            } catch (NoSuchAlgorithmException e) {
                // Algorithm and provider failures are logged and returned as a null key rather
                // than thrown, so callers must handle null.
                Timber.w(e, "NoSuchAlgorithmException when trying to get Key");
                return null;
            } catch (NoSuchProviderException e) {
                Timber.e(e, "NoSuchProviderException");
                return null;
            }

            return this.cachedKey;
        }
    }

    /**
     * Generate a new encryption key.
     *
     * @return The generated key.
     * @throws NoSuchAlgorithmException If {@link KeyGenerator} does not have a provider for "AES".
     */
    private SecretKey generateKey() throws NoSuchAlgorithmException, NoSuchProviderException {
        final SecureRandom random = new SecureRandom();

        final KeyGenerator generator = KeyGenerator.getInstance("AES");
        // Requests a 256-bit key drawn from a freshly created SecureRandom.
        generator.init(OUTPUT_KEY_LENGTH, random);

        return generator.generateKey();
    }

    private void saveSecretKey(SecretKey newKey, String preferenceKey)
            throws KeySaveFailedException {
        final String keyAsString = Base64.encodeToString(newKey.getEncoded(), Base64.DEFAULT);
        // Any nonzero count, from the key entry or a leftover marker, aborts before the editor is
        // touched, so a stored key is never replaced.
        if (getNumberOfSavedKeys() > 0) {
            // To prevent from saving a key twice. Only one key should be stored in the shared
            // preferences.
            throw new KeySaveFailedException(
                    "There is already another key saved. Don't overwrite.");
        }

        final Editor editor = preferences.edit();
        editor.putString(preferenceKey, keyAsString);
        // The marker keeps getNumberOfSavedKeys above zero even if the key entry alone is removed
        // later, which blocks a second save.
        editor.putString(preferenceKey + "_" + newKey.toString(), "has been saved");
        // commit writes synchronously and returns false on failure; throwing here keeps getKey
        // from caching a key that was never stored.
        if (!editor.commit()) {
            throw new KeySaveFailedException("Failed to save the newly generated key");
        }
    }

    private SecretKey loadSecretKey(String preferenceKey) {
        // A missing value and an empty value both mean that no key is stored.
        final String serializedKey = preferences.getString(preferenceKey, "");

        if (TextUtils.isEmpty(serializedKey)) {
            // No key saved
            return null;
        }

        final byte[] encodedKey = Base64.decode(serializedKey, Base64.DEFAULT);
        return new SecretKeySpec(encodedKey, 0, encodedKey.length, "AES");
    }

    public int getNumberOfSavedKeys() {
        // For example, after one successful save there is the key entry plus one marker, so this
        // returns 2.
        int count = loadSecretKey(PREFERENCE_AES_KEY) == null ? 0 : 1;

        for (String key : preferences.getAll().keySet()) {
            if (key.startsWith(PREFERENCE_AES_KEY + "_")) {
                count++;
            }
        }

        return count;
    }

    /**
     * Delete all saved keys.
     */
    public void deleteKey() {
        Editor editor = preferences.edit();

        editor.remove(PREFERENCE_AES_KEY);

        for (String key : preferences.getAll().keySet()) {
            // Markers must go too, since any one left behind keeps the count positive and makes
            // the next save fail.
            if (key.startsWith(PREFERENCE_AES_KEY + "_")) {
                editor.remove(key);
            }
        }

        editor.commit();
    }


    /**
     * Thrown when a key is already stored or the commit of a new key fails.
     */
    public static class KeySaveFailedException extends Exception {

        public KeySaveFailedException(String formatStr) {
            super(formatStr);
        }

        public KeySaveFailedException(String message, Throwable cause) {
            super(message, cause);
        }

        public KeySaveFailedException(Throwable cause) {
            super(cause);
        }

        public KeySaveFailedException() {
            super();
        }
    }
}
