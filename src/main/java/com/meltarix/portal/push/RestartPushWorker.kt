/*
 * Runs push setup in the background through WorkManager. Enqueuer builds a one-time request that
 * needs a network connection and carries the force-registration flag in its input data. It
 * enqueues the request as unique work through RemoteWorkManager. When the worker runs, it reads
 * the flag back and calls setupPushers on the IO dispatcher. Scheduling and running each leave a
 * crash-report breadcrumb.
 */
package com.meltarix.portal.push

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import androidx.work.multiprocess.RemoteWorkManager
import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.trackingcrashes.sentry.addBreadcrumb
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RestartPushWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    /**
     * Each worker instance gets a new PushController, so no controller state carries over between
     * runs.
     */
    private val pushController = PushController()

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            addBreadcrumb(
                ComponentProvider.getApplicationComponent().crashManager,
                GenericBreadcrumb(message = "Running the: $TAG", category = "Worker")
            )
            // A missing key falls back to false, so a request without this input does a normal,
            // non-forced setup.
            val forceRegistration = inputData.getBoolean(KEY_FORCE_REGISTRATION, false)
            pushController.setupPushers(forceRegistration)

            // Success is returned whenever setupPushers returns, so the backoff set in Enqueuer
            // only matters if WorkManager reschedules the work.
            Result.success()
        }
    }

    companion object {
        /**
         * Enqueuer writes this key and doWork reads it, so both must use this one constant.
         */
        private const val KEY_FORCE_REGISTRATION = "force.registration"
        /**
         * Also serves as the unique work name.
         */
        private const val TAG = "RestartPushWorker"
    }

    class Enqueuer(private val context: Context) {
        fun enqueue(forceRegistration: Boolean) {
            addBreadcrumb(
                ComponentProvider.getApplicationComponent().crashManager,
                GenericBreadcrumb(message = "Scheduling: $TAG", category = "Worker")
            )
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val inputData = Data.Builder().putBoolean(KEY_FORCE_REGISTRATION, forceRegistration).build()
            // With linear backoff, the retry delay grows by 30 seconds per attempt: 30, then 60,
            // then 90.
            val request = OneTimeWorkRequest.Builder(RestartPushWorker::class.java)
                .setConstraints(constraints)
                .setInputData(inputData)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.SECONDS)
                .build()

            // Unique work keyed by TAG; a newer request replaces any pending one
            RemoteWorkManager
                .getInstance(context)
                .enqueueUniqueWork(TAG, ExistingWorkPolicy.REPLACE, request)
        }
    }
}
