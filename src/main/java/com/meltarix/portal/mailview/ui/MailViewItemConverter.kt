/*
 * Builds the display models for the mail view from a stored Mail. fromMailToMailViewItem formats
 * the date and resolves the sender, recipient and reply-to strings, falling back to localized
 * defaults where they are missing. It asks the module adapter for the attachment count, folder
 * type, smart header and encryption, and has the contact badge helper produce the avatar data.
 * fromMailToInboxAdViewItem instead turns a Mail plus AdData into an advertisement row. The
 * private helpers hold the rules for optional address fields, reply-all, priority icons and
 * whether the body on disk can be shown.
 */
package com.meltarix.portal.mailview.ui

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.meltarix.portal.android.lib.string.StringUtils
import com.meltarix.portal.android.lib.util.Optional
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.EndlessInboxAdDataEntity
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.AdData
import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.android.mail.commons.trusteddialog.createTrustedConfiguration
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.helper.AddressWrapper
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper
import com.meltarix.portal.mailview.MailViewModuleAdapter
import com.meltarix.portal.mailview.R
import com.meltarix.portal.mailview.viewitem.InboxAdViewItem
import com.meltarix.portal.mailview.viewitem.MailViewItem
import com.meltarix.portal.model.Folder
import com.meltarix.portal.ui.main.FishyDomainModifier
import java.io.File
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects
import timber.log.Timber

