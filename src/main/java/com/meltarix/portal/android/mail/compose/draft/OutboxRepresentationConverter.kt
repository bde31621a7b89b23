/*
 * Turns a composed mail and its attachments into the outbox records used by outbox sync. The
 * caller supplies the compose data and the URI of a body that has already been saved. From these
 * the converter derives a plain-text preview, the sender address through AddressParser, the
 * current time from TimeRetriever, and whether the quoted mail id is a forward or a reply.
 * Attachments are converted one at a time, and the source URI is chosen by where each file came
 * from.
 */
package com.meltarix.portal.android.mail.compose.draft

import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.data.ComposeMailRepresentation
import com.meltarix.portal.android.mail.compose.data.QuotedMail
import com.meltarix.portal.android.mail.compose.data.QuotedMailAction
import com.meltarix.portal.android.mail.compose.data.attachment.AttachmentSource
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser
import com.meltarix.portal.android.mail.outboxsync.enums.OutboxAttachmentSourceType
import com.meltarix.portal.android.mail.outboxsync.enums.OutboxMailPriority
import com.meltarix.portal.android.mail.outboxsync.enums.OutboxSyncState
import com.meltarix.portal.android.mail.outboxsync.representation.OutboxAttachmentRepresentation
import com.meltarix.portal.android.mail.outboxsync.representation.OutboxMailRepresentation
import java.net.URI
import java.util.Date
import java.util.UUID
import kotlin.math.min
import org.jsoup.Jsoup

/**
 * The preview text is cut to at most this many characters, and shorter bodies are kept whole.
 */
private const val MAX_PREVIEW_TEXT_LENGTH = 500

class OutboxRepresentationConverter(
        private val addressParser: AddressParser,
        private val timeRetriever: TimeRetriever) {

    fun convertToOutboxRepresentation(
            composeMailRepresentation: ComposeMailRepresentation,
            bodyUri: URI,
            isHtmlContent: Boolean,
            quotedMail: QuotedMail? = null): OutboxMailRepresentation {

        // Jsoup parses the trimmed body as HTML and text() drops all markup, so "<p>Hi</p>" yields
        // "Hi" whether or not the mail is later sent as HTML.
        val bodyText = Jsoup.parse(composeMailRepresentation.composeMailBody.trim()).text()
        // At most one of the two ids is set. A FORWARDED quote fills the forwarded id, an ANSWERED
        // quote fills the replied id, and no quoted mail leaves both null.
        val quotedForwardedMailId = quotedMail?.takeIf { it.action == QuotedMailAction.FORWARDED }?.trinityMailId
        val quotedAnsweredMailId = quotedMail?.takeIf { it.action == QuotedMailAction.ANSWERED }?.trinityMailId

        return OutboxMailRepresentation(
                accountId = composeMailRepresentation.composeMailData.accountId,
                outboxSyncState = OutboxSyncState.PENDING,
                date = Date(timeRetriever.currentTimeMillis),
                bodyUri = bodyUri.toString(),
                subject = composeMailRepresentation.subject,
                sender = composeMailRepresentation.fromIdentity.name,
                from = extractMailAddress(composeMailRepresentation.fromIdentity),
                previewText = bodyText.substring(0 until min(bodyText.length, MAX_PREVIEW_TEXT_LENGTH)),
                to = composeMailRepresentation.toAddresses,
                cc = composeMailRepresentation.carbonCopyAddresses,
                bcc = composeMailRepresentation.blindCarbonCopyAddresses,
                priority = OutboxMailPriority.fromInt(composeMailRepresentation.priorityCompose.priority),
                dispositionNotificationRequested = composeMailRepresentation.readReceiptEnabled,
                forwardedQuotedMailId = quotedForwardedMailId,
                replayedQuotedMailId = quotedAnsweredMailId,
                isHtmlContent = isHtmlContent,
                uuid = UUID.randomUUID().toString())
    }

    /**
     * When the parser returns null, the address becomes an empty string, so from is never null.
     */
    private fun extractMailAddress(composeIdentity: ComposeIdentity) = addressParser.parseToString(
            address = composeIdentity.address,
            name = composeIdentity.name) ?: ""

    fun convertToAttachmentRepresentation(composeAttachment: ComposeAttachmentRepresentation)
            : OutboxAttachmentRepresentation {

        // Smart Drive and forwarded attachments keep their uri, while local filesystem attachments
        // use localUri instead.
        val uri = when (composeAttachment.attachmentSource) {
            AttachmentSource.SMART_DRIVE, AttachmentSource.FORWARDED -> composeAttachment.uri
            AttachmentSource.LOCAL_FILESYSTEM -> composeAttachment.localUri
        }

        return OutboxAttachmentRepresentation(
                name = composeAttachment.name,
                attachmentUri = uri.toString(),
                thumbnailUri = composeAttachment.thumbnailUri.toString(),
                size = composeAttachment.size,
                contentType = composeAttachment.contentType,
                attachmentSourceType = OutboxAttachmentSourceType.fromInt(composeAttachment.attachmentSource.value)
                        ?: OutboxAttachmentSourceType.LOCAL_FILESYSTEM
        )
    }

}
