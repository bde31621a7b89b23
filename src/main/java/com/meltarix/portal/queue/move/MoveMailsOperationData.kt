/*
 * Holds what a queued move needs: the source and destination folder ids, the account id and the
 * mails' UIDs.
 */
package com.meltarix.portal.queue.move

import com.meltarix.portal.queue.MailOperationData

data class MoveMailsOperationData(
    override val sourceFolderId: Long,
    override val destinationFolderId: Long,
    val accountId: Long,
    val mailUids: List<String>,
) : MailOperationData
