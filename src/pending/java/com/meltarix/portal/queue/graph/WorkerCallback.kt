/*
 * Receives a worker's outcome: finished, error, or retry, where retry also carries whether to wait
 * for internet.
 */
package com.meltarix.portal.queue.graph

import com.meltarix.portal.queue.OperationQueueWorker

interface WorkerCallback {
    fun onWorkerFinished(operationQueueWorker: OperationQueueWorker)
    fun onWorkerError(operationQueueWorker: OperationQueueWorker)
    fun onWorkerRetry(operationQueueWorker: OperationQueueWorker, waitForInternet: Boolean)
}
