/*
 * Holds the same ad fields as MailListGoogleAdItem but as a separate data class, so it is a
 * distinct type. It also extends MailListItem with a fixed false flag and implements GoogleAd and
 * MailListContentItem. Unlike MailListGoogleAdItem, it allows a null mailType.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.google

import com.meltarix.portal.android.mail.advertising.domain.model.ad_properties.PibaAdProperties
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.mail.maillist.data.MailListItem

/**
 * Generated equals and hashCode compare every property, including the loader.
 */
data class MailListGoogleAdItemPlaceholder(
    override val accountId: Long,
    override val folderId: Long,
    override val mailType: String?,
    override val id: Long,
    override val uuid: String,
    override val adUnitId: String,
    override val googleInboxAdLoader: GoogleInboxAdLoader,
    override val showVisuals: Boolean,
    override val isUnread: Boolean
) : MailListItem(id, false), MailListContentItem, GoogleAd {

    companion object {
        /**
         * Copies the PibaAdProperties fields one for one and takes the id from mailDbEntityId.
         * This is the same mapping as in MailListGoogleAdItem.from, so a field added to one
         * builder needs the same line in the other.
         */
        fun from(
            pibaAdProperties: PibaAdProperties,
            googleInboxAdLoader: GoogleInboxAdLoader
        ) = MailListGoogleAdItemPlaceholder(
            accountId = pibaAdProperties.accountId,
            folderId = pibaAdProperties.folderId,
            mailType = pibaAdProperties.mailType,
            id = pibaAdProperties.mailDbEntityId,
            uuid = pibaAdProperties.uuid,
            adUnitId = pibaAdProperties.adUnitId,
            googleInboxAdLoader = googleInboxAdLoader,
            showVisuals = pibaAdProperties.showVisuals,
            isUnread = pibaAdProperties.isUnread
        )
    }
}
