/*
 * Builds the view items for the mail detail screen from a stored Mail row: a full MailViewItem for
 * ordinary mail, or an InboxAdViewItem for advertising entries. fromMailToMailViewItem collects
 * sender, recipients, date, attachment count, contact badge, trust data and flags. It hands
 * address parsing to AddressWrapper, badge work to ContactBadgeHelper and the encryption check to
 * EncryptedMailDecider. Sender, reply-to and recipient addresses pass through FishyDomainModifier
 * before display. The body-download check reads the local file system and can report a database
 * inconsistency through the Tracker.
 */
package com.meltarix.portal.ui.maildetails

import android.content.Context
import android.net.Uri
import android.text.TextUtils

import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData
import com.meltarix.portal.android.lib.string.StringUtils
import com.meltarix.portal.android.lib.util.Optional
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.trusteddialog.TrustedDialogRepo
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.database.orm.Mail
import com.meltarix.portal.database.repositories.AttachmentRepository
import com.meltarix.portal.helper.FolderHelper
import com.meltarix.portal.mail.maillist.helper.Address
import com.meltarix.portal.mail.maillist.helper.AddressWrapper
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper
import com.meltarix.portal.model.Folder
import com.meltarix.portal.smartinbox.SmartHeaderTypeProvider
import com.meltarix.portal.tracking.MailTrackerSections
import com.meltarix.portal.ui.maildetails.viewitem.InboxAdViewItem
import com.meltarix.portal.ui.maildetails.viewitem.MailViewItem
import com.meltarix.portal.ui.main.FishyDomainModifier

import dagger.Reusable

import de.alritor.mobile.android.mail.R

import java.io.File
import java.text.DateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import timber.log.Timber

/**
 * Holds no mutable state of its own, so every conversion depends only on its arguments and the
 * injected collaborators.
 */
