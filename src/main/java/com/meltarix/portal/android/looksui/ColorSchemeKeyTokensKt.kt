/*
 * Resolves a colour token against a LooksColors instance, deriving translucent variants of its
 * colours.
 */
@file:JvmName("ColorSchemeKeyTokensKt")

package com.meltarix.portal.android.looksui

import androidx.compose.ui.graphics.Color

fun LooksColors.fromToken(token: ColorSchemeKeyTokens): Color {
    return when (token) {
        ColorSchemeKeyTokens.B1 -> primaryVariant
        // copy replaces the alpha rather than scaling it, so the result is 0.25 even when
        // primaryVariant itself is translucent.
        ColorSchemeKeyTokens.B1L75 -> primaryVariant.copy(alpha = 0.25f)
        ColorSchemeKeyTokens.CL15 -> textColorPrimary.copy(alpha = 0.68f)
        else -> Color.Unspecified
    }
}
