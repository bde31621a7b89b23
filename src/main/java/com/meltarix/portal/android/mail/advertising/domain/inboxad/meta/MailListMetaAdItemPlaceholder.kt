/*
 * Holds the same fields as MailListMetaAdItem and is built the same way. Because it is a distinct
 * type, code can tell a placeholder row apart from a real ad row by type alone. Its data-class
 * equality never matches a MailListMetaAdItem, even with identical values.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.meta

import com.meltarix.portal.android.mail.advertising.domain.model.ad_properties.PibaAdProperties
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.mail.maillist.data.MailListItem

data class MailListMetaAdItemPlaceholder(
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
         * Mirrors MailListMetaAdItem.from. The id is taken from mailDbEntityId.
         */
        fun from(adProperties: PibaAdProperties) = MailListMetaAdItemPlaceholder(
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
