/*
 * Feeds photo timeline items to the generic paging base class by querying the search repository.
 * loadInitial first fixes a sync point from the newest resource's server creation time. It then
 * fetches the first page and the daily counts, posts the legend state built from those counts, and
 * precomputes the page layout. loadRange reuses the stored sync point, daily counts and search
 * params, so every later page is cut from the same snapshot and must follow loadInitial.
 * updateSearchParams stores new params and calls invalidateHard.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist

import androidx.lifecycle.MutableLiveData
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline.TimelineSearchParams
import com.meltarix.portal.android.onlinestorage.search.PagedResources
import com.meltarix.portal.android.onlinestorage.search.SearchRepository
import com.meltarix.portal.android.onlinestorage.search.SearchResponseLatestCreationDate
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.genericpaging.InitialLoad
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.genericpaging.NetworkResponseInconsistencyDetector
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.genericpaging.PageLoad
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.genericpaging.PagedDataSource
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.scrollbar.LegendState
import timber.log.Timber
import java.io.InterruptedIOException
import java.text.ParseException
import java.util.Date
import java.util.TreeMap

class TimelineMemoryDataSource(
    networkResponseInconsistencyDetector: NetworkResponseInconsistencyDetector,
    private val searchRepository: SearchRepository,
    private val dailyAggregationConverter: DailyAggregationConverter
) : PagedDataSource<TimelineItem>(
    PAGE_SIZE,
    CONCURRENT_PAGE_LOAD_THRESHOLD,
    SCROLL_REACTION_INTERVAL_MILLIS,
    networkResponseInconsistencyDetector,
    {
        /**
         * Predicate handed to the base class; only TimelineItem.Placeholder instances satisfy it.
         */
        it is TimelineItem.Placeholder
    }
) {
    override val legendState = MutableLiveData<LegendState>()

    // Day-to-count map from the server; it stays equal to the empty sentinel until loadInitial
    // assigns the repository result, which isInitialLoadDone relies on.
    var dailyAggregation: Map<Date, Int> = UNINITIALIZED_DAILY_AGGREGATIONS

    // Holds -1 until loadInitial runs; loadRange passes whatever is stored here to the repository.
    private var syncPointMillis = -1L

    private var timelineSearchParams: TimelineSearchParams = TimelineSearchParams()

    override fun loadPreview(loadSize: Int) = emptyList<TimelineItem>()

    @Throws(SmartDriveException::class, InterruptedIOException::class, ParseException::class)
    override fun loadInitial(
        requestedStartPosition: Int,
        pageSize: Int
    ): InitialLoad<TimelineItem> {

        val syncPoint = searchRepository.searchLatestByCreationDateResource(null)
        Timber.d("Got a resource for Sync Point: $syncPoint")
        // Not-modified and empty responses both give 0; only a timeline response supplies a real
        // creation time.
        syncPointMillis = when (syncPoint) {
            is SearchResponseLatestCreationDate.NotModifiedResponse -> 0L
            is SearchResponseLatestCreationDate.EmptyResponse -> 0L
            is SearchResponseLatestCreationDate.TimelineResponse -> {
                syncPoint.newestResource.serverCreationMillis
            }
        }

        // The page request and the aggregation request below share the same sync point and params,
        // so their counts describe the same snapshot.
        val resultOfRequest = searchRepository.getPhotoTimeline(requestedStartPosition, pageSize, syncPointMillis, timelineSearchParams)
        dailyAggregation = searchRepository.getPhotoTimelineDailyAggregation(syncPointMillis, timelineSearchParams)
        legendState.postValue(dailyAggregationConverter.transformToLegendState(dailyAggregation))
        // The layout is built with the PAGE_SIZE constant, not the pageSize argument, so it can
        // differ from the page fetched above.
        val orderedPages = dailyAggregationConverter.transformToPages(dailyAggregation, PAGE_SIZE)
        val timelineSectionsCount = dailyAggregation.size
        val calculatedListSize = orderedPages.map {
            it.size
        }.sum()
        // The check expects one header row per day in the layout: 8 resources over 2 days should
        // yield 10 rows.
        logExceptionalCase(resultOfRequest, timelineSectionsCount, calculatedListSize)

        // Interleaves day headers with the fetched resources, using requestedStartPosition to
        // place them in the whole list.
        val firstPageWithSectionsAndResources = dailyAggregationConverter.addSectionsToCurrentPageWithResources(
            dailyAggregation,
            resultOfRequest.resources,
            requestedStartPosition
        )
        // Only the first page is returned as loaded content; the server total and precomputed
        // layout go along with it.
        return InitialLoad.NetworkResult(
            listOf(firstPageWithSectionsAndResources),
            resultOfRequest.totalItemCount, orderedPages
        )
    }

    // Reports a handled crash when resources plus sections differ from the layout size: 8
    // resources and 2 sections give 10, so a layout summing to 9 is reported.
    private fun logExceptionalCase(
        resultOfRequest: PagedResources,
        timelineSectionsCount: Int,
        calculatedListSize: Int
    ) {
        val totalItemCount = resultOfRequest.totalItemCount + timelineSectionsCount

        if (totalItemCount != calculatedListSize) {
            Timber.e("Photo timeline list contains ${resultOfRequest.totalItemCount} resources + $timelineSectionsCount sections, " +
                "while aggregation list contains $calculatedListSize item")
            CrashInfo.submitHandledCrash(
                IllegalArgumentException("Photo timeline list has different size than aggregation list"),
                "Photo timeline list contains " + resultOfRequest.totalItemCount + " resources " +
                    " + " + timelineSectionsCount + " sections, " +
                    "while aggregation list contains " + calculatedListSize + " item"
            )
        }
    }

    @Throws(SmartDriveException::class, InterruptedIOException::class)
    override fun loadRange(
        startPosition: Int,
        loadSize: Int,
        ignoreListsSizeInconsistency: Boolean
    ): PageLoad {
        // Reuses the sync point and aggregation captured by loadInitial, so ranges stay consistent
        // with the precomputed layout.
        val result = searchRepository.getPhotoTimeline(startPosition, loadSize, syncPointMillis, timelineSearchParams)
        val resultList = dailyAggregationConverter.addSectionsToCurrentPageWithResources(
            dailyAggregation,
            result.resources,
            startPosition
        )
        return PageLoad.Result(resultList)
    }

    override fun updateSearchParams(timelineSearchParams: TimelineSearchParams) {
        this.timelineSearchParams = timelineSearchParams
        // New params apply to every later request; invalidateHard runs after the field is set so
        // reloads see them.
        invalidateHard()
    }

    override val ignoreNetworkConnectionErrors: Boolean
        get() = false

    override val isInitialLoadOfflineOnly = false

    // True once loadInitial has replaced the sentinel map.
    override val isInitialLoadDone
        get() = dailyAggregation != UNINITIALIZED_DAILY_AGGREGATIONS

    companion object {
        const val PAGE_SIZE = 300
        const val CONCURRENT_PAGE_LOAD_THRESHOLD = 3
        private const val SCROLL_REACTION_INTERVAL_MILLIS = 50
        /**
         * Shared empty sentinel marking the aggregation as not yet loaded.
         */
        private val UNINITIALIZED_DAILY_AGGREGATIONS = TreeMap<Date, Int>()
    }
}
