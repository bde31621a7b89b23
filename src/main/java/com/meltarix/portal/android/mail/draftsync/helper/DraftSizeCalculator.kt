/*
 * Estimates a draft's upload size and picks the sync state the draft should get. The estimate
 * starts at BASE_DRAFT_SIZE, then adds the body file length and the Base64-encoded size of each
 * attachment. The total is checked against the account's free space and maximum mail size, both
 * read from the module adapter.
 */
package com.meltarix.portal.android.mail.draftsync.helper

import com.meltarix.portal.android.mail.draftsync.DraftSyncModuleAdapter
import com.meltarix.portal.android.mail.draftsync.entities.DraftAttachment
import com.meltarix.portal.android.mail.draftsync.entities.Revision
import com.meltarix.portal.android.mail.draftsync.enums.DraftSyncState
import com.meltarix.portal.android.mail.draftsync.file.FileWrapper
import com.meltarix.portal.entity.AttachmentHelper
import java.net.URI

class DraftSizeCalculator(
    private val fileWrapper: FileWrapper,
    private val moduleAdapter: DraftSyncModuleAdapter,
    private val attachmentHelper: AttachmentHelper
) {
    private fun calculateMailSize(revision: Revision, attachments: List<DraftAttachment>): Long {
        var localMailSize = BASE_DRAFT_SIZE

        // A null or empty body URI adds nothing to the size.
        revision.bodyUri?.let {
            if (it.isNotEmpty()) {
                val path = URI.create(it)
                val file = fileWrapper.fileFromURI(path)
                localMailSize += file.length()
            }
        }

        attachments.forEach { attachment ->
            localMailSize += attachmentHelper.calculateBase64Size(attachment.size)
        }
        return localMailSize
    }

    fun getExpectedDraftSyncState(
        accountId: Long,
        revision: Revision,
        attachments: List<DraftAttachment>
    ): DraftSyncState {
        val mailSize = calculateMailSize(revision, attachments)

        // The quota check runs first, so a draft over both limits reports MAILBOX_QUOTA_EXCEEDED
        // rather than DRAFT_TOO_BIG.
        if (mailSize > moduleAdapter.getFreeSpaceForAccount(accountId)) {
            return DraftSyncState.MAILBOX_QUOTA_EXCEEDED
        }
        if (mailSize > moduleAdapter.getMaxMailSize(accountId)) {
            return DraftSyncState.DRAFT_TOO_BIG
        }

        return DraftSyncState.PENDING
    }
}
