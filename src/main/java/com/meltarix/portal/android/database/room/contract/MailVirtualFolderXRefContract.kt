/*
 * Column and index names for the cross-reference table pairing mail ids with virtual folder ids.
 */
package com.meltarix.portal.android.database.room.contract

object MailVirtualFolderXRefContract {
    const val mailId = "mailId"
    const val virtualFolderId = "virtualFolderId"
    const val mailIdIndex = "mailId_idx"
    const val virtualFolderIdIndex = "virtualFolderId_idx"
}
