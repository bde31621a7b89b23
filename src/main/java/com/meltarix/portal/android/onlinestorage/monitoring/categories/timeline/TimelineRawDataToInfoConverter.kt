/*
 * Turns raw timeline timing samples into a TimelineInfo report. The four timing lists are sorted
 * in place, slowest first. Each list then yields an overall mean and a mean of its slowest share,
 * reported alongside copied counters, a rounded photo total and the connection type.
 */
package com.meltarix.portal.android.onlinestorage.monitoring.categories.timeline

import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils
import kotlin.math.ceil
import kotlin.math.roundToLong

class TimelineRawDataToInfoConverter(private val networkUtils: NetworkUtils) {

    fun convert(
        rawData: TimelineMonitoringRawData,
        timelineLoadingTimes: MutableMap<String, Long>
    ): TimelineInfo = with(rawData) {

        // Sorting in place changes the lists held by rawData. Lists of zero or one item are
        // already ordered, so they are skipped.
        if (lowResThumbnailLoadingTimes.size > 1) lowResThumbnailLoadingTimes.sortByDescending { it }
        if (highResThumbnailLoadingTimes.size > 1) highResThumbnailLoadingTimes.sortByDescending { it }
        if (lowResThumbnailRequestTimes.size > 1) lowResThumbnailRequestTimes.sortByDescending { it }
        if (highResThumbnailRequestTimes.size > 1) highResThumbnailRequestTimes.sortByDescending { it }

        TimelineInfo(
            averageLowResThumbLoadTime = getAverageAllItems(lowResThumbnailLoadingTimes),
            averageHighResThumbLoadTime = getAverageAllItems(highResThumbnailLoadingTimes),
            slowestLowResThumbLoadTime = getAverageOfNItems(lowResThumbnailLoadingTimes),
            slowestHighResThumbLoadTime = getAverageOfNItems(highResThumbnailLoadingTimes),
            averageLowResThumbRequestTime = getAverageAllItems(lowResThumbnailRequestTimes),
            averageHighResThumbRequestTime = getAverageAllItems(highResThumbnailRequestTimes),
            slowestLowResThumbRequestTime = getAverageOfNItems(lowResThumbnailRequestTimes),
            slowestHighResThumbRequestTime = getAverageOfNItems(highResThumbnailRequestTimes),

            numberTimesFastScrollUsed = numberTimesFastScrollUsed,
            numberOfPagesLoaded = numberOfPagesLoaded,
            networkConnectionType = if (networkUtils.hasActiveWifiConnection()) "WIFI" else "MOBILE",
            numberOfLowResThumbnailsRequests = numberOfLowResThumbnailsRequests,
            numberOfHighResThumbnailsRequests = numberOfHighResThumbnailsRequests,
            numberOfPhotosTotal = totalNumberOfPhotos.roundToNearestTen(),

            timelineLoadingTimes = timelineLoadingTimes
        )
    }

    // Averages the slowest items; the list is expected to be sorted descending
    private fun getAverageOfNItems(list: MutableList<Long>): Long? {
        // Rounding up means any non-empty list keeps at least one item: 50 samples give ceil(1.5)
        // = 2, 1 sample gives 1, and an empty list gives 0 and so null.
        val elementsToInsert = ceil(list.size * SLOWEST_PERCENTAGE).toInt()
        return if (elementsToInsert > 0) list.take(elementsToInsert).average().roundToLong() else null
    }

    /**
     * Null for an empty list, otherwise the mean rounded to a whole number.
     */
    private fun getAverageAllItems(list: MutableList<Long>) = if (list.isEmpty()) null else list.average().roundToLong()

    private fun Int?.roundToNearestTen(): Int? {
        if (this == null) return null
        val roundingValueToNearestTen = 5
        // Integer division truncates, so adding 5 first rounds halves up: 1234 gives 1230, and
        // 1235 gives 1240.
        return (this + roundingValueToNearestTen) / 10 * 10
    }

    companion object {
        private const val SLOWEST_PERCENTAGE = 0.03
    }
}
