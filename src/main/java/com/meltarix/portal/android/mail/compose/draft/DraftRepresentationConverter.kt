/*
 * Converts between the compose screen's mail and attachment models and the draft-sync models, in
 * both directions. Saving writes the HTML body, and any quoted content, to new files through
 * MailBodyPersister and keeps their file URIs plus a short plain-text preview. Loading reads the
 * body back only from a file: URI and turns newlines into <br>. Attachments map by source: local
 * files use their local URI, the other sources their uri. The sender address is formatted by
 * AddressParser, and the save time comes from TimeRetriever.
 */
package com.meltarix.portal.android.mail.compose.draft

import android.net.Uri
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.data.ComposeMailData
import com.meltarix.portal.android.mail.compose.data.ComposeMailPriority
import com.meltarix.portal.android.mail.compose.data.ComposeMailRepresentation
import com.meltarix.portal.android.mail.compose.data.QuotedMail
import com.meltarix.portal.android.mail.compose.data.attachment.AttachmentSource
import com.meltarix.portal.android.mail.compose.data.attachment.AttachmentStatus
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.compose.helper.FileWrapper
import com.meltarix.portal.android.mail.compose.helper.UriParser
import com.meltarix.portal.android.mail.draftsync.AttachmentRepresentation
import com.meltarix.portal.android.mail.draftsync.DraftRepresentation
import com.meltarix.portal.android.mail.draftsync.enums.DraftAttachmentSourceType
import com.meltarix.portal.android.mail.draftsync.enums.DraftPriority
import com.meltarix.portal.android.mail.draftsync.enums.DraftSyncState
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser
import com.meltarix.portal.entity.AttachmentHelper
import org.jsoup.Jsoup
import java.net.URI
import java.util.Date
import java.util.UUID

/**
 * The preview is cut to at most this many characters; shorter text is kept whole, so a
 * 120-character body gives a 120-character preview.
 */
private const val MAX_PREVIEW_TEXT_LENGTH = 500