class MailViewItemConverter(
    private val context: Context,
    private val addressWrapper: AddressWrapper,
    private val contactBadgeHelper: ContactBadgeHelper,
    private val tracker: Tracker,
    private val moduleAdapter: MailViewModuleAdapter,
) {
    /**
     * Collects every value first and passes them positionally to MailViewItem, so the order of
     * arguments below must match that constructor exactly.
     */
    suspend fun fromMailToMailViewItem(mail: Mail, folder: Folder): MailViewItem {
        val internalDateLong = mail.internalDate
        val internalDate = Date(internalDateLong)

        // The format is built on each call with a long date and a short time in the device's
        // default locale, so a changed locale takes effect on the next conversion.
        val dateFormat = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT, Locale.getDefault())
        val formattedDate = dateFormat.format(internalDate)

        val from = FishyDomainModifier.modifyEmailDomainIfNeeded(mail.from)
        val unknownSender = context.getString(R.string.general_no_sender)
        // A null or empty From header becomes the localized no-sender text, so fromAddress is
        // never empty.
        val fromAddress = from.extractString(unknownSender)

        // Empty when the To header is null or empty, otherwise the parsed friendly names.
        val toAddresses = createOptionalFromAddress(mail.to)
        val plainAttachmentCount = moduleAdapter.getNonInlineAttachmentsCount(mail.id)

        val mailBodyUri = mail.localBodyUri
        val folderType = moduleAdapter.getFolderType(folder)
        // Only the Sent and Drafts IMAP folder types count here; every other folder type badges
        // the sender.
        val isSentOrDraft = folderType is FolderType.ImapFolder.Sent || folderType is FolderType.ImapFolder.Drafts
        // For sent and draft mails the badge shows the recipient instead of the sender
        val contactIdentifier = contactBadgeHelper.extractBadgeIdentifier(
            mail.trustedLogoId,
            if (isSentOrDraft && toAddresses.isPresent()) toAddresses.value else fromAddress,
        )
        // The picture data combines the chosen identifier with the mail's trusted configuration,
        // which is also passed separately into the item below.
        val contactPictureData = contactBadgeHelper.createContactPictureOptional(
            contactIdentifier,
            mail.createTrustedConfiguration(),
        )
        val smartHeaderType = moduleAdapter.getSmartHeaderTypeByMail(mail)

        val senderAddress = mail.sender.extractString(context.getString(R.string.general_no_sender))

        val replyToAddress = createReplyToOptional(mail)
        val ccAddresses = createOptionalFromAddress(mail.cc)
        val bccAddresses = createOptionalFromAddress(mail.bcc)
        val subject = mail.subject
        val defaultString = context.getString(R.string.general_no_subject)
        val subjectExtracted = subject.extractString(defaultString)

        // The attachment flag is true when the mail says so or when at least one non-inline
        // attachment is counted. bodyDownloaded must not be null here because it is
        // force-unwrapped.
        val mailViewItem = MailViewItem(
            fromAddress,
            senderAddress,
            replyToAddress,
            ccAddresses,
            bccAddresses,
            toAddresses,
            subjectExtracted,
            formattedDate,
            mail.hasAttachments || plainAttachmentCount > 0,
            plainAttachmentCount,
            mail.id,
            folder,
            mail.accountId,
            mail.uid,
            mail.isTrusted == true,
            mail.bodyDownloaded!!,
            isMailBodyDownloadedAndValid(mail, mailBodyUri),
            mail.hasImages,
            mail.isUnread,
            mail.isStarred,
            moduleAdapter.isEncryptedMail(mail.pgpType, mailBodyUri),
            createUrlOptional(mail.sealUri),
            createPriorityOptional(mail),
            mail.dispositionNotificationExpected,
            contactPictureData,
            contactBadgeHelper.generateContactColor(mail.from),
            smartHeaderType,
            mail.newsletterUnsubscribeUri,
            mail.isOneClickNewsletterUnsubscription,
            mail.createTrustedConfiguration(),
            isReplyAllPreferred(mail.to, mail.cc),
            mail.trustedLogoId,
            mail.trustedCheckId,
            mail.mailSenderId,
        )

        // Only the id, counts and flags are logged, not addresses or the subject.
        Timber.d(
            "Converted MailViewItem for mailId: %s, attachmentCount: %s, " +
                "hasImages: %s, isEncrypted: %s, smartHeaderType: %s",
            mail.id,
            plainAttachmentCount,
            mail.hasImages,
            mailViewItem.isEncrypted,
            smartHeaderType,
        )

        return mailViewItem
    }

    /**
     * Counts the parsed addresses in To and Cc together. One To plus one Cc address gives 2 and
     * prefers reply-all, while a single To with no Cc gives 1 and does not. Null or empty fields
     * add nothing.
     */
    private fun isReplyAllPreferred(to: String?, cc: String?): Boolean {
        var recipientCount = 0

        if (!TextUtils.isEmpty(to)) {
            recipientCount += addressWrapper.parseUnencoded(to).size
        }

        if (!TextUtils.isEmpty(cc)) {
            recipientCount += addressWrapper.parseUnencoded(cc).size
        }

        return recipientCount > 1
    }

    /**
     * Only null or empty strings fall back to the default; a whitespace-only value is returned
     * unchanged.
     */
    private fun String?.extractString(defaultString: String): String {
        return if (this.isNullOrEmpty()) {
            defaultString
        } else {
            this
        }
    }

    /**
     * A download state of 0 with no display parts counts as valid without any file, and state 5 is
     * never valid. Every other state needs a non-empty body URI whose path names an existing file.
     */
    private fun isMailBodyDownloadedAndValid(mail: Mail, bodyUriString: String?): Boolean {
        val bodyDownloadState = mail.bodyDownloaded
        if ((bodyDownloadState == 0) && !mail.hasDisplayParts) {
            return true
        } else if (bodyDownloadState == 5) {
            return false
        }
        if (bodyUriString.isNullOrEmpty()) return false
        val bodyUri = Uri.parse(bodyUriString)
        if (bodyUri == null || bodyUri.path == null) return false
        val file = File(Objects.requireNonNull(bodyUri.path))
        return file.exists()
    }

    /**
     * Reply-To is shown only when it is present and differs textually from From. The comparison
     * uses the raw headers, and only the returned value goes through the domain modifier.
     */
    private fun createReplyToOptional(mail: Mail): Optional<String> {
        return if (!StringUtils.isEmpty(mail.replyTo) && !TextUtils.equals(mail.from, mail.replyTo)) {
            Optional.of<String>(FishyDomainModifier.modifyEmailDomainIfNeeded(mail.replyTo))
        } else {
            Optional.empty<String>()
        }
    }

    private fun createUrlOptional(sealUri: String?): Optional<String> {
        return Optional.ofNullable(sealUri)
    }

    /**
     * Priority 1 maps to the important icon and 5 to the unimportant one; null and every other
     * value give no icon.
     */
    private fun createPriorityOptional(mail: Mail): Optional<Int> {
        return when {
            mail.priority == null -> Optional.empty()
            mail.priority == 1 -> Optional.of(R.drawable.ic_mail_list_important)
            mail.priority == 5 -> Optional.of(R.drawable.ic_mail_list_unimportant)
            else -> Optional.empty()
        }
    }

    /**
     * takeIf keeps the empty Optional only for a null or empty field. Otherwise it yields null,
     * and the elvis branch parses the addresses, runs each through the domain modifier and joins
     * them via getFriendlyNames.
     */
    private fun createOptionalFromAddress(addressField: String?): Optional<String> {
        return Optional.empty<String>()
            .takeIf { addressField.isNullOrEmpty() }
            ?: Optional.of(
                addressWrapper.parseUnencoded(addressField)
                    .map { FishyDomainModifier.modifyEmailDomainIfNeeded(it.toString()) }
                    .toList()
                    .let(addressWrapper::getFriendlyNames),
            )
    }

    /**
     * The sender falls back to the no-sender text when empty. The icon URL is passed only when no
     * avatar icon URI is set, so a set avatar leaves the icon Optional empty. mailType must not be
     * null, missing campaign and banner ids become empty strings, and the last flag is true only
     * for EndlessInboxAdDataEntity data.
     */
    fun fromMailToInboxAdViewItem(mail: Mail, inboxAdData: AdData): InboxAdViewItem {
        return InboxAdViewItem(
            mail.id,
            inboxAdData.uuid,
            Folder.withFolderId(mail.folderId, false),
            inboxAdData.subject,
            false,
            context.getString(R.string.advertisement_label),
            if (!StringUtils.isEmpty(inboxAdData.sender)) {
                inboxAdData.sender
            } else {
                context.getString(R.string.general_no_sender)
            },
            Optional.empty<String>()
                .takeIf { !StringUtils.isEmpty(inboxAdData.avatarIconUri) }
                ?: createUrlOptional(inboxAdData.iconUrl),
            inboxAdData.contentUrl,
            inboxAdData.avatarIconUri,
            mail.mailType!!,
            inboxAdData.campaignId.orEmpty(),
            inboxAdData.bannerId.orEmpty(),
            inboxAdData.position,
            inboxAdData is EndlessInboxAdDataEntity,
        )
    }
}
