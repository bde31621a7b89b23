/*
 * Supplies the outbox folder's mail items. It loads the account's outbox mails from OutboxRepo and
 * has OutboxItemConverter turn them into mail list items for the updated folder's id.
 */
package com.meltarix.portal.ui.maillist.moduleconnector.outbox

import com.meltarix.portal.android.mail.outboxsync.OutboxRepo
import com.meltarix.portal.mail.maillist.data.MailListMailItem
import com.meltarix.portal.mail.maillist.ui.converter.OutboxItemConverter
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterFolderUpdate
import com.meltarix.portal.ui.maillist.MailListGetter
import com.meltarix.portal.ui.maillist.viewmodel.MailFilter

class OutboxGetter(
    private val outboxRepo: OutboxRepo,
    private val outboxItemConverter: OutboxItemConverter
) : MailListGetter {

    override fun getMailListMailItems(
        accountId: Long,
        folderUpdate: MailListAdapterFolderUpdate,
        projection: Array<String>,
        filters: Set<MailFilter>,
        limit: Int
    ): List<MailListMailItem> {
        // Only accountId and folderUpdate.folderId are used; projection, filters and limit leave
        // the result unchanged, so every call returns all outbox mails for the account.
        return outboxItemConverter.convertOutboxMailRepresentationToMailItem(
            outboxRepo.getMails(accountId),
            folderUpdate.folderId
        )
    }

}
