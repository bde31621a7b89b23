/*
 * Sends a mail list to the view model by its kind; the coroutine scope passed in is not used.
 * Search queries, smart searches and orders are turned into a folder representation for this
 * account at once, while folders go to setupFolderFlow.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.data.toFolderRepresentation
import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.MailList
import com.meltarix.portal.model.Order
import com.meltarix.portal.model.SearchQuery
import com.meltarix.portal.model.SmartSearch

import kotlinx.coroutines.CoroutineScope

class MailListFragmentViewModelSetupFlowsClosure(
    private val list: MailList,
    private val viewModel: MailListFragmentViewModel,
    private val accountId: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (list) {
            // Non-folder lists are represented directly; only folders need their own flow
            is SearchQuery, is SmartSearch, is Order -> {
                viewModel.onMailListChanged(list.toFolderRepresentation(accountId))
                // Completed only after onMailListChanged, so anything waiting resumes once the
                // list is set; skipped if there is no deferred.
                viewModel.deferredUntilMailListLoaded?.complete(Unit)
            }
            is Folder -> viewModel.setupFolderFlow(accountId, list)
        }
    }
}
