/*
 * Pairs one entry point's info with the cache time it has left.
 */
package com.meltarix.portal.android.inapppurchase.entrypoint.model

import kotlin.time.Duration

data class CachedEntryPoint(
    val entryPointInfo: EntryPointInfo,
    val remainingCacheDuration: Duration?,
)
