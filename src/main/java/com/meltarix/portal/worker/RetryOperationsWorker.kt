/*
 * Triggers the operation queue again in the background so failed or timed-out operations get
 * another attempt. Enqueuer builds a one-time request that needs a connected network and has
 * linear backoff, and enqueues it under one fixed unique name with REPLACE, so a new enqueue
 * replaces whatever is pending. doWork triggers the queue; an exception returns retry, letting
 * WorkManager apply that backoff, until the attempt count reaches MAX_RETRIES, after which a
 * breadcrumb is recorded and the work fails. RetryOperationsScheduler calls enqueue and limits how
 * often it does so.
 */
package com.meltarix.portal.worker

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import androidx.work.multiprocess.RemoteWorkManager
import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb
import com.meltarix.portal.android.mail.operationqueue.OperationQueue
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.service.ExpeditedWorkerHelper
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.trackingcrashes.sentry.addBreadcrumb
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Separate from the scheduler's constant of the same name: this one caps the attempts of a single
 * work request.
 */
private const val MAX_RETRIES = 3

/**
 * Worker that triggers the operation queue so that operations which failed or timed out are retried.
 *
 * If triggering the queue fails, the worker is retried with backoff until [MAX_RETRIES] attempts have been made.
 */
class RetryOperationsWorker(
    private val context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    @Inject
    lateinit var operationQueue: OperationQueue

    @Inject
    lateinit var crashManager: CrashManager

    @Inject
    lateinit var expeditedWorkerHelper: ExpeditedWorkerHelper

    init {
        ComponentProvider.getApplicationComponent().inject(this)
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val message =
            context.getString(R.string.operation_queue_operation_partially_failed_info_message)
        return ForegroundInfo(
            ExpeditedWorkerHelper.EXPEDITED_WORKER_NOTIFICATION_ID,
            expeditedWorkerHelper.getExpeditedWorkerNotification(message),
        )
    }

    override suspend fun doWork(): Result {
        crashManager.addBreadcrumb(GenericBreadcrumb(message = "Running the: $TAG", category = "Worker"))

        try {
            operationQueue.triggerQueueWork()
        } catch (exception: Exception) {
            Timber.e(exception, "Could not retry commands")
            // runAttemptCount is 0 on the first run, so counts 0, 1 and 2 return retry and the run
            // with count 3 fails: one first run plus three retries.
            if (runAttemptCount < MAX_RETRIES) {
                return Result.retry()
            } else {
                crashManager.addBreadcrumb(
                    GenericBreadcrumb(
                        message = "Failure in worker: $TAG after $MAX_RETRIES retries",
                        category = "Worker",
                    )
                )
                return Result.failure()
            }
        }

        return Result.success()
    }

    class Enqueuer(private val context: Context) {
        /**
         * Enqueues the [RetryOperationsWorker] to be run the next time the conditions are met. If this request fails,
         * linear backoff will try it again after 10 seconds.
         */
        fun enqueue() {
            val crashManager = ComponentProvider.getApplicationComponent().getCrashManager()
            crashManager.addBreadcrumb(GenericBreadcrumb(message = "Scheduling: $TAG", category = "Worker"))

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // Constraints and backoff are set here, but no input data, since doWork reads none.
            val refreshFolderWorkRequest =
                OneTimeWorkRequest.Builder(RetryOperationsWorker::class.java)
                    .setConstraints(constraints)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
                    .build()

            RemoteWorkManager.getInstance(context)
                .enqueueUniqueWork(TAG, ExistingWorkPolicy.REPLACE, refreshFolderWorkRequest)
        }
    }

    companion object {
        private const val TAG = "RetryOperationsWorker"
    }
}
