/*
 * Supplies the theme-based shape and colors shared by both floating buttons. The getters are
 * composable, so each call reads the current NovaTheme.
 */
package com.meltarix.portal.android.designsystem.component.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.color.contentColorFor

object NovaFloatingButtonDefaults {

    val shape: Shape
        @Composable get() = NovaTheme.shapes.large

    val containerColor: Color
        @Composable get() = NovaTheme.colorScheme.secondary

    /**
     * Gives the readable content color for the given background, which defaults to the container's
     * secondary color.
     */
    @Composable
    fun contentColor(color: Color = NovaTheme.colorScheme.secondary): Color = contentColorFor(color)
}
