/*
 * Exposes the current theme values by reading composition locals, so each getter returns what the
 * nearest enclosing provider supplied and works only during composition.
 */
package com.meltarix.portal.android.looksui

import androidx.compose.runtime.Composable

object LooksTheme {
    val colors: LooksColors
        @Composable get() = LocalLooksColors.current

    val typography: LooksTypography
        @Composable get() = LocalLooksTypography.current

    val shapes: LooksShapes
        @Composable get() = LocalLooksShapes.current

    val brand: LooksBrand
        @Composable get() = LocalLooksBrand.current

    val contentAlpha: Float
        @Composable get() = LocalLooksContentAlpha.current
}
