/*
 * Serves the photo timeline as paged lists of TimelineItem with day sections, reading preview and
 * initial pages only from the per-account local timeline store. Range loads first run a
 * synchronized check against the newest resource by creation date, which may refetch daily
 * aggregations into the store. They then fetch the requested page, write it through the store
 * updater and read it back for conversion. The daily aggregation computed by loadInitial is kept
 * in a field, used to section every later range page, and marks the initial load as done.
 * invalidate raises a flag so the next range load rechecks the store against the network.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist

import androidx.annotation.WorkerThread
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline.TimelineSearchParams
import com.meltarix.portal.android.onlinestorage.search.SearchRepository
import com.meltarix.portal.android.onlinestorage.search.SearchResponseLatestCreationDate
import com.meltarix.portal.android.onlinestorage.search.timeline.TimeLineLoadingTimeTracker
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineLoadingType
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSyncData
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSyncStore
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.genericpaging.InitialLoad
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.genericpaging.NetworkResponseInconsistencyDetector
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.genericpaging.PageLoad
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.genericpaging.PagedDataSource
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.getDailyAggregation
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.TimelineStoreProvider
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.TimelineStoreUpdater
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.scrollbar.LegendState
import java.util.Date
import java.util.TreeMap
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

/**
 * PagedDataSource using paging with rest search. Main point of conversion from [TimelineStoreItem] into
 * [TimelineItem]
 * Beware: contains threading logic, see [loadInitialDataFromNetworkIfNeededAndGiveSyncPoint] for details.
 */
