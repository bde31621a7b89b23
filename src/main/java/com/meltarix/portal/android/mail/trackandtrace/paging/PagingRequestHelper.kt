/*
 * Coordinates paging requests by type. runIfNotRunning marks the type's queue as running under the
 * lock, then reports the status and runs the request on the calling thread. The request ends by
 * calling recordSuccess or recordFailure once on its Callback, which clears the running slot,
 * stores any error and failed wrapper, and reports again. retryAllFailed takes the failed wrappers
 * and hands each to the retry executor, which passes them back through runIfNotRunning. Reports
 * are built under the lock but sent to listeners outside it.
 */
package com.meltarix.portal.android.mail.trackandtrace.paging

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Keeps at most one running request per [RequestType], remembers the last failure of each type
 * and tells its listeners the combined state after every change.
 */
class PagingRequestHelper(private val retryService: Executor) {

    enum class RequestType { INITIAL, BEFORE, AFTER }

    enum class Status { RUNNING, SUCCESS, FAILED }

    fun interface Request {
        fun run(callback: Callback)

        class Callback internal constructor(
            private val tracker: RequestWrapper,
            private val helper: PagingRequestHelper
        ) {
            // Guards against a second result: a later call to either record method fails check
            // with an IllegalStateException.
            private val called = AtomicBoolean()

            fun recordSuccess() {
                check(called.compareAndSet(false, true)) { "already called recordSuccess or recordFailure" }
                helper.recordResult(tracker, null)
            }

            fun recordFailure(throwable: Throwable) {
                check(called.compareAndSet(false, true)) { "already called recordSuccess or recordFailure" }
                helper.recordResult(tracker, throwable)
            }
        }
    }

    fun interface Listener {
        fun onStatusChange(report: StatusReport)
    }

    internal class RequestWrapper(
        val request: Request,
        val helper: PagingRequestHelper,
        val type: RequestType
    ) : Runnable {
        override fun run() {
            request.run(Request.Callback(this, helper))
        }

        /**
         * Goes back through runIfNotRunning, so the retry is skipped if a request of the same type
         * started in the meantime.
         */
        fun retry(service: Executor) {
            service.execute { helper.runIfNotRunning(type, request) }
        }
    }

    private class RequestQueue {
        var running: RequestWrapper? = null
        var failed: RequestWrapper? = null
        var lastError: Throwable? = null
        /**
         * Starts as SUCCESS, so a new helper reports every type as SUCCESS with no errors.
         */
        var status: Status = Status.SUCCESS
    }

    private val lock = Any()
    /**
     * One queue per RequestType, indexed by ordinal.
     */
    private val queues = Array(RequestType.values().size) { RequestQueue() }
    private val listeners = CopyOnWriteArrayList<Listener>()

    fun addListener(listener: Listener): Boolean = listeners.add(listener)

    fun removeListener(listener: Listener): Boolean = listeners.remove(listener)

    /**
     * Runs [request] now unless a request of the same type is running; returns whether it ran.
     */
    fun runIfNotRunning(type: RequestType, request: Request): Boolean {
        val report: StatusReport
        val wrapper: RequestWrapper
        synchronized(lock) {
            val queue = queues[type.ordinal]
            // A request of this type is already running, so this one is dropped without any
            // report.
            if (queue.running != null) {
                return false
            }
            wrapper = RequestWrapper(request, this, type)
            queue.running = wrapper
            queue.status = Status.RUNNING
            // Starting a type clears its earlier failure, so retryAllFailed will not run the old
            // request again.
            queue.failed = null
            queue.lastError = null
            report = prepareStatusReportLocked()
        }
        // Sent before running, so listeners see RUNNING before a request that completes
        // synchronously triggers its own report.
        dispatchReport(report)
        wrapper.run()
        return true
    }

    /**
     * Runs again every request type whose last attempt failed; returns whether any was retried.
     */
    fun retryAllFailed(): Boolean {
        val toBeRetried = arrayOfNulls<RequestWrapper>(RequestType.values().size)
        var retried = false
        synchronized(lock) {
            for (i in queues.indices) {
                toBeRetried[i] = queues[i].failed
                // Cleared under the lock, so concurrent calls cannot both take and retry the same
                // wrapper.
                queues[i].failed = null
            }
        }
        for (failed in toBeRetried) {
            if (failed != null) {
                failed.retry(retryService)
                retried = true
            }
        }
        return retried
    }

    private fun recordResult(wrapper: RequestWrapper, throwable: Throwable?) {
        val report: StatusReport
        synchronized(lock) {
            val queue = queues[wrapper.type.ordinal]
            queue.running = null
            queue.lastError = throwable
            if (throwable == null) {
                queue.failed = null
                queue.status = Status.SUCCESS
            } else {
                queue.failed = wrapper
                queue.status = Status.FAILED
            }
            report = prepareStatusReportLocked()
        }
        dispatchReport(report)
    }

    /**
     * Must be called while holding lock; it copies the state so the report stays fixed after the
     * lock is released.
     */
    private fun prepareStatusReportLocked(): StatusReport =
        StatusReport(
            queues[RequestType.INITIAL.ordinal].status,
            queues[RequestType.BEFORE.ordinal].status,
            queues[RequestType.AFTER.ordinal].status,
            queues.map { it.lastError }.toTypedArray()
        )

    private fun dispatchReport(report: StatusReport) {
        // listeners is copy-on-write, so a listener may add or remove listeners during dispatch
        // without breaking this loop.
        for (listener in listeners) {
            listener.onStatusChange(report)
        }
    }
}

/**
 * The state of each request type of a [PagingRequestHelper] at one moment.
 */
class StatusReport(
    val initial: PagingRequestHelper.Status,
    val before: PagingRequestHelper.Status,
    val after: PagingRequestHelper.Status,
    private val errors: Array<Throwable?>
) {
    /**
     * True when any of the three types is RUNNING, for example INITIAL SUCCESS, BEFORE RUNNING and
     * AFTER FAILED.
     */
    fun hasRunning(): Boolean =
        initial == PagingRequestHelper.Status.RUNNING ||
            before == PagingRequestHelper.Status.RUNNING ||
            after == PagingRequestHelper.Status.RUNNING

    fun hasError(): Boolean =
        initial == PagingRequestHelper.Status.FAILED ||
            before == PagingRequestHelper.Status.FAILED ||
            after == PagingRequestHelper.Status.FAILED

    fun getErrorFor(type: PagingRequestHelper.RequestType): Throwable? = errors[type.ordinal]
}
