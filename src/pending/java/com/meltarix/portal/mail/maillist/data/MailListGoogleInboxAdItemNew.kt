/*
 * Represents a mail list row for a Google inbox ad. It holds a mail entity's identity fields, the
 * ad data's uuid, the ad data's contentUrl (stored as adUnitId), and the loader passed in.
 */
package com.meltarix.portal.mail.maillist.data

import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData
import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.mail.maillist.ads.GoogleInboxAdLoaderNew

data class MailListGoogleInboxAdItemNew(
    override val accountId: Long,
    override val folderId: Long,
    override val mailType: String,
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
        ): MailListGoogleInboxAdItemNew {
            // Arguments are positional, and accountId, folderId and id are all Long, so reordering
            // the constructor parameters would swap them silently without a compile error.
            return MailListGoogleInboxAdItemNew(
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
