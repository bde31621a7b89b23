/*
 * Represents an inbox ad as a row in the mail list, so it can be placed among mail items. It
 * passes its id and a fixed false flag up to MailListItem, and it carries the MetaInboxAd fields.
 * Instances are built from PibaAdProperties through the companion's from.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.meta

import com.meltarix.portal.android.mail.advertising.domain.model.ad_properties.PibaAdProperties
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.mail.maillist.data.MailListItem

data class MailListMetaInboxAdItem(
    override val accountId: Long,
    override val folderId: Long,
    override val mailType: String,
    override val id: Long,
    override val uuid: String,
    override val adUnitId: String,
    override val showVisuals: Boolean,
) : MailListItem(id, false), MailListContentItem, MetaInboxAd {

    companion object {
        /**
         * Copies each property across unchanged. The row id comes from mailDbEntityId rather than
         * from uuid.
         */
        fun from(
            properties: PibaAdProperties,
        ): MailListMetaInboxAdItem {
            return MailListMetaInboxAdItem(
                accountId = properties.accountId,
                folderId = properties.folderId,
                mailType = properties.mailType,
                id = properties.mailDbEntityId,
                uuid = properties.uuid,
                adUnitId = properties.adUnitId,
                showVisuals = properties.showVisuals,
            )
        }
    }
}
