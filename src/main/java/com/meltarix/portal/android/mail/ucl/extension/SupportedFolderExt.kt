/*
 * Limits UCL to the IMAP Inbox and the General smart folder; `isFolderSupportedByUCL` returns
 * false for every other folder type.
 */
package com.meltarix.portal.android.mail.ucl.extension

import com.meltarix.portal.android.mail.types.FolderType

private val supportedFolders = setOf(
    FolderType.ImapFolder.Inbox,
    FolderType.SmartFolder.General
)

fun FolderType.isFolderSupportedByUCL() = supportedFolders.contains(this)
