/*
 * Drives a file-search screen: queries typed by the user pass through a PublishProcessor, are
 * throttled and run against the network, and the resulting SearchState is split into LiveData
 * fields the UI observes. Each search emits a LOADING state first, then DONE, EMPTY or an error
 * state, and publishState pushes only the parts that changed. Rename, trash and open actions reuse
 * the last query to refresh the list after a change succeeds. subscribeToSearch must run before
 * any search is offered, because PublishProcessor drops items that arrive while it has no
 * subscriber.
 */
package com.meltarix.portal.android.onlinestorage.search.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.lib.architecture.SingleLiveData
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.OpenResourceState
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpenerDecider
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameDialogResult
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameError
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository
import com.meltarix.portal.android.onlinestorage.search.ContainerEvents
import com.meltarix.portal.android.onlinestorage.search.LoadingState
import com.meltarix.portal.android.onlinestorage.search.SearchRepository
import com.meltarix.portal.android.onlinestorage.search.SearchState
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper
import com.meltarix.portal.android.onlinestorage.utils.Unique
import com.meltarix.portal.android.onlinestorage.utils.viewmodel.Event
import com.meltarix.portal.android.remoteconfig.models.ShareV2Config
import com.meltarix.portal.android.remoteconfig.models.SharingExperienceConfig
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.seconds

/**
 * throttleScheduler is the scheduler whose clock drives the throttleLast window in
 * subscribeToSearch.
 */
