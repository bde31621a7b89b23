/*
 * Rate-limits retry scheduling: each retry request from the operation queue enqueues
 * RetryOperationsWorker unless three enqueues already happened in the last ten seconds, tracked by
 * a list of timestamps.
 */
package com.meltarix.portal.worker

import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.mail.operationqueue.OperationQueue

private const val MAX_RETRIES = 3

private const val WINDOW_IN_MS = 10 * 1000

internal class RetryOperationsScheduler(
    private val retryOperationsWorkerEnqueuer: RetryOperationsWorker.Enqueuer,
    private val timeRetriever: TimeRetriever,
) : OperationQueue.RetryOperationsCallback {

    private val timestamps: MutableList<Long> = ArrayList()

    override fun onRetryNeeded() {
        val currentTimeMillis = timeRetriever.currentTimeMillis
        // At time 25000, entries older than 15000 are dropped; if three remain, this request is
        // ignored, not deferred.
        timestamps.removeAll { t ->
            t < currentTimeMillis - WINDOW_IN_MS
        }
        if (timestamps.size < MAX_RETRIES) {
            timestamps.add(currentTimeMillis)
            retryOperationsWorkerEnqueuer.enqueue()
        }
    }
}
