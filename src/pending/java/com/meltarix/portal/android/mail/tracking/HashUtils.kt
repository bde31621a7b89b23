package com.meltarix.portal.android.mail.tracking

import java.security.MessageDigest

/**
 * Takes a [String] instance and runs [algorithm] on the string.
 * Basically a wrapper to execute the code below as if it were
 * part of the String class itself.
 */
fun String.hash(algorithm: Algorithm): String {
    // The string is encoded with the platform default charset, and an unknown algorithm code
    // throws from getInstance.
    return MessageDigest.getInstance(algorithm.code).digest(toByteArray())
        .joinToString(separator = "", limit = -1, truncated = "") {
            // Each byte becomes two uppercase hex digits, zero padded, so a 32-byte digest yields
            // a 64-character string.
            String.format("%02X", it)
        }
}
