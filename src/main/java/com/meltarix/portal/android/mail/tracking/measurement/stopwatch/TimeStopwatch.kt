package com.meltarix.portal.android.mail.tracking.measurement.stopwatch

/**
 * Records time points with [start] and [step] inbetween until [stop]
 */
class TimeStopwatch<T> : Stopwatch<T> {
    private var startTime: Long? = null
    private var stopTime: Long? = null
    private val stepMap = LinkedHashMap<T, Long>()

    /**
     * Returns true if a stopwatch has already been started
     */
    val isInitialised
        get() = startTime != null

    /**
     * Returns the nanosecond time that passed after the stopwatch was started
     */
    val durationUntilNow: Long
        get() = startTime?.let { System.nanoTime() - it } ?: -1

    /**
     * Start a stopwatch and record the time
     */
    override fun start() {
        startTime = System.nanoTime()
    }

    /**
     * Record a time into the stopwatch after start but before stop with a [stepName]
     */
    override fun step(stepName: T) {
        val time = System.nanoTime()
        // Reusing a step name overwrites its time and keeps its first insertion position, because
        // the map is a LinkedHashMap.
        stepMap[stepName] = time
    }

    /**
     * Finish the stopwatch and return the report. Include the stopTime (if a start time is present)
     */
    override fun stop(): StopwatchReport<T>? {
        stopTime = System.nanoTime()
        // When start was never called this returns null, although stopTime is still set. The
        // report shares the live step map, not a copy.
        return startTime?.let { StopwatchReport(it, stopTime!!, stepMap) }
    }

    /**
     * Returns a snapshot copy, so callers never see later steps.
     */
    override fun getSteps(): Map<T, Long> = stepMap.toMap()
}
