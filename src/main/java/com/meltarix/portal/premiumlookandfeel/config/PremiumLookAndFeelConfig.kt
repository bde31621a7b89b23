/*
 * Exposes the premium look-and-feel flag as a flow and lets callers set its local value.
 */
package com.meltarix.portal.premiumlookandfeel.config

import kotlinx.coroutines.flow.Flow

interface PremiumLookAndFeelConfig {

    suspend fun isEnabled(): Flow<Boolean>

    suspend fun toggleLocalFlag(enabled: Boolean)
}
