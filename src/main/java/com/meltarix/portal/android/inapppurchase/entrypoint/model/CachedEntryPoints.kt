/*
 * Holds an account's fetched entry points together with their fetch time and a fallback duration.
 * The whole set stays valid for the smallest cache duration configured by any entry, or for the
 * fallback when no entry has a configuration.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package com.meltarix.portal.android.inapppurchase.entrypoint.model

import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.Instant
import kotlin.time.toDuration

data class CachedEntryPoints(
    val entryPoints: List<EntryPointInfo>,
    val fetchedAt: Instant,
    val clientCacheDurationFallback: Duration,
) {
    /**
     * Example: configured durations of 30s and 60s give 30s, so data fetched 20s ago is valid and
     * data fetched 30s ago is not.
     */
    fun isValid(clock: Clock): Boolean {
        return (clock.now() - fetchedAt) < (entryPoints.minCacheDuration
            ?: clientCacheDurationFallback)
    }
}

// Smallest client cache duration (in seconds) configured among the entry points, if any.
private val List<EntryPointInfo>.minCacheDuration: Duration?
    get() = mapNotNull { it.configuration?.clientCacheDuration }
        .minOrNull()
        ?.toDuration(DurationUnit.SECONDS)
