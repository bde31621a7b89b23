/*
 * Translates outbox mails and attachments between three shapes: the OutboxMail and
 * OutboxAttachment entities, their representation classes, and the Room BasicMailListEntity and
 * AttachmentEntity rows. Mails built from a representation or from a list entity always start in
 * the PENDING sync state. On the way to a representation, nullable text fields are replaced with
 * empty strings. An attachment's source type is copied across, except for AttachmentEntity, where
 * the private helper infers it from the URI scheme. The class holds no state, so its methods can
 * be called in any order.
 */
package com.meltarix.portal.android.mail.outboxsync.conversion

import com.meltarix.portal.android.database.room.entities.AttachmentEntity
import com.meltarix.portal.android.database.room.entities.BasicMailListEntity
import com.meltarix.portal.android.mail.outboxsync.entities.OutboxAttachment
import com.meltarix.portal.android.mail.outboxsync.entities.OutboxMail
import com.meltarix.portal.android.mail.outboxsync.enums.OutboxAttachmentSourceType
import com.meltarix.portal.android.mail.outboxsync.enums.OutboxMailPriority
import com.meltarix.portal.android.mail.outboxsync.enums.OutboxSyncState
import com.meltarix.portal.android.mail.outboxsync.representation.OutboxAttachmentRepresentation
import com.meltarix.portal.android.mail.outboxsync.representation.OutboxMailRepresentation
import java.net.URI
import java.util.Date

/**
 * These values are compared against URI.getScheme() by exact string match, so a scheme written in
 * another case falls through to the default branch.
 */
private const val URI_SCHEME_CONTENT = "content"
private const val URI_SCHEME_FILE = "file"
private const val URI_SCHEME_SMARTDRIVE = "smartdrive"
private const val URI_SCHEME_TRINITY = "trinity"

class RepresentationConverter {

    /**
     * Builds a new outbox record from a representation. The sync state is always set to PENDING
     * rather than copied, and representation.date becomes creationDate.
     */
    fun convertOutboxMailRepresentationToOutboxMail(representation: OutboxMailRepresentation) =
        OutboxMail(
            subject = representation.subject,
            sender = representation.sender,
            from = representation.from,
            previewText = representation.previewText,
            to = representation.to,
            cc = representation.cc,
            bcc = representation.bcc,
            priority = representation.priority,
            dispositionNotificationRequested = representation.dispositionNotificationRequested,
            bodyUri = representation.bodyUri,
            creationDate = representation.date,
            outboxSyncState = OutboxSyncState.PENDING,
            accountId = representation.accountId,
            forwardedQuotedMailId = representation.forwardedQuotedMailId,
            replayedQuotedMailId = representation.replayedQuotedMailId,
            isHtml = representation.isHtmlContent,
            uuid = representation.uuid
        )

    /**
     * mailId comes from the argument, not from the representation.
     */
    fun convertAttachmentRepresentationToOutboxAttachment(
        mailId: Long,
        attachmentRepresentation: OutboxAttachmentRepresentation
    ) = OutboxAttachment(
        mailId = mailId,
        name = attachmentRepresentation.name,
        attachmentUri = attachmentRepresentation.attachmentUri,
        thumbnailUri = attachmentRepresentation.thumbnailUri,
        size = attachmentRepresentation.size,
        contentType = attachmentRepresentation.contentType,
        attachmentSourceType = attachmentRepresentation.attachmentSourceType
    )

    fun convertAttachmentRepresentationsToOutboxAttachments(
        attachmentRepresentations: List<OutboxAttachmentRepresentation>
    ): List<OutboxAttachment> {
        // Every result gets mailId 0, because this overload has no owning mail id to pass on.
        return attachmentRepresentations.map { convertAttachmentRepresentationToOutboxAttachment(0, it) }
    }

    fun convertOutboxAttachmentsToAttachmentRepresentations(
        list: List<OutboxAttachment>
    ): List<OutboxAttachmentRepresentation> {
        // Reverse of the single-item conversion, so mailId is not carried into the representation.
        return list.map {
            OutboxAttachmentRepresentation(
                name = it.name,
                attachmentUri = it.attachmentUri,
                thumbnailUri = it.thumbnailUri,
                size = it.size,
                contentType = it.contentType,
                attachmentSourceType = it.attachmentSourceType
            )
        }
    }

