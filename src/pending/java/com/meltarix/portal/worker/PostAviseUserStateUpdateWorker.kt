/*
 * Keeps a per-account status current in the background: for each stored account with the
 * POST_AVISE feature on, it fetches the status for the account's uuid and stores it on that
 * account. Dependencies are injected from the application component when the worker is built, and
 * doWork then runs the whole pass on the IO dispatcher. The nested Enqueuer schedules the worker
 * as unique periodic work through RemoteWorkManager under TAG, and each run waits for a connected
 * network.
 */
package com.meltarix.portal.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkerParameters
import androidx.work.multiprocess.RemoteWorkManager
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport
import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb
import com.meltarix.portal.featuretoggle.FeatureEnum
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.manager.TimeoutConfigBlock
import com.meltarix.portal.ui.post.PostAviseRequestManager
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class PostAviseUserStateUpdateWorker(context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {
    @Inject
    internal lateinit var featureManager: FeatureManager

    @Inject
    internal lateinit var preferences: Preferences

    @Inject
    internal lateinit var postAviseRequestManager: PostAviseRequestManager

    init {
        // The lateinit fields must be filled here, before doWork reads them; reading them unset
        // would throw.
        ComponentProvider.getApplicationComponent().inject(this)
    }

    @Suppress("TooGenericExceptionCaught")
    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            ComponentProvider.getApplicationComponent().crashManager.addBreadcrumb(GenericBreadcrumb(message = "Running the: $TAG", category = "Worker"))
            val accounts = preferences.accounts

            // Any exception stops the loop. Accounts already handled keep their new state, later
            // ones stay stale, and the retry processes every account again.
            try {
                accounts.filter { account ->
                    (featureManager.isFeatureActivatedForAccount(account, FeatureEnum.POST_AVISE))
                }.forEach { account ->
                    val newState = postAviseRequestManager.getPostAviseStatus(account.uuid)
                    account.storePostAviseState(newState)
                }
                Result.success()
            } catch (ex: Exception) {
                Timber.w(ex, "failed to request DPAG State, lets retry")
                // Retry lets WorkManager run this pass again later instead of marking the work as
                // failed.
                Result.retry()
            }
        }
    }

    @ExcludeFromJacocoGeneratedReport
    override suspend fun getForegroundInfo(): ForegroundInfo {
        ComponentProvider.getApplicationComponent().crashManager.addBreadcrumb(GenericBreadcrumb(message = "getForegroundInfo() for: $TAG", category = "Worker"))
        return super.getForegroundInfo()
    }

    class Enqueuer(private val context: Context) {

        private val remoteWorkManager: RemoteWorkManager = RemoteWorkManager.getInstance(context)

        fun enqueue(recreateJob: Boolean = false) {
            // Without this cancel, KEEP would leave an existing schedule and its old interval in
            // place.
            if (recreateJob) {
                remoteWorkManager.cancelUniqueWork(TAG)
            }
            val networkConstraint = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            // The repeat interval comes from TimeoutConfigBlock in milliseconds. The 300_000 ms
            // flex lets each run happen in the last five minutes of that interval.
            val workRequest = PeriodicWorkRequest.Builder(
                PostAviseUserStateUpdateWorker::class.java,
                TimeoutConfigBlock.getPostAviseTimeout(context),
                TimeUnit.MILLISECONDS,
                300_000L,
                TimeUnit.MILLISECONDS
            ).setConstraints(networkConstraint).build()

            // With KEEP, this request is dropped if work named TAG already exists.
            remoteWorkManager.enqueueUniquePeriodicWork(TAG, ExistingPeriodicWorkPolicy.KEEP, workRequest)
        }
    }

    companion object {
        /**
         * Also serves as the unique work name for both enqueue and cancel.
         */
        private const val TAG = "PostAviseUserStateUpdateWorker"
    }
}
