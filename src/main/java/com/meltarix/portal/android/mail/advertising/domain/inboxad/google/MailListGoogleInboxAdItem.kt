/*
 * Represents a Google inbox ad as an entry in the mail list, so it can sit among mail items while
 * also exposing the ad fields that GoogleInboxAd declares. The companion factory copies each value
 * from a PibaAdProperties instance and pairs it with a GoogleInboxAdLoader supplied by the caller.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.google

import com.meltarix.portal.android.mail.advertising.domain.model.ad_properties.PibaAdProperties
import com.meltarix.portal.mail.maillist.data.GoogleInboxAd
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.mail.maillist.data.MailListItem

/**
 * As a data class, two instances with equal fields compare equal. The base MailListItem gets the
 * same id and always starts unselected.
 */
data class MailListGoogleInboxAdItem(
    override val accountId: Long,
    override val folderId: Long,
    override val mailType: String,
    override val id: Long,
    override val uuid: String,
    override val adUnitId: String,
    override val googleInboxAdLoader: GoogleInboxAdLoader,
    override val showVisuals: Boolean
) : MailListItem(id = id, isSelected = false), MailListContentItem, GoogleInboxAd {
    companion object {
        fun from(properties: PibaAdProperties, googleInboxAdLoader: GoogleInboxAdLoader) =
            MailListGoogleInboxAdItem(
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
