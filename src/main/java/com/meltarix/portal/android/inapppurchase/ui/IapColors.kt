/*
 * Bundles the colors the IapTheme composable provides: one resolved from the app theme, the rest
 * fixed.
 */
package com.meltarix.portal.android.inapppurchase.ui

import androidx.compose.ui.graphics.Color

class IapColors(
    val textColorPrimary: Color,
    val h1: Color,
    val indicator: Color,
    val lottieGray: Color,
    val lottieLightGray: Color,
    val lottieFill: Color
)
