/*
 * Retries failed auto-uploads as a background WorkManager job. The injected helpers are set during
 * construction, but only when the DI component is ready. doWork checks readiness again before it
 * uses them. It resets failed auto-upload items to pending and restarts transfers, but only when
 * auto-upload is on and no item has failed for exceeded quota. The nested Enqueuer schedules or
 * cancels the job under the single name WORK_NAME, either as long-interval periodic work or as an
 * immediate one-shot run.
 */
package com.meltarix.portal.android.onlinestorage.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.withContext
import timber.log.Timber

class UploadQueueRetryingWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    @Inject
    internal lateinit var transferQueueHelper: TransferQueueHelper
    @Inject
    internal lateinit var autoUploadManager: AutoUploadManager
    @Inject
    @Dispatcher(uipDispatcher = UipDispatchers.IO)
    internal lateinit var ioDispatcher: CoroutineContext

    /**
     * Injection happens only at construction time. If the component is not ready here, the three
     * lateinit fields stay uninitialized.
     */
    init {
        if (ComponentProvider.isComponentReady()) {
            ComponentProvider.getApplicationComponent().inject(this)
        } else {
            Timber.d("DI Component is unavailable for %s.", "UploadQueueRetryingWorker")
        }
    }

    /**
     * The IO dispatcher is used only if it was injected. Otherwise EmptyCoroutineContext keeps the
     * worker's default context, so the readiness check below never reads an uninitialized lateinit
     * field, which would throw.
     */
    override suspend fun doWork(): Result = withContext(if (::ioDispatcher.isInitialized) ioDispatcher else EmptyCoroutineContext) {
        if (!ComponentProvider.isComponentReady()) {
            CrashInfo.addBreadcrumb(GenericBreadcrumb("ApplicationComponent is unavailable. The UploadQueueRetryingWorker is canceled.", "jobs"))
            return@withContext Result.failure()
        }

        CrashInfo.addBreadcrumb(GenericBreadcrumb("Running the: UploadQueueRetryingWorker", "jobs"))

        // When any quota-exceeded failure is present, nothing is reset. The run still reports
        // success, so the periodic schedule continues.
        if (autoUploadManager.isAutoUploadEnabled() && !transferQueueHelper.hasQuotaExceededFailedItem()) {
            transferQueueHelper.markAllFailedAutoUploadItemsPending()
            transferQueueHelper.startTransfers()
        }
        return@withContext Result.success()
    }

    class Enqueuer(private val context: Context) {
        /**
         * The connected-network constraint is applied only to the periodic request, not to the
         * debug one-shot.
         */
        private val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        fun enqueue() {
            CrashInfo.addBreadcrumb(GenericBreadcrumb("Scheduling: UploadQueueRetryingWorker", "jobs"))

            // The 8-day repeat interval with a 2-day flex window lets the job run only within the
            // last 2 days of each 8-day period.
            val request = PeriodicWorkRequest.Builder(
                UploadQueueRetryingWorker::class.java,
                8,
                TimeUnit.DAYS,
                2,
                TimeUnit.DAYS
            ).setConstraints(constraints).build()
            // KEEP leaves an already scheduled job with this name untouched, so calling enqueue
            // repeatedly does not restart the 8-day timer.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
        }

        fun enqueueDebug() {
            CrashInfo.addBreadcrumb(GenericBreadcrumb("Scheduling: UploadQueueRetryingWorker", "jobs"))

            val request = OneTimeWorkRequest.Builder(UploadQueueRetryingWorker::class.java).build()
            // REPLACE cancels whatever is pending under WORK_NAME and runs this request instead,
            // without waiting for a network.
            WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
        }

        fun cancel() {
            CrashInfo.addBreadcrumb(GenericBreadcrumb("Canceling: UploadQueueRetryingWorker", "jobs"))
            // This cancels any work queued under WORK_NAME, whether it came from enqueue or
            // enqueueDebug.
            WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
        }
    }

    companion object {
        const val WORK_NAME = "UploadQueueRetryingWorker"
    }
}
