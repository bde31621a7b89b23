package com.meltarix.portal.android.designsystem.component.appbar

import androidx.compose.runtime.Composable

// Overflow indicator that opens the app bar menu; the show() reference is remembered per menu state.
internal val overflowIndicatorLambda: @Composable (NovaAppBarMenuState) -> Unit = { state ->
    NovaAppBarOverflowIndicator(state::show)
}
