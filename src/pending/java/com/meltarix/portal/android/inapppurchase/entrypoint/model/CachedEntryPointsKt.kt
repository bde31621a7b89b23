@file:JvmName("CachedEntryPointsKt")

package com.meltarix.portal.android.inapppurchase.entrypoint.model

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Calculates min cache duration. If entry points is empty [Duration.ZERO] is returned, which results in disabled
 * caching.
 *
 * @return min [Duration] cache duration.
 */
internal val List<EntryPointInfo>.minCacheDuration: Duration
    get() {
        // Entries without configuration are skipped, so they never shorten the cache lifetime.
        val durations: List<Long> = this.mapNotNull {
            it.configuration?.clientCacheDuration
        }

        // Values are seconds; durations of 600 and 120 give two minutes, and no values give zero.
        return durations.minOrNull()?.toDuration(DurationUnit.SECONDS) ?: Duration.ZERO
    }
