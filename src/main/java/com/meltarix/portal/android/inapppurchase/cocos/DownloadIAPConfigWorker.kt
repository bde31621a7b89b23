/*
 * Downloads the in-app purchase configuration in a WorkManager background worker and schedules it
 * through the multiprocess RemoteWorkManager. Enqueuer has two routes: enqueue starts a one-time
 * run with no constraints, and enqueueWithNetworkConstraints registers a three-hourly periodic run
 * that needs a connection. Both routes use the two unique work names in the companion object. The
 * worker's doWork calls back into Enqueuer, so a finished one-time run hands over to the periodic
 * schedule. An input flag set only on the periodic request tells doWork which kind of run it is,
 * and that decides between retrying and failing.
 */
package com.meltarix.portal.android.inapppurchase.cocos

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkQuery
import androidx.work.WorkerParameters
import androidx.work.multiprocess.RemoteWorkManager
import androidx.work.workDataOf
import com.meltarix.portal.android.inapppurchase.InAppPurchaseLibInitializer
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.android.lib.di.async.CoroutineScopeQualifier
import com.meltarix.portal.android.lib.di.async.Scope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class DownloadIAPConfigWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    @Inject
    internal lateinit var iapConfigurationDownloader: IapConfigurationDownloader

    @Inject
    internal lateinit var enqueuer: Enqueuer

    init {
        // The fields are filled at construction, so the in-app purchase component must already be
        // set up before WorkManager creates this worker.
        InAppPurchaseLibInitializer.getInAppPurchaseComponent().inject(this)
    }

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            // Only the periodic request carries this flag as true. One-time requests have no input
            // data, so the default false marks them.
            val hasDownloadedBefore = inputData.getBoolean(KEY_NETWORK_CONSTRAINT, false)
            try {
                iapConfigurationDownloader.download()
                /**
                 * Schedule the next download with network constraint
                 */
                enqueuer.enqueueWithNetworkConstraints()
                Result.success()
            } catch (e: Exception) {
                // A failing periodic run asks WorkManager to retry and keeps its schedule. A
                // failing one-time run falls through, sets up the periodic schedule and ends as
                // failed.
                if (hasDownloadedBefore) {
                    return@withContext Result.retry()
                }

                /**
                 * Enqueue with network constraint - so that next download is on periodic basis
                 */
                enqueuer.enqueueWithNetworkConstraints()
                return@withContext Result.failure()
            }
        }
    }

    class Enqueuer @Inject constructor(
        private val context: Context,
        @param:CoroutineScopeQualifier(Scope.IO)
        private val ioScope: CoroutineScope,
    ) {

        fun enqueueNow() {
            // No Op
        }

        fun enqueueWithNetworkConstraints() {
            // Excluded brands get no periodic schedule.
            if (shouldNotEnqueue()) return

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // Every 3 hours, flex window of 5 minutes
            val iapConfigurationDownloadWorkRequest =
                PeriodicWorkRequestBuilder<DownloadIAPConfigWorker>(
                    10800000L,
                    TimeUnit.MILLISECONDS,
                    300000L,
                    TimeUnit.MILLISECONDS,
                )
                    .setConstraints(constraints)
                    .setInputData(workDataOf(KEY_NETWORK_CONSTRAINT to true))
                    .build()

            val workManager = RemoteWorkManager.getInstance(context)
            // KEEP leaves an existing periodic schedule untouched, so calling this after each
            // download does not restart its interval.
            workManager.enqueueUniquePeriodicWork(
                TAG,
                ExistingPeriodicWorkPolicy.KEEP,
                iapConfigurationDownloadWorkRequest,
            )
        }

        fun enqueue() {
            if (shouldNotEnqueue()) return

            performEnqueueWork()
        }

        fun performEnqueueWork() {
            // This runs on the injected IO scope because getWorkInfos blocks on its query. The
            // caller returns at once, and the request is built and enqueued later.
            ioScope.launch {
                val oneTimeWorkRequest = OneTimeWorkRequestBuilder<DownloadIAPConfigWorker>()
                    /**
                     * No network constraint while downloading CoCos
                     */
                    .setConstraints(Constraints.NONE)
                    .setBackoffCriteria(
                        BackoffPolicy.LINEAR,
                        10000L,
                        TimeUnit.SECONDS,
                    )
                    .build()

                val remoteWorkManager = RemoteWorkManager.getInstance(context)
                // Work under either unique name is looked up. If the query fails, the list is
                // empty and the cancel branch below runs.
                val allRunningWork = getWorkInfos(remoteWorkManager)

                // True when any work under either name, periodic or one-time, is in the RUNNING
                // state.
                val hasNoNetworkConstraintWorkRunning: Boolean = allRunningWork.any { workInfo ->
                    workInfo.state == WorkInfo.State.RUNNING
                }

                if (hasNoNetworkConstraintWorkRunning) {
                    /**
                     * Simply add work to the WorkManager queue
                     *
                     * IMPORTANT: add work with "KEEP" policy - In case same work is re-enqueued while download is still running - it simply keeps the ongoing work,
                     * Otherwise, it'll cancel the already running download job and will start the new one.
                     */
                    remoteWorkManager.enqueueUniqueWork(
                        TAG_NO_NETWORK_CONSTRAINT,
                        ExistingWorkPolicy.KEEP,
                        oneTimeWorkRequest,
                    )
                } else {
                    /**
                     * Cancel pending work of both kinds before enqueuing the one-time download
                     */
                    remoteWorkManager.cancelUniqueWork(TAG)
                    // The periodic work is cancelled as well, so it is not scheduled alongside
                    // this download. doWork registers it again when the one-time run succeeds or
                    // fails.
                    remoteWorkManager.cancelUniqueWork(TAG_NO_NETWORK_CONSTRAINT)

                    remoteWorkManager.enqueueUniqueWork(
                        TAG_NO_NETWORK_CONSTRAINT,
                        ExistingWorkPolicy.KEEP,
                        oneTimeWorkRequest,
                    )
                }
            }
        }

        private fun getWorkInfos(remoteWorkManager: RemoteWorkManager): List<WorkInfo> {
            return try {
                val uniqueWorkConstraintTags = listOf(
                    TAG,
                    TAG_NO_NETWORK_CONSTRAINT,
                )
                val query =
                    WorkQuery.Builder.fromUniqueWorkNames(uniqueWorkConstraintTags).build()
                // get() blocks the coroutine's thread until the query result arrives.
                remoteWorkManager.getWorkInfos(query).get()
            } catch (e: Exception) {
                Timber.e(e, "Exception while getting the list of work information")
                emptyList()
            }
        }

        fun shouldNotEnqueue(): Boolean {
            val packageName = context.packageName
            val app = BrandHelper.detectBrand(packageName)
            // Brands 3 and 4 do not download the in-app purchase configuration
            return app == 3 || app == 4
        }
    }

    companion object {
        /**
         * KEY_NETWORK_CONSTRAINT names the input flag. TAG names the periodic unique work, and
         * TAG_NO_NETWORK_CONSTRAINT, built from it, names the one-time download.
         */
        private const val KEY_NETWORK_CONSTRAINT = "network.constraint"
        private const val TAG = "DownloadIAPConfigWorker"
        private const val TAG_NO_NETWORK_CONSTRAINT = "${TAG}_NoNetworkConstraint"
    }
}
