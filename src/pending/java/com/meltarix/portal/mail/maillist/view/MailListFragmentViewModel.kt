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

/**
 * Silences the static-analysis rules on class size, function count, parameter count and catching
 * generic exceptions. Removing it brings those warnings back.
 */
@Suppress("LargeClass", "TooManyFunctions", "LongParameterList", "TooGenericExceptionCaught")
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
) : ViewModel() {

    // A set, so adding the same id twice keeps a single entry.
    private val selectedMailItems = HashSet<Long>()

    private val _suggestionsState = MutableStateFlow<List<String>>(emptyList())
    private val suggestionsState: StateFlow<List<String>> = _suggestionsState

    // Like the other lateinit properties here, reading this before it is set throws
    // UninitializedPropertyAccessException.
    private lateinit var smadiBannerAd: StateFlow<BannerAdData>

    private lateinit var deletedBannersUuid: StateFlow<Set<String>>

    private val _showPremiumLookAndFeelDialog = MutableStateFlow(false)
    private val showPremiumLookAndFeelDialog: StateFlow<Boolean> = _showPremiumLookAndFeelDialog

    private val _mailsUpdateLiveData = MutableLiveData<MailListAdapterUpdate>()

    // Starts at 0L, so every collector first receives 0 before any real value is set.
    private val _updateTitleWithLastSync = MutableStateFlow(0L)
    private val updateTitleWithLastSync: StateFlow<Long> = _updateTitleWithLastSync

    private val _showToastLiveData = MutableLiveData<Event<@StringRes Int>>()

    private val _undoablesLiveData = MutableLiveData<List<MailUndoable>>()

    private lateinit var swipeUndoHandler: SwipeUndoHandler<MailUndoable>

    // Reading this before the first assignment throws IllegalStateException.
    private var currentMailList: MailListRepresentation by Delegates.notNull()

    // The kotlinx Mutex is not reentrant. A coroutine that calls lock again while it still holds
    // the lock suspends forever.
    private val mutex = Mutex()

    private val _undoableSwipeConfirmDialogLiveData = SingleLiveData<Long>()

    private val _pclActionDelegateLiveData = SingleLiveData<PCLMessage>()

    private val _folderFilterLiveData = MutableLiveData<Set<MailFilter>>()
    private val folderFilterLiveData: LiveData<Set<MailFilter>> = _folderFilterLiveData

    private val _popupState = MutableLiveData<Boolean>()
    private val popupState: LiveData<Boolean> = _popupState

    private val _pclMessage = MutableLiveData<PCLMessage>()
    private val pclMessage: LiveData<PCLMessage> = _pclMessage

    private lateinit var uclFLow: Flow<PCLMessage>

    private lateinit var categoryTeaserPresentFlow: Flow<Unit>

    private lateinit var pclPresentWhenSpotlightIsShowingFlow: Flow<Unit>

    private lateinit var showSpotLightFlow: Flow<SpotlightType>

    private lateinit var filters: MailListFilters

    private val _undoableSwipeConfirmDialogLiveDataOverlayItem = MutableLiveData<Long>()

    // A default MutableSharedFlow has no replay and no buffer. Values emitted with no collector
    // are lost, and emit waits until the active collectors receive the value.
    private val _oneInboxSwitchFlow = MutableSharedFlow<OneInboxSyncState>()
    private val oneInboxSwitchFlow: Flow<OneInboxSyncState> = _oneInboxSwitchFlow

    private val _smartInboxPermissionSnackbar = MutableSharedFlow<AccountIdAndEmail>()
    private val smartInboxPermissionSnackbar: Flow<AccountIdAndEmail> = _smartInboxPermissionSnackbar

    private val _smartInboxWizardFlow = MutableSharedFlow<String>()
    private val smartInboxWizardFlow: SharedFlow<String> = _smartInboxWizardFlow

    private val _event = MutableSharedFlow<MailListEvents>()
    private val event: SharedFlow<MailListEvents> = _event

    private val _isManualRefreshFlow = MutableStateFlow(false)
    private lateinit var showRefreshIndicatorFlow: Flow<Boolean>

    private val _showLoadMoreMailsLoadingIndicator = MutableStateFlow(false)
    private val showLoadMoreMailsLoadingIndicator: Flow<Boolean> = _showLoadMoreMailsLoadingIndicator

    // Holds null until an event is set. As with any StateFlow, a new collector receives the
    // current value immediately.
    private val _activeLifecycleAwareTrackerFlow = MutableStateFlow<Tracking2Event.Mail?>(null)
    private val activeLifecycleAwareTrackerFlow: StateFlow<Tracking2Event.Mail?> = _activeLifecycleAwareTrackerFlow
    private lateinit var mailListsEventsTrackerDelegate: MailListEventsTrackerDelegate
    // Built on first access rather than at construction. Kotlin's default lazy is synchronized, so
    // only one instance is created even if two threads touch it first.
    private val mailModuleTracker by lazy { MailModuleTrackEventDelegate(trackerHelper) }

    private lateinit var folderExpiryDaysFromMailList: MutableStateFlow<Int?>
    // StateFlow only emits when the new value is not equal to the current one. Changing this map
    // in place, or setting the same instance back, therefore notifies no collector.
    private val _endlessAdsLoadedFlow = MutableStateFlow<MutableMap<Int, EndlessAd>>(mutableMapOf())
    private var shouldIncreaseCountIfPclPresent: Boolean = false
    private lateinit var searchSuggestionActionsDelegate: SearchSuggestionActionsDelegate
    // No replay or buffer, so a value emitted while nothing collects is dropped.
    private val refreshMailListFlow = MutableSharedFlow<String>()

    // @Volatile makes a newly assigned deferred visible to other threads at once. Reading it
    // before the first assignment throws UninitializedPropertyAccessException.
    @Volatile private lateinit var deferredUntilMailListLoaded: CompletableDeferred<Unit>
    private var deviceRotation: Int = 0
    private var isPclFolderChanged: Boolean = false
    private var isSmartSearchFeatureAvailable: Boolean = false
    private var lastSwipeTime: Long = 0L
    private var loadOneMorePage: Boolean = false
    private lateinit var mailListScope: CoroutineScope
    // Stays null until a job is first assigned.
    private var setFolderJob: Job? = null
    private var shouldShowInterstitial: Boolean = false

    // Sealed, so a when without else over it must cover every subtype. Adding a subtype makes such
    // expressions fail to compile until they handle it.
    sealed interface MailListEvents {
        data object NavigateToProvisionScreen : MailListEvents
    }

    // With no replay and no buffer, emit suspends until every current collector has taken the
    // value. A value emitted while nobody collects is dropped, and a collector that subscribes
    // later never sees earlier values. While any collector is active, tryEmit returns false
    // because there is no buffer slot to fill.
    private val _selectedMailListRepresentationFlow = MutableSharedFlow<MailListRepresentation>(
        replay = 0,
        extraBufferCapacity = 0,
    )
    private val selectedMailListRepresentationFlow: SharedFlow<MailListRepresentation> =
        _selectedMailListRepresentationFlow

    private lateinit var selectedFolderFlow: SharedFlow<Folder>

    private lateinit var oneInboxToggleVisible: StateFlow<Boolean>

    private lateinit var selectedAccountId: StateFlow<Long>

    private lateinit var shouldScrollToTop: SharedFlow<Boolean>

    private var listOfSupportedActions: List<MailListAction> = emptyList()

    companion object {
        private const val FILTERS_KEY = "MailListFragmentViewModel.Filters"
        private const val MAIL_ITEM_SELECTION_TIMEOUT = 1000L
    }
}
