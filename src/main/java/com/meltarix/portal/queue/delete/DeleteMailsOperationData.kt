/*
 * Input for a delete: source and destination folder IDs, account, mail row IDs, and whether to
 * bypass the trash.
 */
package com.meltarix.portal.queue.delete

import com.meltarix.portal.queue.MailOperationData

data class DeleteMailsOperationData(
    override val sourceFolderId: Long,
    override val destinationFolderId: Long,
    val accountId: Long,
    val mailIds: List<Long>,
    val skipTrashFolder: Boolean
) : MailOperationData
