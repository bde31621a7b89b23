/*
 * Runs one node's operation in a coroutine on the given dispatcher and reports the outcome to the
 * WorkerCallback. On SUCCESS the worker reports finished. On RETRY or FAILED it calls
 * operation.onError first, then reports retry or error. A throwable from onExecute is logged and
 * reported as an error. Cancellation is rethrown rather than reported. cleanup cancels the running
 * job.
 */
package com.meltarix.portal.android.mail.operationqueue

import androidx.annotation.MainThread
import com.meltarix.portal.android.mail.operationqueue.graph.Node
import com.meltarix.portal.android.mail.operationqueue.graph.WorkerCallback
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.CancellationException

class OperationQueueWorker @MainThread constructor(
    val node: Node,
    private val nodeStatusListener: WorkerCallback,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * Set by startAsync so that cleanup can cancel the coroutine. While it is null, cleanup does
     * nothing.
     */
    private var job: Job? = null

    fun cleanup() {
        job?.cancel()
    }

    /**
     * Starts asynchronously onExecute method operation.
     */
    fun startAsync() {
        val operation = node.nodeParams.operation
        job = CoroutineScope(dispatcher).launch {
            try {
                val result = operation.onExecute()
                if (result is OperationResult.SUCCESS) {
                    nodeStatusListener.onWorkerFinished(this@OperationQueueWorker)
                } else if (result is OperationResult.RETRY) {
                    operation.onError(result)
                    // The retry count is raised before the callback runs, so the listener already
                    // sees the new count of failed executions.
                    node.nodeParams.apply { failedExecutions += 1 }
                    nodeStatusListener.onWorkerRetry(this@OperationQueueWorker, result.waitForInternet)
                } else if (result is OperationResult.FAILED) {
                    operation.onError(result)
                    nodeStatusListener.onWorkerError(this@OperationQueueWorker)
                } else {
                    // This should never be the case
                    throw NoWhenBranchMatchedException()
                }
            } catch (exception: CancellationException) {
                // if job is cancelled don't catch the exception here. Let other side handle it
                throw exception
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Operation failed")
                // The operation gets a FAILED result even after a crash. A second crash inside
                // onError is only logged, so the error callback below still runs.
                try {
                    operation.onError(OperationResult.FAILED("Operation crashed unexpected"))
                } catch (onErrorThrowable: Throwable) {
                    Timber.e(onErrorThrowable, "operation.onError failed")
                }
                nodeStatusListener.onWorkerError(this@OperationQueueWorker)
            }
        }
    }
}
