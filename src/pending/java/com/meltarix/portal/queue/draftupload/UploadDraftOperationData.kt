/*
 * Identifies the draft to upload: its account, mail and source folder.
 */
package com.meltarix.portal.queue.draftupload

import com.meltarix.portal.queue.OperationData

data class UploadDraftOperationData(
    override val sourceFolderId: Long,
    val accountId: Long,
    val mailId: Long
) : OperationData