    /**
     * A null date falls back to Date(0), the epoch, and null text fields fall back to empty
     * strings. The quoted-mail ids are always null, isHtmlContent is always true and the state is
     * PENDING. Priority is mapped from the stored int by OutboxMailPriority.fromInt.
     */
    fun convertMailEntityToOutboxMailRepresentation(
        accountId: Long,
        mailEntity: BasicMailListEntity
    ): OutboxMailRepresentation {
        return OutboxMailRepresentation(
            accountId = accountId,
            date = Date(mailEntity.date ?: 0),
            outboxSyncState = OutboxSyncState.PENDING,
            bodyUri = mailEntity.bodyUri ?: "",
            subject = mailEntity.subject ?: "",
            sender = mailEntity.sender ?: "",
            from = mailEntity.from ?: "",
            previewText = mailEntity.preview ?: "",
            to = mailEntity.to ?: "",
            cc = mailEntity.cc ?: "",
            bcc = mailEntity.bcc ?: "",
            priority = OutboxMailPriority.fromInt(mailEntity.priority),
            hasAttachments = mailEntity.hasAttachments,
            forwardedQuotedMailId = null,
            replayedQuotedMailId = null,
            isHtmlContent = true,
        )
    }

    /**
     * The entity stores no source type, so it is inferred from the URI. thumbnailUri is not set
     * here.
     */
    fun convertAttachmentEntityToOutboxAttachmentRepresentation(attachmentEntity: AttachmentEntity): OutboxAttachmentRepresentation {
        return OutboxAttachmentRepresentation(
            name = attachmentEntity.name,
            attachmentUri = attachmentEntity.uri,
            size = attachmentEntity.size,
            contentType = attachmentEntity.contentType,
            attachmentSourceType = mapUriSchemeToOutboxAttachmentSourceType(attachmentEntity.uri)
        )
    }

    /**
     * A null subject, preview or recipient field becomes an empty string, and so does a null
     * forwardedQuotedMailId, while replayedQuotedMailId passes through as it is. hasAttachments
     * comes from the caller rather than from the mail.
     */
    fun convertOutboxMailToOutboxMailRepresentation(
        outboxMail: OutboxMail,
        hasAttachments: Boolean
    ) = OutboxMailRepresentation(
        id = outboxMail.id,
        accountId = outboxMail.accountId,
        date = outboxMail.creationDate,
        outboxSyncState = outboxMail.outboxSyncState,
        bodyUri = outboxMail.bodyUri,
        subject = outboxMail.subject ?: "",
        sender = outboxMail.sender,
        from = outboxMail.from,
        previewText = outboxMail.previewText ?: "",
        to = outboxMail.to ?: "",
        cc = outboxMail.cc ?: "",
        bcc = outboxMail.bcc ?: "",
        priority = outboxMail.priority,
        dispositionNotificationRequested = outboxMail.dispositionNotificationRequested,
        hasAttachments = hasAttachments,
        forwardedQuotedMailId = outboxMail.forwardedQuotedMailId ?: "",
        replayedQuotedMailId = outboxMail.replayedQuotedMailId,
        isHtmlContent = outboxMail.isHtml,
        uuid = outboxMail.uuid
    )

    /**
     * Classifies a URI by its scheme: content or file gives LOCAL_FILESYSTEM, smartdrive gives
     * SMART_DRIVE and trinity gives FORWARDED. A scheme-less string starting with ../../, such as
     * ../../part/2, is also FORWARDED. Null input, any other scheme, or a relative path without
     * that prefix falls back to LOCAL_FILESYSTEM.
     */
    @Suppress("MagicNumber", "NestedBlockDepth")
    private fun mapUriSchemeToOutboxAttachmentSourceType(uriString: String?): OutboxAttachmentSourceType {
        // URI.create throws IllegalArgumentException for a string that is not a valid URI, for
        // example one with an unescaped space, and that exception propagates out of the converter.
        val uri = uriString?.let { URI.create(it) }
        when (uri?.scheme) {
            URI_SCHEME_CONTENT, URI_SCHEME_FILE -> return OutboxAttachmentSourceType.LOCAL_FILESYSTEM
            URI_SCHEME_SMARTDRIVE -> return OutboxAttachmentSourceType.SMART_DRIVE
            URI_SCHEME_TRINITY -> return OutboxAttachmentSourceType.FORWARDED
            else -> {
                // A relative path has a null scheme, so it reaches this branch, and only the
                // ../../ prefix marks it as forwarded.
                if (uriString?.startsWith("../../") == true) return OutboxAttachmentSourceType.FORWARDED
            }
        }
        return OutboxAttachmentSourceType.LOCAL_FILESYSTEM
    }
}
