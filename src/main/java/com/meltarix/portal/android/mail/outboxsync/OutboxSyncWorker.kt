/*
 * Sends an account's outbox in the background through WorkManager and schedules that work through
 * the multiprocess RemoteWorkManager. Enqueuer.enqueue builds an unconstrained request, clears
 * idle work for the account and appends the request to the account's no-network chain. doWork
 * waits for the requested delay, then runs the sync. A non-permanent failure is retried if the run
 * already required a network; otherwise the work is moved to a network-constrained request under a
 * second unique name. Other exceptions are reported and rethrown, and a cancellation report also
 * summarises the account's old unsent mails.
 */
package com.meltarix.portal.android.mail.outboxsync

import android.app.Notification
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.WorkQuery
import androidx.work.WorkerParameters
import androidx.work.multiprocess.RemoteWorkManager
import androidx.work.workDataOf
import com.google.common.util.concurrent.ListenableFuture
import com.meltarix.portal.android.lib.appmon.Monitoring
import com.meltarix.portal.android.lib.appmon.events.AppMonEvent
import com.meltarix.portal.android.lib.appmon.events.ErrorEventName
import com.meltarix.portal.android.mail.outboxsync.enums.OutboxSyncState
import com.meltarix.portal.android.mail.outboxsync.notification.MailErrorsNotificationHelper
import com.meltarix.portal.android.mail.outboxsync.operation.OutboxSyncOperation
import com.meltarix.portal.android.mail.outboxsync.operation.exception.NonPermanentException
import com.meltarix.portal.android.mail.outboxsync.tracking.NetworkStateTrackingHelper
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.coroutine.CustomScope
import com.meltarix.portal.tryToShowNotificationAndDoWork
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber
import java.util.Calendar
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class OutboxSyncWorker(
    val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    @Inject
    internal lateinit var outboxSyncModuleAdapter: OutboxSyncModuleAdapter

    @Inject
    internal lateinit var outboxSyncOperation: OutboxSyncOperation

    @Inject
    internal lateinit var networkStateTrackingHelper: NetworkStateTrackingHelper

    @Inject
    internal lateinit var mailsErrorsNotificationHelper: MailErrorsNotificationHelper

    @Inject
    internal lateinit var monitoring: Monitoring

    @Inject
    internal lateinit var outboxRepo: OutboxRepo

    init {
        // Injection runs during construction, so every lateinit field above is set before
        // WorkManager can call doWork or getForegroundInfo.
        OutboxSyncModule.getOutboxSyncComponent().inject(this)
    }

    /**
     * Each Enqueuer has its own scope and mutex, so enqueue calls are serialised only within one
     * instance.
     */
    class Enqueuer(context: Context) {

        private val scope = CustomScope()
        /**
         * Keeps the query, cancel and enqueue steps of one call from interleaving with another
         * call from this instance.
         */
        private val mutex: Mutex = Mutex()
        private val workManager: RemoteWorkManager = RemoteWorkManager.getInstance(context)

        @JvmOverloads
        fun enqueue(accountId: Long, delayMs: Long = 0, workerTag: String = "") {
            // The call returns at once, and the work runs on IO because getWorkInfos(...).get()
            // blocks the thread.
            scope.launch(Dispatchers.IO) {
                mutex.withLock {
                    val request = OneTimeWorkRequestBuilder<OutboxSyncWorker>()
                        .setInputData(
                            workDataOf(
                                KEY_ACCOUNT_ID to accountId,
                                KEY_NETWORK_CONSTRAINT to false,
                                DELAY to when {
                                    // A positive delay gets DEFAULT_DELAY added: 2000 becomes 2500
                                    // ms. Zero or a negative value is stored as 0, so doWork does
                                    // not wait.
                                    delayMs > 0 -> delayMs + DEFAULT_DELAY
                                    else -> 0L
                                }
                            )
                        )
                        .setConstraints(Constraints.NONE)
                        .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.SECONDS)
                        .addTag(workerTag)
                        .build()

                    // There are two unique names per account: for account 7 they are
                    // "OutboxSyncWorker.7", used by the network-constrained reschedule, and
                    // "OutboxSyncWorkerNoNetworkConstraint.7", used here.
                    val workName = "${TAG}.${accountId}"
                    val workNameNoNetwork = "${TAG_NO_NETWORK_CONSTRAINT}.${accountId}"

                    try {
                        val queryBuilder = WorkQuery.Builder.fromUniqueWorkNames(listOf(workName, workNameNoNetwork))
                        val noneRunning = workManager.getWorkInfos(queryBuilder.build())
                            .get()
                            .none {
                                it.state == WorkInfo.State.RUNNING
                            }
                        // If nothing under either name is running, both chains are cancelled, so
                        // pending work such as a run waiting for network is replaced by this
                        // request. If a run is active, it continues and the new request queues
                        // behind it.
                        if (noneRunning) {
                            workManager.cancelUniqueWork(workName)
                            workManager.cancelUniqueWork(workNameNoNetwork)
                        }
                    } catch (e: ExecutionException) {
                        // lookup failed, existing work is not cancelled
                    }

                    // APPEND_OR_REPLACE chains this request after unfinished work under the name.
                    // If the existing work has failed or been cancelled, it starts a new chain
                    // instead.
                    workManager.enqueueUniqueWork(
                        workNameNoNetwork,
                        ExistingWorkPolicy.APPEND_OR_REPLACE,
                        request
                    )
                }
            }
        }

        /**
         * @param workerTag tag which was added while enqueue
         */
        fun cancelWorkByTag(workerTag: String): ListenableFuture<Void> {
            // enqueue adds workerTag even when it is the default empty string, so every request
            // enqueued without a tag shares the tag "".
            return workManager.cancelAllWorkByTag(workerTag)
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // WorkManager asks for this when it runs the expedited request as a foreground service.
        // The fixed id reuses a single notification.
        return ForegroundInfo(FOREGROUND_NOTIFICATION_ID, buildNotification())
    }

    override suspend fun doWork(): Result {
        // For a missing account id the sync is still attempted with ACCOUNT_ID_INVALID.
        val accountId = inputData.getLong(KEY_ACCOUNT_ID, AccountTypes.ACCOUNT_ID_INVALID)
        // This is true only for requests built by reScheduleWorkerWithNetworkConstraint, and it
        // selects retry over rescheduling below.
        val networkConstraint = inputData.getBoolean(KEY_NETWORK_CONSTRAINT, false)
        // Rescheduled requests carry no DELAY, so they read 0 and do not wait.
        val mailDelay = inputData.getLong(DELAY, 0)

        Timber.d("$TAG doWork mailDelay $mailDelay")

        // The wait happens before the try block, so it is outside the error reporting and the
        // refreshing-flag reset below.
        delayWithCheck(mailDelay)

        var result: Result
        // Used only to measure how long a cancelled run lasted.
        val startTime = System.currentTimeMillis()
        try {
            tryToShowNotificationAndDoWork(TAG) {
                withContext(Dispatchers.IO) { outboxSyncOperation.syncOutbox(accountId) }
            }

            result = Result.success()
        } catch (exception: NonPermanentException) {
            Timber.e(exception)
            // For example, a first unconstrained run fails transiently, so it enqueues a
            // CONNECTED-constrained request and returns failure. If that constrained run also
            // fails transiently, it returns retry, backing off exponentially from 30 s.
            if (networkConstraint) {
                result = Result.retry()
            } else {
                reScheduleWorkerWithNetworkConstraint(accountId)

                result = Result.failure()
            }
        } catch (e: Exception) {
            // On the JVM the coroutine CancellationException is this same class, so a stopped
            // worker whose coroutine is cancelled lands here.
            if (e is CancellationException) {
                val unsentMailsMap = gatherDataForHandledCrash(accountId)
                val sendDuration = System.currentTimeMillis() - startTime
                reportCancellation(e, unsentMailsMap, sendDuration)
            } else {
                report(e)
            }
            // Rethrown so WorkManager sees the failure or cancellation. No result is returned on
            // this path.
            throw e
        } finally {
            // Runs after success, after the non-permanent branch and before a rethrow alike.
            outboxSyncModuleAdapter.setOutboxIsRefreshing(accountId, false)
        }
        return result
    }

    private fun reportCancellation(
        e: CancellationException,
        unsentMailsMap: Map<OutboxSyncState, String>,
        sendDuration: Long
    ) {
        Timber.e(e)
        // stopReason exists only from API 31, so on older devices the message omits the reason.
        val reason = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            "with reason: $stopReason"
        } else {
            ""
        }
        val outboxSyncException = OutboxSyncException(
            Throwable(
                "Sending mail interrupted $reason after $sendDuration ms with CancellationException and unsent mails map: $unsentMailsMap",
                e
            )
        )
        // The wrapping Throwable carries the summary message and keeps the original exception as
        // its cause.
        outboxSyncModuleAdapter.reportHandledCrash(outboxSyncException)
    }

    private fun report(e: Exception) {
        Timber.e(e)
        outboxSyncModuleAdapter.reportHandledCrash(OutboxSyncException(e))
        // The event is tagged with the current connection label and the exception's simple class
        // name.
        monitoring.let {
            val tags = mapOf(
                "connectiontype" to networkStateTrackingHelper.getNetworkConnectionLabel(),
                "errtype" to e.javaClass.simpleName
            )
            val event = AppMonEvent.Error(ErrorEventName("sendmail_worker_error"), tags)
            it.sendEvent(event)
        }
    }

    /**
     * Groups the mails older than two hours by their sync state and describes
     * each group by its oldest date, newest date and size.
     */
    private suspend fun gatherDataForHandledCrash(accountId: Long): Map<OutboxSyncState, String> {
        // Subtracts two hours from the current time in the default time zone.
        val twoHoursBeforeNow = Calendar.getInstance().apply {
            add(Calendar.HOUR, -2)
        }.time

        val unsentMails = outboxRepo.getMailsBefore(accountId, twoHoursBeforeNow)

        // groupBy never yields an empty group, so minOf and maxOf cannot throw, and no old mails
        // gives an empty map. For example, three mails in one state give one entry ending in
        // "count=3".
        return unsentMails
            .groupBy { it.outboxSyncState }
            .mapValues { unsentMailsEntry ->
                val dateAt = unsentMailsEntry.value.minOf { it.date }
                val dateTo = unsentMailsEntry.value.maxOf { it.date }

                "min_date=$dateAt, max_date=$dateTo, count=${unsentMailsEntry.value.size}"
            }
    }

    suspend fun delayWithCheck(mailDelay: Long) {
        // The wait is capped at 15 s: a mailDelay of 20000 returns after 15000 ms without an
        // error. isStopped is checked once, before waiting.
        withTimeoutOrNull(15_000) {
            if (!isStopped) {
                delay(mailDelay)
            }
        }
    }

    private fun reScheduleWorkerWithNetworkConstraint(accountId: Long) {

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // There is no DELAY key, so this run syncs as soon as the CONNECTED constraint is met.
        val request = OneTimeWorkRequestBuilder<OutboxSyncWorker>()
            .setInputData(
                workDataOf(
                    KEY_ACCOUNT_ID to accountId,
                    KEY_NETWORK_CONSTRAINT to true
                )
            )
            .setConstraints(constraints)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
            .build()

        val workName = "${TAG}.${accountId}"
        // Uses the TAG name rather than the no-network name, so Enqueuer.enqueue's running check
        // and cancellation also cover this request.
        RemoteWorkManager.getInstance(applicationContext).enqueueUniqueWork(
            workName,
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            request
        )
    }

    private fun buildNotification(): Notification {
        // The notification is low priority, ongoing and not auto-cancelled, and it stays on this
        // device.
        return NotificationCompat.Builder(applicationContext, MISC_NOTIFICATION_CHANNEL_ID)
            .setContentTitle(applicationContext.getString(R.string.outbox_sync_notification_content_title))
            .setContentText(applicationContext.getString(R.string.outbox_sync_notification_content_text))
            .setSmallIcon(R.drawable.notification_icon_outbox_sync)
            .setPriority(Notification.PRIORITY_LOW)
            .setOngoing(true)
            .setAutoCancel(false)
            .setLocalOnly(true)
            .build()
    }

    companion object {

        private const val TAG = "OutboxSyncWorker"
        private const val TAG_NO_NETWORK_CONSTRAINT = "OutboxSyncWorkerNoNetworkConstraint"

        private const val KEY_ACCOUNT_ID = "account.id"
        private const val KEY_NETWORK_CONSTRAINT = "network.constraint"

        private const val DELAY = "mail_delay"

        /**
         * Milliseconds added to any positive delay passed to Enqueuer.enqueue.
         */
        private const val DEFAULT_DELAY = 500L

        const val NOTIFICATION_TAG = "outbox_sync"

        // use distinctive "random" id
        private const val FOREGROUND_NOTIFICATION_ID = 957654389

        /**
         * Notification channel for the foreground notification of this worker.
         */
        const val MISC_NOTIFICATION_CHANNEL_ID = "misc_channel"
    }
}
