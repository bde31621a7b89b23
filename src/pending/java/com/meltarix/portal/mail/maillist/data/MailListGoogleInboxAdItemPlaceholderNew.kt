/*
 * Mirrors MailListGoogleInboxAdItemNew field for field as a separate type, differing only in
 * accepting a null mailType. It carries the entity's identity fields, the ad's uuid, contentUrl as
 * adUnitId, and the loader.
 */
package com.meltarix.portal.mail.maillist.data

import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData
import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.mail.maillist.ads.GoogleInboxAdLoaderNew

data class MailListGoogleInboxAdItemPlaceholderNew(
    override val accountId: Long,
    override val folderId: Long,
    override val mailType: String?,
    override val id: Long,
    override val uuid: String,
    val adUnitId: String,
    val googleInboxAdLoader: GoogleInboxAdLoaderNew
) : MailListItem(id, false), MailListContentItemNew {

    companion object {
        fun from(
            inboxData: InboxAdData,
            mailListItem: MailEntity,
            googleInboxAdLoader: GoogleInboxAdLoaderNew
        ): MailListGoogleInboxAdItemPlaceholderNew {
            // Positional arguments follow the constructor order, where accountId, folderId and id
            // are all Long, so swapping them would still compile but mix up the ids.
            return MailListGoogleInboxAdItemPlaceholderNew(
                mailListItem.accountId,
                mailListItem.folderId,
                mailListItem.mailType,
                mailListItem.id,
                inboxData.uuid,
                inboxData.contentUrl,
                googleInboxAdLoader
            )
        }
    }
}
