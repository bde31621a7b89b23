/*
 * Loads the photo timeline page by page. An initial load fixes a sync point from the newest
 * resource, then fetches the first range of resources and the daily aggregation, and builds the
 * scrollbar legend and the pages of sections and placeholders from that aggregation. Range loads
 * reuse the stored sync point and aggregation, so loadInitial must run before loadRange. The
 * converter turns fetched resources into sections and resources, and a size mismatch between
 * search and aggregation is reported without failing the load.
 */
package com.meltarix.portal.android.onlinestorage.search.stabletimeline.pagedlist

import androidx.lifecycle.MutableLiveData

import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.monitoring.categories.timelineinconsistency.TimelineInconsistency
import com.meltarix.portal.android.onlinestorage.monitoring.categories.timelineinconsistency.TimelineInconsistencyMonitoring
import com.meltarix.portal.android.onlinestorage.search.PagedResources
import com.meltarix.portal.android.onlinestorage.search.SearchRepository
import com.meltarix.portal.android.onlinestorage.search.SearchResponseLatestCreationDate
import com.meltarix.portal.android.onlinestorage.search.stabletimeline.pagedlist.genericpaging.InitialLoadResult
import com.meltarix.portal.android.onlinestorage.search.stabletimeline.pagedlist.genericpaging.PagedDataSource
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineItem
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.scrollbar.LegendState

import java.io.InterruptedIOException
import java.text.ParseException
import java.util.Date
import java.util.TreeMap

import timber.log.Timber

/**
 * [PagedDataSource] implementation of [TimelineItem]
 *
 * The aggregation of the timeline is divided into pages of [PAGE_SIZE] placeholders.
 */
class TimelineDataSource(
    private val searchRepository: SearchRepository,
    private val dailyAggregationConverter: DailyAggregationConverter,
    private val timelineInconsistencyMonitoring: TimelineInconsistencyMonitoring
) : PagedDataSource<TimelineItem>(
    PAGE_SIZE,
    CONCURRENT_PAGE_LOAD_THRESHOLD,
    SCROLL_REACTION_INTERVAL_MILLIS,
    ::isPlaceholder
) {

    /**
     * Used to be drawn on the timeline scrollbar. Maps each year to the relative offset of its first
     * resource in the timeline. It is posted on every initial load.
     */
    val legendState = MutableLiveData<LegendState>()
    /**
     * Empty until the first initial load, then replaced on each one and read by every later
     * loadRange, so ranges are laid out against the same days as the placeholder pages.
     */
    private var dailyAggregation: Map<Date, Int> = TreeMap()
    /**
     * Stays -1 until loadInitial runs; every range request then passes this same value to the
     * search.
     */
    private var syncPointMillis = -1L

    @Throws(SmartDriveException::class, InterruptedIOException::class, IllegalArgumentException::class, ParseException::class)
    override fun loadInitial(requestedStartPosition: Int, pageSize: Int): InitialLoadResult<TimelineItem> {
        val searchResponseLatestCreationDate = searchRepository.searchLatestByCreationDateResource(null)

        Timber.d("Got a resource for Sync Point: $searchResponseLatestCreationDate")

        // An empty search gives 0; a NotModifiedResponse aborts the load with an exception.
        syncPointMillis = when (searchResponseLatestCreationDate) {
            is SearchResponseLatestCreationDate.NotModifiedResponse -> throw IllegalArgumentException("A NotModifiedResponse is never expected here, this means an eTag was likely provided when it shouldn't have been")
            is SearchResponseLatestCreationDate.EmptyResponse -> 0
            is SearchResponseLatestCreationDate.TimelineResponse -> searchResponseLatestCreationDate.newestResource.serverCreationMillis
        }

        val resultOfRequest = searchRepository.getPhotoTimeline(requestedStartPosition, pageSize, syncPointMillis)
        dailyAggregation = searchRepository.getPhotoTimelineDailyAggregation(syncPointMillis)
        // postValue lets this run off the main thread; observers get only the latest posted
        // legend.
        legendState.postValue(dailyAggregationConverter.transformToLegendState(dailyAggregation))
        // Pages are built with PAGE_SIZE, not the pageSize argument, and each date gets one
        // section, even a date with zero resources.
        val pagedList = dailyAggregationConverter.transformToPages(dailyAggregation, PAGE_SIZE)

        // calculate and log an inconsistency between the search result and the aggregation
        val expectedTotalCountFromAggregation = dailyAggregation.size
        // Each page size counts both its sections and its placeholders.
        val lists = pagedList.map { it.size }
        val actualItemsOnPagedListViaAdapter = lists.sum()

        logExceptionalCase(resultOfRequest, expectedTotalCountFromAggregation, actualItemsOnPagedListViaAdapter, dailyAggregation)

        // The first list already has sections and resources for the requested start, while the
        // placeholder pages size the whole list.
        return InitialLoadResult(
            dailyAggregationConverter.addSectionsToCurrentPage(dailyAggregation, resultOfRequest.resources, requestedStartPosition),
            resultOfRequest.totalItemCount,
            pagedList
        )
    }

    private fun logExceptionalCase(resultOfRequest: PagedResources, timelineSectionsCount: Int, calculatedListSize: Int, dailyAggregation: Map<Date, Int>) {
        // Each aggregation date adds one section, so a consistent result holds: aggregation {d1:
        // 2, d2: 3} gives pages of 1+2+1+3 = 7 items, matching 5 resources + 2 sections.
        if (resultOfRequest.totalItemCount + timelineSectionsCount != calculatedListSize) {
            timelineInconsistencyMonitoring.track(
                TimelineInconsistency("STABLE", resultOfRequest.totalItemCount, dailyAggregation.values.sum(), dailyAggregation.size)
            )
            Timber.e("Photo timeline list contains ${resultOfRequest.totalItemCount} resources" +
                " + $timelineSectionsCount sections, while aggregation list contains $calculatedListSize item")
            // This is reported as a handled crash, and the load still returns its result.
            CrashInfo.submitHandledCrash(
                IllegalArgumentException("Photo timeline list has different size than aggregation list"),
                "Photo timeline list contains ${resultOfRequest.totalItemCount} resources " +
                    " + $timelineSectionsCount sections, while aggregation list contains $calculatedListSize item")
        }
    }

    @Throws(SmartDriveException::class, InterruptedIOException::class)
    override fun loadRange(startPosition: Int, loadSize: Int): List<TimelineItem> {
        // startPosition counts resources only, because the converter subtracts daily resource
        // counts from it to find the day where the range starts, and sections are then inserted
        // there.
        val result = searchRepository.getPhotoTimeline(startPosition, loadSize, syncPointMillis)
        return dailyAggregationConverter.addSectionsToCurrentPage(dailyAggregation, result.resources, startPosition)
    }

    companion object {
        /**
         * Given to the paging base to tell placeholders apart from loaded items.
         */
        private fun isPlaceholder(timelineItem: TimelineItem) = timelineItem is TimelineItem.Placeholder

        /**
         * This is the maximum number of placeholders per page, because sections do not count
         * toward it.
         */
        const val PAGE_SIZE = 300
        const val CONCURRENT_PAGE_LOAD_THRESHOLD = 3
        private const val SCROLL_REACTION_INTERVAL_MILLIS = 50
    }
}
