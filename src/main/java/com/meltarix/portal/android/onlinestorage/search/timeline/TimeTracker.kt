/*
 * Measures elapsed uptime per string label. trackStart stores a start time, trackIntermediate
 * reads the elapsed time and keeps the label, and trackEnd returns the elapsed time and removes
 * the label. The concurrent map allows labels to be started and ended from different threads.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import com.meltarix.portal.android.onlinestorage.mediabackup.ui.CurrentTime
import java.util.concurrent.ConcurrentHashMap
import timber.log.Timber

class TimeTracker(private val timeProvider: CurrentTime) {

    private val startTimeMap: MutableMap<String, Long> = ConcurrentHashMap()

    fun trackStart(label: String) {
        val startTime = timeProvider.uptimeMillis
        Timber.v("Start timer for '%s' at %s", label, startTime)
        // Starting a label again overwrites its earlier start time.
        startTimeMap[label] = startTime
    }

    fun trackIntermediate(label: String): Long {
        var time = 0L
        val startTime = startTimeMap[label]
        if (startTime != null) {
            val now = timeProvider.uptimeMillis
            time = now - startTime
            Timber.v("Intermediate timer for '%s' at %s. Tracked time so far is %s", label, now, time)
        }
        return time
    }

    fun trackEnd(label: String): Long {
        // Removing the label first means a second trackEnd for it returns 0; a start at 1000 and
        // an end at 1250 return 250.
        val startTime = startTimeMap.remove(label)
        var time = 0L
        if (startTime != null) {
            val now = timeProvider.uptimeMillis
            time = now - startTime
            Timber.v("End timer for '%s' at %s. Tracked time is %s", label, now, time)
        }
        return time
    }
}
