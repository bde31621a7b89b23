/*
 * Returns wall-clock milliseconds through an instance rather than a static call.
 */
package com.meltarix.portal.android.mail.tracking2.helper

class TimeProvider {
    fun getCurrentTimeMillis(): Long {
        return System.currentTimeMillis()
    }
}
