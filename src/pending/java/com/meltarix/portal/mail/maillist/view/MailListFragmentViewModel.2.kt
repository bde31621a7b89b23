package com.meltarix.portal.mail.maillist.view

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.lib.architecture.SingleLiveData
import com.meltarix.portal.android.mail.advertising.data.local.entity.banner.BannerAdData
import com.meltarix.portal.android.mail.advertising.data.preferences.InboxAdManager
import com.meltarix.portal.android.mail.advertising.data.repository.banner.BannerAdsRepository
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider
import com.meltarix.portal.android.mail.advertising.domain.inboxad.wrapper.ProgrammaticInboxAdLoaderWrapper
import com.meltarix.portal.android.mail.advertising.domain.port.inboxad.EndlessIbaApi
import com.meltarix.portal.android.mail.advertising.domain.port.interstitial.InterstitialApi
import com.meltarix.portal.android.mail.advertising.domain.usecase.mark_ad_read.MarkInboxAdReadUseCase
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.ucl.domain.UclUseCase
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.OneInboxModuleAdapter
import com.meltarix.portal.mail.maillist.OneInboxRepository
import com.meltarix.portal.mail.maillist.SearchModuleAdapter
import com.meltarix.portal.mail.maillist.data.FolderRepresentation
import com.meltarix.portal.mail.maillist.data.MailListAction
import com.meltarix.portal.mail.maillist.data.MailListRepresentation
import com.meltarix.portal.mail.maillist.domain.SelectCorrectFolderInDrawerUseCase
import com.meltarix.portal.mail.maillist.helper.MailListFilterState
import com.meltarix.portal.mail.maillist.helper.MailListFilters
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper
import com.meltarix.portal.mail.maillist.ui.search.SearchSuggestionActionsDelegate
import com.meltarix.portal.mail.maillist.upselling.UpsellTrackingUseCase
import com.meltarix.portal.mail.maillist.usecase.CollectMailListUseCase
import com.meltarix.portal.mail.maillist.usecase.GetOneInboxDropdownVisibilityUseCase
import com.meltarix.portal.mail.maillist.usecase.MailListUclUseCase
import com.meltarix.portal.mail.maillist.usecase.UclFolderRepresentationUseCase
import com.meltarix.portal.mail.maillist.usecase.UndoSendUseCase
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate
import com.meltarix.portal.mail.maillist.view.spotlight.SpotlightType
import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.MailList
import com.meltarix.portal.notifications.NotificationCanceler
import com.meltarix.portal.repository.MailListRepository
import com.meltarix.portal.repository.PremiumLookAndFeelDialogRepository
import com.meltarix.portal.repository.SelectedStateRepository
import com.meltarix.portal.search.domain.usecase.IsSmartSearchAvailableUseCase
import com.meltarix.portal.tracking.AccountIdHelper
import com.meltarix.portal.tracking.MailListEventsTrackerDelegate
import com.meltarix.portal.ui.maillist.view.EndlessScrollDecider
import com.meltarix.portal.ui.maillist.viewmodel.MailFilter
import com.meltarix.portal.ui.maillist.viewmodel.MailUndoable
import com.meltarix.portal.util.SwipeUndoHandler
import com.meltarix.portal.util.viewmodel.Event
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class MailListFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val backgroundDispatcher: CoroutineDispatcher,
    private val contactBadgeHelper: ContactBadgeHelper,
    private val mailListRepo: MailListRepository,
    private val mailListModuleAdapter: MailListModuleAdapter,
    private val endlessScrollDecider: EndlessScrollDecider,
    private val trackerHelper: Tracker,
    private val inboxAdsRepository: InboxAdsRepository,
    private val adDependencyProvider: AdDependencyProvider,
    private val interstitialApi: InterstitialApi,
    private val timeRetriever: TimeRetriever,
    private val programmaticInboxAdLoaderWrapper: ProgrammaticInboxAdLoaderWrapper,
    private val areAdsAllowedInTrashOrSpam: Boolean,
    private val notificationCanceler: NotificationCanceler,
    private val resources: Resources,
    private val collectMailListUseCase: CollectMailListUseCase,
    private val upsellTrackingUseCase: UpsellTrackingUseCase,
    private val oneInboxModuleAdapter: OneInboxModuleAdapter,
    private val searchModuleAdapter: SearchModuleAdapter,
    private val selectedStateRepository: SelectedStateRepository,
    private val oneInboxRepository: OneInboxRepository,
    private val undoSendUseCase: UndoSendUseCase,
    private val selectCorrectFolderInDrawerUseCase: SelectCorrectFolderInDrawerUseCase,
    private val bannerAdsRepository: BannerAdsRepository,
    private val smadiBannerUseCase: SmadiBannerUseCase,
    private val endlessIbaApi: EndlessIbaApi,
    private val getOneInboxDropdownVisibilityUseCase: GetOneInboxDropdownVisibilityUseCase,
    private val uclUseCase: UclUseCase,
    private val isSmartSearchAvailableUseCase: IsSmartSearchAvailableUseCase,
    private val inboxAdManager: InboxAdManager,
    private val premiumLookAndFeelDialogRepository: PremiumLookAndFeelDialogRepository,
    private val remoteConfigsRepository: RemoteConfigsRepository,
    private val markInboxAdReadUseCase: MarkInboxAdReadUseCase,
    mailListEventsTrackerDelegate: MailListEventsTrackerDelegate?,
    accountIdHelper: AccountIdHelper,
) : ViewModel() {
    private val selectedMailItems: HashSet<Long> = HashSet()

    // Starts empty until the first recent-suggestions emission arrives.
    private val _suggestionsState: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())
    val suggestionsState: StateFlow<List<String>> = _suggestionsState.asStateFlow()

    private val smadiBannerAd: StateFlow<BannerAdData> = smadiBannerUseCase.smadiBannerAd
    private val deletedBannersUuid: StateFlow<Set<String>> = smadiBannerUseCase.deletedBannersUuid

    // The dialog stays hidden until set to true.
    private val _showPremiumLookAndFeelDialog: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val showPremiumLookAndFeelDialog: StateFlow<Boolean> = _showPremiumLookAndFeelDialog.asStateFlow()

    private val swipeUndoHandler = SwipeUndoHandler(object : SwipeUndoHandler.SwipeUndoHandlerCallback<MailUndoable> {
        // A null value, before any undo was shown, counts as no undo UI shown.
        override fun isUndoUiCurrentlyShown() = undoablesLiveData.value?.isNotEmpty() ?: false

        override fun showUndoUi(undoables: List<MailUndoable>) {
            // Uses LiveData.setValue, so this must be called on the main thread.
            _undoablesLiveData.value = undoables
        }
    })

    // Endless ads are reset only when the new list differs from the old by equals; assigning an
    // equal list again keeps them.
    private var currentMailList: MailList? by Delegates.observable(null) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            resetAllEndlessUsedAds()
        }
    }

    private val mutex = Mutex()

    // There is no replay or buffer, so emit suspends until the eager shareIn collector below takes
    // the value. Collectors of this raw flow get no last value and see only emissions made after
    // they subscribe.
    private val _selectedMailListRepresentationFlow: MutableSharedFlow<MailListRepresentation> = MutableSharedFlow()

    /**
     * Hot stream (last-value-cache) of [MailListRepresentation]. Behaves like a [StateFlow] but does *not* need an
     * initial value.
     */
    private val selectedMailListRepresentationFlow: SharedFlow<MailListRepresentation> =
        _selectedMailListRepresentationFlow
            .onEach { representation ->
                if (representation is FolderRepresentation && representation.isRefreshing) return@onEach
                // This block reads flows declared further down; that works only because it runs on
                // an emission, after construction has finished. Refreshing representations still
                // pass downstream; the return only skips clearing the manual-refresh and load-more
                // flags, which happens once a non-refreshing representation arrives.
                if (_isManualRefreshFlow.value) {
                    _isManualRefreshFlow.emit(false)
                }
                if (_showLoadMoreMailsLoadingIndicator.value) {
                    _showLoadMoreMailsLoadingIndicator.emit(false)
                }
            }
            .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * Hot stream (last-value-cache) of the currently-selected folder.
     */
    private val selectedFolderFlow: SharedFlow<Folder> =
        selectedStateRepository.getSelectedFolderFlow()
            .combine(selectedMailListRepresentationFlow) { mailList, representation ->
                if (mailList !is Folder) {
                    // Any selected mail list that is not a Folder maps to Folder.Invalid, so
                    // observers never get a non-folder here.
                    return@combine Folder.Invalid
                }
                // Only a folder of the current account shown as a folder representation counts as selected
                if (mailListRepo.getAccountIdOfFolder(mailList) == getAccountId() &&
                    representation is FolderRepresentation
                ) {
                    mailList
                } else {
                    // A folder of another account, or any non-folder representation, also yields
                    // Folder.Invalid.
                    Folder.Invalid
                }
            }
            .distinctUntilChanged()
            .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * Hot stream (state) of the one inbox toggle visibility.
     */
    private val oneInboxToggleVisible = selectedMailListRepresentationFlow
        .map { mailListRepresentation ->
            getOneInboxDropdownVisibilityUseCase.isToggleVisible(mailListRepresentation)
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000L),
            false,
        )

    /**
     * Hot stream (state) of the currently-selected account ID.
     */
    private val selectedAccountId: StateFlow<Long> =
        selectedStateRepository.getSelectedAccountIdFlow()
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                savedStateHandle.get<Long>("MailListFragment.AccountId") ?: -333L,
            )

    /**
     * Emits whenever the MailList *authority* changes, but **only when the account has not changed**.
     *
     * Examples:
     *   Account 1, MailList inbox (1, `1_inbox`) <scroll to top>
     *   Account 1, MailList trash (1, `1_trash`) <scroll to top>
     *   Account 1, MailList inbox (1, `1_inbox`) <scroll to top>
     *   Account 2, MailList trash (2, `2_trash`) <doesn't scroll, just switches>
     */
    private val shouldScrollToTop = combine(
        selectedMailListRepresentationFlow
            .filterIsInstance<MailList>()
            .map { mailList -> mailList.accountId to mailList.authority }
            .distinctUntilChanged(),
        selectedAccountId,
    ) { (mailListAccountId, _), accountId ->
        mailListAccountId == accountId
    }.shareIn(viewModelScope, SharingStarted.Eagerly)

    private var listOfSupportedActions: List<MailListAction> = emptyList()

    private val _mailsUpdateLiveData: MutableLiveData<MailListAdapterUpdate> = MutableLiveData()
    // 0 until the first sync time is published.
    private val _updateTitleWithLastSync: MutableStateFlow<Long> = MutableStateFlow(0L)
    val updateTitleWithLastSync: StateFlow<Long> = _updateTitleWithLastSync

    private val _showToastLiveData: MutableLiveData<Event<Int>> = MutableLiveData()
    private val _undoablesLiveData: MutableLiveData<List<MailUndoable>> = MutableLiveData()
    private val _undoableSwipeConfirmDialogLiveData: SingleLiveData<Long> = SingleLiveData()
    private val _pclActionDelegateLiveData: SingleLiveData<PCLMessage> = SingleLiveData()

    // DRAWER FILTERS
    private val _folderFilterLiveData: MutableLiveData<Set<MailFilter>> = MutableLiveData(setOf())

    // DRAWER FILTERS
    val folderFilterLiveData: LiveData<Set<MailFilter>> = _folderFilterLiveData

    private val _popupState: MutableLiveData<Boolean> = MutableLiveData()
    val popupState: LiveData<Boolean> = _popupState

    private val _pclMessage: MutableLiveData<PCLMessage> = MutableLiveData()

    /**
     * This LiveData represents the current PCL message.
     * If no PCL message is available, the value is null.
     */
    val pclMessage: LiveData<PCLMessage> = _pclMessage

    // UCL message for the selected mail list, if its folder is supported
    private val uclFLow: Flow<PCLMessage> = MailListUclUseCase(
        UclFolderRepresentationUseCase(selectedMailListRepresentationFlow, mailListModuleAdapter),
        uclUseCase,
        remoteConfigsRepository,
    ).uclForSupportedFolderFlow()
        .shareIn(viewModelScope, SharingStarted.Eagerly)

    // Emits only when the category teaser appears or disappears. The value is mapped to Unit
    // because the merge below uses it just as a signal to recompute the spotlight type from
    // current state.
    private val categoryTeaserPresentFlow: Flow<Unit> = getMailsUpdateLiveData().asFlow()
        .distinctUntilChangedBy { update -> update.hasCategoryTeaser }
        .map { }

    // Any change of the PCL message, including to or from null, triggers a spotlight
    // recomputation; equal consecutive messages do not.
    private val pclPresentWhenSpotlightIsShowingFlow: Flow<Unit> = pclMessage.asFlow()
        .distinctUntilChanged()
        .map { }

    /** PRE-SPOTLIGHT */
    // combined flow to know if mail list has changes or a pcl message is present
    private val showSpotLightFlow: Flow<SpotlightType?> =
        merge(categoryTeaserPresentFlow, pclPresentWhenSpotlightIsShowingFlow)
            .map { getSpotlightType() }

    // Restores filters saved under this key; null is passed when nothing was saved.
    private val filters = MailListFilters(
        savedStateHandle.get<MailListFilterState>("MailListFragmentViewModel.Filters"),
    )

    // Starts as null, meaning no overlay item awaits confirmation.
    private val _undoableSwipeConfirmDialogLiveDataOverlayItem: MutableLiveData<Long> = MutableLiveData(null)

    // With one extra buffer slot and DROP_OLDEST, tryEmit never fails: a slow collector only sees
    // the newest pending state. With replay 0, states emitted while nobody collects are lost.
    private val _oneInboxSwitchFlow: MutableSharedFlow<OneInboxSyncState> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    // Duplicates are filtered per collector, so re-sending the same sync state does not trigger
    // handling twice in a row.
    private val oneInboxSwitchFlow = _oneInboxSwitchFlow.distinctUntilChanged()

    // Smart Inbox Permission Snackbar Triggers
    private val _smartInboxPermissionSnackbar: MutableSharedFlow<AccountIdAndEmail> = MutableSharedFlow()
    // There is no replay, so emit suspends until every current collector has received the value,
    // and a trigger sent with no collector is dropped.
    private val smartInboxPermissionSnackbar: Flow<AccountIdAndEmail> = _smartInboxPermissionSnackbar

    // Smart Inbox - Smart Search Wizard
    private val _smartInboxWizardFlow: MutableSharedFlow<String> = MutableSharedFlow()
    internal val smartInboxWizardFlow: SharedFlow<String> = _smartInboxWizardFlow.asSharedFlow()

    // Events are not replayed; a collector that subscribes later misses earlier events.
    private val _event: MutableSharedFlow<Event<Any>> = MutableSharedFlow()
    internal val event: SharedFlow<Event<Any>> = _event.asSharedFlow()

    private val _isManualRefreshFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    // A refresh spinner is shown only while a folder refreshes and either the user started it or
    // the list is empty. For example, refreshing=true, manual=false, empty=false gives false, so
    // background syncs of a filled list stay silent. combine waits until all three sources have
    // emitted once.
    val showRefreshIndicatorFlow: Flow<Boolean> =
        combine(
            _selectedMailListRepresentationFlow.map { representation ->
                representation is FolderRepresentation && representation.isRefreshing
            },
            _isManualRefreshFlow,
            getMailsUpdateLiveData().asFlow().map { update -> update.isEmpty() }.distinctUntilChanged(),
        ) { isRefreshing, isManualRefresh, isListEmpty ->
            isRefreshing && (isManualRefresh || isListEmpty)
        }.distinctUntilChanged()

    private val _showLoadMoreMailsLoadingIndicator: MutableStateFlow<Boolean> = MutableStateFlow(false)
    // The load-more indicator is suppressed while a full refresh runs, so the two indicators are
    // never visible together.
    val showLoadMoreMailsLoadingIndicator: Flow<Boolean> =
        combine(
            _showLoadMoreMailsLoadingIndicator,
            _selectedMailListRepresentationFlow.map { representation ->
                representation is FolderRepresentation && representation.isRefreshing
            },
        ) { showIndicator, isRefreshing ->
            showIndicator && !isRefreshing
        }.distinctUntilChanged()

    private val _activeLifecycleAwareTrackerFlow: MutableStateFlow<Tracker?> = MutableStateFlow(null)
    val activeLifecycleAwareTrackerFlow: StateFlow<Tracker?> = _activeLifecycleAwareTrackerFlow.asStateFlow()

    // Tracker

    // A delegate passed in is used as is; otherwise one is created from this view model's flows
    private var mailListsEventsTrackerDelegate: MailListEventsTrackerDelegate = mailListEventsTrackerDelegate
        ?: MailListEventsTrackerDelegate(
            selectedMailListRepresentationFlow,
            getMailsUpdateLiveData().asFlow(),
            mailListModuleAdapter,
            oneInboxRepository.getUserIdOneInboxStateMapFlow(),
            activeLifecycleAwareTrackerFlow,
            accountIdHelper,
        )

    // Created on first use rather than during construction, so createMailModuleTracker sees a
    // fully built view model.
    private val mailModuleTracker: Tracker by lazy {
        createMailModuleTracker(this)
    }

    // 0 until a mail list reports its folder expiry days.
    private val folderExpiryDaysFromMailList = MutableStateFlow(0)

    // Empty until endless ads have been loaded.
    private val _endlessAdsLoadedFlow = MutableStateFlow<Map<String, Any>>(mapOf())

    private var shouldIncreaseCountIfPclPresent = true
    private val searchSuggestionActionsDelegate = SearchSuggestionActionsDelegate(searchModuleAdapter)

    // Property initializers and init blocks run in the order they are written, so this block runs
    // before refreshMailListFlow below is assigned; nothing called from here may touch that
    // property yet.
    init {
        handleInstanceStateBundle()
        resetAllEndlessUsedAds()
        viewModelScope.launch {
            // Collected for the lifetime of the view model; the latest recent suggestions replace
            // the state.
            searchModuleAdapter.getRecentSuggestions().collect { suggestions ->
                _suggestionsState.value = suggestions
            }
        }
        viewModelScope.launch {
            // A new availability value cancels a still-running handler for the previous one, so
            // only the latest value is acted on.
            isSmartSearchAvailableUseCase().collectLatest { isAvailable ->
                onSmartSearchAvailabilityChanged(isAvailable)
            }
        }
        initPremiumFeatureDialog()
    }

    private val refreshMailListFlow: MutableSharedFlow<Unit> = MutableSharedFlow()

}
