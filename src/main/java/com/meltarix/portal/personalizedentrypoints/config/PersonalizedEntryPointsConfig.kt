/*
 * Contract for observing whether personalized entry points are enabled and for setting a local
 * flag.
 */
package com.meltarix.portal.personalizedentrypoints.config

import kotlinx.coroutines.flow.Flow

interface PersonalizedEntryPointsConfig {
    suspend fun isEnabled(): Flow<Boolean>
    suspend fun toggleLocalFlag(enabled: Boolean)
}
