/*
 * Draws a 24 dp selection ring inset 4 dp from the start corner of a cell; selection switches the
 * ring color, fills it and shows a check mark.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Check
import com.meltarix.portal.android.designsystem.theme.NovaTheme

/**
 * Selection mark in the top left corner of a grid cell: an outlined circle, filled and checked
 * when the cell is selected.
 */
@Composable
internal fun SelectionCircle(selected: Boolean, modifier: Modifier = Modifier) {
    // One color serves ring and fill: primary when selected, surface otherwise, so an unselected
    // cell shows a surface-colored ring with a transparent center.
    val color = if (selected) NovaTheme.colorScheme.primary else NovaTheme.colorScheme.surface
    // fillMaxSize makes this box span the cell so TopStart can place the circle in its corner; in
    // right-to-left layouts that is the top right.
    Box(modifier = modifier.fillMaxSize().padding(4.dp), contentAlignment = Alignment.TopStart) {
        Box(
            modifier = Modifier
                .size(24.dp)
                .background(if (selected) color else Color.Transparent, CircleShape)
                .border(2.dp, color, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            if (selected) {
                // A null contentDescription leaves the check out of accessibility; onPrimary is
                // the contrast color for the primary fill.
                NovaIcon(vector = NovaIcons.Outlined.Check, contentDescription = null, tint = NovaTheme.colorScheme.onPrimary)
            }
        }
    }
}
