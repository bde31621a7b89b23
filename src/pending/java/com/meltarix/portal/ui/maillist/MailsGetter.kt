/*
 * Loads mail list items for one folder of an account through the mail provider client. Inbox ads
 * are requested only when the ad controller allows ads and the folder type is one of two
 * ad-eligible codes. Non-virtual folders are limited to synced mails, and filters and the limit
 * pass through unchanged.
 */
package com.meltarix.portal.ui.maillist

import com.meltarix.portal.ads.AdController
import com.meltarix.portal.android.database.room.RoomMailProvider
import com.meltarix.portal.android.mail.types.FolderTypes
import com.meltarix.portal.database.providers.clients.MailProviderClient
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterFolderUpdate
import com.meltarix.portal.ui.maillist.data.MailListMailItem
import com.meltarix.portal.ui.maillist.viewmodel.MailFilter

class MailsGetter(private val mailProviderClient: MailProviderClient, private val adController: AdController) : MailListGetter {

    override fun getMailListMailItems(
        accountId: Long, folderUpdate: MailListAdapterFolderUpdate, projection: Array<String>,
        filters: Set<MailFilter>, limit: Int
    ): List<MailListMailItem> {
        // The positional flags are, in order, ads, a fixed false and synced-only, so swapping them
        // changes the query silently.
        return mailProviderClient.getAllMailsAsListItem(
            folderUpdate.folderId, accountId,
            adController.shouldShowAds() && isFolderWithInboxAds(folderUpdate.folderType),
            false, isFolderWithOnlySyncedMails(folderUpdate.folderType), RoomMailProvider.getMailListProjection(),
            filters, limit
        )
    }

    private fun isFolderWithOnlySyncedMails(folderServiceType: Int): Boolean {
        // Virtual folders get false and are not limited to synced mails, while every other folder
        // gets true.
        return !FolderTypes.isVirtualFolderType(folderServiceType)
    }

    private fun isFolderWithInboxAds(folderServiceType: Int): Boolean {
        // Only type codes 0 and 6 qualify, so any other folder gets no ads even when ads are
        // enabled.
        return folderServiceType == 0 || folderServiceType == 6
    }
}
