package com.meltarix.portal.android.mail.tracking.measurement.stopwatch

import timber.log.Timber

/**
 * Contains the times from a nanosecond stopwatch
 */
data class StopwatchReport<T>(
    val startTime: Long,
    val stopTime: Long,
    val steps: Map<T, Long>
) {
    val totalDuration = stopTime - startTime

    private fun calculateDuration(step: T): Long? {
        // Each step time is measured from startTime, so it is cumulative and not relative to the
        // previous step.
        return steps[step]?.minus(startTime)
    }

    /**
     * Print the report of the times payload (and the relative differences)
     */
    fun print(startName: String = "start") {
        Timber.v("Stopwatch report:")
        Timber.v(" - steps breakdown (cumulative value per step): ")
        steps.forEach {
            val time = calculateDuration(it.key)
            // Converts nanoseconds to whole milliseconds by truncation, so 1,999,999 ns prints as
            // 1ms.
            val timeInMs = (time?.div(1000000))
            Timber.v("      *  $startName - ${it.key} >>> ${timeInMs}ms")
        }
    }
}
