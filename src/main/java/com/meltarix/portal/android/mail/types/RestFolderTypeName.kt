/*
 * String names for folder types; UNKNOWN and DEFAULT hold text that differs from their constant
 * names.
 */
package com.meltarix.portal.android.mail.types

object RestFolderTypeName {

    const val INBOX = "INBOX"
    const val DRAFTS = "DRAFTS"
    const val SENT = "SENT"
    const val TRASH = "TRASH"
    const val OUTBOX = "OUTBOX"
    const val SPAM = "SPAM"
    const val UNKNOWN = "SPAM_UNKNOWN"
    const val ARCHIV = "ARCHIV"
    const val DEFAULT = "USER_DEFINED"
}
