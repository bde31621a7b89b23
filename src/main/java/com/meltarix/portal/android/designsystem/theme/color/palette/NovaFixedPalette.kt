/*
 * Holds internal colors; Whitefixed and Dfixed read NovaCommonPalette, so editing those entries
 * changes them too.
 */
package com.meltarix.portal.android.designsystem.theme.color.palette

import androidx.compose.ui.graphics.Color

internal object NovaFixedPalette {
    val IllustrationGrey = Color(0xFF8F8F8F)
    val Whitefixed = NovaCommonPalette.White
    val Dfixed = NovaCommonPalette.D
}
