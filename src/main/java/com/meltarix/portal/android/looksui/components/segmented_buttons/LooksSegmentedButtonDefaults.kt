/*
 * Defines the colours, border and per-position shape for the buttons of a single-choice segmented
 * row, read from LooksTheme. The colour set holds an active and an inactive pair, and each button
 * asks it for container, content and border colours with its enabled and selected flags. itemShape
 * rounds corners by position: with count 3, index 0 rounds only its start corners, index 1 stays
 * square and index 2 rounds only its end corners. With count 1, the single button is rounded on
 * all four sides.
 */
package com.meltarix.portal.android.looksui.components.segmented_buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.looksui.LooksTheme

/**
 * Scope of the buttons inside a [LooksSingleChoiceSegmentedButtonRow].
 */
interface LooksSingleChoiceSegmentedButtonRowScope : RowScope

/**
 * Colors of a segmented button; selected buttons use the active set, disabled ones are faded.
 */
class LooksSegmentedButtonColors(
    private val activeContainerColor: Color,
    private val activeContentColor: Color,
    private val inactiveContainerColor: Color,
    private val inactiveContentColor: Color,
    private val borderColor: Color,
) {
    fun containerColor(enabled: Boolean, selected: Boolean): Color =
        if (selected) activeContainerColor else inactiveContainerColor

    /**
     * Selection picks the pair first, then disabling fades it: a disabled selected button gets
     * onPrimary at 38 % alpha.
     */
    fun contentColor(enabled: Boolean, selected: Boolean): Color =
        (if (selected) activeContentColor else inactiveContentColor).let { if (enabled) it else it.copy(alpha = 0.38f) }

    /**
     * The border colour is the same for selected and unselected buttons; only disabling fades it,
     * to 12 % alpha.
     */
    fun borderColor(enabled: Boolean, selected: Boolean): Color =
        if (enabled) borderColor else borderColor.copy(alpha = 0.12f)
}

object LooksSegmentedButtonDefaults {
    val borderWidth: Dp = 1.dp

    val contentPadding: PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 8.dp)

    @Composable
    fun colors(): LooksSegmentedButtonColors = LooksSegmentedButtonColors(
        activeContainerColor = LooksTheme.colors.primary,
        activeContentColor = LooksTheme.colors.onPrimary,
        inactiveContainerColor = LooksTheme.colors.surface,
        inactiveContentColor = LooksTheme.colors.onSurface,
        borderColor = LooksTheme.colors.primary,
    )

    fun borderStroke(color: Color, width: Dp = borderWidth): BorderStroke = BorderStroke(width, color)

    /**
     * Only the outer corners of the first and the last button of a row are rounded.
     */
    fun itemShape(index: Int, count: Int): Shape = RoundedCornerShape(
        topStartPercent = if (index == 0) 50 else 0,
        bottomStartPercent = if (index == 0) 50 else 0,
        topEndPercent = if (index == count - 1) 50 else 0,
        bottomEndPercent = if (index == count - 1) 50 else 0,
    )
}
