/*
 * Turns mail list rows into what the list displays. Ordinary mail passes through with its avatar
 * color set. Rows recognised as inbox ads are looked up in the ad DAO by uid and become an ad
 * item, a ready or placeholder GOOGLE ad item, or are dropped. For GOOGLE ads it also starts a
 * load on the shared loader when the ad is neither ready nor already loading.
 */
package com.meltarix.portal.ui.maillist.viewmodel.converter

import com.meltarix.portal.ads.inboxad.GoogleInboxAdLoader
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData
import com.meltarix.portal.database.MailListItemTypeHelper
import com.meltarix.portal.featuretoggle.FeatureEnum
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.model.MessageType
import com.meltarix.portal.ui.maillist.data.MailListGoogleInboxAdItem
import com.meltarix.portal.ui.maillist.data.MailListGoogleInboxAdItemPlaceholder
import com.meltarix.portal.ui.maillist.data.MailListInboxAdItem
import com.meltarix.portal.ui.maillist.data.MailListMailItem

class MailListUimInboxAdItemConverter(
    private val inboxAdDao: InboxAdDao,
    private val googleInboxAdLoader: GoogleInboxAdLoader,
    private val featureManager: FeatureManager
) : MailListInboxAdItemConverterInterface {

    override fun convert(mailListItem: MailListMailItem, avatarColor: Int): MailListItem? {
        // The color is written onto the incoming item even when that item is later replaced or
        // dropped.
        mailListItem.contactColor = avatarColor
        if (MailListItemTypeHelper.isInboxAd(mailListItem)) {
            // The ad is keyed by the row's uid; when the DAO has no entry, control falls through
            // to return null.
            val inboxAdData = inboxAdDao.getInboxAdByUuid(mailListItem.uid)
            if (inboxAdData != null) {
                // A null mailType falls back to the UNKNOWN text, and that same text is what the
                // ad items carry.
                val mailType = mailListItem.mailType ?: MessageType.UNKNOWN.text

                return when {
                    // Any type other than GOOGLE becomes a regular inbox ad item; GOOGLE ads need
                    // the feature flag, and without it the row is dropped by returning null.
                    MessageType.fromString(mailType) != MessageType.GOOGLE -> {
                        convertToInboxAdItem(inboxAdData, mailListItem, mailType, avatarColor)
                    }
                    featureManager.isFeatureEnabled(FeatureEnum.GOOGLE_INBOX_AD) -> {
                        convertToGoogleInboxAdItem(inboxAdData, mailListItem, mailType)
                    }
                    else -> {
                        null
                    }
                }
            }

            return null
        }

        return mailListItem
    }

    /**
     * Ids come from the list row, the ad content and read state come from the stored ad data, and
     * the avatar color is passed in again.
     */
    private fun convertToInboxAdItem(
        inboxAdData: InboxAdData,
        mailListItem: MailListMailItem,
        type: String,
        avatarColor: Int
    ): MailListItem {
        return MailListInboxAdItem(
            id = mailListItem.id,
            accountId = mailListItem.accountId,
            folderId = mailListItem.folderId,
            mailType = type,
            uuid = inboxAdData.uuid,
            optoutUrl = inboxAdData.optoutUrl,
            iconUrl = inboxAdData.iconUrl,
            subject = inboxAdData.subject,
            preview = inboxAdData.preview,
            isRead = inboxAdData.isRead,
            sender = inboxAdData.sender,
            avatarIconUri = inboxAdData.avatarIconUri,
            contactColor = avatarColor,
            isFallback = inboxAdData.isFallback
        )
    }

    private fun convertToGoogleInboxAdItem(
        inboxAdData: InboxAdData,
        mailListItem: MailListMailItem,
        type: String
    ): MailListItem {
        // A ready ad gets the real item; otherwise a placeholder is returned. Both items receive
        // the same loader instance.
        return if (googleInboxAdLoader.isAdReady(inboxAdData.uuid, inboxAdData.contentUrl)) {
            MailListGoogleInboxAdItem(
                accountId = mailListItem.accountId,
                folderId = mailListItem.folderId,
                mailType = type,
                id = mailListItem.id,
                uuid = inboxAdData.uuid,
                contentUrl = inboxAdData.contentUrl,
                googleInboxAdLoader = googleInboxAdLoader
            )
        } else {
            // Checking isLoadingAd first keeps repeated conversions of the same uuid from starting
            // a second load.
            if (googleInboxAdLoader.isLoadingAd(inboxAdData.uuid).not()) {
                googleInboxAdLoader.loadAd(inboxAdData.uuid, inboxAdData.contentUrl)
            }
            MailListGoogleInboxAdItemPlaceholder(
                accountId = mailListItem.accountId,
                folderId = mailListItem.folderId,
                mailType = type,
                id = mailListItem.id,
                uuid = inboxAdData.uuid,
                contentUrl = inboxAdData.contentUrl,
                googleInboxAdLoader = googleInboxAdLoader
            )
        }
    }
}
