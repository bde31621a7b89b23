/*
 * Schedules and runs follow-up cleanup after an account is removed, as a WorkManager job started
 * by Enqueuer. The job is keyed on the account UUID. doWork reads the UUID and id from the input
 * data, builds an AccountDataPostCleaner from the injected dependencies, and returns success once
 * clean returns. The cleaner invalidates the account list and clears smart inbox permissions. It
 * then tries to delete the cloud database, refreshes both widget kinds, and wipes the cache
 * directory once no accounts remain. Injection runs in init, so every lateinit field is set before
 * WorkManager calls doWork.
 */
package com.meltarix.portal.cleaning

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.multiprocess.RemoteWorkManager
import androidx.work.workDataOf
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.manager.PayMailManager
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.trackingcrashes.sentry.addBreadcrumb
import com.meltarix.portal.ui.appwidget.AppWidgetProvider
import com.meltarix.portal.ui.appwidget.CompactAppWidgetProvider
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class AccountDataCleanerPostWorker(
        private val context: Context,
        private val params: WorkerParameters
) : CoroutineWorker(context, params) {

    /**
     * Created directly rather than injected; the helper has no state of its own.
     */
    private val accountDeletionHelper = AccountDeletionHelper()

    @Inject
    internal lateinit var preferences: Preferences

    @Inject
    internal lateinit var crashManager: CrashManager

    @Inject
    internal lateinit var payMailManager: PayMailManager

    @Inject
    internal lateinit var permissionStore: SmartInboxPermissionStore

    init {
        // Must run in the constructor: reading any lateinit field before injection throws
        // UninitializedPropertyAccessException.
        ComponentProvider.getApplicationComponent().inject(this)
    }

    /**
     * Runs on the IO dispatcher because cleanup touches a content provider, broadcasts and the
     * file system. Exceptions from clean, other than the guarded cloud database step, are not
     * caught here and end the work without reaching Result.success.
     */
    override suspend fun doWork() = withContext(Dispatchers.IO) {
        crashManager.addBreadcrumb(GenericBreadcrumb(message = "Running the: $TAG", category = "Worker"))
        // Missing input does not fail the work: the UUID falls back to an empty string and the id
        // to -1.
        val accountUUID = params.inputData.getString(KEY_ACCOUNT_UUID) ?: ""
        val accountId = params.inputData.getLong(KEY_ACCOUNT_ID, -1)

        AccountDataPostCleaner(
                payMailManager,
                preferences,
                accountDeletionHelper,
                context,
                permissionStore
        ).clean(accountId, accountUUID)

        Result.success()
    }

    class AccountDataPostCleaner(
            private val payMailManager: PayMailManager,
            private val preferences: Preferences,
            private val accountDeletionHelper: AccountDeletionHelper,
            private val context: Context,
            private val permissionStore: SmartInboxPermissionStore
    ) {

        /**
         * Steps run in this order, and only the cloud database deletion is guarded. A failure in
         * invalidation, permission cleanup, the broadcasts or the cache deletion propagates to the
         * caller.
         */
        fun clean(accountId: Long, accountUUID: String) {
            payMailManager.invalidateAccountList()

            permissionStore.cleanPermissionsForAccount(accountUUID)

            try {
                val wasCouchDBDeleted = accountDeletionHelper.removeCloudDbForAccount(context, accountUUID)
                Timber.i("RestFS DB deletion is success: %s", wasCouchDBDeleted)
            } catch (t: Exception) {
                Timber.w(t, "Failure while deleting cloud database")
            }

            // Both widget providers get a complete refresh, so neither keeps a view built before
            // the account change.
            context.sendBroadcast(AppWidgetProvider.getCompleteRefreshBroadcastIntent(context))
            context.sendBroadcast(CompactAppWidgetProvider.getCompleteRefreshBroadcastIntent(context))

            // The cache is cleared only when no account is left, since remaining accounts may
            // still use it. If the directory cannot be listed, listFiles returns null and the safe
            // calls skip the deletion.
            if (preferences.accounts.isEmpty()) {
                context.cacheDir?.listFiles()?.forEach { file ->
                    file.deleteRecursively()
                }
            }
        }
    }

    class Enqueuer(private val context: Context) {
        fun enqueue(accountId: Long, accountUuid: String) {
            // The UUID is appended to TAG, so scheduling twice for one account hits the same
            // unique work, while different accounts get separate work names.
            val workName = TAG + accountUuid
            val crashManager = ComponentProvider.getApplicationComponent().crashManager
            crashManager.addBreadcrumb(GenericBreadcrumb(message = "Scheduling: $workName", category = "Worker"))

            val accountDeleteRequest = OneTimeWorkRequestBuilder<AccountDataCleanerPostWorker>()
                    .setInputData(
                            workDataOf(
                                    KEY_ACCOUNT_ID to accountId,
                                    KEY_ACCOUNT_UUID to accountUuid
                            )
                    )
                    .build()

            // REPLACE cancels any unfinished work with the same name before enqueuing this
            // request.
            RemoteWorkManager.getInstance(context).enqueueUniqueWork(
                    workName,
                    ExistingWorkPolicy.REPLACE,
                    accountDeleteRequest
            )
        }
    }

    /**
     * The input keys must match between enqueue and doWork, or doWork falls back to its defaults.
     */
    companion object {
        private const val TAG = "AccountDataCleanerPostWorker"
        private const val KEY_ACCOUNT_UUID = "AccountUUID"
        private const val KEY_ACCOUNT_ID = "AccountId"
    }

}
