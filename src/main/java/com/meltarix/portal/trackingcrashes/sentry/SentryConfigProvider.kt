package com.meltarix.portal.trackingcrashes.sentry

import kotlinx.coroutines.flow.Flow

/**
 * Supplies crash tracking settings as a flow and records the user's consent choice.
 */
interface SentryConfigProvider {

    /** Returns observable flow of [CrashTrackingConfig] objects. */
    fun configFlow(): Flow<CrashTrackingConfig>

    /** Sets the consent for remote crash tracking. */
    suspend fun setCrashTrackingAllowedByUser(allowed: Boolean)
}
