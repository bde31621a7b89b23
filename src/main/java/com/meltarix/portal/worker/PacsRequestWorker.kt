/*
 * Asks the server for a fresh PAC state for one account in a background job, then logs whether
 * Track & Trace is active. Enqueuer packs the account's database id into the input data under
 * KEY_ACCOUNT_ID and can delay the start. It schedules a single run that needs a network
 * connection, under a unique name. doWork reads that id back, rejects negative values and hands
 * the id to requestPacs. requestPacs looks up the account and makes the blocking request through
 * that account's mail communicator.
 */
package com.meltarix.portal.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.multiprocess.RemoteWorkManager
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.network.MailCommunicatorProvider
import com.meltarix.portal.trackingcrashes.sentry.addBreadcrumb
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Needed for the Smart Inbox
 * Requests PACS for the real T&T state
 */
class PacsRequestWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {
    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var mailCommunicatorProvider: MailCommunicatorProvider

    init {
        // Injection at construction makes preferences and mailCommunicatorProvider usable by the
        // time doWork is called.
        ComponentProvider.getApplicationComponent().inject(this)
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        ComponentProvider.getApplicationComponent().crashManager.addBreadcrumb(
            GenericBreadcrumb(message = "getForegroundInfo() for: $TAG", category = "Worker"),
        )
        return super.getForegroundInfo()
    }

    override suspend fun doWork(): Result =
        withContext(Dispatchers.IO) {
            ComponentProvider.getApplicationComponent().crashManager.addBreadcrumb(
                GenericBreadcrumb(message = "Running the: $TAG", category = "Worker"),
            )
            // Any negative ID, including -1, is rejected as having no account.
            val accountId = inputData.getLong(KEY_ACCOUNT_ID, AccountTypes.ACCOUNT_ID_INVALID)
            // Zero passes this check and is looked up like any other id.
            if (accountId > -1) {
                Timber.v("Pacs for Smart Inbox permissions requested for account: $accountId")
                requestPacs(accountId)
            } else {
                Timber.v("Pacs for Smart Inbox permissions requested without Account UUID")
                // A bad id fails at once without retry, since a rerun would read the same input
                // data.
                return@withContext Result.failure()
            }

            // Also reached when the account or its uuid is missing, because requestPacs only logs
            // that case.
            Result.success()
        }

    private fun requestPacs(accountId: Long) {
        // A null account or a null uuid skips the request and falls through to the warning after
        // the let block.
        val account = preferences.getAccount(accountId)
        account?.uuid?.let {
            val pacs = mailCommunicatorProvider
                .getMailCommunicator(accountUuid = it)
                .forceRequestPacBlocking()
            // A null PAC response is logged as the text <null> instead of a boolean.
            val isTnTActive = pacs?.trackAndTraceV3IsActive ?: "<null>"
            Timber.v("Pacs for Smart Inbox permissions received." +
                "Is Track & Trace active: $isTnTActive")
        } ?: Timber.w("accountId invalid $accountId")
    }

    class Enqueuer(
        private val context: Context,
    ) {
        /**
         * Generates a Java overload so Java callers can pass only the account id.
         */
        @JvmOverloads
        fun enqueue(
            accountId: Long,
            withDelay: Boolean = false,
        ) {
            ComponentProvider.getApplicationComponent().crashManager.addBreadcrumb(
                GenericBreadcrumb(message = "Scheduling: $TAG", category = "Worker"),
            )
            val constraints =
                Constraints
                    .Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

            val data =
                Data
                    .Builder()
                    .putLong(KEY_ACCOUNT_ID, accountId)
                    .build()

            val saveRequest =
                OneTimeWorkRequestBuilder<PacsRequestWorker>()
                    .apply {
                        // With withDelay the job waits 5 minutes before it becomes eligible to
                        // run; otherwise it starts as soon as the network constraint is met.
                        if (withDelay)
                            setInitialDelay(
                                5L,
                                TimeUnit.MINUTES,
                            )
                    }
                    .setInputData(data)
                    .setConstraints(constraints)
                    .build()

            // All accounts share the TAG name, so with REPLACE, enqueueing for one account cancels
            // a still-pending request for another.
            RemoteWorkManager
                .getInstance(context)
                .enqueueUniqueWork(
                    TAG,
                    ExistingWorkPolicy.REPLACE,
                    saveRequest,
                )
        }

        fun enqueue(
            accountId: AccountId,
            withDelay: Boolean = false,
        ) {
            // Passes on the database id, so both overloads end in the same unique work request.
            enqueue(accountId.databaseId, withDelay)
        }
    }

    companion object {
        private const val TAG = "PacsRequestWorker"
        private const val KEY_ACCOUNT_ID = "account.id"
    }
}
