/*
 * Wraps an in-house inbox ad and its images as a mail list row, so the ad can be shown among mail
 * items. The companion factory copies fields from an InboxAdWithImages and tags the row with the
 * account and folder given by the caller. The id is also passed to MailListItem, with false as its
 * second argument.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.inhouse

import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.EndlessInboxAdImageEntity
import com.meltarix.portal.android.mail.advertising.domain.inboxad.EndlessAd
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.InboxAdWithImages
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.mail.maillist.data.MailListItem

/**
 * contactColor is the only var and defaults to 0, since the factory never sets it. images
 * overrides InHouseAd's List<AdImage> with a list of EndlessInboxAdImageEntity.
 */
data class EndlessMailListAdItem(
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
    override val images : List<EndlessInboxAdImageEntity>,
) : MailListItem(id, false), MailListContentItem, InHouseAd, EndlessAd {
    /**
     * fromEndlessIba takes id from adId and mailType from the ad type's text. Nullable optOutUrl,
     * iconUrl, preview and avatarIconUri become empty strings through orEmpty. Only images of type
     * EndlessInboxAdImageEntity are kept, so an ad with no such images gets an empty list.
     */
    companion object {

        /**
         * Factory method to build endless in-house ad item
         */
        fun fromEndlessIba(inboxAdEntityWithImages: InboxAdWithImages, accountId: Long, folderId: Long) = EndlessMailListAdItem(
            id = inboxAdEntityWithImages.adData.adId,
            accountId = accountId,
            folderId = folderId,
            mailType = inboxAdEntityWithImages.adData.type.text,
            uuid = inboxAdEntityWithImages.adData.uuid,
            optOutUri = inboxAdEntityWithImages.adData.optoutUrl.orEmpty(),
            iconUri = inboxAdEntityWithImages.adData.iconUrl.orEmpty(),
            subject = inboxAdEntityWithImages.adData.subject,
            previewText = inboxAdEntityWithImages.adData.preview.orEmpty(),
            isRead = inboxAdEntityWithImages.adData.isRead,
            sender = inboxAdEntityWithImages.adData.sender,
            avatarIconUri = inboxAdEntityWithImages.adData.avatarIconUri.orEmpty(),
            isFallback = inboxAdEntityWithImages.adData.isFallback,
            images = inboxAdEntityWithImages.images.filterIsInstance<EndlessInboxAdImageEntity>()
        )
    }
}
