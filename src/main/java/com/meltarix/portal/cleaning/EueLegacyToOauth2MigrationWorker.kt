/*
 * Runs a one-time background job that performs the legacy EUE account cleanup and reports success
 * or asks WorkManager to retry. The nested Enqueuer schedules the job through RemoteWorkManager,
 * and WorkManager later builds the worker and calls doWork. Each run first checks whether it
 * should wait because the app is in the foreground. It then calls the cleanup use case and turns a
 * failure into a crash report plus a retry.
 */
package com.meltarix.portal.cleaning

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.multiprocess.RemoteWorkManager
import com.meltarix.portal.account.EueLegacyAccountCleanupUseCase
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.trackingcrashes.CrashManager
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class EueLegacyToOauth2MigrationWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    @Inject
    internal lateinit var workHelper: EueLegacyToOauth2MigrationWorkHelper

    @Inject
    internal lateinit var eueLegacyAccountCleanupUseCase: EueLegacyAccountCleanupUseCase

    @Inject
    internal lateinit var crashManager: CrashManager

    /**
     * Injection must run during construction, before doWork touches the lateinit fields, which
     * would otherwise throw on first access.
     */
    init {
        ComponentProvider.getApplicationComponent().inject(this)
    }

    @SuppressLint("RestrictedApi")
    override suspend fun doWork(): Result {
        // The retry is rescheduled with the linear backoff set in enqueue, so the job waits
        // instead of running while the user is in the app.
        if (workHelper.shouldDeferForForeground()) {
            Timber.i("App is foregrounded; deferring legacy EUE account migration")
            return Result.retry()
        }

        val result = eueLegacyAccountCleanupUseCase()
        // Only a failed Result has a non-null exception, so success falls through to
        // Result.success().
        result.exceptionOrNull()?.let { error ->
            crashManager.submitHandledCrash(error, "Legacy EUE account migration failed")
            return Result.retry()
        }
        return Result.success()
    }

    class Enqueuer(private val remoteWorkManager: RemoteWorkManager) {

        constructor(context: Context) : this(RemoteWorkManager.getInstance(context))

        fun enqueue() {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val request = OneTimeWorkRequestBuilder<EueLegacyToOauth2MigrationWorker>()
                .setInitialDelay(INITIAL_DELAY_SECONDS, TimeUnit.SECONDS)
                .setBackoffCriteria(BackoffPolicy.LINEAR, RETRY_BACKOFF_DELAY_MINUTES, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build()
            // KEEP makes repeated enqueue calls harmless: while work under this name is pending or
            // running, the new request is dropped.
            remoteWorkManager.enqueueUniqueWork(TAG, ExistingWorkPolicy.KEEP, request)
        }
    }

    companion object {
        private const val TAG = "EueLegacyToOauth2Migration"
        private const val INITIAL_DELAY_SECONDS = 5L
        /**
         * With linear backoff the delay grows by this step per attempt, for example 210 minutes
         * after the first retry and 420 after the second.
         */
        private const val RETRY_BACKOFF_DELAY_MINUTES = 210L
    }
}
