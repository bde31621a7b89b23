/*
 * Callbacks by which an OperationQueueWorker reports an error, a retry (optionally waiting for
 * internet) or that it has finished.
 */
package com.meltarix.portal.android.mail.operationqueue.graph

import com.meltarix.portal.android.mail.operationqueue.OperationQueueWorker

interface WorkerCallback {
    fun onWorkerError(operationQueueWorker: OperationQueueWorker)
    fun onWorkerRetry(operationQueueWorker: OperationQueueWorker, waitForInternet: Boolean)
    fun onWorkerFinished(operationQueueWorker: OperationQueueWorker)
}
