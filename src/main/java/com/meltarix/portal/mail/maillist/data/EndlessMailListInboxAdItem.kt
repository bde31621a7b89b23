/*
 * Holds one endless in-house inbox ad as a mail-list row, so it can sit among mail items and still
 * serve as both an in-house ad and an endless ad. The companion factory is the path from stored ad
 * data to this row. It copies the ad fields, takes the account and folder ids from the caller, and
 * turns null optional text into empty strings. The contact colour is left at its default and can
 * be set afterwards.
 */
package com.meltarix.portal.mail.maillist.data

import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.EndlessInboxAdImageEntity
import com.meltarix.portal.android.mail.advertising.domain.inboxad.EndlessAd
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.InboxAdWithImages

@ExcludeFromJacocoGeneratedReport
data class EndlessMailListInboxAdItem(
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
    var contactColor: Int = 0,
    override val isFallback: Boolean,
    override val images: List<EndlessInboxAdImageEntity>
) : MailListItem(id, false), MailListContentItem, InHouseInboxAd, EndlessAd {

    companion object {
        /**
         * Builds a row from an ad with images for the given account and folder. The ad id becomes
         * the row id, and mailType takes the text of the ad's type.
         */
        fun fromEndlessIba(
            adWithImages: InboxAdWithImages,
            accountId: Long,
            folderId: Long
        ): EndlessMailListInboxAdItem {
            return EndlessMailListInboxAdItem(
                accountId = accountId,
                id = adWithImages.adData.adId,
                folderId = folderId,
                mailType = adWithImages.adData.type.text,
                uuid = adWithImages.adData.uuid,
                optOutUri = adWithImages.adData.optoutUrl.orEmpty(),
                iconUri = adWithImages.adData.iconUrl.orEmpty(),
                subject = adWithImages.adData.subject,
                previewText = adWithImages.adData.preview.orEmpty(),
                isRead = adWithImages.adData.isRead,
                sender = adWithImages.adData.sender,
                avatarIconUri = adWithImages.adData.avatarIconUri.orEmpty(),
                isFallback = adWithImages.adData.isFallback,
                // Endless ads always carry endless image entities
                images = adWithImages.images as List<EndlessInboxAdImageEntity>
            )
        }
    }
}
