/*
 * Reads wall-clock milliseconds since the epoch anew on every access.
 */
package com.meltarix.portal.android.mail.compose.helper

class TimeProvider {
    val currentTimeMillis: Long
        get() = System.currentTimeMillis()
}
