package com.meltarix.portal.android.onlinestorage.shares.list.modern

import androidx.compose.runtime.Composable

import com.meltarix.portal.android.onlinestorage.shares.list.modern.model.NewShares

/**
 * Holds a single Compose lambda for the shares main screen with default state, an empty action
 * handler and null for the last argument.
 */
object ComposableSingletonsSharesMainScreenKt {
    // Shares main screen with a default state and a no-op action handler
    internal val lambda765589789: @Composable () -> Unit = {
        SharesMainScreen(NewShares.State(), { }, null)
    }
}
