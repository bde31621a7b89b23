/*
 * Gives the overflow row its default padding, read from the theme's xs spacing during composition.
 */
package com.meltarix.portal.android.designsystem.compound.row

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.meltarix.portal.android.designsystem.theme.NovaTheme

object AttachmentOverflowRowDefaults {
    val contentPadding: Dp @Composable get() = NovaTheme.spacing.xs
}