class TimelinePersistedDataSource(
    private val searchRepository: SearchRepository,
    private val dailyAggregationConverter: DailyAggregationConverter,
    private val storeItemsConverter: TimelineStoreItemToTimelineItemConverter,
    private val timelineStoreProvider: TimelineStoreProvider,
    private val timeLineLoadingTimeTracker: TimeLineLoadingTimeTracker,
    networkResponseInconsistencyDetector: NetworkResponseInconsistencyDetector,
) : PagedDataSource<TimelineItem>(
    pageSize = PAGE_SIZE,
    concurrentPageLoadThreshold = CONCURRENT_PAGE_LOAD_THRESHOLD,
    scrollbarReactionIntervalMillis = SCROLL_REACTION_INTERVAL_MILLIS,
    networkResponseInconsistencyDetector = networkResponseInconsistencyDetector,
    isPlaceholderPredicate = { it is TimelineItem.Placeholder },
) {

    // Paging constants handed to the base class, plus the sentinel aggregation instance that
    // isInitialLoadDone tests by identity.
    companion object {

        /**
         * Page size of the paged list
         */
        const val PAGE_SIZE = 300

        /**
         * Threshold at which repository loads additional pages
         */
        const val CONCURRENT_PAGE_LOAD_THRESHOLD = 3

        /**
         * Milliseconds, passed to the base class as its scrollbar reaction interval.
         */
        private const val SCROLL_REACTION_INTERVAL_MILLIS = 50

        // use reference comparison to check whether aggregations were filled
        private val UNINITIALIZED_DAILY_AGGREGATIONS = TreeMap<Date, Int>()
    }

    // Outcome of the synchronized initialization step; its syncPoint is the timestamp passed to
    // every page request of loadRange. AlreadyInitialized just carries the cached value, while
    // FromNetwork carries what the latest-resource request returned and is persisted as
    // TimelineSyncData after a range load at position 0.
    sealed class SyncPointInitResult {
        abstract val syncPoint: Long

        data class AlreadyInitialized(override val syncPoint: Long) : SyncPointInitResult()

        /**
         * isOrderAndSizeTheSame is true when the stored sync point and hit count both match the
         * server, and for a not-modified response; isContentNotModified is true only for a
         * not-modified response.
         */
        data class FromNetwork(
            override val syncPoint: Long,
            val eTag: String?,
            val hitCount: Int,
            val isOrderAndSizeTheSame: Boolean,
            val isContentNotModified: Boolean,
        ) : SyncPointInitResult()
    }

    // Sync point cached from the last range load. Null forces network initialization on the next
    // range load, and invalidate sets it to null when asked to reset the sync point.
    private var syncPointMillis: Long? = null
    override val legendState = androidx.lifecycle.MutableLiveData<LegendState>()

    override val ignoreNetworkConnectionErrors = true

    override val isInitialLoadOfflineOnly = true

    // Replaced only in loadInitial, so range pages are sectioned with that aggregation. The
    // sentinel is a private instance, so any computed map, even an empty one, makes
    // isInitialLoadDone true.
    private var dailyAggregation: Map<Date, Int> = UNINITIALIZED_DAILY_AGGREGATIONS

    /**
     * When set, the next range load rechecks the local state against the network before loading.
     */
    private var shouldRecheckStateAgainstNetwork = AtomicBoolean(true)

    override fun updateSearchParams(timelineSearchParams: TimelineSearchParams) {
        // TODO: don't ignore the moment
    }

    /**
     * Loads the first [loadSize] persisted items and converts them into timeline items with sections.
     */
    override fun loadPreview(loadSize: Int): List<TimelineItem> {
        // The tracking key started here is stopped before returning, tagged as a preview load.
        timeLineLoadingTimeTracker.startTracking("load-preview")
        val timelineStore = timelineStoreProvider.provideTimelineStoreUpdaterForCurrentAccount().timelineStore
        Timber.d("loadPreview(): loadSize= $loadSize timelineStore: $timelineStore")

        val items = timelineStore.getItemsAtPositionSortedByDate(
            position = 0,
            count = loadSize
        )
        // The aggregation is built from the preview items only and kept in a local, so it leaves
        // the shared dailyAggregation and isInitialLoadDone untouched.
        val previewDailyAggregation = items.getDailyAggregation()
        val itemsWithoutPlaceholders = items.mapTo(mutableListOf<TimelineItem>(), storeItemsConverter::mapToTimelineItem)
        // Start position 0 because the preview always covers the first items of the date-sorted
        // store.
        val convertedPreview = dailyAggregationConverter.addSectionsToCurrentPageWithTimelineItems(
            dailyAggregation = previewDailyAggregation,
            resources = itemsWithoutPlaceholders,
            startPosition = 0
        )

        timeLineLoadingTimeTracker.stopTracking("load-preview", timelineLoadingType = TimelineLoadingType.PREVIEW)
        return convertedPreview
    }

    /**
     * Loads all persisted items split into pages of [pageSize] and starts the tracking of TimeLine
     * time loading. [requestedStartPosition] is ignored.
     */
    @WorkerThread
    override fun loadInitial(requestedStartPosition: Int, pageSize: Int): InitialLoad<TimelineItem> {
        timeLineLoadingTimeTracker.startTracking("load-initial")
        val timelineStore = timelineStoreProvider.provideTimelineStoreUpdaterForCurrentAccount().timelineStore
        Timber.d("loadInitial(): requestedStartPosition= $requestedStartPosition (ignored) timelineStore= $timelineStore")

        // With no position or count given, the whole store is read, matching the doc above.
        val allItems = timelineStore.getItemsAtPositionSortedByDate()

        // Stored for later range loads. This runs even when the store is empty, so the initial
        // load counts as done either way.
        dailyAggregation = allItems.getDailyAggregation()

        val itemsWithoutPlaceholders = allItems.mapTo(mutableListOf(), storeItemsConverter::mapToTimelineItem)

        val convertedPages = mutableListOf<List<TimelineItem>>().apply {
            // Positions are absolute, so sections line up across pages. For example, 650 items
            // with pageSize 300 give pages of 300, 300 and 50 items with start positions 0, 300
            // and 600.
            itemsWithoutPlaceholders.chunked(pageSize).forEachIndexed { index, pageWithoutSectioning ->
                dailyAggregationConverter.addSectionsToCurrentPageWithTimelineItems(
                    dailyAggregation = dailyAggregation,
                    resources = pageWithoutSectioning,
                    startPosition = pageSize * index
                ).also {
                    this.add(it)
                }
            }
        }
        // postValue rather than setValue, because this runs on a worker thread.
        legendState.postValue(dailyAggregationConverter.transformToLegendState(dailyAggregation))

        // A store that is empty but reports persisted content still counts as a local result. Only
        // a never-populated store leaves tracking running, flags the timeline as being populated,
        // and returns LocalResultUnavailable.
        if (allItems.isNotEmpty() || timelineStore.hasPersistedContent()) {
            timeLineLoadingTimeTracker.stopTracking("load-initial", timelineLoadingType = TimelineLoadingType.INITIAL_LOAD)
            // The total list size is the number of stored items, not the count of pages or of
            // sectioned entries.
            return InitialLoad.LocalResult(convertedPages, allItems.size)
        } else {
            timeLineLoadingTimeTracker.setTimelineBeingPopulated(true)
            return InitialLoad.LocalResultUnavailable()
        }
    }

    // Keeps the sync point, eTag and hit count and drops the two comparison flags.
    private fun SyncPointInitResult.FromNetwork.toTimelineSyncData(): TimelineSyncData {
        return TimelineSyncData(
            syncPoint = syncPoint,
            eTag = eTag,
            hitCount = hitCount
        )
    }

    /**
     * Loads data in range `[startPosition, startPosition + loadSize)` from network, stores them via the
     * timeline store updater and returns the converted page read back from the timeline store.
     */
    @WorkerThread
    override fun loadRange(startPosition: Int, loadSize: Int, ignoreListsSizeInconsistency: Boolean): PageLoad {
        timeLineLoadingTimeTracker.startTracking("load-range")
        val timelineStoreUpdater = timelineStoreProvider.provideTimelineStoreUpdaterForCurrentAccount()
        val timelineSyncStore = timelineStoreProvider.provideTimelineSyncStoreForCurrentAccount()
        val timelineStore = timelineStoreUpdater.timelineStore
        Timber.d("loadRange(): startPosition=$startPosition ignore inconsistency:$ignoreListsSizeInconsistency timelineStore= $timelineStore")
        // Passing the cached sync point lets the synchronized step skip the network when it is
        // already set and no recheck is pending.
        val prepareResult = loadInitialDataFromNetworkIfNeededAndGiveSyncPoint(
            ignoreListsSizeInconsistency,
            timelineStoreUpdater,
            timelineSyncStore,
            this.syncPointMillis
        )

        // Cached so later pages query at the same sync point until initialization runs again.
        this.syncPointMillis = prepareResult.syncPoint

        val isResultFromNetwork = prepareResult is SyncPointInitResult.FromNetwork

        // When the server reports unchanged content, only the first page is skipped without a
        // request; pages at other positions are still fetched.
        val pageLoadResult = if (
            prepareResult is SyncPointInitResult.FromNetwork &&
            prepareResult.isContentNotModified &&
            startPosition == 0
        ) {
            PageLoad.NoDataChange
        } else {
            // The page is requested at the sync point, so its content matches the daily
            // aggregation fetched for that point.
            val untouchedTimelinePage =
                searchRepository.getPhotoTimeline(startPosition, loadSize, prepareResult.syncPoint)
            // The store decides whether to take the page, given the server's total count and
            // whether size inconsistency may be ignored; the return value says whether it was
            // accepted.
            val pageWasAccepted = timelineStoreUpdater.updatePage(
                startPosition = startPosition,
                pageSize = PAGE_SIZE,
                newResources = untouchedTimelinePage.resources,
                totalListSize = untouchedTimelinePage.totalItemCount,
                ignoreListsSizeInconsistency = ignoreListsSizeInconsistency
            )

            // Note: after a network check the page is read back from the store, even if it was not changed
            if (!pageWasAccepted && !isResultFromNetwork) {
                // The page was rejected and no network check ran in this call, so the store holds
                // nothing new to read back.
                PageLoad.NoDataChange
            } else {
                // Reading back from the store, not the raw response, means the returned page
                // reflects the merged store state.
                val items = timelineStore.getItemsAtPositionSortedByDate(startPosition, loadSize)
                val itemsWithoutPlaceholders = items.mapTo(mutableListOf(), storeItemsConverter::mapToTimelineItem)
                val convertedSection = dailyAggregationConverter.addSectionsToCurrentPageWithTimelineItems(
                    dailyAggregation = dailyAggregation,
                    resources = itemsWithoutPlaceholders,
                    startPosition = startPosition
                )
                PageLoad.Result(convertedSection)
            }
        }

        // Sync data is saved only after the first page has been written, so the next comparison in
        // searchLatestByCreationDateResource uses the state that page came from.
        if (isResultFromNetwork && startPosition == 0) {
            timelineSyncStore.syncData = (prepareResult as SyncPointInitResult.FromNetwork).toTimelineSyncData()
        }
        // The tracker receives the final PageLoad together with the start position.
        return pageLoadResult.also {
            timeLineLoadingTimeTracker.finishLoadRangeTimelineTracking(startPosition, it)
        }
    }

    /**
     * Initializes data from network, if required.
     * @return timestamp for the relevant newly initialized data or already initialized data
     */
    @Synchronized
    private fun loadInitialDataFromNetworkIfNeededAndGiveSyncPoint(
        timelineIsInconsistent: Boolean,
        timelineStoreUpdater: TimelineStoreUpdater,
        timelineSyncStore: TimelineSyncStore,
        timelineSyncPoint: Long?,
    ): SyncPointInitResult {
        // getAndSet runs first in the or-chain, so the recheck flag is cleared on every call, even
        // when another condition also requires initialization. Because the method is synchronized,
        // concurrent range loads consume the flag once.
        val requireInitialization = shouldRecheckStateAgainstNetwork.getAndSet(false) ||
                !timelineStoreUpdater.isInitialized ||
                timelineSyncPoint == null

        return if (requireInitialization) {
            val latestResponse = searchLatestByCreationDateResource(timelineSyncStore.syncData)
            // Example: stored sync point 1000 with hit count 50, and the server's newest resource
            // created at 1000 with 50 hits. The store is marked initialized without refetching the
            // aggregation.
            if (latestResponse.isOrderAndSizeTheSame) {
                timelineStoreUpdater.initializeWithoutUpdating()
            } else {
                // TODO: does not take isContentNotModified into an account
                val newDailyAggregation =
                    searchRepository.getPhotoTimelineDailyAggregation(latestResponse.syncPoint)
                // The fresh daily aggregation for the new sync point is written into the store;
                // the inconsistency flag from the caller is passed along.
                timelineStoreUpdater.updateWithNewDailyAggregationsAndInitialize(
                    newDailyAggregation,
                    timelineIsInconsistent
                )
            }
            // Returned even when nothing changed, which makes loadRange read its page back from
            // the store.
            latestResponse
        } else {
            // Non-null here, since a null sync point would have required initialization.
            SyncPointInitResult.AlreadyInitialized(timelineSyncPoint!!)
        }
    }

    // Sends the stored eTag with the request and maps each of the three response types to
    // FromNetwork. An empty response yields sync point 0 and hit count 0 with both flags false, so
    // aggregations are refetched. A timeline response counts as unchanged only if both the sync
    // point and the hit count match the stored data.
    private fun searchLatestByCreationDateResource(timelineSyncData: TimelineSyncData): SyncPointInitResult.FromNetwork =
        when (val newestResource = searchRepository.searchLatestByCreationDateResource(timelineSyncData.eTag)) {
            is SearchResponseLatestCreationDate.EmptyResponse -> SyncPointInitResult.FromNetwork(
                syncPoint = 0,
                eTag = newestResource.eTag,
                hitCount = 0,
                isOrderAndSizeTheSame = false,
                isContentNotModified = false
            )
            is SearchResponseLatestCreationDate.TimelineResponse -> SyncPointInitResult.FromNetwork(
                syncPoint = newestResource.newestResource.serverCreationMillis,
                eTag = newestResource.eTag,
                hitCount = newestResource.hitCount,
                isOrderAndSizeTheSame = timelineSyncData.syncPoint == newestResource.newestResource.serverCreationMillis
                        && timelineSyncData.hitCount == newestResource.hitCount,
                isContentNotModified = false
            )
            is SearchResponseLatestCreationDate.NotModifiedResponse -> {
                // Not modified: the stored sync point and hit count are reused with the new eTag,
                // and both flags are true.
                SyncPointInitResult.FromNetwork(
                    syncPoint = timelineSyncData.syncPoint,
                    eTag = newestResource.eTag,
                    hitCount = timelineSyncData.hitCount,
                    isOrderAndSizeTheSame = true,
                    isContentNotModified = true
                )
            }
        }

    // Compared by identity: true once loadInitial has replaced the sentinel.
    override val isInitialLoadDone
        get() = dailyAggregation !== UNINITIALIZED_DAILY_AGGREGATIONS
    // Always schedules a network recheck, optionally drops the cached sync point, then forwards
    // all arguments unchanged to the base invalidate.
    override fun invalidate(
        resetSyncPoint: Boolean,
        initializeFromNetworkOnly: Boolean,
        resetLastSeenPageId: Boolean,
        resetIgnoreTimelineInconsistency: Boolean,
        showPreview: Boolean,
    ) {
        // the next range load has to recheck the local state against the network
        shouldRecheckStateAgainstNetwork.set(true)
        // With the sync point null, the next range load initializes from the network even if its
        // recheck flag was already consumed.
        if (resetSyncPoint) {
            syncPointMillis = null
        }
        super.invalidate(
            resetSyncPoint,
            initializeFromNetworkOnly,
            resetLastSeenPageId,
            resetIgnoreTimelineInconsistency,
            showPreview
        )
    }
}
