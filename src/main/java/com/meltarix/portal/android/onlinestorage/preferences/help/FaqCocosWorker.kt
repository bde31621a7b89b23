/*
 * Defines a periodic background job that runs the command from FaqCommandProvider, and only while
 * a network connection is available. Dependencies are injected in init, and only when the
 * application component is ready. doWork checks readiness again and reports failure if the
 * component is still missing. Enqueuer schedules the job as unique periodic work, so repeated
 * calls leave the existing schedule in place.
 */
package com.meltarix.portal.android.onlinestorage.preferences.help

import android.content.Context

import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.modules.HostBuildConfig

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.withContext

import timber.log.Timber

class FaqCocosWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    /**
     * Set by the component's inject call in init, and left uninitialised when the component was
     * not ready then.
     */
    @Inject
    lateinit var commandProvider: FaqCommandProvider

    /**
     * IO context for doWork. It may stay uninitialised, which doWork checks with isInitialized
     * before using it.
     */
    @Inject
    @Dispatcher(uipDispatcher = UipDispatchers.IO)
    internal lateinit var ioDispatcher: CoroutineContext

    init {
        if (ComponentProvider.isComponentReady()) {
            ComponentProvider.getApplicationComponent().inject(this)
        } else {
            Timber.d(
                "DI Component is unavailable for %s.",
                FaqCocosWorker::class.java.simpleName
            )
        }
    }

    /**
     * Falls back to EmptyCoroutineContext when injection did not happen. withContext then keeps
     * the worker's own context instead of reading an uninitialised lateinit and throwing.
     */
    override suspend fun doWork(): Result = withContext(
        if (::ioDispatcher.isInitialized) ioDispatcher else EmptyCoroutineContext
    ) {
        // Records a breadcrumb and returns failure. For periodic work, WorkManager still runs the
        // job again in the next period.
        if (!ComponentProvider.isComponentReady()) {
            val genericBreadcrumb = GenericBreadcrumb(
                "ApplicationComponent is unavailable. The FaqCocosWorker is canceled.",
                "jobs"
            )
            CrashInfo.addBreadcrumb(genericBreadcrumb)
            return@withContext Result.failure()
        }
        CrashInfo.addBreadcrumb(
            GenericBreadcrumb("Running the: ${FaqCocosWorker::class.java.simpleName}", "jobs")
        )
        // Success is reported as soon as doCommand returns.
        commandProvider.command.doCommand()
        return@withContext Result.success()
    }

    class Enqueuer(private val context: Context) {
        fun enqueue() {
            val breadcrumb = GenericBreadcrumb(
                "Scheduling: ${FaqCocosWorker::class.java.simpleName}",
                "jobs"
            )
            CrashInfo.addBreadcrumb(breadcrumb)
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            // Debug builds use the 15-minute minimum period with a 5-minute flex, so a run happens
            // within the last 5 minutes of each 15-minute interval. Release builds use a 3-hour
            // period with a 15-minute flex.
            if (HostBuildConfig.isDebug()) {
                val workRequest: PeriodicWorkRequest = PeriodicWorkRequest.Builder(
                    FaqCocosWorker::class.java, 15,
                    TimeUnit.MINUTES, 5, TimeUnit.MINUTES
                )
                    .setConstraints(constraints)
                    .build()
                // KEEP leaves an already scheduled job under WORK_NAME untouched. Calling enqueue
                // again, or with a different interval, does not replace or reset the existing
                // schedule.
                WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                    WORK_NAME,
                    ExistingPeriodicWorkPolicy.KEEP,
                    workRequest
                )
            } else {
                val periodicWorkRequest = PeriodicWorkRequest.Builder(
                    FaqCocosWorker::class.java, 3,
                    TimeUnit.HOURS, 15, TimeUnit.MINUTES
                )
                    .setConstraints(constraints)
                    .build()
                WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                    WORK_NAME,
                    ExistingPeriodicWorkPolicy.KEEP,
                    periodicWorkRequest
                )
            }
        }
    }

    companion object {
        /**
         * Unique-work name shared by both schedules, so at most one periodic job under this name
         * exists at a time.
         */
        const val WORK_NAME = "FaqCocosWorker"
    }
}
