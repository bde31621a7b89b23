/*
 * Maps a message header response from the mail sync API into the two forms the mail store takes: a
 * complete MailEntity, or a ContentValues map keyed by column name. Both routes read header fields
 * through a fresh MessageDataExtractor and share the same trust handling, where the module adapter
 * is resolved and asked for a seal icon only when the sender is trusted. The entity route also
 * takes body, preview and group data from the caller, while the ContentValues route leaves those
 * keys out and writes isHidden only on request.
 */
package com.meltarix.portal.android.mail.mailsync.data

import android.content.ContentValues
import android.content.Context

import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.mail.mailsync.MailSyncModuleAdapter
import com.meltarix.portal.android.mail.mailsync.response.RestMessageHeaderResponse
import com.meltarix.portal.android.mail.types.MailSyncState
import com.meltarix.portal.model.Folder

import dagger.Lazy

class RestMessageHeaderResponseConverter(private val moduleAdapter: Lazy<MailSyncModuleAdapter>) {
    /**
     * Builds a full row: a null id becomes 0, and a null bodyDownloaded becomes 5, the same value
     * the ContentValues route always writes. The optional body, preview, body URI and group
     * arguments pass through unchanged, and isHidden is always set to 0.
     */
    fun convertToMailEntity(
        id: Long? = null,
        context: Context,
        message: RestMessageHeaderResponse,
        accountId: Long,
        accountUuid: String,
        folder: Folder.ImapFolder,
        isVisible: Boolean,
        previewDownloaded: Int,
        textBody: String? = null,
        preview: String? = null,
        bodyUri: String? = null,
        bodyDownloaded: Int? = null,
        groupIds: List<String> = emptyList()
    ): MailEntity {
        // The extractor only holds the context and message; each extract call reads the response
        // again.
        val extractor = MessageDataExtractor(context, message)
        val trustedLogoId = extractor.extractTrustedLogoId()
        val trustedCheckId = extractor.extractTrustedCheckId()

        val trustedSealUrl = getTrustedSealUrl(accountUuid, message)

        val date: Long = extractor.extractSentDate()

        return MailEntity(
            id = id ?: 0,
            textBody = textBody,
            remoteMailUid = message.getMailURI(),
            folderId = folder.folderId,
            accountUid = accountUuid,
            accountId = accountId,
            subject = extractor.extractSubject(),
            sender = extractor.extractSender(),
            from = extractor.extractFrom(),
            replyTo = extractor.extractReplyTo(),
            to = extractor.extractTo(),
            cc = extractor.extractCc(),
            bcc = extractor.extractBcc(),
            date = date,
            priority = extractor.extractPriority(),
            preview = preview,
            bodyUri = bodyUri,
            syncStatus = MailSyncState.SYNCED.ordinal,
            isHidden = 0,
            bodyDownloaded = bodyDownloaded ?: 5,
            previewDownloaded = previewDownloaded,
            mailBodyUri = message.mailBodyURI,
            pgpType = extractor.extractPgpType(),
            mailType = "email",
            internalDate = extractor.extractInternalDate(),

            dispositionNotificationExpected = extractor.extractDispositionNotificationExpected(),
            hasAttachments = message.hasAttachments(),
            hasNonInlineAttachments = message.hasNonInlineAttachments(),
            isUnread = !message.isSeen(),
            isForwarded = message.isForwarded(),
            isAnswered = message.isReplied(),
            isStarred = message.isFlagged(),
            isVisible = isVisible,
            sealUri = trustedSealUrl,
            isTrusted = message.isTrustedSender(),
            trustedLogoId = trustedLogoId,
            trustedCheckId = trustedCheckId,
            hasHtmlDisplayPart = extractor.extractHasHtmlPart(),
            hasDisplayParts = extractor.extractHasDisplayParts(),
            isOneClickNewsletterUnsubscription = message.isOneClickNewsletterUnsubscription(),
            newsletterUnsubscribeUri = message.getNewsletterUnsubscribeUri(),
            isNew = message.attribute.new,
            brandAvatarUri = message.security.brandAvatarURI,
            contentTrusted = message.security.contentTrusted,
            groupIds = groupIds,
            mailSenderId = message.attribute.mailSenderId
        )
    }

