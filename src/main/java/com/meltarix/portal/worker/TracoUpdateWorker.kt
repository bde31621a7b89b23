/*
 * Fetches traco consent data for one account in the background. Enqueuer stores the account uuid
 * in the request's input Data under KEY_ACCOUNT_UUID and enqueues a one-time, network-constrained
 * request through RemoteWorkManager, unique per account. doWork reads that key back, validates it
 * and calls TracoConsentUpdater.getTracoConsents on the IO dispatcher. A missing or invalid uuid
 * ends the work as failed, while an exception from the update asks WorkManager for a retry.
 */
package com.meltarix.portal.worker

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.multiprocess.RemoteWorkManager
import com.meltarix.portal.MailApplication
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.data.isAccountUuidValid
import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb
import com.meltarix.portal.consents.TracoConsentUpdater
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.trackingcrashes.sentry.addBreadcrumb
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

/**
 * The purpose for this worker is to request the traco consent data of an account.
 */
class TracoUpdateWorker(private val context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {

    @Inject
    @Dispatcher(uipDispatcher = UipDispatchers.IO)
    internal lateinit var ioDispatcher: CoroutineContext

    @Inject
    internal lateinit var tracoConsentUpdater: TracoConsentUpdater

    init {
        // The cast requires the application context to be a MailApplication; with any other
        // Application class it throws ClassCastException while the worker is being constructed.
        ComponentProvider.getApplicationComponent(context.applicationContext as MailApplication).inject(this)
    }

    override suspend fun doWork(): Result {
        return withContext(ioDispatcher) {
            val mailApplication = context.applicationContext as MailApplication
            val crashManager = ComponentProvider.getApplicationComponent(mailApplication).crashManager
            crashManager.addBreadcrumb(GenericBreadcrumb(message = "Running the: $TAG", category = "Worker"))
            val failed = ListenableWorker.Result.failure()
            try {
                // A missing key falls back to a placeholder string, so the null case goes through
                // the same isAccountUuidValid check as any other value.
                val accountOwner = inputData.getString(KEY_ACCOUNT_UUID) ?: "missingAccountUuid"

                // Failure rather than retry ends this request for good, because a retry would read
                // the same input data and the same uuid again.
                if (!isAccountUuidValid(accountOwner)) return@withContext failed

                tracoConsentUpdater.getTracoConsents(accountOwner)
                Result.success()
            } catch (e: Exception) {
                Timber.w(e, "failed to request traco, lets retry")
                // Any Exception from the consent request returns retry, so WorkManager runs the
                // request again later with its backoff policy.
                Result.retry()
            }
        }
    }

    /**
     * [enqueue] or [enqueueDelayed] TracoUpdateWorker for Account.
     */
    class Enqueuer
        @VisibleForTesting
        constructor(private val context: Context, private val remoteWorkManager: RemoteWorkManager) {

            // Production callers use this constructor with the process's RemoteWorkManager, while
            // tests can pass their own RemoteWorkManager to the primary constructor.
            constructor(context: Context) : this(context, RemoteWorkManager.getInstance(context))

            // Same as enqueue with a 5-minute initial delay.
            fun enqueueDelayed(accountId: AccountId) = enqueue(accountId, 5)

            // @JvmOverloads gives Java callers an enqueue(accountId) overload that uses the
            // default delay of 0.
            @JvmOverloads
            fun enqueue(accountId: AccountId, initialDelayMinutes: Long = 0) {
                val mailApplication = context.applicationContext as MailApplication
                val crashManager = ComponentProvider.getApplicationComponent(mailApplication).crashManager
                crashManager.addBreadcrumb(GenericBreadcrumb(message = "Scheduling: $TAG", category = "Worker"))

                val constraints = Constraints
                    .Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
                val inputData = Data.Builder()
                    .putString(KEY_ACCOUNT_UUID, accountId.uuid)
                    .build()

                val workRequest =
                    OneTimeWorkRequestBuilder<TracoUpdateWorker>()
                        .setInitialDelay(initialDelayMinutes, TimeUnit.MINUTES)
                        .setConstraints(constraints)
                        .setInputData(inputData)
                        .build()
                // The unique name includes the uuid, so each account has its own slot. REPLACE
                // cancels a pending or running request for the same account and enqueues the new
                // one; for example, a second enqueueDelayed call for an account starts its
                // 5-minute delay over.
                remoteWorkManager.enqueueUniqueWork(
                    "$TAG.${accountId.uuid}",
                    ExistingWorkPolicy.REPLACE,
                    workRequest
                )
            }
        }

    companion object {
        private const val TAG = "TracoUpdateWorker"
        private const val KEY_ACCOUNT_UUID = "account.uuid"
    }
}
