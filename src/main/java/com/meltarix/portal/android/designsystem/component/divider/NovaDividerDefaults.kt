package com.meltarix.portal.android.designsystem.component.divider

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.theme.NovaTheme

/** Defaults used by [NovaHorizontalDivider] and [NovaVerticalDivider]. */
object NovaDividerDefaults {
    /** The thickness of a divider */
    val thickness: Dp = Thickness

    /** The color of a horizontal or vertical divider */
    val color: Color
        /**
         * The color is read from the theme on every access, so it follows the active color scheme
         * and can only be read inside a composition.
         */
        @Composable get() = NovaTheme.colorScheme.outlineVariant
}

/**
 * The thickness is a fixed design value, deliberately not taken from theme spacing.
 */
@Suppress("MagicNumber")
private val Thickness = 1.dp
