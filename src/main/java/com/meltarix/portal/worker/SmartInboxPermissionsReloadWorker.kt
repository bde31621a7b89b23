/*
 * Reloads Smart Inbox permissions for one account in the background as an RxWorker. Enqueuer
 * stores the account's database ID under one key, requires a connected network, and enqueues
 * unique work per account with REPLACE. createWork resolves that ID to an account through
 * Preferences, reloads permissions by the account's uuid, and maps the Boolean result to success
 * or failure. Failures are returned directly and never request a retry.
 */
package com.meltarix.portal.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import androidx.work.multiprocess.RemoteWorkManager
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.trackingcrashes.sentry.addBreadcrumb
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SmartInboxPermissionsReloadWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : RxWorker(appContext, workerParams) {

    @Inject
    lateinit var smartInboxPermissionStore: SmartInboxPermissionStore

    @Inject
    lateinit var preferences: Preferences

    init {
        ComponentProvider.getApplicationComponent().inject(this)
    }

    override fun createWork(): Single<Result> {
        // A lookup that finds no account fails the work below.
        val accountId = inputData.getLong(KEY_ACCOUNT_ID, AccountTypes.ACCOUNT_ID_INVALID)
        val account = preferences.getAccount(accountId)
        return if (account != null) {
            // The store is keyed by the account's uuid, not by the numeric ID carried in the input
            // data.
            smartInboxPermissionStore.reloadPermissions(account.uuid)
                .map { successful ->
                    when (successful) {
                        true -> Result.success()
                        // A false result ends the work; it runs again only if enqueued again.
                        false -> Result.failure()
                    }
                }
                .subscribeOn(Schedulers.io())
        } else {
            Single.just(Result.failure())
        }
    }

    class Enqueuer(private val context: Context) {

        /**
         * Delegates with databaseId, so both overloads share the same check and naming.
         */
        fun enqueue(accountId: AccountId) {
            enqueue(accountId.databaseId)
        }

        fun enqueue(accountId: Long) {
            // IDs of -1 and below return without a breadcrumb or request, while 0 passes here and
            // is left for the account lookup in createWork.
            if (accountId <= -1) {
                return
            }

            val crashManager = ComponentProvider.getApplicationComponent().crashManager
            crashManager.addBreadcrumb(GenericBreadcrumb(message = "Scheduling: $TAG", category = "Worker"))

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val inputData = Data.Builder()
                .putLong(KEY_ACCOUNT_ID, accountId)
                .build()

            val refreshSmartInboxPermissionsRequest =
                OneTimeWorkRequest.Builder(SmartInboxPermissionsReloadWorker::class.java)
                    .setConstraints(constraints)
                    .setInputData(inputData)
                    .build()

            RemoteWorkManager.getInstance(context)
                .enqueueUniqueWork("$TAG.${accountId}", ExistingWorkPolicy.REPLACE, refreshSmartInboxPermissionsRequest)
        }
    }

    companion object {
        private const val KEY_ACCOUNT_ID = "account.id"

        private const val TAG = "SmartInboxPermissionsUpdateWorker"
    }
}
