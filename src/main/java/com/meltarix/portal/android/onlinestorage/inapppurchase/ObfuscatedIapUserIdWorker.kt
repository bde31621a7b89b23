/*
 * Runs a WorkManager job that asks requestExecutor for an id for each account in
 * OnlineStorageAccountManager and stores every non-empty result on that account. Enqueuer
 * schedules the job as unique work named WORK_NAME, and skips it unless forced or some account
 * still needs an id. The worker gets its dependencies by field injection in init. If the DI
 * component is not ready, those fields stay unset and doWork fails before using them. Below
 * Android 12, the job moves itself to the foreground with the notification built in
 * getForegroundInfo.
 */
package com.meltarix.portal.android.onlinestorage.inapppurchase

import android.content.Context
import android.os.Build
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.workers.model.ForegroundInfoCompat
import com.meltarix.portal.apps.android.core.notifications.NotificationChannelManager
import com.meltarix.portal.apps.android.core.notifications.internal.NotificationFactory
import com.meltarix.portal.apps.android.core.notifications.model.NotificationRegistry
import kotlinx.coroutines.withContext
import timber.log.Timber
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

class ObfuscatedIapUserIdWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    @Inject
    lateinit var requestExecutor: ObfuscatedIapUserIdNetworkExecutor

    @Inject
    lateinit var onlineStorageAccountManager: OnlineStorageAccountManager

    @Inject
    @Dispatcher(uipDispatcher = UipDispatchers.IO)
    internal lateinit var ioDispatcher: CoroutineContext

    @Inject
    internal lateinit var channelManager: NotificationChannelManager

    @Inject
    internal lateinit var notificationFactory: NotificationFactory

    /**
     * Injection happens at construction time. When the component is missing, the worker is still
     * created, and any later read of a lateinit field would throw.
     */
    init {
        if (ComponentProvider.isComponentReady()) {
            ComponentProvider.getApplicationComponent().inject(this)
        } else {
            Timber.d("DI Component is unavailable for %s.", "ObfuscatedIapUserIdWorker")
        }
    }

    /**
     * The channel is created before the notification is built because, on Android 8 and later, a
     * notification can only be shown on a channel that exists.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification = NotificationRegistry.Notification.IapUserId

        channelManager.createChannelFrom(notification.channel)
        val foregroundInfoNotification = notificationFactory.genericNotification(
            applicationContext,
            notification.channel.id,
            notification.group?.id,
            StringValue.of(R.string.cloud_notification_title_generic_sync),
            StringValue.of(R.string.cloud_notification_content_iap_sync)
        )
        return ForegroundInfoCompat.create(notification.id.value, foregroundInfoNotification)
    }

    override suspend fun doWork(): Result {
        // Before Android 12, expedited work runs as a foreground service, so the foreground info
        // is set here. This needs the component, because getForegroundInfo reads injected fields.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && ComponentProvider.isComponentReady()) {
            setForeground(getForegroundInfo())
        }
        if (!ComponentProvider.isComponentReady()) {
            CrashInfo.addBreadcrumb(
                GenericBreadcrumb(
                    "ApplicationComponent is unavailable. The ObfuscatedIapUserIdWorker is canceled.",
                    "jobs"
                )
            )
            return Result.failure()
        }

        // Accounts are handled one at a time on the IO dispatcher. Each try/catch keeps one
        // account's failure from stopping the others.
        withContext(ioDispatcher) {
            onlineStorageAccountManager.listOfAccounts.forEach {
                try {
                    val response = requestExecutor.requestObfuscatedUserId(it)

                    // A null response, a null body, or a null or empty id all leave the account's
                    // stored id unchanged.
                    val obfuscatedUserId = response?.body()?.obfuscatedUserId
                    if (obfuscatedUserId.isNullOrEmpty()) {
                        Timber.e("Failed to update obfuscated user id for account: $it . The resulted id was empty")
                    } else {
                        Timber.d("Obfuscated user id: $obfuscatedUserId successfully downloaded for account: $it")
                        it.setObfuscatedIapUserId(obfuscatedUserId)
                    }
                } catch (e: Exception) {
                    Timber.d(e, "Failed to update obfuscated user id for account: $it")
                }
            }
        }

        // Success is returned even when every account failed, so WorkManager does not retry. A new
        // attempt comes only from another enqueue.
        return Result.success()
    }

    class Enqueuer(
        private val context: Context,
        private val onlineStorageAccountManager: OnlineStorageAccountManager
    ) {
        @JvmOverloads
        fun enqueue(force: Boolean = false) {
            // For example, with force false and every upsell-enabled account already holding an
            // id, nothing is scheduled. Passing force true skips this check.
            if (!isUpdateNeeded() && !force) {
                return
            }
            val obfuscatedIapUserIdRequest =
                OneTimeWorkRequestBuilder<ObfuscatedIapUserIdWorker>()
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .build()

            // REPLACE cancels any pending or running job under the same name, so at most one
            // instance of this job is active.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    WORK_NAME,
                    ExistingWorkPolicy.REPLACE,
                    obfuscatedIapUserIdRequest
                )
        }

        // An update is needed when an upsell-enabled account has no obfuscated id yet
        private fun isUpdateNeeded(): Boolean {
            // This is true as soon as one account matches, and false for an empty account list.
            return onlineStorageAccountManager.listOfAccounts
                .find { account ->
                    account.moduleAccountCapabilities.upsellEnabled() &&
                            account.getObfuscatedIapUserId().isNullOrEmpty()
                } != null
        }
    }

    companion object {
        const val WORK_NAME = "ObfuscatedIapUserIdWorker"
    }
}
