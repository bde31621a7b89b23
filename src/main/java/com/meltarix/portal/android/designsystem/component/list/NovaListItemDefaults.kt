package com.meltarix.portal.android.designsystem.component.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.meltarix.portal.android.designsystem.theme.NovaTheme

/**
 * Default values Specific for Nova List Item
 */
object NovaListItemDefaults {
    /**
     * Represents the container color for this list item, indicating the list item is selected,
     */
    val selectedContainerColor: Color
        /**
         * The getter is composable because it reads the current theme, so each call reflects the
         * active NovaTheme rather than a value captured once.
         */
        @Composable
        get() = NovaTheme.colorScheme.primaryContainer

    /**
     * Represents the content color for this list item, indicating the list item is selected,
     */
    val selectedContentColor: Color
        @Composable
        get() = NovaTheme.colorScheme.onSurface

    /**
     * Represents the supporting content color for this list item, indicating the list item is selected,
     */
    val selectedSupportingContentColor: Color
        /**
         * Supporting and overline text share onSurfaceVariant, so they stay visually secondary to
         * the headline even when selected.
         */
        @Composable
        get() = NovaTheme.colorScheme.onSurfaceVariant

    /**
     * Represents the overline content color for this list item, indicating the list item is selected,
     */
    val selectedOverlineContentColor: Color
        @Composable
        get() = NovaTheme.colorScheme.onSurfaceVariant
}
