/*
 * Keeps one AES key for the app in the Android KeyStore under a fixed alias and hands it out
 * through the KeyManager methods. The store is created lazily and is only loaded by
 * getNumberOfSavedKeys or setKey, so getKey calls the count first. getKey returns the stored key,
 * generates one when none exists, and turns the listed checked keystore errors into null. setKey
 * imports an outside key, such as the one KeyManagerProvider migrates, with the same CBC/PKCS7
 * settings used for generated keys.
 */
package com.meltarix.portal.android.lib.authenticator.keymanager

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.security.keystore.KeyProtection
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableEntryException
import java.security.cert.CertificateException
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import timber.log.Timber

/**
 * The key manager storing the encryption key in the Android KeyStore.
 */
class KeystoreKeyManager : KeyManager {

    companion object {
        private const val OUTPUT_KEY_LENGTH = 256
        private const val APP_KEY_ALIAS = "mail_key_alias"
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
    }

    /**
     * Only obtains the provider's store; it holds no entries until load(null) runs, which
     * getNumberOfSavedKeys and setKey do before each use.
     */
    private val keyStore: KeyStore by lazy {
        KeyStore.getInstance(
            ANDROID_KEY_STORE
        )
    }

    @Synchronized
    @Throws(NoSuchAlgorithmException::class, NoSuchProviderException::class, InvalidAlgorithmParameterException::class)
    private fun generateKey(): SecretKey {
        val keyGenerator = KeyGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_AES,
            ANDROID_KEY_STORE
        )
        // The key is created inside the AndroidKeyStore provider and saved under APP_KEY_ALIAS, so
        // the next getKey finds it through containsAlias instead of generating again; with
        // randomized encryption off, callers may supply their own IV.
        keyGenerator.init(
            KeyGenParameterSpec
                .Builder(
                    APP_KEY_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                .setKeySize(OUTPUT_KEY_LENGTH).setRandomizedEncryptionRequired(false)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .build()
        )
        return keyGenerator.generateKey()
    }

    @Synchronized
    override fun getKey(): SecretKey? {
        return try {
            // A result of -1 from a failed count is treated as an error, not as an empty store. The
            // count has just loaded the keyStore, so it is ready for the alias lookup below.
            if (getNumberOfSavedKeys() < 0) return null
            // Load the key from the keyStore if one is stored under this alias; other entries in
            // the store are ignored. A non-secret entry under the alias would make this cast throw.
            if (keyStore.containsAlias(APP_KEY_ALIAS)) {
                // AndroidKeyStore entries are read without a password, so no protection parameter
                // is passed.
                val protectionParameter = null
                return (keyStore.getEntry(APP_KEY_ALIAS, protectionParameter) as KeyStore.SecretKeyEntry)
                    .secretKey
            }

            // No key exists under the alias, we'll have to generate it now
            generateKey()
        } catch (exception: Exception) {
            // Only these checked errors become null for the caller; any other exception propagates
            // out of getKey.
            when (exception) {
                is CertificateException,
                is IOException,
                is NoSuchAlgorithmException,
                is KeyStoreException,
                is UnrecoverableEntryException,
                is NoSuchProviderException,
                is InvalidAlgorithmParameterException -> {
                    Timber.e(exception.message, "Unrecoverable exception when getting key from KeyStore")
                    return null
                }
                else -> throw exception
            }
        }
    }

    /**
     * Counts every entry visible in the store, not only APP_KEY_ALIAS, and is not synchronized
     * itself. It returns -1 on the listed errors, so 0 means a loaded but empty store.
     */
    override fun getNumberOfSavedKeys(): Int {
        return try {
            keyStore.load(null)
            return keyStore.size()
        } catch (exception: Exception) {
            when (exception) {
                is KeyStoreException,
                is CertificateException,
                is IOException,
                is NoSuchAlgorithmException -> {
                    Timber.e(
                        exception.message,
                        "Error fetching the number of keys in keystore..."
                    )
                    return -1
                }
                else -> throw exception
            }
        }
    }

    @Synchronized
    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    fun setKey(key: SecretKey) {
        try {
            keyStore.load(null)

            val secretKeyEntry = KeyStore.SecretKeyEntry(key)
            // These settings match generateKey's CBC, PKCS7 and non-randomized choices, so an
            // imported key works with the same cipher setup as a generated one.
            val keyProtection = KeyProtection.Builder(
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setRandomizedEncryptionRequired(false)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .build()
            // setEntry replaces any key already stored under the alias.
            keyStore.setEntry(APP_KEY_ALIAS, secretKeyEntry, keyProtection)
        } catch (exception: Exception) {
            // These errors are only logged and setKey returns normally, so a caller learns whether
            // the import worked only by reading the key back, as KeyManagerProvider does.
            when (exception) {
                is KeyStoreException,
                is CertificateException,
                is NoSuchAlgorithmException,
                is IOException -> Timber.e(exception, "Error setting private key in the KeyStore")
                else -> throw exception
            }
        }
    }
}
