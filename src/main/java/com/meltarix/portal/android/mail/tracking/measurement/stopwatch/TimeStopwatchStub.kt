/*
 * No-op Stopwatch that records no times, so callers get a null report and an empty step map.
 */
package com.meltarix.portal.android.mail.tracking.measurement.stopwatch

class TimeStopwatchStub<T> : Stopwatch<T> {

    override fun start() {
        // stub
    }

    override fun step(stepName: T) {
        // stub
    }

    /**
     * Null is also what TimeStopwatch.stop returns when it was never started.
     */
    override fun stop(): StopwatchReport<T>? {
        // stub
        return null
    }

    override fun getSteps(): Map<T, Long> {
        // stub
        return emptyMap()
    }
}
