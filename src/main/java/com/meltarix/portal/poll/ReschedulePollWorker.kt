/*
 * Runs a background job that asks PollController to poll and reschedule, and schedules that job
 * through WorkManager. The worker's dependencies are injected as it is built, so they are ready
 * before WorkManager calls doWork. Each run and each scheduling request also adds a "Worker"
 * breadcrumb to the crash manager. The nested Enqueuer queues one delayed run under a unique name
 * with the REPLACE policy. Because of that policy, scheduling again before a pending run starts
 * swaps the old request for the new one, so at most one run stays queued.
 */
package com.meltarix.portal.poll

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import androidx.work.multiprocess.RemoteWorkManager
import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.trackingcrashes.sentry.addBreadcrumb
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ReschedulePollWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    init {
        // Injection happens in the constructor, so pollController is set before WorkManager can
        // call doWork. Reading the lateinit field before this point would throw.
        ComponentProvider.getApplicationComponent().inject(this)
    }

    @Inject
    internal lateinit var pollController: PollController

    override suspend fun getForegroundInfo(): ForegroundInfo {
        ComponentProvider.getApplicationComponent().crashManager.addBreadcrumb(
            GenericBreadcrumb(message = "getForegroundInfo() for: $TAG", category = "Worker")
        )
        return super.getForegroundInfo()
    }

    override suspend fun doWork(): Result {
        val crashManager = ComponentProvider.getApplicationComponent().crashManager
        crashManager.addBreadcrumb(GenericBreadcrumb(message = "Running the: $TAG", category = "Worker"))
        // The worker reports success whenever this call returns. An exception from
        // pollAndReschedule is not caught here, so it leaves doWork instead of becoming a failure
        // or retry result.
        pollController.pollAndReschedule()
        return Result.success()
    }

    class Enqueuer(private val context: Context) {

        /**
         * @param minIntervalSeconds the minimum delay before running the work.
         */
        fun enqueue(minIntervalSeconds: Int) {
            val crashManager = ComponentProvider.getApplicationComponent().crashManager
            crashManager.addBreadcrumb(
                GenericBreadcrumb(
                    message = "Scheduling: $TAG",
                    category = "Worker"
                )
            )
            // The delay is only widened from Int to Long and is not checked. For example, 300
            // becomes a 300-second initial delay.
            val delay = minIntervalSeconds.toLong()
            val request = OneTimeWorkRequest.Builder(ReschedulePollWorker::class.java)
                .setInitialDelay(delay, TimeUnit.SECONDS)
                .build()
            // Work is keyed by TAG, and REPLACE cancels any unfinished request with that key.
            // Calling enqueue(60) and then enqueue(5) leaves only the 5-second run.
            RemoteWorkManager.getInstance(context)
                .enqueueUniqueWork(TAG, ExistingWorkPolicy.REPLACE, request)
        }
    }

    companion object {
        private const val TAG = "ReschedulePollWorker"
        const val CANCEL: Int = -1
        const val NOW: Int = 1
    }
}
