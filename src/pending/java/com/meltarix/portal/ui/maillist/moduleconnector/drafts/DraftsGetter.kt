/*
 * Supplies the drafts folder's mail items. It reads every draft of the account from DraftRepo and
 * has DraftItemConverter turn the drafts, with their revisions, into mail list items for the
 * updated folder's id.
 */
package com.meltarix.portal.ui.maillist.moduleconnector.drafts

import com.meltarix.portal.android.mail.draftsync.DraftRepo
import com.meltarix.portal.mail.maillist.data.MailListMailItem
import com.meltarix.portal.mail.maillist.ui.converter.DraftItemConverter
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterFolderUpdate
import com.meltarix.portal.ui.maillist.MailListGetter
import com.meltarix.portal.ui.maillist.viewmodel.MailFilter

class DraftsGetter(
    private val draftItemConverter: DraftItemConverter,
    private val draftRepo: DraftRepo
) : MailListGetter {

    override fun getMailListMailItems(
        accountId: Long,
        folderUpdate: MailListAdapterFolderUpdate,
        projection: Array<String>,
        filters: Set<MailFilter>,
        limit: Int
    ): List<MailListMailItem> {
        // Only accountId and folderUpdate.folderId shape the result; projection, filters and limit
        // are never passed on, so each call returns all drafts.
        return draftItemConverter.convertDraftWithRevisionsToMailItem(
            draftRepo.getDrafts(accountId),
            folderUpdate.folderId
        )
    }

}
