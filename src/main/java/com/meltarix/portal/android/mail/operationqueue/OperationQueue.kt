package com.meltarix.portal.android.mail.operationqueue

import com.meltarix.portal.android.mail.operationqueue.di.OperationQueueScope
import com.meltarix.portal.android.mail.operationqueue.graph.NodeParams
import com.meltarix.portal.android.mail.operationqueue.graph.NodeStatus
import com.meltarix.portal.android.mail.operationqueue.graph.OperationGraph
import com.meltarix.portal.android.mail.operationqueue.graph.WorkerCallback
import com.meltarix.portal.android.mail.operationqueue.persistence.OperationStore
import io.reactivex.Completable
import io.reactivex.Scheduler
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Inject
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineDispatcher
import timber.log.Timber

/**
 * One queue instance per OperationQueueScope.
 */
@OperationQueueScope
class OperationQueue @Inject constructor(
    private val operationGraph: OperationGraph,
    private val operationStore: OperationStore,
    private val scheduler: Scheduler,
    private val dispatcher: CoroutineDispatcher,
    private val retryCommandsScheduler: RetryOperationsCallback,
    private val adapter: OperationQueueModuleAdapter,
) : WorkerCallback {

    companion object {

        /**
         * At most 4 operations run in parallel; further nodes wait until a worker signals
         * internalWaitCondition.
         */
        private const val MAX_WORKERS = 4

        /**
         * Public cap on retries per operation.
         */
        const val MAX_OPERATION_RETRIES = 3

        /**
         * This number determines how many threads are created to handle the queue distribution tasks and operations.
         * Both (distribution and operations) run in separate threads. We have one operation worker
         * for each operation and, additionally, one thread for the distribution itself (worst case = 5).
         */
        const val QUEUE_THREAD_POOL_SIZE = 6

        private const val BREADCRUMB_CATEGORY = "Operation Queue"

        private const val BREADCRUMB_NODE_DATA = "node-data"
    }

    /**
     * Important: Locking of this synchronized resource should only be done if really necessary! The Android docs of
     * {@link Lock} state:
     *
     * "**(2)** As with other concurrency control techniques, a correctness principle for locks is that they should
     * never be held across method invocations
     *
     * ...
     *
     * **(3)** Although not enforceable by the language, it is strongly recommended that locking be performed
     * only in the control methods of objects rather than to lock object fields.
     *
     * ...
     * Specifying an object which will be used to lock code in a lock confines lock operations to a specific region of
     * a program - which region is inferred by static analysis of the program text and includes all statements in the
     * lexical scope of the definition of the lock object. The region could theoretically extend from the point of
     * locking to the exit of the method invocation, but this would start to lead us to the interprocedural lock
     * analysis problem of identifying calls made within the locking region and any paths they might take to reach
     * blocks in the locked code."
     */
    private val waitLock = ReentrantLock()

    private val externalWaitCondition = waitLock.newCondition()

    private val internalWaitCondition = waitLock.newCondition()

    private val workers = mutableListOf<OperationQueueWorker>()

    /**
     * Cleared by a worker retry so the distribution loop stops; reset to true when the
     * distribution run ends.
     */
    private var shouldWorkOnQueue = true

    /**
     * Guarded by queueLock so only one distribution run is active at a time.
     */
    private var distributerRunning = false

    /**
     * Number of distribution runs started, guarded by queueLock.
     */
    private var startedRuns = 0L

    /**
     * Number of distribution runs finished, guarded by waitLock.
     */
    private var finishedRuns = 0L

    private val queueLock = Object()

    /**
     * To be set after the operation queue is created. Only needed in special cases.
     */
    private var executingConstraint: () -> Boolean = { true }

    /**
     * Sets a hook into the execution of the queue that should enable or disable working on the queue.
     * @param executingConstraint Is evaluated each time before the queue gets worked on.
     * If the constraint is met the executing continues.
     */
    fun setExecutingConstraint(executingConstraint: () -> Boolean) {
        this.executingConstraint = executingConstraint
    }

    /**
     * Adds a new command to the queue. It will be processed in a background thread.
     *
     * @param operation The operation which should be executed.
     */
    fun addToQueue(operation: Operation<*>, triggerQueueWork: Boolean = true) {
        adapter.addBreadCrumb("Adding new operation", BREADCRUMB_CATEGORY, mapOf("operation-data" to operation.data.toString()))
        // Graph creation, storing and adding happen under the graph lock so a concurrent
        // distribution sees either none or all of them.
        Completable.fromAction {
            synchronized(operationGraph) {
                // Loads stored operations first if the graph is empty, so adding a node does not
                // suppress the restore of earlier ones.
                createGraphFromStoreIfNeeded()
                val storedOperation = operationStore.store(operation)
                operationGraph.addNode(NodeParams(storedOperation.id, storedOperation))
                storedOperation
            }.preQueueStep()
        }.doFinally {
            // Runs on success and failure alike, so pending work is still started if preQueueStep
            // throws.
            if (!operationGraph.isEmpty() && triggerQueueWork) {
                triggerQueueWorkAsync()
            }
        }.subscribeOn(scheduler)
            .subscribe(
                { Timber.i("Item added to queue") },
                {
                    Timber.e(it, "Something went wrong adding an item to the queue")
                    adapter.submitHandledCrash(OperationQueueException("Unable to add operation to queue", it), "operationType = ${operation.type}")
                },
            )
    }

    fun triggerQueueWorkAsync(): Boolean {
        // Check and set happen atomically; a second caller gets false instead of starting a
        // parallel distributer.
        synchronized(queueLock) {
            if (distributerRunning) {
                Timber.v("Queue already running, return, (%s)", this)
                return false
            } else {
                distributerRunning = true
                startedRuns++
            }
        }

        runQueueWorkCompletable()
        return true
    }

    private fun runQueueWorkCompletable() {
        Timber.i("Starting operation distribution to the queue (%s)", this)

        Completable.fromAction {

            // The whole distribution holds waitLock so a failing operation ends the run before
            // other results are handled.
            waitLock.withLock {
                Timber.v("Waitlock is held by current thread " + waitLock.isHeldByCurrentThread + " (%s)", this)

                try {
                    synchronized(operationGraph) {
                        createGraphFromStoreIfNeeded()
                    }
                    // Resets node state before each run so nodes left over from an aborted run are
                    // picked up again.
                    operationGraph.resetNodes()

                    // Executing condition that is evaluated before the queue is worked on,
                    // should be used to handle custom states of the queue
                    if (executingConstraint.invoke()) {
                        while (!operationGraph.isEmpty() && shouldWorkOnQueue) {
                            if (!workOnQueue()) {
                                break
                            }
                        }
                    } else {
                        // With the constraint unmet, remaining work is handed to the retry
                        // callback instead of being dropped.
                        if (!operationGraph.isEmpty() && shouldWorkOnQueue) {
                            retryCommandsScheduler.onRetryNeeded()
                        }
                    }

                    /*
                     * Note: Although it is a synchronized resource, we should never keep locks longer than really
                     * needed!
                     * It is possible that 1 worker fails and signals the workers to abort but 3 workers can not abort
                     * immediately due to a long running operation. If this operation in one of the long running workers
                     * completes successfully it would be dangerous to handle this one too. So we simply count one
                     * operation which fails as a failure of the whole queue. That's why we have to acquire the lock
                     * as early as possible and release it as late as possible.
                     */
                } finally {
                    Timber.v("Signalling all external waiting conditions (%s)", this)
                    finishedRuns++
                    // Both flags are reset here, before the lock is released, so a trigger that
                    // arrives after this run starts a new one instead of being dropped.
                    shouldWorkOnQueue = true
                    synchronized(queueLock) { distributerRunning = false }
                    // In finally so a caller blocked in triggerQueueWork wakes even if the work
                    // throws.
                    externalWaitCondition.signalAll()
                }
            }
        }.subscribeOn(scheduler).subscribe(
            {
                Timber.i("Queue work finished (%s)", this)
            },
            {
                Timber.e(it, "Something went wrong while working on the queue (%s)", this)
            },
        )
    }

    @SuppressWarnings("ComplexMethod")
    private fun workOnQueue(): Boolean {
        operationGraph.getNextNodeToWorkOn()?.let {
            adapter.addBreadCrumb("Starting work on next node", BREADCRUMB_CATEGORY, mapOf(BREADCRUMB_NODE_DATA to it.nodeParams.toString()))
            // A node becomes PENDING again when no worker is free, so it is picked next time after
            // a worker signals.
            if (workers.size < MAX_WORKERS) {
                // Start new worker
                val worker = OperationQueueWorker(it, this, dispatcher)
                workers.add(worker)

                worker.startAsync()

                Timber.i("Started work on node %s", it.nodeParams)
            } else {
                Timber.i("Will wait for free worker")
                it.nodeParams.nodeStatus = NodeStatus.PENDING

                // Wait for worker to finish
                internalWaitCondition.await()
                Timber.i("Worker should be free continue...")
            }
        } ?: if (shouldWaitForParentNodes()) {
            Timber.i("Will wait for worker to return since there are nodes left but they still have dependencies " +
                    "which are currently processed")
            // Wait for worker to finish
            internalWaitCondition.await()
            Timber.i("Worker should be free continue...")
        } else {
            return false
        }

        return true
    }

    private fun shouldWaitForParentNodes(): Boolean {
        return !operationGraph.isEmpty() && !operationGraph.isRetryCappingHit()
    }

    /**
     * Recreates the operation graph from the store if it's empty.
     */
    private fun createGraphFromStoreIfNeeded() {
        if (operationGraph.isEmpty()) {
            operationStore.getOperations().let {
                adapter.addBreadCrumb("Recreating operations from store", BREADCRUMB_CATEGORY, mapOf("stored-operation-count" to it.size.toString()))
                it.forEach { operation ->
                    operationGraph.addNode(NodeParams(operation.id, operation))
                }
            }
        }
    }

    /**
     * Blocks the running thread and processes all commands in the queue.
     */
    fun triggerQueueWork() {
        // Only blocks when this call started the distributer; if one is already running it returns
        // at once.
        if (triggerQueueWorkAsync()) {
            val startedRun = synchronized(queueLock) { startedRuns }
            try {
                waitLock.lock()
                // Awaits until the started distribution run has finished; if it already
                // finished, no await happens.
                while (finishedRuns < startedRun) {
                    Timber.v("Distribution run not finished, awaiting (%s)", this)
                    externalWaitCondition.await()
                }
            } catch (e: Exception) {
                Timber.e(e, "external wait condition crashed")
            } finally {
                waitLock.unlock()
            }
            Timber.i("Synchronous Queue finished (%s)", this)
        }
    }

    override fun onWorkerFinished(operationQueueWorker: OperationQueueWorker) {
        Timber.i("Work finished removing node %s", operationQueueWorker.node.nodeParams)
        adapter.addBreadCrumb("Worker success", BREADCRUMB_CATEGORY, mapOf(BREADCRUMB_NODE_DATA to operationQueueWorker.node.nodeParams.toString()))
        // Removed from graph and store on success so a restart does not run it again.
        operationGraph.removeNode(operationQueueWorker.node)
        removeFromStore(operationQueueWorker.node.nodeParams.operation)
        removeOldWorker(operationQueueWorker)
    }

    override fun onWorkerRetry(operationQueueWorker: OperationQueueWorker, waitForInternet: Boolean) {
        Timber.i("Work finished with temp error resetting node")
        adapter.addBreadCrumb("Worker retry", BREADCRUMB_CATEGORY, mapOf(BREADCRUMB_NODE_DATA to operationQueueWorker.node.nodeParams.toString()))
        // Stops the current distribution run; the node stays in graph and store for a later run.
        shouldWorkOnQueue = false
        operationQueueWorker.node.nodeParams.nodeStatus = NodeStatus.PENDING

        removeOldWorker(operationQueueWorker)

        // Asks for a retry only when connectivity is the cause and retries are not capped.
        if (waitForInternet && !operationGraph.isRetryCappingHit()) {
            retryCommandsScheduler.onRetryNeeded()
        }
    }

    override fun onWorkerError(operationQueueWorker: OperationQueueWorker) {
        Timber.i("Work finished with error removing node")
        adapter.addBreadCrumb("Worker error", BREADCRUMB_CATEGORY, mapOf(BREADCRUMB_NODE_DATA to operationQueueWorker.node.nodeParams.toString()))
        // A failed operation is dropped from graph and store just like a finished one, so it is
        // not retried.
        operationGraph.removeNode(operationQueueWorker.node)
        removeFromStore(operationQueueWorker.node.nodeParams.operation)

        removeOldWorker(operationQueueWorker)
    }

    private fun removeOldWorker(operationQueueWorker: OperationQueueWorker) {
        waitLock.withLock { workers.remove(operationQueueWorker) }
        operationQueueWorker.cleanup()

        try {
            waitLock.lock()

            // Wakes the distributer waiting for a free worker slot.
            internalWaitCondition.signal()
        } finally {
            waitLock.unlock()
        }
    }

    private fun removeFromStore(operation: Operation<*>) {
        operationStore.remove(operation)
    }

    interface RetryOperationsCallback {

        fun onRetryNeeded()
    }
}
