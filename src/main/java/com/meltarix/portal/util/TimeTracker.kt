/*
 * Measures elapsed uptime in milliseconds per string label, keeping start stamps in a concurrent
 * map.
 */
package com.meltarix.portal.util

import com.meltarix.portal.TimeRetriever
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap

class TimeTracker(private val timeRetriever: TimeRetriever) {
    private val startTimeMap: ConcurrentHashMap<String, Long> = ConcurrentHashMap()
    fun trackStart(label: String) {
        val startTime = timeRetriever.getUptimeMillis()
        Timber.v("Start timer for '%s' at %s", label, startTime)
        // Calling trackStart again with the same label overwrites the earlier start.
        startTimeMap[label] = startTime
    }

    fun trackIntermediate(label: String): Long {
        // A label that was never started gives 0. The start is kept, so later intermediate calls
        // keep growing.
        val startTime = startTimeMap[label] ?: return 0
        val now = timeRetriever.getUptimeMillis()
        val trackedTime = now - startTime
        Timber.v(
            "Intermediate timer for '%s' at %s. Tracked time so far is %s", label, now, trackedTime
        )
        return trackedTime
    }

    fun trackEnd(label: String): Long {
        // Removing the label ends the timer, so a second trackEnd returns 0. For example, a start
        // at 1000 and an end at 1250 returns 250.
        val startTime = startTimeMap.remove(label) ?: return 0
        val now = timeRetriever.getUptimeMillis()
        val trackedTime = now - startTime
        Timber.v(
            "End timer for '%s' at %s. Tracked time is %s", label, now, trackedTime
        )
        return trackedTime
    }
}
