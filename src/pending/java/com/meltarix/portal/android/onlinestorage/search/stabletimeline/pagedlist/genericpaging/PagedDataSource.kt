/*
 * Drives page-wise loading from an abstract source and publishes list snapshots to LiveData.
 * initialize first loads page 0 on an IO thread, replacing sourcePagedList with one sized to the
 * reported total, and then subscribes to scroll events. Each debounced scroll position is mapped
 * to a page id. Missing pages in a window of concurrentPageLoadThreshold pages from there are
 * fetched with loadRange, and requests outside that window are disposed. Every finished load
 * copies sourcePagedList onto pagedList on the main thread, while runningRequests tracks in-flight
 * pages and lastFailedPages keeps ids for retry.
 */
package com.meltarix.portal.android.onlinestorage.search.stabletimeline.pagedlist.genericpaging

import androidx.lifecycle.MutableLiveData

import com.google.common.collect.EvictingQueue
import com.google.common.collect.Queues
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.search.LoadingState
import com.meltarix.portal.android.onlinestorage.utils.Predicate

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
 * A class to handle paging from a source of entities using a Data Source.
 * Any datasource that needs to support paging can extend this base class.
 * Subclasses need to implement methods to fetch an initial result list with pagination metadata
 * and to provide additional pages for the list.
 */
