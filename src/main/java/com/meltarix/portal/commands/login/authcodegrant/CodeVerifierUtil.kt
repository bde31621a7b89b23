/*
 * Produces PKCE values: a random verifier and its SHA-256 challenge, both encoded as URL-safe
 * Base64. The handler calls generateCodeVerifier and then passes the result to
 * deriveCodeChallenge.
 */
package com.meltarix.portal.commands.login.authcodegrant

import android.util.Base64

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

/**
 * These flags select '-' and '_' instead of '+' and '/', drop the '=' padding and omit line
 * breaks, so the output can go straight into a URL query.
 */
private const val PKCE_BASE64_ENCODE_SETTINGS = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP

class CodeVerifierUtil {

    fun generateCodeVerifier(): String {
        val secureRandom = SecureRandom()
        // 64 random bytes are 512 bits, which is 85.33 six-bit groups. That rounds up to an
        // 86-character string once the padding is dropped.
        val codeVerifier = ByteArray(64)
        secureRandom.nextBytes(codeVerifier)
        return Base64.encodeToString(codeVerifier, PKCE_BASE64_ENCODE_SETTINGS)
    }

    @Throws(NoSuchAlgorithmException::class, UnsupportedEncodingException::class)
    fun deriveCodeChallenge(codeVerifier: String): String {
        try {
            val messageDigest: MessageDigest = MessageDigest.getInstance("SHA-256")
            // Every character of the Base64 alphabet maps to one ISO-8859-1 byte, the same as its
            // ASCII code.
            val bytes: ByteArray = codeVerifier.toByteArray(Charset.forName("ISO_8859_1"))
            messageDigest.update(bytes)
            val digest: ByteArray = messageDigest.digest()
            return Base64.encodeToString(digest, PKCE_BASE64_ENCODE_SETTINGS)
        } catch (e: NoSuchAlgorithmException) {
            throw UnsupportedOperationException("SHA 256 not supported cant derive codechallenge")
        } catch (e: UnsupportedEncodingException) {
            throw IllegalStateException("ISO-8859-1 encoding not supported", e)
        }
    }
}
