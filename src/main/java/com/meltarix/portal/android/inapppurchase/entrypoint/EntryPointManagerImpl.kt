/*
 * Keeps per-account entry-point info for in-app purchases in an in-memory map and a persistent
 * data store, fetches it from the entry-point API, and pushes updates to observers. Writes run
 * later on ioScope; store and clear hold the mutex, and every write path ends by emitting
 * flushSignal so that each infoForEntryPoint flow re-runs its lookup. Remote requests send the
 * identifier of every EntryPoint together with the stored custom query parameters. The remaining
 * cache time of one entry is its configured seconds, floored at MIN_CACHE_DURATION, minus the time
 * since the fetch, never below zero. For example, 5s configured and fetched 3s ago gives 10s - 3s
 * = 7s, and fetched 15s ago gives zero.
 */
@file:OptIn(ExperimentalTime::class)

package com.meltarix.portal.android.inapppurchase.entrypoint

import com.meltarix.portal.android.inapppurchase.di.IAPScope
import com.meltarix.portal.android.inapppurchase.entrypoint.api.EntryPointApi
import com.meltarix.portal.android.inapppurchase.entrypoint.model.CachedEntryPoint
import com.meltarix.portal.android.inapppurchase.entrypoint.model.CachedEntryPoints
import com.meltarix.portal.android.inapppurchase.entrypoint.model.EntryPointInfo
import com.meltarix.portal.android.inapppurchase.entrypoint.persistence.EntryPointData
import com.meltarix.portal.android.inapppurchase.entrypoint.persistence.EntryPointDataStore
import com.meltarix.portal.android.inapppurchase.entrypoint.persistence.EntryPointQueryParameter
import com.meltarix.portal.android.inapppurchase.entrypoint.persistence.EntryPointQueryParameterDataStore
import com.meltarix.portal.android.inapppurchase.helper.FacadeLanguageHelper
import com.meltarix.portal.android.lib.di.async.CoroutineScopeQualifier
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.Scope
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

