/*
 * Defines how a mail list asks a source for a folder's mail items, passing the account, folder
 * update, projection, filters and a limit.
 */
package com.meltarix.portal.ui.maillist

import com.meltarix.portal.mail.maillist.data.MailListMailItem
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterFolderUpdate
import com.meltarix.portal.ui.maillist.viewmodel.MailFilter

interface MailListGetter {

    /**
     * An implementation may use only some of these arguments; the drafts and outbox getters use
     * only accountId and folderUpdate.folderId.
     */
    fun getMailListMailItems(
        accountId: Long,
        folderUpdate: MailListAdapterFolderUpdate,
        projection: Array<String>,
        filters: Set<MailFilter>,
        limit: Int
    ): List<MailListMailItem>

}
