/*
 * Holds the dot's fixed 8 dp size and its theme-dependent color.
 */
package com.meltarix.portal.android.designsystem.component.dot

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.theme.NovaTheme

internal object NovaDotDefaults {

    val size = 8.dp

    /**
     * A composable getter, so it can only be read during composition.
     */
    val color @Composable get() = NovaTheme.colorScheme.primary
}
