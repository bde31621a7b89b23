package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist

import androidx.lifecycle.MutableLiveData

import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.search.SearchRepository
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.genericpaging.InitialLoadResult
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.genericpaging.PagedDataSource
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.scrollbar.LegendState
import com.meltarix.portal.android.onlinestorage.utils.Predicate

import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

import timber.log.Timber

/**
 * Timeline is just a [PagedDataSource] of [TimelineItem]'s.
 *
 * @param[searchRepository] gives the DataSource somewhere to get it's data from
 * @param[monthlyAggregationConverter] converts the search backend's monthly aggregation (number of resources per month)
 *   into the legend state and the placeholders of the timeline.
 */
class TimelineDataSource @Inject constructor(
    private val searchRepository: SearchRepository,
    private val monthlyAggregationConverter: MonthlyAggregationConverter) : PagedDataSource<TimelineItem>(
        pageSize = PAGE_SIZE,
        scrollReactionInterval = SCROLL_REACTION_INTERVAL_MILLIS,
        predicate = Predicate { it is TimelineItem.Placeholder }
) {

    val legendState: MutableLiveData<LegendState> = MutableLiveData()

    override fun loadInitial(requestedStartPosition: Int, pageSize: Int): InitialLoadResult<TimelineItem> {
        val page = searchRepository.getPhotoTimeline(requestedStartPosition, pageSize)

        val aggregationList = searchRepository.photoTimelineMonthlyAggregation
        val legendState = monthlyAggregationConverter.transformToLegendState(aggregationList)

        // postValue because loadInitial may run off the main thread; observers get the legend
        // asynchronously.
        legendState.let { this@TimelineDataSource.legendState.postValue(it) }

        val placeholders = monthlyAggregationConverter.transformToPlaceholders(aggregationList, page.count)

        // A mismatch is reported but not fatal; loading continues with placeholders that may not
        // line up with totalCount.
        if (page.count != placeholders.size) {
            // The list size and the placeholder list size should be the same, since each item
            // is replaced by a placeholder in the list. Report the mismatch as a handled crash.
            Timber.e("Phototimeline list contains ${page.count} resources, while aggregation list contains ${placeholders.size}")
            CrashInfo.submitHandledCrash(IllegalArgumentException("Phototimeline list has different size than Monthly aggregation list"),
                    "Phototimeline list contains ${page.count} resources, while aggregation list contains ${placeholders.size}")
        }

        // The first page always gets a leading section header; later pages get one only when
        // they start a new day.
        return InitialLoadResult(list = addSectionsToResources(page.resources, true),
                totalCount = page.count,
                placeholders = placeholders)
    }

    override fun loadRange(startPosition: Int, loadSize: Int): List<TimelineItem> {
        val resources = searchRepository.getPhotoTimeline(startPosition, loadSize).resources
        val first = resources.firstOrNull()
        val last = if (startPosition > 0) searchRepository.getPhotoTimeline(startPosition - 1, 1).resources.firstOrNull() else null
        val startsNewDay = first != null &&
                (startPosition == 0 || (last != null && !isSameDay(last.creationMillis, first.creationMillis)))
        return addSectionsToResources(resources, startsNewDay)
    }

    /**
     * Based on the timestamps, we want to add sections to the timeline.
     *
     * This is done by comparing the day of the current resource with the day of the next one.
     */
    private fun addSectionsToResources(resources: List<Resource>, isFirstPage: Boolean): List<TimelineItem> {
        val newList = mutableListOf<TimelineItem>()
        resources.forEachIndexed { index, resource ->
            val previous = resources.getOrNull(index + 1)

            if (isFirstPage && index == 0) {
                newList.add(TimelineItem.Section(
                        date = resource.creationMillis)
                )
            }

            // Without any condition, always add the resource itself
            newList.add(TimelineItem.Resource(
                    resource = resource)
            )

            // If the next resource starts a new day, insert a section for it
            if (previous != null && !isSameDay(resource.creationMillis, previous.creationMillis)) {
                newList.add(TimelineItem.Section(
                        date = previous.creationMillis)
                )
            }
        }

        return newList
    }

    private fun isSameDay(timestamp1: Long, timestamp2: Long): Boolean {
        // Uses the default locale and time zone, so day boundaries follow the device's local
        // calendar. A new formatter per call avoids sharing the non-thread-safe SimpleDateFormat.
        val daySdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

        val millis1 = daySdf.format(timestamp1)
        val millis2 = daySdf.format(timestamp2)

        return millis1 == millis2
    }

    companion object {
        private const val PAGE_SIZE = 300
        private const val SCROLL_REACTION_INTERVAL_MILLIS = 50
    }
}
