/*
 * Holds one mail row of the mail list, built from a Room MailListEntity by the companion factory.
 * The factory copies the entity columns, keeps only the last segment of the folder path and parses
 * the comma-separated virtual folder names. The mutable fields keep their defaults until they are
 * assigned later. Only constructor properties take part in the data-class equals, hashCode and
 * copy.
 */
package com.meltarix.portal.mail.maillist.data

import android.net.Uri
import com.meltarix.portal.android.database.room.entities.MailListEntity
import com.meltarix.portal.android.database.room.entities.TrustedDialogDiscountOfferEntity
import com.meltarix.portal.android.mail.commons.core.TrackableMail
import com.meltarix.portal.android.mail.commons.trusteddialog.TrustedConfiguration
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.ui.MailListAttachmentView

/**
 * Passes id and isSelected up to MailListItem. isSelected is an overriding var, so selection can
 * change without building a new item.
 */
data class MailListMailItem(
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
    override val hasAttachments: Boolean,
    override val isUnread: Boolean,
    val isForwarded: Boolean,
    val isAnswered: Boolean,
    override val isStarred: Boolean,
    override val trustedLogoId: String?,
    val syncStatus: Int,
    override val sealUri: String?,
    val pgpType: String?,
    override val mailType: String?,
    var mailFolderName: String? = "",
    var previewDownloaded: Int = 0,
    override var isSelected: Boolean = false,
    var contactUri: Uri? = null,
    var contactColor: Int = 0,
    var mailFolderExpiryDays: Int = 0,
    var trustedConfiguration: TrustedConfiguration = TrustedConfiguration(),
    val mailFolderType: String = "",
    override val trustedCheckId: String?,
    var virtualFolderTypes: List<FolderType.VirtualFolder>? = null,
    override val brandAvatarUri: String?,
) : MailListItem(id, isSelected), MailListContentItem, TrackableMail {

    /**
     * The getter hides the stored list whenever hasAttachments is false. For example, assigning
     * two items to a mail with hasAttachments false still reads back as empty.
     */
    var attachments: List<MailListAttachmentView.DataItem> = emptyList()
        get() = if (hasAttachments) field else emptyList()

    /**
     * These body properties sit outside the constructor, so two items that differ only here
     * compare equal and are not carried over by copy().
     */
    var isSchemaOrgMail: Boolean = false

    var showTrustedImage = false
    var trustedImages = emptyList<String>()
    var discountOffers = emptyList<TrustedDialogDiscountOfferEntity>()

    /**
     * Casts the result of MailListItem's clone to narrow the return type. What gets copied is
     * decided by that superclass.
     */
    override fun clone(): MailListMailItem {
        return super.clone() as MailListMailItem
    }

    companion object {
        /**
         * entity.priority must be non-null, or the !! throws NullPointerException. A folderName of
         * "Inbox/Work/Receipts" becomes "Receipts", and a null folderName becomes "". Virtual
         * folder names that fromName does not recognise map to UndefinedSmartFolder, and a null
         * column stays null.
         */
        fun from(entity: MailListEntity): MailListMailItem {
            return MailListMailItem(
                id = entity.id,
                uuid = entity.remoteMailUid,
                folderId = entity.folderId,
                accountId = entity.accountId,
                subject = entity.subject,
                sender = entity.sender,
                from = entity.from,
                replyTo = entity.replyTo,
                to = entity.to,
                cc = entity.cc,
                bcc = entity.bcc,
                internalDate = entity.internalDate,
                priority = entity.priority!!,
                preview = entity.preview,
                hasAttachments = entity.hasAttachments,
                isUnread = entity.isUnread,
                isForwarded = entity.isForwarded,
                isAnswered = entity.isAnswered,
                isStarred = entity.isStarred,
                trustedLogoId = entity.trustedLogoId,
                syncStatus = entity.syncStatus,
                sealUri = entity.sealUri,
                pgpType = entity.pgpType,
                mailType = entity.mailType,
                mailFolderName = (entity.folderName ?: "").split("/").last(),
                mailFolderType = entity.folderType ?: "",
                trustedCheckId = entity.trustedCheckId,
                virtualFolderTypes = entity.virtualFolderTypes?.split(',')
                    ?.map { FolderType.VirtualFolder.fromName(it) ?: FolderType.SmartFolder.UndefinedSmartFolder },
                brandAvatarUri = entity.brandAvatarUri
            )
        }
    }
}
