package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.compose.runtime.DisposableEffectResult

/**
 * Dispose result that has nothing to release.
 */
class OnDisposeResult : DisposableEffectResult {
    /**
     * Nothing to release, so disposing is a no-op.
     */
    override fun dispose() = Unit
}
