/*
 * Combines an inbox ad with its stored mail list row into one item, so the ad can appear among
 * mail entries. The id, account, folder and mail type come from the MailListEntity, and every ad
 * field and the images come from InboxAdWithImages, through the from factory. The item always
 * starts unselected, and contactColor stays 0 until a caller assigns it.
 */
package com.meltarix.portal.mail.maillist.data

import com.meltarix.portal.android.database.room.entities.MailListEntity
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdImageEntity
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.InboxAdWithImages

/**
 * Kotlin generates equals and hashCode for this data class from its constructor properties,
 * contactColor included. These replace the versions in MailListItem, so the isSelected flag held
 * there plays no part in them.
 */
data class MailListInboxAdItem(
        /** Database id of the mail list entry. */
        override val id: Long,
        /** Account this item is associated with. */
        override val accountId: Long,
        /** Folder this item is displayed in. */
        override val folderId: Long,
        override val mailType: String,
        override val uuid: String,
        override val optOutUri: String,
        override val iconUri: String,
        override val subject: String,
        override val previewText: String,
        override val isRead: Boolean,
        override val sender: String,
        override val avatarIconUri: String,
        var contactColor: Int = 0,
        override val isFallback: Boolean,
        override val images: List<InboxAdImageEntity>
) : MailListItem(
        id = id,
        isSelected = false,
), MailListContentItem, InHouseInboxAd {
    companion object {
        /** Creates a [MailListInboxAdItem] from an ad and its mail list entry. */
        @Suppress("UNCHECKED_CAST")
        fun from(adWithImages: InboxAdWithImages, mailListItem: MailListEntity): MailListInboxAdItem {
            // The cast of adData to InboxAdData throws ClassCastException for any other ad type.
            // The images cast is unchecked, so a wrong element type fails only when an element is
            // read.
            return MailListInboxAdItem(
                    mailListItem.id,
                    mailListItem.accountId,
                    mailListItem.folderId,
                    mailListItem.mailType,
                    (adWithImages.adData as InboxAdData).uuid,
                    adWithImages.adData.optoutUrl,
                    adWithImages.adData.iconUrl,
                    adWithImages.adData.subject,
                    adWithImages.adData.preview,
                    adWithImages.adData.isRead,
                    adWithImages.adData.sender,
                    adWithImages.adData.avatarIconUri,
                    isFallback = adWithImages.adData.isFallback,
                    images = adWithImages.images as List<InboxAdImageEntity>
            )
        }
    }
}
