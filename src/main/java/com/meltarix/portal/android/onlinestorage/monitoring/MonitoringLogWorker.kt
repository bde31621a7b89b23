/*
 * Uploads stored monitoring logs to a remote logging endpoint as a background WorkManager job, and
 * schedules, replaces or cancels that job. doWork gets the selected account's login session and
 * sends each stored log through a RequestFlow, which builds a RemoteLoggerRequestPerformer
 * carrying the access token. It then removes only the logs that returned Success and reports
 * failure if any log returned an error. Enqueuer handles scheduling, and every one of its calls
 * uses the single unique name WORK_NAME, so they all act on the same job.
 */
package com.meltarix.portal.android.onlinestorage.monitoring

import android.content.Context

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb
import com.meltarix.portal.android.lib.requestflow.RequestFlow
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.cloudcore.coroutines.CDispatchers
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveLoginSession
import com.meltarix.portal.android.remotelogger.RemoteLoggerRequestPerformer
import com.meltarix.portal.android.remotelogger.RemoteLoggerResponse
import com.meltarix.portal.android.remotelogger.RemoteLoggerResult

import java.io.IOException
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.withContext

import okhttp3.Interceptor

import retrofit2.Response

import timber.log.Timber

class MonitoringLogWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    companion object {
        /**
         * Unique work name used by every Enqueuer call and in the breadcrumb texts.
         */
        const val WORK_NAME = "MonitoringLogWorker"
    }

    @Inject
    lateinit var monitoringLogStore: MonitoringLogStore

    @Inject
    lateinit var onlineStorageAccountManager: OnlineStorageAccountManager

    @Inject
    lateinit var remoteLoggerConfig: RemoteLoggerConfig

    init {
        // Injection runs during construction, so the lateinit fields are set before doWork reads
        // them.
        ComponentProvider.getApplicationComponent().inject(this)
    }

    override suspend fun doWork(): Result = withContext(CDispatchers.IO) {
        CrashInfo.addBreadcrumb(
            GenericBreadcrumb("Running the: $WORK_NAME", "jobs")
        )
        // If there is no selected account, or any step of this chain is null, the job asks for a
        // retry under the request's backoff criteria, and no logs are removed.
        val loginSession = onlineStorageAccountManager.selectedAccount
            ?.restFsClient
            ?.smartDriveCommunicator
            ?.loginSession
            ?: return@withContext Result.retry()

        var isFailed = false
        // Every log is tried even after an earlier one fails. A result that is neither Success nor
        // Error leaves result false and does not set isFailed, so that log stays stored without
        // marking the run as failed.
        val submittedLogs = monitoringLogStore.getLogs().filter { log ->
            var result = false
            try {
                val remoteLoggerResult = executeRemoteLogger(loginSession, log)
                if (remoteLoggerResult is RemoteLoggerResult.Success) {
                    result = true
                    Timber.d("successful monitoring logs execution")
                } else if (remoteLoggerResult is RemoteLoggerResult.Error) {
                    // Network errors are only logged; any other error is also submitted as a
                    // handled crash.
                    if (!isNetworkException(remoteLoggerResult.exception)) {
                        CrashInfo.submitHandledCrash(remoteLoggerResult.exception)
                    }
                    Timber.e(remoteLoggerResult.exception)
                    isFailed = true
                    result = false
                }
            } catch (e: RequestException) {
                isFailed = true
                Timber.e(e, "failed RequestFlow of monitoring upload")
                result = false
            }
            result
        }
        // Example: with three logs where the second errors, logs one and three are removed, log
        // two stays for a later run, and the result is failure.
        monitoringLogStore.remove(ArrayList(submittedLogs))
        // Failure, unlike retry, ends this request, so the kept logs wait for the next enqueue.
        return@withContext if (isFailed) Result.failure() else Result.success()
    }

    /**
     * The performer can only be created inside doRequest, because that is where the access token
     * is known. formatResponse reuses it, so execute must have called doRequest, or reading the
     * lateinit variable throws.
     */
    private fun executeRemoteLogger(loginSession: SmartDriveLoginSession, jsonBody: String): RemoteLoggerResult {
        // Assigned inside doRequest while the request flow executes
        lateinit var loggerRequestPerformer: RemoteLoggerRequestPerformer
        val requestFlow = object : RequestFlow<Response<RemoteLoggerResponse>>(
            loginSession, loginSession.accessTokenProvider
        ) {
            // Requires scopeResolver to be present and to resolve a non-null scope, otherwise the
            // non-null assertion throws.
            override val oAuthScope: String
                get() = loginSession.scopeResolver?.resolveScope(loginSession.pacExposer?.monitoringHint)!!

            override fun doRequest(accessToken: String): Response<RemoteLoggerResponse> {
                // Each doRequest call builds a new performer, so the variable always holds the one
                // made with the latest token.
                loggerRequestPerformer = createExecutor(
                    accessToken,
                    loginSession.pacExposer!!.monitoringBaseUri
                )
                return loggerRequestPerformer.preformRemoteLoggerRequest(jsonBody)
            }

            override fun getStatusCode(response: Response<RemoteLoggerResponse>): Int {
                return response.code()
            }
        }
        val response = requestFlow.execute()
        return loggerRequestPerformer.formatResponse(response!!)
    }

    internal fun createExecutor(accessToken: String, baseURL: String) = RemoteLoggerRequestPerformer(
        baseURL,
        remoteLoggerConfig.useAgent,
        remoteLoggerConfig.xUiAppHeader,
        remoteLoggerConfig.appVersionCode,
        createAuthorizationInterceptor(accessToken)
    )

    /**
     * The token is sent unchanged as the Authorization value, and header() replaces any
     * Authorization header already on the request.
     */
    private fun createAuthorizationInterceptor(accessToken: String) = Interceptor { chain ->
        val originalRequest = chain.request()
        val authenticatedRequest = originalRequest.newBuilder()
            .header("Authorization", accessToken)
            .build()
        chain.proceed(authenticatedRequest)
    }

    /**
     * IOException gives true, a RequestException whose direct inner exception is an IOException
     * gives true, and anything else gives false. Only one level of wrapping is checked.
     */
    private fun isNetworkException(exception: Exception): Boolean {
        var isNetworkException = false
        if (exception is IOException) {
            isNetworkException = true
        } else if (exception is RequestException) {
            val innerException: Throwable? = exception.getInnerException()
            if (innerException is IOException) {
                isNetworkException = true
            }
        }
        return isNetworkException
    }

    class Enqueuer(private val context: Context) {

        private val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.UNMETERED)
            .build()

        fun enqueue() {
            CrashInfo.addBreadcrumb(
                GenericBreadcrumb("Scheduling: $WORK_NAME", "jobs")
            )
            // The first run waits at least two hours, and retries back off exponentially from 30
            // seconds (30, 60, 120 s and so on).
            val request = OneTimeWorkRequest.Builder(MonitoringLogWorker::class.java)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
                .setInitialDelay(2, TimeUnit.HOURS)
                .setConstraints(constraints)
                .build()

            // KEEP drops this request while work with the same name is pending or running, so
            // repeated calls don't push the delay back.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    WORK_NAME,
                    ExistingWorkPolicy.KEEP,
                    request
                )
        }

        fun enqueueDebug() {
            CrashInfo.addBreadcrumb(
                GenericBreadcrumb("Scheduling: $WORK_NAME", "jobs")
            )
            // No delay, constraints or backoff are set, and REPLACE cancels any existing job so
            // this one can run at once.
            val request = OneTimeWorkRequest.Builder(MonitoringLogWorker::class.java)
                .build()

            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    WORK_NAME,
                    ExistingWorkPolicy.REPLACE,
                    request
                )
        }

        fun cancel() {
            CrashInfo.addBreadcrumb(
                GenericBreadcrumb("Canceling: $WORK_NAME", "jobs")
            )
            // Cancels pending or running work only; stored logs are left in place.
            WorkManager.getInstance(context)
                .cancelUniqueWork(WORK_NAME)
        }
    }
}
