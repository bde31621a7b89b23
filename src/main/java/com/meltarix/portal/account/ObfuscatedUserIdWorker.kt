package com.meltarix.portal.account

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import androidx.work.BackoffPolicy
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb
import com.meltarix.portal.iap.repo.ObfuscatedAccountIdRepository
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.trackingcrashes.sentry.addBreadcrumb
import dagger.Lazy
import java.io.IOException
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Worker that ensures that we have all the obfuscatedIds we need. If not it retrieves them via
 * [ObfuscatedAccountIdRepository.getObfuscatedAccountId].
 */
class ObfuscatedUserIdWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val preferences: Preferences,
    private val crashManager: CrashManager,
    private val obfuscatedAccountIdRepository: ObfuscatedAccountIdRepository
) : CoroutineWorker(appContext, workerParams) {
    /**
     * Only read here, for the last-check timestamp; a missing value defaults to 0, so the
     * three-day check passes.
     */
    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext)

    override suspend fun getForegroundInfo(): ForegroundInfo {
        crashManager.addBreadcrumb(GenericBreadcrumb(message = "getForegroundInfo() for: $TAG", category = "Worker"))
        return super.getForegroundInfo()
    }

    override suspend fun doWork(): Result {
        crashManager.addBreadcrumb(GenericBreadcrumb(message = "Running the: $TAG", category = "Worker"))
        if (!shouldUpdate()) {
            return Result.success()
        }

        // Every account that needs updating is fetched, since map builds the whole list before
        // firstOrNull looks for the first failure; only that first failure's exception is kept.
        val failure = preferences.accounts.filter {
            obfuscatedAccountIdRepository.shouldUpdateObfuscatedAccountId(it)
        }.map {
            obfuscatedAccountIdRepository.getObfuscatedAccountId(it, forceUpdate = false)
        }.firstOrNull {
            it.isFailure
        }?.exceptionOrNull()

        return when {
            failure == null -> Result.success()
            // An IOException, either thrown directly or wrapped as the inner exception of a
            // RequestException, is treated as transient and retried under the linear backoff set
            // by the Enqueuer.
            failure is IOException || ((failure as? RequestException)?.innerException is IOException) -> {
                Timber.e(failure, "IO exception in obfuscated account id worker")
                Result.retry()
            }
            else -> {
                crashManager.submitHandledCrash(failure, "Update obfuscatedUserId job failed")
                Result.failure()
            }
        }
    }

    private fun shouldUpdate(): Boolean {
        if (inputData.getBoolean(KEY_FORCE_UPDATE, false)) {
            return true
        }

        val lastChecked = sharedPreferences.getLong(PREF_LAST_UPDATE_CHECK_TIME, 0L)
        // True when more than three days (259,200,000 ms) have passed; with lastChecked at 0 the
        // difference is the whole current epoch time, so it is true.
        val withinCheckingInterval = System.currentTimeMillis() - lastChecked > TimeUnit.DAYS.toMillis(3)
        val hasAccounts = preferences.accounts.isNotEmpty()

        return hasAccounts && withinCheckingInterval
    }

    class Enqueuer constructor(
        private val workManager: WorkManager,
        private val repository: ObfuscatedAccountIdRepository,
        private val crashManager: CrashManager
    ) {

        fun enqueueNow(forceUpdate: Boolean = false) {
            // Skips scheduling entirely when the repository reports nothing to update, even if
            // forceUpdate is true.
            if (!repository.hasAccountsThatRequireUpdating) {
                return
            }

            crashManager.addBreadcrumb(GenericBreadcrumb(message = "Scheduling: $TAG", category = "Worker"))

            val workRequest = OneTimeWorkRequest.Builder(ObfuscatedUserIdWorker::class.java)
                .setInputData(workDataOf(KEY_FORCE_UPDATE to forceUpdate))
                .setBackoffCriteria(BackoffPolicy.LINEAR, BACKOFF_DELAY, TimeUnit.SECONDS)
                .build()

            // REPLACE cancels any unfinished request under the same TAG, so only the newest
            // request stays queued.
            workManager.enqueueUniqueWork(TAG, ExistingWorkPolicy.REPLACE, workRequest)
        }
    }

    class Factory constructor(
        private val preferences: Preferences,
        private val crashManager: Lazy<CrashManager>,
        private val obfuscatedAccountIdRepository: ObfuscatedAccountIdRepository
    ) : WorkerFactory() {
        override fun createWorker(
            appContext: Context,
            workerClassName: String,
            workerParameters: WorkerParameters
        ) = when (workerClassName) {
            ObfuscatedUserIdWorker::class.java.name -> ObfuscatedUserIdWorker(
                appContext,
                workerParameters,
                preferences,
                crashManager.get(),
                obfuscatedAccountIdRepository
            )
            else -> null
        }
    }

    companion object {
        /**
         * In seconds; with linear backoff the retries wait about 30, 60, 90 s and so on.
         */
        const val BACKOFF_DELAY = 30L
        const val KEY_FORCE_UPDATE = "ObfuscatedUserId.ForceUpdate"
        const val TAG = "ObfuscatedUserIdWorker"
        const val PREF_LAST_UPDATE_CHECK_TIME = "ObfuscatedUserId.LastUpdateCheckTime"
    }
}
