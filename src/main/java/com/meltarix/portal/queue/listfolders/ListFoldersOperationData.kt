/*
 * Holds the source folder and account id for a queued folder listing.
 */
package com.meltarix.portal.queue.listfolders

import com.meltarix.portal.android.mail.operationqueue.OperationPriority
import com.meltarix.portal.queue.MailOperationData

/**
 * Data operation used to trigger listFolders() on a queue.
 */
data class ListFoldersOperationData(override val sourceFolderId: Long,
                                    val accountId: Long) : MailOperationData {

    override val destinationFolderId: Long
        get() = super.destinationFolderId
    /**
     * Fixed to FIRST instead of the MailOperationData default that destinationFolderId uses.
     */
    override val priority: OperationPriority = OperationPriority.FIRST

}
