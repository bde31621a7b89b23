/*
 * Brings the default account's news push subscription in line with the
 * BREAKING_NEWS_ALWAYS_SUBSCRIBED feature toggle, as a background WorkManager job. Enqueuer
 * schedules one run that needs a network connection and has a unique name. doWork then reads the
 * stored subscription type from newsPreferenceManager. Depending on the toggle, it either
 * registers a NEWS_BADGE subscription or removes an existing NEWS_BADGE one through the command
 * classes. Any exception becomes a retry until the attempt limit in the companion object is
 * reached.
 */
package com.meltarix.portal.worker

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.multiprocess.RemoteWorkManager
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava
import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb
import com.meltarix.portal.featuretoggle.FeatureEnum
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.news.preferences.NewsPreferenceManager
import com.meltarix.portal.news.push.RegisterNewsPushCommand
import com.meltarix.portal.news.push.SubscriptionType
import com.meltarix.portal.news.push.UnregisterNewsPushCommand
import com.meltarix.portal.trackingcrashes.sentry.addBreadcrumb
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NewsPushSubscriptionUpdateWorker(context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {

    /**
     * Built directly rather than injected; as an internal var it can be reassigned before doWork
     * runs.
     */
    @VisibleForTesting
    internal var newsPreferenceManager: NewsPreferenceManager = NewsPreferenceManager()

    @Inject
    internal lateinit var preferences: Preferences

    @Inject
    internal lateinit var featureManager: FeatureManager

    init {
        // Fills the lateinit fields at construction; reading them in doWork without this would
        // throw UninitializedPropertyAccessException.
        ComponentProvider.getApplicationComponent().inject(this)
    }

    /**
     * Only records a breadcrumb, then defers to the CoroutineWorker default.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        ComponentProvider.getApplicationComponent().crashManager.addBreadcrumb(
            GenericBreadcrumb(message = "getForegroundInfo() for: $TAG", category = "Worker")
        )
        return super.getForegroundInfo()
    }
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        ComponentProvider.getApplicationComponent().crashManager.addBreadcrumb(
            GenericBreadcrumb(message = "Running the: $TAG", category = "Worker")
        )
        // Without a default account the job does nothing and still reports success, so it is not
        // retried.
        val account = preferences.defaultAccount
        if (account != null) {
            try {
                // Toggle on: an unsubscribed user is registered for NEWS_BADGE; any other stored
                // type is left alone.
                if (featureManager.isFeatureEnabled(FeatureEnum.BREAKING_NEWS_ALWAYS_SUBSCRIBED)) {
                    if (newsPreferenceManager.getSubscriptionType() == SubscriptionType.NOT_SUBSCRIBED) {
                        doNewsPushCommand(account, SubscriptionType.NEWS_BADGE)
                    }
                } else {
                    // Toggle off: only a NEWS_BADGE subscription is removed, and the stored type
                    // is what the unregister command receives.
                    if (newsPreferenceManager.getSubscriptionType() == SubscriptionType.NEWS_BADGE) {
                        doUnregisterNewsPushCommand(account, newsPreferenceManager.getSubscriptionType())
                    }
                }
            } catch (ex: Exception) {
                // Any exception, including CommandException from either command, ends the run
                // through the retry budget instead of propagating.
                return@withContext retryOrFailJobWorker()
            }
        }

        Result.success()

    }

    @Throws(CommandException::class)
    internal fun doNewsPushCommand(
        account: AccountInterfaceJava,
        subscriptionType: SubscriptionType
    ) {
        RegisterNewsPushCommand(account, subscriptionType).doCommand()
    }

    @Throws(CommandException::class)
    internal fun doUnregisterNewsPushCommand(account: AccountInterfaceJava, subscriptionType: SubscriptionType) {
        UnregisterNewsPushCommand(account, subscriptionType).doCommand()
    }

    private fun retryOrFailJobWorker(): Result {
        // runAttemptCount starts at 0, so runs with counts 0 to 4 ask for a retry and the sixth
        // run (count 5) fails for good.
        return if (runAttemptCount < RETRY_ATTEMPT_COUNT){
            Result.retry()
        }else {
            Result.failure()
        }
    }


    class Enqueuer(private val context: Context) {

        fun enqueue() {
            ComponentProvider.getApplicationComponent().crashManager.addBreadcrumb(
                GenericBreadcrumb(message = "Scheduling: $TAG", category = "Worker")
            )
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val saveRequest = OneTimeWorkRequestBuilder<NewsPushSubscriptionUpdateWorker>()
                .setConstraints(constraints)
                .build()

            // Unique work under TAG with REPLACE means a new enqueue cancels and supersedes an
            // existing one, so at most one update is queued.
            RemoteWorkManager.getInstance(context)
                .enqueueUniqueWork(TAG, ExistingWorkPolicy.REPLACE, saveRequest)
        }
    }

    companion object {
        private const val TAG = "NewsPushSubscriptionUpdateWorker"
        private const val RETRY_ATTEMPT_COUNT = 5
    }
}
