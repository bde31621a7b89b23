/*
 * Contract for obtaining the encryption key and counting stored keys.
 */
package com.meltarix.portal.android.lib.authenticator.keymanager;

import javax.crypto.SecretKey;

public interface KeyManager {
    SecretKey getKey() throws EncryptionKeyManager.KeySaveFailedException;

    int getNumberOfSavedKeys();
}
