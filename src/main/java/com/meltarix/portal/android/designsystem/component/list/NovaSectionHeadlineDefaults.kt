package com.meltarix.portal.android.designsystem.component.list

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.theme.NovaTheme

/**
 * Defaults values for the [NovaStaticSectionHeadline] and [NovaInteractiveSectionHeadline].
 */
object NovaSectionHeadlineDefaults {

    /**
     * The width of the [NovaInteractiveSectionHeadline]'s focus indicator.
     */
    val focusBorderWidth: Dp = 3.dp

    /**
     * The padding around the content of the [NovaStaticSectionHeadline] and [NovaInteractiveSectionHeadline].
     */
    val contentPadding: PaddingValues
        /**
         * A getter rather than a stored value, because the spacing is read from the theme inside
         * composition and so follows the current NovaTheme.
         */
        @Composable get() = PaddingValues(
            horizontal = NovaTheme.spacing.m,
            vertical = NovaTheme.spacing.xs
        )
}
