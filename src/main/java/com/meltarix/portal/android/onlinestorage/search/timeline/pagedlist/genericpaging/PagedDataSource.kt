/*
 * Loads a list in fixed-size pages on background io threads and publishes cloned snapshots to
 * LiveData on the main thread. initialize either shows a short preview and then chains the initial
 * load, or starts the initial load directly. Only after a successful initial load is the debounced
 * scroll stream subscribed; each scroll position then maps to a page id that loads a window of
 * pages and cancels requests outside it. Every in-flight request is tracked in runningRequests
 * under its page id (INITIAL_LOAD for the first load) until a terminal callback or cancellation
 * removes it. Failed ids go to lastFailedPages for retryLastFailedPages, and the invalidate
 * variants reset state through onCleared before calling initialize again.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.genericpaging

import androidx.lifecycle.MutableLiveData

import com.google.common.collect.EvictingQueue
import com.google.common.collect.Queues
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline.TimelineSearchParams
import com.meltarix.portal.android.onlinestorage.search.LoadingState
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineHasChangedException
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.scrollbar.LegendState
import com.meltarix.portal.android.onlinestorage.utils.Predicate

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers

import java.io.InterruptedIOException
import java.text.ParseException
import java.util.Queue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * Asynchronous pages loading.
 */