class SearchViewModel(
    private val searchRepository: SearchRepository,
    private val resourceRepository: ResourceRepository,
    private val containerEvents: ContainerEvents,
    private val transferHelper: TransferHelper,
    private val resourceOpenerDecider: ResourceOpenerDecider,
    onlineStorageAccountManager: OnlineStorageAccountManager,
    developerPreferences: DeveloperPreferences,
    hostApi: HostApi,
    private val throttleScheduler: Scheduler = Schedulers.computation()
) : ViewModel() {

    /**
     * Set only from publishState on the main thread, and only when the result list differs from
     * the previous state's list.
     */
    val resources = MutableLiveData<List<Resource?>?>()
    val loadingState = MutableLiveData<LoadingState>()
    /**
     * The SingleLiveData fields below carry one-off UI commands, such as opening dialogs or
     * activities, rather than persistent screen state.
     */
    val error = SingleLiveData<Throwable?>()
    val queryHint = SingleLiveData<String?>()
    val renameError = SingleLiveData<ResourceNameError?>()
    val renameDialog = SingleLiveData<Resource>()
    val startShareDialog = SingleLiveData<Resource?>()
    val moveActivity = SingleLiveData<Collection<Resource?>?>()
    val copyActivity = SingleLiveData<Collection<Resource?>?>()
    val resourceBrowserWithScrollingActivity = SingleLiveData<Resource>()
    val resourceBrowserActivity = SingleLiveData<Resource>()
    /**
     * Opening a non-container resource reports its outcome through this decider-owned stream, not
     * through a field set here.
     */
    val viewFile: LiveData<Event<OpenResourceState>> = resourceOpenerDecider.getOpenState()

    val startShareDetailsActivity = SingleLiveData<Resource>()

    // search query properties
    private val searchPublishProcessor: PublishProcessor<SearchQuery?> = PublishProcessor.create<SearchQuery?>()
    /**
     * Holds every Rx subscription of this model; subscribeToSearch also uses its size as an
     * "already subscribed" flag.
     */
    private val disposables = CompositeDisposable()
    /**
     * Last state handed to publishState, and the base that each new state is copied from in
     * searchForPhraseInFolder.
     */
    private var searchState = SearchState()

    /**
     * Starts as an empty phrase at root, so redoing before any search yields an EMPTY result,
     * since a zero-length phrase never reaches the network.
     */
    @Volatile
    private var lastSearchQuery: SearchQuery? = SearchQuery("", SmartDriveCommunicator.aliases.root)

    /**
     * The query is stored before it is offered, so a later redoLastSearch repeats exactly this
     * phrase and folder.
     */
    fun search(searchPhrase: String, folderResourceId: String) {
        lastSearchQuery = SearchQuery(searchPhrase, folderResourceId)
        searchPublishProcessor.offer(lastSearchQuery)
    }

    /**
     * Re-offers the stored query, so the list refreshes after a rename or a move to trash.
     */
    fun redoLastSearch() {
        searchPublishProcessor.offer(lastSearchQuery)
    }

    fun setQueryHint(resourceId: String) {
        disposables.add(
            Single.fromCallable<String?> { resourceRepository.getResourceName(resourceId) as String? }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer { name: String? -> queryHint.setValue(name) },
                    Consumer { throwable: Throwable? ->
                        Timber.e(throwable, "Error executing setQueryHint()")
                        // On failure the hint falls back to an empty string, so observers still
                        // receive a value instead of a stale hint.
                        queryHint.setValue("")
                        Timber.d(throwable)
                    })

        )
    }

    fun subscribeToSearch() {
        // Returns early whenever disposables holds anything, including subscriptions added by
        // setQueryHint, rename or moveToTrash, so this must be the first call that subscribes.
        if (disposables.size() != 0) {
            return
        }

        // throttleLast forwards only the newest query in each window; typing "c", "ca" and "cat"
        // within 300 ms searches only "cat". switchMap then drops any search still running when a
        // newer query arrives.
        val searchFlowable: Flowable<SearchState?> = searchPublishProcessor
            .throttleLast(BETWEEN_SEARCHES_INTERVAL, TimeUnit.MILLISECONDS, throttleScheduler)
            .observeOn(Schedulers.io())
            .switchMap(this::searchForPhraseInFolder)
            .onBackpressureLatest()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Search failures are already turned into states by onErrorReturn, so this error callback
        // only fires if the chain itself breaks, and that ends searching for this model.
        disposables.add(
            searchFlowable.subscribe(
                Consumer { stateUpdateRecord: SearchState? -> publishState(stateUpdateRecord) },
                Consumer { throwable: Throwable? ->
                    Timber.e(throwable, "Error while search")
                    CrashInfo.submitHandledCrash(throwable, "SearchViewModel.search() broken")
                })
        )

        // Rename dialogs post their results on an event bus under the "search" tag; successful
        // renames run through rename, and validation errors go to renameError.
        disposables.add(
            containerEvents.resourceRenameObservable(RENAME_DIALOG_EVENT_BUS_TAG)
                .subscribe(
                    Consumer { resourceNameDialogResult: ResourceNameDialogResult ->
                        when (resourceNameDialogResult) {
                            is ResourceNameDialogResult.SuccessRenaming -> rename(
                                resourceNameDialogResult.resourceToRename,
                                resourceNameDialogResult.newName
                            )
                            is ResourceNameDialogResult.Error -> renameError.setValue(resourceNameDialogResult.error)
                            // creating resources is not handled from search
                            is ResourceNameDialogResult.SuccessCreating -> Unit
                        }
                    },
                    Consumer { throwable: Throwable? ->
                        Timber.e(
                            throwable
                        )
                    })
        )
    }

    /**
     * Builds the per-query stream that switchMap subscribes to: a LOADING state first, then one
     * result or error state.
     */
    private fun searchForPhraseInFolder(query: SearchQuery?): Flowable<SearchState?> {
        val listRequest: Flowable<List<Resource?>?> =
            Flowable.fromCallable<List<Resource?>?>(Callable {
                // A phrase must have at least two characters and not be all whitespace: "a" or "
                // " returns an empty list without a network call, while "ab" queries the network.
                if (query!!.searchPhrase.length > 1 && !query.searchPhrase.isBlank()) {
                    return@Callable searchRepository.searchInNetwork(
                        query.searchPhrase, query.folderResourceId
                    )
                } else {
                    // An empty list maps to LoadingState.EMPTY below, so short phrases show the
                    // empty state rather than the old results.
                    return@Callable Collections.emptyList<Resource>()
                }
            }).subscribeOn(Schedulers.io())
        // Every state is copied from the current searchState, so fields not set here carry over;
        // during LOADING, for example, the previous resource list remains visible.
        return listRequest
            .map<SearchState?>(Function { resources: List<Resource?>? ->
                SearchState.Builder(searchState)
                    .setResources(resources)
                    .setState(if (resources!!.isEmpty()) LoadingState.EMPTY else LoadingState.DONE())
                    .build()
            })
            .startWith(
                SearchState.Builder(searchState)
                    .setState(LoadingState.LOADING())
                    .build()
            )
            .onErrorReturn(Function { e: Throwable ->
                Timber.w(e, "Error in search request")
                // The error becomes a state instead of an error signal, so the outer search stream
                // stays subscribed and later queries still run.
                SearchState.Builder(searchState)
                    .setState(LoadingState.Error(e))
                    .setException(Unique(e))
                    .build()
            })
    }

    fun openCopyActivity(resources: Collection<Resource>) {
        copyActivity.setValue(resources)
    }

    fun openMoveActivity(resources: Collection<Resource>) {
        moveActivity.setValue(resources)
    }

    fun openShareDialog(resource: Resource) {
        startShareDialog.setValue(resource)
    }

    fun openShareDetails(resource: Resource) {
        startShareDetailsActivity.setValue(resource)
    }

    /**
     * The blocking repository call runs on the io scheduler, and the result is handled on the main
     * thread, where LiveData.setValue is allowed.
     */
    fun moveToTrash(resources: Collection<Resource>) {
        val moveToTrashSingle = Completable.fromCallable(Callable {
            resourceRepository.moveToTrash(resources)
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        disposables.add(
            moveToTrashSingle.subscribe(Action {
                Timber.d("Resource successfully moved to the trash")
                // A successful trash refreshes results by repeating the stored query, which still
                // passes through the throttle window.
                redoLastSearch()
            }, Consumer { e: Throwable ->
                Timber.w(e, "Error in moving resource to the trash")
                error.setValue(e)
            })
        )
    }

    fun openRenameDialog(resource: Resource) {
        renameDialog.setValue(resource)
    }

    fun openResourceBrowserActivity(resource: Resource) {
        resourceBrowserWithScrollingActivity.setValue(resource)
    }

    /**
     * Containers open in a resource browser; files go to the opener decider along with the current
     * result list and their parent id, tagged as opened from search.
     */
    fun open(resource: Resource, bypassMalwareDialog: Boolean = true) {
        if (resource.isContainer()) {
            resourceBrowserActivity.setValue(resource)
        } else {
            // Uses the last published list, which can lag behind a search still in flight.
            val resources = searchState.resources
            resourceOpenerDecider.handleResource(
                resource,
                resources,
                parentResourceId = resource.parentResourceId,
                bypassMalwareDialog = bypassMalwareDialog,
                fileOpenScreen = FileOpenScreen.SEARCH
            )
        }
    }

    /**
     * Called from the rename event subscription; after success, the search reruns so the list
     * shows the new name.
     */
    fun rename(resource: Resource, newName: String) {
        val renameSingle = Completable.fromCallable(Callable {
            resourceRepository.rename(resource, newName)
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        disposables.add(
            renameSingle.subscribe(Action {
                Timber.d("Rename finished successfully")
                redoLastSearch()
            }, Consumer { e: Throwable ->
                Timber.w(e, "Error while renaming")
                error.setValue(e)
            })
        )
    }

    /**
     * Compares each field against the previous state, so observers are notified only of changes;
     * the new state then replaces the old one as the base for later copies.
     */
    private fun publishState(newSearchState: SearchState?) {
        Timber.d("publishState(): %s", newSearchState)

        val oldState = searchState

        // Emits the wrapped Throwable when a new exception appears, and null when an exception
        // clears.
        if (oldState.exception != newSearchState!!.exception) {
            error.setValue(if (newSearchState.exception != null) newSearchState.exception!!.get() else null)
        }
        if (oldState.state != newSearchState.state) {
            loadingState.setValue(newSearchState.state)
        }
        if (oldState.resources != newSearchState.resources) {
            resources.setValue(newSearchState.resources)
        }

        // Assigned last, because the comparisons above need the old state.
        searchState = newSearchState
    }

    fun downloadFilesToDownloadFolder(selectedItems: Set<Resource>) {
        transferHelper.startDownload(selectedItems)
    }

    /**
     * Disposes the search, event bus and pending repository subscriptions so no callback touches
     * LiveData after the model is gone.
     */
    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Data class equality lets identical phrase-and-folder pairs compare equal.
     */
    data class SearchQuery(val searchPhrase: String, val folderResourceId: String)

    companion object {
        const val RENAME_DIALOG_EVENT_BUS_TAG: String = "search"

        /**
         * Milliseconds per throttleLast window in subscribeToSearch.
         */
        private const val BETWEEN_SEARCHES_INTERVAL = 300L
    }

    /**
     * The account id is read once, at construction. WhileSubscribed keeps the config collection
     * alive for 5 seconds after the last collector leaves, and the value stays false until the
     * first config arrives.
     */
    val sharingExperience2026EnabledState: StateFlow<Boolean> =
        hostApi.remoteConfigsRepository.getUserConfigFlow(
            onlineStorageAccountManager.selectedAccount?.accountId?.value.orEmpty(),
            SharingExperienceConfig::class
        ).map { config ->
            // Enabled by remote config, or locally when both developer switches are on.
            config.is2026SharingEnabled ||
                (developerPreferences.getMomentsEnabled() && developerPreferences.newShareSettingsEnabled)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5.seconds.inWholeMilliseconds),
            initialValue = false
        )

    /**
     * Same sharing pattern as above, but only the remote flag decides the value, with no developer
     * override.
     */
    val shareV2EnabledState: StateFlow<Boolean> =
        hostApi.remoteConfigsRepository
            .getUserConfigFlow(
                onlineStorageAccountManager.selectedAccount?.accountId?.value.orEmpty(),
                ShareV2Config::class
            )
            .map { it.isShareV2Enabled }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5.seconds.inWholeMilliseconds),
                initialValue = false
            )
}
