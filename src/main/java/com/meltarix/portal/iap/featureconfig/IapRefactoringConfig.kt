/*
 * Defines two independent boolean flags, each read as a flow and written by a suspending setter.
 */
package com.meltarix.portal.iap.featureconfig

import kotlinx.coroutines.flow.Flow

interface IapRefactoringConfig {

    val isEnabledByCocos: Flow<Boolean>

    val isEnabledByDebugDrawer: Flow<Boolean>

    suspend fun setEnabledByCocos(enabled: Boolean)

    suspend fun setEnabledByDebugDrawer(enabled: Boolean)
}
