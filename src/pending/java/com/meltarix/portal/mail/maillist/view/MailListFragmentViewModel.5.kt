package com.meltarix.portal.mail.maillist.view

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.mail.advertising.domain.inboxad.EndlessAd
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.OneInboxRepository
import com.meltarix.portal.mail.maillist.helper.MailListFilters
import com.meltarix.portal.mail.maillist.iap.IapLauncher
import com.meltarix.portal.mail.maillist.ui.search.SearchSuggestionActionsDelegate
import com.meltarix.portal.mail.maillist.usecase.UndoSendUseCase
import com.meltarix.portal.mail.maillist.view.spotlight.SpotlightType
import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.MailList
import com.meltarix.portal.repository.PremiumLookAndFeelDialogRepository
import com.meltarix.portal.tracking.MailListEventsTrackerDelegate
import com.meltarix.portal.tracking.MailModuleTrackerInterface
import com.meltarix.portal.ui.maillist.viewmodel.MailFilter
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest

@Suppress("MagicNumber")
class MailListFragmentViewModel : ViewModel() {
    private lateinit var savedStateHandle: SavedStateHandle

    private lateinit var backgroundDispatcher: CoroutineDispatcher

    private lateinit var mailListModuleAdapter: MailListModuleAdapter

    private lateinit var trackerHelper: Tracker

    private lateinit var oneInboxRepository: OneInboxRepository
    private lateinit var undoSendUseCase: UndoSendUseCase

    private lateinit var premiumLookAndFeelDialogRepository: PremiumLookAndFeelDialogRepository
    private lateinit var selectedMailItems: HashSet<Long>

    private lateinit var _showPremiumLookAndFeelDialog: MutableStateFlow<Boolean>
    private lateinit var selectedAccountId: StateFlow<Long>

    private lateinit var _folderFilterLiveData: MutableLiveData<Set<MailFilter>>

    private lateinit var _popupState: MutableLiveData<Boolean>

    lateinit var showSpotLightFlow: Flow<SpotlightType>
        private set
    lateinit var filters: MailListFilters
        private set

    private lateinit var _undoableSwipeConfirmDialogLiveDataOverlayItem: MutableLiveData<Long>
    val undoableSwipeConfirmDialogLiveDataOverlayItem: LiveData<Long> get() = _undoableSwipeConfirmDialogLiveDataOverlayItem

    lateinit var oneInboxSwitchFlow: Flow<OneInboxSyncState>
        private set
    lateinit var smartInboxPermissionSnackbar: Flow<AccountIdAndEmail>
        private set
    lateinit var smartInboxWizardFlow: SharedFlow<String>
        private set

    lateinit var event: SharedFlow<MailListEvents>
        private set
    lateinit var showRefreshIndicatorFlow: Flow<Boolean>
        private set

    lateinit var showLoadMoreMailsLoadingIndicator: Flow<Boolean>
        private set

    lateinit var activeLifecycleAwareTrackerFlow: StateFlow<Tracking2Event.Mail>
        private set

    lateinit var mailListsEventsTrackerDelegate: MailListEventsTrackerDelegate
        private set

    internal lateinit var _endlessAdsLoadedFlow: MutableStateFlow<Map<Int, EndlessAd>>
        private set

    lateinit var searchSuggestionActionsDelegate: SearchSuggestionActionsDelegate
        private set

    /**
     * Null when the tracker does not implement MailModuleTrackerInterface.
     */
    private val mailModuleTracker: MailModuleTrackerInterface? by lazy {
        trackerHelper as? MailModuleTrackerInterface
    }

    private val hasCategoryTeaserItem: Boolean
        get() {
            // False when there is no value yet or when oneInboxFolders is null.
            return mailsUpdateLiveData.value?.oneInboxFolders?.isNotEmpty() ?: false
        }

    private val isFilterMenuOpen: Boolean
        get() = _popupState.value == true

    val isStartingOICategorySelected: Boolean
        get() = isOneInboxFeatureActivatedForAccount() &&
            folderType is FolderType.SmartFolder.General