class DraftRepresentationConverter(
    private val addressParser: AddressParser,
    private val timeRetriever: TimeRetriever,
    private val bodyPersister: MailBodyPersister,
    private val attachmentHelper: AttachmentHelper,
    private val fileWrapper: FileWrapper,
    private val uriParser: UriParser
) {

    /**
     * Each call writes a new body file, and a second one when quoted content exists; an
     * IOException from saveBody propagates out of this method.
     */
    fun convertToDraftRepresentation(
        composeMailRepresentation: ComposeMailRepresentation,
        quotedMail: QuotedMail? = null
    ): DraftRepresentation {
        val bodyUri = bodyPersister.saveBody(
            composeMailRepresentation.composeMailData.accountId,
            composeMailRepresentation.composeMailBody
        )
        // The quote is stored only when both the quoted mail and its content are non-null;
        // otherwise the quote URI stays null.
        val quoteBodyUri = quotedMail?.content?.let { body ->
            bodyPersister.saveBody(composeMailRepresentation.composeMailData.accountId, body.toString())
        }
        // Jsoup drops the markup so the preview holds only visible text, e.g. '<p>Hi
        // <b>Bob</b></p>' becomes 'Hi Bob'.
        val plainBody = Jsoup.parse(composeMailRepresentation.composeMailBody.trim()).text()
        // Every converted draft is marked PENDING and stamped with the current time, and the
        // trailing null, false and 0 arguments are the same on every call.
        return DraftRepresentation(
            composeMailRepresentation.composeMailData.draftMailId,
            composeMailRepresentation.composeMailData.accountId,
            Date(timeRetriever.currentTimeMillis),
            DraftSyncState.PENDING,
            bodyUri.toString(),
            quoteBodyUri?.toString(),
            composeMailRepresentation.subject,
            composeMailRepresentation.fromIdentity.name,
            extractMailAddress(composeMailRepresentation.fromIdentity),
            plainBody.substring(0 until minOf(plainBody.length, MAX_PREVIEW_TEXT_LENGTH)),
            null,
            composeMailRepresentation.toAddresses,
            composeMailRepresentation.carbonCopyAddresses,
            composeMailRepresentation.blindCarbonCopyAddresses,
            DraftPriority.fromInt(composeMailRepresentation.priorityCompose.priority),
            composeMailRepresentation.readReceiptEnabled,
            null,
            false,
            false,
            0,
            false
        )
    }

    /**
     * A null result from AddressParser becomes an empty string rather than failing the conversion.
     */
    private fun extractMailAddress(composeIdentity: ComposeIdentity): String {
        val address = addressParser.parseToString(
            composeIdentity.address,
            composeIdentity.name
        )
        return address ?: ""
    }

    /**
     * Picks the URI that holds the attachment's content: SMART_DRIVE and FORWARDED attachments
     * keep their uri, while LOCAL_FILESYSTEM ones use their localUri.
     */
    fun convertToAttachmentRepresentation(composeAttachment: ComposeAttachmentRepresentation): AttachmentRepresentation {
        // The when is used as a value, so it must cover every AttachmentSource; a new source will
        // not compile until it is handled here.
        val attachmentUri: Uri = when (composeAttachment.attachmentSource) {
            AttachmentSource.SMART_DRIVE, AttachmentSource.FORWARDED -> {
                composeAttachment.uri
            }
            AttachmentSource.LOCAL_FILESYSTEM -> {
                composeAttachment.localUri
            }
        }
        // The draft source type is looked up by the attachment source's integer value, so both
        // enums must use the same numbers.
        return AttachmentRepresentation(
            name = composeAttachment.name,
            attachmentUri =  attachmentUri.toString(),
            thumbnailUri = composeAttachment.thumbnailUri.toString(),
            size = composeAttachment.size,
            contentType = composeAttachment.contentType,
            draftSourceType = DraftAttachmentSourceType.fromInt(composeAttachment.attachmentSource.value)
        )
    }

    /**
     * The sender comes from the caller rather than the stored draft, and ComposeMailData receives
     * only the account and draft ids.
     */
    fun convertFromDraftRepresentation(draftRepresentation: DraftRepresentation, fromIdentity: ComposeIdentity): ComposeMailRepresentation {
        val body = loadDraftMailBodyText(draftRepresentation)
        return ComposeMailRepresentation(
            fromIdentity,
            draftRepresentation.to,
            draftRepresentation.cc,
            draftRepresentation.bcc,
            draftRepresentation.subject,
            ComposeMailPriority.fromInt(draftRepresentation.priority.priorityInt),
            draftRepresentation.dispositionNotificationRequested,
            body,
            ComposeMailData(
                accountId = draftRepresentation.accountId,
                draftMailId = draftRepresentation.draftId
            )
        )
    }

    /**
     * Uses the stored attachment URI for both URI arguments, derives the Base64 size from the raw
     * size and marks the result DOWNLOADED.
     */
    fun convertFromAttachmentRepresentation(attachmentRepresentation: AttachmentRepresentation): ComposeAttachmentRepresentation {
        // Requires a non-null draft source type whose value maps to an AttachmentSource; otherwise
        // the !! calls throw NullPointerException.
        val attachment = ComposeAttachmentRepresentation(
            attachmentRepresentation.name,
            attachmentRepresentation.id,
            attachmentRepresentation.contentType,
            attachmentRepresentation.size,
            attachmentHelper.calculateBase64Size(attachmentRepresentation.size),
            uriParser.parseUriString(attachmentRepresentation.attachmentUri),
            uriParser.parseUriString(attachmentRepresentation.attachmentUri),
            uriParser.parseUriString(attachmentRepresentation.thumbnailUri),
            UUID.randomUUID().toString(),
            AttachmentSource.fromInt(attachmentRepresentation.draftSourceType!!.value)!!,
            AttachmentStatus.DOWNLOADED
        )
        return attachment
    }

    /**
     * Returns an empty string when the body URI is missing or not a file: URI, or when the read
     * returns null; 'a\nb' becomes 'a<br>b'.
     */
    private fun loadDraftMailBodyText(mail: DraftRepresentation): String {
        return if (hasLocalBodyUri(mail)) {
            readFileContent(mail)?.replace("\n", "<br>")
        } else {
            ""
        } ?: ""
    }

    private fun hasLocalBodyUri(draftRepresentation: DraftRepresentation): Boolean {
        val bodyUri = draftRepresentation.bodyUri
        return !(bodyUri.isNullOrEmpty() || !bodyUri.startsWith("file:"))
    }

    /**
     * Only reached after hasLocalBodyUri, so the !! holds here; URI.create throws
     * IllegalArgumentException on a malformed string.
     */
    private fun readFileContent(draftRepresentation: DraftRepresentation): String? {
        return fileWrapper.readFileText(URI.create(draftRepresentation.bodyUri!!))
    }
}
