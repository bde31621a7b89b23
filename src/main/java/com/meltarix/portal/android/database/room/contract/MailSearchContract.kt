/*
 * Mail search columns, where rowid is SQLite's implicit row key and replyTo and textBody are
 * stored as reply and body.
 */
package com.meltarix.portal.android.database.room.contract

internal object MailSearchContract {
    const val rowId = "rowid"
    const val subject = "subject"
    const val from = "from"
    const val bcc = "bcc"
    const val to = "to"
    const val cc = "cc"
    const val preview = "preview"
    const val textBody = "body"
    const val hint = "hint"
    const val replyTo = "reply"
    const val sender = "sender"

    /**
     * Each name is wrapped in backticks because from is an SQL keyword; the list without hint is
     * otherwise identical.
     */
    const val allFields = "`$rowId`, `$subject`, `$sender`, `$from`, `$replyTo`, `$to`, `$cc`, `$bcc`, `$textBody`, `$preview`, `$hint`"
    const val allFieldsWithoutHint = "`$rowId`, `$subject`, `$sender`, `$from`, `$replyTo`, `$to`, `$cc`, `$bcc`, `$textBody`, `$preview`"
}
