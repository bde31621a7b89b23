/*
 * Builds the content padding for outlined text fields, with every side defaulting to the theme's m
 * spacing read during composition; callers override single sides by name, for example
 * contentPadding(top = 0.dp).
 */
package com.meltarix.portal.android.designsystem.component.input

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.meltarix.portal.android.designsystem.theme.NovaTheme

object NovaOutlinedTextFieldDefaults {
    @Composable
    fun contentPadding(
        start: Dp = NovaTheme.spacing.m,
        top: Dp = NovaTheme.spacing.m,
        end: Dp = NovaTheme.spacing.m,
        bottom: Dp = NovaTheme.spacing.m
    ): PaddingValues = PaddingValues(start, top, end, bottom)
}
