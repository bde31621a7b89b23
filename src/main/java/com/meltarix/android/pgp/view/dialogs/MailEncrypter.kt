/*
 * Encrypts a stored MIME message to the sender's and receivers' public keys and signs it with the
 * sender's key. Keys come from the account's KeyManager, and CryptoManager does the encryption.
 * Exceptions are caught and become an EncryptUriResult with no uri and a numeric code.
 */
package com.meltarix.android.pgp.view.dialogs

import android.content.Context

import com.meltarix.android.pgp.controller.crypto.CryptoManager
import com.meltarix.android.pgp.controller.key.KeyManager
import com.meltarix.android.pgp.exception.PrettyGoodException
import com.meltarix.android.pgp.model.EncryptUriResult

import java.io.IOException

import org.bouncycastle.openpgp.PGPPublicKey
import org.bouncycastle.openpgp.PGPSecretKey

import timber.log.Timber

class MailEncrypter(private val context: Context) {

    @Throws(IOException::class, PrettyGoodException::class)
    private fun getPgpPublicKey(keyManager: KeyManager, email: String?): PGPPublicKey? {
        return keyManager.getValidPublicKeyForEncryption(context, email)
    }

    fun encrypt(
        accountId: Long,
        receivers: List<String>,
        senderEmail: String?,
        mimeMessagePath: String?,
        privateKeyPassword: String
    ): EncryptUriResult? {
        var result: EncryptUriResult? = null
        val cryptoManager = CryptoManager()
        val keyManager = KeyManager.fromAccountId(accountId)
        // With an empty receiver list, no key lookup happens and the method returns null.
        if (receivers.isNotEmpty()) {
            try {
                val pgpPublicKeys: MutableSet<PGPPublicKey> = HashSet()
                // If fromAccountId yields null, this !! throws a NullPointerException, which the
                // generic catch turns into code 2.
                val senderPublicKey: PGPPublicKey? = getPgpPublicKey(keyManager!!, senderEmail)
                // A sender or receiver without a valid key is skipped silently, so the set may be
                // smaller than the list, or even empty, and is still passed on.
                if (senderPublicKey != null) {
                    pgpPublicKeys.add(senderPublicKey)
                }

                for (r in receivers) {
                    val receiverKey: PGPPublicKey? = getPgpPublicKey(keyManager, r)
                    if (receiverKey != null) {
                        pgpPublicKeys.add(receiverKey)
                    }
                }

                // May be null; it is passed to CryptoManager unchanged.
                val signingKey: PGPSecretKey? = keyManager.getValidSigningKey(context, senderEmail)

                // A null mimeMessagePath throws here and also ends in code 2.
                result = cryptoManager.encrypt(context, mimeMessagePath!!, pgpPublicKeys, signingKey, privateKeyPassword.toCharArray(), keyManager)
            } catch (e: PrettyGoodException) {
                Timber.e(e, "encrypting failed - wrong private key password")
                // failed result carries no uri, only the error code
                result = EncryptUriResult(null, 8)
            } catch (e: IOException) {
                Timber.e(e, "encrypting failed - no public key found")
                result = EncryptUriResult(null, 10)
            } catch (e: Exception) {
                Timber.e(e, "encrypting failed - error")
                result = EncryptUriResult(null, 2)
            }

        }
        return result
    }
}
