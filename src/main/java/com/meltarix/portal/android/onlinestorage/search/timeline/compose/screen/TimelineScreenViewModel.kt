/*
 * Drives the timeline photo grid. It turns a paged list of timeline items into grid cells and
 * fast-scroll sections, adds backup status, reminder albums and remote-config flags, and exposes
 * all of it as one state flow. The `init` block starts observers that write into the private
 * `_state`. The public `state` combines that with per-account and config flows. The UI sends input
 * through `onAction`, the FAB provider and the tab selection listener, and gets one-shot
 * navigation and launch requests from the event flow. Toolbar events and actions are wired only
 * after an `OnTopAppBarHost` action supplies a host, and they apply only while `isCurrentTab` is
 * true.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Delete
import com.meltarix.portal.android.designsystem.icon.outlined.DotsVertical
import com.meltarix.portal.android.designsystem.icon.outlined.FolderArrow
import com.meltarix.portal.android.designsystem.icon.outlined.Search
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.lib.moduleintegrator.host.appbar.TopAppBarHost
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarAction
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarMenuItem
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.lib.util.TimeProvider
import com.meltarix.portal.android.mail.tracking2.internal.dsl.builder.model.AnalyticsAffectedFile
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsUserActionType
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.advertising.pcl.CloudPclProvider
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PCLDisplayFilterValidator
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PclLocation
import com.meltarix.portal.android.onlinestorage.album.repository.AlbumRepository
import com.meltarix.portal.android.onlinestorage.album.repository.model.Album
import com.meltarix.portal.android.onlinestorage.core.ui.fastscroll.ListSection
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.explorer.FileViewMode
import com.meltarix.portal.android.onlinestorage.explorer.TopAppBarState
import com.meltarix.portal.android.onlinestorage.fragment.HostTabSelectionListener
import com.meltarix.portal.android.onlinestorage.homescreen.SmartDriveScreen
import com.meltarix.portal.android.onlinestorage.homescreen.TopAppBarStateProvider
import com.meltarix.portal.android.onlinestorage.homescreen.fab.FabActionProvider
import com.meltarix.portal.android.onlinestorage.homescreen.fab.FabState
import com.meltarix.portal.android.onlinestorage.homescreen.fab.FabStateProvider
import com.meltarix.portal.android.onlinestorage.homescreen.snackbar.SnackbarStateProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.AlbumType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ThumbnailUtils
import com.meltarix.portal.android.onlinestorage.photobackup.repository.PhotoBackupRepository
import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.PhotoBackupState
import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.PhotoBackupState.Companion.isPhotoBackupEnabled
import com.meltarix.portal.android.onlinestorage.photoreminders.repository.PhotoRemindersRepository
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository
import com.meltarix.portal.android.onlinestorage.restfsrepository.UserInfoRepository
import com.meltarix.portal.android.onlinestorage.search.ContainerEvents
import com.meltarix.portal.android.onlinestorage.search.LoadingState
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineEmptyStateVariant
import com.meltarix.portal.android.onlinestorage.search.timeline.compose.albums.AlbumItem
import com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid.PhotoGridItem
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.toResource
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineItem
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.genericpaging.PagedDataSource
import com.meltarix.portal.android.onlinestorage.search.timeline.tracking.TimelineAnalyticsHelper
import com.meltarix.portal.android.onlinestorage.tracking.CloudAnalyticsHelper
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper
import com.meltarix.portal.android.onlinestorage.utils.FileUtilsWrapper
import com.meltarix.portal.android.remoteconfig.models.CloudTimelineFeatureConfig
import com.meltarix.portal.android.remoteconfig.models.RebrandingConfig
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen
import io.reactivex.BackpressureStrategy
import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlin.coroutines.CoroutineContext
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import kotlin.time.Duration.Companion.seconds
import timber.log.Timber

/**
 * Dependencies are held for the lifetime of the view model. `timelineDataSource` is initialized in
 * `init` and released in `onCleared`. `ioDispatcher` runs only photo file preparation and the PCL
 * lookup.
 */
