/*
 * Refreshes product communication layer configuration in the background, either once on request or
 * on a repeating schedule. When the application component is ready, init injects the IO context,
 * the HTTP client and the configuration. doWork then builds a downloader from them and asks it to
 * refresh, so both Enqueuer methods lead to the same work.
 */
package com.meltarix.portal.android.onlinestorage.workers

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.meltarix.android.pcl.controller.CocosPCLConfiguration
import com.meltarix.android.pcl.controller.PCLDownloaderFactory
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb
import com.meltarix.portal.android.lib.network.StandardHttpClient
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.modules.HostBuildConfig
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

class DownloadPclConfigWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    @Dispatcher(uipDispatcher = UipDispatchers.IO)
    @Inject
    internal lateinit var ioDispatcher: CoroutineContext

    /**
     * Set only by init's injection; doWork reads this field and pclConfiguration only after it
     * confirms the component is ready.
     */
    @Inject
    @StandardHttpClient
    lateinit var okHttpClient: OkHttpClient

    @Inject
    lateinit var pclConfiguration: CocosPCLConfiguration

    init {
        if (ComponentProvider.isComponentReady()) {
            ComponentProvider.getApplicationComponent().inject(this)
        } else {
            Timber.d("DI Component is unavailable for %s.", WORK_NAME)
        }
    }

    /**
     * Reading an unset lateinit field throws, so this falls back to the caller's context when
     * injection was skipped.
     */
    override suspend fun doWork(): Result = withContext(if (::ioDispatcher.isInitialized) ioDispatcher else EmptyCoroutineContext) {
        if (!ComponentProvider.isComponentReady()) {
            CrashInfo.addBreadcrumb(GenericBreadcrumb("ApplicationComponent is unavailable. The DownloadPclConfigWorker is canceled.", "jobs"))
            return@withContext Result.failure()
        }
        CrashInfo.addBreadcrumb(GenericBreadcrumb("Running the: DownloadPclConfigWorker", "jobs"))

        // Builds a new downloader on every run. The worker reports success once
        // refreshProductCommunicationLayers returns, and any exception it throws propagates out of
        // doWork, because nothing here catches it.
        PCLDownloaderFactory()
            .createCocosInstance(pclConfiguration, applicationContext, okHttpClient)
            .refreshProductCommunicationLayers()

        Result.success()
    }

    class Enqueuer(private val context: Context) {
        /**
         * REPLACE cancels a pending request with this name and restarts the delay, so with the
         * default of 1 a burst of calls leads to one run about a minute after the last call, once
         * a network is available.
         */
        fun enqueueOneTime(delayMinutes: Long = 1L) {
            CrashInfo.addBreadcrumb(GenericBreadcrumb("Scheduling: DownloadPclConfigWorker", "jobs"))

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val workRequest = OneTimeWorkRequestBuilder<DownloadPclConfigWorker>()
                .setConstraints(constraints)
                .setInitialDelay(delayMinutes, TimeUnit.MINUTES)
                .build()

            WorkManager
                .getInstance(context)
                .enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, workRequest)
        }

        @SuppressLint("EnqueueWork")
        fun enqueue() {
            CrashInfo.addBreadcrumb(GenericBreadcrumb("Scheduling: DownloadPclConfigWorker", "jobs"))

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val action: PeriodicWorkRequest.Builder

            // Debug builds repeat every 15 minutes, WorkManager's minimum period, with a 5-minute
            // flex window. Other builds repeat every 3 hours and may run in the last 15 minutes of
            // each period.
            if (HostBuildConfig.isDebug()) {
                action = PeriodicWorkRequestBuilder<DownloadPclConfigWorker>(15, TimeUnit.MINUTES, 5, TimeUnit.MINUTES)
                    .setConstraints(constraints)

            } else {
                action = PeriodicWorkRequestBuilder<DownloadPclConfigWorker>(3, TimeUnit.HOURS, 15, TimeUnit.MINUTES)
                    .setConstraints(constraints)
            }
            val request = action.build()

            // KEEP leaves an already scheduled periodic request with this name in place, so a
            // later call does not change its interval or restart its timing.
            WorkManager
                .getInstance(context)
                .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }

    companion object {
        const val WORK_NAME = "DownloadPclConfigWorker"
    }
}
