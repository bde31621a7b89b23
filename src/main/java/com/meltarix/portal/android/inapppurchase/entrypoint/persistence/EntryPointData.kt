/*
 * Pairs a list of entry points with the instant they were fetched; the opt-in permits the
 * experimental kotlin.time.Instant.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package com.meltarix.portal.android.inapppurchase.entrypoint.persistence

import com.meltarix.portal.android.inapppurchase.entrypoint.model.EntryPointInfo
import kotlin.time.Instant

data class EntryPointData(
    val entryPoints: List<EntryPointInfo>,
    val fetchedAt: Instant,
)
