/*
 * Decides whether in-app purchase is available by making sure four kinds of data have been fetched
 * for the current account list. isIapAvailable waits for a non-empty list from preferences, then
 * fetchRequiredData runs the four fetch methods in parallel and combines their results. Each fetch
 * method reads and updates a shared per-list cache, so a part that succeeded once is skipped on
 * later calls for the same list.
 */
package com.meltarix.portal.iap.repo

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.inapppurchase.repository.IapCocosConfigDownloader
import com.meltarix.portal.android.inapppurchase.repository.IapCocosDataRepository
import com.meltarix.portal.android.inapppurchase.repository.InAppPurchaseAvailabilityRepo
import com.meltarix.portal.android.inapppurchase.repository.PacsDownloaderRepo
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.timeout

@Suppress("TooGenericExceptionCaught")
class InAppPurchaseAvailabilityRepoImpl(
    val preferences: Preferences,
    private val iapCocosDataRepository: IapCocosDataRepository,
    private val obfuscateRepository: ObfuscatedAccountIdRepository,
    private val pacsDownloaderRepo: PacsDownloaderRepo,
    private val iapCocosConfigDownloader: IapCocosConfigDownloader,
) : InAppPurchaseAvailabilityRepo {

    // Fetch progress per account list, so already fetched parts are not requested again
    private val cache: ConcurrentHashMap<List<Account>, RequiredData> = ConcurrentHashMap()
    /**
     * Written only by fetchRequiredData, so it holds the result of the latest run and stays false
     * until a run completes.
     */
    private val _isDataAvailable = MutableStateFlow(false)

    override val isDataAvailable: StateFlow<Boolean>
        get() = _isDataAvailable.asStateFlow()

    /**
     * Progress record for one account list; a flag becomes true only after its fetch succeeds.
     */
    data class RequiredData(
        val pacsFetched: Boolean = false,
        val obfuscatedIdFetched: Boolean = false,
        val cocosDataFetched: Boolean = false,
        val cocosConfigFetched: Boolean = false
    )

    class FetchingDataException : Exception()

    /**
     * Under supervisorScope a failing fetch does not cancel its siblings, but awaitAll still
     * rethrows that failure to the caller.
     */
    internal suspend fun fetchRequiredData(accounts: List<Account>): Boolean = supervisorScope {
        // Keeps any progress already recorded; the key is the whole list, so a list with other
        // accounts or another order starts from an empty record.
        cache.putIfAbsent(accounts, RequiredData())
        val isDataFetched = listOf(
            async { fetchPacs(accounts) },
            async { fetchObfuscatedAccountId(accounts) },
            async { fetchCocosData(accounts) },
            async { fetchCocosConfig(accounts) }
        ).awaitAll()
        // All four must succeed: the results true, true, false, true give false.
        val result = isDataFetched.all { it }
        _isDataAvailable.value = result
        result
    }

    /**
     * catch sits before map, so it does not handle failures thrown inside fetchRequiredData; those
     * reach retry, which resubscribes only for FetchingDataException.
     */
    override suspend fun isIapAvailable(): Boolean {
        return preferences.accountsFlow
            .filter { it.isNotEmpty() }
            .timeout(5.seconds)
            // A timeout ends the flow without a value, which counts as not available
            .catch { }
            .map { fetchRequiredData(it) }
            .retry(3) { it is FetchingDataException }
            .firstOrNull() ?: false
    }

    /**
     * Reads the current snapshot of paid accounts; an unknown uuid or a null isPaidMail gives
     * false.
     */
    override fun isPaidAccount(accountUuid: String) =
        pacsDownloaderRepo.paidAccounts.value.find { it.accountUuid == accountUuid }?.isPaidMail == true

    internal suspend fun fetchPacs(accounts: List<Account>): Boolean {
        return if (cache[accounts]?.pacsFetched == true) {
            true
        } else {
            val res = pacsDownloaderRepo.refresh().isNotEmpty()
            // compute copies only this flag, so flags that the other fetches set concurrently on
            // the same record are kept.
            cache.compute(accounts) { _, record -> record?.copy(pacsFetched = res) ?: RequiredData(pacsFetched = res) }
            res
        }
    }

    internal suspend fun fetchObfuscatedAccountId(accounts: List<Account>): Boolean {
        return if (cache[accounts]?.obfuscatedIdFetched == true) {
            true
        } else {
            // This path returns success without recording it in the cache, so the check runs again
            // on the next call.
            if (!obfuscateRepository.hasAccountsThatRequireUpdating) {
                return true
            }
            // The result is true when at least one account needed updating, since map yields one
            // element per filtered account.
            val res = accounts.filter { obfuscateRepository.shouldUpdateObfuscatedAccountId(it) }
                .map { obfuscateRepository.getObfuscatedAccountId(it, false) }.isNotEmpty()
            cache.compute(accounts) { _, record ->
                record?.copy(obfuscatedIdFetched = res) ?: RequiredData(obfuscatedIdFetched = res)
            }
            res
        }
    }

    internal suspend fun fetchCocosData(accounts: List<Account>): Boolean {
        return if (cache[accounts]?.cocosDataFetched == true) {
            true
        } else {
            val res = iapCocosDataRepository.downloadCocosData().isSuccess
            cache.compute(accounts) { _, record -> record?.copy(cocosDataFetched = res) ?: RequiredData(cocosDataFetched = res) }
            res
        }
    }

    internal suspend fun fetchCocosConfig(accounts: List<Account>): Boolean {
        return if (cache[accounts]?.cocosConfigFetched == true) {
            true
        } else {
            // A failed download leaves the flag false, so the next call tries again.
            val res = iapCocosConfigDownloader.download().isSuccess
            cache.compute(accounts) { _, record -> record?.copy(cocosConfigFetched = res) ?: RequiredData(cocosConfigFetched = res) }
            res
        }
    }
}
