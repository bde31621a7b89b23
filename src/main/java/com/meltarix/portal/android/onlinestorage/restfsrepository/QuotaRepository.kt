/*
 * Keeps a cached view of the selected account's fast quota and re-fetches it from the network
 * whenever a refresh trigger fires. A five-minute ticker, upload-queue changes and explicit
 * refreshQuota calls are merged and debounced into one trigger stream. Each fetch result is
 * published through state, and non-null results are persisted in QuotaStore, whose stored value
 * seeds state at start. Fetching only runs while state has subscribers. isUserQuotaLow reads
 * state.value, so the low-quota trigger depends on the latest published quota.
 */
package com.meltarix.portal.android.onlinestorage.restfsrepository

import android.content.Context
import android.database.ContentObserver
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorage
import com.meltarix.portal.android.lib.digitalstorage.toStorageSize
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorage.Companion.megabytes
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageUnit
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.module.cloudcore.coroutines.CDispatchers
import com.meltarix.portal.android.onlinestorage.restfsrepository.model.FastQuotaInfo
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper
import com.meltarix.portal.android.onlinestorage.utils.tickerFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.flow.stateIn
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

class QuotaRepository(
    private val context: Context,
    private val accountManager: OnlineStorageAccountManager,
    private val fastQuotaNetworkCommunicator: FastQuotaNetworkCommunicator,
    val transferQueueHelper: TransferQueueHelper,
    val quotaStore: QuotaStore,
    @Dispatcher(uipDispatcher = UipDispatchers.IO) private val ioDispatcher: CoroutineContext
) {
    /**
     * SupervisorJob keeps one failed child from cancelling the scope that hosts state's sharing
     * coroutine.
     */
    private val ioScope: CoroutineScope = CoroutineScope(SupervisorJob() + ioDispatcher)

    val state: StateFlow<FastQuotaInfo?>

    /**
     * Emits when the upload queue changes while the user quota is low and uploads are pending, at most every 5 seconds.
     */
    private val lowQuotaUploadQueueTrigger: Flow<Unit> = callbackFlow<Unit> {
        // A null handler means onChange is delivered on a binder thread, and trySend never blocks
        // that thread.
        val observer = object : ContentObserver(null) {
            override fun onChange(selfChange: Boolean) {
                trySend(Unit)
            }
        }

        // Passing true also reports changes to descendant URIs of the upload queue.
        context.contentResolver.registerContentObserver(
            transferQueueHelper.uploadQueueUri,
            true,
            observer
        )

        // The flow stays open until the collector is cancelled, and only then is the observer
        // unregistered.
        awaitClose {
            context.contentResolver.unregisterContentObserver(observer)
        }
    }.debounce(200.milliseconds)
        .map { isUserQuotaLow() }
        .filter { quotaLow ->
            quotaLow && transferQueueHelper.hasPendingOrPausedItems()
        }.flowOn(CDispatchers.IO)
        .sample(5.seconds)
        .map { Unit }

    /**
     * One extra buffer slot lets tryEmit succeed while the collector is busy, and further calls
     * made before that slot is consumed are dropped.
     */
    private val manualRefreshTrigger: MutableSharedFlow<Unit> = MutableSharedFlow(extraBufferCapacity = 1)

    /**
     * The ticker's zero initial delay triggers a fetch as soon as collection starts, and the 250
     * ms debounce merges triggers that fire together into one fetch.
     */
    private val quotaRefreshTrigger = merge(
        tickerFlow(5.minutes, 0.seconds),
        lowQuotaUploadQueueTrigger,
        manualRefreshTrigger
    ).debounce(250.milliseconds)

    init {
        state = quotaRefreshTrigger.map {
            // A failed fetch becomes null, which replaces the current state value.
            getFastQuota().getOrNull()
        }.onEach { fastQuotaInfo ->
            if (fastQuotaInfo != null) {
                // Only non-null results are stored, so the store keeps the last successful quota.
                quotaStore.storeFastQuotaInfo(fastQuotaInfo)
            }
        }.stateIn(scope = ioScope, SharingStarted.WhileSubscribed(), quotaStore.getStoredFastQuotaInfo())
    }

    /**
     * Fails when no account is selected, and mapCatching turns a null response into a failure.
     */
    private suspend fun getFastQuota(): Result<FastQuotaInfo> {
        val accountId = accountManager.selectedAccount?.accountId
            ?: return Result.failure(IllegalStateException("Selected AccountId is null"))

        return fastQuotaNetworkCommunicator.getFastQuota(accountId, true).mapCatching {
            it ?: throw IllegalStateException("FastQuota is null")
        }
    }

    /**
     * Helper method which indicates that user quota is "low".
     *
     * @param minimumFreeQuotaThreshold The threshold of how much free quota is required to be considered "non-low"
     * @return true if a users free quota is equal or less than the specified [minimumFreeQuotaThreshold]
     */
    fun isUserQuotaLow(
        minimumFreeQuotaThreshold: DigitalStorage = 10.megabytes
    ): Boolean {
        // For example, a quota of 100 MB with 95 MB used leaves 5 MB, which is at most 10 MB, so
        // the result is true. Usage above the quota counts as zero free bytes, and a null state
        // gives false.
        return state.value?.contentSize?.let { (quota, used) ->
            val freeBytes = (quota - used).coerceAtLeast(0)

            freeBytes.toStorageSize(DigitalStorageUnit.BYTES) <= minimumFreeQuotaThreshold
        } ?: false
    }

    fun refreshQuota() {
        // This call does not suspend, and with no subscriber to state the emission is lost.
        manualRefreshTrigger.tryEmit(Unit)
    }
}
