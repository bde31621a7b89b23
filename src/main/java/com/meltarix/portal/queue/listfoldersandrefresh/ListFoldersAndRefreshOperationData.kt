/*
 * Holds the account, source folder and IMAP folders for a queued operation that lists folders and
 * refreshes them, always at FIRST priority.
 */
package com.meltarix.portal.queue.listfoldersandrefresh

import com.meltarix.portal.android.mail.operationqueue.OperationPriority
import com.meltarix.portal.model.Folder
import com.meltarix.portal.queue.MailOperationData

data class ListFoldersAndRefreshOperationData(
    override val sourceFolderId: Long,
    val accountId: Long,
    val imapFolders: List<Folder.ImapFolder> = listOf()
) : MailOperationData {
    /**
     * Declared in the body rather than the constructor, so it is fixed and left out of equals,
     * hashCode, toString and copy.
     */
    override val priority: OperationPriority = OperationPriority.FIRST
}
