/*
 * Turns a mail queued in the outbox back into an editable draft. It reads the outbox mail with its
 * attachments and converts both into draft representations. It saves them through the draft
 * repository and marks the draft TEMPORARY_DRAFT. Only then does it delete the outbox entry and
 * cancel its sync. Finally it builds a mail list item placed in the account's Drafts folder.
 */
package com.meltarix.portal.mail.maillist.usecase

import com.meltarix.portal.android.mail.draftsync.AttachmentRepresentation
import com.meltarix.portal.android.mail.draftsync.DraftRepo
import com.meltarix.portal.android.mail.draftsync.DraftRepresentation
import com.meltarix.portal.android.mail.draftsync.enums.DraftSyncState
import com.meltarix.portal.android.mail.outboxsync.OutboxRepo
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.data.MailListMailItem
import com.meltarix.portal.mail.maillist.ui.converter.DraftItemConverter
import com.meltarix.portal.mail.maillist.ui.converter.OutboxItemConverter

class UndoSendUseCase(
    private val outboxRepo: OutboxRepo,
    private val draftRepo: DraftRepo,
    private val draftItemConverter: DraftItemConverter,
    private val outboxItemConverter: OutboxItemConverter,
    private val mailListModuleAdapter: MailListModuleAdapter
) {
    suspend operator fun invoke(outboxMailId: Long): MailListMailItem {

        // The result is destructured into the mail and its attachment list, and each attachment is
        // converted one by one.
        outboxRepo.getMailWithAttachments(outboxMailId).let { (outboxMail, attachments) ->

            val draft = outboxItemConverter.convertToDraftRepresentation(outboxMail)
            val draftAttachments = attachments.map {
                outboxItemConverter.convertToAttachmentRepresentation(it)
            }

            // The draft is saved before the outbox entry is deleted, so if persisting throws, the
            // outbox mail is left in place.
            val persistedDraft = persistDraftWithSyncState(draft, draftAttachments)
            outboxRepo.deleteMailByIdAndCancelSync(outboxMailId)

            // The item is built from the persisted draft, not from the converted one, so it
            // carries what the repository returned.
            return convertToMailItem(persistedDraft)
        }
    }

    private suspend fun convertToMailItem(draft: DraftRepresentation): MailListMailItem {

        val folderId = mailListModuleAdapter
            .getFolderId(folderType = FolderType.ImapFolder.Drafts, accountId = draft.accountId)

        return draftItemConverter
            // -1 when the account has no Drafts folder, as for lists not backed by a folder.
            .convertDraftWithRevisionsToMailItem(listOf(draft), folderId ?: -1L)
            .first()
    }

    private suspend fun persistDraftWithSyncState(
        draft: DraftRepresentation,
        draftAttachments : List<AttachmentRepresentation>
    ): DraftRepresentation {

        val persistedDraft = draftRepo.persistDraft(draft, draftAttachments)
        // This step must come after persisting, because it needs the draftId that persistDraft
        // returns.
        draftRepo.setDraftSyncState(persistedDraft.draftId, DraftSyncState.TEMPORARY_DRAFT)
        return persistedDraft
    }
}
