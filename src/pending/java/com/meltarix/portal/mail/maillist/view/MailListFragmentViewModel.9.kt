package com.meltarix.portal.mail.maillist.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.data.FolderRepresentation
import com.meltarix.portal.model.Folder
import com.meltarix.portal.repository.SelectedStateRepository
import com.meltarix.portal.ui.maillist.view.EndlessScrollDecider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

class MailListFragmentViewModel(
    private val backgroundDispatcher: CoroutineDispatcher,
    private val mailListModuleAdapter: MailListModuleAdapter,
    private val endlessScrollDecider: EndlessScrollDecider,
    private val selectedStateRepository: SelectedStateRepository,
    private val mutex: Mutex
) :
    ViewModel() {

    private var mailListScope: CoroutineScope? = null
    private var loadOneMorePage = false

    internal fun onThreeWaySpamRemoved(accountUuid: String): Job = viewModelScope.launch {
        mailListModuleAdapter.updateSpamSetting(accountUuid)
        // When an Unknown folder of this same account is shown, the list moves to the default
        // folder instead of being refreshed.
        if (folderType is FolderType.ImapFolder.Unknown && getAccountUuid() == accountUuid) {
            selectedStateRepository.updateMailList(
                mailListModuleAdapter.getDefaultFolder(
                    accountId
                )
            )
        } else {
            refreshFolder()
        }
    }

    internal suspend fun fixInvalidFolderOrAccount(
        accountId: Long,
        folder: Folder,
        callback: suspend (accountId: Long, folder: Folder) -> Unit
    ) {
        val newAccountId: Long
        val newFolder: Folder

        // Reset the account.
        if (accountId != -100L && mailListModuleAdapter.getAccountUUID(accountId).isEmpty()) {
            val defaultAccountId = mailListModuleAdapter.getDefaultAccountId()
            if (defaultAccountId != null) {
                newAccountId = defaultAccountId
                newFolder = mailListModuleAdapter.getDefaultFolder(newAccountId)
            } else {
                // With no default account, nothing is changed and the callback is never invoked.
                return
            }
        } else {
            // Reset the folder.
            if (folder == Folder.Invalid) {
                val validFolder = mailListModuleAdapter.getDefaultFolder(accountId)
                setList(accountId, validFolder)
                callback(accountId, validFolder)
            } else {
                callback(accountId, folder)
            }
            return
        }

        // Launched rather than awaited, so this function returns before the list is switched and
        // before the callback runs.
        viewModelScope.launch(Dispatchers.Main) {
            setList(newAccountId, newFolder)
            setAccountAndFolderForTracking(newAccountId, newFolder)
            refreshMailList()
            callback(newAccountId, newFolder)
        }
    }

    override fun onCleared() {
        super.onCleared()
        mailListScope?.cancel()
    }

    suspend fun getDefaultFolder(accountId: Long): Folder {
        return mailListModuleAdapter.getDefaultFolder(accountId)
    }

    fun listScrolled(
        dy: Int,
        lastVisibleItemPosition: Int,
        itemCount: Int
    ) {
        if (endlessScrollDecider.shouldLoadMoreMails(dy, lastVisibleItemPosition, itemCount)) {
            Timber.i("Reached endless scroll load more point.")
            loadMoreMails(false)
        }
    }

    fun loadMoreMails(wasLoadMoreMailsButtonPressed: Boolean) {
        // Only a FolderRepresentation list loads more pages; otherwise the call does nothing.
        if (currentMailList is FolderRepresentation) {
            viewModelScope.launch(backgroundDispatcher) {
                // A request arriving while a page load holds the lock is not queued; it only sets
                // this flag, so any number of such requests collapse into one extra page.
                if (mutex.isLocked) {
                    loadOneMorePage = true
                    return@launch
                }

                mutex.withLock {
                    loadMoreMailsOperation(wasLoadMoreMailsButtonPressed)
                }

                // Checked after the lock is released, so the follow-up call takes the lock itself;
                // it reuses this call's button flag.
                if (loadOneMorePage) {
                    loadOneMorePage = false
                    loadMoreMails(wasLoadMoreMailsButtonPressed)
                }
            }
        }
    }
}
