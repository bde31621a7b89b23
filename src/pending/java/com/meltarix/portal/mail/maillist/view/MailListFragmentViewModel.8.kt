package com.meltarix.portal.mail.maillist.view

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.OneInboxRepository
import com.meltarix.portal.mail.maillist.data.FolderRepresentation
import com.meltarix.portal.mail.maillist.data.MailListAdItem
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.mail.maillist.data.MailListMailItem
import com.meltarix.portal.mail.maillist.data.OrderRepresentation
import com.meltarix.portal.mail.maillist.data.SearchQueryRepresentation
import com.meltarix.portal.mail.maillist.data.SmartSearchRepresentation
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper
import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.MailList
import com.meltarix.portal.model.Order
import com.meltarix.portal.model.SearchQuery
import com.meltarix.portal.model.SmartSearch
import com.meltarix.portal.repository.MailListRepository
import com.meltarix.portal.repository.SelectedStateRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@Suppress("TooManyFunctions")
class MailListFragmentViewModel : ViewModel() {

    /**
     * All lateinit properties must be assigned before any method runs, or access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var savedStateHandle: SavedStateHandle

    private lateinit var backgroundDispatcher: CoroutineDispatcher

    private lateinit var contactBadgeHelper: ContactBadgeHelper

    private lateinit var mailListRepo: MailListRepository

    private lateinit var mailListModuleAdapter: MailListModuleAdapter

    private lateinit var adDependencyProvider: AdDependencyProvider

    private lateinit var selectedStateRepository: SelectedStateRepository

    private lateinit var oneInboxRepository: OneInboxRepository

    private lateinit var selectedAccountId: StateFlow<Long>

    private var isPclFolderChanged = false

    private var setFolderJob: Job? = null

    private lateinit var _activeLifecycleAwareTrackerFlow: MutableStateFlow<Tracking2Event.Mail>

    fun setList(accountId: Long, list: MailList, accountChanged: Boolean) {
        when (list) {
            is Folder -> {
                // A StateFlow drops a value equal to the current one, so choosing the same kind of
                // list again emits no new tracking event.
                _activeLifecycleAwareTrackerFlow.tryEmit(Tracking2Event.Mail.MailList)
                setFolder(list, accountId, accountChanged)
            }
            is Order -> {
                _activeLifecycleAwareTrackerFlow.tryEmit(Tracking2Event.Mail.GroupedOrdersMailList)
                setupFlows(accountId, list)
            }
            is SearchQuery -> {
                _activeLifecycleAwareTrackerFlow.tryEmit(Tracking2Event.Mail.SearchMailList)
                setupFlows(accountId, list)
            }
            is SmartSearch -> {
                // Smart searches emit no tracking event.
                setupFlows(accountId, list)
            }
        }
    }

    private fun setFolder(folder: Folder, accountId: Long, accountChanged: Boolean) {
        val currentList = getCurrentMailList()
        // Counts as changed when the account changed, when nothing or a non-folder list was shown,
        // or when both the folder id and the virtual flag differ. A folder with the same id but a
        // different virtual flag counts as unchanged.
        isPclFolderChanged = accountChanged || currentList !is FolderRepresentation ||
                (currentList.id != folder.folderId && currentList.isVirtual != folder.isVirtual)

        // Cancels the previous load so an earlier, slower load cannot finish after a newer folder
        // selection.
        setFolderJob?.cancel()
        setFolderJob = viewModelScope.launch(backgroundDispatcher) {
            // Passes the list captured before this call, so the loader sees what was shown
            // previously.
            loadFolderInBackground(folder, accountId, currentList)
        }
    }

    fun getFolderType(): FolderType {
        val folder = getCurrentMailList()
        return if (folder is FolderRepresentation && !folder.isVirtual) {
            folder.type
        } else {
            // Virtual folders and other lists report their own type; UndefinedSmartFolder only
            // when nothing is loaded.
            folder?.type ?: FolderType.SmartFolder.UndefinedSmartFolder
        }
    }

    fun shouldFilterButtonBeVisible(): Boolean {
        // The filter button is hidden only for Outbox and Spam.
        return getFolderType() !in listOf(FolderType.ImapFolder.Outbox, FolderType.ImapFolder.Spam)
    }

    fun getAccountId() = selectedAccountId.value

    fun getObfuscatedUserId() = selectedStateRepository.obfuscatedUserIdFlow.value

    fun hasOneInboxActive(accountId: Long): Boolean {
        // An account with no One Inbox entry counts as off.
        return oneInboxRepository.userIdOneInboxStateMapFlow.value[accountId]?.isOn ?: false
    }

    /**
     * Rebuilds a MailList from what is loaded; when nothing is loaded it falls back to the saved
     * state.
     */
    fun getMailList(): MailList? {
        return getCurrentMailList()?.let {
            when (it) {
                is FolderRepresentation -> Folder.withFolderId(it.id, it.isVirtual)
                is SearchQueryRepresentation -> SearchQuery(accountId = it.accountId, query = it.query)
                is OrderRepresentation -> Order(it.remoteMailUids)
                is SmartSearchRepresentation -> SmartSearch(it.state, it.query)
            }
        } ?: toMailList(savedStateHandle)
    }

