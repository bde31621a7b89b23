/*
 * Keeps the text after a uid's last slash: "a/b/42" gives "42".
 */
package com.meltarix.portal.android.mail.tracking.util

object MailDataTrackingUtil {
    fun createMailId(uid: String): String {
        return uid.substringAfterLast("/")
    }
}
