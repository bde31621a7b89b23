/*
 * Maps snackbar shape and colors to NovaTheme tokens, using the inverse color roles so the
 * snackbar stands out against the surface beneath it. Each getter is composable because it reads
 * the theme at the call site.
 */
package com.meltarix.portal.android.designsystem.component.snackbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import com.meltarix.portal.android.designsystem.theme.NovaTheme

object NovaSnackbarDefaults {
    val shape: Shape
        @Composable get() = NovaTheme.shapes.extraSmall

    val color: Color
        @Composable get() = NovaTheme.colorScheme.inverseSurface

    val contentColor: Color
        @Composable get() = NovaTheme.colorScheme.inverseOnSurface

    /**
     * actionColor and actionContentColor both resolve to inversePrimary, so action text matches in
     * either NovaSnackbar overload.
     */
    val actionColor: Color
        @Composable get() = NovaTheme.colorScheme.inversePrimary

    val actionContentColor: Color
        @Composable get() = NovaTheme.colorScheme.inversePrimary

    val dismissActionContentColor: Color
        @Composable get() = NovaTheme.colorScheme.inverseOnSurface
}
