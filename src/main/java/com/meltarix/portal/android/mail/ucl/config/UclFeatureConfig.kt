/*
 * Declares the checks for whether a feature is enabled by debug or remote settings, a debug
 * toggle, and writes and reads of capability and section sets.
 */
package com.meltarix.portal.android.mail.ucl.config

import kotlinx.coroutines.flow.Flow

interface UclFeatureConfig {
    @Throws(InterruptedException::class)
    fun isEnabledByDebugBlocking(): Boolean
    fun isEnabledByRemoteBlocking(): Boolean
    suspend fun isEnabledByDebug(): Flow<Boolean>
    suspend fun toggleDebug(enabled: Boolean)
    suspend fun storeCocosData(enabled: Boolean, capabilities: Set<String>, supportedSections: Set<String>)
    suspend fun capabilities(): Set<String>
    suspend fun supportedSections(): Set<String>
}
