/*
 * Clears Glide's on-disk image cache in the background through WorkManager. The worker injects its
 * IO dispatcher at construction when the application component is ready. doWork checks readiness
 * again and, if the component is missing, fails before touching the dispatcher; otherwise it
 * clears the cache on that dispatcher. The nested Enqueuer schedules the worker either as a
 * long-period repeating job or as a one-shot run, both under the same unique name.
 */
package com.meltarix.portal.android.onlinestorage.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.bumptech.glide.Glide
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

class GlideDiskCacheCleanUpWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    /**
     * Set only by the injection in init; reading it while still unset throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    @Dispatcher(uipDispatcher = UipDispatchers.IO)
    internal lateinit var ioDispatcher: CoroutineContext

    init {
        if (ComponentProvider.isComponentReady()) {
            ComponentProvider.getApplicationComponent().inject(this)
        } else {
            Timber.d("DI Component is unavailable for %s.", WORK_NAME)
        }
    }

    override suspend fun doWork(): Result {
        if (!ComponentProvider.isComponentReady()) {
            CrashInfo.addBreadcrumb(GenericBreadcrumb("ApplicationComponent is unavailable. The GlideDiskCacheCleanUpWorker is canceled.", "jobs"))
            return Result.failure()
        }
        // Glide's clearDiskCache must not be called on the main thread, so it runs inside the
        // injected IO context.
        return withContext(ioDispatcher) {
            CrashInfo.addBreadcrumb(GenericBreadcrumb("Running the: GlideDiskCacheCleanUpWorker", "jobs"))
            Glide.get(applicationContext).clearDiskCache()
            Result.success()
        }
    }

    companion object {
        const val WORK_NAME = "GlideDiskCacheCleanUpWorker"
    }

    class Enqueuer(private val context: Context) {
        fun enqueue() {
            CrashInfo.addBreadcrumb(GenericBreadcrumb("Scheduling: GlideDiskCacheCleanUpWorker", "jobs"))
            // The job repeats every 120 days with a 15-day flex window, so each run may happen
            // anywhere in the last 15 days of its period.
            val request = PeriodicWorkRequest.Builder(
                GlideDiskCacheCleanUpWorker::class.java,
                120L, TimeUnit.DAYS,
                15L, TimeUnit.DAYS
            ).build()
            // KEEP leaves an already scheduled job with this name untouched, so repeated calls do
            // not reset the 120-day timer.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
        }

        fun enqueueDebug() {
            CrashInfo.addBreadcrumb(GenericBreadcrumb("Scheduling: GlideDiskCacheCleanUpWorker", "jobs"))
            val request = OneTimeWorkRequest.Builder(GlideDiskCacheCleanUpWorker::class.java)
                .build()
            // REPLACE cancels any unfinished work queued under WORK_NAME and queues this single
            // run in its place.
            WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
        }
    }
}
