package com.meltarix.portal.navigationDrawer.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Removes the [LifecycleEventObserver] from the owner's lifecycle when the effect is disposed.
 */
class NavigationDrawerComposableNavigationDrawerLambdaLambdaInlinedOnDisposeClosure3x2x1(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    ): DisposableEffectResult {
    /**
     * Runs when the effect leaves composition or its keys change, so the observer never outlives
     * the composable that registered it.
     */
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
