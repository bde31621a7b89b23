/*
 * Turns one message header response into the display strings and flags stored for a mail, reading
 * the response anew on each extract call. Sender values fall back to a localized no-sender string,
 * while a missing or empty reply-to, recipient list or subject becomes an empty string, so these
 * string getters never return null. The Context is used only for that fallback string.
 */
package com.meltarix.portal.android.mail.mailsync.data

import android.content.Context

import com.meltarix.portal.android.mail.mailsync.R
import com.meltarix.portal.android.mail.mailsync.response.RestMessageHeaderResponse

internal class MessageDataExtractor(private val context: Context, private val message: RestMessageHeaderResponse) {
    fun extractSender(): String {
        // Uses the friendly form of the sender address; a null or empty from header yields the
        // localized fallback instead.
        return getSenderAddress()?.toFriendly()?.toString() ?: context.getString(R.string.general_no_sender)
    }

    fun extractFrom(): String {
        return getSenderAddress()?.toString() ?: context.getString(R.string.general_no_sender)
    }

    fun extractReplyTo(): String {
        // An empty reply-to header is treated like a missing one and gives an empty string.
        return message.mailHeader.replyTo?.takeIf { it.isNotEmpty() }?.let { Address(it, null) }?.toString().orEmpty()
    }

    fun extractTo(): String {
        return getStringifiedRecipients(message.mailHeader.to)
    }

    fun extractCc(): String {
        return getStringifiedRecipients(message.mailHeader.cc)
    }

    fun extractBcc(): String {
        return getStringifiedRecipients(message.mailHeader.bcc)
    }

    fun extractSubject(): String {
        // Strips leading and trailing characters up to and including the space, so "  Hi\t"
        // becomes "Hi", then keeps at most 512 characters.
        return message.mailHeader.subject?.trim { it <= ' ' }?.take(MAX_SUBJECT_SIZE).orEmpty()
    }

    fun extractPriority() = message.mailHeader.priority

    /**
     * True only when both the submission URI and the deny URI are present; one alone gives false.
     */
    fun extractDispositionNotificationExpected() =
        message.denyDispositionNotificationSubmissionUri != null && message.dispositionNotificationSubmissionUri != null

    fun extractTrustedLogoId(): String? {
        return message.security.logoId
    }

    fun extractTrustedCheckId(): String? {
        return message.security.checkId
    }

    fun extractTrustedSenderInboxMailSealURI(): String? {
        return message.security.trustedSenderInboxMailSealURI
    }

    /**
     * A missing sent date becomes 0 rather than null.
     */
    fun extractSentDate() = message.mailHeader.date ?: 0L

    fun extractInternalDate() = message.attribute.internalDate

    fun extractPgpType(): String? {
        return message.attribute.pgpType?.value
    }

    fun extractHasHtmlPart() = message.attribute.hasHtmlDisplayPart

    fun extractHasDisplayParts() = message.attribute.hasDisplayParts

    private fun getStringifiedRecipients(recipients: List<String>?): String {
        // Wraps each recipient as an Address and joins their string forms as "<first>, <second>";
        // a null or empty list gives an empty string.
        return recipients?.map { Address(it, null) }?.takeIf { it.isNotEmpty() }?.joinToString(", ") {
            it.toString()
        } ?: ""
    }

    private fun getSenderAddress(): Address? {
        // Shared by extractSender and extractFrom, so an empty from header counts as no sender in
        // both.
        return message.mailHeader.from?.takeIf { it.isNotEmpty() }?.let { Address(it, null) }
    }

    companion object {
        private const val MAX_SUBJECT_SIZE = 512
    }
}
