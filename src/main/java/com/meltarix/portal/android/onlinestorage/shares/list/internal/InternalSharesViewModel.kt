/*
 * Keeps the internal shares list screen in step with the local database and an on-demand network
 * sync. Each update is folded into an immutable InternalSharesState. publishState compares that
 * state with the previous one and pushes only the changed parts into LiveData for the list, the
 * loading state, errors and the stop-share confirmation event. Remote-config feature flags are
 * exposed as flows that stay active for five seconds after the last collector leaves. initialize
 * must be called to start the database and dialog-bus subscriptions, onAccountChanged restarts the
 * database one, and onCleared disposes both.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.internal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.meltarix.portal.android.lib.architecture.SingleLiveData
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsUserActionType
import com.meltarix.portal.android.lib.brand.Brand
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.explorer.FileViewMode
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.OpenResourceState
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpenerDecider
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogEventBus
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogFragment
import com.meltarix.portal.android.onlinestorage.homescreen.SmartDriveScreen
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.shares.SharesRepository
import com.meltarix.portal.android.onlinestorage.shares.list.LoadingState
import com.meltarix.portal.android.onlinestorage.tracking.CloudAnalyticsHelper
import com.meltarix.portal.android.onlinestorage.utils.FileMode
import com.meltarix.portal.android.onlinestorage.utils.Unique
import com.meltarix.portal.android.onlinestorage.utils.viewmodel.Event
import com.meltarix.portal.android.remoteconfig.models.RebrandingConfig
import com.meltarix.portal.android.remoteconfig.models.ShareV2Config
import com.meltarix.portal.android.remoteconfig.models.SharingExperienceConfig
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn

import timber.log.Timber

import java.util.concurrent.TimeUnit

/**
 * Opening a resource sends folders to openDirectoryResource and files to ResourceOpenerDecider,
 * and the tap handlers forward analytics to CloudAnalyticsHelper.
 */