    /**
     * Null entries are dropped, and the remaining items are changed in place and returned as the
     * same instances.
     */
    fun List<MailListItem?>.style(): List<MailListItem> = filterNotNull().onEach { item ->
        when (item) {
            is MailListMailItem -> item.contactColor = contactBadgeHelper.generateContactColor(item.from)
            is MailListAdItem -> item.contactColor = contactBadgeHelper.generateContactColor(item.sender)
        }
    }

    /**
     * Lists other than folders are left untouched.
     */
    fun refreshFolder(showRefreshIndicator: Boolean = false) {
        when (val list = getMailList()) {
            is Folder -> {
                viewModelScope.launch(backgroundDispatcher) {
                    val accountId = mailListRepo.getAccountIdOfFolder(list)
                    refreshFolder(accountId, list, showRefreshIndicator)
                }
            }
            // Only folders are refreshed
        }
    }

    internal suspend fun refreshFolder(accountId: Long, mailList: MailList?, showRefreshIndicator: Boolean = false) {
        when (mailList) {
            is Folder -> fixInvalidFolderOrAccount(accountId, mailList) { l, f ->
                val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                    Timber.e(throwable, "Could not refresh folder %s", f)
                }
                // Launched separately, so the caller does not wait for the refresh. Failures are
                // only logged, never rethrown.
                viewModelScope.launch(exceptionHandler + backgroundDispatcher) {
                    refreshFolderWithAccount(l, f, showRefreshIndicator, mailList)
                }
            }
        }
    }

    internal suspend fun retrieveInboxAdsForFolderTypeOnDemand(accountId: Long, folder: Folder) {
        // -100 identifies the unified inbox
        val unifiedInbox = accountId == -100L
        val folderType = if (unifiedInbox) {
            FolderType.Special.UnifiedInbox
        } else {
            mailListModuleAdapter.getFolderType(folder)
        }
        if (folderType == FolderType.SmartFolder.Orders) {
            // no ads in orders folder
            return
        }
        val accountUuid = if (folderType == FolderType.Special.UnifiedInbox) {
            // The unified inbox has no account of its own, so ads use a default account.
            mailListModuleAdapter.getDefaultAccountUuidIfNoPremiumOrMissingConsent()
        } else {
            mailListModuleAdapter.getAccountUuid(accountId)
        }
        // Without an account UUID, no ads are requested.
        if (accountUuid == null) {
            return
        }

        adDependencyProvider.retrieveInboxAdsForFolderTypeOnDemand(
            accountUuid,
            folderType.toFolderName()
        )
    }
}
