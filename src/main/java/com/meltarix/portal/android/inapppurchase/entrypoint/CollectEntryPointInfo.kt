/*
 * Streams entry point info for one account in an endless loop: each pass loads a cached entry
 * point, emits its info, then sleeps for that entry's remaining cache lifetime before loading
 * again. With no account, default info is emitted and the loop then waits with no end. Loading
 * runs under the manager's mutex, waits out any pending purchase-ready time, then checks the
 * memory cache, then a still-valid datastore copy, then a remote fetch stored in both caches.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package com.meltarix.portal.android.inapppurchase.entrypoint

import com.meltarix.portal.android.inapppurchase.entrypoint.model.CachedEntryPoint
import com.meltarix.portal.android.inapppurchase.entrypoint.model.EntryPointInfo
import com.meltarix.portal.android.inapppurchase.entrypoint.persistence.EntryPointData
import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

internal suspend fun EntryPointManagerImpl.collectEntryPointInfo(accountUuid: String?, entryPoint: EntryPoint, collector: FlowCollector<EntryPointInfo>) {
    while (true) {
        val cachedEntryPoint = if (accountUuid == null) {
            CachedEntryPoint(defaultEntryPointInfo(entryPoint), null)
        } else {
            loadEntryPoint(accountUuid, entryPoint)
        }

        collector.emit(cachedEntryPoint.entryPointInfo)

        // A null remaining duration becomes infinite, so the loop suspends until collection is
        // cancelled.
        delay(cachedEntryPoint.remainingCacheDuration ?: Duration.INFINITE)
    }
}

private suspend fun EntryPointManagerImpl.loadEntryPoint(accountUuid: String, entryPoint: EntryPoint): CachedEntryPoint {
    // Holding the mutex serializes loads that read and write the shared per-account memory cache.
    return mutex.withLock {
        // Wait until a pending purchase is ready, then clear the marker before loading entry points.
        dataStore.purchaseReadyAt(accountUuid)?.let {
            // maxOf clamps a ready time already past to zero; a time 5 seconds ahead waits 5
            // seconds.
            delay(maxOf(Duration.ZERO, it - clock.now()))
            dataStore.removePurchaseReadyAt(accountUuid)
        }

        val cache = memoryCacheByAccount[accountUuid]

        if (cache == null || !cache.isValid(clock)) {
            entryPointsFromDataStore(accountUuid)
                ?.takeIf { it.isValid(clock) }
                ?.also { memoryCacheByAccount[accountUuid] = it }

                ?: entryPointsFromRemote(accountUuid)
                    ?.also { cachedEntryPoints ->
                        dataStore.store(accountUuid, EntryPointData(cachedEntryPoints.entryPoints, cachedEntryPoints.fetchedAt))
                        memoryCacheByAccount[accountUuid] = cachedEntryPoints
                    }
                ?: run {
                    Timber.w("Failed to fetch entry points from remote for account $accountUuid, retry in ${EntryPointManagerImpl.RETRY_TIMEOUT.inWholeSeconds} seconds")
                    // This return leaves loadEntryPoint without caching, so the next pass retries
                    // remote after RETRY_TIMEOUT.
                    return CachedEntryPoint(defaultEntryPointInfo(entryPoint), EntryPointManagerImpl.RETRY_TIMEOUT)
                }
        } else {
            cache
        }.get(entryPoint, clock)
    }
}
