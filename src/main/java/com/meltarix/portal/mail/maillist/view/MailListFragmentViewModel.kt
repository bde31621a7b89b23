package com.meltarix.portal.mail.maillist.view

import android.content.res.Resources
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.lib.architecture.SingleLiveData
import com.meltarix.portal.android.mail.advertising.data.local.entity.banner.BannerAdData
import com.meltarix.portal.android.mail.advertising.data.preferences.InboxAdManager
import com.meltarix.portal.android.mail.advertising.data.repository.banner.BannerAdsRepository
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider
import com.meltarix.portal.android.mail.advertising.domain.inboxad.EndlessAd
import com.meltarix.portal.android.mail.advertising.domain.inboxad.wrapper.ProgrammaticInboxAdLoaderWrapper
import com.meltarix.portal.android.mail.advertising.domain.port.inboxad.EndlessIbaApi
import com.meltarix.portal.android.mail.advertising.domain.port.interstitial.InterstitialApi
import com.meltarix.portal.android.mail.advertising.domain.usecase.mark_ad_read.MarkInboxAdReadUseCase
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.android.mail.ucl.domain.UclUseCase
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.OneInboxModuleAdapter
import com.meltarix.portal.mail.maillist.OneInboxRepository
import com.meltarix.portal.mail.maillist.SearchModuleAdapter
import com.meltarix.portal.mail.maillist.data.MailListAction
import com.meltarix.portal.mail.maillist.data.MailListRepresentation
import com.meltarix.portal.mail.maillist.domain.SelectCorrectFolderInDrawerUseCase
import com.meltarix.portal.mail.maillist.helper.MailListFilters
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper
import com.meltarix.portal.mail.maillist.ui.search.SearchSuggestionActionsDelegate
import com.meltarix.portal.mail.maillist.upselling.UpsellTrackingUseCase
import com.meltarix.portal.mail.maillist.usecase.CollectMailListUseCase
import com.meltarix.portal.mail.maillist.usecase.GetOneInboxDropdownVisibilityUseCase
import com.meltarix.portal.mail.maillist.usecase.UndoSendUseCase
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate
import com.meltarix.portal.mail.maillist.view.spotlight.SpotlightType
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds
import com.meltarix.portal.model.Folder
import com.meltarix.portal.notifications.NotificationCanceler
import com.meltarix.portal.repository.MailListRepository
import com.meltarix.portal.repository.PremiumLookAndFeelDialogRepository
import com.meltarix.portal.repository.SelectedStateRepository
import com.meltarix.portal.search.domain.usecase.IsSmartSearchAvailableUseCase
import com.meltarix.portal.tracking.MailListEventsTrackerDelegate
import com.meltarix.portal.ui.maillist.view.EndlessScrollDecider
import com.meltarix.portal.ui.maillist.viewmodel.MailFilter
import com.meltarix.portal.ui.maillist.viewmodel.MailUndoable
import com.meltarix.portal.util.SwipeUndoHandler
import com.meltarix.portal.util.viewmodel.Event
import java.util.HashSet

import kotlin.Unit
import kotlin.properties.Delegates
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.mail.maillist.data.FolderRepresentation
import com.meltarix.portal.mail.maillist.helper.MailListFilterState
import com.meltarix.portal.mail.maillist.usecase.MailListUclUseCase
import com.meltarix.portal.mail.maillist.usecase.UclFolderRepresentationUseCase
import com.meltarix.portal.model.MailList
import com.meltarix.portal.tracking.AccountIdHelper
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.SharingStarted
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
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.filterNotNull
import android.annotation.SuppressLint
import androidx.annotation.VisibleForTesting
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.EndlessInboxAdDataEntity
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.EndlessMailListGoogleAdItem
import com.meltarix.portal.android.mail.advertising.domain.inboxad.inhouse.EndlessMailListAdItem
import com.meltarix.portal.model.MessageType
import kotlinx.coroutines.flow.update
import timber.log.Timber
import android.app.Activity
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.iap.IapLauncher
import com.meltarix.portal.tracking.MailModuleTrackerInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import com.meltarix.portal.android.mail.tracking.TrackingData
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.mail.maillist.data.MailListMailItem
import kotlinx.coroutines.flow.cancellable
import okhttp3.internal.toImmutableList
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.mail.maillist.data.OrderRepresentation
import com.meltarix.portal.mail.maillist.data.SearchQueryRepresentation
import com.meltarix.portal.mail.maillist.data.SmartSearchRepresentation
import com.meltarix.portal.model.SmartSearchState
import com.meltarix.portal.mail.maillist.data.MailListAdItem
import com.meltarix.portal.model.Order
import com.meltarix.portal.model.SearchQuery
import com.meltarix.portal.model.SmartSearch
import kotlinx.coroutines.sync.withLock
import com.meltarix.portal.ui.maillist.oneinbox.MailListVirtualFolderItem
import kotlinx.coroutines.withContext
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.BaseFolderHelper
import com.meltarix.portal.android.database.room.entities.FolderEntity
import com.meltarix.portal.android.database.room.entities.VirtualFolderEntity
import com.meltarix.portal.android.remoteconfig.models.UclConfig
import android.os.SystemClock
import android.view.MenuItem
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleAd
import com.meltarix.portal.android.mail.advertising.domain.inboxad.inhouse.InHouseAd
import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.mail.maillist.ui.MailListMenuActionHandler
import com.meltarix.portal.ui.maillist.view.MailListActionMode
import com.meltarix.portal.ui.maillist.view.MailSelectorInterface
import kotlinx.coroutines.flow.first
import android.view.Menu
import com.meltarix.portal.android.mail.premium.PurchasedSkuInformation
import com.meltarix.portal.mail.maillist.data.OneInboxDropdownState
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.EndlessAdShouldDisplayResult
import com.meltarix.portal.android.mail.advertising.presentation.helper.isThereAdItemAroundIndex
import com.meltarix.portal.mail.maillist.view.appbar.OneInboxDialogInteraction
import com.meltarix.portal.mail.maillist.view.appbar.OneInboxTabSelection
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview

/**
 * All collaborators are injected. mailListEventsTrackerDelegate may be null, in which case one is
 * built from this view model's own flows, and accountIdHelper is used only for that. Construction
 * already starts work: the init block reads the saved account and list, selects them, and launches
 * the suggestion, smart search and premium dialog collectors. savedStateHandle must therefore
 * already hold the account id under MailListFragment.AccountId.
 */
