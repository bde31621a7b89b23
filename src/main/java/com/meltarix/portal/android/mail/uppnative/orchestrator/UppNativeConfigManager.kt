/*
 * Keeps the latest window identifier, viewport width and forced content name, each in a replay-1
 * flow, and merges them into one config stream. New collectors get the latest value of each.
 */
package com.meltarix.portal.android.mail.uppnative.orchestrator

import com.meltarix.portal.android.mail.uppnative.di.UppNativeScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine

@UppNativeScope
class UppNativeConfigManager {
    private val _windowIdentifier: MutableSharedFlow<Int> = MutableSharedFlow(replay = 1)

    private val _viewportWidthPixels: MutableSharedFlow<Int> = MutableSharedFlow(replay = 1)

    private val _forceContentName: MutableSharedFlow<String?> = MutableSharedFlow(replay = 1)

    /**
     * combine emits nothing until all three flows have a value, so each setter must run at least
     * once. A null passed to setForceContent still counts as a value.
     */
    private val currentConfig: Flow<UppNativeConfig> = combine(_windowIdentifier, _viewportWidthPixels, _forceContentName, ::UppNativeConfig)

    fun getCurrentConfig() = currentConfig

    suspend fun setWindowIdentifier(wi: Int) {
        _windowIdentifier.emit(wi)
    }

    suspend fun setViewportWidthPixels(vwp: Int) {
        _viewportWidthPixels.emit(vwp)
    }

    suspend fun setForceContent(name: String?) {
        _forceContentName.emit(name)
    }
}
