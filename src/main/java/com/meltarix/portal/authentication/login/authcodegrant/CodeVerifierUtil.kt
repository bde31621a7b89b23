/*
 * Creates PKCE values: a random code verifier and its SHA-256 code challenge, both as unpadded,
 * URL-safe Base64 on one line.
 */
package com.meltarix.portal.authentication.login.authcodegrant

import android.util.Base64

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

class CodeVerifierUtil {

    /**
     * The 64 random bytes encode to 86 characters: 21 full 3-byte groups give 84 characters, and
     * the one leftover byte gives 2 more.
     */
    fun generateCodeVerifier(): String {
        val codeVerifier = ByteArray(64)
        SecureRandom().nextBytes(codeVerifier)
        return Base64.encodeToString(codeVerifier, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
    }

    @Throws(NoSuchAlgorithmException::class, UnsupportedEncodingException::class)
    fun deriveCodeChallenge(codeVerifier: String): String {
        try {
            val digest = MessageDigest.getInstance("SHA-256")
            // The verifier is Base64 text, so each character maps to exactly one ISO-8859-1 byte.
            // The 32-byte digest encodes to 43 characters: 10 full groups give 40, and the 2
            // leftover bytes give 3.
            val charset = Charset.forName("ISO_8859_1")
            digest.update(codeVerifier.toByteArray(charset))
            return Base64.encodeToString(digest.digest(), Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
        } catch (ignore: NoSuchAlgorithmException) {
            throw IllegalArgumentException("SHA 256 not supported cant derive codechallenge")
        } catch (e: UnsupportedEncodingException) {
            throw IllegalStateException("ISO-8859-1 encoding not supported", e)
        }
    }
}
