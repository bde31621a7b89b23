/*
 * Drives a timeline screen: it exposes the paged list, loading state and legend of a
 * TimelineDataSource, and turns user actions into one-shot LiveData events that the UI observes to
 * open dialogs and activities. initialize() wires subscriptions to ContainerEvents for account,
 * folder, timeline, rename and connectivity changes into one CompositeDisposable. Folder and
 * timeline events, and a successful rename or trash, invalidate the data source and clear the
 * selection. Rename and trash calls run on the io scheduler and report back on the main thread.
 * onCleared() undoes everything that initialize() set up.
 */
package com.meltarix.portal.android.onlinestorage.search.stabletimeline

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.portal.android.lib.architecture.SingleLiveData
import com.meltarix.portal.android.lib.util.Optional
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.advertising.pcl.CloudPclProvider
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PCLDisplayFilterValidator
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PclLocation
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.OpenResourceState
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpenerDecider
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameDialogResult
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameError
import com.meltarix.portal.android.onlinestorage.module.cloudcore.coroutines.CDispatchers
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository
import com.meltarix.portal.android.onlinestorage.restfsrepository.UserInfoRepository
import com.meltarix.portal.android.onlinestorage.search.ContainerEvents
import com.meltarix.portal.android.onlinestorage.search.LoadingState
import com.meltarix.portal.android.onlinestorage.search.stabletimeline.pagedlist.TimelineDataSource
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.ResourceLight
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineItem
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.toResource
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper
import com.meltarix.portal.android.onlinestorage.utils.viewmodel.Event
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * A caller may pass its own scope. The default runs on the Main dispatcher with a SupervisorJob,
 * so one failing child coroutine does not cancel the others.
 */
