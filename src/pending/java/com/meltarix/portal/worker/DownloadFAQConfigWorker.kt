/*
 * Runs the FAQ configuration download as a WorkManager job every seven days while a network is
 * connected. The command provider is field-injected during construction, so it is set before
 * doWork runs it on the IO dispatcher. Enqueuer registers the periodic request under the unique
 * name TAG with the KEEP policy. Each step leaves a crash-manager breadcrumb.
 */
package com.meltarix.portal.worker

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkerParameters
import androidx.work.multiprocess.RemoteWorkManager
import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport
import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb
import com.meltarix.portal.commands.CocosCommandProvider
import com.meltarix.portal.injection.ComponentProvider
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
@ExcludeFromJacocoGeneratedReport
class DownloadFAQConfigWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    @Inject
    lateinit var cocosCommandProvider: CocosCommandProvider

    init {
        // The worker is created through this two-argument constructor, so the lateinit field is
        // filled here. Without this call, reading cocosCommandProvider in doWork throws
        // UninitializedPropertyAccessException.
        ComponentProvider.getApplicationComponent().inject(this)
    }

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            ComponentProvider.getApplicationComponent().getCrashManager().addBreadcrumb(
                GenericBreadcrumb(
                    category = "Worker",
                    message = "Running the: $TAG"
                )
            )

            // Success is reported whenever doCommand returns. An exception thrown by doCommand
            // escapes withContext, so success is not returned in that case.
            cocosCommandProvider.faqConfigCommand.doCommand()
            Result.success()
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        ComponentProvider.getApplicationComponent().getCrashManager().addBreadcrumb(
            GenericBreadcrumb(
                category = "Worker",
                message = "getForegroundInfo() for: $TAG"
            )
        )
        // This override only adds a breadcrumb; the foreground information itself comes from the
        // base implementation.
        return super.getForegroundInfo()
    }

    @StabilityInferred(parameters = 0)
    class Enqueuer(private val context: Context) {

        fun enqueue() {
            val uniqueWorkName = TAG

            ComponentProvider.getApplicationComponent().getCrashManager().addBreadcrumb(
                GenericBreadcrumb(
                    category = "Worker",
                    message = "Scheduling: $uniqueWorkName"
                )
            )

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // The work repeats every 7 days (604,800,000 ms) with a 5-minute flex (300,000 ms).
            // Each run may therefore start only in the last five minutes of its period, and only
            // while connected.
            val workRequest = PeriodicWorkRequest.Builder(
                DownloadFAQConfigWorker::class.java,
                TimeUnit.DAYS.toMillis(7), TimeUnit.MILLISECONDS,
                TimeUnit.MINUTES.toMillis(5), TimeUnit.MILLISECONDS
            )
                .setConstraints(constraints)
                .build()

            RemoteWorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(
                    uniqueWorkName,
                    ExistingPeriodicWorkPolicy.KEEP,
                    workRequest
                )
        }

        fun enqueueNow() {
            // No implementation
        }
    }

    companion object {
        private const val TAG = "DownloadFAQConfigWorker"
    }
}
