/*
 * Runs the auto-upload step as periodic background work. Enqueuer registers one unique periodic
 * request. When WorkManager later builds the worker, init fills the injected fields if the
 * application component is ready, and doWork hands control to AutoUploadManager on the injected IO
 * context.
 */
package com.meltarix.portal.android.onlinestorage.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.random.Random
import kotlinx.coroutines.withContext

class AutoUploadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    /**
     * Set only by the injection in init, and left unset when the component is not ready.
     */
    @Inject
    internal lateinit var autoUploadManager: AutoUploadManager

    @Dispatcher(uipDispatcher = UipDispatchers.IO)
    @Inject
    internal lateinit var ioDispatcher: CoroutineContext

    init {
        if (ComponentProvider.isComponentReady()) {
            ComponentProvider.getApplicationComponent().inject(this)
        } else {
            Timber.d("DI Component is unavailable for %s.", WORK_NAME)
        }
    }

    /**
     * Reading an unset lateinit field throws, so the context falls back to the caller's when
     * injection was skipped.
     */
    override suspend fun doWork(): Result = withContext(if (::ioDispatcher.isInitialized) ioDispatcher else EmptyCoroutineContext) {
        // Returns before autoUploadManager is read, so a worker built without a ready component
        // ends as a failure instead of crashing.
        if (!ComponentProvider.isComponentReady()) {
            CrashInfo.addBreadcrumb(GenericBreadcrumb("ApplicationComponent is unavailable. The AutoUploadWorker is canceled.", "jobs"))
            return@withContext Result.failure()
        }
        CrashInfo.addBreadcrumb(GenericBreadcrumb("Running the: AutoUploadWorker", "jobs"))

        autoUploadManager.startOrStopAutoUpload(false)
        Result.success()
    }

    class Enqueuer(private val context: Context) {
        private val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        fun enqueue() {
            CrashInfo.addBreadcrumb(GenericBreadcrumb("Scheduling: AutoUploadWorker", "jobs"))

            // Repeats every 2 hours, may run in the last 15 minutes of each period, and needs a
            // network connection; the first run waits a random 1 to 14 minutes because nextLong
            // excludes its upper bound.
            val request = PeriodicWorkRequestBuilder<AutoUploadWorker>(2, TimeUnit.HOURS, 15, TimeUnit.MINUTES)
                .setInitialDelay(Random.nextLong(1L, 15L), TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build()

            // KEEP ignores this request when one with the same name is already scheduled, so
            // repeated calls neither reset the timer nor add duplicates.
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }

    companion object {
        const val WORK_NAME = "AutoUploadWorker"
    }
}