class TimelineViewModel(
    private val resourceRepository: ResourceRepository,
    private val pclProvider: CloudPclProvider,
    private val containerEvents: ContainerEvents,
    private val transferHelper: TransferHelper,
    private val timelineDataSource: TimelineDataSource,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val userInfoRepository: UserInfoRepository,
    private val resourceOpenerDecider: ResourceOpenerDecider,
    private val viewModelScope: CoroutineScope = CoroutineScope(CDispatchers.Main + SupervisorJob())
) : ViewModel() {

    /**
     * Receives loading failures from httpConnectionErrorObserver and failures from rename and
     * moveToTrash.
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
     * Taken straight from the decider, so the outcome of open() surfaces here and no method in
     * this class sets it.
     */
    val viewFile: LiveData<Event<OpenResourceState>> = resourceOpenerDecider.getOpenState()

    val startShareDialog = SingleLiveData<Resource>()

    val accountChanged = SingleLiveData<Boolean>()
    val clearSelection = SingleLiveData<Void>()

    val startSearch = SingleLiveData<Boolean>()

    /**
     * These three are exposed directly from the data source. loadingState is also observed
     * internally to feed error.
     */
    val pagedResources = timelineDataSource.pagedList
    val loadingState = timelineDataSource.initialPageLoadingState
    val legend = timelineDataSource.legendState

    /**
     * Makes initialize() idempotent, so the subscriptions and the forever-observer are registered
     * only once.
     */
    private var initialized = false
    private val disposables = CompositeDisposable()

    /**
     * Passes a SmartDriveException through unchanged and wraps any other exception as a
     * SmartDriveException with NETWORK_RESPONSE_UNKNOWN_ERROR, so error only ever carries
     * SmartDriveException from loading. Non-error states are ignored. postValue lets this run from
     * any thread.
     */
    private val httpConnectionErrorObserver = Observer<LoadingState> {
        if (it is LoadingState.Error) {
            if (it.exception is SmartDriveException) {
                error.postValue(it.exception)
            } else {
                error.postValue(SmartDriveException(ErrorType.NETWORK_RESPONSE_UNKNOWN_ERROR))
            }
        }
    }

    /**
     * Event subscriptions are set up before the data source starts loading, and the error observer
     * is attached last. loadingState is observed forever instead of with a lifecycle owner, so
     * onCleared must remove the observer.
     */
    fun initialize() {
        if (!initialized) {
            initialized = true
            observeAccountChanges()
            observeFolderChanges()
            observeTimelineChanges()
            observeRenameDialog()
            observeInternetConnectivityAndRetryFailedPagesWhenConnected()
            timelineDataSource.initialize()
            loadingState.observeForever(httpConnectionErrorObserver)
        }
    }

    /**
     * Invalidating makes the data source reload. clearSelection then tells the UI to drop its
     * selection, since the selected items may have changed or disappeared.
     */
    fun reloadPhotoTimeline() {
        timelineDataSource.invalidate()
        clearSelection.call()
    }

    /**
     * Both subscribing and observing happen on the main thread, so the reload and
     * clearSelection.call() run there. Errors are only logged.
     */
    private fun observeTimelineChanges() = disposables.add(
        containerEvents.timelineAlteredObservable()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                reloadPhotoTimeline()
            }, Timber::e)
    )

    /**
     * Only receives rename results published with RENAME_DIALOG_EVENT_BUS_TAG. A success starts
     * the rename, an Error is forwarded to renameError, and any other result kind is ignored.
     * renameError is set with value, which LiveData allows only on the main thread.
     */
    private fun observeRenameDialog() = disposables.add(
        containerEvents.resourceRenameObservable(RENAME_DIALOG_EVENT_BUS_TAG).subscribe(
            { resourceNameDialogResult ->
                if (resourceNameDialogResult is ResourceNameDialogResult.SuccessRenaming) {
                    rename(resourceNameDialogResult.resourceToRename, resourceNameDialogResult.newName)
                } else if (resourceNameDialogResult is ResourceNameDialogResult.Error) {
                    renameError.value = resourceNameDialogResult.error
                }
            },
            { throwable -> Timber.e(throwable) })
    )

    /**
     * Posts true on every account change. Stream errors are logged and reported as handled crashes
     * and are not surfaced to the UI.
     */
    private fun observeAccountChanges() {
        disposables.add(
            containerEvents.accountChangesObservable()
                .subscribe({
                    accountChanged.postValue(true)
                }, {
                    Timber.e(it, "Error while account changes")
                    CrashInfo.submitHandledCrash(it, "Error while account changes")
                })
        )
    }

    /**
     * Any folder change reloads the timeline on the main thread.
     */
    private fun observeFolderChanges() {
        disposables.add(
            containerEvents.folderChangesObservable()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    reloadPhotoTimeline()
                }, {
                    Timber.e(it, "Error while reloading timeline after copy or move")
                    CrashInfo.submitHandledCrash(it, "Error while reloading timeline after copy or move")
                })
        )
    }

    /**
     * Sets startSearch to whether geo data has been extracted for the selected account. Setting
     * value directly relies on the scope running on the main dispatcher.
     */
    fun startSearch() {
        viewModelScope.launch {
            val accountId = onlineStorageAccountManager.selectedAccountId
            startSearch.value = userInfoRepository.isGeoDataExtracted(accountId)
        }
    }

    /**
     * Uses a filter for the TIMELINE location. Only a present message is posted, so an empty
     * Optional produces no event. Failures are logged and reported but never reach the UI. The
     * returned Job lets callers cancel the fetch.
     */
    fun displayPcl() = viewModelScope.launch {
        try {
            val filter = PCLDisplayFilterValidator(PclLocation.TIMELINE)
            val photoRelatedPclMessage = pclProvider.getMessageToDisplay(filter)
            if (photoRelatedPclMessage.isPresent) {
                pclMessage.postValue(photoRelatedPclMessage)
            }
        } catch (e: Exception) {
            Timber.w(e, "Failed to fetch the pcl to display it")
            CrashInfo.submitHandledCrash(e, "Failed to fetch the pcl to display")
        }
    }

    /**
     * Retries the last failed pages whenever internet connectivity becomes available.
     */
    private fun observeInternetConnectivityAndRetryFailedPagesWhenConnected() {
        // The filter lets through only emissions whose connectivity is available, so losing the
        // connection triggers nothing. There is no observeOn, so the retry runs on the thread the
        // source emits on.
        disposables.add(containerEvents.internetConnectivityObservable()
            .subscribeOn(Schedulers.io())
            .filter(Connectivity::available)
            .subscribe({
                timelineDataSource.retryLastFailedPages()
            }, {
                CrashInfo.submitHandledCrash(it, "Error while observing account changes")
            })
        )
    }

    /**
     * Forwards position and speed unchanged so the data source can decide what to load.
     */
    fun onListScrolled(toPosition: Int, scrollSpeed: Int) {
        timelineDataSource.onListScrolled(toPosition, scrollSpeed)
    }

    /**
     * Copy and move convert each ResourceLight to a Resource before handing the collection to the
     * activity event.
     */
    fun openCopyActivity(resources: Collection<ResourceLight>) {
        copyActivity.value = resources.map { it.toResource() }
    }

    fun openMoveActivity(resources: Collection<ResourceLight>) {
        moveActivity.value = resources.map { it.toResource() }
    }

    /**
     * The repository call runs on io, and its outcome arrives on main, which is what permits
     * setting error.value. On success the timeline reloads and the selection is cleared.
     */
    fun moveToTrash(resources: Collection<ResourceLight>) {
        disposables.add(Completable.fromCallable { resourceRepository.moveToTrash(resources.map { it.toResource() }) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Timber.d("Create share finished successfully")
                    reloadPhotoTimeline()
                },
                { throwable ->
                    Timber.w(throwable, "Error in create share")
                    error.value = throwable
                }
            ))
    }

    fun openRenameDialog(resource: ResourceLight) {
        this.renameDialog.value = resource.toResource()
    }

    fun openResourceBrowserActivity(resource: ResourceLight) {
        resourceBrowserWithScrollingActivity.value = resource.toResource()
    }

    fun startShareDialog(resource: ResourceLight) {
        startShareDialog.value = resource.toResource()
    }

    /**
     * Hands the decider the tapped resource together with every resource currently loaded in the
     * paged list, its parent id and the TIMELINE screen marker.
     */
    fun open(resource: ResourceLight) {
        resourceOpenerDecider.handleResource(
            resource = resource.toResource(),
            resources = getLoadedResources().map { it.toResource() },
            parentResourceId = resource.parentResourceId,
            fileOpenScreen = FileOpenScreen.TIMELINE,
        )
    }

    /**
     * Takes a snapshot of the paged list. A null list gives an empty result. Null placeholders and
     * every TimelineItem kind other than Resource fail the is check and are skipped.
     */
    private fun getLoadedResources(): List<ResourceLight> {
        val resourceList = mutableListOf<ResourceLight>()
        pagedResources.value?.toList()?.forEach {
            if (it is TimelineItem.Resource) {
                resourceList.add(it.resource)
            }
        }
        return resourceList
    }

    /**
     * Follows the same threading as moveToTrash. Success reloads the timeline and failure goes to
     * error. It is reached only through the rename dialog subscription.
     */
    private fun rename(resourceToRename: Resource, newName: String) {
        disposables.add(Completable.fromCallable { resourceRepository.rename(resourceToRename, newName) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Timber.d("Rename finished successfully")
                    reloadPhotoTimeline()
                },
                { throwable ->
                    Timber.w(throwable, "Error while renaming")
                    error.value = throwable
                }
            ))
    }

    /**
     * The result is collected into a set, so Resources that compare equal after conversion are
     * downloaded once.
     */
    fun downloadFilesWithDownloadManager(selectedItems: Set<ResourceLight>) {
        transferHelper.startDownload(selectedItems.map { it.toResource() }.toSet())
    }

    /**
     * Order matters little here, but all four must run: clearing disposables stops event
     * subscriptions, the data source releases its own work, the forever-observer must be
     * removed by hand, and coroutines launched on viewModelScope are cancelled.
     */
    override fun onCleared() {
        disposables.clear()
        timelineDataSource.onCleared()
        loadingState.removeObserver(httpConnectionErrorObserver)
        viewModelScope.coroutineContext.cancelChildren()
    }

    companion object {
        /**
         * Shared with the rename dialog. observeRenameDialog only sees results sent under this
         * tag.
         */
        const val RENAME_DIALOG_EVENT_BUS_TAG = "timeline"
    }
}
