/*
 * Runs as a network-constrained WorkManager job that downloads product-communication messages and
 * then rebinds their display filters to current accounts. Enqueuer schedules it through
 * RemoteWorkManager, either as one periodic job under TAG or as a separate delayed one-off job.
 * Each scheduling call and each run leaves a crash-reporting breadcrumb. Dependencies are injected
 * from the application component when the worker is constructed.
 */
package com.meltarix.portal.pcl

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.multiprocess.RemoteWorkManager
import com.meltarix.android.pcl.controller.PCLDownloaderFactory
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.network.StandardHttpClient
import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.manager.PayMailManager
import com.meltarix.portal.trackingcrashes.sentry.addBreadcrumb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class RequestPCLWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    companion object {
        private const val TAG: String = "RequestPCLWorker"
    }

    @Inject
    @StandardHttpClient
    internal lateinit var okHttpClient: OkHttpClient

    @Inject
    internal lateinit var preferences: Preferences

    @Inject
    internal lateinit var payMailManager: PayMailManager

    @Inject
    internal lateinit var pclLocalDisplayFilterManager: PclLocalDisplayFilterManager

    @Inject
    internal lateinit var pclConfigurationProvider: PclConfigurationProvider

    /**
     * Injection must happen here, before doWork or any other member touches the lateinit fields,
     * which would otherwise throw UninitializedPropertyAccessException.
     */
    init {
        ComponentProvider.getApplicationComponent().inject(this)
    }

    /**
     * Only records a breadcrumb; the foreground info itself comes from CoroutineWorker's default.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        ComponentProvider.getApplicationComponent().crashManager.addBreadcrumb(
            GenericBreadcrumb(
                category = "Worker",
                message = "getForegroundInfo() for: $TAG"
            )
        )
        return super.getForegroundInfo()
    }

    override suspend fun doWork(): Result {
        // Network and database work runs on the IO dispatcher rather than the worker's default
        // context.
        return withContext(Dispatchers.IO) {
            ComponentProvider.getApplicationComponent().crashManager.addBreadcrumb(
                GenericBreadcrumb(
                    category = "Worker",
                    message = "Running the: $TAG"
                )
            )
            // The download is built from the current accounts and pay-mail state on every run, so
            // account changes between runs are picked up.
            PCLDownloaderFactory().createCocosInstance(
                pclConfigurationProvider.getPclConfiguration(payMailManager, preferences.accounts),
                applicationContext,
                okHttpClient
            ).refreshProductCommunicationLayers()

            // Runs after the refresh so newly downloaded upsell and OneInbox messages are also
            // rebound or deleted; success is returned unless one of these calls throws.
            pclLocalDisplayFilterManager.updateMailUpsellPclDisplayFilter()
            pclLocalDisplayFilterManager.updateOneInboxPclDisplayFilter()
            Result.success()
        }
    }

    /**
     * Holds only a Context; each method goes through the shared application component and
     * RemoteWorkManager, so an instance can be created wherever scheduling is needed.
     */
    class Enqueuer(private val context: Context) {
        /**
         * JvmOverloads adds a no-argument overload for Java callers that uses the one-minute
         * default delay.
         */
        @JvmOverloads
        fun enqueueDelayed(delayMinutes: Long = 1) {
            ComponentProvider.getApplicationComponent().crashManager.addBreadcrumb(
                GenericBreadcrumb(
                    category = "Worker",
                    message = "Scheduling: $TAG"
                )
            )
            // The delay counts from enqueueing and the run still waits for a connected network, so
            // e.g. enqueueDelayed(5) runs no earlier than five minutes later.
            val workRequest = OneTimeWorkRequestBuilder<RequestPCLWorker>()
                .setInitialDelay(delayMinutes, TimeUnit.MINUTES)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()

            // Uses a unique name of its own, apart from the periodic work's TAG, so this never
            // replaces the periodic schedule. REPLACE cancels any pending delayed run and restarts
            // its delay.
            RemoteWorkManager.getInstance(context).enqueueUniqueWork(
                "${TAG}Delayed",
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
        }

        @Suppress("UNUSED")
        fun enqueueNow() {
        }

        fun enqueue() {
            ComponentProvider.getApplicationComponent().crashManager.addBreadcrumb(
                GenericBreadcrumb(
                    category = "Worker",
                    message = "Scheduling: $TAG"
                )
            )
            // repeat every 3 hours with a flex window of 1 hour
            val workRequest = PeriodicWorkRequestBuilder<RequestPCLWorker>(
                10800000L,
                TimeUnit.MILLISECONDS,
                3600000L,
                TimeUnit.MILLISECONDS
            )
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()

            // KEEP leaves an already scheduled periodic job untouched, so calling enqueue
            // repeatedly does not reset the three-hour cadence.
            RemoteWorkManager.getInstance(context).enqueueUniquePeriodicWork(
                TAG,
                ExistingPeriodicWorkPolicy.KEEP,
                workRequest
            )
        }
    }
}
