/*
 * Places an inbox ad in the mail list as an item that also meets the content-item and in-house ad
 * contracts. The companion factory builds it from stored data. Row placement (id, account, folder,
 * mail type) comes from the MailListEntity, and every ad-facing field comes from the ad data and
 * its images.
 */
package com.meltarix.portal.mail.maillist.data

import com.meltarix.portal.android.database.room.entities.MailListEntity
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdImageEntity
import com.meltarix.portal.android.mail.advertising.domain.inboxad.inhouse.InHouseAd
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.InboxAdWithImages

/**
 * contactColor is the only var, and from leaves it at 0, so any other colour has to be assigned
 * after construction.
 */
data class MailListAdItem(
    override val id: Long,
    override val accountId: Long,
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
    override var contactColor: Int = 0,
    override val isFallback: Boolean,
    override val images: List<InboxAdImageEntity>
) : MailListItem(id, false), MailListContentItem, InHouseAd {

    companion object {
        /**
         * The suppression covers the unchecked cast of images; element types are not verified, so
         * a mismatched element fails only when read.
         */
        @Suppress("UNCHECKED_CAST")
        fun from(
            adWithImages: InboxAdWithImages,
            mailListItem: MailListEntity,
        ): MailListAdItem {
            // The cast of adData to InboxAdData is checked and throws ClassCastException for any
            // other ad data type.
            return MailListAdItem(
                id = mailListItem.id,
                accountId = mailListItem.accountId,
                folderId = mailListItem.folderId,
                mailType = mailListItem.mailType,
                uuid = (adWithImages.adData as InboxAdData).uuid,
                optOutUri = adWithImages.adData.optoutUrl,
                iconUri = adWithImages.adData.iconUrl,
                subject = adWithImages.adData.subject,
                previewText = adWithImages.adData.preview,
                isRead = adWithImages.adData.isRead,
                sender = adWithImages.adData.sender,
                avatarIconUri = adWithImages.adData.avatarIconUri,
                isFallback = adWithImages.adData.isFallback,
                images = adWithImages.images as List<InboxAdImageEntity>
            )
        }
    }
}
