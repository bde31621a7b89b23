/*
 * A WorkManager job that, after a delay, calls resumeAutoUpload on the IO dispatcher. Enqueuer
 * schedules it as unique work under WORK_NAME and can cancel it. REPLACE means only the latest
 * request and its delay count. The worker's fields are injected at construction only if the
 * application component is ready. If injection did not happen, doWork fails the run instead of
 * touching those fields.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.ui

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.withContext

import kotlin.coroutines.CoroutineContext

import timber.log.Timber

class AutoUploadResumingWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    @Inject
    lateinit var autoUploadManager: AutoUploadManager

    @Inject
    @Dispatcher(uipDispatcher = UipDispatchers.IO)
    internal lateinit var ioDispatcher: CoroutineContext

    init {
        // Injection happens only here in the constructor, so a worker created before the component
        // is ready keeps its lateinit fields unset for its whole life.
        if (ComponentProvider.isComponentReady()) {
            ComponentProvider.getApplicationComponent().inject(this)
        } else {
            Timber.d("DI Component is unavailable for %s.", AutoUploadResumingWorker::class.java.simpleName)
        }
    }

    /**
     * Checks readiness again, and that injection ran, before touching the injected fields, which
     * would throw if never injected; such a run fails instead.
     */
    override suspend fun doWork(): Result {
        if (!ComponentProvider.isComponentReady() || !::ioDispatcher.isInitialized) {
            CrashInfo.addBreadcrumb(
                GenericBreadcrumb(
                    "ApplicationComponent is unavailable. The AutoUploadResumingWorker is canceled.",
                    "jobs",
                ),
            )
            return Result.failure()
        }

        return withContext(ioDispatcher) {
            CrashInfo.addBreadcrumb(GenericBreadcrumb("Running the: AutoUploadResumingWorker", "jobs"))

            // The run reports success whenever resumeAutoUpload returns without throwing.
            autoUploadManager.resumeAutoUpload()

            Result.success()
        }
    }

    companion object {

        const val WORK_NAME = "AutoUploadResumingWorker"
    }

    class Enqueuer(private val context: Context) {

        /**
         * runInMillis is a delay counted from the time of enqueueing, not a wall-clock time; for
         * example 60000 runs the worker about a minute later. REPLACE discards an earlier request
         * still queued under the same name.
         */
        fun enqueue(runInMillis: Long) {
            val workRequest = OneTimeWorkRequest.Builder(AutoUploadResumingWorker::class.java)
                .setInitialDelay(runInMillis, TimeUnit.MILLISECONDS)
                .build()

            CrashInfo.addBreadcrumb(GenericBreadcrumb("Scheduling: UploadQueueRetryingWorker", "jobs"))

            WorkManager.getInstance(context).enqueueUniqueWork(
                WORK_NAME,
                ExistingWorkPolicy.REPLACE,
                workRequest,
            )
        }

        fun cancel() {
            CrashInfo.addBreadcrumb(GenericBreadcrumb("Canceling: UploadQueueRetryingWorker", "jobs"))
            // Cancelling by the unique name affects whichever request enqueue last registered
            // under WORK_NAME.
            WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
        }
    }
}
