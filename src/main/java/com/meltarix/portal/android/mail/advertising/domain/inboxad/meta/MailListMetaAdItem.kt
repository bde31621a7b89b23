/*
 * Represents an ad as a mail list row built from PibaAdProperties. The row carries the ad unit id,
 * visuals flag and unread state together with account, folder and mail type. Its id is also passed
 * to MailListItem, with false as the second argument.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.meta

import com.meltarix.portal.android.mail.advertising.domain.model.ad_properties.PibaAdProperties
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.mail.maillist.data.MailListItem

data class MailListMetaAdItem(
    override val accountId: Long,
    override val folderId: Long,
    override val mailType: String,
    override val id: Long,
    override val uuid: String,
    override val adUnitId: String,
    override val showVisuals: Boolean,
    override val isUnread: Boolean
) : MailListItem(id, false), MailListContentItem, MetaAd {
    companion object {

        /**
         * Copies each property one to one. The row id comes from mailDbEntityId, so it matches
         * that database entity's id.
         */
        fun from(adProperties: PibaAdProperties) = MailListMetaAdItem(
                accountId = adProperties.accountId,
                folderId = adProperties.folderId,
                mailType = adProperties.mailType,
                id = adProperties.mailDbEntityId,
                uuid = adProperties.uuid,
                adUnitId = adProperties.adUnitId,
                showVisuals = adProperties.showVisuals,
                isUnread = adProperties.isUnread,
        )
    }
}
