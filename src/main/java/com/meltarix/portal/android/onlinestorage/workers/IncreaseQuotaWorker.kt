/*
 * Runs an IncreaseQuotaCommand for one account in the background and maps its outcome onto
 * WorkManager's success, retry or failure. Dependencies are field-injected at construction, but
 * only when the application component is ready. doWork checks readiness again, reads the account
 * uid from the input data, and returns failure without retrying if either is missing. The Enqueuer
 * supplies that uid, requires a connected network and sets linear backoff, which controls the
 * delay between attempts after a retry.
 */
package com.meltarix.portal.android.onlinestorage.workers

import android.content.Context
import android.text.TextUtils
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb
import com.meltarix.portal.android.onlinestorage.account.quota.IncreaseQuotaCommand
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.network.QuotaNetworkExecutor
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class IncreaseQuotaWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {
    @Inject
    @Dispatcher(uipDispatcher = UipDispatchers.IO)
    internal lateinit var ioDispatcher: CoroutineContext
    @Inject
    internal lateinit var quotaNetworkExecutor: QuotaNetworkExecutor

    /**
     * Injection happens once, at construction; if the component is not ready, both lateinit fields
     * stay unset for the life of this worker.
     */
    init {
        if (ComponentProvider.isComponentReady()) {
            ComponentProvider.getApplicationComponent().inject(this)
        } else {
            Timber.d("DI Component is unavailable for %s.", WORK_NAME)
        }
    }

    /**
     * If injection was skipped, ioDispatcher is not read and the readiness check returns failure
     * instead of throwing.
     */
    override suspend fun doWork(): Result = withContext(if (::ioDispatcher.isInitialized) ioDispatcher else EmptyCoroutineContext) {
        // The value is stored under ACCOUNT_UID_KEY by Enqueuer.enqueue; getString returns null
        // when the key is absent.
        val accountUid: String? = inputData.getString(ACCOUNT_UID_KEY)
        if (!ComponentProvider.isComponentReady()) {
            CrashInfo.addBreadcrumb(GenericBreadcrumb("ApplicationComponent is unavailable. The IncreaseQuotaWorker is canceled.", "jobs"))
            return@withContext Result.failure()
        } else {
            CrashInfo.addBreadcrumb(GenericBreadcrumb("Running the: IncreaseQuotaWorker", "jobs"))
            // TextUtils.isEmpty is true for both null and "", so the !! below only sees a
            // non-empty uid, and a missing uid gives a permanent failure instead of a retry.
            return@withContext if (!TextUtils.isEmpty(accountUid)) {
                val executionResult = IncreaseQuotaCommand(accountUid!!, quotaNetworkExecutor).doCommand()
                decideOnJobResult(executionResult)
            } else {
                Result.failure()
            }
        }
    }

    /**
     * The when is used as an expression, so it must cover every ExecutionResult, and each outcome
     * maps to exactly one Result.
     */
    private fun decideOnJobResult(executionResult: IncreaseQuotaCommand.ExecutionResult): Result {
        return when (executionResult) {
            IncreaseQuotaCommand.ExecutionResult.SUCCESS -> {
                Timber.d("IncreaseQuotaJob finished successfully")
                Result.success()
            }

            IncreaseQuotaCommand.ExecutionResult.RECOVERABLE_FAILURE -> {
                Timber.d("IncreaseQuotaJob failed, we will reschedule")
                // Retry reschedules using the backoff set in Enqueuer. WorkManager raises the 30
                // ms to its 10-second minimum, and linear backoff multiplies that by the attempt
                // count, giving delays of about 10 s, 20 s, 30 s and so on.
                Result.retry()
            }

            IncreaseQuotaCommand.ExecutionResult.NON_RECOVEREABLE_FAILURE -> {
                Timber.d("IncreaseQuotaJob failed permanently")
                Result.failure()
            }
        }
    }

    companion object {
        const val WORK_NAME = "IncreaseQuotaWorker"
        const val ACCOUNT_UID_KEY = "accountUid"
    }

    class Enqueuer(private val context: Context) {
        fun enqueue(accountUid: String) {
            CrashInfo.addBreadcrumb(GenericBreadcrumb("Scheduling: IncreaseQuotaWorker", "jobs"))
            // The worker does not start until some network is connected.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            // This uid is what doWork reads back under the same key; it also forms part of the
            // unique work name below.
            val inputData = Data.Builder().put(ACCOUNT_UID_KEY, accountUid).build()

            val request = OneTimeWorkRequest.Builder(IncreaseQuotaWorker::class.java)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .setInputData(inputData)
                .build()
            // Each account has its own unique name, so KEEP only drops a request while one for
            // the same account is pending.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(WORK_NAME + "_" + accountUid, ExistingWorkPolicy.KEEP, request)
        }
    }
}
