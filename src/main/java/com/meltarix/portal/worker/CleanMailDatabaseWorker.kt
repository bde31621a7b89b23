/*
 * Runs a weekly background job that calls MailDbCompressor.executeVacuum on the mail database. The
 * nested Enqueuer builds the periodic request and registers it with RemoteWorkManager under TAG.
 * WorkManager later constructs the worker, whose init fills the injected field before doWork runs.
 * Scheduling, foreground requests and runs each leave a breadcrumb through the application
 * component's crashManager.
 */
package com.meltarix.portal.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.multiprocess.RemoteWorkManager
import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb
import com.meltarix.portal.commands.housekeeping.MailDbCompressor
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.trackingcrashes.sentry.addBreadcrumb
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CleanMailDatabaseWorker constructor(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {
    companion object {
        /**
         * Serves as both the unique work name and the label in every breadcrumb.
         */
        private const val TAG = "CleanMailDatabaseWorker"
    }

    class Enqueuer(private val context: Context) {

        fun enqueue() {
            ComponentProvider.getApplicationComponent().crashManager.addBreadcrumb(
                GenericBreadcrumb(
                    message = "Scheduling: $TAG",
                    category = "Worker",
                ),
            )
            // Both constraints must hold together, so the vacuum only starts while the device is
            // idle and charging.
            val constraints =
                Constraints.Builder()
                    .setRequiresDeviceIdle(true)
                    .setRequiresCharging(true)
                    .build()
            // Repeats weekly, with a one hour flex window
            val downloadRequest =
                PeriodicWorkRequestBuilder<CleanMailDatabaseWorker>(7, TimeUnit.DAYS, 1, TimeUnit.HOURS)
                    .setConstraints(constraints)
                    .build()

            val remoteWorkManager =
                RemoteWorkManager.getInstance(context)

            // With KEEP, a job already queued under TAG keeps its timing and this request is
            // dropped, so a changed period or constraint takes effect only after that job is
            // cancelled.
            remoteWorkManager.enqueueUniquePeriodicWork(
                TAG,
                ExistingPeriodicWorkPolicy.KEEP,
                downloadRequest,
            )
        }
    }

    /**
     * Injecting at construction sets mailDbCompressor before WorkManager can call doWork; reading
     * the lateinit field earlier would throw.
     */
    init {
        ComponentProvider.getApplicationComponent().inject(this)
    }

    @Inject
    lateinit var mailDbCompressor: MailDbCompressor

    override suspend fun getForegroundInfo(): ForegroundInfo {
        ComponentProvider.getApplicationComponent().crashManager.addBreadcrumb(
            GenericBreadcrumb(
                message = "getForegroundInfo() for: $TAG",
                category = "Worker",
            ),
        )
        return super.getForegroundInfo()
    }

    /**
     * Moves the blocking vacuum onto the IO dispatcher; an exception from executeVacuum leaves
     * doWork without reaching Result.success.
     */
    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            ComponentProvider.getApplicationComponent().crashManager.addBreadcrumb(
                GenericBreadcrumb(
                    message = "Running the: $TAG",
                    category = "Worker",
                ),
            )

            mailDbCompressor.executeVacuum()

            Result.success()
        }
    }
}
