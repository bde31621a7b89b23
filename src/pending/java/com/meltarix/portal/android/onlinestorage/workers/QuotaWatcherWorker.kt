/*
 * Runs as a WorkManager job that, for each listed account, downloads current user info and
 * compares remaining content-size quota with the value stored when uploads last stopped. If at
 * least 25,000,000 more bytes are free, it marks that account's failed uploads for retry and
 * starts transfers. Enqueuer schedules the job as unique work under WORK_NAME, needing a network
 * connection, either at once or after ten minutes. Dependencies are injected when the worker is
 * constructed, before doWork runs.
 */
package com.meltarix.portal.android.onlinestorage.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.mediabackup.AccountQuotaDataStore
import com.meltarix.portal.android.onlinestorage.module.cloudcore.coroutines.CDispatchers
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.tracking.Tracker
import com.meltarix.portal.android.onlinestorage.tracking.TrackerSection
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.ExperimentalTime
import kotlin.time.toJavaDuration
import kotlinx.coroutines.withContext

/**
 * Checks available storage to reinitiate transfers that failed due to insufficient storage.
 */
@OptIn(ExperimentalTime::class)
internal class QuotaWatcherWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    @Inject
    internal lateinit var transferQueueHelper: TransferQueueHelper

    @Inject
    internal lateinit var accountQuotaDataStore: AccountQuotaDataStore

    @Inject
    internal lateinit var onlineStorageAccountManager: OnlineStorageAccountManager

    @Inject
    lateinit var tracker: Tracker

    init {
        // Fills the lateinit fields at construction, so they are set before doWork reads them.
        ComponentProvider.getApplicationComponent().inject(this)
    }

    /**
     * Runs on the IO dispatcher because each account needs a network call and stored-quota
     * lookups.
     */
    override suspend fun doWork(): Result = withContext(CDispatchers.IO) {
        CrashInfo.addBreadcrumb(GenericBreadcrumb("Running the: $WORK_NAME", "jobs"))

        val accounts = onlineStorageAccountManager.listOfAccounts
        accounts.forEach { onlineStorageAccount ->
            val userInfo =
                onlineStorageAccount.smartDriveCommunicator.downloadUserInfosAndSystemFolders()

            // A null result skips that account, and the loop moves on to the next one.
            userInfo?.let {
                // The not-null assertion throws if the quotas map lacks a CONTENT_SIZE entry,
                // which ends doWork with that exception.
                val remainingStorage = userInfo.quotas[Contract.QUOTA_TYPES.CONTENT_SIZE]!!.remaining

                val availableStorageWhenLastUploadStopped =
                    accountQuotaDataStore.getLastAvailableStorage(onlineStorageAccount.accountId)

                // Example: 130,000,000 remaining minus 100,000,000 stored gives 30,000,000, which
                // is at least the threshold, so true; 120,000,000 minus 100,000,000 gives
                // 20,000,000, so false.
                val storageGotAvailable =
                    remainingStorage - availableStorageWhenLastUploadStopped >= MEGABYTES_25

                if (storageGotAvailable) {
                    val wereItemsScheduledForUpload =
                        transferQueueHelper.markFailedUploadItemsForAccount(onlineStorageAccount.accountId)

                    // Tracking and starting transfers happen only when some items were actually
                    // marked for retry.
                    if (wereItemsScheduledForUpload) {
                        tracker.callTracker(TrackerSection.UPLOAD_RETRY_FAILED_FOR_STORAGE)
                        transferQueueHelper.startTransfers()
                    }
                }
            }
        }

        // Success is returned whatever each account's outcome was, so WorkManager does not rerun
        // this request.
        Result.success()
    }

    companion object {
        private const val WORK_NAME = "QuotaWatcherWorker"
        private val INITIAL_DELAY: Duration = 10.minutes
        /**
         * Decimal megabytes: 25,000,000 bytes.
         */
        private const val MEGABYTES_25 = 25 * 1000 * 1000L
    }

    class Enqueuer(private val context: Context) {

        private val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        fun enqueue() {
            CrashInfo.addBreadcrumb(GenericBreadcrumb("Scheduling: $WORK_NAME", "jobs"))

            val request = OneTimeWorkRequest.Builder(QuotaWatcherWorker::class.java)
                .setConstraints(constraints)
                .build()

            WorkManager.getInstance(context).enqueueUniqueWork(
                WORK_NAME,
                ExistingWorkPolicy.REPLACE,
                request
            )
        }

        fun enqueueWithDelay() {
            CrashInfo.addBreadcrumb(GenericBreadcrumb("Scheduling: $WORK_NAME", "jobs"))

            val request = OneTimeWorkRequest.Builder(QuotaWatcherWorker::class.java)
                .setConstraints(constraints)
                .setInitialDelay(INITIAL_DELAY.toJavaDuration())
                .build()

            WorkManager.getInstance(context).enqueueUniqueWork(
                WORK_NAME,
                ExistingWorkPolicy.REPLACE,
                request
            )
        }
    }
}
