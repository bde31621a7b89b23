/*
 * Turns compose-screen mail and attachment data into draft representations and passes them to
 * DraftRepo to save, sync, delete or refresh attachments. saveDraft converts everything first,
 * stores the draft, and syncs only the stored result. deleteDraft works in two stages: first the
 * repository records of a draft that is not new, then, if requested, the local attachment files.
 * getUpdatedAttachments sends attachments to the repository in draft form and converts the result
 * back.
 */
package com.meltarix.portal.android.mail.compose.draft

import android.database.sqlite.SQLiteException
import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.mail.compose.attachment.AttachmentHandler
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.data.ComposeMailRepresentation
import com.meltarix.portal.android.mail.compose.data.QuotedMail
import com.meltarix.portal.android.mail.compose.data.attachment.AttachmentSource
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.draftsync.AttachmentRepresentation
import com.meltarix.portal.android.mail.draftsync.DraftRepo

class DraftHandler(
    private val attachmentHandler: AttachmentHandler,
    private val draftEntityConverter: DraftEntityConverter,
    private val draftRepo: DraftRepo,
    private val draftRepresentationConverter: DraftRepresentationConverter
) {

    /**
     * Saves the draft locally and, if [shouldSync] is set, starts syncing it.
     *
     * @return the id of the saved draft
     * @throws DraftPersistenceException if the local database operation fails
     */
    suspend fun saveDraft(
        composeMailRepresentation: ComposeMailRepresentation,
        attachments: List<ComposeAttachmentRepresentation>,
        quotedMail: QuotedMail?,
        shouldSync: Boolean
    ): Long {
        // Unlike getUpdatedAttachments, this passes the quoted mail into the conversion.
        val draft = draftRepresentationConverter.convertToDraftRepresentation(
            composeMailRepresentation,
            quotedMail
        )
        val draftAttachments = attachments.map {
            draftRepresentationConverter.convertToAttachmentRepresentation(it)
        }
        try {
            // Syncing uses the object the repository returned, not the converted draft, so it
            // works with the stored state whose draftId is returned.
            val persisted = draftRepo.persistDraft(draft, draftAttachments)
            if (shouldSync) {
                draftRepo.syncDraft(persisted, draftAttachments)
            }
            return persisted.draftId
        } catch (e: SQLiteException) {
            throw DraftPersistenceException("Something went wrong with inserting / updating the draft in the local database")
        }
    }

    fun convertMailEntity(
        mailEntity: MailEntity,
        fromIdentity: ComposeIdentity
    ): ComposeMailRepresentation {
        return draftEntityConverter.convertToComposeMailRepresentation(mailEntity, fromIdentity)
    }

    /**
     * @param deleteAttachmentFiles whether local filesystem attachments are removed as well.
     */
    suspend fun deleteDraft(
        composeMailRepresentation: ComposeMailRepresentation,
        attachments: List<ComposeAttachmentRepresentation>?,
        deleteAttachmentFiles: Boolean
    ) {
        composeMailRepresentation.composeMailData.run {
            // A new draft skips the repository entirely. Otherwise the draft is marked hidden and
            // then every hidden draft of the account is deleted, so drafts hidden earlier are
            // removed as well.
            if (!isNewDraft) {
                draftRepo.setDraftItemHidden(listOf(draftMailId), accountId)
                draftRepo.deleteHiddenDrafts(accountId)
            }
        }
        if (deleteAttachmentFiles) {
            // A null list removes nothing, and attachments from any source other than
            // LOCAL_FILESYSTEM are never deleted.
            attachments?.forEach { composeAttachmentRepresentation ->
                if (composeAttachmentRepresentation.attachmentSource == AttachmentSource.LOCAL_FILESYSTEM) {
                    attachmentHandler.removeLocalAttachment(composeAttachmentRepresentation)
                }
            }
        }
    }

    suspend fun getUpdatedAttachments(
        composeMailRepresentation: ComposeMailRepresentation,
        attachments: List<ComposeAttachmentRepresentation>?
    ): List<ComposeAttachmentRepresentation> {
        // A null list is sent to the repository as an empty list.
        val existingDraftAttachments: List<AttachmentRepresentation> = attachments?.map {
            draftRepresentationConverter.convertToAttachmentRepresentation(it)
        } ?: emptyList()
        val draft = draftRepresentationConverter.convertToDraftRepresentation(composeMailRepresentation)
        val result = draftRepo.getUpdatedDraftAttachments(draft, existingDraftAttachments)

        return result.map(draftRepresentationConverter::convertFromAttachmentRepresentation)
    }
}
