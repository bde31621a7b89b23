package com.meltarix.portal.android.inapppurchase.entrypoint

import com.meltarix.portal.android.inapppurchase.entrypoint.model.CachedEntryPoints
import com.meltarix.portal.android.inapppurchase.entrypoint.model.EntryPointInfo
import com.meltarix.portal.android.inapppurchase.entrypoint.persistence.EntryPointData

private suspend fun EntryPointManagerImpl.storeEntryPointInfo(
    entryPoints: List<EntryPointInfo>,
    accountUuid: String,
) {
    val cachedEntryPoints =
        CachedEntryPoints(entryPoints, clock.now(), config.clientCacheDurationFallback)
    // Both caches are cleared first, so only this account's entry points stay cached after a
    // store.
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
    // Emitted last, so collectors see memory and disk already updated.
    flushSignal.emit(Unit)
}
