/*
 * Contract between a screen and the UppNative loop: the screen observes commands, loading and
 * feature-enabled state, and feeds back viewport width, launch requests with optional forced
 * content, and canvas events.
 */
package com.meltarix.portal.android.mail.uppnative.ui

import com.meltarix.portal.android.mail.uppnative.orchestrator.UppNativeCommand
import com.meltarix.portal.android.mail.uppnative.ui.canvas.UppNativeCanvasEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface UppNativeViewModel {
    val uppNativeCommands: Flow<UppNativeCommand>
    val isLoading: StateFlow<Boolean>
    val isFeatureEnabled: Flow<Boolean>

    fun updateViewportWidthPixels(newWidth: Int)
    fun launchUppNativeLoop(forceContent: String?)
    fun handleCanvasEvent(canvasEvent: UppNativeCanvasEvent)
}
