/*
 * Derives snackbar colors from the current LooksTheme. Both getters are composable because they
 * read the theme, so they are valid only inside composition.
 */
package com.meltarix.portal.android.looksui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

import com.meltarix.portal.android.looksui.looksContentColorFor
import com.meltarix.portal.android.looksui.LooksTheme

object LooksSnackBarColors {
    private const val SnackbarOverlayAlpha = 0.8f

    val background: Color
        @Composable
        get() {
            return if (LooksTheme.colors.isLight) {
                LooksTheme.colors.onSurface
            } else {
                LooksTheme.colors.surface
            }.copy(alpha = SnackbarOverlayAlpha).compositeOver(LooksTheme.colors.surface)
        }

    val contentColor: Color
        @Composable
        get() {
            // The light-theme background is mostly onSurface, so surface contrasts with it. The
            // dark-theme background is surface blended over itself, so it gets the theme's content
            // color for surface.
            return if (LooksTheme.colors.isLight) {
                LooksTheme.colors.surface
            } else {
                looksContentColorFor(LooksTheme.colors.surface)
            }
        }
}