@Suppress("LargeClass", "TooManyFunctions", "LongParameterList", "TooGenericExceptionCaught")
@FlowPreview
@ExperimentalCoroutinesApi
@OptIn(ExperimentalCoroutinesApi::class)
class MailListFragmentViewModel(
    internal val savedStateHandle: SavedStateHandle,

    internal val backgroundDispatcher: CoroutineDispatcher,

    private val contactBadgeHelper: ContactBadgeHelper,

    internal val mailListRepo: MailListRepository,

    internal val mailListModuleAdapter: MailListModuleAdapter,

    private val endlessScrollDecider: EndlessScrollDecider,

    internal val trackerHelper: Tracker,

    private val inboxAdsRepository: InboxAdsRepository,

    private val adDependencyProvider: AdDependencyProvider,

    private val interstitialApi: InterstitialApi,

    private val timeRetriever: TimeRetriever,

    private val programmaticInboxAdLoaderWrapper: ProgrammaticInboxAdLoaderWrapper,

    private val areAdsAllowedInTrashOrSpam: Boolean,

    private val notificationCanceler: NotificationCanceler,

    private val resources: Resources,

    internal val collectMailListUseCase: CollectMailListUseCase,

    private val upsellTrackingUseCase: UpsellTrackingUseCase,

    internal val oneInboxModuleAdapter: OneInboxModuleAdapter,

    private val searchModuleAdapter: SearchModuleAdapter,

    private val selectedStateRepository: SelectedStateRepository,

    internal val oneInboxRepository: OneInboxRepository,

    private val undoSendUseCase: UndoSendUseCase,

    private val selectCorrectFolderInDrawerUseCase: SelectCorrectFolderInDrawerUseCase,

    private val bannerAdsRepository: BannerAdsRepository,

    private val smadiBannerUseCase: SmadiBannerUseCase,

    private val endlessIbaApi: EndlessIbaApi,

    internal val getOneInboxDropdownVisibilityUseCase: GetOneInboxDropdownVisibilityUseCase,

    internal val uclUseCase: UclUseCase,

    private val isSmartSearchAvailableUseCase: IsSmartSearchAvailableUseCase,

    private val inboxAdManager: InboxAdManager,

    internal val premiumLookAndFeelDialogRepository: PremiumLookAndFeelDialogRepository,

    internal val remoteConfigsRepository: RemoteConfigsRepository,

    private val markInboxAdReadUseCase: MarkInboxAdReadUseCase,
    mailListEventsTrackerDelegate: MailListEventsTrackerDelegate?,
    accountIdHelper: AccountIdHelper,
) : ViewModel() {

    // Ids of messages the user has selected. add returns false for an id that is already present,
    // and the set is touched only by the selection helpers near the end of the class.
    private val selectedMailItems = HashSet<Long>()

    internal val _suggestionsState = MutableStateFlow<List<String>>(emptyList())
    val suggestionsState: StateFlow<List<String>> = _suggestionsState.asStateFlow()

    // Both banner states come straight from smadiBannerUseCase. This view model only starts their
    // collection in initSmadiBannerFlow and asks for refetches.
    internal val smadiBannerAd: StateFlow<BannerAdData?> = smadiBannerUseCase.smadiBannerAd
    internal val deletedBannersUuid: StateFlow<Set<String>> = smadiBannerUseCase.deletedBannersUuid

    internal val _showPremiumLookAndFeelDialog = MutableStateFlow(false)
    val showPremiumLookAndFeelDialog: StateFlow<Boolean> = _showPremiumLookAndFeelDialog.asStateFlow()

    // Pending swipe deletions are handed to this handler. It shows them by writing
    // _undoablesLiveData and treats the undo UI as visible whenever that list is non-empty, so
    // resetUndoableActions, which sets an empty list, is what marks the UI hidden. showUndoUi uses
    // setValue, so it has to be called on the main thread.
    private val swipeUndoHandler = SwipeUndoHandler(object : SwipeUndoHandler.SwipeUndoHandlerCallback<MailUndoable> {
        override fun isUndoUiCurrentlyShown() = undoablesLiveData.value?.isNotEmpty() ?: false

        override fun showUndoUi(undoables: List<MailUndoable>) {
            _undoablesLiveData.value = undoables
        }
    })

    /**
     * Null until the first list has been loaded.
     */
    var currentMailList: MailListRepresentation? by Delegates.observable(null) { _, _, newValue ->
        newValue?.let {
            // Delegates.observable fires on every assignment, so each non-null value, even one
            // equal to the last, starts both closures again: the first on viewModelScope's main
            // dispatcher, the second on backgroundDispatcher. Assigning null starts neither.
            viewModelScope.launch(block = MailListFragmentViewModelCurrentMailListClosure2x1(this, it))
            viewModelScope.launch(backgroundDispatcher, block = MailListFragmentViewModelCurrentMailListClosure2x2(this, it))
        }
    }

    // Shared by loadMoreMails and handleEndlessIbaAtPosition, so paging and endless ad placement
    // never run at the same time. While either one holds it, a load-more request is parked in
    // loadOneMorePage.
    private val mutex = Mutex()

    // With no replay and no extra buffer, emit suspends until every subscriber has taken the
    // value. The Eagerly shared flow below is always subscribed, and the refresh indicator flows
    // collect this raw stream directly.
    internal val _selectedMailListRepresentationFlow = MutableSharedFlow<MailListRepresentation>(
        replay = 0,
        extraBufferCapacity = 0,
    )

    /**
     * Hot stream (last-value-cache) of [MailListRepresentation]. Behaves like a [StateFlow] but does *not* need an
     * initial value.
     */
    internal val selectedMailListRepresentationFlow: SharedFlow<MailListRepresentation> =
        _selectedMailListRepresentationFlow
            .onEach { representation ->
                if (representation is FolderRepresentation && representation.isRefreshing) return@onEach
                // Any representation that is not refreshing ends a pending manual refresh and a
                // pending load-more indicator. Refreshing folder representations leave both flags
                // alone, so the spinners stay up. Example: a pull sets _isManualRefreshFlow to
                // true, the folder emits isRefreshing = true (skipped), then isRefreshing = false,
                // which resets the flag here.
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
    internal val selectedFolderFlow: SharedFlow<Folder> =
        selectedStateRepository.selectedFolderFlow
            .combine(selectedMailListRepresentationFlow) { mailList, representation ->
                if (mailList !is Folder) {
                    // Any selection that is not a Folder maps to Folder.Invalid. combine only
                    // starts once both the repository's selection and a representation have
                    // emitted, and distinctUntilChanged keeps repeated results, such as Invalid
                    // after Invalid, from re-emitting.
                    return@combine Folder.Invalid
                }
                // Only a folder of the current account shown as a folder representation counts as selected
                if (mailListRepo.getAccountIdOfFolder(mailList) == accountId &&
                    representation is FolderRepresentation
                ) {
                    mailList
                } else {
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
            getOneInboxDropdownVisibilityUseCase(mailListRepresentation.type, mailListRepresentation.accountId)
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000L),
            false,
        )

    /**
     * Hot stream (state) of the currently-selected account ID.
     */
    internal val selectedAccountId: StateFlow<Long> =
        selectedStateRepository.selectedAccountIdFlow
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                savedStateHandle.get<Long>("MailListFragment.AccountId") ?: AccountTypes.ACCOUNT_ID_INVALID,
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
    internal val shouldScrollToTop = combine(
        selectedMailListRepresentationFlow
            .filterIsInstance<FolderRepresentation>()
            .map { mailList -> mailList.accountId to mailList.id }
            .distinctUntilChanged(),
        selectedAccountId,
    ) { (mailListAccountId, _), accountId ->
        mailListAccountId == accountId
    }.shareIn(viewModelScope, SharingStarted.Eagerly)

    // Replaced by updateListOfSupportedActions each time the shown list changes. It is empty until
    // then, so isStarSupported is false before the first list loads.
    private var listOfSupportedActions: List<MailListAction> = emptyList()

    // Carries the list the adapter shows. postAdapterUpdate, hideLoadMoreButton and
    // refreshMailList write it, and several flows below observe it through asFlow.
    private val _mailsUpdateLiveData = MutableLiveData<MailListAdapterUpdate>()
    val mailsUpdateLiveData: LiveData<MailListAdapterUpdate>
        get() = _mailsUpdateLiveData

    // Sync time shown in the title. The unified inbox emits 0, and a folder emits its lastSynced.
    private val _updateTitleWithLastSync = MutableStateFlow(0L)
    val updateTitleWithLastSync: StateFlow<Long> = _updateTitleWithLastSync

    private val _showToastLiveData = MutableLiveData<Event<Int>>()
    val showToastLiveData: LiveData<Event<Int>>
        get() = _showToastLiveData

    // Swipe deletions that can still be undone. An empty list means the undo UI is hidden.
    private val _undoablesLiveData = MutableLiveData<List<MailUndoable>>()
    val undoablesLiveData: LiveData<List<MailUndoable>>
        get() = _undoablesLiveData

    // Single-shot id of a swiped mail whose deletion needs confirmation. It is set only when the
    // folder does not allow undo and the adapter is not set to delete directly.
    private val _undoableSwipeConfirmDialogLiveData = SingleLiveData<Long>()
    val undoableSwipeConfirmDialogLiveData: LiveData<Long>
        get() = _undoableSwipeConfirmDialogLiveData

    internal val _pclActionDelegateLiveData = SingleLiveData<PCLMessage>()
    val pclActionDelegateLiveData: LiveData<PCLMessage>
        get() = _pclActionDelegateLiveData

    // DRAWER FILTERS
    private val _folderFilterLiveData: MutableLiveData<Set<MailFilter>> = MutableLiveData(setOf())

    // DRAWER FILTERS
    val folderFilterLiveData: LiveData<Set<MailFilter>> = _folderFilterLiveData

    // True while the filter popup is open; shouldShowSpotlight stays false during that time.
    private val _popupState = MutableLiveData<Boolean>()
    val popupState: LiveData<Boolean> = _popupState

    @VisibleForTesting
    internal val _pclMessage = MutableLiveData<PCLMessage>()

    /**
     * This LiveData represents the current PCL message.
     * If no PCL message is available, the value is null.
     */
    val pclMessage: LiveData<PCLMessage> = _pclMessage

    // UCL message for the selected mail list, if its folder is supported
    private val uclFLow: Flow<PCLMessage?> = MailListUclUseCase(
        UclFolderRepresentationUseCase(selectedMailListRepresentationFlow, mailListModuleAdapter),
        uclUseCase,
        remoteConfigsRepository,
    ).uclForSupportedFolderFlow()
        .shareIn(viewModelScope, SharingStarted.Eagerly)

    // Emits Unit each time the presence of the category teaser flips, including on the first
    // update, so the spotlight check runs again.
    private val categoryTeaserPresentFlow: Flow<Unit> = mailsUpdateLiveData.asFlow()
        .distinctUntilChangedBy { update -> update.hasCategoryTeaser }
        .map { }

    // Emits Unit whenever the shown PCL message changes, including a change to null.
    private val pclPresentWhenSpotlightIsShowingFlow: Flow<Unit> = pclMessage.asFlow()
        .distinctUntilChanged()
        .map { }

    /** PRE-SPOTLIGHT */
    // combined flow to know if mail list has changes or a pcl message is present
    internal val showSpotLightFlow: Flow<SpotlightType?> =
        merge(categoryTeaserPresentFlow, pclPresentWhenSpotlightIsShowingFlow)
            .map { getSpotlightType() }

    // Restored from saved state under the same key that saveFilters writes, so per-list filters
    // are restored with the saved state.
    internal val filters = MailListFilters(
        savedStateHandle.get<MailListFilterState>("MailListFragmentViewModel.Filters"),
    )

    // Mirrors the confirmation dialog id as lasting state, null while no overlay is shown. Unlike
    // the single-shot LiveData, it keeps its value until
    // removeUndoableSwipeConfirmDialogLiveDataOverlayItem clears it.
    private val _undoableSwipeConfirmDialogLiveDataOverlayItem: MutableLiveData<Long> = MutableLiveData(null)
    val undoableSwipeConfirmDialogLiveDataOverlayItem: LiveData<Long> get() = _undoableSwipeConfirmDialogLiveDataOverlayItem

    // One buffer slot with DROP_OLDEST means tryEmit never fails and only the newest undelivered
    // state is kept.
    internal val _oneInboxSwitchFlow: MutableSharedFlow<OneInboxSyncState> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    // Each collector receives a state only when it differs from the one it received before.
    internal val oneInboxSwitchFlow = _oneInboxSwitchFlow.distinctUntilChanged()

    // Smart Inbox Permission Snackbar Triggers
    internal val _smartInboxPermissionSnackbar = MutableSharedFlow<AccountIdAndEmail>()
    internal val smartInboxPermissionSnackbar: Flow<AccountIdAndEmail> = _smartInboxPermissionSnackbar

    // Smart Inbox - Smart Search Wizard
    internal val _smartInboxWizardFlow = MutableSharedFlow<String>()
    internal val smartInboxWizardFlow: SharedFlow<String> = _smartInboxWizardFlow.asSharedFlow()

    // One buffer slot lets emit return without waiting for a collector as long as the slot is
    // free.
    private val _event = MutableSharedFlow<MailListEvents>(extraBufferCapacity = 1)
    internal val event: SharedFlow<MailListEvents> = _event

    // True between a user-started refresh and the next representation that is not refreshing.
    internal val _isManualRefreshFlow = MutableStateFlow(false)

    // The spinner shows only while the folder is refreshing and either the refresh was started by
    // the user or the list is empty. Example: refreshing with 30 items and no manual refresh gives
    // false; the same with 0 items gives true. Nothing is emitted until all three sources have a
    // value.
    val showRefreshIndicatorFlow: Flow<Boolean> =
        combine(
            _selectedMailListRepresentationFlow.map { representation ->
                representation is FolderRepresentation && representation.isRefreshing
            },
            _isManualRefreshFlow,
            mailsUpdateLiveData.asFlow().map { update -> update.isEmpty() }.distinctUntilChanged(),
        ) { isRefreshing, isManualRefresh, isListEmpty ->
            isRefreshing && (isManualRefresh || isListEmpty)
        }.distinctUntilChanged()

    // The load-more spinner is shown only while it is requested and the folder representation is
    // not refreshing. Example: requested and refreshing gives false; requested and not refreshing
    // gives true.
    internal val _showLoadMoreMailsLoadingIndicator = MutableStateFlow(false)
    val showLoadMoreMailsLoadingIndicator: Flow<Boolean> =
        combine(
            _showLoadMoreMailsLoadingIndicator,
            _selectedMailListRepresentationFlow.map { representation ->
                representation is FolderRepresentation && representation.isRefreshing
            },
        ) { showIndicator, isRefreshing ->
            showIndicator && !isRefreshing
        }.distinctUntilChanged()

    // The current tracking screen, set by setList according to the kind of list. Smart searches
    // leave the previous value in place.
    private val _activeLifecycleAwareTrackerFlow = MutableStateFlow<Tracking2Event.Mail?>(null)
    internal val activeLifecycleAwareTrackerFlow: StateFlow<Tracking2Event.Mail?> = _activeLifecycleAwareTrackerFlow

    // Tracker

    // A delegate passed in is used as is; otherwise one is created from this view model's flows
    internal var mailListsEventsTrackerDelegate: MailListEventsTrackerDelegate = mailListEventsTrackerDelegate
        ?: MailListEventsTrackerDelegate(
            selectedMailListRepresentationFlow,
            mailsUpdateLiveData.asFlow(),
            mailListModuleAdapter,
            oneInboxRepository.userIdOneInboxStateMapFlow,
            activeLifecycleAwareTrackerFlow,
            accountIdHelper,
        )

    // Null when the tracker does not implement MailModuleTrackerInterface, which turns every
    // mailModuleTracker?. call below into a no-op.
    private val mailModuleTracker: MailModuleTrackerInterface? by lazy {
        trackerHelper as? MailModuleTrackerInterface
    }

    // Expiry days of the shown folder, combined into each adapter update. It starts at 0, the
    // unified inbox sets 0, and as a StateFlow it drops a value equal to the current one.
    private val folderExpiryDaysFromMailList = MutableStateFlow(0)

    /**
     * Endless ads currently placed in the mail list, keyed by their position.
     */
    @VisibleForTesting
    val _endlessAdsLoadedFlow: MutableStateFlow<Map<Int, EndlessAd>> = MutableStateFlow(mapOf())
    private val endlessAdsLoadedFlow: SharedFlow<Map<Int, EndlessAd>> = _endlessAdsLoadedFlow.asSharedFlow()

    private val _deletedAdPositionsFlow = MutableSharedFlow<Int>()

    /**
     * Positions of deleted endless ads.
     */
    @VisibleForTesting
    internal var deletedAdPositions: MutableSet<Int> = mutableSetOf()

    // Set by handleStartAfterRotation when the screen starts again with an unchanged rotation.
    // updatePclState reads it once and then resets it.
    private var shouldIncreaseCountIfPclPresent: Boolean = false
    private val searchSuggestionActionsDelegate = SearchSuggestionActionsDelegate(searchModuleAdapter)

    // Last rotation seen by handleStartAfterRotation; it starts at 0.
    internal var deviceRotation: Int = 0
    // Set by setFolder when the account, the list kind, the folder id or the virtual flag changed,
    // and reset after the next PCL evaluation. Only the first evaluation after a switch therefore
    // counts as a new display.
    private var isPclFolderChanged: Boolean = false
    @VisibleForTesting
    internal var isSmartSearchFeatureAvailable = false
    // Uptime in milliseconds of the last swipe; 0 before any swipe.
    private var lastSwipeTime: Long = 0L
    // Records a load-more request that arrived while the mutex was held. A running loadMoreMails
    // clears it and pages once more, so any number of such requests collapse into one.
    private var loadOneMorePage: Boolean = false
    // Scope for all per-list collection. It is replaced on each setupFlows call and is not a child
    // of viewModelScope, which is why onCleared cancels it explicitly.
    private var mailListScope: CoroutineScope? = null
    // Only the newest folder selection's work runs, because each setFolder call cancels the
    // previous job.
    private var setFolderJob: Job? = null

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

    // Volatile because setupFlows replaces it while coroutines on backgroundDispatcher read it.
    // Each setupFlows call creates a fresh instance.
    @Volatile
    internal var deferredUntilMailListLoaded: CompletableDeferred<Unit>? = null

    val typoWrongResultState = MutableStateFlow<String?>(null)

    // True when the current adapter update carries One Inbox folders; false before the first
    // update.
    private val hasCategoryTeaserItem: Boolean
        get() {
            return mailsUpdateLiveData.value?.oneInboxFolders?.isNotEmpty() ?: false
        }

    private val isFilterMenuOpen: Boolean
        get() = _popupState.value == true

    // True only when One Inbox is enabled for the selected account and the shown list's type is
    // the General smart folder.
    val isStartingOICategorySelected: Boolean
        get() = isOneInboxFeatureActivatedForAccount() &&
            folderType is FolderType.SmartFolder.General

    // All four conditions must hold: a teaser row is present, the General category is selected,
    // the filter popup is closed, and the teaser spotlight has not yet been recorded for this
    // account. Example: after setOneInboxSpotLightExpandIconShown(CATEGORY_TEASERS), the last
    // condition turns false for that account.
    fun shouldShowSpotlight(): Boolean =
        hasCategoryTeaserItem &&
            isStartingOICategorySelected &&
            !isFilterMenuOpen &&
            !isCategoryTeaserSpotlightShown

    val isThereAnySelectedItem: Boolean
        get() = selectedMailItems.isNotEmpty()

    private val isCategoryTeaserSpotlightShown: Boolean
        get() = oneInboxRepository.isCategoryTeaserSpotlightShown(accountId)

    // Property initializers declared above this block have already run, so savedStateHandle,
    // filters and the scope fields can be used here. refreshMailListFlow, declared below, is not
    // yet initialized while this block executes.
    init {
        // Selects the saved account and list first, so the list flows already start during
        // construction.
        handleInstanceStateBundle()
        // Once per view model, cleans up endless ads for all accounts, provided the feature is
        // enabled for the current account.
        resetAllEndlessUsedAds()
        viewModelScope.launch {
            searchModuleAdapter.getRecentSuggestions().collect { suggestions ->
                _suggestionsState.value = suggestions
            }
        }
        viewModelScope.launch {
            // collectLatest keeps only the newest availability value in the plain field.
            isSmartSearchAvailableUseCase().collectLatest { isAvailable ->
                isSmartSearchFeatureAvailable = isAvailable
            }
        }
        initPremiumFeatureDialog()
    }

    // A shared flow with no replay: a refresh key emitted while nobody collects is lost.
    // getRefreshMailListFlow exposes the same instance.
    internal val refreshMailListFlow = MutableSharedFlow<String>()

    // Collects the programmatic ad flow only to keep it running; the empty body ignores the
    // values. The empty handler keeps a failure in this coroutine away from the default handler.
    // The ?. call starts nothing while mailListScope is null, so this must run after setupFlows
    // creates the scope.
    private fun initAdLoadedFlow() {
        val handler = CoroutineExceptionHandler { _, _ -> }
        mailListScope?.launch(handler + backgroundDispatcher) {
            programmaticInboxAdLoaderWrapper.initAdFlow().collectLatest { }
        }
    }

    // Same pattern as initAdLoadedFlow, applied to the endless programmatic ad flow and its
    // fallback flow. Each runs in its own coroutine under the SupervisorJob, so one ending does
    // not stop the other.
    private fun initEndlessAdLoadedFlow() {
        val handler = CoroutineExceptionHandler { _, _ -> }
        mailListScope?.launch(handler + backgroundDispatcher) {
            programmaticInboxAdLoaderWrapper.endlessPibaLoadedFlow().collect { }
        }
        mailListScope?.launch(handler + backgroundDispatcher) {
            programmaticInboxAdLoaderWrapper.endlessPibaFallBackFlow().collect { }
        }
    }

    // Feeds the banner use case the type of each selected representation. The account uuid is read
    // once, when the coroutine starts, and stays fixed until the next setupFlows replaces the
    // scope.
    private fun initSmadiBannerFlow() {
        val handler = CoroutineExceptionHandler { _, _ -> }
        mailListScope?.launch(handler + backgroundDispatcher) {
            val folderFlow = selectedMailListRepresentationFlow
                .filterNotNull()
                .map { representation -> representation.type }
            smadiBannerUseCase.initSmadiBannerFlow(getAccountUuid(), folderFlow)
        }
    }

    // Does nothing for a null item or for one without a uuid. Every returned tracking URL is fired
    // in order on backgroundDispatcher, and the empty handler swallows failures.
    fun trackInboxAdDisplayed(mailItem: MailListContentItem?, currentTime: Long) {
        mailItem?.let { mailListContentItem ->
            mailListContentItem.uuid?.let { uuid ->
                val exceptionHandler = CoroutineExceptionHandler { _, _ -> }
                viewModelScope.launch(backgroundDispatcher + exceptionHandler) {
                    // The repository marks the ad displayed when its daily window is due and
                    // hands back the display pixels to fire; endless ads keep their own window.
                    val displayTrackingUrls = if (mailListContentItem is EndlessAd) {
                        inboxAdsRepository.markEndlessInboxAdDisplayedIfDue(uuid, currentTime)
                    } else {
                        inboxAdsRepository.markInboxAdDisplayedIfDue(uuid, currentTime)
                    }
                    displayTrackingUrls.forEach { mailListModuleAdapter.trackCustomUrl(it) }
                }
            }
        }
    }

    // Finds the first map entry holding this uuid and records its position as deleted through
    // endlessIbaApi. When that entry is an in-house or Google endless item, every entry with the
    // same uuid is then removed. Example: {5: A, 20: B, 35: A} with uuid A records position 5 and
    // leaves {20: B}. If nothing matches, the copied map equals the old one and the StateFlow
    // emits nothing.
    private suspend fun updateEndlessAdDeleteVisibility(uuid: String) {
        val position = _endlessAdsLoadedFlow.value.filterValues {
            uuid == (it as? MailListContentItem)?.uuid
        }.entries.firstOrNull()

        position?.let {
            addDeletedPositionForEndlessAd(it.key)
        }

        _endlessAdsLoadedFlow.emit(
            _endlessAdsLoadedFlow.value.toMutableMap().apply {
                position?.value?.let {
                    if (it is EndlessMailListAdItem || it is EndlessMailListGoogleAdItem) {
                        filterValues { endlessAd ->
                            (endlessAd as? MailListContentItem)?.uuid == (it as? MailListContentItem)?.uuid
                        }.keys.forEach {
                            remove(it)
                        }
                    }
                }
            },
        )
    }

    // Replaces the ad at position after its load failed. A missing fallback removes the position
    // from the map. A fallback that is found becomes a Google or in-house endless item for its own
    // account and for the folder matching the current folderType. If that account or folder cannot
    // be resolved, the map is left as it is.
    internal suspend fun loadAndDisplayFallbackEndlessIba(
        position: Int,
        parentUuid: String,
        fallbackUuid: String,
    ) {
        val ibaWithImages = inboxAdsRepository.getEndlessIbaWithImagesByUuid(fallbackUuid)
        if (ibaWithImages == null) {
            _endlessAdsLoadedFlow.update { currentMap ->
                currentMap.toMutableMap().apply { remove(position) }
            }
            Timber.d( "EndlessIba: Removed failed ad at position $position (uuid: ${parentUuid}) - fallback not found")
        } else {
            val fallbackAdAccountId =
                mailListModuleAdapter.getAccountId((ibaWithImages.adData as EndlessInboxAdDataEntity).accountUuid)
            val fallbackAdFolderId = fallbackAdAccountId?.let {
                mailListModuleAdapter.getFolderForType(folderType, it).folderId
            }
            if (fallbackAdAccountId != null && fallbackAdFolderId != null) {
                // Google ads are preloaded before the item is built with the shared Google loader.
                val fallbackItem = if (ibaWithImages.adData.type == MessageType.GOOGLE) {
                    programmaticInboxAdLoaderWrapper.preloadEndlessAd(ibaWithImages)
                    EndlessMailListGoogleAdItem.from(
                        ibaWithImages,
                        fallbackAdAccountId,
                        fallbackAdFolderId,
                        programmaticInboxAdLoaderWrapper.googleInboxAdLoader
                    )
                } else {
                    EndlessMailListAdItem.fromEndlessIba(ibaWithImages, fallbackAdAccountId, fallbackAdFolderId)
                }

                _endlessAdsLoadedFlow.update { currentMap ->
                    currentMap.toMutableMap().apply {
                        this[position] = fallbackItem
                    }
                }
                Timber.d( "EndlessIba: Replaced failed ad at position $position (uuid: ${parentUuid}) with fallback (uuid: ${fallbackUuid})")
            }
        }
    }

    // Emptying the map makes collectMailList post the list again without any endless ads.
    fun clearEndlessAdsByPreviousAccountAndFolder() {
        _endlessAdsLoadedFlow.update { emptyMap() }
    }

    // Forwards each UCL message, null included, to the action delegate. postValue is needed
    // because collection runs on backgroundDispatcher. uclFLow has no replay, so only messages
    // emitted after this call are seen.
    @SuppressLint("CheckResult")
    fun observeUclFlow() {
        viewModelScope.launch(backgroundDispatcher) {
            uclFLow.collectLatest { message ->
                _pclActionDelegateLiveData.postValue(message)
            }
        }
    }

    // flatMapLatest restarts the evaluation whenever the selected account changes and cancels the
    // evaluation for the previous account, so the dialog state always belongs to the current
    // account.
    private fun initPremiumFeatureDialog() {
        viewModelScope.launch(backgroundDispatcher) {
            selectedAccountId
                .flatMapLatest { accountId ->
                    flow { PremiumFeatureDialogAction(this@MailListFragmentViewModel, accountId)(this) }
                }
                .collect { shouldShow -> _showPremiumLookAndFeelDialog.value = shouldShow }
        }
    }

    // Hides the dialog at once, then records in the background that it was shown.
    internal fun onPremiumFeatureDialogDismissed() {
        _showPremiumLookAndFeelDialog.value = false

        viewModelScope.launch(backgroundDispatcher) {
            premiumLookAndFeelDialogRepository.setPremiumLookAndFeelDialogShown()
        }
    }

    // The account id is required: the !! throws if the saved state lacks it. Tracking is told
    // about the account and folder only for folder lists.
    private fun handleInstanceStateBundle() {
        val accountId = savedStateHandle.get<Long>("MailListFragment.AccountId")!!
        val mailList = savedStateHandle.toMailList()

        setList(accountId, mailList)
        setAccountAndFolderForTracking(accountId, mailList)
    }

    // Synchronized so two callers cannot interleave the scope swap. Cancelling the old scope stops
    // every collector of the previous list, and SupervisorJob keeps one failing child from
    // cancelling its siblings.
    @Synchronized
    internal fun setupFlows(accountId: Long, list: MailList) {
        mailListScope?.cancel()
        mailListScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

        // Each call creates a new deferred, so the collection launched below waits for a load that
        // completes this instance.
        deferredUntilMailListLoaded = CompletableDeferred()

        // postValue can be used from any thread; observers receive the filter set of the new list.
        _folderFilterLiveData.postValue(filters.getFor(list))
        mailListScope?.launch(backgroundDispatcher) {
            setupFlowsWork(list, accountId)
        }
        // These calls start after the scope exists, because each of them launches into
        // mailListScope.
        initAdLoadedFlow()
        initSmadiBannerFlow()
        initEndlessAdLoadedFlow()

        // Remove the new flags of virtual folders for accounts that are not unified
        mailListScope?.launch(backgroundDispatcher) {
            // Holds back list collection until the list has loaded. setupFolderFlow completes the
            // deferred when its flow emits.
            deferredUntilMailListLoaded?.await()

            // New flags of a virtual folder are cleared here only for a single account, never for
            // the unified inbox.
            if (list is Folder.VirtualFolder && !isAccountUnified(accountId)) {
                mailListModuleAdapter.removeNewFlagsFor(accountId, list)
            }

            collectMailList(accountId, getAccountUuid(), list, filters.getFor(list))
        }
    }

    // Restores the outbox mail through undoSendUseCase and opens it as a draft with no active
    // filters.
    fun undoSendEmail(outboxMailId: Long, activity: Activity, iapLauncher: IapLauncher) {
        viewModelScope.launch(backgroundDispatcher) {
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

    // Walks back from position - 1 to index 0 and returns the internal date of the first mail item
    // found, or -1 when there is none. Example: items [mail(900), ad, mail(500)] at position 3
    // check index 2 first and return 500. position must not exceed list.size.
    internal fun getInternalDate(list: List<MailListItem>, position: Int): Long {
        for (i in position - 1 downTo 0) {
            (list[i] as? MailListMailItem)?.let {
                return it.internalDate
            }
        }
        return -1
    }

    // Streams the list for the selection and runs again whenever the list, the folder expiry days
    // or the endless ad map changes. Each distinct result is posted through postAdapterUpdate. The
    // call suspends until its scope is cancelled.
    internal suspend fun collectMailList(
        accountId: Long,
        accountUuid: String,
        sortOrder: MailList,
        filterFlags: Set<MailFilter>,

    ) {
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
                // Each ad goes in front of the item at index position - 1, but only when 0 <
                // position < size and that slot does not already hold an endless ad. Example:
                // position 3 in a 10-item list inserts at index 2.
                endlessAdsLoadedPositions
                    .forEach { (position, endlessAdListItem) ->
                        if (position > 0 && position < newListItems.size) {
                            val itemAtPosition = newListItems[position - 1]
                            if (itemAtPosition !is EndlessAd) {
                                // Email-type endless ads are also stored with an internal date one
                                // above the mail they precede, for example 501 when that mail has
                                // 500. When no account uuid is available, the ad is skipped
                                // entirely and is not inserted into the list either.
                                if ((endlessAdListItem as? MailListContentItem)?.mailType == MessageType.EMAIL_AD.text) {
                                    mailListRepo.insertEndlessAdToDb(
                                        getAccountUuidOrDefaultIfUnifiedInbox(
                                            (endlessAdListItem as MailListContentItem).accountId
                                        ) ?: return@forEach,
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
                // distinctUntilChanged drops a pair equal to the previous one, so an unchanged
                // list with unchanged days is not posted twice.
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
    internal suspend fun setupFolderFlow(
        accountId: Long,
        folder: Folder
    ) {
        // The unified inbox is used if and only if both the account id and the folder id say so. A
        // mismatch makes require throw IllegalArgumentException before anything is collected.
        val isUnifiedAccountId = folder.folderId == Folder.UnifiedInbox.folderId
        require(isAccountUnified(accountId) == isUnifiedAccountId) {
            "AccountId and folderId do not match. One of them relates to unified inbox and the other doesn't: " +
                "AccountId: $accountId, folderId: ${folder.folderId}"
        }
        // Both branches collect until the scope is cancelled, and cancellable checks for
        // cancellation between emissions. CompletableDeferred.complete takes effect only the first
        // time, so later emissions leave the deferred unchanged.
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
                // A null emission is skipped but still completes the deferred, so list collection
                // is not held back by it.
                deferredUntilMailListLoaded?.complete(Unit)
            }

    }

    // An empty folder list, or an account that is not unified, throws IllegalStateException, which
    // ends the unified collection.
    private fun onUnifiedInboxFoldersChanged(accountId: Long, folders: List<FolderRepresentation>) {
        if (isAccountUnified(accountId) && folders.isNotEmpty()) {
            // valid unified inbox, proceed
            currentMailList = unifiedFolderToFolder(folders)
            folderExpiryDaysFromMailList.tryEmit(0)
            updateListOfSupportedActions()
            // tryEmit on a StateFlow always succeeds. The unified inbox shows 0 as its sync time.
            _updateTitleWithLastSync.tryEmit(0)
        } else {
            error("Unified inbox entered a broken state!")
        }
    }

    // MailListAction.valueOf throws IllegalArgumentException for any name returned by the adapter
    // that is not an enum constant.
    private fun updateListOfSupportedActions() {
        listOfSupportedActions = mailListModuleAdapter
            .getListOfSupportedActions(folderType, accountId)
            .map { MailListAction.valueOf(it) }
    }

    // Merges all unified folders into one representation: it is refreshing if any folder is, and
    // last synced at the latest time. Example: folders synced at 100 and 300, one of them
    // refreshing, give lastSynced 300 and isRefreshing true. maxOf throws on an empty list, which
    // onUnifiedInboxFoldersChanged rules out.
    private fun unifiedFolderToFolder(folders: List<FolderRepresentation>): FolderRepresentation {
        return FolderRepresentation(
            id = Folder.UnifiedInbox.folderId,
            isVirtual = false,
            type = FolderType.Special.UnifiedInbox,
            name = "",
            isRefreshing = folders.any { it.isRefreshing },
            lastSynced = folders.maxOf { it.lastSynced },
            expiryDays = 0,
            accountId = AccountTypes.UNIFIED_ACCOUNT_ID,
        )
    }

    // Same order as the unified path: assign first, then derive the actions from the new
    // folderType. Only folder representations update the expiry days and the title's sync time.
    internal fun onMailListChanged(mailList: MailListRepresentation) {
        currentMailList = mailList
        updateListOfSupportedActions()
        if (mailList is FolderRepresentation) {
            saveExpiryDaysIfChanged(mailList)
            _updateTitleWithLastSync.tryEmit(mailList.lastSynced)
        }
    }

    // Null expiry days keep the previous value. The StateFlow ignores a value equal to the current
    // one, so an unchanged value emits nothing.
    private fun saveExpiryDaysIfChanged(folder: FolderRepresentation) {
        folder.expiryDays?.let {
            viewModelScope.launch {
                folderExpiryDaysFromMailList.emit(it)
            }
        }
    }

    // When the trusted mail has a folder id and a folder is shown, the ids decide. Otherwise,
    // including a folder id paired with a list that is not a folder, the shown list's type value
    // is compared with the mail's folder type.
    private fun isSameFolder(trustedMailData: TrackingData.TrustedMailData): Boolean {
        return trustedMailData.folderId
            ?.let { folderId -> (currentMailList as? FolderRepresentation)?.let { folderId.toLong() == it.id } }
            ?: (currentMailList?.type?.value == trustedMailData.folderType)

    }

    fun getAccountUuid(accountId: Long = this.accountId) = mailListModuleAdapter.getAccountUuid(accountId)

    /**
     * Undoes the deletion of [undoables], grouped by the folder they were deleted from.
     */
    suspend fun undoDeletions(undoables: List<MailUndoable>) {
        // Example: undoables from folders 5, 5 and 7 give {5: [a, b], 7: [c]}. undoDeletion is
        // then called once per folder, with all ids and, separately, the starred ones.
        val sourceFolderToMailsMap: Map<Long, List<MailUndoable>> =
            undoables.map { it.getSourceFolderId() }.toSet().associateWith { folderId ->
                undoables.filter { it.getSourceFolderId() == folderId }
            }
        sourceFolderToMailsMap.forEach { (folderId: Long, movedToSourceMails: List<MailUndoable>) ->
            val sourceUids = movedToSourceMails.map { it.getId() }
            val starredUids = movedToSourceMails.filter { it.isStarred() }.map { it.getId() }

            mailListModuleAdapter.undoDeletion(folderType, folderId, sourceUids, starredUids)
        }
    }

    // For the unified inbox this resolves the default account. It returns null when no uuid exists
    // for the id.
    private fun currentAccountIdOrNull(): AccountId? {
        val accountId = accountIdOrDefaultIfUnifiedInbox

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

        // Without an account, interstitials stay off until
        // handleInterstitialAdOnMailViewActivityResult enables them again.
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

            shouldShowInterstitial = !interstitialResult
        }
    }

    // The union of ad uuids in the posted list and in the loaded map, without duplicates. Example:
    // list ads [A, B] and map ads [B, C] give [A, B, C].
    fun getAlreadyDisplayedEndlessIbaUuids(): List<String> {
        val adapterListAdsUuids = mailsUpdateLiveData.value?.newListItems?.let {
            it.filterIsInstance<EndlessAd>()
                .filterIsInstance<MailListContentItem>()
                .mapNotNull { ad -> ad.uuid }
        } ?: emptyList()

        val adsLoadedUuids =
            _endlessAdsLoadedFlow.value.values.filterIsInstance<MailListContentItem>()
                .mapNotNull { it.uuid }

        return (adapterListAdsUuids + adsLoadedUuids).distinct()
    }

    // Routes the click by the kind of list shown, then tracks it. Tracking also happens for
    // grouped orders, whose click handling is only launched asynchronously.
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
                // Search results open with the uuids of every mail item in the current update, in
                // list order.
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
                viewModelScope.launch {
                    mailListModuleAdapter.onGroupedOrdersListItemClick(
                        activity,
                        mailListMailItem,
                        mailList.remoteMailUids
                    )
                }
            }

            is SmartSearchRepresentation -> {
                // A smart search click requires a Success state. Any other state throws
                // IllegalStateException and skips tracking.
                val state = mailList.state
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
                // Folder lists pass the active filters of the current mailList.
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
        // Only ever turns interstitials on, and only when an account exists and the API reports
        // interstitials enabled and the account not ad free.
        val accountId = currentAccountIdOrNull() ?: return

        viewModelScope.launch(backgroundDispatcher) {
            val interstitialEnabledAndNotAdFree =
                interstitialApi.isInterstitialEnabledAndNotAdFree(accountId)

            if (interstitialEnabledAndNotAdFree) {
                shouldShowInterstitial = true
            }
        }
    }

    // Synchronized. The PCL state is evaluated again for every update except a folder update whose
    // account or folder differs from the current selection, so an update for a previously shown
    // folder leaves the PCL alone. The expiry days are merged into the folder part of the update
    // before posting.
    @Synchronized
    internal fun postAdapterUpdate(adapterUpdate: MailListAdapterUpdate, folderExpiryDays: Int) {
        if (!(adapterUpdate.mailList is Folder &&
            isOtherAccountOrFolder(adapterUpdate.accountId, adapterUpdate.mailList))
        ) {
            updatePclState(folderType, accountId)
        }
        _mailsUpdateLiveData.postValue(
            adapterUpdate.copy(
                folderUpdate = adapterUpdate.folderUpdate.copy(folderExpiryDays = folderExpiryDays)
            )
        )
    }

    // True when the update's account or folder differs from the current selection. mailList falls
    // back to the saved state before any list loads.
    private fun isOtherAccountOrFolder(accountId: Long, folder: Folder): Boolean {
        return accountId != this.accountId || folder != mailList
    }

    // Folders go through setFolder, whose job replaces any earlier one. Orders, searches and other
    // lists restart the flows directly. accountChanged only affects the PCL folder-changed flag.
    fun setList(accountId: Long, list: MailList, accountChanged: Boolean = false) {
        when (list) {
            is Folder -> {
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
            else -> {
                // Smart searches and other lists emit no tracking event.
                setupFlows(accountId, list)
            }
        }
    }

    private fun setFolder(folder: Folder, accountId: Long, accountChanged: Boolean) {
        val currentList = currentMailList
        // Counts as changed when the account changed, when nothing or a non-folder list was shown,
        // or when either the folder id or the virtual flag differs.
        isPclFolderChanged = accountChanged || currentList !is FolderRepresentation ||
                (currentList.id != folder.folderId || currentList.isVirtual != folder.isVirtual)

        // Cancelling the previous job drops its work when a newer folder is picked quickly.
        // currentList is captured before the launch, so setFolderWork sees the list that was shown
        // when this call was made.
        setFolderJob?.cancel()
        setFolderJob = viewModelScope.launch(backgroundDispatcher) {
            setFolderWork(this, folder, accountId, currentList)
        }
    }

    // Both branches yield the representation's own type. Only a null currentMailList, before any
    // list loads, gives UndefinedSmartFolder.
    val folderType: FolderType get() {
        val folder = currentMailList
        return if (folder is FolderRepresentation && !folder.isVirtual) {
            folder.type
        } else {
            folder?.type ?: FolderType.SmartFolder.UndefinedSmartFolder
        }
    }

    // The filter button is hidden only in Outbox and Spam.
    fun shouldFilterButtonBeVisible(): Boolean {
        return folderType !in listOf(FolderType.ImapFolder.Outbox, FolderType.ImapFolder.Spam)
    }

    // Current value of the selected account StateFlow, which starts from the saved account id.
    val accountId: Long get() = selectedAccountId.value

    fun getObfuscatedUserId() = selectedStateRepository.obfuscatedUserIdFlow.value

    // Checks isOn for the given account; false when the account has no One Inbox entry.
    fun hasOneInboxActive(accountId: Long): Boolean {
        return oneInboxRepository.userIdOneInboxStateMapFlow.value[accountId]?.isOn ?: false
    }

    // Rebuilds a MailList from the shown representation. Before any representation exists, it is
    // rebuilt from saved state.
    val mailList: MailList get() {
        return currentMailList?.let {
            when (it) {
                is FolderRepresentation -> Folder.withFolderId(it.id, it.isVirtual)
                is SearchQueryRepresentation -> SearchQuery(accountId = it.accountId, query = it.query)
                is OrderRepresentation -> Order(it.remoteMailUids)
                is SmartSearchRepresentation -> SmartSearch(it.state, it.query)
            }
        } ?: savedStateHandle.toMailList()
    }

    // Drops nulls and assigns contact colours in place on the same item objects, taken from the
    // sender of mails and ads. Other items pass through unchanged.
    fun List<MailListItem?>.style(): List<MailListItem> = filterNotNull().onEach { item ->
        when (item) {
            is MailListMailItem -> item.contactColor = contactBadgeHelper.generateContactColor(item.from)
            is MailListAdItem -> item.contactColor = contactBadgeHelper.generateContactColor(item.sender)
        }
    }

    // Looks up the folder's own account on backgroundDispatcher, rather than using the selected
    // account, and refreshes with it.
    fun refreshFolder(showRefreshIndicator: Boolean = false) {
        when (val list = mailList) {
            is Folder -> {
                viewModelScope.launch(backgroundDispatcher) {
                    val accountId = mailListRepo.getAccountIdOfFolder(list)
                    refreshFolder(accountId, list, showRefreshIndicator)
                }
            }
            // Only folders are refreshed
            else -> Unit
        }
    }

    // Goes through fixInvalidFolderOrAccount, so an unusable account or folder is replaced before
    // the refresh. The refresh runs in its own coroutine, and its failures are logged instead of
    // propagated.
    internal suspend fun refreshFolder(accountId: Long, mailList: MailList?, showRefreshIndicator: Boolean = false) {
        when (mailList) {
            is Folder -> fixInvalidFolderOrAccount(accountId, mailList) { l, f ->
                val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                    Timber.e(throwable, "Could not refresh folder %s", f)
                }
                viewModelScope.launch(exceptionHandler + backgroundDispatcher) {
                    refreshFolderWork(l, f, showRefreshIndicator, mailList)
                }
            }
            else -> Unit
        }
    }

    // Requests inbox ads for this folder's type. The unified inbox uses the default account uuid
    // and makes no request when there is none. Orders never gets ads.
    internal suspend fun retrieveInboxAdsForFolderTypeOnDemand(accountId: Long, folder: Folder) {
        val unifiedInbox = accountId == AccountTypes.UNIFIED_ACCOUNT_ID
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
            mailListModuleAdapter.getDefaultAccountUuidIfNoPremiumOrMissingConsent()
        } else {
            mailListModuleAdapter.getAccountUuid(accountId)
        }
        if (accountUuid == null) {
            return
        }

        adDependencyProvider.retrieveInboxAdsForFolderTypeOnDemand(
            accountUuid,
            folderType.toFolderName()
        )
    }

    // Updates the spam setting first. If the shown folder has the Unknown type and belongs to that
    // account, the selection moves to the account's default folder; otherwise the current folder
    // is refreshed.
    internal fun onThreeWaySpamRemoved(accountUuid: String): Job = viewModelScope.launch {
        mailListModuleAdapter.updateSpamSetting(accountUuid)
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

    // There are three outcomes. A non-unified account whose uuid comes back empty is swapped for
    // the default account and its default folder, and nothing happens at all, callback included,
    // when there is no default account. A usable account with Folder.Invalid switches to its
    // default folder. In every other case the callback gets the arguments unchanged.
    internal suspend fun fixInvalidFolderOrAccount(
        accountId: Long,
        folder: Folder,
        callback: suspend (accountId: Long, folder: Folder) -> Unit
    ) {
        val newAccountId: Long
        val newFolder: Folder

        // Reset the account.
        if (accountId != AccountTypes.UNIFIED_ACCOUNT_ID && mailListModuleAdapter.getAccountUUID(accountId).isEmpty()) {
            val defaultAccountId = mailListModuleAdapter.getDefaultAccountId()
            if (defaultAccountId != null) {
                newAccountId = defaultAccountId
                newFolder = mailListModuleAdapter.getDefaultFolder(newAccountId)
            } else {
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

        // The swap runs on Main: select, update tracking, deliver the current list again, then
        // call back with the new ids. Example: account 4 with an empty uuid and default account 2
        // ends with callback(2, default folder of 2).
        viewModelScope.launch(Dispatchers.Main) {
            setList(newAccountId, newFolder)
            setAccountAndFolderForTracking(newAccountId, newFolder)
            refreshMailList()
            callback(newAccountId, newFolder)
        }
    }

    // mailListScope is separate from viewModelScope, so it has to be cancelled here explicitly.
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

    // Paging happens only for folder lists. If the mutex is held, the request is parked in
    // loadOneMorePage and a later loadMoreMails run picks it up. After a page loads, one parked
    // request triggers a single further call with this call's button flag.
    fun loadMoreMails(wasLoadMoreMailsButtonPressed: Boolean) {
        if (currentMailList is FolderRepresentation) {
            viewModelScope.launch(backgroundDispatcher) {
                if (mutex.isLocked) {
                    loadOneMorePage = true
                    return@launch
                }

                mutex.withLock {
                    loadMoreMailsOperation(wasLoadMoreMailsButtonPressed)
                }

                if (loadOneMorePage) {
                    loadOneMorePage = false
                    loadMoreMails(wasLoadMoreMailsButtonPressed)
                }
            }
        }
    }

    // The spinner is shown and the folder is marked refreshing before loading. Item counts are
    // read from the posted update before and after the adapter call; if the count did not grow,
    // there is nothing more to load. Example: 50 items before and 50 after hides the button.
    private suspend fun loadMoreMailsOperation(wasLoadMoreMailsButtonPressed: Boolean) {
        val list = mailList
        if (list !is Folder) return

        _showLoadMoreMailsLoadingIndicator.emit(true)
        mailListRepo.updateFolderIsRefreshing(list, true)
        val itemCountBefore = mailsUpdateLiveData.value?.newListItems?.size ?: 0
        mailListModuleAdapter.loadMoreMails(accountId, list)
        val itemCountAfter = mailsUpdateLiveData.value?.newListItems?.size ?: 0
        // No new items arrived, so there is nothing more to load
        if (itemCountBefore >= itemCountAfter) {
            hideLoadMoreButton(wasLoadMoreMailsButtonPressed)
        }
    }

    // Posts the current update again with listCouldHaveMoreMails turned off. The toast is shown
    // only when the user pressed the button.
    private fun hideLoadMoreButton(showToast: Boolean) {
        _mailsUpdateLiveData.postValue(mailsUpdateLiveData.value?.copy(listCouldHaveMoreMails = false))
        if (showToast) {
            _showToastLiveData.postValue(Event(123))
        }
    }

    fun isConnectedToInternet(): Boolean {
        return mailListModuleAdapter.isConnectedToInternet()
    }

    // Swiping is disabled in Drafts and Outbox.
    fun isSwipeEnabledFolder(): Boolean {
        return !listOf(FolderType.ImapFolder.Drafts, FolderType.ImapFolder.Outbox).contains(folderType)
    }

    // Deletions in Spam and Trash cannot be undone; in every other folder type they can.
    private fun isDeletionUndoable(): Boolean {
        return !listOf(FolderType.ImapFolder.Spam, FolderType.ImapFolder.Trash).contains(folderType)
    }

    // Endless ads are handled first, unless the feature is disabled: they are removed from the
    // map, marked deleted, removed from the list database, and their delete tracking URLs are
    // fired. Other content items either open the confirmation dialog, when undo is unavailable and
    // the adapter is not set to delete directly, or are deleted at once. Virtual folder rows only
    // lose their new flag.
    fun mailListItemSwiped(mailEntry: MailListItem) {
        if (mailEntry is MailListContentItem) {
            when {
                mailEntry is EndlessAd -> {
                    viewModelScope.launch {
                        if (isEndlessIbaFeatureDisabled()) return@launch

                        val uuid = mailEntry.uuid ?: return@launch
                        updateEndlessAdDeleteVisibility(uuid)
                        endlessIbaApi.markEndlessAdAsDeletedByUuid(uuid)
                        mailListRepo.deleteByUuid(listOfNotNull(uuid))
                        // No delete tracking URLs are fired when the ad can no longer be found.
                        val deleteTrackingUrls = inboxAdsRepository.getEndlessIbaByUuid(uuid)?.deleteTrackingUrls ?: return@launch
                        for (url in deleteTrackingUrls) {
                            withContext(backgroundDispatcher) {
                                mailListModuleAdapter.trackCustomUrl(url)
                            }
                        }
                    }
                }
                !isDeletionUndoable() && !mailListModuleAdapter.directlyDeleteNotUndoableSwipes() -> {
                    _undoableSwipeConfirmDialogLiveData.value = mailEntry.id
                    _undoableSwipeConfirmDialogLiveDataOverlayItem.value = mailEntry.id
                }
                else -> {
                    deleteMails(setOf(mailEntry.id))
                }
            }

            // Independently of the branch above, a swiped mail in an undoable folder is registered
            // with the undo handler.
            if (mailEntry is MailListMailItem && isDeletionUndoable()) {
                swipeUndoHandler.addUndoable(MailListItemSwipedUndoable(mailEntry))
            }
        } else if (mailEntry is MailListVirtualFolderItem) {
            viewModelScope.launch {
                mailListModuleAdapter.removeNewFlagsFor(accountId, Folder.VirtualFolder(mailEntry.folderId))
            }
        }
    }

    // Runs on backgroundDispatcher with the folder type and account read when the coroutine
    // starts.
    fun deleteMails(mailIds: Set<Long>): Job {
        return viewModelScope.launch(backgroundDispatcher) {
            mailListModuleAdapter.deleteMails(folderType, mailIds, accountId)
        }
    }

    // Discards the handler's pending undos, then reverses the deletions in the current undo list
    // in the background, and finally clears that list so the undo UI reads as hidden. The list is
    // captured before resetUndoableActions empties it.
    fun executeUndoableActions() {
        swipeUndoHandler.discardUndos()
        undoablesLiveData.value?.let { undoables ->
            viewModelScope.launch(backgroundDispatcher) { undoDeletions(undoables) }
        }
        resetUndoableActions()
    }

    fun resetUndoableActions() {
        _undoablesLiveData.value = emptyList()
    }

    fun setDirectlyDeleteNotUndoableSwipes(directlyDelete: Boolean) {
        mailListModuleAdapter.setDirectlyDeleteNotUndoableSwipes(directlyDelete)
    }

    fun startMailCompose(activity: Activity, accountId: Long) {
        mailListModuleAdapter.startMailCompose(activity, accountId)
    }

    fun startAccountSettings(activity: Activity) {
        mailListModuleAdapter.startAccountSettings(activity, getAccountUuid())
    }

    /**
     * @param mailId - id of message to set/remove star
     * @param starred - flag indicating if message should be marked as starred or not
     */
    fun toggleStar(mailAccountId: Long, mailId: Long, starred: Boolean) {
        mailListModuleAdapter.toggleStar(mailAccountId, mailId, starred)
    }

    fun isStarSupported() = listOfSupportedActions.contains(MailListAction.STAR)

    // Returns the launched Job, so callers can wait for the tracking to finish.
    fun trackMailClicked(mailItem: MailListContentItem) = viewModelScope.launch {
        MailListFragmentViewModelTrackMailClickedClosure(mailItem, this@MailListFragmentViewModel).invoke(this)
    }

    // The list info is derived from the current adapter update and is null before the first
    // update.
    fun trackUpsellBottomSheet(trackerSection: TrackerSection, mediaCode: String?) {
        viewModelScope.launch {
            val mailListInfo = mailsUpdateLiveData.value?.toMailListInfo(
                mailListModuleAdapter,
                isOneInboxFeatureActivatedForAccount(),
            )
            upsellTrackingUseCase.trackSwipe2Upsell(accountId, trackerSection, mediaCode, mailListInfo)
        }
    }

    fun trackAdAsRead(uuid: String) {
        viewModelScope.launch {
            markInboxAdReadUseCase(uuid)
        }
    }

    // Finds the in-house endless ad with the clicked item's uuid and replaces every map entry
    // holding that uuid with a copy marked read. Example: {4: A, 18: A} becomes {4: A(read), 18:
    // A(read)}.
    fun updateEndlessAdReadVisibility(mailItem: MailListContentItem) = viewModelScope.launch {
        val newMap = _endlessAdsLoadedFlow.value.toMutableMap()
        val selectedAd = _endlessAdsLoadedFlow.value.values
            .firstOrNull { (it as MailListContentItem).uuid == mailItem.uuid } as? EndlessMailListAdItem
        _endlessAdsLoadedFlow.value.keys.forEach { key ->
            val currentAd = _endlessAdsLoadedFlow.value[key] as? MailListContentItem
            if (currentAd?.uuid == selectedAd?.uuid) {
                newMap[key] = selectedAd!!.copy(isRead = true)
            }
        }
        _endlessAdsLoadedFlow.emit(newMap)
    }

    // Does nothing when no account uuid is available.
    private suspend fun addDeletedPositionForEndlessAd(position: Int) {
        getAccountUuidOrDefaultIfUnifiedInbox()
            ?.also { endlessIbaApi.addDeletedPositionForEndlessAd(it, folderType, position) }
    }

    // Returns true only when tracking was started, which requires a tracker that implements the
    // mail module interface and a mail that belongs to the shown list.
    fun trackVisibleTrustedMail(trustedMailData: TrackingData.TrustedMailData): Boolean {
        return if (canTrustedMailBeTracked(trustedMailData)) {
            viewModelScope.launch { MailListFragmentViewModelTrackVisibleTrustedMailClosure(trustedMailData, this@MailListFragmentViewModel).invoke(this) }
            true
        } else {
            false
        }
    }

    private fun canTrustedMailBeTracked(trustedMailData: TrackingData.TrustedMailData) = trackerHelper is MailModuleTrackerInterface && isSameFolder(trustedMailData)

    // Checks isOneInboxFeatureEnabled, whereas hasOneInboxActive checks isOn.
    fun isOneInboxFeatureActivatedForAccount(): Boolean {
        val user = oneInboxRepository.userIdOneInboxStateMapFlow.value[accountId]
        return user != null && user.isOneInboxFeatureEnabled
    }

    // Runs the adapter call on Dispatchers.IO. The default uuid comes from the selected account.
    internal suspend fun isSmartFolderFeatureActivatedForAccount(accountUUid: String = getAccountUuid()) = withContext(Dispatchers.IO) {
        mailListModuleAdapter.isSmartFolderFeatureActivatedForAccount(accountUUid)
    }

    // Selecting a virtual folder row changes the selection through the repository instead of
    // calling setList directly.
    fun mailListFolderItemClicked(item: MailListVirtualFolderItem) {
        viewModelScope.launch {
            selectedStateRepository.updateMailList(Folder.VirtualFolder(item.folderId))
        }
    }

    /**
     * update the state of pcl only if needed
     */
    fun updatePclState(folderType: FolderType, accountId: Long) {
        // When UCL is enabled, this returns at once and leaves both PCL flags untouched; UCL
        // messages arrive through observeUclFlow instead.
        viewModelScope.launch(backgroundDispatcher) {
            val uclConfig = remoteConfigsRepository.getAppConfig(UclConfig::class)

            if (uclConfig.enabled) {
                return@launch
            }

            val newPclMessage = getPclMessageOrNull(folderType, accountId)

            // The database message, possibly null, is posted when nothing is shown yet, when it
            // has the shown message's id, or when its counter may be raised; in the last case it
            // also goes to the action delegate and its counter is raised. A folder without PCL, or
            // a missing message, clears the banner. Otherwise the shown message stays. Example:
            // message 7 is shown, the database returns message 9 with counter 3, and there is no
            // switch or restart, so nothing is posted.
            when {
                shouldAcceptDBPclMessage(newPclMessage) || isValidStateForDisplayCounterIncrement(newPclMessage) -> {
                    postPCLMessage(newPclMessage)

                    if (isValidStateForDisplayCounterIncrement(newPclMessage)) {
                        // only post pcl message to activity if the value DisplayCounter is incremented
                        _pclActionDelegateLiveData.postValue(newPclMessage)
                        newPclMessage?.displayCounter = newPclMessage?.displayCounter?.plus(1) ?: 0
                    }
                }

                !BaseFolderHelper.isPclAllowedInFolder(folderType) || newPclMessage == null -> {
                    postPCLMessage(null)
                }
            }

            // Both triggers are used up by one evaluation, so later updates count a display only
            // after a new switch or restart.
            isPclFolderChanged = false
            shouldIncreaseCountIfPclPresent = false
        }
    }

    // Null for folders where PCL is not allowed, or when the local database holds no message.
    private suspend fun getPclMessageOrNull(folderType: FolderType, accountId: Long): PCLMessage? {
        if (!BaseFolderHelper.isPclAllowedInFolder(folderType)) return null

        val pclMessageOptional = mailListModuleAdapter.loadMailListPclFromLocalDatabase(accountId)
        return if (pclMessageOptional.isPresent) pclMessageOptional.value else null
    }

    /**
     * A pcl message from the DB is only accepted when no message is shown yet
     * or when it has the same id as the shown one.
     **/
    fun shouldAcceptDBPclMessage(newPclMessage: PCLMessage?): Boolean {
        val currentPclMessage = pclMessage.value
        return currentPclMessage == null || newPclMessage != null && currentPclMessage.id == newPclMessage.id
    }

    // PCL is posted only while a folder representation is shown. For search, order and smart
    // search lists, both showing and clearing are skipped.
    private fun postPCLMessage(pclMessage: PCLMessage?) {
        if (currentMailList is FolderRepresentation) {
            _pclMessage.postValue(pclMessage)
        }
    }

    /**
     * Returns true when the display counter of the given message may be incremented.
     */
    fun isValidStateForDisplayCounterIncrement(currentMessage: PCLMessage?): Boolean {
        // Example: a counter of 0 always qualifies; a counter of 2 qualifies only after a folder
        // switch or a start with unchanged rotation.
        currentMessage ?: return false

        return isPclFolderChanged || currentMessage.displayCounter == 0 || shouldIncreaseCountIfPclPresent
    }

    /**
     * handle the case of setting pcl after configuration changes
     */
    fun handleStartAfterRotation(rotation: Int?) {
        // A null rotation is ignored. A start with the same rotation as the last one sets the PCL
        // counter flag; a different rotation is stored instead. Example: with 0 stored, a start
        // with 1 stores 1, and the next start with 1 sets the flag.
        if (rotation == null) return

        if (deviceRotation == rotation) {
            shouldIncreaseCountIfPclPresent = true
        } else {
            deviceRotation = rotation
        }
    }

    // Clears the banner; this has no effect while no folder representation is shown.
    fun onPCLClosed() {
        postPCLMessage(null)
    }

    // Only launches updatePclState, which starts its own background coroutine.
    fun refreshPCl(folderType: FolderType, accountId: Long) {
        viewModelScope.launch(backgroundDispatcher) {
            updatePclState(folderType, accountId)
            Timber.d("isValidStateForDisplayCounterIncrement: call refreshPCl")
        }
    }

    // Changes the filter for the current list and restarts the list flows, so the new filter set
    // is posted and collected. It then tracks the change for folders and saves all filters into
    // the saved state.
    fun changeFilter(filter: MailFilter, isActive: Boolean) {
        if (isActive) filters.addFor(mailList, filter) else filters.removeFor(mailList, filter)
        setupFlows(accountId, mailList)
        (mailList as? Folder)?.let { setAccountAndFolderAndTrack(accountId, folder = it, usecase = "user changed filter") }
        saveFilters()
    }

    // Reports the action only when UCL is enabled and a PCL message is shown. The message id is
    // read before the config call.
    fun updateUclUserAction(userAction: String) {
        viewModelScope.launch(backgroundDispatcher) {
            val pclId = pclMessage.value?.id
            val uclConfig = remoteConfigsRepository.getAppConfig(UclConfig::class)
            if (uclConfig.enabled && pclId != null) {
                uclUseCase.updateUserAction(pclId, userAction)
            }
        }
    }

    private fun saveFilters() {
        savedStateHandle[KEY_FILTERS] = filters.state
    }

    // Looks up the folder for the selected account on backgroundDispatcher. getVirtualFolder below
    // runs in the caller's context.
    suspend fun getFolder(folderType: FolderType.ImapFolder): FolderEntity? {
        return withContext(backgroundDispatcher) {
            mailListRepo.getFolder(accountId, folderType)
        }
    }

    suspend fun getVirtualFolder(folderType: FolderType.VirtualFolder): VirtualFolderEntity? {
        return mailListRepo.getVirtualFolder(accountId, folderType)
    }

     // Dispatches the menu click by the kind of list shown, and folder lists also pass the current
     // folderType. Returns false when no list has loaded.
     fun onActionItemClicked(
        mailListMenuActionHandler: MailListMenuActionHandler,
        mailListActionMode: MailListActionMode,
        mailSelectorInterface: MailSelectorInterface,
        optionsMenuAccountId: Long,
        currentFolder: Folder,
        item: MenuItem,
    ): Boolean =
        currentMailList?.let {
            when (it) {
                is FolderRepresentation ->
                    return mailListModuleAdapter.onActionItemClicked(
                        mailListMenuActionHandler,
                        mailSelectorInterface,
                        optionsMenuAccountId,
                        currentFolder,
                        folderType,
                        item,
                    )
                is SearchQueryRepresentation,
                is SmartSearchRepresentation,
                ->
                    return mailListModuleAdapter.onSearchActionItemClicked(
                        mailListMenuActionHandler.activity,
                        mailSelectorInterface,
                        mailListActionMode,
                        optionsMenuAccountId,
                        item,
                    )
                is OrderRepresentation ->
                    return mailListModuleAdapter.onOrderActionItemClicked(
                        mailListMenuActionHandler.activity,
                        mailSelectorInterface,
                        mailListActionMode,
                        optionsMenuAccountId,
                        item,
                    )
            }
        } ?: kotlin.run {
            return false
        }

    fun moveMessages(receivedChecked: Set<Long>, newFolderId: Long) {
        mailListModuleAdapter.moveMessages(receivedChecked, newFolderId)
    }

    fun setFilterMenuStatus(status: Boolean) {
        _popupState.value = status
    }

    fun onOneInboxChangedInternal(
        newValue: Boolean,
        fromUser: Boolean,
        accountUuid: String,
    ) {
        viewModelScope.launch(backgroundDispatcher) {
            onOneInboxChange(newValue, accountUuid, fromUser)
        }
    }

    // The change is persisted only when the user made it, while the drawer selection is updated in
    // both cases.
    internal suspend fun onOneInboxChange(
        newValue: Boolean,
        accountUuid: String,
        fromUser: Boolean = true,
    ) {
        if (fromUser) {
            oneInboxRepository.onOneInboxChange(accountUuid, newValue)
        }
        selectCorrectFolderInDrawerUseCase.invoke(newValue, fromUser)
    }

    // LiveData.setValue notifies active observers even when the object is the same, so this
    // delivers the current update again on Main. Nothing happens before the first update.
    internal suspend fun refreshMailList() {
        withContext(Dispatchers.Main) {
            mailsUpdateLiveData.value?.let { _mailsUpdateLiveData.setValue(it) }
        }
    }

    // The load limit is capped by the folder's mail count, or left as given when the adapter has
    // no count. Example: a request for 20 with 12 mails loads up to 12. The unified inbox preloads
    // for the default account and stops when there is none.
    fun preloadAds(lastAdPositionToLoad: Int): Job =
        viewModelScope.launch(backgroundDispatcher) {
            val mailItemCount =
                mailListModuleAdapter.getFolderForType(folderType, accountId).let {
                    mailListModuleAdapter.getMailItemCount(it) ?: lastAdPositionToLoad
                }

            if (folderType == FolderType.Special.UnifiedInbox &&
                mailListModuleAdapter.getDefaultAccountUuidIfNoPremiumOrMissingConsent() == null
            ) {
                return@launch
            }

            programmaticInboxAdLoaderWrapper.preloadAds(
                if (folderType == FolderType.Special.UnifiedInbox) {
                    mailListModuleAdapter.getAccountId(mailListModuleAdapter.getDefaultAccountUuidIfNoPremiumOrMissingConsent()!!)!!
                } else {
                    accountId
                },
                lastAdPositionToLoad.coerceAtMost(mailItemCount),
                folderType,
            )
        }

    // Trash and Spam follow the constructor flag; every other folder allows ads.
    fun areAdsAllowedForSelectedFolder(folderType: FolderType) = if (folderType in listOf(FolderType.ImapFolder.Trash, FolderType.ImapFolder.Spam)) areAdsAllowedInTrashOrSpam else true

    // True as soon as one in-house or Google ad item is found.
    fun isListContainsAds(items: List<MailListItem>): Boolean {
        items.forEach {
            if (it is InHouseAd || it is GoogleAd) {
                return true
            }
        }
        return false
    }

    // Cancels every notification except those whose tag contains either of the two given names.
    fun cancelActiveNotifications() {
        notificationCanceler.cancelAllNotificationExceptContainingTag("outbox_sync", "mail_quota_full")
    }

    // folder naming
    fun getFolderDisplayName(): String {
        // Starts from the inbox name, which is also used for the unified inbox, for smart folders
        // when One Inbox is enabled, and for lists that are not folders. Virtual folders use the
        // helper's name, default IMAP folders their own name, and other folders the adapter's
        // name; if the result is null, the inbox name stays.
        var folderName = resources.getString(R.string.special_mailbox_name_inbox)

        currentMailList?.let {
            folderName = when {
                isAccountUnified(it.accountId) -> {
                    resources.getString(R.string.special_mailbox_name_inbox)
                }

                isOneInboxFeatureActivatedForAccount() && it.type is FolderType.SmartFolder.General -> {
                    resources.getString(R.string.special_mailbox_name_inbox)
                }

                isOneInboxFeatureActivatedForAccount() && it.type is FolderType.SmartFolder -> {
                    resources.getString(R.string.special_mailbox_name_inbox)
                }

                it is FolderRepresentation -> {
                    when {
                        it.isVirtual -> {
                            BaseFolderHelper.virtualFolderNameFor(resources, it.type, it.name)
                        }

                        it.type is FolderType.ImapFolder.Default -> {
                            it.name
                        }

                        else -> {
                            mailListModuleAdapter.getWebDe3WayCheckedFolderName(accountId, it.type)
                        }
                    }
                }

                else -> {
                    resources.getString(R.string.special_mailbox_name_inbox)
                }
            } ?: folderName
        }
        return folderName
    }

    // Waits until a mail list is selected before tracking the resume
    fun trackOnResume() {
        // Waits for the first representation. With replay 1, this returns at once once any list
        // has loaded.
        viewModelScope.launch(backgroundDispatcher) {
            selectedMailListRepresentationFlow.filterNotNull().first()
            mailModuleTracker?.onResumeMaillist()
        }
    }

//   Swipe handling
    fun saveLastSwipeTime() {
        lastSwipeTime = SystemClock.uptimeMillis()
    }

    // More than 1000 ms of uptime must have passed since the last swipe. Example: a swipe at 5000
    // and a check at 5800 give false; a check at 6100 gives true.
    fun isMailSelectionTimeOutPassed(): Boolean {
        return SystemClock.uptimeMillis() - lastSwipeTime > 1000L
    }

//    Mail selection
    fun addToSelectedItems(messageId: Long) = selectedMailItems.add(messageId)
    fun isItemAlreadySelected(messageId: Long) = selectedMailItems.contains(messageId)
    fun removeFromSelectedItem(messageId: Long) = selectedMailItems.remove(messageId)

    fun removeUndoableSwipeConfirmDialogLiveDataOverlayItem() {
        _undoableSwipeConfirmDialogLiveDataOverlayItem.postValue(null)
    }

    fun shouldExcludePClForFolder(): Boolean {
        val hasListItems = !mailsUpdateLiveData.value?.newListItems.isNullOrEmpty()
        // Spam and trash are always excluded, a default folder only while it shows no items
        return (folderType is FolderType.ImapFolder.Spam) || (folderType is FolderType.ImapFolder.Trash) ||
            (folderType is FolderType.ImapFolder.Default && !hasListItems)
    }

    // Only the category teaser spotlight is recorded, per account; other types are ignored.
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

    // False for any list that is not a folder.
    suspend fun isTrashOrSpamFolder(): Boolean = withContext(backgroundDispatcher) {
        val list = mailList
        if (list !is Folder) {
            false
        } else {
            mailListModuleAdapter.isSpamFolder(list) || mailListModuleAdapter.isTrashFolder(list)
        }
    }

    fun setAccountAndFolderAndTrack(accountId: Long, folder: Folder, usecase: String): Job = viewModelScope.launch(backgroundDispatcher) {
        mailModuleTracker?.setAccountAndFolderAndTrack(accountId, folder, usecase)
    }

    // Only folder lists are reported to the tracker.
    fun setAccountAndFolderForTracking(accountId: Long, mailList: MailList) {
        if (mailList is Folder) {
            viewModelScope.launch(backgroundDispatcher) {
                mailModuleTracker?.setAccountAndFolder(accountId, mailList)
            }
        }
    }

    // refreshFolder(true) only launches the refresh, so the tracker call does not wait for it to
    // finish.
    suspend fun onPullToRefresh() {
        withContext(backgroundDispatcher) {
            refreshFolder(true)
            mailModuleTracker?.onPullToRefresh()
        }
    }

    fun enableOneInbox(externalOneInboxActivationState: FragmentsSharedViewModel.ExternalOneInboxActivationState) {
        viewModelScope.launch {
            MailListFragmentViewModelEnableOneInboxClosure(externalOneInboxActivationState, this@MailListFragmentViewModel).invoke(this)
        }
    }

    // With exactly one account, no email is returned. Otherwise the account's email is returned,
    // or null when the uuid maps to no account.
    internal fun getEmailOrNull(accountUUid: String): String? {
        if (mailListModuleAdapter.getCurrentAccountsCount() == 1) {
            //single account
            return null
        } else {
            // multi account
            return mailListModuleAdapter.getAccountId(accountUUid)?.let {
                mailListModuleAdapter.getAccountEmail(it.toLong())
            }
        }
    }

    // Each URL is fired in its own coroutine, so the calls run in no set order.
    fun trackMeasurePoints(measurePoints: List<String>) {
        measurePoints.forEach {
            viewModelScope.launch(backgroundDispatcher) {
                mailListModuleAdapter.trackCustomUrl(it)
            }
        }
    }

    fun getLastKnownFolder(): Folder? {
        return mailModuleTracker?.getLastKnownFolder()
    }

    fun updateAccountAndFolder(accountId: Long, folder: Folder) {
        viewModelScope.launch {
            selectedStateRepository.updateSelectedAccountAndFolder(accountId, folder)
        }
    }

    // Smart search wins over a selection order, which wins over a plain search query, then the stored folder
    private fun SavedStateHandle.toMailList(): MailList {
        // The account id is required; it is stored as a Number and converted to Long. A smart
        // search without a saved query uses an empty query, and when nothing is saved the result
        // is Folder.Invalid.
        val accountId = get<Number>(KEY_ACCOUNT_ID)!!.toLong()
        val mailRemoteUids = get<List<String>>(KEY_SELECTED_REMOTE_UIDS)
        val searchQuery = get<String>(KEY_SEARCH_QUERY)
        val smartSearch = get<SmartSearchState>(KEY_SMART_SEARCH_STATE)
        var mailList: MailList? = get<Folder>(KEY_FOLDER)

        if (smartSearch != null) {
            mailList = SmartSearch(smartSearch, searchQuery ?: "")
        } else if (mailRemoteUids != null) {
            mailList = Order(mailRemoteUids)
        } else if (searchQuery != null) {
            mailList = SearchQuery(accountId, searchQuery)
        }
        return mailList ?: Folder.Invalid
    }

    @VisibleForTesting
    internal fun shouldShowAppBarSubtitle(): Boolean {
        // Hidden for the unified inbox and for Outbox.
        return !isAccountUnified(accountId) && folderType !is FolderType.ImapFolder.Outbox
    }

    // Nothing is emitted until the dropdown state flow has emitted. The toggle starts as false and
    // is computed only while subscribed, stopping 5000 ms after the last subscriber leaves.
    fun getOneInboxVisibilityFlow(
        oneInboxDropdownState: Flow<OneInboxDropdownState>,
    ): Flow<Pair<Boolean, OneInboxDropdownState>> =
        combine(oneInboxToggleVisible, oneInboxDropdownState) { toggleVisible, dropdownState ->
            toggleVisible to dropdownState
        }

    fun handleFallBack(failedUuid: String) {
        viewModelScope.launch {
            bannerAdsRepository.enableFallback(failedUuid)
        }
    }

    fun onUpsellingSuccess(purchasedSkuInformation: PurchasedSkuInformation) {
        // Only a provisional purchase leads to the provisioning screen.
        if (purchasedSkuInformation is PurchasedSkuInformation.Provisional) {
            viewModelScope.launch { _event.emit(MailListEvents.NavigateToProvisionScreen) }
        }
    }

    val accountIdOrDefaultIfUnifiedInbox: Long get() {
        return if (selectedAccountId.value == AccountTypes.UNIFIED_ACCOUNT_ID) {
            // If the adapter has no default account, the unified inbox id itself is returned.
            mailListModuleAdapter.getDefaultAccountId() ?: selectedAccountId.value
        } else {
            selectedAccountId.value
        }
    }

    // Permission is checked for the passed account, while the download for the unified inbox uses
    // the default account uuid. Nothing happens when the feature is disabled, the passed uuid is
    // null, the unified inbox has no default uuid, or ads are not allowed. Example: a unified
    // inbox with default uuid D downloads for D.
    fun loadEndlessIba(
        accountId: Long,
        accountUUid: String?,
        folderType: FolderType,
        alreadyShownUuids: List<String>,
    ) {
        viewModelScope.launch {
            val isEndlessIbaFeatureDisabled: Boolean = isEndlessIbaFeatureDisabled()
            if (isEndlessIbaFeatureDisabled || accountUUid == null) return@launch

            val shouldAdDisplay: Boolean =
                inboxAdManager.isInboxAdAllowed(AccountId(accountUUid, accountId), folderType)

            val uuid: String? = if (folderType == FolderType.Special.UnifiedInbox) {
                mailListModuleAdapter.getDefaultAccountUuidIfNoPremiumOrMissingConsent()
            } else {
                accountUUid
            }

            if (uuid != null && shouldAdDisplay) {
                Timber.d("shouldAdDisplayAtPosition: for folder = $folderType and account $uuid")
                endlessIbaApi.downloadEndlessIba(
                    uuid,
                    folderType,
                    alreadyShownUuids,
                )
            }
        }
    }

    // folder must not be null, because it is dereferenced with !!. The unified inbox cleans up for
    // the default account, and nothing happens when there is none.
    fun cleanUpEndlessAdsByAccountAndFolder(
        accountUUid: String?,
        folder: Folder?,
    ) {
        viewModelScope.launch {
            if (isEndlessIbaFeatureDisabled()) return@launch

            val folderType = mailListModuleAdapter.getFolderType(folder!!)

            val uuid = if (folderType == FolderType.Special.UnifiedInbox) {
                mailListModuleAdapter.getDefaultAccountUuidIfNoPremiumOrMissingConsent()
            } else {
                accountUUid
            }
            uuid?.let {
                Timber.d("loadEndlessIba: delete expired and set ads as unused for $uuid, $folderType")
                endlessIbaApi.cleanUpEndlessAdsByAccountAndFolder(uuid, folderType)
            }
        }
    }

    private fun resetAllEndlessUsedAds() {
        viewModelScope.launch {
            if (isEndlessIbaFeatureDisabled()) return@launch
            Timber.d("loadEndlessIba: delete all expired and set ads as unused ALL")
            endlessIbaApi.cleanUpAllEndlessAds()
        }
    }

    // The defaults are read at call time from the current selection. The unified inbox resolves to
    // the default account uuid, which can be null.
    internal fun getAccountUuidOrDefaultIfUnifiedInbox(
        accountId: Long = this.accountId,
        folderType: FolderType = this.folderType,
    ): String? = if (folderType == FolderType.Special.UnifiedInbox) {
        mailListModuleAdapter.getDefaultAccountUuidIfNoPremiumOrMissingConsent()
    } else {
        getAccountUuid(accountId)
    }

    // The teaser spotlight comes 600 ms after the list allows it, or not at all.
    private suspend fun getSpotlightType(): SpotlightType? {
        // Runs inside showSpotLightFlow's map, so the delay holds back that flow's emission.
        if (!shouldShowSpotlight()) return null
        delay(600.milliseconds)
        return SpotlightType.CATEGORY_TEASERS
    }

    // The whole decision runs under the mutex shared with loadMoreMails. folderType and accountId
    // are read once, so a concurrent selection change cannot mix accounts. An ad is placed only
    // when the API returns DisplayAd for this position, isThereAdItemAroundIndex finds no ad
    // between position - 1 and the returned interval - 1, and a cached ad that has not been shown
    // exists. Returning from inside withLock still releases the lock.
    fun handleEndlessIbaAtPosition(position: Int) {
        viewModelScope.launch {
            if (isEndlessIbaFeatureDisabled()) return@launch
            mutex.withLock {
                val folderType = folderType
                val currentAccountId = accountId
                val accountUuid = getAccountUuidOrDefaultIfUnifiedInbox(currentAccountId, folderType) ?: return@launch
                val currentlyDisplayedMailListItem = mailsUpdateLiveData.value?.newListItems ?: return@launch
                val shouldDisplayEndlessAdAtCurrentPosition = endlessIbaApi.shouldAdDisplayAtPosition(
                    accountUuid, folderType, position
                )
                val mailListItemList = currentlyDisplayedMailListItem.filterIsInstance<MailListContentItem>()
                if (shouldDisplayEndlessAdAtCurrentPosition is EndlessAdShouldDisplayResult.DisplayAd &&
                    !mailListItemList.isThereAdItemAroundIndex(
                        // fromIndex
                        position - 1,
                        // endIndex
                        shouldDisplayEndlessAdAtCurrentPosition.endlessAdInterval - 1
                    )
                ) {
                    val alreadyDisplayedUuids = getAlreadyDisplayedEndlessIbaUuids()
                    val cachedEndlessIbaItem = endlessIbaApi.getCachedEndlessIbaItem(
                        accountUuid = accountUuid,
                        folderType = folderType,
                        alreadyShownUuids = alreadyDisplayedUuids
                    ) ?: return@launch
                    // adAccountId must resolve, or the !! throws. The folder comes from the ad's
                    // own account for the shown folder type.
                    val adAccountId = mailListModuleAdapter.getAccountId(
                        (cachedEndlessIbaItem.adData as EndlessInboxAdDataEntity).accountUuid
                    )
                    val folderForType = mailListModuleAdapter.getFolderForType(folderType, accountId = adAccountId!!)
                    val endlessAdItem: EndlessAd = if (cachedEndlessIbaItem.adData.type == MessageType.GOOGLE) {
                        programmaticInboxAdLoaderWrapper.preloadEndlessAd(cachedEndlessIbaItem)
                        EndlessMailListGoogleAdItem.from(
                            cachedEndlessIbaItem, adAccountId, folderForType.folderId,
                            programmaticInboxAdLoaderWrapper.googleInboxAdLoader
                        )
                    } else {
                        EndlessMailListAdItem.fromEndlessIba(cachedEndlessIbaItem, adAccountId, folderForType.folderId)
                    }
                    // Adding the ad to the map makes collectMailList insert it at this position.
                    _endlessAdsLoadedFlow.update { currentValue ->
                        currentValue.toMutableMap().apply {
                            put(position, endlessAdItem)
                        }
                    }
                    Timber.d("shouldAdDisplayAtPosition: Ad displayed at position $position")
                }
            }
        }
    }

    // Checks every placed ad again. Entries without a uuid, and ads that are unknown, deleted or
    // expired at the current time, are dropped, and deleted ones also record their position.
    // Remaining in-house ads take the stored read flag. Example: {3: A (expired), 17: B (read in
    // storage)} becomes {17: B(read)}.
    fun refreshEndless() = viewModelScope.launch {
        if (isEndlessIbaFeatureDisabled()) {
            return@launch
        }
        val filteredAds = _endlessAdsLoadedFlow.value
            .mapNotNull { (position, ad) ->
                val endlessItem = endlessIbaApi.getEndlessItem((ad as MailListContentItem).uuid ?: return@mapNotNull null)
                val isAdExpiredOrDeleted = endlessItem == null || endlessItem.isDeleted || endlessItem.isExpired(timeRetriever.getCurrentTimeMillis())
                val filteredAd = if (isAdExpiredOrDeleted) {
                    Timber.d("refreshEndless: Ad at position $position is deleted or expired, removing it from mail list")
                    if (endlessItem?.isDeleted == true) {
                        addDeletedPositionForEndlessAd(position)
                    }
                    null
                } else {
                    when (ad) {
                        is EndlessMailListAdItem -> {
                            position to ad.copy(isRead = endlessItem!!.isRead)
                        }
                        else -> position to ad
                    }
                }
                filteredAd
            }
            .toMap()

        _endlessAdsLoadedFlow.emit(filteredAds)
    }

    // Treated as disabled when no account uuid can be resolved, such as a unified inbox without a
    // default account.
    private suspend fun isEndlessIbaFeatureDisabled(): Boolean {
        val defaultAccountUuid = getAccountUuidOrDefaultIfUnifiedInbox() ?: return true

        return !endlessIbaApi.isEndlessIbaFeatureEnabled(defaultAccountUuid)
    }

    // Account uuid and optional email emitted to _smartInboxPermissionSnackbar. getEmailOrNull
    // supplies the email and gives null for a single account.
    internal data class AccountIdAndEmail(val accountUUid: String, val accountEmail: String?)

    // Both tracking methods pass the tracker delegate an event built from the interaction's own
    // account.
    suspend fun onOneInboxTabClicked(oneInboxTabSelection: OneInboxTabSelection) {
        mailListsEventsTrackerDelegate.trackActionEvent(
            oneInboxTabSelection.getTrackerData(
                oneInboxTabSelection.accountId,
                tracking2Event = Tracking2Event.Mail.MailList.TapOneInboxTabItem,
            ),
        )
    }

    suspend fun onOneInboxDialogAction(oneInboxDialogInteraction: OneInboxDialogInteraction) {
        mailListsEventsTrackerDelegate.trackActionEvent(
            oneInboxDialogInteraction.getTrackerData(
                oneInboxDialogInteraction.accountId,
                tracking2Event = Tracking2Event.Mail.MailList.OneInboxDialogActionEvent,
            ),
        )
    }

    private fun isAccountUnified(accountId: Long) = accountId == AccountTypes.UNIFIED_ACCOUNT_ID

    // One-off navigation events delivered through _event.
    sealed interface MailListEvents {
        data object NavigateToProvisionScreen : MailListEvents
    }

    // Saved state keys. KEY_FILTERS and KEY_ACCOUNT_ID match the literal keys used by the filters
    // initializer, selectedAccountId and handleInstanceStateBundle.
    companion object {
        private const val FILTERS_KEY = "MailListFragmentViewModel.Filters"
        private const val MAIL_ITEM_SELECTION_TIMEOUT = 1000L
        private const val KEY_FILTERS = "MailListFragmentViewModel.Filters"
        private const val KEY_ACCOUNT_ID = "MailListFragment.AccountId"
        private const val KEY_SELECTED_REMOTE_UIDS = "MailListFragment.SelectedMailRemoteUids"
        private const val KEY_SEARCH_QUERY = "MailListFragment.SearchQuery"
        private const val KEY_SMART_SEARCH_STATE = "MailListFragment.SmartSearchState"
        private const val KEY_FOLDER = "MailListFragment.Folder"
    }
}
