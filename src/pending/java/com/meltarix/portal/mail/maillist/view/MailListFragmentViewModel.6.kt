package com.meltarix.portal.mail.maillist.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.mail.advertising.domain.inboxad.EndlessAd
import com.meltarix.portal.android.mail.advertising.domain.inboxad.inhouse.EndlessMailListAdItem
import com.meltarix.portal.android.mail.tracking.TrackingData
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.data.FolderRepresentation
import com.meltarix.portal.mail.maillist.data.MailListAction
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.mail.maillist.data.MailListMailItem
import com.meltarix.portal.mail.maillist.data.MailListRepresentation
import com.meltarix.portal.mail.maillist.usecase.CollectMailListUseCase
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate
import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.MailList
import com.meltarix.portal.model.MessageType
import com.meltarix.portal.repository.MailListRepository
import com.meltarix.portal.ui.maillist.viewmodel.MailFilter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import okhttp3.internal.toImmutableList

class MailListFragmentViewModel(
    private val mailListRepo: MailListRepository,
    private val mailListModuleAdapter: MailListModuleAdapter,
    private val collectMailListUseCase: CollectMailListUseCase,
    private val smadiBannerUseCase: SmadiBannerUseCase,
) : ViewModel() {

    private var listOfSupportedActions: List<MailListAction>? = null

    /**
     * Walks back from the slot before position to the nearest mail item and returns its
     * internalDate, or -1 when none precedes it. Example: with [mail(1000), ad, header] and
     * position 3, indexes 2 and 1 are skipped and 1000 is returned.
     */
    private fun getInternalDate(list: List<MailListItem>, position: Int): Long {
        for (i in position - 1 downTo 0) {
            (list[i] as? MailListMailItem)?.let {
                return it.internalDate
            }
        }
        return -1
    }

    // Last sync time of the current mail list, emitted for the title
    private val _updateTitleWithLastSync = MutableStateFlow(0L)

    private var folderExpiryDaysFromMailList = MutableStateFlow(0)

    private val _endlessAdsLoadedFlow = MutableStateFlow(mapOf<Int, EndlessAd?>())

    private val refreshMailListFlow = MutableSharedFlow<String>()

    internal suspend fun collectMailList(
        accountId: Long,
        accountUuid: String,
        sortOrder: MailList,
        filterFlags: Set<MailFilter>,

    ) {
        // Each change to the mail list, the expiry days or the loaded ads rebuilds the update from
        // the latest value of all three.
        collectMailListUseCase(
            accountId,
            accountUuid,
            sortOrder,
            currentMailList,
            filterFlags,
            folderType
        ).combine(folderExpiryDaysFromMailList, ::Pair)
            .combine(_endlessAdsLoadedFlow) { (mailListAdapterUpdate, folderExpiryDays), endlessAdsLoadedPositions ->
                // Put the loaded endless ads at their positions; email ads are also stored in the database
                val newListItems = mailListAdapterUpdate.newListItems.toMutableList()
                endlessAdsLoadedPositions
                    .forEach { (position, endlessAdListItem) ->
                        if (position >= 0 && position < newListItems.size) {
                            val itemAtPosition = newListItems[position - 1]
                            // A slot already holding an endless ad gets no second one, so
                            // re-emissions with the same map do not stack ads or store them again.
                            if (itemAtPosition !is EndlessAd) {
                                if ((endlessAdListItem as? MailListContentItem)?.mailType == MessageType.EMAIL_AD.text) {
                                    // The stored ad gets the preceding mail's date plus one, e.g.
                                    // 1000 becomes 1001; with no preceding mail, -1 plus one gives
                                    // 0.
                                    mailListRepo.insertEndlessAdToDb(
                                        getAccountUuidOrDefaultIfUnifiedInbox(
                                            (endlessAdListItem as MailListContentItem).accountId
                                        ),
                                        endlessAdListItem as EndlessMailListAdItem,
                                        getInternalDate(
                                            newListItems,
                                            position
                                        ) + 1L,
                                        folderType is FolderType.VirtualFolder
                                    )
                                }
                                newListItems.add(position - 1, endlessAdListItem as MailListItem)
                            }
                        }
                    }
                // distinctUntilChanged drops rebuilt pairs equal to the last one, so unchanged
                // lists are not posted again.
                mailListAdapterUpdate.copy(newListItems = newListItems.toImmutableList()) to folderExpiryDays
            }.distinctUntilChanged().collect { (mailListAdapterUpdate: MailListAdapterUpdate, folderExpiryDays: Int) ->
                postAdapterUpdate(
                    mailListAdapterUpdate,
                    folderExpiryDays
                )
            }
    }

    fun getRefreshMailListFlow(): MutableSharedFlow<String> = refreshMailListFlow

    internal fun refetchBannerAd() {
        smadiBannerUseCase.refetchBannerAd()
    }

    // Collects the folder or unified inbox flow and completes deferredUntilMailListLoaded on each emission
    private suspend fun setupFolderFlow(
        accountId: Long,
        folder: Folder
    ) {
        // Throws IllegalArgumentException when exactly one of account and folder is the unified
        // inbox.
        val isUnifiedAccountId = folder.folderId == Folder.UnifiedInbox.folderId
        require(isAccountUnified(accountId) == isUnifiedAccountId) {
            "AccountId and folderId do not match. One of them relates to unified inbox and the other doesn't: " +
                "AccountId: $accountId, folderId: ${folder.folderId}"
        }
        // Runs until cancelled, and completes deferredUntilMailListLoaded on every emission,
        // including a null folder representation.
        if (isAccountUnified(accountId)) mailListRepo.getUnifiedFolderFlow()
            .cancellable()
            .collect { folders: List<FolderRepresentation> ->
                onUnifiedInboxFoldersChanged(accountId, folders)
                deferredUntilMailListLoaded?.complete(Unit)
            }
        else mailListRepo.getFolderFlow(folder)
            .cancellable()
            .collect { mailListRepresentation: FolderRepresentation? ->
                mailListRepresentation?.let { onMailListChanged(it) }
                deferredUntilMailListLoaded?.complete(Unit)
            }

    }

    private fun onUnifiedInboxFoldersChanged(accountId: Long, folders: List<FolderRepresentation>) {
        // An empty folder list is an error here, which also keeps maxOf in unifiedFolderToFolder
        // from throwing on an empty list.
        if (isAccountUnified(accountId) && folders.isNotEmpty()) {
            // valid unified inbox, proceed
            currentMailList = unifiedFolderToFolder(folders)
            // The unified inbox reports neither expiry days nor a sync time, so both are reset to
            // 0.
            folderExpiryDaysFromMailList.tryEmit(0)
            updateListOfSupportedActions()
            _updateTitleWithLastSync.tryEmit(0)
        } else {
            error("Unified inbox entered a broken state!")
        }
    }

    private fun updateListOfSupportedActions() {
        // valueOf throws IllegalArgumentException for any action name not in MailListAction.
        listOfSupportedActions = mailListModuleAdapter
            .getListOfSupportedActions(folderType, accountId)
            .map { MailListAction.valueOf(it) }
    }

    /**
     * Merges the accounts' inboxes: it is refreshing if any one is, and lastSynced is the newest,
     * e.g. 500 and 900 give 900.
     */
    private fun unifiedFolderToFolder(folders: List<FolderRepresentation>): FolderRepresentation {
        return FolderRepresentation(
            id = Folder.UnifiedInbox.folderId,
            isLocalOnly = false,
            type = FolderType.Special.UnifiedInbox,
            name = "",
            isRefreshing = folders.any { it.isRefreshing },
            lastSynced = folders.maxOf { it.lastSynced },
            expiryDays = 0,
            accountId = -100L,
        )
    }

    private fun onMailListChanged(mailList: MailListRepresentation) {
        currentMailList = mailList
        updateListOfSupportedActions()
        // Only a FolderRepresentation carries expiry days and a sync time for the title.
        if (mailList is FolderRepresentation) {
            saveExpiryDaysIfChanged(mailList)
            _updateTitleWithLastSync.tryEmit(mailList.lastSynced)
        }
    }

    private fun saveExpiryDaysIfChanged(folder: FolderRepresentation) {
        // A null expiryDays keeps the previously emitted value.
        folder.expiryDays?.let {
            viewModelScope.launch {
                folderExpiryDaysFromMailList.emit(it)
            }
        }
    }

    /**
     * Matches by folder id when the tracking data has one; otherwise matches by folder type value.
     */
    private fun isSameFolder(trustedMailData: TrackingData.TrustedMailData): Boolean {
        return trustedMailData.folderId
            ?.let { folderId -> (currentMailList as? FolderRepresentation)?.let { folderId.toLong() == it.id } }
            ?: (currentMailList?.type?.value == trustedMailData.folderType)

    }

    fun getAccountUuid(accountId: Long = this.accountId) = mailListModuleAdapter.getAccountUuid(accountId)

}
