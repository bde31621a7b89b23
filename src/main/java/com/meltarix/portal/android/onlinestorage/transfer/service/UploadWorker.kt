/*
 * Runs queued cloud uploads as a WorkManager job and schedules that job under one unique name.
 * InstantEnqueuer and RestrictedEnqueuer both build requests through createOneTimeWorkRequest and
 * share WORK_NAME, so a request from either one can replace a request from the other. When the
 * worker is created, its init block injects the Uploader and notification helpers, but only if the
 * DI component is ready. doWork fails early without that component. Otherwise it tries to promote
 * itself to a foreground data-sync service using Uploader's notification details, then suspends
 * until Uploader reports that the pending uploads have finished.
 */
package com.meltarix.portal.android.onlinestorage.transfer.service

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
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
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class UploadWorker(context: Context,
                   workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {
    /**
     * Set only by the injection in init, so it stays uninitialised when the DI component was not
     * ready at construction.
     */
    @Inject
    internal lateinit var uploader: Uploader

    @Inject
    lateinit var fileNotificationManager: FileNotificationManager

    @Inject
    lateinit var notificationManagerProxy: NotificationManagerProxy

    /**
     * Enqueues an upload with the default connected-network constraint and no delay, unless one is
     * already running.
     */
    class InstantEnqueuer(private val context: Context) {
        fun enqueue() {
            val uploadWorkerRequest = createOneTimeWorkRequest()
            val workManager = WorkManager.getInstance(context)
            // The check exists because REPLACE would cancel a running upload. If the lookup fails,
            // the upload is treated as not running and is enqueued.
            if (!isWorkRunning(workManager)) {
                workManager.enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, uploadWorkerRequest)
            }
        }

        private fun isWorkRunning(workManager: WorkManager): Boolean {
            return try {
                // Blocks the calling thread until WorkManager returns the work infos for this
                // unique name.
                val workInfo = workManager.getWorkInfosForUniqueWork(WORK_NAME).get()
                workInfo.any { it.state == WorkInfo.State.RUNNING }
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * Enqueues an upload that waits for the given network type, optional charging and a delay.
     */
    class RestrictedEnqueuer(private val context: Context) {
        fun enqueue(requiredNetworkType: NetworkType, isChargingRequired: Boolean, afterMillis: Long) {
            CrashInfo.addBreadcrumb(GenericBreadcrumb("Scheduling: $WORK_NAME", "jobs"))
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(requiredNetworkType)
                .setRequiresCharging(isChargingRequired)
                .build()
            // The delay goes through Duration and back to milliseconds, so afterMillis = 90000
            // becomes 90 seconds and then 90000 ms again.
            val uploadWorkRequest =
                createOneTimeWorkRequest(
                    constraints = constraints,
                    initialDelay = afterMillis.toDuration(DurationUnit.MILLISECONDS),
                )
            // REPLACE discards any existing CLOUD_UPLOAD work, pending or running, including work
            // queued by InstantEnqueuer.
            WorkManager.getInstance(context).enqueueUniqueWork(
                WORK_NAME,
                ExistingWorkPolicy.REPLACE,
                uploadWorkRequest,
            )
        }
    }

    companion object {
        val ConnectedConstraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        /**
         * With the defaults, the request only needs a connected network and may start at once.
         */
        fun createOneTimeWorkRequest(
            constraints: Constraints = ConnectedConstraints,
            initialDelay: Duration = Duration.ZERO,
        ) = OneTimeWorkRequest.Builder(UploadWorker::class.java)
            .setInitialDelay(initialDelay.inWholeMilliseconds, TimeUnit.MILLISECONDS)
            .setConstraints(constraints)
            .build()

        /**
         * The unique-work key shared by both enqueuers and used in breadcrumbs and log messages.
         */
        const val WORK_NAME = "CLOUD_UPLOAD"
    }

    /**
     * Injection happens here rather than through a factory. When the component is missing, the
     * lateinit fields stay unset.
     */
    init {
        if (ComponentProvider.isComponentReady()) {
            ComponentProvider.getApplicationComponent().inject(this)
        } else {
            Timber.d("DI Component is unavailable for %s.", WORK_NAME)
        }
    }

    /**
     * Builds the foreground notification from Uploader's ID, title and text. It is typed as data
     * sync for the foreground service.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notificationId = uploader.foregroundNotificationId
        val title = uploader.notificationTitle
        val text = uploader.notificationText
        val backgroundServiceNotification = fileNotificationManager.buildBackgroundInfoNotification(title, text)
        return ForegroundInfoCompat.create(
            notificationId,
            backgroundServiceNotification,
            ForegroundServiceType.DataSync,
        )
    }

    override suspend fun doWork(): Result {
        // Checked before any injected field is touched, because those fields are set only when the
        // component was ready in init.
        if (!ComponentProvider.isComponentReady()) {
            CrashInfo.addBreadcrumb(
                GenericBreadcrumb(
                    "ApplicationComponent is unavailable. The $WORK_NAME is canceled.",
                    "jobs",
                ),
            )
            return Result.failure()
        }

        // Promoting this job to a foreground service for the upload.
        try {
            // setForeground throws IllegalStateException when the job may not become a foreground
            // service. The upload then continues in the background, and only a breadcrumb records
            // the failure.
            setForeground(getForegroundInfo())
        } catch (exception: IllegalStateException) {
            val message = "The $WORK_NAME can't run in the foreground. ${exception.message ?: ""}"
            CrashInfo.addBreadcrumb(GenericBreadcrumb(message, "jobs"))
        }

        tryToShowNotificationAndDoWork(
            notificationManagerProxy,
        ) {
            // Suspends until Uploader's completion callback resumes it. Each isStopped query reads
            // the worker's current stopped flag, so a cancelled job can be seen while it runs.
            uploader.executePendingUploads(
                callback =
                    object : WorkerStoppedCallback {
                        // The label makes this read the worker's stopped flag rather than this
                        // object's own isStopped method.
                        override fun isStopped() = this@UploadWorker.isStopped
                    },
            )
        }

        // Success is returned whatever executePendingUploads yields.
        return Result.success()
    }
}
