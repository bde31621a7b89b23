package com.meltarix.portal.android.mail.uppnative.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned

import com.meltarix.portal.android.designsystem.component.indicator.NovaLoadingIndicator
import com.meltarix.portal.android.designsystem.theme.NovaTheme

@Suppress("LongMethod")
@Composable
internal fun UppNativeContent(
    isLoading: Boolean,
    onWidthChanged: (Int) -> Unit
) {
    // Wrapping in NovaTheme lets the scrim colour below be read from NovaTheme.colorScheme.
    NovaTheme {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    if (isLoading) NovaTheme.colorScheme.scrim.copy(alpha = 0.32f) else Color.Transparent
                )
                .onGloballyPositioned { coordinates ->
                    onWidthChanged(coordinates.size.width)
                },
            contentAlignment = Alignment.Center
        ) {
            // When not loading the box stays transparent but still fills the screen and keeps
            // reporting its width.
            if (isLoading) {
                NovaLoadingIndicator()
            }
        }
    }
}