class TimelineScreenViewModel(
    private val containerEvents: ContainerEvents,
    internal val timelineDataSource: PagedDataSource<TimelineItem>,
    private val photoBackupRepository: PhotoBackupRepository,
    internal val resourceRepository: ResourceRepository,
    internal val photoRemindersRepository: PhotoRemindersRepository,
    private val albumRepository: AlbumRepository,
    private val transferHelper: TransferHelper,
    internal val hostApi: HostApi,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val userInfoRepository: UserInfoRepository,
    private val analyticsHelper: TimelineAnalyticsHelper,
    private val cloudTrackerHelper: CloudAnalyticsHelper,
    internal val cloudPclProvider: CloudPclProvider,
    private val ioDispatcher: CoroutineContext,
    internal val developerPreferences: DeveloperPreferences,
    internal val fileUtils: FileUtilsWrapper,
    internal val timeProvider: TimeProvider
) : ViewModel() {
    /**
     * Built from the app-level rebranding config flow together with this view model. Its boolean
     * output becomes `isGmxRebrandingEnabled` in the combined state.
     */
    private val rebrandingFlow: Flow<Boolean> =
        RebrandingEnabledMap(
            hostApi.remoteConfigsRepository.getAppConfigFlow(RebrandingConfig::class),
            this
        )

    /**
     * Keyed by the account selected when the view model is built; the key is read once, so a later
     * account switch does not re-key this flow. It starts eagerly with a default config, so
     * `.value` can be read at once, as the Search toolbar handler does.
     */
    private val cloudTimelineFeatureConfigFlow =
        hostApi.remoteConfigsRepository.getUserConfigFlow(
            onlineStorageAccountManager.selectedAccount?.accountId?.value.orEmpty(),
            CloudTimelineFeatureConfig::class
        ).stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            CloudTimelineFeatureConfig()
        )

    /**
     * Mapped again on every config emission. It feeds both the combined state and the empty-state
     * exposure analytics.
     */
    private val timelineEmptyStateVariantFlow = cloudTimelineFeatureConfigFlow.map { config ->
        TimelineEmptyStateVariant.from(config)
    }

    /**
     * `transformLatest` cancels the running transform for the previous account whenever the
     * selected account changes, so only the newest account's value is emitted.
     */
    private val shareExperienceFlow = onlineStorageAccountManager.selectedAccountChangesFlow()
        .transformLatest(SharingExperienceFlatMapLatest(this))

    private val shareV2Flow = onlineStorageAccountManager.selectedAccountChangesFlow()
        .transformLatest(ShareV2FlatMapLatest(this))

    /**
     * The single writable source of screen state. Observers change it only through `update`, an
     * atomic read-modify-write, so concurrent updates from different coroutines are not lost.
     */
    internal val _state = MutableStateFlow(TimelineScreen.State.Initial)

    /**
     * `combine` emits only after all five sources have emitted at least once; until then
     * collectors see `Initial`. The four flag fields are overwritten on every emission, so values
     * written for them into `_state` never reach the UI. `WhileSubscribed(5000)` keeps the
     * upstream alive for five seconds after the last collector leaves, for example across a
     * configuration change.
     */
    internal val state: StateFlow<TimelineScreen.State> =
        combine(
            _state,
            shareExperienceFlow,
            shareV2Flow,
            rebrandingFlow,
            timelineEmptyStateVariantFlow
        ) { state, shareExperienceEnabled, shareV2Enabled, rebrandingEnabled, emptyStateVariant ->
            state.copy(
                is2026SharingEnabled = shareExperienceEnabled,
                isShareV2Enabled = shareV2Enabled,
                isGmxRebrandingEnabled = rebrandingEnabled,
                timelineEmptyStateVariant = emptyStateVariant
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5.seconds.inWholeMilliseconds),
            TimelineScreen.State.Initial
        )

    /**
     * Only `hasSelection` is changed here, by `onSelectionChanged`.
     */
    private val _topAppBarState = MutableStateFlow(TopAppBarState.EMPTY)

    internal val topAppBarStateProvider: TopAppBarStateProvider =
        object : TopAppBarStateProvider {
            override val topAppBarState: StateFlow<TopAppBarState> = _topAppBarState.asStateFlow()
        }

    /**
     * A single `SnackbarHostState` owned by the view model. Snackbars started in
     * `showPermissionSettingsSnackBar` appear in whichever host the UI binds to this instance.
     */
    internal val snackbarStateProvider: SnackbarStateProvider =
        object : SnackbarStateProvider {
            override val snackbarHostState: SnackbarHostState = SnackbarHostState()
        }

    /**
     * The starting value must match the zero-selection branch of `onSelectionChanged`, which
     * rebuilds the same create-resources state when the selection empties.
     */
    private val _fabState =
        MutableStateFlow(
            FabState.createResources.copy(
                contentDescription = StringValue.of(R.string.cloud_menu_import_document)
            )
        )

    /**
     * Set through `OnFastScrollDraggingChanged` while the fast-scroll handle is held.
     */
    private val _isFastScrollDragging = MutableStateFlow(false)

    /**
     * Dragging overrides the selection-driven FAB. With one item selected the FAB is `share`;
     * while dragging it is `hidden`; after release it returns to `share`, because `_fabState`
     * itself was never changed. It starts eagerly with the current `_fabState`, so providers
     * expose a value before anyone collects.
     */
    private val _effectiveFabState =
        combine(
            _fabState,
            _isFastScrollDragging
        ) { fabState, isDragging ->
            if (isDragging) FabState.hidden else fabState
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            _fabState.value
        )

    internal val fabStateProvider: FabStateProvider =
        object : FabStateProvider {
            override val fabState: StateFlow<FabState> = _effectiveFabState
        }

    /**
     * Both FAB callbacks go through `onAction`, so FAB taps follow the same state and analytics
     * path as taps from the screen.
     */
    internal val fabActionProvider: FabActionProvider =
        object : FabActionProvider {
            override fun uploadFiles() {
                onAction(TimelineScreen.Action.OnUploadFilesClicked)
            }

            override fun shareFile() {
                onAction(TimelineScreen.Action.OnShareFileClicked)
            }
        }

    /**
     * Tab callbacks from the host. They keep `isCurrentTab` in step, which gates both toolbar jobs
     * in `onTopAppBarHostAvailable`.
     */
    internal val selectionListener: HostTabSelectionListener =
        object : HostTabSelectionListener {
            override fun onItemReselected() {
                // With one buffer slot and `DROP_OLDEST`, `tryEmit` never fails. If no collector
                // is subscribed, the scroll request is simply discarded.
                _events.tryEmit(TimelineScreen.Event.ScrollToTop)

                _state.update {
                    it.copy(
                        isCurrentTab = true
                    )
                }
            }

            // Selecting the tab marks it current, refreshes the PCL flag and logs a screen view.
            // The screen-view log waits for loading to settle.
            override fun onItemSelected() {
                _state.update { it.copy(isCurrentTab = true) }

                checkForPcl()

                logTimelineTabScreenViewEvent()
            }

            // Leaving the tab clears the selection, which resets the FAB, the toolbar actions and
            // `hasSelection`.
            override fun onItemUnselected() {
                _state.update { it.copy(isCurrentTab = false) }

                onSelectionChanged(emptySet())
            }
        }

    /**
     * Starts eagerly as `false`, so `refreshAlbums` can read `.value` synchronously. It reports
     * `false` until the first per-account value arrives.
     */
    private val photoRemindersEnabledState: StateFlow<Boolean> =
        onlineStorageAccountManager.selectedAccountChangesFlow()
            .transformLatest(PhotoRemindersFlatMapLatest(this))
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                false
            )

    /**
     * Jobs bound to the current toolbar host, so that they can be cancelled when a new host is
     * supplied.
     */
    private val topAppBarJobs = mutableListOf<Job>()

    /**
     * There is no replay, so events emitted while nothing collects are lost. The one-slot buffer
     * with `DROP_OLDEST` means emitters never suspend: if two events arrive before the collector
     * resumes, the first one is dropped.
     */
    private val _events = MutableSharedFlow<TimelineScreen.Event>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Localized medium-style dates, used for section titles older than yesterday.
     */
    private val dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)

    /**
     * Uses the default locale at construction time. Used for the month-and-year labels of
     * fast-scroll sections.
     */
    private val monthYearFormatter = DateTimeFormatter.ofPattern("MMMM yyyy")

    /**
     * Set by `preparePhoto` and read by `onPhotoTaken`. It holds the file from the most recent
     * preparation until another preparation replaces it.
     */
    private var pendingPhotoFile: File? = null

    /**
     * The data source is initialized before any observer subscribes to its paged list or loading
     * state. Every observer is launched in `viewModelScope` and stops when the view model is
     * cleared.
     */
    init {
        timelineDataSource.initialize(showPreview = true)
        observePagedList()
        observeLoadingState()
        observeLoadingStateAnalytics()
        observePhotoBackupState()
        observePhotoBackupUploads()
        observeAccountChanges()
        observeFolderChanges()
        observeTimelineChanges()
        observeInternetConnectivity()
        observeAlbums()
        observeRemindersHeaderShown()
    }

    /**
     * Each connectivity event is buffered, and only events reporting an available connection
     * trigger a retry of failed pages. `catch` logs the error and ends the flow, so retries on
     * reconnect stop after the first error.
     */
    private fun observeInternetConnectivity() {
        containerEvents.internetConnectivityObservable()
            .toFlowable(BackpressureStrategy.BUFFER)
            .asFlow()
            .filter { connectivity -> connectivity.available() }
            .onEach { timelineDataSource.retryLastFailedPages() }
            .catch { Timber.e(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Mirrors the data source's initial-page loading state into `_state`. `observePagedList` also
     * writes `loadingState`, so whichever update runs last wins.
     */
    private fun observeLoadingState() {
        timelineDataSource.initialPageLoadingState.asFlow()
            .map { it.toTimelineLoadingState() }
            .onEach { loadingState -> _state.update { it.copy(loadingState = loadingState) } }
            .launchIn(viewModelScope)
    }

    /**
     * Logs one empty-state exposure per distinct pair of `Empty` and `isPhotoBackupEnabled`; a
     * change of variant alone does not log again. For example, an empty timeline with backup on
     * logs the media exposure. If backup is then turned off while the timeline is still empty, the
     * view exposure is logged with the current variant.
     */
    private fun observeLoadingStateAnalytics() {
        combine(_state, timelineEmptyStateVariantFlow) { state, emptyStateVariant ->
            Triple(state.loadingState, state.isPhotoBackupEnabled, emptyStateVariant)
        }
            .filter { (loadingState) -> loadingState is TimelineScreen.LoadingState.Empty }
            .distinctUntilChangedBy { (loadingState, isEmptyMediaState) -> loadingState to isEmptyMediaState }
            .onEach { (_, isEmptyMediaState, emptyStateVariant) ->
                if (isEmptyMediaState) {
                    analyticsHelper.logEmptyMediaExposeEvent()
                } else {
                    analyticsHelper.logEmptyViewExposeEvent(emptyStateVariant)
                }
            }
            .launchIn(viewModelScope)
    }

    private fun observePhotoBackupUploads() {
        // Both collectors below observe this filtered flow, so the first `Uploading` state can
        // cause two soft invalidations: one from the one-shot launch and one from the throttled
        // loop.
        val pendingUploadsFlow = photoBackupRepository.state.filter { it is PhotoBackupState.Uploading }

        viewModelScope.launch {
            // Suspends until the first upload starts, reloads once, then ends.
            pendingUploadsFlow.first()
            timelineDataSource.invalidateSoft()
        }

        // Conflating with a delay limits timeline reloads while uploads are running
        pendingUploadsFlow
            .conflate()
            .onEach {
                timelineDataSource.invalidateSoft()
                // While this delay runs, `conflate` keeps only the newest upload state. The result
                // is at most one reload every five seconds, however many progress updates arrive.
                delay(5.seconds)
            }
            .launchIn(viewModelScope)
    }

    /**
     * `distinctUntilChanged` followed by the `true` filter logs the exposure once each time
     * reminder albums go from hidden to shown, including when they are first shown.
     */
    private fun observeRemindersHeaderShown() {
        _state.map { it.showReminderAlbums }
            .distinctUntilChanged()
            .filter { it }
            .onEach {
                analyticsHelper.logRemindersShownExposeEvent()
            }
            .launchIn(viewModelScope)
    }

    /**
     * These getters return the same instances on every call, so the UI and the host share one set
     * of flows and providers.
     */
    fun getState(): StateFlow<TimelineScreen.State> {
        return state
    }

    fun getTopAppBarStateProvider(): TopAppBarStateProvider {
        return topAppBarStateProvider
    }

    fun getSnackbarStateProvider(): SnackbarStateProvider {
        return snackbarStateProvider
    }

    fun getFabStateProvider(): FabStateProvider {
        return fabStateProvider
    }

    fun getFabActionProvider(): FabActionProvider {
        return fabActionProvider
    }

    fun getSelectionListener(): HostTabSelectionListener {
        return selectionListener
    }

    /**
     * `asSharedFlow` gives collectors a read-only view, so only this view model can emit events.
     */
    fun getEvents(): SharedFlow<TimelineScreen.Event> {
        return _events.asSharedFlow()
    }

    /**
     * Maps UI actions to state changes, analytics and one-shot events. Most branches only flip a
     * dialog or sheet flag and emit an event.
     */
    fun onAction(action: TimelineScreen.Action) {
        when (action) {
            // The sheet's own options close it again: import media, take photo and create moment.
            TimelineScreen.Action.OnUploadFilesClicked -> _state.update {
                it.copy(
                    showActionBottomSheet = true
                )
            }

            TimelineScreen.Action.OnDismissActionBottomSheet -> {
                _state.update { it.copy(showActionBottomSheet = false) }
            }

            TimelineScreen.Action.OnImportMediaClicked -> {
                _state.update { it.copy(showActionBottomSheet = false) }
                _events.tryEmit(
                    TimelineScreen.Event.LaunchMediaImport
                )
            }

            // Photo capture needs three actions in order. Permission is requested here,
            // `OnCameraPermissionGranted` prepares the target file, and `OnPhotoTaken` queues the
            // upload.
            TimelineScreen.Action.OnTakePhotoClicked -> {
                _state.update { it.copy(showActionBottomSheet = false) }
                _events.tryEmit(
                    TimelineScreen.Event.RequestCameraPermission
                )
            }

            TimelineScreen.Action.OnCameraPermissionGranted -> preparePhoto()
            is TimelineScreen.Action.OnPhotoTaken -> onPhotoTaken(action.success)
            // Shares only the first selected resource, in paged-list order, and does nothing if no
            // selected id resolves to a loaded resource. Unlike the toolbar Share, it leaves the
            // selection unchanged.
            TimelineScreen.Action.OnShareFileClicked -> {
                val resources = getSelectedResources()
                val resource = resources.firstOrNull()
                if (resource != null) {
                    trackTimelineItemTap(
                        affectedFiles = cloudTrackerHelper.createAffectedFilesFromResource(resources),
                        userActionType = AnalyticsUserActionType.Share,
                        componentPath = "more-options-menu.share"
                    )
                    _events.tryEmit(TimelineScreen.Event.OpenShare(resource))
                }
            }

            TimelineScreen.Action.OnCreateMomentClicked -> {
                _state.update { it.copy(showActionBottomSheet = false) }
                _events.tryEmit(TimelineScreen.Event.LaunchCreateMoment)
            }

            TimelineScreen.Action.OnRefresh -> reloadPhotoTimeline()
            is TimelineScreen.Action.OnScrollChanged -> {
                // Passes the visible position on so the paged data source can load around it.
                timelineDataSource.onListScrolled(action.position, 1)
            }

            is TimelineScreen.Action.OnSelectionChanged -> {
                // Must run before `onSelectionChanged`. Tracking diffs against the selection still
                // stored in `_state`; applying the new selection first would leave nothing to log.
                trackSelectionChange(action.selectedIds)
                onSelectionChanged(action.selectedIds)
            }

            is TimelineScreen.Action.OnItemClick -> onItemClick(action.resource)

            TimelineScreen.Action.OnEnableAutoUploadClicked -> {
                // Reads the variant from the combined `state`, not `_state`, because only `state`
                // carries the config-derived variant.
                analyticsHelper.logEmptyViewCtaTapEvent(state.value.timelineEmptyStateVariant)
                _events.tryEmit(TimelineScreen.Event.LaunchAutoUploadSettings(shouldActivateBackup = true))
            }

            TimelineScreen.Action.OnAutoUploadSettingsClicked -> {
                analyticsHelper.logEmptyMediaUserActionEvent()
                _events.tryEmit(TimelineScreen.Event.LaunchAutoUploadSettings())
            }

            TimelineScreen.Action.OnBackupStatusClicked -> {
                // Logs the backup UI state at the moment of the click, then opens the dialog.
                analyticsHelper.logStatusIconClickedUserEvent(
                    photoBackupRepository.state.value.toBackupUiState()
                )
                _state.update { it.copy(showBackupDialog = true) }
            }

            TimelineScreen.Action.OnBackupStatusShown -> {
                // The exposure is logged only if the first grid cell carries a status, that is, if
                // `withFirstSectionBackupState` turned it into `SectionWithStatus`.
                if (_state.value.items.firstOrNull() is PhotoGridItem.SectionWithStatus) {
                    analyticsHelper.logStatusIconShownExposeEvent(
                        photoBackupRepository.state.value.toBackupUiState()
                    )
                }
            }

            TimelineScreen.Action.OnDismissBackupDialog -> {
                _state.update { it.copy(showBackupDialog = false) }
            }

            is TimelineScreen.Action.OnShowPermissionSettingsSnackBar -> {
                // Closes the dialog before the snackbar so the two are not shown together.
                _state.update { it.copy(showBackupDialog = false) }
                showPermissionSettingsSnackBar(
                    message = action.message,
                    actionLabel = action.action
                )
            }

            TimelineScreen.Action.OnUpgradeStorage -> {
                _state.update { it.copy(showBackupDialog = false) }
                _events.tryEmit(TimelineScreen.Event.StartUpsellFlow)
            }

            is TimelineScreen.Action.OnTopAppBarHost -> onTopAppBarHostAvailable(action.topAppBarHost)

            is TimelineScreen.Action.OnFastScrollDraggingChanged -> {
                _isFastScrollDragging.value = action.isDragging
            }

            is TimelineScreen.Action.OnAlbumClick -> {
                _events.tryEmit(TimelineScreen.Event.OpenAlbum(action.albumId))
                analyticsHelper.logReminderAlbumClickedUserActionEvent()
            }

            is TimelineScreen.Action.OnPlayAlbumInStoryMode -> {
                _events.tryEmit(TimelineScreen.Event.OpenStoryViewer(action.albumId))
                analyticsHelper.logUserActionStoryViewerEvent()
            }
        }
    }

    /**
     * Sets `Loading` at once. The next paged-list emission replaces it with `Done` or `Empty`.
     * Albums are refreshed only when reminders are enabled.
     */
    fun reloadPhotoTimeline() {
        _state.update { it.copy(loadingState = TimelineScreen.LoadingState.Loading) }
        timelineDataSource.invalidateSoft()
        refreshAlbums()
    }

    private fun onTopAppBarHostAvailable(topAppBarHost: TopAppBarHost) {
        // Only the newest host is served. Jobs bound to an earlier host are cancelled before new
        // ones are started.
        topAppBarJobs.forEach { it.cancel() }
        topAppBarJobs.clear()
        // Host toolbar events are ignored while isCurrentTab is false, so clicks are only
        // acted on when this tab is selected.
        topAppBarJobs += topAppBarHost.topAppBarEvents
            .filter { _state.value.isCurrentTab }
            .onEach { event ->
                when (event) {
                    is TopAppBarEvent.Close -> onSelectionChanged(emptySet())

                    is TopAppBarEvent.Cloud.Copy -> {
                        // Every selection action resolves the resources before clearing the
                        // selection. Clearing first would make `getSelectedResources` return an
                        // empty list.
                        val resources = getSelectedResources()
                        trackTimelineItemTap(
                            cloudTrackerHelper.createAffectedFilesFromResource(resources),
                            AnalyticsUserActionType.Copy,
                            "more-options-menu.copy"
                        )
                        _events.tryEmit(TimelineScreen.Event.OpenCopy(resources))
                        onSelectionChanged(emptySet())
                    }

                    is TopAppBarEvent.Cloud.Delete -> {
                        val resources = getSelectedResources()
                        trackTimelineItemTap(
                            cloudTrackerHelper.createAffectedFilesFromResource(resources),
                            AnalyticsUserActionType.Delete,
                            "toolbar.trash-icon"
                        )
                        // The delete runs in its own coroutine with the resources captured here.
                        // The selection is cleared straight away, without waiting for the delete
                        // to finish.
                        viewModelScope.launch {
                            DeleteResourcesAction(this@TimelineScreenViewModel, resources).invoke()
                        }
                        onSelectionChanged(emptySet())
                    }

                    is TopAppBarEvent.Cloud.Download -> {
                        val resources = getSelectedResources()
                        trackTimelineItemTap(
                            cloudTrackerHelper.createAffectedFilesFromResource(resources),
                            AnalyticsUserActionType.Download,
                            "more-options-menu.download"
                        )
                        // The download is handed to the transfer helper; no completion is awaited.
                        transferHelper.startDownload(resources)
                        onSelectionChanged(emptySet())
                    }

                    is TopAppBarEvent.Cloud.Move -> {
                        val resources = getSelectedResources()
                        trackTimelineItemTap(
                            cloudTrackerHelper.createAffectedFilesFromResource(resources),
                            AnalyticsUserActionType.Move,
                            "toolbar.movetofolder-icon"
                        )
                        _events.tryEmit(TimelineScreen.Event.OpenMove(resources))
                        onSelectionChanged(emptySet())
                    }

                    is TopAppBarEvent.Cloud.Search -> {
                        // The config flow is eagerly started, so `.value` holds the default config
                        // until the user config arrives.
                        if (cloudTimelineFeatureConfigFlow.value.is2026TimelineSearchEnabled) {
                            _events.tryEmit(TimelineScreen.Event.OpenNewSearch)
                        } else {
                            // Only the legacy search needs this flag. It is looked up for the
                            // account selected at the moment of the click.
                            val isGeoDataExtracted = userInfoRepository.isGeoDataExtracted(
                                onlineStorageAccountManager.selectedAccountId
                            )
                            _events.tryEmit(TimelineScreen.Event.OpenSearch(isGeoDataExtracted))
                        }
                        onSelectionChanged(emptySet())
                    }

                    is TopAppBarEvent.Cloud.Share -> {
                        // Only the first resource is shared. The selection is cleared even when
                        // nothing resolves.
                        val resources = getSelectedResources()
                        val resource = resources.firstOrNull()
                        if (resource != null) {
                            trackTimelineItemTap(
                                cloudTrackerHelper.createAffectedFilesFromResource(resources),
                                AnalyticsUserActionType.Share,
                                "toolbar.share-button"
                            )
                            _events.tryEmit(TimelineScreen.Event.OpenShare(resource))
                        }
                        onSelectionChanged(emptySet())
                    }

                    is TopAppBarEvent.Cloud.ShowInFolder -> {
                        // Opens the folder of the first selected resource only.
                        val resources = getSelectedResources()
                        val resource = resources.firstOrNull()
                        if (resource != null) {
                            trackTimelineItemTap(
                                cloudTrackerHelper.createAffectedFilesFromResource(resources),
                                AnalyticsUserActionType.Open,
                                "more-options-menu.showinfolder"
                            )
                            _events.tryEmit(TimelineScreen.Event.OpenFolder(resource))
                        }
                        onSelectionChanged(emptySet())
                    }

                    else -> Unit
                }
            }
            .launchIn(viewModelScope)
        // Top bar actions are pushed to the host only while the timeline tab is selected, because
        // isCurrentTab is true from onItemSelected until onItemUnselected.
        topAppBarJobs += _state.filter { it.isCurrentTab }
            .map { it.topAppBarActions to it.selectedItemIds.size }
            .onEach(TopAppBarSelectionUpdater(topAppBarHost)::invoke)
            .launchIn(viewModelScope)
    }

    /**
     * Does nothing when the new set equals the current one. Otherwise it updates the FAB, toolbar
     * actions, `hasSelection` and the stored ids. Example: two selected ids hide the FAB and
     * produce delete, move and an overflow menu holding copy and download. Actions and ids are
     * written in two separate `_state` updates, so a collector can briefly see the new actions
     * with the old ids.
     */
    private fun onSelectionChanged(selectedIds: Set<String>) {
        if (_state.value.selectedItemIds != selectedIds) {
            _fabState.value =
                when (selectedIds.size) {
                    0 ->
                        FabState.createResources.copy(
                            contentDescription = StringValue.of(R.string.cloud_menu_import_document)
                        )

                    1 -> FabState.share
                    else -> FabState.hidden
                }

            _state.update { it.copy(topAppBarActions = buildSelectionActions(selectedIds.size)) }

            _topAppBarState.update {
                it.copy(
                    hasSelection = selectedIds.isNotEmpty()
                )
            }

            _state.update { it.copy(selectedItemIds = selectedIds.toImmutableSet()) }
        }
    }

    /**
     * Every tap log from this screen uses the timeline tab and grid view mode; callers supply only
     * the files, the action type and the component path.
     */
    private fun trackTimelineItemTap(
        affectedFiles: List<AnalyticsAffectedFile>,
        userActionType: AnalyticsUserActionType,
        componentPath: String
    ) {
        cloudTrackerHelper.logItemTapUserAction(
            affectedFiles,
            SmartDriveScreen.State.Tab.TimelineTab,
            FileViewMode.GRID,
            userActionType,
            componentPath
        )
    }

    /**
     * Logs one Select or Deselect per changed id found in the loaded paged list. Example: old `{a,
     * b}` and new `{b, c}` log Select for `c` and Deselect for `a`, while `b` is skipped through
     * `return@forEach`. Changed ids that are not loaded are not logged.
     */
    private fun trackSelectionChange(selectedIds: Set<String>) {
        val oldSelection = _state.value.selectedItemIds
        val newlySelected = selectedIds - oldSelection
        val deselected = oldSelection - selectedIds
        if (newlySelected.isNotEmpty() || deselected.isNotEmpty()) {
            timelineDataSource.pagedList.value
                ?.filterIsInstance<TimelineItem.Resource>()
                ?.forEach { resource ->
                    val userActionType =
                        when (resource.resource.resourceId) {
                            in newlySelected -> AnalyticsUserActionType.Select
                            in deselected -> AnalyticsUserActionType.Deselect
                            else -> return@forEach
                        }
                    trackTimelineItemTap(
                        affectedFiles =
                        cloudTrackerHelper.createAffectedFilesFromResourceLight(
                            listOf(resource.resource)
                        ),
                        userActionType = userActionType,
                        componentPath = cloudTrackerHelper.componentPathFor(resource.resource)
                    )
                }
        }
    }

    /**
     * On every new paged list this rebuilds the grid cells and scroll sections, appends a footer
     * when it applies, puts the current backup status on the first section, and sets `Done` or
     * `Empty`.
     */
    private fun observePagedList() {
        timelineDataSource.pagedList.asFlow()
            .onEach { pagedList ->
                val mediaItemsCount = timelineDataSource.mediaItemsCount.value ?: 0
                val photoGridItems =
                    pagedList.toPhotoGridItemsAndScrollSections().let { flatSectionItems ->
                        flatSectionItems.first.toPersistentList()
                            .builder()
                            .apply {
                                if (isNotEmpty()) {
                                    // The footer is added only when the media count is at least 31
                                    // and below the number of grid cells. For example, a count of
                                    // 40 with 60 cells adds `Footer(40)`, while a count of 30, or
                                    // of 60 or more with 60 cells, adds none. It goes at the end,
                                    // after the scroll sections are computed, so their indices
                                    // stay valid.
                                    if (mediaItemsCount in 31 until size) {
                                        add(PhotoGridItem.Footer(mediaItemsCount))
                                    }
                                    withFirstSectionBackupState(
                                        photoBackupRepository.state.value
                                    )
                                }
                            }
                            .build() to flatSectionItems.second
                    }

                val scrollSections = photoGridItems.second

                _state.update {
                    it.copy(
                        items = photoGridItems.first.toImmutableList(),
                        scrollSections = scrollSections,
                        loadingState =
                        if (pagedList.isEmpty()) {
                            TimelineScreen.LoadingState.Empty
                        } else {
                            TimelineScreen.LoadingState.Done
                        }
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Waits for the first loading state that is not `Loading`, then logs whether content was
     * shown. An `Error` result logs nothing.
     */
    private fun logTimelineTabScreenViewEvent() {
        viewModelScope.launch {
            val loadingState =
                timelineDataSource.initialPageLoadingState.asFlow()
                    .map { it.toTimelineLoadingState() }
                    .first { it !is TimelineScreen.LoadingState.Loading }
            when (loadingState) {
                is TimelineScreen.LoadingState.Done -> analyticsHelper.logTimelineTabScreenViewEvent(true)
                is TimelineScreen.LoadingState.Empty -> analyticsHelper.logTimelineTabScreenViewEvent(false)
                else -> Unit
            }
        }
    }

    /**
     * Each backup-state emission rewrites only the first grid cell of the existing items and
     * re-reads the kill switch. The items list is left as it is when it is empty.
     */
    private fun observePhotoBackupState() {
        photoBackupRepository.state
            .onEach { globalState ->
                _state.update { state ->
                    val items =
                        if (state.items.isNotEmpty()) {
                            state.items.toPersistentList().builder().apply {
                                withFirstSectionBackupState(globalState)
                            }.build()
                        } else {
                            state.items
                        }
                    state.copy(
                        isPhotoBackupEnabled =
                        globalState.isPhotoBackupEnabled,
                        items = items,
                        isPhotoBackupKillSwitchActive =
                        photoBackupRepository.isPhotoBackupKillSwitchActive()
                    )
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Touches only index 0. A plain `Section` gains a status unless the kill switch is active. A
     * `SectionWithStatus` gets the new status, or turns back into a plain `Section` when the kill
     * switch is active. Example: `Section` plus `Uploading` becomes
     * `SectionWithStatus(InProgress)`.
     */
    private fun MutableList<PhotoGridItem>.withFirstSectionBackupState(backupState: PhotoBackupState) {
        val backupUiState =
            if (photoBackupRepository.isPhotoBackupKillSwitchActive()) {
                null
            } else {
                backupState.toBackupUiState()
            }
        when (val firstItem = firstOrNull()) {
            is PhotoGridItem.Section -> {
                backupUiState?.let { status ->
                    set(
                        0,
                        PhotoGridItem.SectionWithStatus(firstItem.title, status)
                    )
                }
            }

            is PhotoGridItem.SectionWithStatus -> {
                val updatedItem =
                    backupUiState?.let { status ->
                        firstItem.copy(backupUiState = status)
                    } ?: PhotoGridItem.Section(firstItem.title)
                set(0, updatedItem)
            }

            else -> Unit
        }
    }

    /**
     * On an account switch the data source is fully reset, the selection is dropped and the PCL
     * flag is checked again. `catch` logs the error and ends the observation.
     */
    private fun observeAccountChanges() {
        containerEvents.accountSelectedObservable().asFlow()
            .onEach {
                timelineDataSource.invalidateHard()
                onSelectionChanged(emptySet())
                checkForPcl()
            }
            .catch {
                Timber.e(it)
            }.launchIn(viewModelScope)
    }

    /**
     * Shows only automatic albums that have at least one child, and only while reminders are
     * enabled; otherwise the list is empty and the header is hidden.
     */
    private fun observeAlbums() {
        combine(
            albumRepository.albums,
            photoRemindersEnabledState
        ) { albums, photoReminders ->
            if (!photoReminders) {
                persistentListOf<AlbumItem>()
            } else {
                albums
                    .filter { album -> album.type == AlbumType.AUTO && album.childrenCount > 0 }
                    .map { album -> album.toAlbumItem() }
                    .toImmutableList()
            }
        }
            .onEach { albums ->
                _state.update {
                    it.copy(
                        albums = albums,
                        showReminderAlbums = !albums.isEmpty()
                    )
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Reads the eager reminders state, which is `false` before its first per-account value, so
     * early calls do not refresh.
     */
    private fun refreshAlbums() {
        if (photoRemindersEnabledState.value) {
            albumRepository.triggerAlbumRefresh()
        }
    }

    private fun Album.toAlbumItem() = AlbumItem(
        id = id,
        title = name,
        thumbnailUrl = thumbnailUrl,
        count = childrenCount
    )

    /**
     * Every folder change triggers a full timeline reload. After an error, `catch` ends this
     * observation.
     */
    private fun observeFolderChanges() {
        containerEvents.folderChangesObservable().asFlow()
            .onEach {
                reloadPhotoTimeline()
            }
            .catch {
                Timber.e(it)
            }.launchIn(viewModelScope)
    }

    private fun observeTimelineChanges() {
        // `LATEST` keeps only the newest pending signal, so bursts of changes collapse into fewer
        // reloads.
        containerEvents.timelineAlteredObservable().toFlowable(BackpressureStrategy.LATEST).asFlow()
            .onEach {
                reloadPhotoTimeline()
            }
            .catch {
                Timber.e(it)
            }.launchIn(viewModelScope)
    }

    /**
     * The result follows paged-list order, not the order of selection. Selected ids that are not
     * loaded are left out, and a null paged list yields an empty list.
     */
    private fun getSelectedResources(): List<Resource> {
        val selectedIds = _state.value.selectedItemIds
        return timelineDataSource.pagedList.value
            ?.filterIsInstance<TimelineItem.Resource>()
            ?.filter { item -> selectedIds.contains(item.resource.resourceId) }
            ?.map { item -> item.resource.toResource() }
            .orEmpty()
    }

    /**
     * Passes every loaded resource to the viewer along with the clicked one. If the clicked id is
     * not in the loaded list, nothing is logged or emitted.
     */
    private fun onItemClick(resource: PhotoGridItem.Resource) {
        val resources =
            timelineDataSource.pagedList.value
                ?.filterIsInstance<TimelineItem.Resource>()
                ?.map { it.resource }
                .orEmpty()

        val clickedResource = resources.find { it.resourceId == resource.id }

        clickedResource?.let {
            trackTimelineItemTap(
                affectedFiles = cloudTrackerHelper.createAffectedFilesFromResourceLight(
                    listOf(it)
                ),
                userActionType = AnalyticsUserActionType.Open,
                componentPath = cloudTrackerHelper.componentPathFor(it)
            )
        }

        clickedResource?.toResource()?.let {
            // A developer preference picks which of the two viewer events is emitted; both carry
            // the same payload.
            if (developerPreferences.getUnifiedFilePreviewerEnabled()) {
                _events.tryEmit(
                    TimelineScreen.Event.LaunchNewMediaViewer(
                        resources = resources,
                        selectedResource = it,
                        fileOpenScreen = FileOpenScreen.TIMELINE,
                        cachedPreviewSize = THUMBNAIL_SIZE_PX
                    )
                )
            } else {
                _events.tryEmit(
                    TimelineScreen.Event.LaunchMediaBrowser(
                        resources = resources,
                        selectedResource = it,
                        fileOpenScreen = FileOpenScreen.TIMELINE,
                        cachedPreviewSize = THUMBNAIL_SIZE_PX
                    )
                )
            }
        }
    }

    /**
     * Placeholders and null entries both become placeholder cells. A resource counts as video when
     * its MIME type starts with `video/`.
     */
    private fun TimelineItem?.toPhotoGridItem(): PhotoGridItem =
        when (this) {
            is TimelineItem.Resource ->
                PhotoGridItem.Resource(
                    id = resource.resourceId,
                    thumbnailUrl = ThumbnailUtils.buildThumbnailUrl(resource.toResource(), THUMBNAIL_SIZE_PX),
                    isVideo = resource.mimeType.startsWith("video/")
                )

            is TimelineItem.Section -> PhotoGridItem.Section(formatSectionTitle(timestamp))

            is TimelineItem.Footer -> PhotoGridItem.Footer(itemsCount)

            // Paged list placeholders may arrive as null items
            is TimelineItem.Placeholder, null -> PhotoGridItem.Placeholder
        }

    /**
     * Each section's grid index becomes its fast-scroll target. Example: sections for March 2024,
     * January 2024 and December 2023 get year labels `2024`, none and `2023`. The index is the
     * position in this list, which matches the grid because cells map one to one.
     */
    private fun List<TimelineItem?>.toPhotoGridItemsAndScrollSections(): Pair<List<PhotoGridItem>, ImmutableList<ListSection>> {
        val scrollSections = mutableListOf<ListSection>()
        var lastYear = -1
        val photoGridItems =
            mapIndexed { index, timelineItem ->
                val item = timelineItem.toPhotoGridItem()

                if (timelineItem is TimelineItem.Section) {
                    val localDate = Instant.ofEpochMilli(timelineItem.timestamp).atZone(ZoneId.systemDefault()).toLocalDate()
                    val year = localDate.year

                    // The year is only shown for the first section of each year
                    val yearLabel = if (year != lastYear) StringValue.of(year.toString()) else null
                    val monthYearLabel = StringValue.of(monthYearFormatter.format(localDate))
                    scrollSections += ListSection(
                        (item as PhotoGridItem.Section).title,
                        monthYearLabel,
                        yearLabel,
                        index
                    )
                    lastYear = year
                }
                item
            }
        return photoGridItems to scrollSections.toImmutableList()
    }

    /**
     * Uses the system time zone for both the item date and today. Titles are computed when the
     * grid is built, so "Today" does not roll over at midnight until the next rebuild.
     */
    private fun formatSectionTitle(timestampMillis: Long): StringValue {
        val date = Instant.ofEpochMilli(timestampMillis).atZone(ZoneId.systemDefault()).toLocalDate()
        val today = LocalDate.now()
        return when (date) {
            today -> StringValue.of(R.string.cloud_timeline_section_today)
            today.minusDays(1) -> StringValue.of(R.string.cloud_timeline_section_yesterday)
            else -> StringValue.of(dateFormatter.format(date))
        }
    }

    /**
     * A one-to-one mapping of the data source states to screen states.
     */
    private fun LoadingState.toTimelineLoadingState(): TimelineScreen.LoadingState =
        when (this) {
            is LoadingState.LOADING -> TimelineScreen.LoadingState.Loading
            is LoadingState.DONE -> TimelineScreen.LoadingState.Done
            is LoadingState.EMPTY -> TimelineScreen.LoadingState.Empty
            is LoadingState.Error -> TimelineScreen.LoadingState.Error
        }

    /**
     * File preparation runs on the IO dispatcher. A successful result with a null URI stores the
     * file but launches no camera.
     */
    private fun preparePhoto() {
        viewModelScope.launch {
            // Cancellation is rethrown, timeouts are treated as failures
            val photoFileResult =
                try {
                    Result.success(
                        withContext(ioDispatcher) {
                            PhotoUploadFilePreparer(this@TimelineScreenViewModel)(this)
                        }
                    )
                } catch (e: TimeoutCancellationException) {
                    Result.failure(e)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    Result.failure(e)
                }
            photoFileResult.onSuccess {
                val (photoUploadFile, photoUri) = it
                pendingPhotoFile = photoUploadFile
                // `emit` does not suspend here, because the event flow drops the oldest buffered
                // event instead.
                photoUri?.let { uri -> _events.emit(TimelineScreen.Event.LaunchTakePhoto(uri)) }
            }.onFailure {
                Timber.e(it, "Could not create photo upload file")
            }
        }
    }

    /**
     * A failed or cancelled capture is ignored. A successful one uploads the last prepared file.
     */
    private fun onPhotoTaken(success: Boolean) {
        if (success) {
            pendingPhotoFile?.let { _events.tryEmit(TimelineScreen.Event.UploadPhoto(it)) }
                ?: Timber.e("Photo was taken without a pending photo upload file")
        }
    }

    /**
     * `showSnackbar` suspends until the snackbar is dismissed or its action is tapped. Only the
     * action opens the app settings.
     */
    private fun showPermissionSettingsSnackBar(
        message: String,
        actionLabel: String
    ) {
        viewModelScope.launch {
            val result =
                snackbarStateProvider.snackbarHostState.showSnackbar(
                    message = message,
                    actionLabel = actionLabel,
                    duration = SnackbarDuration.Long
                )
            when (result) {
                SnackbarResult.ActionPerformed ->
                    _events.tryEmit(TimelineScreen.Event.OpenAppSettings)

                SnackbarResult.Dismissed -> {}
            }
        }
    }

    /**
     * A photo backup state for an account other than the backup account always shows as
     * `Inactive`. Otherwise `Completed` and `Pending` show as active, and any state not listed
     * falls through to `Inactive`.
     */
    private fun PhotoBackupState.toBackupUiState(): PhotoGridItem.BackupUiState =
        when {
            !photoBackupRepository.isSelectedAccountPhotoBackupAccount() -> PhotoGridItem.BackupUiState.Inactive
            this is PhotoBackupState.Completed || this is PhotoBackupState.Pending -> PhotoGridItem.BackupUiState.Active
            this is PhotoBackupState.Uploading -> PhotoGridItem.BackupUiState.InProgress
            this is PhotoBackupState.Paused -> PhotoGridItem.BackupUiState.Paused
            else -> PhotoGridItem.BackupUiState.Inactive
        }

    /**
     * Sets `hasPclMessage` to whether a timeline message is present. Any failure, including a
     * timeout, is logged and counts as no message, while real cancellation is rethrown.
     */
    private fun checkForPcl() {
        viewModelScope.launch {
            // Cancellation is rethrown, timeouts are treated as failures
            val hasPclMessage =
                try {
                    Result.success(
                        withContext(ioDispatcher) {
                            cloudPclProvider.getMessageToDisplay(PCLDisplayFilterValidator(PclLocation.TIMELINE))
                        }
                    )
                } catch (e: TimeoutCancellationException) {
                    Result.failure(e)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    Result.failure(e)
                }.fold(
                    onSuccess = { it.isPresent },
                    onFailure = {
                        Timber.e(it)
                        false
                    }
                )
            _state.update { it.copy(hasPclMessage = hasPclMessage) }
        }
    }

    /**
     * The coroutines in `viewModelScope` are cancelled by the framework; this releases the data
     * source as well.
     */
    public override fun onCleared() {
        timelineDataSource.onCleared()
    }

    companion object {
        /**
         * Used both for grid thumbnail URLs and as the cached preview size passed to the viewers.
         */
        private const val THUMBNAIL_SIZE_PX = 360

        /**
         * No selection gives Search alone. Any selection gives Delete, Move and Overflow. Overflow
         * holds Share and Show in folder for exactly one item, then Copy and Download. Example:
         * three selected items give an overflow holding only Copy and Download.
         */
        private fun buildSelectionActions(selectedCount: Int): ImmutableSet<TopAppBarAction> {
            if (selectedCount == 0) {
                return persistentSetOf(
                    TopAppBarAction(
                        TopAppBarEvent.Cloud.Search,
                        NovaIcons.Outlined.Search,
                        StringValue.of(R.string.cloud_menu_search)
                    )
                )
            }
            val deleteAction = TopAppBarAction(
                TopAppBarEvent.Cloud.Delete,
                NovaIcons.Outlined.Delete,
                StringValue.of(R.string.cloud_button_delete)
            )
            val moveAction = TopAppBarAction(
                TopAppBarEvent.Cloud.Move,
                NovaIcons.Outlined.FolderArrow,
                StringValue.of(R.string.cloud_button_move)
            )
            val menuItems = buildList {
                if (selectedCount == 1) {
                    add(
                        TopAppBarMenuItem(
                            TopAppBarEvent.Cloud.Share,
                            StringValue.of(R.string.cloud_menu_create_share)
                        )
                    )
                    add(
                        TopAppBarMenuItem(
                            TopAppBarEvent.Cloud.ShowInFolder,
                            StringValue.of(R.string.cloud_menu_show_in_folder)
                        )
                    )
                }
                add(
                    TopAppBarMenuItem(
                        TopAppBarEvent.Cloud.Copy,
                        StringValue.of(R.string.cloud_button_copy)
                    )
                )
                add(
                    TopAppBarMenuItem(
                        TopAppBarEvent.Cloud.Download,
                        StringValue.of(R.string.cloud_button_download)
                    )
                )
            }
            return persistentSetOf(
                deleteAction,
                moveAction,
                TopAppBarAction(
                    TopAppBarEvent.Overflow,
                    NovaIcons.Outlined.DotsVertical,
                    StringValue.of("Overflow"),
                    menuItems.toImmutableList()
                )
            )
        }
    }
}
