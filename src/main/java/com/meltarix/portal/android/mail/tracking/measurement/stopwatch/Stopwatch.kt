package com.meltarix.portal.android.mail.tracking.measurement.stopwatch

/**
 * A stopwatch [start]s[stop]s and [step]s recording time while doing it in nanoseconds
 */
interface Stopwatch<T> {
    fun start()
    fun step(stepName: T)
    /**
     * Returns null when no report can be produced.
     */
    fun stop(): StopwatchReport<T>?
    fun getSteps(): Map<T, Long>
}
