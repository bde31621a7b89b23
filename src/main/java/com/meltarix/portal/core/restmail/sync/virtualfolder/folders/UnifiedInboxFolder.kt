/*
 * Unified inbox virtual folder: it sends an empty condition to the server and locally matches
 * visible emails in Inbox or Unknown folders.
 */
package com.meltarix.portal.core.restmail.sync.virtualfolder.folders

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.model.MessageType
import com.meltarix.portal.network.requests.Condition

class UnifiedInboxFolder : VirtualFolder() {
    override val condition: Condition.Empty = Condition.Empty

    override fun sqliteWhereClause(accountId: Long): String {
        return "isHidden = 0 AND mailType = '${MessageType.EMAIL.text}' AND folderType IN (${FolderType.ImapFolder.Inbox.value},${FolderType.ImapFolder.Unknown.value})"
    }
}
