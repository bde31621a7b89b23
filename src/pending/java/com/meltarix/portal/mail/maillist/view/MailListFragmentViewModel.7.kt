package com.meltarix.portal.mail.maillist.view

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.advertising.domain.inboxad.EndlessAd
import com.meltarix.portal.android.mail.advertising.domain.port.interstitial.InterstitialApi
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.mail.maillist.data.MailListMailItem
import com.meltarix.portal.mail.maillist.data.OrderRepresentation
import com.meltarix.portal.mail.maillist.data.SearchQueryRepresentation
import com.meltarix.portal.mail.maillist.data.SmartSearchRepresentation
import com.meltarix.portal.mail.maillist.helper.MailListFilters
import com.meltarix.portal.mail.maillist.iap.IapLauncher
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate
import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.SmartSearchState
import com.meltarix.portal.repository.SelectedStateRepository
import com.meltarix.portal.ui.maillist.viewmodel.MailUndoable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class MailListFragmentViewModel(
    private val interstitialApi: InterstitialApi,
    private val selectedStateRepository: SelectedStateRepository,
    private val mailListModuleAdapter: MailListModuleAdapter,
    private val backgroundDispatcher: CoroutineDispatcher
) : ViewModel() {
    /** Endless ads that have been loaded, keyed by their position. */
    private val _endlessAdsLoadedFlow = MutableStateFlow<Map<Int, EndlessAd>>(emptyMap())
    private val _mailsUpdateLiveData = MutableLiveData<MailListAdapterUpdate>()
    private val filters = MailListFilters()

    /**
     * Indicates whether the mail list view should show an interstitial.
     *
     * It will be set to false if:
     * - an interstitial was displayed
     * - no account is available
     * It will be set to true again when interstitials are enabled and the account is not ad free.
     */
    internal var shouldShowInterstitial = false
        private set

    val selectedAccountIdValue: AccountId?
        get() = selectedStateRepository.selectedAccountId.value

    /**
     * Undoes the deletion of [undoables], grouped by the folder they were deleted from.
     */
    suspend fun undoDeletions(undoables: List<MailUndoable>) {
        // Groups by source folder in first-seen order. For example, folders 3, 3, 5 give {3: [a,
        // b], 5: [c]}, which means one undoDeletion call per folder.
        val sourceFolderToMailsMap: Map<Long, List<MailUndoable>> =
            undoables.map { it.sourceFolderId }.toSet().associateWith { folderId ->
                undoables.filter { it.sourceFolderId == folderId }
            }
        sourceFolderToMailsMap.forEach { (folderId: Long, movedToSourceMails: List<MailUndoable>) ->
            val sourceUids = movedToSourceMails.map { it.id }
            // The starred subset is passed separately so the restored mails can keep their star.
            val starredUids = movedToSourceMails.filter { it.isStarred }.map { it.id }

            mailListModuleAdapter.undoDeletion(folderType, folderId, sourceUids, starredUids)
        }
    }

    private fun currentAccountIdOrNull(): AccountId? {
        val accountId = accountIdOrDefaultIfUnifiedInbox

        // A null UUID means there is no usable account.
        val accountUuid = getAccountUuid(accountId) ?: return null

        return AccountId(accountUuid, accountId)
    }

    /**
     * Try to display an interstitial.
     * [shouldShowInterstitial] stays true only if no interstitial was displayed.
     */
    fun showInterstitial(
        activity: Activity,
        onDisplay: () -> Unit,
        onDismiss: () -> Unit,
        onFailedToLoad: () -> Unit
    ) {
        if (!shouldShowInterstitial) return

        // Without an account UUID no interstitial can be requested, so showing is turned off until
        // handleInterstitialAdOnMailViewActivityResult enables it again.
        val accountId = currentAccountIdOrNull() ?: run {
            shouldShowInterstitial = false
            return
        }

        viewModelScope.launch(backgroundDispatcher) {
            val interstitialResult = interstitialApi.tryDisplayInterstitial(
                activity = activity,
                accountId = accountId,
                onDisplay = onDisplay,
                onDismiss = onDismiss,
                onFailedToLoad = onFailedToLoad
            )

            // This is written from the background dispatcher. The flag stays true only when
            // tryDisplayInterstitial reports that nothing was shown.
            shouldShowInterstitial = !interstitialResult
        }
    }

    fun getAlreadyDisplayedEndlessIbaUuids(): List<String> {
        // Before the first update arrives, the list contributes nothing. Ads without a uuid are
        // dropped.
        val adapterListAdsUuids = mailsUpdateLiveData.value?.newListItems?.let {
            it.filterIsInstance<EndlessAd>()
                .filterIsInstance<MailListContentItem>()
                .mapNotNull { ad -> ad.uuid }
        } ?: emptyList()

        val adsLoadedUuids =
            _endlessAdsLoadedFlow.value.values.filterIsInstance<MailListContentItem>()
                .mapNotNull { it.uuid }

        // An ad can be both in the adapter list and in the loaded map, so duplicates are removed.
        return (adapterListAdsUuids + adsLoadedUuids).distinct()
    }

    fun mailListItemClicked(
        mailListMailItem: MailListContentItem,
        activity: Activity,
        iapLauncher: IapLauncher
    ) {
        val mailList = currentMailList ?: run {
            Timber.e(
                "User clicked on the mail list " +
                        "but currentMailList is null. Something is terribly wrong."
            )
            return
        }

        when (mailList) {
            is SearchQueryRepresentation -> {
                // This requires that an update has already been posted and that every mail item
                // has a uuid. Otherwise it throws.
                val allMailItems = _mailsUpdateLiveData.value
                    ?.newListItems
                    ?.filterIsInstance<MailListMailItem>()
                    ?.map { it.uuid!! }!!

                mailListModuleAdapter.onSearchListItemClick(
                    activity,
                    accountId,
                    mailListMailItem,
                    allMailItems,
                    mailList.query
                )
            }

            is OrderRepresentation -> {
                // The grouped-order click suspends, so trackMailClicked below runs without waiting
                // for it.
                viewModelScope.launch {
                    mailListModuleAdapter.onGroupedOrdersListItemClick(
                        activity,
                        mailListMailItem,
                        mailList.remoteMailUids
                    )
                }
            }

            is SmartSearchRepresentation -> {
                val state = mailList.state
                // error throws IllegalStateException. Past this check, state is smart-cast, so
                // remoteMailUids is available.
                if (state !is SmartSearchState.Success) {
                    error("smart search item was clicked without available results. No list item " +
                            "should even exist")
                }

                mailListModuleAdapter.onSmartSearchListItemClick(
                    activity,
                    mailListMailItem,
                    state.remoteMailUids
                )
            }

            else -> {
                mailListModuleAdapter.onFolderListItemClick(
                    mailListMailItem,
                    folderType,
                    activity,
                    filters.getFor(this.mailList),
                    iapLauncher
                )
            }
        }

        trackMailClicked(mailListMailItem)
    }

    /** Call this upon returning from the mail view */
    fun handleInterstitialAdOnMailViewActivityResult() {
        val accountId = currentAccountIdOrNull() ?: return

        viewModelScope.launch(backgroundDispatcher) {
            val interstitialEnabledAndNotAdFree =
                interstitialApi.isInterstitialEnabledAndNotAdFree(accountId)

            // This only ever turns the flag on. Turning it off is left to showInterstitial.
            if (interstitialEnabledAndNotAdFree) {
                shouldShowInterstitial = true
            }
        }
    }

    /**
     * Serializes callers so the PCL state refresh and the post for one update are not interleaved
     * with another update's.
     */
    @Synchronized
    internal fun postAdapterUpdate(adapterUpdate: MailListAdapterUpdate, folderExpiryDays: Int) {
        // updatePclState is skipped only when the update is for a Folder that belongs to another
        // account or is not the current mailList. Non-folder mail lists always refresh it.
        if (!(adapterUpdate.mailList is Folder &&
            isOtherAccountOrFolder(adapterUpdate.accountId, adapterUpdate.mailList))
        ) {
            updatePclState(folderType, accountId)
        }
        // The caller's folderExpiryDays replaces whatever expiryDays the update carried. All other
        // fields are kept.
        _mailsUpdateLiveData.postValue(
            adapterUpdate.copy(
                folderUpdate = adapterUpdate.folderUpdate.copy(expiryDays = folderExpiryDays)
            )
        )
    }

    private fun isOtherAccountOrFolder(accountId: Long, folder: Folder): Boolean {
        // Compares the folder by equality with the current mailList, not by identity.
        return accountId != this.accountId || folder != mailList
    }
}
