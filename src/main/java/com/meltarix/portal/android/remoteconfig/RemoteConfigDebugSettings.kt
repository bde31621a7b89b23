package com.meltarix.portal.android.remoteconfig

import kotlinx.coroutines.flow.Flow

/**
 * Defines a contract to interact with remoteConfig manually. Useful for debugging purpose
 */
interface RemoteConfigDebugSettings {
    /**
     * Emits the current prelive-server setting and every later change to it.
     */
    val usePreliveServersFlow: Flow<Boolean>

    /**
     * Indicates if preliveServer setting should be displayed to user
     */
    val isPreliveServersEditable: Boolean

    /**
     * Internal setting which enables the use of preLive servers.
     */
    suspend fun setUsePreliveServers(enabled: Boolean)
}
