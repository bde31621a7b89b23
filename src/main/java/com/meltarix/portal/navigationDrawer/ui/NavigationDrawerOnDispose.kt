/*
 * Compose calls dispose when the effect that returns this object leaves, detaching the stored
 * observer from the owner's lifecycle so it receives no further events.
 */
package com.meltarix.portal.navigationDrawer.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class NavigationDrawerOnDispose(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
