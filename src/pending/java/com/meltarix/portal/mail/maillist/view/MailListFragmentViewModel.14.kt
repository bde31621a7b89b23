package com.meltarix.portal.mail.maillist.view

import android.view.Menu
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.OneInboxRepository
import com.meltarix.portal.mail.maillist.view.spotlight.SpotlightType
import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.MailList
import com.meltarix.portal.model.Order
import com.meltarix.portal.model.SearchQuery
import com.meltarix.portal.model.SmartSearch
import com.meltarix.portal.model.SmartSearchState
import com.meltarix.portal.repository.SelectedStateRepository
import com.meltarix.portal.tracking.MailModuleTrackerInterface
import com.meltarix.portal.ui.maillist.view.MailSelectorInterface
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MailListFragmentViewModel(
    private val backgroundDispatcher: CoroutineDispatcher,
    private val mailListModuleAdapter: MailListModuleAdapter,
    private val selectedStateRepository: SelectedStateRepository,
    private val oneInboxRepository: OneInboxRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    fun shouldExcludePClForFolder(): Boolean {
        // A live data value that is null or empty counts as having no items.
        val hasListItems = !mailsUpdateLiveData.value?.newListItems.isNullOrEmpty()
        // Spam and trash are always excluded, a default folder only while it shows no items
        return (folderType is FolderType.ImapFolder.Spam) || (folderType is FolderType.ImapFolder.Trash) ||
            (folderType is FolderType.ImapFolder.Default && !hasListItems)
    }

    fun setOneInboxSpotLightExpandIconShown(spotlightType: SpotlightType) {
        when (spotlightType) {
            SpotlightType.CATEGORY_TEASERS -> oneInboxRepository.setCategoryTeaserSpotlightShown(accountId)
            else -> { }
        }
    }

    fun prepareMenu(mailSelector: MailSelectorInterface, menu: Menu) {
        viewModelScope.launch {
            mailListModuleAdapter.prepareMenu(mailSelector, accountId, folderType, menu)
        }
    }

    suspend fun isTrashOrSpamFolder(): Boolean = withContext(backgroundDispatcher) {
        val list = mailList
        // Searches, orders and other non-folder lists are never treated as trash or spam.
        if (list !is Folder) {
            false
        } else {
            mailListModuleAdapter.isSpamFolder(list) || mailListModuleAdapter.isTrashFolder(list)
        }
    }

    /**
     * The Job is returned so callers can wait for tracking, and nothing is tracked when the
     * tracker is null.
     */
    fun setAccountAndFolderAndTrack(accountId: Long, folder: Folder, usecase: String): Job = viewModelScope.launch(backgroundDispatcher) {
        mailModuleTracker?.setAccountAndFolderAndTrack(accountId, folder, usecase)
    }

    fun setAccountAndFolderForTracking(accountId: Long, mailList: MailList) {
        // Only real folders are handed to the tracker; other list kinds are ignored.
        if (mailList is Folder) {
            viewModelScope.launch(backgroundDispatcher) {
                mailModuleTracker?.setAccountAndFolder(accountId, mailList)
            }
        }
    }

    suspend fun onPullToRefresh() {
        withContext(backgroundDispatcher) {
            // The refresh finishes before the pull is tracked, and both run on the background
            // dispatcher.
            refreshFolder(true)
            mailModuleTracker?.onPullToRefresh()
        }
    }

    fun enableOneInbox(externalOneInboxActivationState: FragmentsSharedViewModel.ExternalOneInboxActivationState) {
        viewModelScope.launch {
            runEnableOneInbox(externalOneInboxActivationState, this@MailListFragmentViewModel)
        }
    }

    private fun getEmailOrNull(accountUUid: String): String? {
        // With exactly one account no email is returned. Otherwise the result is null when the
        // UUID maps to no account.
        if (mailListModuleAdapter.currentAccountsCount == 1) {
            //single account
            return null
        } else {
            // multi account
            return mailListModuleAdapter.getAccountId(accountUUid)?.let {
                mailListModuleAdapter.getAccountEmail(it.toLong())
            }
        }
    }

    fun trackMeasurePoints(measurePoints: List<String>) {
        measurePoints.forEach {
            // Each measure point gets its own coroutine, so calls can run in any order and one
            // failing does not stop the others.
            viewModelScope.launch(backgroundDispatcher) {
                mailListModuleAdapter.trackCustomUrl(it)
            }
        }
    }

    fun getLastKnownFolder(): Folder? {
        return mailModuleTracker?.lastKnownFolder
    }

    fun updateAccountAndFolder(accountId: Long, folder: Folder) {
        viewModelScope.launch {
            selectedStateRepository.updateSelectedAccountAndFolder(accountId, folder)
        }
    }

    // Smart search wins over a selection order, which wins over a plain search query, then the stored folder
    private fun SavedStateHandle.toMailList(): MailList {
        // The id is read as a Number so a stored Int or Long both work, and a missing id throws
        // here.
        val accountId = get<Number>(KEY_ACCOUNT_ID)!!.toLong()
        val mailRemoteUids = get<List<String>>(KEY_SELECTED_REMOTE_UIDS)
        val searchQuery = get<String>(KEY_SEARCH_QUERY)
        val smartSearch = get<SmartSearchState>(KEY_SMART_SEARCH_STATE)
        var mailList: MailList? = get<Folder>(KEY_FOLDER)

        if (smartSearch != null) {
            // A smart search keeps the typed query as well, using an empty string when none was
            // saved.
            mailList = SmartSearch(smartSearch, searchQuery ?: "")
        } else if (mailRemoteUids != null) {
            mailList = Order(mailRemoteUids)
        } else if (searchQuery != null) {
            mailList = SearchQuery(accountId, searchQuery)
        }
        // With no folder saved and no search or selection, the list becomes Folder.Invalid rather
        // than null.
        return mailList ?: Folder.Invalid
    }

    @VisibleForTesting
    internal fun shouldShowAppBarSubtitle(): Boolean {
        return !isAccountUnified(accountId) && folderType !is FolderType.ImapFolder.Outbox
    }

    private companion object {
        private const val KEY_ACCOUNT_ID = "MailListFragment.AccountId"
        private const val KEY_SELECTED_REMOTE_UIDS = "MailListFragment.SelectedMailRemoteUids"
        private const val KEY_SEARCH_QUERY = "MailListFragment.SearchQuery"
        private const val KEY_SMART_SEARCH_STATE = "MailListFragment.SmartSearchState"
        private const val KEY_FOLDER = "MailListFragment.Folder"
    }
}