@Reusable
class MailViewItemConverter(
    private val attachmentRepository: AttachmentRepository,
    private val context: Context,
    private val addressWrapper: AddressWrapper,
    private val contactBadgeHelper: ContactBadgeHelper,
    private val trustedDialogRepo: TrustedDialogRepo,
    private val tracker: Tracker,
    private val smartHeaderTypeProvider: SmartHeaderTypeProvider,
    private val encryptedMailDecider: EncryptedMailDecider
) {
    /**
     * The caller must pass a non-null folder and a mail whose bodyDownloaded is set, because both
     * are force-unwrapped below. The result always starts with loadRemoteImages false.
     */
    fun fromMailToMailViewItem(mail: Mail, folder: Folder?): MailViewItem {
        // A new formatter is built on each call with the default locale, long date style and short
        // time style.
        val dateFormat: DateFormat = DateFormat.getDateTimeInstance(
            DateFormat.LONG, DateFormat.SHORT, Locale.getDefault()
        )
        val date = Date(mail.internalDate)
        val from = extractString(
            FishyDomainModifier.modifyDomainIfNeeded(mail.from),
            context.getString(R.string.general_no_sender)
        )
        val to: Optional<String> =
            createOptionalFromAddress(mail.to)

        // Counts only non-inline attachments. hasAttachments below is true if this count is
        // positive or the mail's own flag is set.
        val count: Int = attachmentRepository.getNonInlineAttachmentsCountBlocking(mail.id)
        val localBodyUri = mail.localBodyUri

        val folderType = FolderHelper.getFolderType(folder)
        // In Sent and Drafts folders the contact badge is keyed on the recipient text instead of
        // the sender.
        val useRecipientThumb = folderType is FolderType.ImapFolder.Sent ||
                folderType is FolderType.ImapFolder.Drafts

        val identifier = contactBadgeHelper.extractBadgeIdentifier(
            mail.trustedLogoId,
            if (useRecipientThumb) to.value else from
        )
        val contactPicture: Optional<Uri> = contactBadgeHelper.createContactPictureOptional(
            identifier, trustedDialogRepo.createTrustedConfiguration(mail)
        )

        val mailViewItem = MailViewItem(
            from = from,
            reducedFrom = extractString(mail.sender, context.getString(R.string.general_no_sender)),
            replyTo = createReplyToOptional(mail),
            cc = createOptionalFromAddress(mail.cc),
            bcc = createOptionalFromAddress(mail.bcc),
            to = to,
            subject = extractString(mail.subject, context.getString(R.string.general_no_subject)),
            date = dateFormat.format(date),
            hasAttachments = mail.hasAttachments || count > 0,
            attachmentsCount = count,
            messageId = mail.id,
            folder = folder!!,
            accountId = mail.accountId,
            messageUid = mail.uid,
            isTrusted = mail.isTrusted == true,
            bodyDownloadState = mail.bodyDownloaded!!,
            isBodyDownloaded = isMailBodyDownloadedAndValid(mail, localBodyUri),
            hasImages = mail.hasImages,
            isUnread = mail.isUnread,
            isStarred = mail.isStarred,
            isEncryptedMail = encryptedMailDecider.isEncryptedMail(mail.pgpType, localBodyUri),
            sealLogoUrl = createUrlOptional(mail.sealUri),
            trustedLogoUrl = createUrlOptional(mail.trustedLogo),
            priority = createPriorityOptional(mail),
            dispositionNotificationExpected = mail.dispositionNotificationExpected,
            loadRemoteImages = false,
            pictureDrawable = contactPicture,
            contactColor = contactBadgeHelper.generateContactColor(mail.from),
            smartHeaderType = smartHeaderTypeProvider.byMail(mail),
            unsubscribeUri = mail.newsletterUnsubscribeUri,
            hasOneClickUnsubscription = mail.isOneClickNewsletterUnsubscription,
            trustedSenderDialogConfiguration = trustedDialogRepo.createTrustedConfiguration(mail),
            isReplyAllPreferred = isReplyAllPreferred(mail.to, mail.cc),
            trustedLogoId = mail.trustedLogoId,
            trustedCheckId = mail.trustedCheckId
        )
        Timber.d("MailId: ${mail.id} MailItem: $mail Converted MailViewItem: $mailViewItem")

        return mailViewItem
    }

    /**
     * Adds up the parsed To and Cc addresses and prefers reply-all only above one. For example,
     * one To address and one Cc address gives 2, so true; a single To address and no Cc gives 1,
     * so false.
     */
    private fun isReplyAllPreferred(to: String?, cc: String?): Boolean {
        var counter = 0

        if (!to.isNullOrEmpty()) {
            counter += addressWrapper.parseUnencoded(to).size
        }
        if (!cc.isNullOrEmpty()) {
            counter += addressWrapper.parseUnencoded(cc).size
        }

        return counter > 1
    }

    fun isEncryptedMail(mail: Mail) =
        encryptedMailDecider.isEncryptedMail(mail.pgpType, mail.localBodyUri)

    private fun extractString(field: String?, defaultValue: String): String {
        return if (StringUtils.isEmpty(field)) defaultValue else field!!
    }

    /**
     * Apart from mails in state 0 without display parts, only returns true if the file is *really* there. so it's
     * not good enough if the mail table's column only indicates it is there. The database may be in an inconsistent
     * state.
     *
     * @param mail the mail
     * @return whether or not the file is present as indicated both by the table column in the database and by the local
     * file system.
     */
    private fun isMailBodyDownloadedAndValid(mail: Mail, bodyUriString: String?): Boolean {
        // A mail in state 0 with no display parts counts as downloaded without any file check.
        if (mail.bodyDownloaded == 0 && !mail.hasDisplayParts) {
            return true
        }
        // State 5 is never treated as downloaded, whatever is on disk.
        if (mail.bodyDownloaded == 5) {
            return false
        }

        var mailBodyExistsLocally = false
        var mailBodyFile: File? = null

        // With an empty body URI the result stays false. Otherwise the result is whether the file
        // at the URI's path exists.
        if (!StringUtils.isEmpty(bodyUriString)) {
            val bodyUri = Uri.parse(bodyUriString)
            if (bodyUri?.path != null) {
                mailBodyFile = File((bodyUri as Uri).path!!)
                mailBodyExistsLocally = mailBodyFile.exists()
            }
            // State 0 is only reached here when display parts exist. A file present in that state
            // is reported as an inconsistency, but the method still returns true.
            if (mail.bodyDownloaded != null && mail.bodyDownloaded == 0 && mailBodyExistsLocally) {
                tracker.callTracker(
                    mail.accountId, MailTrackerSections.BODY_DOWNLOAD_FAILED,
                    "errtype=DatabaseInconsistent_body_file_present_but_mail_body_empty_state"
                )
            }
        }

        return mailBodyExistsLocally
    }

    private fun createReplyToOptional(mail: Mail): Optional<String> {
        // Reply-to is hidden when it is empty or equals the from field. TextUtils.equals also
        // treats two nulls as equal.
        return if (StringUtils.isEmpty(mail.replyTo) || TextUtils.equals(mail.from, mail.replyTo)) {
            Optional.empty()
        } else {
            Optional.of(FishyDomainModifier.modifyDomainIfNeeded(mail.replyTo)!!)
        }
    }

    private fun createUrlOptional(sealUri: String?): Optional<String> {
        return Optional.ofNullable(sealUri)
    }

    /**
     * Priority 1 maps to the important icon and 5 to the unimportant icon. Null and any other
     * value give no icon.
     */
    private fun createPriorityOptional(mail: Mail): Optional<Int> {
        return if (mail.priority == null) {
            Optional.empty()
        } else if (mail.priority == 1) {
            Optional.of(R.drawable.ic_mail_list_important)
        } else if (mail.priority == 5) {
            Optional.of(com.meltarix.portal.mail.R.drawable.ic_mail_list_unimportant)
        } else {
            Optional.empty()
        }
    }

    /**
     * Each parsed address is domain-modified on its own, then the whole list is turned into one
     * friendly-name string.
     */
    private fun createOptionalFromAddress(addressField: String?): Optional<String> {
        return if (TextUtils.isEmpty(addressField)) {
            Optional.empty()
        } else {
            val addresses: Array<Address> = addressWrapper.parseUnencoded(addressField)

            val modifiedDomains: MutableList<String> = ArrayList(addresses.size)

            for (addr: Address in addresses) {
                modifiedDomains.add(FishyDomainModifier.modifyDomainIfNeeded(addr.toString()))
            }

            val friendlyNames = addressWrapper.getFriendlyNames(modifiedDomains)
            Optional.of(friendlyNames)
        }
    }

    /**
     * Builds the advertising entry from the ad data rather than from the mail's header fields.
     * mail.mailType must be non-null because it is force-unwrapped.
     */
    fun fromMailToInboxAdViewItem(mail: Mail, inboxAdData: InboxAdData): InboxAdViewItem {
        val adString = context.getString(R.string.advertisement_label)
        val sender = if (inboxAdData.sender.isNullOrEmpty()) context.getString(
            R.string.general_no_sender
        ) else inboxAdData.sender
        // The icon URL is used only when there is no avatar icon URI. A null iconUrl also yields
        // an empty Optional.
        val iconOptional = if (inboxAdData.avatarIconUri.isNullOrEmpty()) createUrlOptional(inboxAdData.iconUrl) else Optional.empty()
        val localFolder = Folder.withFolderId(mail.folderId, false)

        return InboxAdViewItem(
            messageId = mail.id,
            folder = localFolder,
            subject = inboxAdData.subject,
            false,
            type = adString,
            sender = sender,
            logoUrl = iconOptional,
            targetUrl = inboxAdData.contentUrl,
            imageUrl = inboxAdData.avatarIconUri,
            adType = mail.mailType!!,
            campaignId = inboxAdData.campaignId,
            bannerId = inboxAdData.bannerId,
            position = inboxAdData.position
        )
    }
}