class InternalSharesViewModel(
    private val sharesRepository: SharesRepository,
    private val confirmationDialogEventBus: ConfirmationDialogEventBus,
    private val resourceOpenerDecider: ResourceOpenerDecider,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val cloudTrackerHelper: CloudAnalyticsHelper,
    internal val developerPreferences: DeveloperPreferences,
    internal val hostApi: HostApi
) : ViewModel() {

    /**
     * Holds the last list published by publishState and is written only there, on the main thread.
     */
    private val sharesListData = MutableLiveData<List<InternalShareListItem>>()
    private val loadingStateData = MutableLiveData<LoadingState>()
    /**
     * Receives a throwable only when the state's exception field changes to a non-null value.
     */
    private val errorStateData = SingleLiveData<Throwable>()
    /**
     * publishState sets this to an event and then straight back to null.
     */
    private val stopConfirmationDialogLiveData = MutableLiveData<ConfirmationDialogFragment.ConfirmationDialogEvent>()
    /**
     * Emits after open hands a file to resourceOpenerDecider.handleResource.
     */
    val openResourceLiveData: LiveData<Event<OpenResourceState>> = resourceOpenerDecider.getOpenState()

    val openDirectoryResource: SingleLiveData<Resource> = SingleLiveData()

    private val disposables = CompositeDisposable()
    /**
     * Kept apart from disposables so observeDatabaseChanges can replace this one subscription
     * without touching the dialog-bus or network ones.
     */
    private var dbUpdatesDisposable: Disposable? = null
    /**
     * Last published state, and the base every Builder copies from; publishState always stores it
     * with a null confirmation event.
     */
    private var sharesState = InternalSharesState()

    /**
     * True when remote config enables 2026 sharing or the developer preference getMomentsEnabled
     * returns true. The account id is read once at construction, so a later account switch does
     * not change which config is watched.
     */
    val sharingExperience2026EnabledState: StateFlow<Boolean> =
        hostApi.remoteConfigsRepository
            .getUserConfigFlow(
                onlineStorageAccountManager.selectedAccount?.accountId?.value.orEmpty(),
                SharingExperienceConfig::class
            )
            .map { config ->
                config?.is2026SharingEnabled == true || developerPreferences.getMomentsEnabled()
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5.toDuration(DurationUnit.SECONDS).inWholeMilliseconds),
                initialValue = false
            )

    /**
     * Stays false until the config flow emits, and is true only when the ShareV2 config exists and
     * enables it.
     */
    val shareV2EnabledState: StateFlow<Boolean> =
        hostApi.remoteConfigsRepository
            .getUserConfigFlow(
                onlineStorageAccountManager.selectedAccount?.accountId?.value.orEmpty(),
                ShareV2Config::class
            )
            .map { config -> config?.isShareV2Enabled == true }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5.toDuration(DurationUnit.SECONDS).inWholeMilliseconds),
                initialValue = false
            )

    /**
     * Uses shareIn with replay 1 and no initial value, so a collector sees nothing until the
     * config emits; true only with rebranding enabled and the detected brand GMX.
     */
    val gmxRebrandingEnabledState: SharedFlow<Boolean> =
        hostApi.remoteConfigsRepository
            .getAppConfigFlow(RebrandingConfig::class)
            .map { config -> config?.isRebrandingEnabled == true && BrandHelper.detectBrand(hostApi.application) == Brand.GMX }
            .shareIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5.toDuration(DurationUnit.SECONDS).inWholeMilliseconds),
                replay = 1
            )

    /**
     * Each access creates a new mapped LiveData that copies the list, so observers should keep the
     * instance they get.
     */
    val sharesList: LiveData<List<InternalShareListItem>>
        get() = sharesListData.map { it.toList() }
    val loadingState: LiveData<LoadingState>
        get() = loadingStateData
    val errorState: LiveData<Throwable>
        get() = errorStateData

    val stopShareConfirmationDialogEvent: LiveData<ConfirmationDialogFragment.ConfirmationDialogEvent>
        get() = stopConfirmationDialogLiveData

    /**
     * Calling this again replaces the database subscription through observeDatabaseChanges.
     */
    fun initialize() {
        observeDatabaseChanges()
        observeStopSharesConfirmationDialog()
    }

    private fun observeStopSharesConfirmationDialog() {
        disposables.add(
            confirmationDialogEventBus.getEvents("STOP_SHARE_CONFIRMATION_TAG")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { newValue ->
                        val builder = InternalSharesState.Builder(sharesState)
                        // The event differs by identity from the stored null, so publishState
                        // forwards it to stopShareConfirmationDialogEvent.
                        builder.setDeleteShareConfirmationEvent(newValue)
                        publishState(builder.build())
                    },
                    { Timber.e(it) }
                )
        )
    }

    private fun observeDatabaseChanges() {
        // Disposes the previous stream so only one database subscription publishes states.
        dispose(dbUpdatesDisposable)
        // throttleLatest with emitLast true limits reloads to one per 100 ms while still
        // delivering the last update of a burst. The database is read on the io scheduler.
        dbUpdatesDisposable =
            sharesRepository.observeDatabaseUpdates()
                .throttleLatest(100, TimeUnit.MILLISECONDS, true)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { sharesRepository.getSharesWithSectionFromDb() }
                .map {
                    // Copies sharesState as it is when this runs on the io thread, not when the
                    // subscription started.
                    val sharesModelInput = InternalSharesState.Builder(sharesState)
                        .setShares(it)
                        .setState(LoadingState.DB_DONE)
                        .build()

                    Timber.d("getSharesFromDb: %s", sharesModelInput)
                    return@map sharesModelInput
                }
                .onErrorReturn { throwable ->
                    Timber.e(throwable, "Error in observeDatabaseChanges()")
                    CrashInfo.submitHandledCrash(
                        throwable,
                        "Error while observeDatabaseChanges()"
                    )
                    // After onErrorReturn emits DB_ERROR the stream completes, so database updates
                    // stop until initialize or onAccountChanged resubscribes.
                    InternalSharesState.Builder(sharesState)
                        .setState(LoadingState.DB_ERROR)
                        .setException(Unique(throwable))
                        .build()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete { Timber.e("doOnComplete") }
                .subscribe(
                    { publishState(it) },
                    {
                        // Upstream errors are already turned into states by onErrorReturn, so only
                        // failures raised after it arrive here.
                        Timber.w(it, "Error while observeDatabaseChanges(). It shouldn't happen")
                        CrashInfo.submitHandledCrash(
                            it,
                            "Error while observeDatabaseChanges()"
                        )
                    }
                )
    }

    /**
     * Publishes NETWORK_LOADING first, then either NETWORK_DONE or NETWORK_ERROR.
     */
    fun refreshShares() {
        disposables.add(
            getSharesStateFromNetwork(sharesState)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { publishState(it) },
                    { Timber.w(it, "Error while getSharesModelFromServer()") }
                )
        )
    }

    /**
     * startWith and onErrorReturn build from sharesState when the chain is assembled; the success
     * map builds from previousState.
     */
    private fun getSharesStateFromNetwork(previousState: InternalSharesState): Flowable<InternalSharesState> {
        return sharesRepository.performSyncShares()
            .toFlowable()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map {
                val builder = InternalSharesState.Builder(previousState)
                // The list is reread from the database after the sync, not taken from the sync
                // result.
                builder.setShares(sharesRepository.getSharesWithSectionFromDb())
                builder.setState(LoadingState.NETWORK_DONE)
                builder.build()
            }
            .startWith(
                InternalSharesState.Builder(sharesState)
                    .setState(LoadingState.NETWORK_LOADING)
                    .build()
            )
            .onErrorReturn { throwable ->
                Timber.w(throwable, "Error in getSharesModelFromServer()")
                // The error state keeps the previous shares, so the list on screen stays as it
                // was.
                InternalSharesState.Builder(sharesState)
                    .setState(LoadingState.NETWORK_ERROR)
                    .setException(Unique(throwable))
                    .build()
            }
    }

    fun open(resource: Resource, resources: List<Resource>, bypassMalwareDialog: Boolean) {
        if (resource.isContainer()) {
            // Folders are not handed to the opener and are left to the observer of
            // openDirectoryResource.
            openDirectoryResource.value = resource
        } else {
            // As we are here, we have account
            val accountId = onlineStorageAccountManager.selectedAccountId!!

            resourceOpenerDecider.handleResource(
                resource,
                resources,
                accountId,
                resource.parentResourceId,
                FileMode.MODE_VIEW,
                bypassMalwareDialog,
                null,
                FileOpenScreen.INTERNAL_SHARES
            )
        }
    }

    fun moveToTrash(resource: Resource) {
        sharesRepository.requestMoveToTrash(resource)
    }

    fun deleteShares(resources: Set<Resource>) {
        // One id per resource is kept, while parent ids go into a set so shares in the same folder
        // send their parent once.
        val resourceIds = mutableListOf<String>()
        val parentIds = mutableSetOf<String>()

        for (resource in resources) {
            resourceIds.add(resource.resourceId)
            parentIds.add(resource.parentResourceId)
        }

        sharesRepository.requestDeleteShares(resourceIds, parentIds)
    }

    fun onAccountChanged(isAccountAdded: Boolean) {
        // A network refresh runs only when an account was added; database observation restarts in
        // both cases.
        if (isAccountAdded) {
            refreshShares()
        }
        observeDatabaseChanges()
    }

    public override fun onCleared() {
        // clear disposes the subscriptions but leaves the container usable.
        disposables.clear()
        dispose(dbUpdatesDisposable)
    }

    private fun dispose(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    /**
     * Uses LiveData.setValue, so it must run on the main thread, which every caller's observeOn
     * ensures.
     */
    private fun publishState(newSharesState: InternalSharesState) {
        val currentSharesModel = this.sharesState

        // 1) publish errors once
        if (currentSharesModel.exception != newSharesState.exception) {
            // The change check above uses equality, so the same exception value is not delivered
            // twice.
            if (newSharesState.exception != null) {
                errorStateData.value = newSharesState.exception!!.get()
            }
        }

        // 2) loading and error states: check to avoid triggering UI updates
        if (currentSharesModel.state != newSharesState.state) {
            // Loading LiveData fires only on a real change, for example DB_DONE to
            // NETWORK_LOADING.
            loadingStateData.value = newSharesState.state
        }

        // 3) show all resources while loading state
        if (newSharesState.state != LoadingState.DB_LOADING && newSharesState.state != LoadingState.NETWORK_LOADING) {
            // 4) data: possibility empty list when user unsharing all resources
            if (currentSharesModel.shares != newSharesState.shares ||
                newSharesState.shares?.isEmpty() == true
            ) {
                sharesListData.value = newSharesState.shares
            }
        }

        // Uses identity, not equality. For a bus event E the stored state holds null, so E !==
        // null is true: E is emitted, then null. A later database state copies that null, null !==
        // null is false, and nothing is emitted.
        if (currentSharesModel.deleteShareConformationEvent !==
            newSharesState.deleteShareConformationEvent
        ) {
            stopConfirmationDialogLiveData.value = newSharesState.deleteShareConformationEvent

            // reset to default state
            stopConfirmationDialogLiveData.value = null
        }

        // keep in mind: our mutable sharesModel in viewModel is immutable model instance.
        sharesState = InternalSharesState(
            newSharesState.shares,
            newSharesState.state,
            newSharesState.exception,
            null
        )
    }

    /**
     * Logs a tap on one resource in the shares tab's list view, with the component path taken from
     * that resource.
     */
    fun onTapItemUserActionShares(resource: Resource, userActionType: AnalyticsUserActionType) {
        val affectedFiles = cloudTrackerHelper.createAffectedFilesFromResource(setOf(resource))

        cloudTrackerHelper.logItemTapUserAction(
            affectedFiles = affectedFiles,
            tabType = SmartDriveScreen.State.Tab.SharesTab,
            fileViewMode = FileViewMode.LIST,
            userActionType = userActionType,
            componentPath = cloudTrackerHelper.componentPathFor(resource)
        )
    }

    /**
     * Uses the fixed Share action and the toolbar share-button component path, whatever the
     * resource.
     */
    fun onTapShareIconUserActionShares(resource: Resource) {
        val affectedFiles = cloudTrackerHelper.createAffectedFilesFromResource(setOf(resource))

        cloudTrackerHelper.logItemTapUserAction(
            affectedFiles = affectedFiles,
            tabType = SmartDriveScreen.State.Tab.SharesTab,
            fileViewMode = FileViewMode.LIST,
            userActionType = AnalyticsUserActionType.Share,
            componentPath = "toolbar.share-button"
        )
    }

    /**
     * Logs one event for a set of resources, with an action that may be null and a path given by
     * the caller.
     */
    fun onTapIconUserActionShares(
        resources: Set<Resource>,
        userActionType: AnalyticsUserActionType?,
        componentPath: String
    ) {
        val affectedFiles = cloudTrackerHelper.createAffectedFilesFromResource(resources)

        cloudTrackerHelper.logItemTapUserAction(
            affectedFiles = affectedFiles,
            tabType = SmartDriveScreen.State.Tab.SharesTab,
            fileViewMode = FileViewMode.LIST,
            userActionType = userActionType,
            componentPath = componentPath
        )
    }
}
