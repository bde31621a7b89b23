/*
 * Hashes the UTF-8 bytes of a string with SHA-1 and returns 40 uppercase hex characters.
 */
package com.meltarix.portal.android.mail.draftsync.helper

import java.security.MessageDigest

fun hashStringWithSHA1(input: String): String {
    val bytes = MessageDigest
        .getInstance("SHA-1")
        .digest(input.toByteArray())
    return bytes.joinToString("") {
        "%02X".format(it)
    }
}
