/*
 * Backs a photo timeline screen by exposing a paged data source's items, loading state, legend and
 * media count to the UI, and by turning user actions on selected items into events the UI
 * observes. `initialize` must run before the screen relies on reloads. It wires Rx subscriptions
 * to container and search events into one `CompositeDisposable` and starts coroutine flows in
 * `viewModelScope`. Renames and trash moves run on the IO scheduler and then return to the main
 * thread. Successful operations, folder changes and timeline changes all reload through
 * `reloadPhotoTimeline`, which sets LOADING, soft-invalidates the source and clears the selection.
 * `onCleared` tears all of this down.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.portal.android.lib.architecture.SingleLiveData
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.lib.util.Optional
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsUserActionType
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.advertising.pcl.CloudPclProvider
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PCLDisplayFilterValidator
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PclLocation
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.explorer.FileViewMode
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpenerDecider
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameDialogResult
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameError
import com.meltarix.portal.android.onlinestorage.homescreen.SmartDriveScreen
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline.TimelineSearchParams
import com.meltarix.portal.android.onlinestorage.photobackup.repository.PhotoBackupRepository
import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.PhotoBackupState
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository
import com.meltarix.portal.android.onlinestorage.restfsrepository.UserInfoRepository
import com.meltarix.portal.android.onlinestorage.search.ContainerEvents
import com.meltarix.portal.android.onlinestorage.search.LoadingState
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.ResourceLight
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineItem
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.toResource
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.genericpaging.PagedDataSource
import com.meltarix.portal.android.onlinestorage.spotlight.SpotlightManager
import com.meltarix.portal.android.onlinestorage.spotlight.SpotlightManager.Spotlight
import com.meltarix.portal.android.onlinestorage.tracking.CloudAnalyticsHelper
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper
import com.meltarix.portal.android.remoteconfig.models.RebrandingConfig
import com.meltarix.portal.android.remoteconfig.models.ShareV2Config
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.seconds

/**
 * Most dependencies are stored as fields. `developerPreferences` and `hostApi` are plain
 * constructor parameters, used only while the two remote-config state flows are built during
 * construction.
 */
