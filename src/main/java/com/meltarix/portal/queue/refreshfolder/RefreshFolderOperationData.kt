/*
 * Holds the folder id, virtual flag and account id that the refresh operation reads.
 */
package com.meltarix.portal.queue.refreshfolder

import com.meltarix.portal.android.mail.operationqueue.OperationPriority
import com.meltarix.portal.queue.MailOperationData

data class RefreshFolderOperationData(
    override val sourceFolderId: Long,
    val isVirtual: Boolean,
    val accountId: Long
) :
    MailOperationData {

    /**
     * Sets the priority to LAST; the move and flag data do not override the priority.
     */
    override val priority: OperationPriority = OperationPriority.LAST
}
