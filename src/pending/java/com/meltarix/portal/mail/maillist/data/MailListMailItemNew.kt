/*
 * Models one mail row of the mail list, built from a stored MailEntity by the companion's from
 * function. Mutable fields carry display state set after construction, and attachment items are
 * shown only when the mail's hasAttachments flag is set.
 */
package com.meltarix.portal.mail.maillist.data

import android.net.Uri
import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.mail.trusteddialog.TrustedConfiguration
import com.meltarix.portal.android.mail.trusteddialog.TrustedMail
import com.meltarix.portal.mail.maillist.ui.MailListAttachmentView

/**
 * Being a data class, equals, hashCode and copy use every constructor property, including the var
 * ones, so setting contact or folder fields later changes equality.
 */
data class MailListMailItemNew(
    override val id: Long,
    override val uuid: String?,
    override val folderId: Long,
    override val accountId: Long,
    val subject: String?,
    val sender: String?,
    val from: String?,
    val replyTo: String?,
    val to: String?,
    val cc: String?,
    val bcc: String?,
    val internalDate: Long,
    val priority: Int,
    val preview: String?,
    val hasAttachments: Boolean,
    val isUnread: Boolean,
    val isForwarded: Boolean,
    val isAnswered: Boolean,
    val isStarred: Boolean,
    val isNewsletter: Boolean,
    override val trustedLogoId: String?,
    val syncStatus: Int,
    override val sealUri: String?,
    override val trustedLogo: String?,
    val pgpType: String?,
    override val mailType: String?,
    var mailFolderName: String? = "",
    var previewDownloaded: Int = 0,
    override var isSelected: Boolean = false,
    var contactUri: Uri? = null,
    var contactColor: Int = 0,
    var mailFolderExpiryDays: Int = 0,
    var trustedConfiguration: TrustedConfiguration = TrustedConfiguration(),
    var mailFolderType: String? = "",
    override val trustedCheckId: String?
) : MailListItem(id, isSelected), MailListContentItemNew, TrustedMail {

    /**
     * Holds the attachment list even when hasAttachments is false; the attachments getter decides
     * whether it is shown.
     */
    private var attachmentItems = emptyList<MailListAttachmentView.DataItem>()

    var attachments: List<MailListAttachmentView.DataItem>
        get() = when {
            // For example, if two items are set while hasAttachments is false, the getter still
            // returns an empty list and the stored items stay hidden.
            hasAttachments -> attachmentItems
            else -> emptyList()
        }
        set(value) {
            attachmentItems = value
        }

    companion object {

        /**
         * priority!! throws NullPointerException when the entity's priority is null, so every
         * entity passed in needs a priority; trustedCheckId is filled from trustedLogoId.
         */
        fun from(it: MailEntity) = with(it) {
            // The folder name keeps its last slash-separated segment: "Inbox/Work" gives "Work", a
            // null name gives "", and "Inbox/" gives "".
            MailListMailItemNew(
                id = id,
                uuid = remoteMailUid,
                folderId = folderId,
                accountId = accountId,
                subject = subject,
                sender = sender,
                from = from,
                replyTo = replyTo,
                to = to,
                cc = cc,
                bcc = bcc,
                internalDate = internalDate,
                priority = priority!!,
                preview = preview,
                hasAttachments = hasAttachments,
                isUnread = isUnread,
                isForwarded = isForwarded,
                isAnswered = isAnswered,
                isStarred = isStarred,
                isNewsletter = isNewsletter,
                trustedLogoId = trustedLogoId,
                syncStatus = syncStatus,
                sealUri = sealUri,
                trustedLogo = trustedLogo,
                pgpType = pgpType,
                mailType = mailType,
                // only the last segment of the folder path is shown
                mailFolderName = folderName.orEmpty().split("/").last(),
                mailFolderType = folderType.orEmpty(),
                trustedCheckId = trustedLogoId
            )
        }
    }

    /**
     * Narrows the type of super.clone() to MailListMailItemNew, so callers need no cast.
     */
    public override fun clone(): MailListMailItemNew = super.clone() as MailListMailItemNew
}