@Suppress("TooManyFunctions")
class TimelineViewModel(
    private val autoUploadManager: AutoUploadManager,
    private val resourceRepository: ResourceRepository,
    private val pclProvider: CloudPclProvider,
    private val containerEvents: ContainerEvents,
    private val transferHelper: TransferHelper,
    private val timelineSearchEventBus: TimelineSearchEventBus,
    internal val timelineDataSource: PagedDataSource<TimelineItem>,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val userInfoRepository: UserInfoRepository,
    private val spotlightManager: SpotlightManager,
    private val resourceOpenerDecider: ResourceOpenerDecider,
    private val photoBackupRepository: PhotoBackupRepository,
    private val cloudTrackerHelper: CloudAnalyticsHelper,
    developerPreferences: DeveloperPreferences,
    hostApi: HostApi,
) : ViewModel() {

    /**
     * Guards `initialize`, so a second call does nothing and no subscription or forever-observer
     * is ever added twice to the same ViewModel.
     */
    private var initialized = false

    /**
     * Fed by three paths: the loading-state observer through `postValue`, and the rename and trash
     * error callbacks through direct assignment on the main thread.
     */
    val error = SingleLiveData<Throwable>()
    val renameError = SingleLiveData<ResourceNameError>()
    val renameDialog = SingleLiveData<Resource>()
    val pclMessage = SingleLiveData<Optional<PCLMessage>>()
    val moveActivity = SingleLiveData<Collection<Resource>>()
    val copyActivity = SingleLiveData<Collection<Resource>>()
    val resourceBrowserWithScrollingActivity = SingleLiveData<Resource>()
    val resourceBrowserActivity = SingleLiveData<Resource>()
    /**
     * This is the decider's own open state, so files opened through `open` show up here and not in
     * an event owned by this class.
     */
    val viewFile = resourceOpenerDecider.getOpenState()
    val startShareDialog = SingleLiveData<Resource>()
    val startSearch = SingleLiveData<Boolean>()
    val accountChanged = SingleLiveData<Boolean>()
    val clearSelection = SingleLiveData<Void>()

    /**
     * Each list the data source emits passes through `addFooter` before observers see it. A mapped
     * LiveData only computes values while it is observed, so `getLoadedResources` finds null here
     * until the UI observes it.
     */
    val pagedResources = timelineDataSource.pagedList.map(::addFooter)
    /**
     * This is the data source's own LiveData, not a copy. Writing `LOADING()` to it, which several
     * methods do, is visible to every observer of the source's loading state. Those writes use
     * `setValue`, so they must happen on the main thread.
     */
    val loadingState = timelineDataSource.initialPageLoadingState
    val legend = timelineDataSource.legendState
    val spotlightShow = SingleLiveData<Spotlight>()

    /**
     * The same LiveData is read synchronously by `addFooter` to decide whether a footer is added.
     */
    val mediaItemCount = timelineDataSource.mediaItemsCount

    /**
     * The account id is read once, when the ViewModel is built. With no selected account the
     * lookup uses an empty string. The state reads false until the first config arrives, and the
     * upstream stays active for 5000 ms after the last collector leaves.
     */
    val shareV2EnabledState = hostApi.getRemoteConfigsRepository()
        .getUserConfigFlow(onlineStorageAccountManager.selectedAccount?.accountId?.value.orEmpty(), ShareV2Config::class)
        .map { it.isShareV2Enabled }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5.seconds.inWholeMilliseconds), initialValue = false)

    /**
     * The collector receives this flow's own collector. Whatever it emits while the app config is
     * collected becomes the state value, which starts as false.
     */
    val gmxRebrandingEnabledState = flow {
        hostApi.getRemoteConfigsRepository()
            .getAppConfigFlow(RebrandingConfig::class)
            .collect(RebrandingMapCollector(this, hostApi, developerPreferences))
    }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5.seconds.inWholeMilliseconds), initialValue = false)

    /**
     * Holds every Rx subscription made here, including one per call to
     * `maybeShowTimelineSpotlight`, `moveToTrash` and `rename`. All of them are released together
     * in `onCleared`.
     */
    private val disposables = CompositeDisposable()
    /**
     * Read from the manager on each access, never cached.
     */
    val isAutoUploadEnabled: Boolean
        get() = autoUploadManager.isAutoUploadEnabled()

    // Kept as a single instance so it can be removed again in onCleared
    private val httpConnectionErrorObserver = Observer<LoadingState>(::onHttpConnectionState)

    /**
     * All observers are registered before the source is started or given search params, so an
     * event arriving during startup still reaches them. The regular timeline uses `showPreview`;
     * the search timeline ignores it. The search timeline subscribes to the search bus first, then
     * applies the initial params if any, after showing LOADING. Any other timeline type starts
     * neither.
     */
    fun initialize(showPreview: Boolean, timelineType: TimelineType, timelineSearchParams: TimelineSearchParams? = null) {
        if (!initialized) {
            initialized = true
            observeAccountChanges()
            observeFolderChanges()
            observeTimelineChanges()
            observeRenameDialog()
            observeInternetConnectivityAndRetryFailedPagesWhenConnected()
            observePhotoBackupState()

            if (timelineType == TimelineType.TIMELINE_REGULAR) {
                timelineDataSource.initialize(showPreview)
            } else if (timelineType == TimelineType.TIMELINE_SEARCH) {
                observeTimelineSearchParamChanges()
                timelineSearchParams?.let {
                    loadingState.value = LoadingState.LOADING()
                    timelineDataSource.updateSearchParams(it)
                }
            }

            // `observeForever` has no lifecycle owner. The observer stays attached until
            // `onCleared` removes it with this same instance.
            loadingState.observeForever(httpConnectionErrorObserver)
        }
    }

    /**
     * The spotlight lookup runs on the IO scheduler and is delivered on the main thread. It emits
     * only when the manager returns a spotlight for GEO_SEARCH or FAB. A null result or an
     * interruption completes without emitting, so `spotlightShow` is left unchanged.
     */
    fun maybeShowTimelineSpotlight() {
        disposables.add(
            Maybe.create { emitter: MaybeEmitter<Spotlight> ->
                try {
                    val spotlight = spotlightManager.getSpotlightToShow(
                        setOf(Spotlight.GEO_SEARCH, Spotlight.FAB),
                    )
                    if (spotlight != null) {
                        emitter.onSuccess(spotlight)
                    } else {
                        emitter.onComplete()
                    }
                } catch (e: InterruptedException) {
                    emitter.onComplete()
                }
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { spotlight -> spotlightShow.value = spotlight },
                    { throwable ->
                        CrashInfo.submitHandledCrash(
                            throwable,
                            "Failed decide weather show timeline search spotlight",
                        )
                    },
                ),
        )
    }

    /**
     * Only Error states are acted on. An exception that is not a `SmartDriveException` is replaced
     * by a generic `NETWORK_RESPONSE_UNKNOWN_ERROR`, so `error` observers only ever see that
     * exception type from this path.
     */
    private fun onHttpConnectionState(state: LoadingState) {
        if (state is LoadingState.Error) {
            if (state.exception is SmartDriveException) {
                error.postValue(state.exception)
            } else {
                error.postValue(SmartDriveException(ErrorType.NETWORK_RESPONSE_UNKNOWN_ERROR))
            }
        }
    }

    /**
     * Unlike `reloadPhotoTimeline`, this does a hard invalidation and does not set LOADING first.
     */
    fun onAccountChanged() {
        timelineDataSource.invalidateHard()
        clearSelection.call()
    }

    /**
     * Sets the loading state with `setValue`, so it must be called on the main thread. Every
     * caller shown here runs there, because their observer chains or success callbacks use
     * `observeOn(mainThread)`.
     */
    fun reloadPhotoTimeline() {
        loadingState.value = LoadingState.LOADING()
        timelineDataSource.invalidateSoft()
        clearSelection.call()
    }

    /**
     * Each timeline-altered event triggers a full soft reload. Errors are reported and end the
     * subscription.
     */
    private fun observeTimelineChanges() = disposables.add(
        containerEvents.timelineAlteredObservable()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { reloadPhotoTimeline() },
                { e -> CrashInfo.submitHandledCrash(e, "Error while observing timeline changes") },
            ),
    )

    /**
     * Each emitted params object replaces the current search. LOADING is shown and the selection
     * is cleared, because the old selection belongs to the previous result set.
     */
    private fun observeTimelineSearchParamChanges() = disposables.add(
        timelineSearchEventBus.events
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { params ->
                    loadingState.value = LoadingState.LOADING()
                    // LOADING is set before the source receives the params, so the UI already
                    // shows loading when the new results begin to load.
                    timelineDataSource.updateSearchParams(params)
                    clearSelection.call()
                },
                { e ->
                    CrashInfo.submitHandledCrash(
                        e,
                        "Error while observing timeline search params changes",
                    )
                },
            ),
    )

    /**
     * Only rename results published under `RENAME_DIALOG_EVENT_BUS_TAG` arrive here. Successful
     * renames go to `rename`, errors to `renameError`, and `SuccessCreating` results are ignored.
     * No scheduler is set, so callbacks run on the thread that emits the result.
     */
    private fun observeRenameDialog() {
        disposables.add(
            containerEvents.resourceRenameObservable(RENAME_DIALOG_EVENT_BUS_TAG).subscribe(
                { resourceNameDialogResult ->
                    when (resourceNameDialogResult) {
                        is ResourceNameDialogResult.SuccessRenaming -> rename(
                            resourceNameDialogResult.resourceToRename,
                            resourceNameDialogResult.newName,
                        )

                        is ResourceNameDialogResult.Error -> renameError.value = resourceNameDialogResult.error
                        is ResourceNameDialogResult.SuccessCreating -> Unit
                    }
                },
                { throwable ->
                    Timber.e(throwable)
                },
            ),
        )
    }

    /**
     * Only signals the UI through `accountChanged`. The reload itself happens when the UI calls
     * `onAccountChanged`. `postValue` is used because this chain sets no observing scheduler.
     */
    private fun observeAccountChanges() {
        disposables.add(
            containerEvents.accountSelectedObservable()
                .subscribe(
                    { accountChanged.postValue(true) },
                    { e ->
                        Timber.e(e, "Error while account changes")
                        CrashInfo.submitHandledCrash(e, "Error while account changes")
                    },
                ),
        )
    }

    /**
     * A copy or move that changes folders reloads the timeline on the main thread, the same way a
     * timeline change does.
     */
    private fun observeFolderChanges() {
        disposables.add(
            containerEvents.folderChangesObservable()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { reloadPhotoTimeline() },
                    { e ->
                        Timber.e(e, "Error while reloading timeline after copy or move")
                        CrashInfo.submitHandledCrash(
                            e,
                            "Error while reloading timeline after copy or move",
                        )
                    },
                ),
        )
    }

    /**
     * The message is fetched inside `viewModelScope`, and the Optional is posted as the provider
     * returns it.
     */
    fun displayPcl() {
        viewModelScope.launch {
            try {
                val pclDisplayFilterValidator =
                    PCLDisplayFilterValidator(PclLocation.TIMELINE)
                pclMessage.postValue(
                    pclProvider.getMessageToDisplay(
                        pclDisplayFilterValidator,
                    ),
                )
            } catch (e: Exception) {
                // Cancellation is rethrown so that clearing the ViewModel stops the coroutine
                // instead of reporting the cancellation as a handled crash.
                if (e is CancellationException) throw e
                Timber.w(e, "Failed to fetch the pcl to display it")
                CrashInfo.submitHandledCrash(e, "Failed to fetch the pcl to display")
            }
        }
    }

    /**
     * Only events reporting an available connection pass the filter. Each one asks the source to
     * retry its last failed pages, so a connection that flaps produces one retry per reconnect.
     */
    private fun observeInternetConnectivityAndRetryFailedPagesWhenConnected() {
        disposables.add(
            containerEvents.internetConnectivityObservable()
                .subscribeOn(Schedulers.io())
                .filter(Connectivity::available)
                .subscribe(
                    { timelineDataSource.retryLastFailedPages() },
                    { e -> CrashInfo.submitHandledCrash(e, "Error while observing account changes") },
                ),
        )
    }

    /**
     * Passes position and speed through unchanged. Any prefetching decision belongs to the data
     * source.
     */
    fun onListScrolled(toPosition: Int, scrollSpeed: Int) {
        timelineDataSource.onListScrolled(toPosition, scrollSpeed)
    }

    /**
     * Copy is not tracked, whereas move and trash log an analytics action before acting.
     */
    fun openCopyActivity(resources: Collection<ResourceLight>) {
        copyActivity.value = resources.map { it.toResource() }
    }

    fun openMoveActivity(resources: Collection<ResourceLight>) {
        onTapIconUserActionTimeline(
            resources = resources.toSet(),
            userActionType = AnalyticsUserActionType.Move,
            componentPath = "toolbar.movetofolder-icon",
        )

        // The UI receives full `Resource` objects converted from the light items. The order
        // follows the given collection.
        moveActivity.value = resources.map { it.toResource() }
    }

    /**
     * The analytics action is logged before the repository call, so it is recorded even if the
     * trash request then fails.
     */
    fun moveToTrash(resources: Collection<ResourceLight>) {
        onTapIconUserActionTimeline(
            resources = resources.toSet(),
            userActionType = AnalyticsUserActionType.Delete,
            componentPath = "toolbar.trash-icon",
        )
        // The repository call runs blocking on the IO scheduler. Success reloads the timeline and
        // failure goes to `error`, both on the main thread.
        disposables.add(
            Completable.fromCallable { resourceRepository.moveToTrash(resources.map { it.toResource() }) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        Timber.d("moveToTrash finished successfully")
                        reloadPhotoTimeline()
                    },
                    { e ->
                        Timber.w(e, "Error in moveToTrash")
                        error.value = e
                    },
                ),
        )
    }

    fun openRenameDialog(resource: ResourceLight) {
        renameDialog.value = resource.toResource()
    }

    fun openResourceBrowserActivity(resource: ResourceLight) {
        resourceBrowserWithScrollingActivity.value = resource.toResource()
    }

    fun startShareDialog(resource: ResourceLight) {
        startShareDialog.value = resource.toResource()
    }

    /**
     * Along with the tapped item, the opener receives every resource currently held in the mapped
     * paged list, plus the item's parent id and the TIMELINE screen.
     */
    fun open(resource: ResourceLight) {
        resourceOpenerDecider.handleResource(
            resource.toResource(),
            getLoadedResources(),
            parentResourceId = resource.parentResourceId,
            fileOpenScreen = FileOpenScreen.TIMELINE,
        )
    }

    /**
     * Runs in `viewModelScope` on the main dispatcher, which makes the direct `setValue` here
     * allowed. The event carries whether geo data has been extracted for the selected account.
     */
    fun startSearch() {
        viewModelScope.launch {
            startSearch.value = userInfoRepository.isGeoDataExtracted(
                onlineStorageAccountManager.selectedAccountId,
            )
        }
    }

    /**
     * Keeps only `TimelineItem.Resource` entries, so footers and any other item kinds are skipped.
     * The result is empty when `pagedResources` has no value yet.
     */
    private fun getLoadedResources(): List<ResourceLight> {
        val loadedResources: MutableList<ResourceLight> = ArrayList()
        pagedResources.value?.forEach {
            if (it is TimelineItem.Resource) {
                loadedResources.add(it.resource)
            }
        }
        return loadedResources
    }

    /**
     * Renames on the IO scheduler. On success the timeline reloads so the new name shows; a
     * failure goes to `error`, not `renameError`.
     */
    private fun rename(resource: Resource, newName: String) {
        disposables.add(
            Completable.fromCallable { resourceRepository.rename(resource, newName) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        Timber.d("Rename finished successfully")
                        reloadPhotoTimeline()
                    },
                    { e ->
                        Timber.w(e, "Error while renaming")
                        error.value = e
                    },
                ),
        )
    }

    /**
     * The selection is converted to `Resource` objects and passed to the transfer helper as one
     * set.
     */
    fun downloadFilesWithDownloadManager(selectedItems: Set<ResourceLight>) {
        transferHelper.startDownload(selectedItems.map { it.toResource() }.toSet())
    }

    // Appends a footer once more items are loaded than the media count and the count exceeds 30
    private fun addFooter(list: List<TimelineItem>): List<TimelineItem> {
        // A missing count counts as 0, which never passes the threshold, so no footer is added
        // before the count is known.
        val count = timelineDataSource.mediaItemsCount.value ?: 0
        // With a count of 40 and 45 items, the footer gets the last item's timestamp and the value
        // 40. With exactly 40 items there is no footer. Size must exceed a count of at least 31,
        // so the list holds at least 32 items and `last()` cannot fail on an empty list.
        return if (list.size > count && count > 30) list + TimelineItem.Footer(list.last()?.timestamp ?: 0L, count) else list
    }

    /**
     * Uses the timeline tab and grid mode as fixed values. The component path is derived from the
     * resource itself and not passed in.
     */
    fun onTapItemUserActionTimeline(resource: ResourceLight, userActionType: AnalyticsUserActionType) {
        cloudTrackerHelper.logItemTapUserAction(
            affectedFiles = cloudTrackerHelper.createAffectedFilesFromResourceLight(setOf(resource)),
            tabType = SmartDriveScreen.State.Tab.TimelineTab,
            fileViewMode = FileViewMode.GRID,
            userActionType = userActionType,
            componentPath = cloudTrackerHelper.componentPathFor(resource),
        )
    }

    /**
     * Differs from `onTapItemUserActionTimeline` only in its fixed Share action and its toolbar
     * share-button path.
     */
    fun onTapShareIconUserActionTimeline(resource: ResourceLight) {
        cloudTrackerHelper.logItemTapUserAction(
            affectedFiles = cloudTrackerHelper.createAffectedFilesFromResourceLight(setOf(resource)),
            tabType = SmartDriveScreen.State.Tab.TimelineTab,
            fileViewMode = FileViewMode.GRID,
            userActionType = AnalyticsUserActionType.Share,
            componentPath = "toolbar.share-button",
        )
    }

    /**
     * Shared by move and trash, which each pass their own toolbar component path. A Set is taken,
     * so a resource listed twice is counted once.
     */
    fun onTapIconUserActionTimeline(resources: Set<ResourceLight>, userActionType: AnalyticsUserActionType, componentPath: String) {
        cloudTrackerHelper.logItemTapUserAction(
            affectedFiles = cloudTrackerHelper.createAffectedFilesFromResourceLight(resources),
            tabType = SmartDriveScreen.State.Tab.TimelineTab,
            fileViewMode = FileViewMode.GRID,
            userActionType = userActionType,
            componentPath = componentPath,
        )
    }

    private fun observePhotoBackupState() {
        val photoBackupStates = photoBackupRepository.state
            .filter { it is PhotoBackupState.Uploading }

        // React to the first matching state right away, later ones are sampled below
        viewModelScope.launch {
            // Suspends until the first Uploading state, then invalidates once and ends.
            photoBackupStates.first()
            timelineDataSource.invalidateSoft()
        }

        // Emits at most the latest Uploading state per 5-second window. Uploads reporting every
        // second for 12 seconds give two sampled reloads, at 5 and 10 seconds, on top of the
        // immediate first one.
        photoBackupStates
            .sample(5.seconds)
            .onEach { timelineDataSource.invalidateSoft() }
            .launchIn(viewModelScope)
    }

    /**
     * Coroutines in `viewModelScope` are cancelled by the ViewModel itself. Here the Rx
     * subscriptions are released, the data source is told to clean up, and the forever-observer is
     * detached from the loading state.
     */
    override fun onCleared() {
        disposables.clear()
        timelineDataSource.onCleared()
        loadingState.removeObserver(httpConnectionErrorObserver)
    }

    companion object {
        /**
         * Must equal the tag used when the rename dialog publishes its result. Otherwise
         * `observeRenameDialog` never receives it.
         */
        const val RENAME_DIALOG_EVENT_BUS_TAG = "timeline"
    }
}
