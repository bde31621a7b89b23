/*
 * Runs draft synchronization as a WorkManager job and schedules it through the multi-process
 * RemoteWorkManager. The worker gets its collaborators injected when it is built. It then reads a
 * boolean from its input data and either triggers the operation queue or enqueues upload
 * operations for the unsynced drafts of every account. The nested Enqueuer builds one-time
 * requests under two unique work names, one that waits for a connected network and one with no
 * constraints. Before adding unconstrained work it checks both names for running work, and when
 * none is running it cancels both chains so the new request starts fresh.
 */
package com.meltarix.portal.android.mail.draftsync

import android.app.Notification
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.WorkQuery
import androidx.work.WorkerParameters
import androidx.work.multiprocess.RemoteWorkManager
import com.meltarix.portal.android.mail.operationqueue.OperationQueue
import com.meltarix.portal.coroutine.CustomScope
import de.alritor.mobile.android.mail.R
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

private const val FOREGROUND_NOTIFICATION_ID = -987654321
private const val KEY_NETWORK_CONSTRAINT = "network.constraint"
private const val MISC_NOTIFICATION_CHANNEL_ID = "misc_channel"
private const val SYNC_ALL_DRAFTS = "sync_all_drafts"
private const val TAG = "DraftSyncWorker"
private const val TAG_NO_NETWORK_CONSTRAINT = "DraftSyncWorkerNoNetworkConstraint"

class DraftSyncWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    val context: Context

    /**
     * These are filled by the inject call in init, so they are set before doWork can use them.
     */
    lateinit var operationQueue: OperationQueue
    lateinit var draftRepo: DraftRepo
    lateinit var draftSyncModuleAdapter: DraftSyncModuleAdapter

    init {
        this.context = context
        DraftSyncModule.getDraftSyncComponent().inject(this)
    }

    /**
     * Supplies the ongoing, low-priority, local-only notification that WorkManager shows while
     * this worker runs in the foreground.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification = buildNotification()
        return ForegroundInfo(FOREGROUND_NOTIFICATION_ID, notification)
    }

    private fun buildNotification(): Notification {
        return NotificationCompat.Builder(context, MISC_NOTIFICATION_CHANNEL_ID)
            .setContentTitle(context.getString(R.string.draft_sync_notification_content_title))
            .setContentText(context.getString(R.string.draft_sync_notification_content_text))
            .setSmallIcon(R.drawable.notification_icon_draft_sync)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
            .setAutoCancel(false)
            .setLocalOnly(true)
            .build()
    }

    override suspend fun doWork(): Result {
        // Below Android 12 (S) the worker promotes itself to a foreground service before doing any
        // work; from S on this step is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            setForeground(getForegroundInfo())
        }
        // Defaults to false when the key is absent. Requests built by enqueueWithNetworkConstraint
        // never set it, so they always take the operation-queue branch.
        val syncAllDrafts = inputData.getBoolean(SYNC_ALL_DRAFTS, false)
        return try {
            if (!syncAllDrafts) {
                Timber.i("DraftSyncWorker start queue work")
                operationQueue.triggerQueueWork()
            } else {
                Timber.i("DraftSyncWorker start sync all drafts")
                val accountIdList = draftSyncModuleAdapter.getAllAccountIds()
                // Each id is converted with toLong for its own call; an empty account list
                // enqueues nothing and still returns success.
                accountIdList.forEach {
                    draftRepo.enqueueUploadOperationsForUnsyncedDrafts(it.toLong())
                }
            }

            Result.success()
        } catch (e: Exception) {
            Timber.e(e, "DraftSyncWorker Error while working on the draft sync")
            Result.failure()
        }
    }

    class Enqueuer(context: Context) {

        /**
         * Enqueue returns at once and does its work on this scope, which lives as long as the
         * Enqueuer.
         */
        private val scope = CustomScope()
        /**
         * Serializes enqueue calls so that one check-cancel-enqueue sequence finishes before the
         * next one reads the work state.
         */
        private val mutex = Mutex()

        private val workManager: RemoteWorkManager = RemoteWorkManager.getInstance(context)

        fun enqueueWithNetworkConstraint() {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val builder = OneTimeWorkRequest.Builder(DraftSyncWorker::class.java)
                .setInputData(
                    Data.Builder().put(KEY_NETWORK_CONSTRAINT, true).build()
                )
                .setConstraints(constraints)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
            val saveWorker = builder.build()

            // APPEND_OR_REPLACE chains this request after pending work under the same name, or
            // starts a new chain if that work failed or was cancelled.
            workManager.enqueueUniqueWork(TAG, ExistingWorkPolicy.APPEND_OR_REPLACE, saveWorker)
        }

        fun enqueue(shouldUploadUnsyncedDrafts: Boolean = false) {
            // Runs on the IO dispatcher because the get() call below blocks until the work query
            // returns.
            scope.launch(Dispatchers.IO) {
                mutex.withLock {
                    val enqueuedWithoutConstraintsBuilder = OneTimeWorkRequest.Builder(
                        DraftSyncWorker::class.java
                    ).setInputData(
                        Data.Builder()
                            .put(
                                SYNC_ALL_DRAFTS,
                                shouldUploadUnsyncedDrafts
                            )
                            .put(
                                KEY_NETWORK_CONSTRAINT,
                                false
                            )
                            .build()
                    )
                        .setConstraints(Constraints.NONE)
                        .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.SECONDS)

                    val enqueuedWithoutConstraintsWorker = enqueuedWithoutConstraintsBuilder.build()

                    // This is true when any work under either unique name is RUNNING. For example,
                    // if one request under TAG is waiting for a network and nothing is running,
                    // the result is false, both chains are cancelled, and only the new
                    // unconstrained request remains.
                    val workingWithConstraints = try {
                        val workInfos = workManager.getWorkInfos(
                            WorkQuery.Builder.fromUniqueWorkNames(
                                listOf(TAG, TAG_NO_NETWORK_CONSTRAINT)
                            ).build()
                        ).get()
                        workInfos.any { it.state == WorkInfo.State.RUNNING }
                    } catch (e: ExecutionException) {
                        // if the work infos cannot be read, the existing work is kept and not cancelled
                        true
                    }

                    if (!workingWithConstraints) {
                        // Cancelling here drops all pending requests, including
                        // network-constrained ones, in favor of the single request enqueued next.
                        workManager.cancelUniqueWork(TAG)
                        workManager.cancelUniqueWork(TAG_NO_NETWORK_CONSTRAINT)
                    }

                    // When work was running, nothing was cancelled, so this request is appended
                    // after any work still queued under this name.
                    workManager.enqueueUniqueWork(
                        TAG_NO_NETWORK_CONSTRAINT,
                        ExistingWorkPolicy.APPEND_OR_REPLACE,
                        enqueuedWithoutConstraintsWorker
                    )
                }
            }
        }
    }
}
