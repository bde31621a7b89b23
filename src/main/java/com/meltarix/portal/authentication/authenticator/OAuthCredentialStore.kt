/*
 * Supplies the OAuth client credential JSON to the authenticator library. It reads a raw resource,
 * Base64-decodes it and decrypts it with AES in counter mode using the key and IV held in the
 * companion object. Any failure is logged and ends as an empty result.
 */
package com.meltarix.portal.authentication.authenticator

import android.content.res.Resources
import android.util.Base64
import com.meltarix.portal.android.lib.authenticator.oauth2client.CredentialStore
import com.meltarix.portal.android.mail.authentication.R
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.text.Charsets
import org.apache.commons.io.IOUtils
import timber.log.Timber

internal class OAuthCredentialStore : CredentialStore {
    /**
     * Takes Base64 text and returns UTF-8 plaintext; counter mode needs no padding, so the output
     * has as many bytes as the decoded input.
     */
    private fun decrypt(cipherText: String): String {
        val encodedKey: String? = KEY
        val key: ByteArray = Base64.decode(encodedKey, Base64.DEFAULT)
        val secretKey = SecretKeySpec(key, KEY_TYPE)

        val iv: ByteArray = Base64.decode(IV, Base64.DEFAULT)
        val ivParameterSpec: IvParameterSpec? = IvParameterSpec(iv)

        val aesCipher = Cipher.getInstance(ENCRYPTION_METHOD)
        aesCipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec)

        val cipherByteArray: ByteArray = aesCipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT))
        return String(cipherByteArray, Charsets.UTF_8)
    }

    override fun provideCredentialJson(resources: Resources): String {
        return try {
            resources.openRawResource(R.raw.oauth2)
                .use {
                    decrypt(IOUtils.toString(it))
                }
        } catch (e: Exception) {
            // Callers get an empty string instead of an exception, so they must handle missing
            // credentials.
            Timber.e(e, "something bad happened while getting the credentials")
            ""
        }
    }

    companion object {
        private const val KEY = "PEIO2FAv2fsL2WddUIKa4w=="
        private const val IV = "S8q2IPP+9aYHumsZkoacYg=="
        private const val KEY_TYPE = "AES"
        /**
         * Must match the mode the resource was encrypted with.
         */
        private const val ENCRYPTION_METHOD = "AES/CTR/NoPadding"
    }
}
