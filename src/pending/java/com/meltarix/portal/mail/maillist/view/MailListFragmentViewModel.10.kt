package com.meltarix.portal.mail.maillist.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.lib.architecture.SingleLiveData
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository
import com.meltarix.portal.android.mail.advertising.domain.inboxad.EndlessAd
import com.meltarix.portal.android.mail.advertising.domain.port.inboxad.EndlessIbaApi
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.mail.maillist.data.MailListMailItem
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate
import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.MailList
import com.meltarix.portal.repository.MailListRepository
import com.meltarix.portal.ui.maillist.oneinbox.MailListVirtualFolderItem
import com.meltarix.portal.ui.maillist.viewmodel.MailUndoable
import com.meltarix.portal.util.SwipeUndoHandler
import com.meltarix.portal.util.viewmodel.Event
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

class MailListFragmentViewModel(
    internal val mailListModuleAdapter: MailListModuleAdapter,
    private val swipeUndoHandler: SwipeUndoHandler<MailUndoable>,
    private val endlessIbaApi: EndlessIbaApi,
    internal val inboxAdsRepository: InboxAdsRepository,
    internal val mailListRepo: MailListRepository,
    internal val backgroundDispatcher: CoroutineDispatcher
) : ViewModel() {
    private val _mailsUpdateLiveData = MutableLiveData<MailListAdapterUpdate>()
    private val _showToastLiveData = MutableLiveData<Event<Int>>()
    private val _undoableSwipeConfirmDialogLiveData = SingleLiveData<Long>()
    private val _undoableSwipeConfirmDialogLiveDataOverlayItem = MutableLiveData<Long>()
    internal val _showLoadMoreMailsLoadingIndicator = MutableStateFlow(false)

    /**
     * Only real folders can page in more mails; any other list returns before the loading
     * indicator is shown or the folder is marked refreshing.
     */
    private suspend fun loadMoreMailsOperation(wasLoadMoreMailsButtonPressed: Boolean) {
        val list = mailList
        if (list !is Folder) return

        _showLoadMoreMailsLoadingIndicator.emit(true)
        mailListRepo.updateFolderIsRefreshing(list, true)
        // A missing update counts as zero items, so a first load that yields nothing still hides
        // the button.
        val itemCountBefore = mailsUpdateLiveData.value?.newListItems?.size ?: 0
        mailListModuleAdapter.loadMoreMails(accountId, list)
        val itemCountAfter = mailsUpdateLiveData.value?.newListItems?.size ?: 0
        // No new items arrived, so there is nothing more to load
        if (itemCountBefore >= itemCountAfter) {
            hideLoadMoreButton(wasLoadMoreMailsButtonPressed)
        }
    }

    private fun hideLoadMoreButton(showToast: Boolean) {
        _mailsUpdateLiveData.postValue(mailsUpdateLiveData.value?.copy(showLoadMoreButton = false))
        // The toast appears only when the user pressed the button, not on automatic paging.
        if (showToast) {
            _showToastLiveData.postValue(Event(123))
        }
    }

    fun isConnectedToInternet(): Boolean {
        return mailListModuleAdapter.isConnectedToInternet()
    }

    fun isSwipeEnabledFolder(): Boolean {
        // Drafts and Outbox do not allow swiping.
        return !listOf(FolderType.ImapFolder.Drafts, FolderType.ImapFolder.Outbox).contains(folderType)
    }

    private fun isDeletionUndoable(): Boolean {
        // Mails deleted from Spam or Trash cannot be restored by undo.
        return !listOf(FolderType.ImapFolder.Spam, FolderType.ImapFolder.Trash).contains(folderType)
    }

    fun mailListItemSwiped(mailEntry: MailListItem) {
        if (mailEntry is MailListContentItem) {
            when {
                mailEntry is EndlessAd -> {
                    viewModelScope.launch {
                        // The feature flag is checked inside the coroutine, so a disabled feature
                        // leaves the ad untouched.
                        if (isEndlessIbaFeatureDisabled()) return@launch

                        val uuid = mailEntry.uuid
                        // The ad is hidden first, then marked deleted and removed from the list,
                        // before any tracking runs.
                        updateEndlessAdDeleteVisibility(uuid)
                        endlessIbaApi.markEndlessAdAsDeletedByUuid(uuid)
                        mailListRepo.deleteByUuid(listOfNotNull(uuid))
                        // With no stored ad or no tracking URLs, nothing is tracked.
                        val deleteTrackingUrls = inboxAdsRepository.getEndlessIbaByUuid(uuid)?.deleteTrackingUrls ?: return@launch
                        for (url in deleteTrackingUrls) {
                            // Tracking URLs are called one after another off the main thread.
                            withContext(backgroundDispatcher) {
                                endlessIbaApi.trackDeleteUrl(url)
                            }
                        }
                    }
                }
                // In Spam or Trash the user must confirm, unless the adapter allows deleting
                // directly.
                !isDeletionUndoable() && !mailListModuleAdapter.directlyDeleteNotUndoableSwipes() -> {
                    _undoableSwipeConfirmDialogLiveData.value = mailEntry.id
                    _undoableSwipeConfirmDialogLiveDataOverlayItem.value = mailEntry.id
                }
                else -> {
                    deleteMails(setOf(mailEntry.id))
                }
            }

            // Undo is registered only for mail items and only in folders where deletion is
            // undoable.
            if (mailEntry is MailListMailItem && isDeletionUndoable()) {
                swipeUndoHandler.addUndoable(MailListSwipeUndoable(mailEntry))
            }
        } else if (mailEntry is MailListVirtualFolderItem) {
            viewModelScope.launch {
                // Swiping a virtual folder entry clears its new flags instead of deleting
                // anything.
                mailListModuleAdapter.removeNewFlagsFor(accountId, Folder.VirtualFolder(mailEntry.folderId))
            }
        }
    }

    fun deleteMails(mailIds: Set<Long>): Job {
        // The returned job lets the caller wait for or cancel the background deletion.
        return viewModelScope.launch(backgroundDispatcher) {
            mailListModuleAdapter.deleteMails(folderType, mailIds, accountId)
        }
    }
}
