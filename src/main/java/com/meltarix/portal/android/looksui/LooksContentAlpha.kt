/*
 * Maps named emphasis levels to alpha values that depend on the system theme and on the luminance
 * of the current content color. Because each getter reads composition state, the values can only
 * be read during composition.
 */
package com.meltarix.portal.android.looksui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.luminance

object LooksContentAlpha {
    val default
        @Composable get() = contentAlpha(1.0f, 1.0f)

    val higest
        @Composable get() = contentAlpha(0.8f, 0.87f)

    val high
        @Composable get() = contentAlpha(0.68f, 0.87f)

    val medium
        @Composable get() = contentAlpha(0.44f, 0.6f)

    val low
        @Composable get() = contentAlpha(0.24f, 0.37f)

    val lowest
        @Composable get() = contentAlpha(0.05f, 0.06f)

    val disabled
        @Composable get() = contentAlpha(0.14f, 0.12f)

    val selection
        @Composable get() = contentAlpha(0.25f, 0.25f)

    // Uses [alpha] for dark content on a dark theme or light content on a light theme, otherwise [otherAlpha].
    @Composable
    private fun contentAlpha(alpha: Float, otherAlpha: Float): Float {
        val luminance = LocalContentColor.current.luminance()
        // A luminance of exactly 0.5 fails both comparisons, so it takes otherAlpha. For example,
        // white content on a dark theme makes high return 0.87.
        val useAlpha = if (isSystemInDarkTheme()) luminance < 0.5f else luminance > 0.5f
        return if (useAlpha) alpha else otherAlpha
    }
}
