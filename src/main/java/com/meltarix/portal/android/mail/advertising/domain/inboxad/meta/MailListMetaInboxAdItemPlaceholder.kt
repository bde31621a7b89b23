/*
 * Has the same fields and supertypes as MailListMetaInboxAdItem, but is a separate type. Code
 * holding a MailListItem can therefore tell the placeholder apart by type. Being a data class of
 * another type, it never equals a MailListMetaInboxAdItem, even when every field value matches.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.meta

import com.meltarix.portal.android.mail.advertising.domain.model.ad_properties.PibaAdProperties
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.mail.maillist.data.MailListItem

data class MailListMetaInboxAdItemPlaceholder(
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
         * Uses the same mapping as MailListMetaInboxAdItem.from, so both built from one
         * PibaAdProperties share id, uuid and adUnitId.
         */
        fun from(
            properties: PibaAdProperties,
        ): MailListMetaInboxAdItemPlaceholder {
            return MailListMetaInboxAdItemPlaceholder(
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
