/*
 * Computes a per-request wait that grows by one 500 ms step on each recalculation while rate
 * reduction is enabled and shrinks by one step per recalculation once it is disabled. The limits
 * are given in seconds and kept in milliseconds. Callers toggle rate reduction with
 * setBackoffEnabled, then call recalculateSoftBackoff before each request to get the soft delay.
 * The hard delay is a fixed value replaced only by updateBackoffTimes.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive

import kotlin.time.DurationUnit
import kotlin.time.toDuration

class LinearBackoff(maxSoftDelay: Int, maxHardDelay: Int) {
    private var shouldReduceRequestsRate: Boolean = false
    private var softBackoffIncrements = 0
    /**
     * Volatile because the getter reads it without the lock while synchronized methods write it.
     */
    @Volatile
    var hardBackoffMillis: Long = 0
        private set
    private var maxSoftDelayMillis: Long = 0

    init {
        hardBackoffMillis = maxHardDelay.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
        maxSoftDelayMillis = maxSoftDelay.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
    }

    @Synchronized
    fun recalculateSoftBackoff(): Long {
        if (shouldReduceRequestsRate) {
            val predictedBackoff = calculateBackoffValue(softBackoffIncrements, maxSoftDelayMillis)
            // Growth stops once the current value reaches the cap, so the counter stays bounded;
            // with a 5 s cap it halts at 7 increments (1500+7*500=5000). With a 0 cap, as in
            // DISABLED, 0 < 0 fails and the delay stays 0.
            if (predictedBackoff < maxSoftDelayMillis) {
                softBackoffIncrements++
            }
        } else {
            softBackoffIncrements = Math.max(0, softBackoffIncrements - 1)
        }
        return calculateBackoffValue(softBackoffIncrements, maxSoftDelayMillis)
    }

    @Synchronized
    fun setBackoffEnabled(isEnabled: Boolean) {
        shouldReduceRequestsRate = isEnabled
    }

    @Synchronized
    fun updateBackoffTimes(maxSoftDelay: Int, maxHardDelay: Int) {
        maxSoftDelayMillis = maxSoftDelay.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
        hardBackoffMillis = maxHardDelay.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
    }

    // 1.5s base plus 0.5s per increment, capped at maxDelayTime; no delay without increments
    private fun calculateBackoffValue(numberOfIncrements: Int, maxDelayTime: Long): Long {
        if (numberOfIncrements == 0) return 0L
        val backoffTime: Long = 1500L + numberOfIncrements * 500L
        return Math.min(backoffTime, maxDelayTime)
    }

    companion object {
        @JvmField
        val DISABLED: LinearBackoff = LinearBackoff(0, 0)
    }
}