abstract class PagedDataSource<T>(
    private val pageSize: Int,
    private val concurrentPageLoadThreshold: Int,
    private val scrollbarReactionIntervalMillis: Int,
    private val networkResponseInconsistencyDetector: NetworkResponseInconsistencyDetector,
    private val isPlaceholderPredicate: Predicate<T>
) {

    /**
     * Page id of the last handled scroll position; after a load from local data it chooses which
     * page is fetched from the network, and onCleared resets it to 0 unless told to keep it.
     */
    private var lastSeenPageId: Int = 0
    /**
     * Set on the main thread from the initial load's totalCount; the offline-only shortcut in
     * loadInitialPage reads it back, falling back to 0 when unset.
     */
    var mediaItemsCount: MutableLiveData<Int?> = MutableLiveData()
    val pagedList = MutableLiveData<List<T>>()
    val initialPageLoadingState = MutableLiveData<LoadingState>(LoadingState.LOADING())
    /**
     * Presence of a key blocks a duplicate load in shouldLoadPage, so every terminal callback and
     * every cancellation must remove its entry or that page can never be requested again.
     */
    private val runningRequests: ConcurrentHashMap<Int, Disposable> = ConcurrentHashMap()
    /**
     * Holds the scroll subscription and the preview load; onCleared clears it, which also ends
     * scroll handling until the next successful initial load.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * A PublishProcessor does not replay, so scroll events offered before
     * loadPagesBasedOnScrollEvents subscribes are lost.
     */
    private val scrollEventsEmitter = PublishProcessor.create<Scroll>()
    /**
     * Debounce keeps only the last position once scrolling pauses for the interval, and the filter
     * drops positions that no longer fit the current list, for example after it shrank. Each call
     * adds a new subscription to disposables.
     */
    private fun loadPagesBasedOnScrollEvents() {
        disposables.add(
            scrollEventsEmitter.subscribeOn(Schedulers.computation())
                .debounce(scrollbarReactionIntervalMillis.toLong(), TimeUnit.MILLISECONDS)
                .filter { it.toPosition < sourcePagedList.size && it.toPosition >= 0 }
                .doOnNext {
                    // Loading runs before cancellation, so the new window is registered first;
                    // cancellation then disposes only requests outside [pageId, pageId +
                    // concurrentPageLoadThreshold).
                    val pageId = sourcePagedList.getPageId(it.toPosition)
                    lastSeenPageId = pageId
                    loadPagesIfNeeded(pageId)
                    cancelOtherPageRequests(pageId)
                }.subscribe(
                    {
                        Timber.d("Received a scroll event at position: ${it.toPosition}")
                    }, {
                        CrashInfo.submitHandledCrash(it, "Error while observing scroll Events")
                    }
                )
        )
    }

    /**
     * With pageId 4 and threshold 3 this tries pages 4, 5 and 6, each skipped by shouldLoadPage
     * when it is past the last page, already running or already synced.
     */
    private fun loadPagesIfNeeded(pageId: Int) {
        for (i in pageId until pageId + concurrentPageLoadThreshold) {
            if (shouldLoadPage(i)) {
                loadPage(i)
            }
        }
    }

    private fun shouldLoadPage(pageId: Int): Boolean {
        return pageId < sourcePagedList.numberOfPages
            && !runningRequests.containsKey(pageId)
            && !sourcePagedList.isPageSynced(pageId)
    }

    /**
     * Passing ALL_PAGES_AND_LOADS matches every key, including INITIAL_LOAD.
     */
    private fun cancelRequests() {
        cancelOtherPageRequests(ALL_PAGES_AND_LOADS)
    }

    /**
     * Keeps only keys in [pageId, pageId + concurrentPageLoadThreshold). With pageId 4 and
     * threshold 3, keys 4, 5 and 6 stay while 3 and 7 are disposed; INITIAL_LOAD (-1) lies below
     * any non-negative pageId, so a scroll also cancels a running initial load.
     */
    private fun cancelOtherPageRequests(pageId: Int) {
        val iterator = runningRequests.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val key = entry.key
            val value = entry.value
            if (pageId == ALL_PAGES_AND_LOADS || (pageId > key || key >= pageId + concurrentPageLoadThreshold)) {
                if (!value.isDisposed) {
                    Timber.d("Disposing page: $pageId")
                    value.dispose()
                }
                // The entry is dropped even when already disposed, so the page counts as not
                // running again.
                iterator.remove()
            }
        }
    }

    /**
     * Fetches three pages' worth of items on io (pageSize 50 asks for 150) and publishes them. An
     * empty preview keeps plain LOADING, a non-empty one LOADING(true).
     */
    private fun loadPreview() {
        disposables.add(
            Single.fromCallable {
                Timber.d("Starting loadPreInitial")
                loadPreview(pageSize * 3)
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        Timber.d("Publishing preInitial list for. New list size: ${it.size}")
                        initialPageLoadingState.value =
                            if (it.isEmpty()) LoadingState.LOADING() else LoadingState.LOADING(true)
                        pagedList.value = it
                        // The initial load starts only after the preview is on screen, so its
                        // publish always comes later and replaces the preview.
                        loadInitialPage(afterLoadingPreview = true)
                    }, {
                        CrashInfo.submitHandledCrash(it, "Error while loading preInitial page")
                    }
                )
        )
    }

    /**
     * Working copy mutated from io threads by page loads; the UI only ever receives clones, and
     * the initial load replaces it wholesale.
     */
    private var sourcePagedList: PagedList<T>
    /**
     * Holds page ids of failed loads, INITIAL_LOAD included. EvictingQueue of capacity 2 keeps
     * only the two most recent failures, and the synchronized wrapper is needed because io threads
     * add while callers drain.
     */
    private var lastFailedPages: Queue<Int>

    init {
        // Starts as an empty list of zero items until the initial load replaces it.
        sourcePagedList = PagedList(0, pageSize)
        // We add -1 for initial Page
        lastFailedPages = Queues.synchronizedQueue(EvictingQueue.create(2))
    }

    /**
     * The preview path returns early because loadPreview chains loadInitialPage itself; the two
     * network flags are not passed on that path, so the chained load uses the defaults.
     */
    fun initialize(showPreview: Boolean = false, publishNetworkOnly: Boolean = false, loadNetworkOnly: Boolean = false) {
        if (showPreview) {
            loadPreview()
            return
        }

        loadInitialPage(publishNetworkOnly, loadNetworkOnly)
    }

    /**
     * A TimelineHasChangedException here makes loadPage call invalidateToRetry; the third argument
     * is ignoreTimelineInconsistency.
     */
    @Throws(SmartDriveException::class, InterruptedIOException::class, TimelineHasChangedException::class, ParseException::class)
    abstract fun loadRange(startPosition: Int, loadSize: Int, ignoreListsSizeInconsistency: Boolean): PageLoad

    @Throws(SmartDriveException::class, InterruptedIOException::class, ParseException::class)
    abstract fun loadInitial(requestedStartPosition: Int, pageSize: Int): InitialLoad<T>

    abstract fun loadPreview(loadSize: Int): List<T>

    abstract val ignoreNetworkConnectionErrors: Boolean

    abstract val legendState: MutableLiveData<LegendState>

    abstract val isInitialLoadDone: Boolean
    abstract val isInitialLoadOfflineOnly: Boolean

    // Timeline Has changed in the process of loading
    private var timelineHasChangedExceptionCounter: Int = 0
    /**
     * Becomes true once the detector reports many inconsistent responses and is then passed to
     * every loadRange call; only invalidate with resetIgnoreTimelineInconsistency clears it.
     */
    private var ignoreTimelineInconsistency = false

    /**
     * Runs on io, publishes on main, and is stored under INITIAL_LOAD so that cancelRequests and
     * scroll cancellation can dispose it.
     */
    private fun loadInitialPage(
        publishNetworkOnly: Boolean = false,
        loadNetworkOnly: Boolean = false,
        afterLoadingPreview: Boolean = false
    ) {
        runningRequests.put(
            INITIAL_LOAD,
            Maybe.create<LoadInitialPageResult<T>> { emitter ->
                try {
                    // When a local-only initial load is already done, the list is non-empty and a
                    // network-only load is asked for, the current list is emitted unpublished and
                    // only the page near lastSeenPageId is refreshed from the network.
                    if (isInitialLoadOfflineOnly && isInitialLoadDone && !sourcePagedList.isEmpty() && loadNetworkOnly) {
                        emitter.onSuccess(
                            LoadInitialPageResult(
                                list = sourcePagedList,
                                publishInitialPageToUi = false,
                                isStillLoading = false,
                                mediaItemsCount = mediaItemsCount.value ?: 0
                            )
                        )
                        // With lastSeenPageId 9 and 5 pages this picks page 4; with 0 pages the -1
                        // is raised to 0.
                        val pageNumberToLoadNtwk =
                            lastSeenPageId.coerceAtMost(sourcePagedList.numberOfPages - 1).coerceAtLeast(0)
                        loadPage(pageNumberToLoadNtwk)
                        return@create
                    }
                    val load = loadInitial(0, pageSize)
                    sourcePagedList = createPagedListWithFirstPageLoaded(load)

                    // publishInitialPageToUi is false when only network data may be published and
                    // the result is local; LocalResultUnavailable keeps the UI in LOADING.
                    emitter.onSuccess(
                        LoadInitialPageResult(
                            sourcePagedList.clone(),
                            publishInitialPageToUi = canPublish(publishNetworkOnly, load is InitialLoad.NetworkResult),
                            isStillLoading = load is InitialLoad.LocalResultUnavailable,
                            mediaItemsCount = load.totalCount
                        )
                    )
                    // After a local result, the network copy of the page nearest lastSeenPageId is
                    // fetched: with lastSeenPageId 7 and three loaded pages, page 2.
                    if (load is InitialLoad.LocalResult || load is InitialLoad.LocalResultUnavailable) {
                        loadPage(lastSeenPageId.coerceAtMost(load.pages.size - 1).coerceAtLeast(0))
                    }
                } catch (e: Exception) {
                    // Network or parse failures queue INITIAL_LOAD for retry and post an error
                    // state; interruptions, such as from disposal, just complete; anything else is
                    // rethrown unless disposed and ends in the crash-reporting onError.
                    when (e) {
                        is SmartDriveException, is ParseException -> {
                            lastFailedPages.add(INITIAL_LOAD)
                            initialPageLoadingState.postValue(LoadingState.Error(e))
                            Timber.d(e, "Initial page loading, probably network error")
                            emitter.onComplete()
                        }
                        is InterruptedIOException, is InterruptedException -> {
                            Timber.d(e, "Initial page loading interrupted")
                            emitter.onComplete()
                        }
                        else -> if (!emitter.isDisposed) {
                            throw e
                        }
                    }
                }
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The count is updated even when the list itself is not published.
                        mediaItemsCount.value = it.mediaItemsCount
                        if (it.publishInitialPageToUi) {
                            Timber.d("Publishing new list for page 0. New list size: ${it.list.size}")
                            // isStillLoading wins over emptiness, so an unavailable local result
                            // shows LOADING even with an empty list.
                            initialPageLoadingState.value =
                                if (it.isStillLoading) LoadingState.LOADING() else if (it.list.isEmpty()) LoadingState.EMPTY else
                                    LoadingState.DONE(afterLoadingPreview)
                            pagedList.value = it.list
                        }
                        runningRequests.remove(INITIAL_LOAD)
                        // Scroll handling starts only on this success path, never from the
                        // complete path that errors and interruptions take.
                        this.loadPagesBasedOnScrollEvents()
                    },
                    {
                        CrashInfo.submitHandledCrash(it, "Error while loading initial page")
                    },
                    {
                        Timber.d("Load initial page completed without publishing new page")
                        runningRequests.remove(INITIAL_LOAD)
                    }
                )
        )
    }

    /**
     * Builds a list sized to totalCount and stores each loaded page with the network flag matching
     * the result type. A network result with placeholders then overwrites pages 1 onward by index,
     * so placeholderPages must hold at least numberOfPages entries. A totalCount of 0 gives an
     * empty list with no pages set.
     */
    private fun createPagedListWithFirstPageLoaded(initialLoad: InitialLoad<T>): PagedList<T> {
        val pagedList = PagedList<T>(initialLoad.totalCount, pageSize)
        if (initialLoad.totalCount > 0) {
            initialLoad.pages.forEachIndexed { index, list ->
                pagedList.setPage(index, list, isLoadedFromNetwork = initialLoad is InitialLoad.NetworkResult)
            }
            if (initialLoad is InitialLoad.NetworkResult && !initialLoad.placeholderPages.isEmpty()) {
                for (i in 1 until pagedList.numberOfPages) {
                    pagedList.setPage(i, initialLoad.placeholderPages[i], isLoadedFromNetwork = false)
                }
            }
        }
        return pagedList
    }

    private fun loadPage(pageId: Int) {
        Timber.d("Loading page with Id: $pageId")
        // Page 3 with pageSize 50 starts at position 150.
        val requestedStartPosition = pageId * pageSize

        runningRequests.put(
            pageId,
            Maybe.create<List<T>> { emitter ->
                try {
                    // NoDataChange marks the page as network-loaded without replacing its content
                    // and completes without publishing, so the complete callback sets the state.
                    when (val load = loadRange(requestedStartPosition, pageSize, ignoreTimelineInconsistency)) {
                        is PageLoad.NoDataChange -> {
                            if (!sourcePagedList.isEmpty()) {
                                sourcePagedList.setPageLoadedFromNetworkWithoutChangingContent(pageId)
                            }
                            emitter.onComplete()
                        }
                        is PageLoad.Result<*> -> {
                            // An empty result for page 0 is not stored, keeping the existing first
                            // page, but a clone is still published.
                            if (!(pageId == 0 && load.list.isEmpty())) {
                                @Suppress("UNCHECKED_CAST")
                                sourcePagedList.setPage(pageId, load.list as List<T>, isLoadedFromNetwork = true)
                            }
                            emitter.onSuccess(sourcePagedList.clone())
                        }
                    }
                    // Any successful load clears the failed queue, so a retry does not re-request
                    // pages that may already have recovered, and resets the change counter, so
                    // only consecutive TimelineHasChangedExceptions count towards the limit.
                    lastFailedPages.clear()
                    timelineHasChangedExceptionCounter = 0
                } catch (e: Exception) {
                    when (e) {
                        is SmartDriveException -> {
                            if (!emitter.isDisposed) {
                                lastFailedPages.add(pageId)
                                // For page 0, connection errors post an error state only when the
                                // subclass does not ignore them, while other error types always
                                // post; for other pages the failure is only queued for retry.
                                if (pageId == 0) {
                                    if ((e.type == ErrorType.GENERAL_NETWORK_CONNECTION_ERROR) &&
                                        ignoreNetworkConnectionErrors.not()
                                    // subclasses may ignore connection errors on first load
                                    ) {
                                        initialPageLoadingState.postValue(LoadingState.Error(e))
                                    } else if (e.type != ErrorType.GENERAL_NETWORK_CONNECTION_ERROR) {
                                        initialPageLoadingState.postValue(LoadingState.Error(e))
                                    }
                                }
                            }
                            emitter.onComplete()
                        }
                        is InterruptedIOException, is InterruptedException -> {
                            Timber.i("Interrupted page {$pageId} loading")
                            emitter.onComplete()
                        }
                        is TimelineHasChangedException -> {
                            Timber.d(e, "list changed while loading page {$pageId}")
                            if (emitter.isDisposed.not()) {
                                // Once the detector reports many inconsistent responses, later
                                // loadRange calls ask to ignore list-size inconsistency.
                                if (networkResponseInconsistencyDetector.incrementCounterAndAreManyResponsesInconsistent()) {
                                    Timber.e(e, "Timeline response inconsistency detected")
                                    ignoreTimelineInconsistency = true
                                }
                                // The check uses the value before incrementing, so error throws on
                                // the 52nd consecutive exception without a successful load; the
                                // IllegalStateException leaves Maybe.create and reaches the
                                // crash-reporting onError.
                                if (timelineHasChangedExceptionCounter++ > TIMELINE_HAS_CHANGED_INFINITE_LOOP_BREAKING_THRESHOLD) {
                                    timelineHasChangedExceptionCounter = 0
                                    error("TimelineHasChangedException was thrown more than the limit. Is it infinite loop?")
                                }
                                // invalidateToRetry cancels all requests, this one included, so
                                // the following onComplete has no effect, and it restarts the
                                // initial load while keeping cached pages.
                                invalidateToRetry()
                            }
                            emitter.onComplete()
                        }
                        else -> if (!emitter.isDisposed) {
                            throw e
                        }
                    }
                }
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // A published page resets the detector's count of inconsistent responses.
                        networkResponseInconsistencyDetector.resetCounter()
                        Timber.d("Publishing new list for page $pageId New list size: ${it.size} sourcePagedList.isEmpty() ${it.isEmpty()}")
                        initialPageLoadingState.value =
                            if (it.isEmpty()) LoadingState.EMPTY else LoadingState.DONE()
                        pagedList.value = it
                        runningRequests.remove(pageId)
                    },
                    {
                        // Unexpected errors are reported and shown as an error state, and the
                        // entry is removed so the page can be retried.
                        CrashInfo.submitHandledCrash(it, "Error while loading page: $pageId")
                        initialPageLoadingState.value = LoadingState.Error(it)
                        runningRequests.remove(pageId)
                    },
                    {
                        Timber.d("Load page $pageId completed without publishing new page")
                        runningRequests.remove(pageId)
                        initialPageLoadingState.value =
                            if (sourcePagedList.isEmpty()) LoadingState.EMPTY else LoadingState.DONE()
                    }
                )
        )
        // A quick load can finish on the main thread before put stores its entry; the finished
        // entry is dropped here so the page can be loaded again.
        runningRequests[pageId]?.takeIf { it.isDisposed }?.let { runningRequests.remove(pageId, it) }
    }

    /**
     * Events are only handled once an initial load has succeeded and subscribed to the stream.
     */
    fun onListScrolled(toPosition: Int, scrollSpeed: Int) {
        scrollEventsEmitter.offer(Scroll(toPosition, scrollSpeed))
    }

    /**
     * The queue is copied and cleared first, so loads that fail again re-add their ids without
     * being drained by this loop.
     */
    fun retryLastFailedPages() {
        val listOfAllFailedPages = lastFailedPages.toMutableList()
        lastFailedPages.clear()
        for (pageId in listOfAllFailedPages) {
            if (pageId != INITIAL_LOAD) {
                loadPage(pageId)
            } else {
                loadInitialPage()
            }
        }
    }

    /**
     * loadNetworkOnly is true only when both resetSyncPoint and initializeFromNetworkOnly are set,
     * which among the presets is invalidateSoft; the cached list is cleared only when a preview
     * will be shown.
     */
    open fun invalidate(
        resetSyncPoint: Boolean,
        initializeFromNetworkOnly: Boolean,
        resetLastSeenPageId: Boolean,
        resetIgnoreTimelineInconsistency: Boolean,
        showPreview: Boolean,
    ) {
        Timber.d(
            "invalidate(resetSyncPoint: $resetSyncPoint, initializeFromNetworkOnly: $initializeFromNetworkOnly, " +
                "resetLastSeenPageId: $resetLastSeenPageId, resetIgnoreTimelineInconsistency: $resetIgnoreTimelineInconsistency, " +
                "showPreview: $showPreview)"
        )
        onCleared(resetLastSeenPageId, clearTheList = showPreview)
        // The flag is reset before initialize, so background loads started there read the new
        // value.
        if (resetIgnoreTimelineInconsistency) {
            ignoreTimelineInconsistency = false
        }
        initialize(
            showPreview = showPreview,
            publishNetworkOnly = initializeFromNetworkOnly,
            loadNetworkOnly = resetSyncPoint && initializeFromNetworkOnly
        )
    }

    /**
     * Last seen page is reset,
     * Page cache is cleared,
     * Timeline network inconsistency flag is reset,
     * A preview is shown before the first page is loaded
     */
    fun invalidateHard() {
        invalidate(
            resetSyncPoint = true,
            initializeFromNetworkOnly = false,
            resetLastSeenPageId = true,
            resetIgnoreTimelineInconsistency = true,
            showPreview = true
        )
    }

    /**
     * Last seen page is preserved,
     * Page cache is preserved,
     * Timeline network inconsistency flag is reset,
     * The first page is published only from network
     */
    fun invalidateSoft() {
        invalidate(
            resetSyncPoint = true,
            initializeFromNetworkOnly = true,
            resetLastSeenPageId = false,
            resetIgnoreTimelineInconsistency = true,
            showPreview = false
        )
    }

    /**
     * Last seen page is preserved,
     * Page cache is preserved,
     * Timeline network inconsistency flag is preserved
     */
    fun invalidateToRetry() {
        invalidate(
            resetSyncPoint = false,
            initializeFromNetworkOnly = true,
            resetLastSeenPageId = false,
            resetIgnoreTimelineInconsistency = false,
            showPreview = false
        )
    }

    /**
     * Disposes the scroll and preview subscriptions and every running request, including the
     * initial load. Without clearTheList the pages stay but lose their network-loaded flag.
     */
    fun onCleared(clearLastSeenPageId: Boolean = true, clearTheList: Boolean = true) {
        disposables.clear()
        cancelRequests()
        lastFailedPages.clear()
        if (clearLastSeenPageId) {
            lastSeenPageId = 0
        }

        if (clearTheList) {
            sourcePagedList.clear()
        } else {
            sourcePagedList.clearLoadedFromNetworkFlag()
        }
    }

    abstract fun updateSearchParams(timelineSearchParams: TimelineSearchParams = TimelineSearchParams())

    /**
     * Local results are published only when network-only publishing was not requested.
     */
    private fun canPublish(publishNetworkOnly: Boolean, isNetworkResult: Boolean) =
        if (publishNetworkOnly) isNetworkResult else true

    /**
     * Carries the initial load's outcome from the io thread to the main-thread subscriber.
     */
    data class LoadInitialPageResult<T>(val list: List<T>, val publishInitialPageToUi: Boolean, val isStillLoading: Boolean, val mediaItemsCount: Int)

    companion object {
        /**
         * Represents the initial page loading
         */
        private const val INITIAL_LOAD = -1

        /**
         * Represents all page and initial loads requests
         */
        private const val ALL_PAGES_AND_LOADS = -2

        /**
         * When TimelineHasChangedException occurs the timeline is invalidated and loaded again.
         * Once the exception has occurred more often than this, loading fails instead of retrying,
         * to break a possible infinite loop.
         */
        private const val TIMELINE_HAS_CHANGED_INFINITE_LOOP_BREAKING_THRESHOLD = 50
    }
}
