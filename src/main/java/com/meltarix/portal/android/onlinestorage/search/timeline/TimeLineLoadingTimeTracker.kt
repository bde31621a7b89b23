/*
 * Records how long timeline loads take, keyed by load type, on top of the label-based TimeTracker.
 * A caller starts a label with startTracking, and stopTracking stores that label's elapsed time
 * under a TimelineLoadingType, replacing any earlier value for that type.
 * finishLoadRangeTimelineTracking picks the type for the load-range label from the populating flag
 * and the page result, then clears the flag. getTimelineLoadingTimes reports the stored times
 * keyed by each type's string value.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineLoadingType.DATA_POPULATION
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineLoadingType.INITIAL_CHANGED
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineLoadingType.INITIAL_UNCHANGED
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.genericpaging.PageLoad

class TimeLineLoadingTimeTracker(private val timeTracker: TimeTracker) {

    private val trackedTimes = mutableMapOf<TimelineLoadingType, Long>()

    private var timelineBeingPopulated = false

    fun isTimelineBeingPopulated(): Boolean {
        return timelineBeingPopulated
    }

    fun setTimelineBeingPopulated(timelineBeingPopulated: Boolean) {
        this.timelineBeingPopulated = timelineBeingPopulated
    }

    fun startTracking(label: String) {
        timeTracker.trackStart(label)
    }

    fun stopTracking(label: String, timelineLoadingType: TimelineLoadingType) {
        trackedTimes[timelineLoadingType] = timeTracker.trackEnd(label)
    }

    /**
     * Zero times, which trackEnd returns for a label that was never started, are dropped, so
     * {INITIAL_CHANGED=0, DATA_POPULATION=350} reports only DATA_POPULATION's value mapped to 350.
     */
    fun getTimelineLoadingTimes(): Map<String, Long> {
        return trackedTimes.filter {
            it.value > 0
        }.mapKeys {
            it.key.value
        }
    }

    fun finishLoadRangeTimelineTracking(startPosition: Int, pageLoadResult: PageLoad) {
        // Only a range that starts at position 0 is timed, and the populating flag takes
        // precedence over the result type.
        if (startPosition == 0) {
            val loadingType = when {
                isTimelineBeingPopulated() -> DATA_POPULATION
                pageLoadResult is PageLoad.NoDataChange -> INITIAL_UNCHANGED
                pageLoadResult is PageLoad.Result<*> -> INITIAL_CHANGED
                else -> null
            }

            loadingType?.let {
                stopTracking(LABEL_LOAD_RANGE, loadingType)
            }
        }
        // The flag is cleared for every position, including ranges that were not timed.
        setTimelineBeingPopulated(false)
    }

    companion object {
        const val LABEL_PREVIEW_LOAD = "load-preview"
        const val LABEL_INITIAL_LOAD = "load-initial"
        const val LABEL_LOAD_RANGE = "load-range"
    }
}