    /**
     * All four conditions must hold. Once the teaser spotlight has been shown for this account, it
     * is never shown again.
     */
    fun shouldShowSpotlight(): Boolean =
        hasCategoryTeaserItem &&
            isStartingOICategorySelected &&
            !isFilterMenuOpen &&
            !isCategoryTeaserSpotlightShown

    /**
     * Volatile because it is written under the lock but read from background coroutines.
     */
    @Volatile
    internal var deferredUntilMailListLoaded: CompletableDeferred<Unit>? = null

    private var mailListScope: CoroutineScope? = null

    val isThereAnySelectedItem: Boolean
        get() = selectedMailItems.isNotEmpty()

    private val isCategoryTeaserSpotlightShown: Boolean
        get() = oneInboxRepository.isCategoryTeaserSpotlightShown(accountId)

    private fun initPremiumFeatureDialog() {
        viewModelScope.launch(backgroundDispatcher) {
            // flatMapLatest cancels the previous account's dialog flow when the account changes,
            // so a stale value is never written.
            selectedAccountId
                .flatMapLatest { accountId ->
                    premiumLookAndFeelDialogRepository.shouldShowPremiumLookAndFeelDialog(accountId)
                }
                .collect { shouldShow -> _showPremiumLookAndFeelDialog.value = shouldShow }
        }
    }

    internal fun onPremiumFeatureDialogDismissed() {
        // Hidden right away, without waiting for the background write that records the dialog as
        // shown.
        _showPremiumLookAndFeelDialog.value = false

        viewModelScope.launch(backgroundDispatcher) {
            premiumLookAndFeelDialogRepository.setPremiumLookAndFeelDialogShown()
        }
    }

    private fun handleInstanceStateBundle() {
        // Throws if the saved state holds no account id, so the state must always be stored with
        // one.
        val accountId = savedStateHandle.get<Long>("MailListFragment.AccountId")!!
        val mailList = savedStateHandle.toMailList()

        setList(accountId, mailList)
        setAccountAndFolderForTracking(accountId, mailList)
    }

    /**
     * Synchronized so that two concurrent calls cannot interleave the cancel, replace and launch
     * steps on the shared scope and deferred.
     */
    @Synchronized
    internal fun setupFlows(accountId: Long, list: MailList) {
        // Stops the collectors of the previous list before new ones start, so results for an old
        // account or folder are never emitted after a switch.
        mailListScope?.cancel()
        // SupervisorJob keeps one failing child from cancelling its siblings. The launches below
        // override the Main dispatcher with backgroundDispatcher.
        mailListScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

        // Replaced before any coroutine is launched, so the await below waits for this list's load
        // and not an earlier one.
        deferredUntilMailListLoaded = CompletableDeferred()

        // postValue because this method may run off the main thread.
        _folderFilterLiveData.postValue(filters.getFor(list))
        mailListScope?.launch(backgroundDispatcher) {
            runSetupFlows(list, accountId)
        }
        initAdLoadedFlow()
        initSmadiBannerFlow()
        initEndlessAdLoadedFlow()

        // Remove the new flags of virtual folders for accounts that are not unified
        mailListScope?.launch(backgroundDispatcher) {
            // Suspends until the deferred is completed. Until then, neither the new-flag removal
            // nor collectMailList runs.
            deferredUntilMailListLoaded?.await()

            if (list is Folder.VirtualFolder && !isAccountUnified(accountId)) {
                mailListModuleAdapter.removeNewFlagsFor(accountId, list)
            }

            collectMailList(accountId, getAccountUuid(), list)
        }
    }

    fun undoSendEmail(outboxMailId: Long, activity: Activity, iapLauncher: IapLauncher) {
        viewModelScope.launch(backgroundDispatcher) {
            // The unsent mail comes back from the outbox and opens as a Drafts item, with no other
            // items selected.
            val mailListMailItem = undoSendUseCase(outboxMailId)
            mailListModuleAdapter.onFolderListItemClick(
                mailListMailItem,
                FolderType.ImapFolder.Drafts,
                activity,
                emptySet(),
                iapLauncher,
            )
        }
    }

    sealed interface MailListEvents {
        data object NavigateToProvisionScreen : MailListEvents
    }
}
