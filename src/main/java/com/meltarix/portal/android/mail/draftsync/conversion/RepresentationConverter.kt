/*
 * Translates between the draft storage rows and the representation objects that other modules work
 * with. A DraftRepresentation is assembled from two rows: the Draft gives identity and flags (id,
 * uid, account, read, flagged), and one Revision gives the content (subject, addresses, body and
 * quote URIs, sync state, creation date). Going back, one representation is split into a new Draft
 * and a new Revision, and the revision is linked to whatever previous revision id the caller
 * passes. Attachment lists are mapped element by element in both directions, and their order is
 * kept.
 */
package com.meltarix.portal.android.mail.draftsync.conversion

import com.meltarix.portal.android.mail.draftsync.AttachmentRepresentation
import com.meltarix.portal.android.mail.draftsync.DraftRepresentation
import com.meltarix.portal.android.mail.draftsync.entities.Draft
import com.meltarix.portal.android.mail.draftsync.entities.DraftAttachment
import com.meltarix.portal.android.mail.draftsync.entities.Revision
import java.util.Date

/**
 * Converts between the draft database entities and the representations the other modules use.
 */
class RepresentationConverter {

    /**
     * A null subject, from, preview text, to, cc or bcc on the revision becomes an empty string,
     * while sender, priority and the URIs pass through as they are. A draft without an id yet gets
     * draftId 0. date and creationTime both come from revision.creationDate, the second as epoch
     * milliseconds. hasAttachments is not read from the rows, so a caller that omits it gets false
     * even when attachments are stored.
     */
    fun convertToDraftRepresentation(draft: Draft, revision: Revision, hasAttachments: Boolean = false) =
        DraftRepresentation(
            draftId = draft.id ?: 0,
            accountId = draft.accountId,
            date = revision.creationDate,
            draftSyncState = revision.draftSyncState,
            bodyUri = revision.bodyUri,
            localQuoteUri = revision.localQuoteUri,
            subject = revision.subject ?: "",
            sender = revision.sender,
            from = revision.from ?: "",
            previewText = revision.previewText ?: "",
            uid = draft.uid,
            to = revision.to ?: "",
            cc = revision.cc ?: "",
            bcc = revision.bcc ?: "",
            priority = revision.priority,
            dispositionNotificationRequested = revision.dispositionNotificationRequested,
            previousDraftVersionId = revision.previousRevisionId,
            isRead = draft.isRead,
            isFlagged = draft.isFlagged,
            creationTime = revision.creationDate.time,
            hasAttachments = hasAttachments
        )

    /**
     * A new draft row: no id yet, so the database assigns one.
     */
    fun convertDraftRepresentationToDraft(draftRepresentation: DraftRepresentation) = Draft(
        uid = draftRepresentation.uid,
        accountId = draftRepresentation.accountId,
        isRead = draftRepresentation.isRead,
        isFlagged = draftRepresentation.isFlagged
    )

    /**
     * A new revision of the draft, following [previousRevisionId] (null for the first one).
     */
    fun convertDraftRepresentationToRevision(draftRepresentation: DraftRepresentation, previousRevisionId: Long?) =
        Revision(
            draftId = draftRepresentation.draftId,
            previousRevisionId = previousRevisionId,
            subject = draftRepresentation.subject,
            sender = draftRepresentation.sender,
            from = draftRepresentation.from,
            previewText = draftRepresentation.previewText,
            to = draftRepresentation.to,
            cc = draftRepresentation.cc,
            bcc = draftRepresentation.bcc,
            priority = draftRepresentation.priority,
            dispositionNotificationRequested = draftRepresentation.dispositionNotificationRequested,
            bodyUri = draftRepresentation.bodyUri,
            localQuoteUri = draftRepresentation.localQuoteUri,
            draftSyncState = draftRepresentation.draftSyncState,
            creationDate = draftRepresentation.date ?: Date()
        )

    /**
     * Each row's database id is kept, so a representation can be matched back to its stored
     * attachment. The row's revisionId is not part of the result. An empty list gives an empty
     * list.
     */
    fun convertToAttachmentRepresentations(attachments: List<DraftAttachment>): List<AttachmentRepresentation> =
        attachments.map {
            AttachmentRepresentation(
                id = it.id,
                name = it.name,
                attachmentUri = it.attachmentUri,
                thumbnailUri = it.thumbnailUri,
                size = it.size,
                contentType = it.contentType,
                draftSourceType = it.draftSourceType
            )
        }

    /**
     * Attachments get revisionId 0 here; the revision id is set when they are stored with it.
     */
    fun convertAttachmentRepresentations(attachmentRepresentations: List<AttachmentRepresentation>): List<DraftAttachment> =
        attachmentRepresentations.map {
            // The representation's id is not passed on, so the new rows carry no link to the
            // attachment rows they may have been read from.
            DraftAttachment(
                revisionId = 0,
                name = it.name,
                attachmentUri = it.attachmentUri,
                thumbnailUri = it.thumbnailUri,
                size = it.size,
                contentType = it.contentType,
                draftSourceType = it.draftSourceType
            )
        }
}
