package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.genericpaging

/**
 * Tracks how many inconsistent network responses arrived in a row.
 */
class NetworkResponseInconsistencyDetector {

    private var consecutiveInvalidationCounter = 0

    /**
     * Counts one more inconsistent response and returns true once the counter has already
     * exceeded [MAX_CONSECUTIVE_INCONSISTENCIES].
     */
    fun incrementCounterAndAreManyResponsesInconsistent(): Boolean {
        // Calls one to four return false and raise the counter to four. From the fifth call on it
        // returns true, until resetCounter is called.
        if (consecutiveInvalidationCounter > MAX_CONSECUTIVE_INCONSISTENCIES) {
            return true
        } else {
            consecutiveInvalidationCounter += 1
            return false
        }
    }

    fun resetCounter() {
        consecutiveInvalidationCounter = 0
    }

    companion object {
        const val MAX_CONSECUTIVE_INCONSISTENCIES = 3
    }
}
