/*
 * Chooses how a mail list is observed. Search, smart-search and order lists are pushed once as a
 * folder representation, and any pending load waiter is released. Folders get a folder flow
 * instead.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.data.toFolderRepresentation
import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.MailList
import com.meltarix.portal.model.Order
import com.meltarix.portal.model.SearchQuery
import com.meltarix.portal.model.SmartSearch

internal suspend fun MailListFragmentViewModel.setupFlowsWork(mailListToObserve: MailList, accountId: Long) {
    if (mailListToObserve is SearchQuery || mailListToObserve is SmartSearch || mailListToObserve is Order) {
        onMailListChanged(mailListToObserve.toFolderRepresentation(accountId))
        // Skipped when no deferred is set.
        deferredUntilMailListLoaded?.complete(Unit)
    } else if (mailListToObserve is Folder) {
        setupFolderFlow(accountId, mailListToObserve)
    } else {
        throw NoWhenBranchMatchedException()
    }
}
