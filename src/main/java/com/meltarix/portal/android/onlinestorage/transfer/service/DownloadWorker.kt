/*
 * A WorkManager coroutine worker runs the injected downloader's pending downloads as a foreground
 * data-sync job, using a notification built from the downloader's id, title and text. Dependencies
 * are injected in the constructor only if the application component is ready. Otherwise doWork
 * fails before touching them. Two enqueuers schedule the worker under one unique work name. One
 * replaces any existing work with a constrained, delayed request. The other enqueues a request
 * that needs a connected network, unless the work is already running.
 */
package com.meltarix.portal.android.onlinestorage.transfer.service

import android.content.Context

import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.NotificationManagerProxy
import com.meltarix.portal.android.onlinestorage.notifications.FileNotificationManager
import com.meltarix.portal.android.onlinestorage.utils.tryToShowNotificationAndDoWork
import com.meltarix.portal.android.onlinestorage.workers.model.ForegroundInfoCompat
import com.meltarix.portal.android.onlinestorage.workers.model.ForegroundServiceType

import java.util.concurrent.TimeUnit
import javax.inject.Inject

import timber.log.Timber

class DownloadWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    /**
     * This stays uninitialized when the component is not ready, and reading it then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var downloader: Downloader

    init {
        if (ComponentProvider.isComponentReady()) {
            ComponentProvider.getApplicationComponent().inject(this)
        } else {
            Timber.d("DI Component is unavailable for %s.", WORK_NAME)
        }
    }

    @Inject
    lateinit var notificationManagerProxy: NotificationManagerProxy

    @Inject
    lateinit var fileNotificationManager: FileNotificationManager

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // This reads injected fields, so it must only be called after injection has succeeded, as
        // it is from doWork.
        val notificationId = downloader.foregroundNotificationId
        val notification = fileNotificationManager.buildBackgroundInfoNotification(
            downloader.notificationTitle,
            downloader.notificationText
        )
        return ForegroundInfoCompat.create(
            notificationId,
            notification,
            type = ForegroundServiceType.DataSync
        )
    }

    override suspend fun doWork(): Result {
        if (!ComponentProvider.isComponentReady()) {
            CrashInfo.addBreadcrumb(GenericBreadcrumb("ApplicationComponent is unavailable. The $WORK_NAME is canceled.", "jobs"))
            return Result.failure()
        }

        try {
            // If setForeground throws IllegalStateException, a breadcrumb is recorded and the
            // downloads still run without foreground status.
            setForeground(getForegroundInfo())
        } catch (e: IllegalStateException) {
            CrashInfo.addBreadcrumb(GenericBreadcrumb("The $WORK_NAME can't run in the foreground. ${e.message ?: ""}", "jobs"))
        }

        tryToShowNotificationAndDoWork(notificationManagerProxy) {
            // The callback lets the downloader ask whether WorkManager has stopped this worker.
            downloader.executePendingDownloads(object : WorkerStoppedCallback {
                override fun isStopped() = this@DownloadWorker.isStopped
            })
        }
        // Success is returned once the block completes; an exception thrown inside it propagates
        // out of doWork instead.
        return Result.success()
    }

    class RestrictedEnqueuer(private val context: Context) {

        /**
         * For example, enqueue(NetworkType.UNMETERED, true, 60000) waits at least one minute and
         * then runs only on an unmetered network while charging. REPLACE cancels any existing work
         * with the same name, including a running one.
         */
        fun enqueue(requiredNetworkType: NetworkType, isChargingRequired: Boolean, afterMillis: Long) {
            CrashInfo.addBreadcrumb(GenericBreadcrumb("Scheduling: $WORK_NAME", "jobs"))

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(requiredNetworkType)
                .setRequiresCharging(isChargingRequired)
                .build()
            val downloadWorkRequest = OneTimeWorkRequestBuilder<DownloadWorker>()
                .setInitialDelay(afterMillis, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .build()

            WorkManager.getInstance(context).enqueueUniqueWork(
                WORK_NAME,
                ExistingWorkPolicy.REPLACE,
                downloadWorkRequest
            )
        }
    }

    class InstantEnqueuer(private val context: Context) {

        fun enqueue() {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val downloadWorkRequest = OneTimeWorkRequestBuilder<DownloadWorker>()
                .setConstraints(constraints)
                .build()
            val workManager = WorkManager.getInstance(context)

            // Only a RUNNING state prevents the enqueue. Work that is enqueued or blocked is
            // replaced by this request, which has no delay and needs only a connected network.
            if (!isWorkRunning(workManager)) {
                workManager.enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, downloadWorkRequest)
            }
        }

        /**
         * This blocks on the future. Any exception counts as not running, which leads to a
         * replacing enqueue.
         */
        private fun isWorkRunning(workManager: WorkManager): Boolean = try {
            workManager.getWorkInfosForUniqueWork(WORK_NAME).get()
                .any { it.state == WorkInfo.State.RUNNING }
        } catch (ignored: Exception) {
            false
        }
    }

    companion object {
        /**
         * Unique name shared by both enqueuers and used in breadcrumbs and log messages.
         */
        internal const val WORK_NAME = "CLOUD_DOWNLOAD"
    }
}
