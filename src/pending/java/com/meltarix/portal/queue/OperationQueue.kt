/*
 * Keeps a persisted graph of pending operations and runs them on a shared scheduler with a bounded
 * set of workers. addToQueue stores an operation, adds it to the graph and starts a distribution
 * run. That run rebuilds the graph from the store when it is empty, then starts one worker per
 * ready node until nothing is left to start or wait for. Workers report back through the
 * WorkerCallback methods, which drop finished or failed nodes from graph and store, or mark a
 * retried node pending and stop the run. The distributor holds waitLock for its whole run and
 * releases it only while awaiting a free worker, which the callbacks signal.
 */
package com.meltarix.portal.queue

import android.annotation.SuppressLint
import com.meltarix.portal.evernotejob.RetryCommandsScheduler
import com.meltarix.portal.helper.ConnectivityManagerWrapper
import com.meltarix.portal.queue.graph.NodeParams
import com.meltarix.portal.queue.graph.NodeStatus
import com.meltarix.portal.queue.graph.OperationGraph
import com.meltarix.portal.queue.graph.WorkerCallback
import com.meltarix.portal.queue.persistence.OperationStore
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.trackingcrashes.GenericBreadcrumb
import io.reactivex.Completable
import io.reactivex.Scheduler
import timber.log.Timber
import java.util.Collections
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@SuppressLint("CheckResult")
@Singleton
class OperationQueue @Inject
constructor(private val operationGraph: OperationGraph,
            private val operationStore: OperationStore,
            @Named("operation-queue-scheduler") private val scheduler: Scheduler,
            private val connectivityManagerWrapper: ConnectivityManagerWrapper,
            private val retryCommandsScheduler: RetryCommandsScheduler,
            private val crashManager: CrashManager) : WorkerCallback {

    companion object {
        const val QUEUE_THREAD_POOL_SIZE = 6
        const val MAX_OPERATION_RETRIES = 3
        /**
         * Two below the pool size, so with six threads at most four workers run at once.
         */
        private const val MAX_WORKERS = QUEUE_THREAD_POOL_SIZE - 2
    }

    // Guarded by queueLock; true while a distribution run is in progress, so further triggers
    // return at once.
    private var distributerRunning = false
    // Synchronized because workers are added on the distribution thread but removed from worker
    // callbacks running on other scheduler threads.
    private val workers: MutableList<OperationQueueWorker> = Collections.synchronizedList(mutableListOf())
    // Cleared by onWorkerRetry to end the current run after its present step, and set back to true
    // when the run ends.
    private var shouldWorkOnQueue: Boolean = true
    /**
     * Needed as a lock
     */
    private val queueLock = Object()
    private val waitLock = ReentrantLock()
    // Signalled when a distribution run ends, to wake a caller blocked in triggerQueueWork.
    private val externalWaitCondition = waitLock.newCondition()
    // Signalled when a worker is removed, to wake a distributor waiting for a free worker or for
    // running parent nodes.
    private val internalWaitCondition = waitLock.newCondition()

    fun addToQueue(operation: Operation<*>) {
        crashManager.addBreadcrumb(
            GenericBreadcrumb(
                message = "Adding new operation",
                category = "Operation Queue",
                data = Collections.singletonMap("operation-data", operation.data.toString())
            )
        )
        Completable.fromAction {
            val storedOperation: Operation<*>
            // The rebuild, the store write and the node insert happen under one graph lock.
            // Rebuilding first means the store read holds only earlier operations, so the new one
            // is added by the insert below alone.
            synchronized(operationGraph) {
                createGraphFromStoreIfNeeded()
                storedOperation = operationStore.store(operation)
                operationGraph.addNode(NodeParams(storedOperation.id, storedOperation))
            }
            // Runs after the graph lock is released, so a slow pre-queue step does not block other
            // adds or rebuilds.
            storedOperation.preQueueStep()
        }
            .doFinally {
                // doFinally also runs after a failed add, so operations already in the graph still
                // get a distribution run.
                if (!operationGraph.isEmpty) {
                    triggerQueueWorkAsync()
                }
            }
            .subscribeOn(scheduler)
            .subscribe(
                {
                    Timber.i("Item added to queue")
                },
                { exception ->
                    Timber.e(exception, "Something went wrong adding an item to the queue")
                    crashManager.submitHandledCrash(
                        exception,
                        "Something went wrong adding an item to the queue"
                    )
                }
            )
    }

    fun triggerQueueWorkAsync() {
        /*
        Allow enqueued work to finish, if we call triggerQueueWorkAsync() in sequence we don't
        need every operation to be triggered, since we always retrieve the nodes directly.
         */
        synchronized(queueLock) {
            if (distributerRunning) {
                return
            } else {
                distributerRunning = true
            }
        }
        Timber.i("Staring operation distribution to the queue")
        Completable.fromAction {
            // Held for the whole run and released only inside internalWaitCondition.await, which
            // is when worker callbacks can take it to signal.
            waitLock.lock()
            try {
                synchronized(operationGraph) {
                    createGraphFromStoreIfNeeded()
                }
                operationGraph.resetNodes()
                // Offline, no node is started and the retry scheduler is asked to book a later
                // attempt instead.
                if (connectivityManagerWrapper.isConnectedToInternet) {
                    // The loop body is empty: each call to workOnQueue starts one worker or waits
                    // once. The loop stops when the graph empties, a retry clears
                    // shouldWorkOnQueue, or workOnQueue returns false.
                    while (
                        !operationGraph.isEmpty &&
                        shouldWorkOnQueue &&
                        workOnQueue()
                    ) {
                    }
                } else {
                    retryCommandsScheduler.schedule()
                }
            } finally {
                // Runs even on exceptions, so a synchronous caller is always woken.
                // Reset only after the run, so a retry during the run stops the loop first.
                synchronized(queueLock) {
                    shouldWorkOnQueue = true
                    distributerRunning = false
                }
                externalWaitCondition.signal()
                waitLock.unlock()
            }
        }.subscribeOn(scheduler).subscribe(
            {
                Timber.i("Queue work finished")
            },
            { exception ->
                Timber.e(exception, "Something went wrong while working on the queue")
                crashManager.submitHandledCrash(
                    exception,
                    "Something went wrong while working on the queue"
                )
            }
        )
    }

    // Returns false once there is nothing left to start or wait for.
    private fun workOnQueue(): Boolean {
        val nextNodeToWorkOn = operationGraph.nextNodeToWorkOn
        if (nextNodeToWorkOn != null) {
            crashManager.addBreadcrumb(
                GenericBreadcrumb(
                    message = "Starting work on next node",
                    category = "Operation Queue",
                    data = Collections.singletonMap("node-data", nextNodeToWorkOn.nodeParams.toString())
                )
            )
            // Example: with four workers running, a fifth ready node is set back to PENDING so it
            // can be handed out again, and the thread waits until removeOldWorker signals.
            if (workers.size < MAX_WORKERS) {
                workers.add(
                    OperationQueueWorker(nextNodeToWorkOn, this, scheduler).apply {
                        this.startAsync()
                    }
                )
                Timber.i("Started work on node %s", nextNodeToWorkOn.nodeParams)
            } else {
                Timber.i("Will wait for free worker")
                nextNodeToWorkOn.nodeParams.nodeStatus = NodeStatus.PENDING
                internalWaitCondition.await()
                Timber.i("Worker should be free continue...")
            }
        } else if (shouldWaitForParentNodes()) {
            Timber.i("Will wait for worker to return since there are nodes left but they still have dependencies which are currently processed")
            internalWaitCondition.await()
            Timber.i("Worker should be free continue...")
        } else {
            return false
        }
        return true
    }

    // True when nodes remain and the graph's retry cap is not hit; once the cap is hit, the run
    // ends instead of waiting.
    private fun shouldWaitForParentNodes(): Boolean {
        return !operationGraph.isEmpty &&
                !operationGraph.isRetryCappingHit
    }

    // Loads the persisted operations only when the graph is empty. Callers hold the graph lock, so
    // two threads cannot both load the same operations.
    private fun createGraphFromStoreIfNeeded() {
        if (operationGraph.isEmpty) {
            val storedOperations = operationStore.operations
            crashManager.addBreadcrumb(
                GenericBreadcrumb(
                    message = "Recreating operations from store",
                    category = "Operation Queue",
                    data = Collections.singletonMap("stored-operation-count", storedOperations.size.toString())
                )
            )
            storedOperations.forEach { operation -> operationGraph.addNode(NodeParams(operation.id, operation)) }
        }
    }

    // Blocking form of triggerQueueWorkAsync: returns only after a distribution run has finished,
    // including one that ends in an exception.
    fun triggerQueueWork() {
        waitLock.lock()
        Timber.i("Waiting for queue to finish")
        try {
            triggerQueueWorkAsync()
            // The lock is held from before the trigger until this await, so the run that ends
            // next cannot signal before the wait starts.
            externalWaitCondition.await()
        } finally {
            waitLock.unlock()
        }
        Timber.i("Synchronous Queue finished")
    }

    // Removes the node from both the graph and the store, so it is never run again, and frees the
    // worker slot.
    override fun onWorkerFinished(operationQueueWorker: OperationQueueWorker) {
        Timber.i("Work finished removing node %s", operationQueueWorker.node.nodeParams)
        crashManager.addBreadcrumb(createBreadcrumb("Worker success", operationQueueWorker))
        operationGraph.removeNode(operationQueueWorker.node)
        operationStore.remove(operationQueueWorker.node.nodeParams.operation)
        removeOldWorker(operationQueueWorker)
    }

    // A retried node stays in the graph and the store as PENDING, and the run is stopped so the
    // node is not picked again at once. A retry is booked only when the result asked to wait for
    // internet and the graph's retry cap is not hit.
    override fun onWorkerRetry(
        operationQueueWorker: OperationQueueWorker,
        waitForInternet: Boolean
    ) {
        Timber.i("Work finished with temp error resetting node")
        crashManager.addBreadcrumb(createBreadcrumb("Worker retry", operationQueueWorker))
        shouldWorkOnQueue = false
        operationQueueWorker.node.nodeParams.nodeStatus = NodeStatus.PENDING
        removeOldWorker(operationQueueWorker)
        if (waitForInternet && !operationGraph.isRetryCappingHit) {
            retryCommandsScheduler.schedule()
        }
    }

    // Same cleanup as on success; the worker has already passed the failure to the operation's
    // onError.
    override fun onWorkerError(operationQueueWorker: OperationQueueWorker) {
        Timber.i("Work finished with error removing node")
        crashManager.addBreadcrumb(createBreadcrumb("Worker error", operationQueueWorker))
        operationGraph.removeNode(operationQueueWorker.node)
        operationStore.remove(operationQueueWorker.node.nodeParams.operation)
        removeOldWorker(operationQueueWorker)
    }

    private fun createBreadcrumb(
        message: String,
        operationQueueWorker: OperationQueueWorker
    ): GenericBreadcrumb {
        return GenericBreadcrumb(
            message = message,
            category = "Operation Queue",
            data = Collections.singletonMap("node-data", operationQueueWorker.node.nodeParams.toString())
        )
    }

    // Signals under waitLock, so this blocks until the distributor is waiting or its run has
    // ended; a signal with no waiter has no effect.
    private fun removeOldWorker(operationQueueWorker: OperationQueueWorker) {
        workers.remove(operationQueueWorker)
        operationQueueWorker.cleanup()
        waitLock.lock()
        try {
            internalWaitCondition.signal()
        } finally {
            waitLock.unlock()
        }
    }
}
