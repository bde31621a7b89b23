package com.meltarix.portal.android.lib.authenticator

import android.content.Context
import androidx.preference.PreferenceManager
import com.meltarix.portal.android.lib.authenticator.keymanager.EncryptionKeyManager
import com.meltarix.portal.android.lib.authenticator.keymanager.KeyManager
import com.meltarix.portal.android.lib.authenticator.keymanager.KeystoreKeyManager
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.SecretKey
import timber.log.Timber

/**
 * Keymanager Provider class takes the responsibility to return the correct KeyManager.
 *
 * The KeystoreKeyManager is returned, unless a key is still saved in the shared preferences. In that case
 * the key is migrated to the KeyStore and the EncryptionKeyManager is returned if the migration fails.
 *
 */
class KeyManagerProvider(
    private val context: Context
) {

    /**
     * Creates new managers on each call, so migration is retried on every call while a preference
     * key remains; the tracking callback fires each time.
     */
    fun getKeyManager(migrationTracking: EncryptionKeyMigrationTrackingCallback? = null): KeyManager {
        val keystoreKeyManager = KeystoreKeyManager()
        val preferenceKeyManager =
            EncryptionKeyManager(PreferenceManager.getDefaultSharedPreferences(context))

        /**
         * Check to see if the prefs key manager storage is empty
         */
        return if (preferenceKeyManager.getNumberOfSavedKeys() > 0) {
            // This means that encryption key was already generated > perform migration
            migrateFromPreferencesToKeystore(
                preferenceKeyManager,
                keystoreKeyManager,
                migrationTracking
            )
        } else {
            // This is just a fresh installation OR encryption migration has been completed successfully
            keystoreKeyManager
        }
    }

    /**
     * Function used to migrate keys from shared preferences to keystore holding system.
     *
     * Parameters:
     * @param prefsKeyManager currently used, to be migrated, EncryptionKeyManager for retrieving old key
     * @param keystoreKeyManager targeted by migration, KeystoreKeyManager to where the old key will be stored
     * @param migrationTracking optional callback notified about the migration success or failure
     */
    private fun migrateFromPreferencesToKeystore(
        prefsKeyManager: EncryptionKeyManager,
        keystoreKeyManager: KeystoreKeyManager,
        migrationTracking: EncryptionKeyMigrationTrackingCallback?
    ): KeyManager {
        // Any exception here, including the null assertions on the legacy key, falls through to
        // the failure path and keeps the preference manager in use.
        try {
            //Get the key from prefs and store it in the keystore
            prefsKeyManager.getKey()!!.let(keystoreKeyManager::setKey)

            // Verify that migration from prefsKeyManager was successful for the current key
            keystoreKeyManager.getKey()?.let { newKey ->
                prefsKeyManager.getKey()!!.let { oldKey ->
                    if (keystoreMigrationIsSuccessful(newKey, oldKey)) {
                        // Migration was done successfully > delete the old key and return the key from the keystore
                        prefsKeyManager.deleteKey()
                        // Send migration success mark
                        migrationTracking?.onMigrationSuccess()
                        // The legacy key is deleted only after the round trip check passes, so a
                        // failed check never loses the only copy of the key.
                        return keystoreKeyManager
                    }
                }
            }
        } catch (e: Exception) {
            // Logged and swallowed so callers always receive a usable key manager.
            Timber.e(e, "Migration of private key to the system's KeyStore has failed")
        }

        // Migration failed, it does not really matter which exception occurred before, here
        // we handle the scenario where migration failed and we don't know why
        // Send migration failure mark
        migrationTracking?.onMigrationFailure()
        // The legacy key stays in preferences, so the next getKeyManager call attempts the
        // migration again.
        return prefsKeyManager
    }

    /**
     * Returns true if migration was successful, false otherwise.
     *
     * We consider the migration as successful if decryption of the same cleartext
     * returns the same result when using old and new key.
     *
     * @param keystoreSecretKey key used to decrypt the result of encrypting the clear text to decrypt
     * @param legacySecretKey secret key used to encrypt the clear text to decrypt
     * @return true if migration was successful, false otherwise
     */
    private fun keystoreMigrationIsSuccessful(
        keystoreSecretKey: SecretKey,
        legacySecretKey: SecretKey
    ): Boolean {

        // The clear text to decrypt
        val clearText = "Plain Text 392#235#$^&%*#$%"

        // Any crypto failure, such as an unsupported transformation, a key rejected at init, or a
        // padding error on decrypt, counts as an unsuccessful migration.
        try {
            // The old key used for encryption - the cipher which was used when encrypting the data.
            val legacyCipher = Cipher.getInstance("AES/CBC/PKCS5Padding")

            // The new key used for encryption
            val keystoreCipher = Cipher.getInstance("AES/CBC/PKCS7Padding")

            // Ciphering a clearText
            legacyCipher.init(Cipher.ENCRYPT_MODE, legacySecretKey)
            // The encrypting doFinal is called on keystoreCipher, which has not been initialised
            // at this point.
            val cipheredTextUsingTheOldCipher =
                keystoreCipher.doFinal(clearText.toByteArray(StandardCharsets.UTF_8))

            // Decipher the result of the clearText encryption with the new cipher and verify that
            // the decryption result is the same as the cleartext.
            keystoreCipher.init(Cipher.DECRYPT_MODE, keystoreSecretKey)
            // With CBC and randomized encryption turned off, decrypting without an explicit IV
            // relies on the provider's default IV handling.
            val texteDecodedUsingTheNewCipher =
                keystoreCipher.doFinal(cipheredTextUsingTheOldCipher)

            // Success requires the decrypted bytes to match the original UTF-8 text exactly.
            return String(texteDecodedUsingTheNewCipher, StandardCharsets.UTF_8) == clearText
        } catch (e: Exception) {
            return false
        }
    }
}