abstract class PagedDataSource<T : Any>(
    private val pageSize: Int,
    private val concurrentPageLoadThreshold: Int,
    private val scrollbarReactionIntervalMillis: Int,
    private val isPlaceholderPredicate: Predicate<T>
) {

    /**
     * Receives a new copy of the whole list after each load, so observers get a copy rather than
     * the list that background loads write into.
     */
    val pagedList: MutableLiveData<List<T>> = MutableLiveData()

    @Suppress("MemberVisibilityCanBePrivate")
    val initialPageLoadingState: MutableLiveData<LoadingState> = MutableLiveData()

    /**
     * Has no pages until loadInitialPage replaces it, so scroll events arriving before then fail
     * the size filter and load nothing.
     */
    private var sourcePagedList: PagedList<T> = PagedList(0, pageSize, isPlaceholderPredicate)

    private val runningRequests: MutableMap<Int, Disposable> = ConcurrentHashMap()

    private val scrollEventsEmitter = PublishProcessor.create<Scroll>()

    /**
     * Keeps at most the two most recently failed page ids, evicting older ones; it is written from
     * IO threads.
     */
    private var lastFailedPages: Queue<Int> = Queues.synchronizedQueue(EvictingQueue.create<Int>(2))
    private val disposables = CompositeDisposable()

    fun initialize() {
        loadInitialPage()
        loadPagesBasedOnScrollEvents()
    }

    private fun loadPagesBasedOnScrollEvents() {
        // Debounce passes only the last event of a burst after scrollbarReactionIntervalMillis of
        // quiet; positions must lie strictly between 0 and the current size, so position 0
        // triggers nothing.
        disposables.add(scrollEventsEmitter
            .subscribeOn(Schedulers.computation())
            .debounce(scrollbarReactionIntervalMillis.toLong(), TimeUnit.MILLISECONDS)
            .filter { it.toPosition < sourcePagedList.size && it.toPosition > 0 }
            .doOnNext {
                val pageId: Int = sourcePagedList.getPageId(it.toPosition)

                // With page id 4 and a threshold of 3, pages 4 to 6 are loaded where needed and
                // requests for any other page id are disposed.
                loadPagesIfNeeded(pageId)
                cancelOtherPageRequests(pageId)
            }
            .subscribe({ Timber.d("Received a scroll event at position: ${it.toPosition}") }) { error ->
                Timber.e(error, "Error while observing scroll Events")
                CrashInfo.submitHandledCrash(error, "Error while observing scroll Events")
            })
    }

    private fun loadPagesIfNeeded(pageId: Int) {
        (pageId until pageId + concurrentPageLoadThreshold).forEach {
            if (shouldLoadPage(it)) {
                loadPage(it)
            }
        }
    }

    /**
     * A page is skipped when it lies past the last page, already has a request in flight, or
     * already holds non-placeholder data.
     */
    private fun shouldLoadPage(pageId: Int): Boolean {
        return pageId < sourcePagedList.numberOfPages && !runningRequests.containsKey(pageId) && !sourcePagedList.isPageSet(
            pageId
        )
    }

    private fun cancelRequests() {
        // -1 satisfies the first clause of the cancel condition, so every running request, page 0
        // included, is disposed.
        cancelOtherPageRequests(-1)
    }

    private fun cancelOtherPageRequests(pageId: Int) {
        val iterator = runningRequests.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val id = entry.key
            val call = entry.value
            // Keeps ids in [pageId, pageId + threshold); ConcurrentHashMap lets the iterator
            // remove entries while iterating.
            if (pageId == -1 || pageId > id || id >= concurrentPageLoadThreshold + pageId) {
                if (!call.isDisposed) {
                    call.dispose()
                }
                iterator.remove()
            }
        }
    }

    private fun loadInitialPage() {
        val disposable = Single.fromCallable<Any> {
            try {
                initialPageLoadingState.postValue(LoadingState.LOADING())

                val initialLoad = loadInitial(0, pageSize)

                sourcePagedList = createPagedListWithFirstPageLoaded(initialLoad)

                if (sourcePagedList.isEmpty()) {
                    initialPageLoadingState.postValue(LoadingState.EMPTY)
                } else {
                    initialPageLoadingState.postValue(LoadingState.DONE())
                }
            } catch (e: SmartDriveException) {
                // Id 0 marks the initial load for retryLastFailedPages. The error is posted as
                // state rather than thrown, so the map step still publishes whatever
                // sourcePagedList holds.
                lastFailedPages.add(0)
                initialPageLoadingState.postValue(LoadingState.Error(e))
            } catch (e: ParseException) {
                lastFailedPages.add(0)
                initialPageLoadingState.postValue(LoadingState.Error(e))
            } catch (e: InterruptedIOException) {
                Timber.d(e, "Initial page loading interrupted")
            }
        }
            .map {
                sourcePagedList.clone()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("Publishing new list for page 0")
                pagedList.value = it
                runningRequests.remove(0)
            }, {
                Timber.e(it, "Error while loading initial page")
                CrashInfo.submitHandledCrash(it, "Error while loading initial page")
            })

        runningRequests[0] = disposable
    }

    /**
     * A total count of 0 yields a list with no pages. placeholderPages is indexed by page id, so
     * entry 0 is not read and the list needs at least numberOfPages entries.
     */
    private fun createPagedListWithFirstPageLoaded(initialLoad: InitialLoadResult<T>): PagedList<T> {
        val pagedList = PagedList(initialLoad.totalCount, pageSize, isPlaceholderPredicate)

        if (initialLoad.totalCount > 0) {
            pagedList.setPage(0, initialLoad.list)
            if (initialLoad.placeholderPages.isNotEmpty()) {
                for (i in 1 until pagedList.numberOfPages) {
                    pagedList.setPage(i, initialLoad.placeholderPages[i])
                }
            }
        }

        return pagedList
    }

    private fun loadPage(pageId: Int) {
        Timber.d("Loading page with Id: $pageId")
        val offset = pageId * pageSize
        val disposable = Single.fromCallable<Any> {
            try {
                sourcePagedList.setPage(pageId, loadRange(offset, pageSize))
                lastFailedPages.clear()
            } catch (e: Exception) {
                // A SmartDriveException queues the page for retry and an interrupted read is only
                // logged; both still publish a snapshot. Any other exception reaches the error
                // callback and is reported as a handled crash.
                when (e) {
                    is SmartDriveException -> lastFailedPages.add(pageId)
                    is InterruptedIOException -> Timber.i("Interrupted page {$pageId} loading")
                    else -> throw e
                }
            }
        }
            .map { sourcePagedList.clone() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("Publishing new list for page $pageId")
                pagedList.value = it
                runningRequests.remove(pageId)
            }, {
                Timber.e(it, "Error while loading page: $pageId")
                CrashInfo.submitHandledCrash(it, "Error while loading page: $pageId")
            })

        runningRequests[pageId] = disposable
        // If the Single has already terminated by the time subscribe returns, the entry is dropped
        // again so the page does not count as in flight.
        if (disposable.isDisposed) {
            runningRequests.remove(pageId)
        }
    }

    /**
     * This is supposed to be called by the UI every time a scroll event is observed.
     */
    fun onListScrolled(toPosition: Int, scrollSpeed: Int) {
        scrollEventsEmitter.offer(Scroll(toPosition, scrollSpeed))
    }

    fun retryLastFailedPages() {
        // The ids are copied before clearing because the loads started below can add new failures
        // to the same queue; id 0 reruns the initial load, and any other id reloads that single
        // page.
        val failedPageIds = lastFailedPages.toMutableList()
        lastFailedPages.clear()
        failedPageIds.forEach {
            if (it != 0) {
                loadPage(it)
            } else {
                loadInitialPage()
            }
        }
    }

    @Throws(SmartDriveException::class, InterruptedIOException::class, ParseException::class)
    abstract fun loadInitial(requestedStartPosition: Int, pageSize: Int): InitialLoadResult<T>

    @Throws(SmartDriveException::class, InterruptedIOException::class)
    abstract fun loadRange(startPosition: Int, loadSize: Int): List<T>

    fun invalidate() {
        onCleared()
        initialize()
    }

    fun onCleared() {
        // clear, unlike dispose, leaves the container usable, so a following initialize can add a
        // new scroll subscription to it.
        disposables.clear()
        cancelRequests()
        sourcePagedList.clear()
        lastFailedPages.clear()
    }
}
