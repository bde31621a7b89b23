/*
 * Represents an inbox ad as a row in the mail list, so it can be shown between mails in an endless
 * list. Each row carries the Google ad unit ID and the loader needed to fill it.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.google

import com.meltarix.portal.android.mail.advertising.domain.inboxad.EndlessAd
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.InboxAdWithImages
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.mail.maillist.data.MailListItem

/**
 * The superclass is given the same id as the ad and is passed isSelected = false, so every ad row
 * starts unselected.
 */
data class EndlessMailListGoogleAdItem(
    override val accountId: Long,
    override val folderId: Long,
    override val mailType: String,
    override val id: Long,
    override val uuid: String,
    override val adUnitId: String,
    override val googleInboxAdLoader: GoogleInboxAdLoader,
    override val showVisuals: Boolean,
    override val isUnread: Boolean
) : MailListItem(id = id, isSelected = false), MailListContentItem, GoogleAd, EndlessAd {
    companion object {

        /**
         * Account and folder IDs come from the caller, not from the ad data. The ad's contentUrl
         * becomes adUnitId, and isUnread is the negation of isRead, so an ad with isRead true
         * starts as read.
         */
        fun from(
            endlessInboxAd: InboxAdWithImages,
            accountId: Long,
            folderId: Long,
            googleInboxAdLoader: GoogleInboxAdLoader
        ) =
            EndlessMailListGoogleAdItem(
                accountId = accountId,
                folderId = folderId,
                mailType = endlessInboxAd.adData.type.text,
                id = endlessInboxAd.adData.adId,
                uuid = endlessInboxAd.adData.uuid,
                adUnitId = endlessInboxAd.adData.contentUrl,
                googleInboxAdLoader = googleInboxAdLoader,
                showVisuals = endlessInboxAd.adData.showVisuals,
                isUnread = endlessInboxAd.adData.isRead.not()
            )
    }
}
