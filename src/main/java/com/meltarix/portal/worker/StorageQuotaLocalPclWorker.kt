/*
 * Runs a daily background job that has StorageQuotaLocalPclScheduler schedule the storage-quota
 * PCLs on the IO dispatcher. The worker gets both of its dependencies by field injection from the
 * application component while it is being constructed, so they are set before WorkManager calls
 * doWork. The nested Scheduler registers the job with the multiprocess RemoteWorkManager as one
 * unique periodic request that runs only while a network connection is available.
 */
package com.meltarix.portal.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.multiprocess.RemoteWorkManager
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.pcl.local.StorageQuotaLocalPclScheduler
import com.meltarix.portal.trackingcrashes.sentry.addBreadcrumb
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class StorageQuotaLocalPclWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    @Inject
    internal lateinit var storageQuotaLocalPclScheduler: StorageQuotaLocalPclScheduler

    @Inject
    @Dispatcher(uipDispatcher = UipDispatchers.IO)
    internal lateinit var ioDispatcher: CoroutineDispatcher

    init {
        // Injection has to run in the constructor because doWork reads both lateinit fields, and
        // reading one before it is set throws UninitializedPropertyAccessException.
        ComponentProvider.getApplicationComponent().inject(this)
    }

    override suspend fun doWork(): Result =
        withContext(ioDispatcher) {
            storageQuotaLocalPclScheduler.scheduleStorageQuotaPCLs()

            // Success is returned only when the scheduler call completes; an exception from that
            // call leaves doWork without being turned into a retry.
            Result.success()
        }

    class Scheduler(private val context: Context) {

            fun scheduleNow() {
                // Intentionally left empty.
            }

            fun schedule() {
                ComponentProvider.getApplicationComponent().crashManager.addBreadcrumb(
                    GenericBreadcrumb(message = "Scheduling: StorageQuotaLocalPclWorker", category = "Worker")
                )

                val constraints = Constraints
                    .Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

                // A 24-hour period with a 5-minute flex lets each run happen within the last 5
                // minutes of its 24-hour window.
                val request =
                    PeriodicWorkRequestBuilder<StorageQuotaLocalPclWorker>(
                        24,
                        TimeUnit.HOURS,
                        5,
                        TimeUnit.MINUTES
                    )
                        .setConstraints(constraints)
                        .build()

                // The fixed unique name with KEEP means repeated schedule() calls leave an already
                // enqueued periodic request and its timing as they are, instead of replacing it.
                RemoteWorkManager.getInstance(context)
                    .enqueueUniquePeriodicWork(
                        "StorageQuotaLocalPclWorker",
                        ExistingPeriodicWorkPolicy.KEEP,
                        request
                    )
            }
        }

    companion object {
        private const val TAG = "StorageQuotaLocalPclWorker"
    }
}