    /**
     * Returns the adapter's trusted mail icon for a trusted sender and null otherwise; the Lazy
     * adapter is only resolved on this path, so untrusted messages never trigger its creation.
     */
    fun getTrustedSealUrl(
        accountUuid: String,
        message: RestMessageHeaderResponse
    ): String? {
        var trustedSealUrl: String? = null
        if (message.isTrustedSender()) {
            trustedSealUrl = moduleAdapter.get().getTrustedMailIcon(accountUuid, message)
        }
        return trustedSealUrl
    }

    /**
     * Builds the column values for a header row. The keys are plain strings, so they must be kept
     * in step with the store's column names by hand. No id, text body, preview, body URI or group
     * ids are written, and isHidden only when shouldResetHidden is set.
     */
    fun fillMailHeadersContentValues(
        context: Context,
        message: RestMessageHeaderResponse,
        accountId: Long,
        accountUuid: String,
        folder: Folder.ImapFolder,
        isVisible: Boolean,
        shouldResetHidden: Boolean,
        previewDownloaded: Int
    ): ContentValues {
        val extractor = MessageDataExtractor(context, message)
        val trustedLogoId = extractor.extractTrustedLogoId()
        val trustedCheckId = extractor.extractTrustedCheckId()

        // Same rule as getTrustedSealUrl, written inline: null for untrusted senders, and the
        // adapter is not resolved for them.
        val trustedSealUrl: String? =
            if (message.isTrustedSender())
                moduleAdapter.get().getTrustedMailIcon(accountUuid, message)
            else null

        val date: Long = extractor.extractSentDate()

        val cv = ContentValues()
        cv.put("remote_mail_uid", message.getMailURI())
        cv.put("folderId", folder.folderId)
        cv.put("account_id", accountId)
        cv.put("account_uid", accountUuid)
        cv.put("subject", extractor.extractSubject())
        cv.put("priority", extractor.extractPriority())
        cv.put("dispositionNotificationExpected", extractor.extractDispositionNotificationExpected())
        cv.put("sender", extractor.extractSender())
        cv.put("email_from", extractor.extractFrom())
        cv.put("replyTo", extractor.extractReplyTo())
        cv.put("email_to", extractor.extractTo())
        cv.put("cc", extractor.extractCc())
        cv.put("bcc", extractor.extractBcc())
        cv.put("date", date)
        cv.put("internalDate", extractor.extractInternalDate())
        cv.put("hasAttachments", message.hasAttachments())
        cv.put("hasNonInlineAttachments", message.hasNonInlineAttachments())
        cv.put("isUnread", !message.isSeen())
        cv.put("isForwarded", message.isForwarded())
        cv.put("isAnswered", message.isReplied())
        cv.put("isStarred", message.isFlagged())
        // Stores the enum ordinal, so reordering the MailSyncState constants would change what
        // stored values mean.
        cv.put("syncStatus", MailSyncState.SYNCED.ordinal)
        cv.put("isVisible", isVisible)
        cv.put("sealUri", trustedSealUrl)
        cv.put("trustedLogoId", trustedLogoId)
        cv.put("trustedCheckId", trustedCheckId)
        cv.put("trusted", message.isTrustedSender())
        // Always 5 here, matching the entity route's default when no bodyDownloaded is passed.
        cv.put("bodyDownloaded", 5)
        // Without the flag the map carries no isHidden key at all.
        if (shouldResetHidden) {
            cv.put("isHidden", 0)
        }
        cv.put("mailBodyURI", message.mailBodyURI)
        cv.put("pgpType", extractor.extractPgpType())
        cv.put("hasHtmlDisplayPart", extractor.extractHasHtmlPart())
        cv.put("hasDisplayParts", extractor.extractHasDisplayParts())
        cv.put("newsletterUnsubscribeUri", message.getNewsletterUnsubscribeUri())
        cv.put("isOneClickNewsletterUnsubscription", message.isOneClickNewsletterUnsubscription())
        cv.put("preview_downloaded", previewDownloaded)
        cv.put("isNew", message.attribute.new)
        cv.put("brandAvatarUri", message.security.brandAvatarURI)
        cv.put("mail_sender_id", message.attribute.mailSenderId)

        return cv
    }
}
