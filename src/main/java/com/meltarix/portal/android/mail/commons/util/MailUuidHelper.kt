/*
 * Adds MAIL_UUID_PREFIX to a string unless it already starts with that prefix or the order-inbox
 * ad prefix, so a second call leaves it unchanged.
 */
package com.meltarix.portal.android.mail.commons.util

const val ORDER_INBOX_AD_ID_PREFIX = "ORDER_INBOX_AD_ID_PREFIX:"

const val MAIL_UUID_PREFIX = "../../Mail/"

fun String.withMailUuidPrefix(): String {
    return if (startsWith(MAIL_UUID_PREFIX) ||
        startsWith(ORDER_INBOX_AD_ID_PREFIX)
    ) {
        this
    } else {
        "$MAIL_UUID_PREFIX$this"
    }
}
