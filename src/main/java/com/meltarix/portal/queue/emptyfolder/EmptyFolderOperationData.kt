/*
 * Carries the arguments for an empty-folder operation on the mail queue: the account, the IMAP
 * folder type and the source folder id. Jackson builds the folder type through
 * FolderTypeDeserializer, while destination folder and priority fall back to the MailOperationData
 * defaults.
 */
package com.meltarix.portal.queue.emptyfolder

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.meltarix.portal.android.mail.operationqueue.OperationData
import com.meltarix.portal.android.mail.operationqueue.OperationPriority
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.queue.FolderTypeDeserializer
import com.meltarix.portal.queue.MailOperationData

data class EmptyFolderOperationData(val accountId: Long,
                                    @JsonDeserialize(using = FolderTypeDeserializer::class)
                                    val folderType: FolderType.ImapFolder,
                                    override val sourceFolderId: Long) : MailOperationData {

    override val destinationFolderId: Long
        get() = super.destinationFolderId

    override val priority: OperationPriority
        get() = super.priority

}
