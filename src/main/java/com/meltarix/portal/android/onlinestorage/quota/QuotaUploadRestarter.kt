/*
 * Watches the quota state and, for each non-null value, re-queues auto uploads that were blocked
 * by an exceeded quota once an account has enough content storage free again, then starts
 * transfers. The shared activation flow runs only while a job returned by register is collecting
 * it, and each emission calls triggerPendingReupload. That method can also be called directly,
 * with an optional delay. Every call launches its own coroutine in the class's supervised scope
 * and checks all accounts.
 */
package com.meltarix.portal.android.onlinestorage.quota

import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageUnit
import com.meltarix.portal.android.lib.digitalstorage.toStorageSize
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.restfsrepository.QuotaRepository
import com.meltarix.portal.android.onlinestorage.restfsrepository.model.FastQuotaInfo
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration

class QuotaUploadRestarter(
    private val quotaRepository: QuotaRepository,
    private val transferQueueHelper: TransferQueueHelper,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    @Dispatcher(uipDispatcher = UipDispatchers.Default) private val dispatcher: CoroutineContext
) {
    /**
     * SupervisorJob keeps one failed reupload coroutine from cancelling this scope, so later
     * triggers can still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    /**
     * WhileSubscribed with a replay of 0 collects quotaRepository.state only while some subscriber
     * exists, and new subscribers get no replayed value. Each non-null state causes one full
     * reupload pass.
     */
    private val activation: SharedFlow<FastQuotaInfo> = quotaRepository
        .state
        .filterNotNull()
        .onEach { triggerPendingReupload() }
        .shareIn(scope, SharingStarted.WhileSubscribed(), 0)

    /**
     * With the default zero delay the pass starts as soon as the dispatcher runs it; a positive
     * delay postpones the account checks, not the launch.
     */
    fun triggerPendingReupload(initialDelay: Duration = Duration.ZERO) {
        scope.launch {
            delay(initialDelay)
            CrashInfo.addBreadcrumb(GenericBreadcrumb("Running the: $NAME", "autobackup"))
            val accounts = onlineStorageAccountManager.listOfAccounts
            // Accounts are checked one after another, and an account whose user info download
            // returns null is skipped.
            accounts.forEach { deviceAccount ->
                val userInfo = deviceAccount.smartDriveCommunicator.downloadUserInfosAndSystemFolders()
                if (userInfo != null) {
                    val contentQuota = userInfo.quotas?.get(Contract.QUOTA_TYPES.CONTENT_SIZE)
                    val availableStorage = contentQuota?.remaining
                    // Re-queue quota-blocked auto uploads once at least 50 MB are free again
                    if (availableStorage != null && availableStorage >= 50.toStorageSize(DigitalStorageUnit.MEGABYTES)) {
                        // Transfers start only when marking reports true, so an account with
                        // nothing to re-queue does not restart the queue.
                        if (transferQueueHelper.markQuotaExcceededAutoUploadItemsPending(deviceAccount.accountId)) {
                            transferQueueHelper.startTransfers()
                        }
                    }
                }
            }
        }
    }

    /**
     * Collection is bound to the caller's scope, and cancelling the returned job stops this
     * subscriber.
     */
    fun register(scope: CoroutineScope): Job {
        return activation.launchIn(scope)
    }

    companion object {
        private const val NAME = "QuotaUploadRestarter"
    }
}
