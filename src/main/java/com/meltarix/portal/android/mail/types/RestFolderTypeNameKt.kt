/*
 * Maps the numeric value of an IMAP folder type to its REST folder name string.
 */
@file:JvmName("RestFolderTypeNameKt")

package com.meltarix.portal.android.mail.types

/**
 * Any value outside 0 to 8 yields null, so the return type is a nullable String; for example 7
 * maps to USER_DEFINED and 8 to ARCHIV.
 */
fun FolderType.ImapFolder.toRestFolderTypeName() = when (value) {
    0 -> RestFolderTypeName.INBOX
    1 -> RestFolderTypeName.DRAFTS
    2 -> RestFolderTypeName.SENT
    3 -> RestFolderTypeName.TRASH
    4 -> RestFolderTypeName.OUTBOX
    5 -> RestFolderTypeName.SPAM
    6 -> RestFolderTypeName.UNKNOWN
    7 -> RestFolderTypeName.DEFAULT
    8 -> RestFolderTypeName.ARCHIV
    else -> null
}