@IAPScope
internal class EntryPointManagerImpl(
    internal val clock: Clock,
    internal val config: EntryPointManager.Config,
    internal val dataStore: EntryPointDataStore,
    private val entryPointApi: EntryPointApi,
    private val facadeLanguageHelper: FacadeLanguageHelper,
    @Dispatcher(UipDispatchers.IO) private val ioDispatcher: CoroutineContext,
    @CoroutineScopeQualifier(Scope.IO) private val ioScope: CoroutineScope,
    private val queryParameterStore: EntryPointQueryParameterDataStore,
) : EntryPointManager {

    /**
     * Serialises storeEntryPointInfo and clearCache so that their clear-then-write steps on both
     * cache layers never interleave; onPurchasePerformed writes without taking it.
     */
    internal val mutex = Mutex()
    /**
     * Keyed by account UUID; storeEntryPointInfo empties it before inserting, so right after that
     * call only the given account is present.
     */
    internal val memoryCacheByAccount = mutableMapOf<String, CachedEntryPoints>()

    /**
     * Emits a signal to invalidate cached data.
     *
     * This flow is used internally to trigger a refresh of entry point information
     * when the cache is cleared or when a purchase has been performed, ensuring
     * that consumers downstream will receive the updated values.
     */
    internal val flushSignal = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    override val featureEnabled: Boolean
        get() = config.featureEnabled

    override fun getQueryParameters(): Flow<List<EntryPointQueryParameter?>> = queryParameterStore.queryParameters

    override fun storeEntryPointInfo(
        accountUuid: String,
        entryPoints: List<EntryPointInfo>,
    ) {
        // Returns at once and the write happens later, so a caller that reads immediately
        // afterwards may still see the previous data.
        ioScope.launch {
            mutex.withLock { storeEntryPointInfo(entryPoints, accountUuid) }
        }
    }

    override fun setQueryParameters(parameters: List<EntryPointQueryParameter>) {
        ioScope.launch {
            queryParameterStore.setQueryParameters(parameters)
        }
    }

    /**
     * The one-shot leading emission starts a lookup as soon as collection begins, and each flush
     * signal starts it again. transformLatest cancels a lookup that is still running, and
     * distinctUntilChanged drops an info equal to the last one emitted.
     */
    override fun infoForEntryPoint(entryPoint: EntryPoint, accountUuid: String): Flow<EntryPointInfo?> = merge(
        flow { emit(Unit) },
        flushSignal,
    ).transformLatest<Unit, EntryPointInfo> {
        // Hands over this flow collector, so values reach downstream through it.
        collectEntryPointInfo(accountUuid, entryPoint, this)
    }.distinctUntilChanged().flowOn(ioDispatcher)

    override fun onPurchasePerformed(accountUuid: String) {
        ioScope.launch {
            // Example: with now at T, the purchase-ready time stored is T + 10s.
            val storeInstant = clock.now() + PURCHASE_COOLDOWN_DURATION
            dataStore.storePurchaseReadyAt(accountUuid, storeInstant)
            flushSignal.emit(Unit) // notify collectors to re-evaluate the cache
        }
    }

    override fun clearCache() {
        ioScope.launch {
            // Both cache layers are cleared inside the lock, so a concurrent store cannot write
            // between the two clears.
            mutex.withLock {
                memoryCacheByAccount.clear()
                dataStore.clear()
                flushSignal.emit(Unit) // notify collectors that the cache was cleared
            }
        }
    }

    /**
     * Retrieves a list of entry points stored locally in the app's persistent data storage.
     * If no data is found for the specified account UUID, the method returns `null`.
     */
    internal suspend fun entryPointsFromDataStore(accountUuid: String): CachedEntryPoints? {
        // Null when the store holds nothing for this account; the fallback duration comes from the
        // current config, not from storage.
        val data = dataStore.entryPointData(accountUuid)
        return data?.let {
            CachedEntryPoints(
                entryPoints = data.entryPoints,
                fetchedAt = data.fetchedAt,
                clientCacheDurationFallback = config.clientCacheDurationFallback,
            )
        }
    }

    /**
     * Retrieves a list of entry points from the network. If the network call fails, `null` is returned.
     */
    internal suspend fun entryPointsFromRemote(accountUuid: String): CachedEntryPoints? {
        // Only IOException is caught; HTTP errors and null bodies are turned into null below, and
        // other exceptions propagate to the caller.
        return try {
            // The value joins the identifiers of all EntryPoint entries with commas, for example
            // "a,b" when there are two entries.
            val epQuery =
                mapOf(
                    "ep" to
                        EntryPoint.entries.joinToString(",") {
                            it.identifier
                        },
                )
            // first() reads the current stored parameters once instead of following later changes.
            val customQueryParameters = queryParameterStore.queryParameters.first().associate { it.key to it.value }
            // Map plus lets the right-hand side win, so a custom parameter keyed "ep" replaces the
            // generated list.
            val allQueryParameters = epQuery + customQueryParameters
            val response = entryPointApi.getEntryPoints(facadeLanguageHelper.getDeviceLanguage(), accountUuid, allQueryParameters)
            if (response.isSuccessful) {
                response.body()?.let {
                    // fetchedAt is the moment the response arrived; it is the start of the cache
                    // window.
                    CachedEntryPoints(it, clock.now(), config.clientCacheDurationFallback)
                } ?: run {
                    Timber.w("Successful response (${response.code()}) but body was null")
                    null
                }
            } else {
                Timber.w("Failed fetching entry points [${response.code()}]: ${response.errorBody()?.string()}")
                null
            }
        } catch (ex: IOException) {
            Timber.e(ex, "Network error while fetching entry points")
            null
        }
    }

    /**
     * Fallback for an identifier the server did not return: it has no configuration, so get yields
     * a null remaining cache duration.
     */
    internal fun defaultEntryPointInfo(entryPoint: EntryPoint) = EntryPointInfo(null, false, entryPoint.identifier)

    /**
     * Retrieves a `CachedEntryPoint` object for the specified entry point.
     * If the entry point is not found, a default `EntryPointInfo` is used.
     */
    internal fun CachedEntryPoints.get(entryPoint: EntryPoint, clock: Clock) =
        (entryPoints.firstOrNull { it.entryPoint == entryPoint.identifier } ?: defaultEntryPointInfo(entryPoint)).let { info ->
            CachedEntryPoint(
                entryPointInfo = info,
                remainingCacheDuration = info.configuration?.let { configuration ->
                    maxOf(
                        Duration.ZERO,
                        maxOf(configuration.clientCacheDuration.toDuration(DurationUnit.SECONDS), MIN_CACHE_DURATION) -
                            (clock.now() - fetchedAt),
                    )
                },
            )
        }

    /**
     * PURCHASE_COOLDOWN_DURATION delays readiness after a purchase, and MIN_CACHE_DURATION is the
     * lower bound applied to each entry's configured cache time in get.
     */
    internal companion object {
        val RETRY_TIMEOUT = 10.seconds
        val PURCHASE_COOLDOWN_DURATION = 10.seconds
        val MIN_CACHE_DURATION = 10.seconds
    }
}

/**
 * Replaces all cached data: both layers are emptied before the new account's entries go in, so
 * entries of other accounts are dropped. It is called with the mutex held.
 */
private suspend fun EntryPointManagerImpl.storeEntryPointInfo(
    entryPoints: List<EntryPointInfo>,
    accountUuid: String,
) {
    val cachedEntryPoints =
        CachedEntryPoints(entryPoints, clock.now(), config.clientCacheDurationFallback)
    memoryCacheByAccount.clear()
    memoryCacheByAccount[accountUuid] = cachedEntryPoints
    dataStore.clear()
    dataStore.store(
        accountUuid,
        EntryPointData(
            cachedEntryPoints.entryPoints,
            cachedEntryPoints.fetchedAt,
        ),
    )
    // Emitted only after both layers hold the new data, so restarted lookups read the updated
    // values.
    flushSignal.emit(Unit)
}
