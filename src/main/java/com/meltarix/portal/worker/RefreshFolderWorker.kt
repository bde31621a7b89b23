/*
 * Schedules and runs a background refresh of one mail folder through the multi-process
 * RemoteWorkManager. Enqueuer packs the account ID, folder ID and virtual flag into the request's
 * input Data under the companion keys, requires a connected network, and enqueues unique work
 * named per folder with REPLACE. doWork reads the same keys back, rejects non-positive IDs, builds
 * a refresher for that folder and refreshes it, then triggers the operation queue. Dependencies
 * are injected from the application component when the worker is constructed, so that component
 * must exist before WorkManager creates the worker.
 */
package com.meltarix.portal.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import androidx.work.multiprocess.RemoteWorkManager
import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb
import com.meltarix.portal.android.mail.operationqueue.OperationQueue
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.helper.refresh.MailRefresherProvider
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.model.Folder
import com.meltarix.portal.service.ExpeditedWorkerHelper
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.trackingcrashes.sentry.addBreadcrumb
import javax.inject.Inject

/**
 * Worker that refreshes a single folder.
 *
 * Input data:
 *   - `folder.id`: The ID of the folder to refresh.
 *   - `folder.isVirtual`: Whether the folder is virtual or not.
 *   - `account.id`: The ID of the account the folder belongs to.
 */
class RefreshFolderWorker(
    private val context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    @Inject
    internal lateinit var mailRefresherProvider: MailRefresherProvider

    @Inject
    internal lateinit var operationQueue: OperationQueue

    @Inject
    internal lateinit var crashManager: CrashManager

    @Inject
    lateinit var expeditedWorkerHelper: ExpeditedWorkerHelper

    /**
     * Injection runs in the constructor, so the lateinit fields are set before WorkManager calls
     * getForegroundInfo or doWork.
     */
    init {
        ComponentProvider.getApplicationComponent().inject(this)
    }

    /**
     * Supplies the notification WorkManager shows when this runs as expedited or foreground work,
     * using the same notification ID constant as RetryOperationsWorker.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val message = context.getString(R.string.folder_sync_dialog_title)
        return ForegroundInfo(
            ExpeditedWorkerHelper.EXPEDITED_WORKER_NOTIFICATION_ID,
            expeditedWorkerHelper.getExpeditedWorkerNotification(message),
        )
    }

    override suspend fun doWork(): Result {
        crashManager.addBreadcrumb(GenericBreadcrumb(message = "Running the: $TAG", category = "Worker"))

        // The -1 defaults make a missing key fail the check below; e.g. a request without
        // account.id reads accountId -1 and returns failure without refreshing.
        val folderId = inputData.getLong(KEY_FOLDER_ID, -1)
        val folderIsVirtual = inputData.getBoolean(KEY_FOLDER_IS_VIRTUAL, false)
        val accountId = inputData.getLong(KEY_ACCOUNT_ID_EXTRA, -1)

        // Zero is rejected as well, so only positive IDs reach the refresher; failure() is final
        // and is not retried.
        if (folderId <= 0 || accountId <= 0) {
            return Result.failure()
        }

        // The Folder is rebuilt from the stored ID and virtual flag alone, with the folder type
        // and both flags fixed for every run.
        mailRefresherProvider.getRefresher(
            accountId,
            Folder.withFolderId(folderId, folderIsVirtual),
            FolderType.ImapFolder.Default,
            true,
            false,
        ).refresh()

        // Reached only after refresh() returns; if refresh throws, the queue is not triggered and
        // success is not returned.
        operationQueue.triggerQueueWork()

        return Result.success()
    }

    class Enqueuer(private val context: Context) {
        fun enqueue(accountId: Long, folder: Folder) {
            val crashManager = ComponentProvider.getApplicationComponent().getCrashManager()
            crashManager.addBreadcrumb(GenericBreadcrumb(message = "Scheduling: $TAG", category = "Worker"))

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val inputData = Data.Builder()
                .putLong(KEY_ACCOUNT_ID_EXTRA, accountId)
                .putLong(KEY_FOLDER_ID, folder.folderId)
                .putBoolean(KEY_FOLDER_IS_VIRTUAL, folder.isVirtual)
                .build()

            val refreshFolderWorkRequest = OneTimeWorkRequest.Builder(RefreshFolderWorker::class.java)
                .setConstraints(constraints)
                .setInputData(inputData)
                .build()

            // The name holds both folder ID and virtual flag, so folder 42 non-virtual becomes
            // "RefreshFolderWorker.42.false"; a second enqueue for it replaces the pending one,
            // while virtual folder 42 is kept separate.
            RemoteWorkManager.getInstance(context)
                .enqueueUniqueWork(
                    getName(folder.folderId, folder.isVirtual),
                    ExistingWorkPolicy.REPLACE,
                    refreshFolderWorkRequest,
                )
        }

        private fun getName(folderId: Long, folderIsVirtual: Boolean) =
            "${TAG}.$folderId.$folderIsVirtual"
    }

    /**
     * Enqueuer writes and doWork reads these keys, so both sides must keep using the same strings.
     */
    companion object {
        const val KEY_FOLDER_ID = "folder.id"
        const val KEY_FOLDER_IS_VIRTUAL = "folder.isVirtual"
        const val KEY_ACCOUNT_ID_EXTRA = "account.id"

        private const val TAG = "RefreshFolderWorker"
    }
}
