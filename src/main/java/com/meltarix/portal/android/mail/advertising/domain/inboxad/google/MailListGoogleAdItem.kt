/*
 * Models an ad entry in the mail list as a data class. It extends MailListItem with its id and a
 * fixed false flag, and it also implements MailListContentItem and GoogleAd. The companion builder
 * copies each field from PibaAdProperties and adds the GoogleInboxAdLoader that the caller passes
 * in.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.google

import com.meltarix.portal.android.mail.advertising.domain.model.ad_properties.PibaAdProperties
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.mail.maillist.data.MailListItem

/**
 * As a data class, its generated equals, hashCode and copy cover all nine constructor properties,
 * and that includes the loader.
 */
data class MailListGoogleAdItem(
    override val accountId: Long,
    override val folderId: Long,
    override val mailType: String,
    override val id: Long,
    override val uuid: String,
    override val adUnitId: String,
    override val googleInboxAdLoader: GoogleInboxAdLoader,
    override val showVisuals: Boolean,
    override val isUnread: Boolean
) : MailListItem(id, false), MailListContentItem, GoogleAd {

    companion object {
        /**
         * The id comes from mailDbEntityId, so this item shares its id with that database entity.
         */
        fun from(
            pibaAdProperties: PibaAdProperties,
            googleInboxAdLoader: GoogleInboxAdLoader
        ) = MailListGoogleAdItem(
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
