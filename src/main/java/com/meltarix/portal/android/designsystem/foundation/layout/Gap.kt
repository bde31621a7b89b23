/*
 * Compose helpers that add empty space to layouts. FillGap gives a Spacer weight 1f inside a Row
 * or Column, so it takes the space left over along that parent's main axis. The Gap overloads set
 * a fixed size instead: width, height, both, or one square size, with the scoped versions picking
 * the axis from the parent.
 */
package com.meltarix.portal.android.designsystem.foundation.layout

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.isSpecified

@Composable
fun RowScope.FillGap(modifier: Modifier = Modifier) {
    // Several FillGaps in one Row share the leftover space equally, since each has weight 1f.
    Spacer(modifier.weight(1f))
}

@Composable
fun ColumnScope.FillGap(modifier: Modifier = Modifier) {
    Spacer(modifier.weight(1f))
}

@Composable
fun Gap(
    modifier: Modifier = Modifier,
    width: Dp = Dp.Unspecified,
    height: Dp = Dp.Unspecified,
) {
    // Only the specified dimensions are applied
    val widthModifier = if (width.isSpecified) modifier.width(width) else modifier
    // Example: Gap(width = 8.dp) leaves height unspecified, so only width(8.dp) is chained onto
    // modifier.
    Spacer(if (height.isSpecified) widthModifier.height(height) else widthModifier)
}

@Composable
fun Gap(
    size: Dp,
    modifier: Modifier = Modifier,
) {
    Spacer(modifier.size(size))
}

@Composable
fun ColumnScope.Gap(
    height: Dp,
    modifier: Modifier = Modifier,
) {
    Spacer(modifier.height(height))
}

@Composable
fun RowScope.Gap(
    width: Dp,
    modifier: Modifier = Modifier,
) {
    Spacer(modifier.width(width))
}
