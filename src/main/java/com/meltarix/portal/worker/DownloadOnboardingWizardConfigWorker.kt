/*
 * Keeps the onboarding UI configuration refreshed by running CocosCommandProvider's
 * onboardingUIConfigCommand from a periodic background job. Enqueuer registers the request with
 * RemoteWorkManager under TAG. WorkManager later creates the worker, whose init injects
 * cocosCommandProvider before doWork executes the command on the IO dispatcher. Breadcrumbs sent
 * through the crashManager mark scheduling, foreground requests and each run.
 */
package com.meltarix.portal.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.multiprocess.RemoteWorkManager
import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb
import com.meltarix.portal.commands.CocosCommandProvider
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.trackingcrashes.sentry.addBreadcrumb
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadOnboardingWizardConfigWorker constructor(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {
    companion object {
        /**
         * Used both as the unique periodic work name and inside each breadcrumb message.
         */
        private const val TAG = "DownloadOnboardingWizardConfigWorker"
    }

    class Enqueuer(private val context: Context) {
        fun enqueue() {
            ComponentProvider.getApplicationComponent().crashManager.addBreadcrumb(
                GenericBreadcrumb(
                    message = "Scheduling: $TAG",
                    category = "Worker",
                ),
            )
            // A connected network is the only constraint, so runs wait for connectivity but not
            // for charging or idleness.
            val constraints =
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            // Repeats every three hours, with a five minute flex window
            val downloadRequest =
                PeriodicWorkRequestBuilder<DownloadOnboardingWizardConfigWorker>(
                    3,
                    TimeUnit.HOURS,
                    5,
                    TimeUnit.MINUTES,
                )
                    .setConstraints(constraints)
                    .build()

            val remoteWorkManager = RemoteWorkManager.getInstance(context)
            // Under KEEP, calling enqueue again while a job named TAG exists leaves that job and
            // its three-hour schedule untouched and discards the new request.
            remoteWorkManager.enqueueUniquePeriodicWork(TAG, ExistingPeriodicWorkPolicy.KEEP, downloadRequest)
        }

        fun enqueueNow() {
        }
    }

    /**
     * Injection at construction ensures cocosCommandProvider is set before doWork, since reading
     * an unset lateinit property throws.
     */
    init {
        ComponentProvider.getApplicationComponent().inject(this)
    }

    @Inject
    lateinit var cocosCommandProvider: CocosCommandProvider

    /**
     * Records a breadcrumb, then returns whatever the base CoroutineWorker implementation
     * provides.
     */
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
     * Success is reported only after doCommand returns; if the command throws, the exception
     * escapes doWork and Result.success is never reached.
     */
    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            ComponentProvider.getApplicationComponent().crashManager.addBreadcrumb(
                GenericBreadcrumb(
                    message = "Running the: $TAG",
                    category = "Worker",
                ),
            )
            cocosCommandProvider.onboardingUIConfigCommand.doCommand()

            Result.success()
        }
    }
}
