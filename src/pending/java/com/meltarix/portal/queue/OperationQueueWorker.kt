/*
 * Runs one graph node's operation on the given scheduler and reports the outcome to a
 * WorkerCallback. The owner creates the worker, calls startAsync once, and calls cleanup when a
 * callback arrives, which disposes the subscription.
 */
package com.meltarix.portal.queue

import com.meltarix.portal.queue.graph.Node
import com.meltarix.portal.queue.graph.WorkerCallback
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import timber.log.Timber

class OperationQueueWorker(val node: Node, private val nodeStatusListener: WorkerCallback, private val scheduler: Scheduler) {

    /**
     * Set by startAsync; it stays null until then, so cleanup before a start does nothing.
     */
    private var subscription: Disposable? = null

    fun cleanup() {
        subscription?.run { if (!isDisposed) { dispose() } }
    }

    fun startAsync() {
        val operation = node.nodeParams.operation
        // fromCallable emits onExecute's result once; an exception thrown there goes to the error
        // handler below.
        subscription = Observable.fromCallable { operation.onExecute() }
            .doOnError {
                OperationResult.FAILED(
                    "An unexpected error occurred during onExecute",
                    OperationQueueException("An unexpected error occurred during onExecute", it)
                )
            }
            .subscribeOn(scheduler)
            .subscribe(
                {
                    if (it is OperationResult.SUCCESS) {
                        nodeStatusListener.onWorkerFinished(this)
                    } else if (it is OperationResult.RETRY) {
                        operation.onError(it)
                        // Counted before onWorkerRetry, so the count is already updated when the
                        // queue reacts to the retry.
                        node.nodeParams.failedExecutions += 1
                        nodeStatusListener.onWorkerRetry(
                            this,
                            it.waitForInternet
                        )
                    } else if (it is OperationResult.FAILED) {
                        operation.onError(it)
                        nodeStatusListener.onWorkerError(this)
                    } else {
                        Timber.i("Operation was invalid")
                    }
                },
                {
                    // A thrown exception is wrapped in a FAILED result for onError and then
                    // reported as an error, so the queue removes the node.
                    Timber.e(it, "Operation crashed unexpected")
                    operation.onError(
                        OperationResult.FAILED(
                            "Operation crashed unexpected",
                            OperationQueueException("An unexpected error occurred during onExecute", it)
                        )
                    )
                    nodeStatusListener.onWorkerError(this)
                }
            )
    }
}
