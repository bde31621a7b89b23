/*
 * Describes a mail list entry that holds the place of a Google inbox ad, with the same account,
 * folder, ad unit and loader fields as MailListGoogleInboxAdItem. Unlike that class, its mailType
 * may be null.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.google

import com.meltarix.portal.android.mail.advertising.domain.model.ad_properties.PibaAdProperties
import com.meltarix.portal.mail.maillist.data.GoogleInboxAd
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.mail.maillist.data.MailListItem

/**
 * The base MailListItem receives the same id and is always created unselected.
 */
data class MailListGoogleInboxAdItemPlaceholder(
    override val accountId: Long,
    override val folderId: Long,
    override val mailType: String?,
    override val id: Long,
    override val uuid: String,
    override val adUnitId: String,
    override val googleInboxAdLoader: GoogleInboxAdLoader,
    override val showVisuals: Boolean
) : MailListItem(id = id, isSelected = false), MailListContentItem, GoogleInboxAd {
    companion object {
        /**
         * Copies each property one to one, so mailDbEntityId becomes the item id. The loader is
         * passed through as given.
         */
        fun from(
            properties: PibaAdProperties,
            googleInboxAdLoader: GoogleInboxAdLoader
        ) = MailListGoogleInboxAdItemPlaceholder(
            accountId = properties.accountId,
            folderId = properties.folderId,
            mailType = properties.mailType,
            id = properties.mailDbEntityId,
            uuid = properties.uuid,
            adUnitId = properties.adUnitId,
            googleInboxAdLoader = googleInboxAdLoader,
            showVisuals = properties.showVisuals
        )
    }
}
