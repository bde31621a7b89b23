/*
 * Draws a centred row of circular page dots, with a preview of four pages. The selected dot is
 * filled and animates to 1.5 times its size, while the others show only an outline.
 */
package com.meltarix.portal.android.inapppurchase.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.looksui.LooksBrand
import com.meltarix.portal.android.looksui.LooksTheme

@Preview
@Composable
private fun PreviewViewPagerIndicator() {
    LooksTheme(brand = LooksBrand.GMX) { ViewPagerIndicator(pageCount = 4, selectedIndex = 1) }
}

@Composable
internal fun ViewPagerIndicator(pageCount: Int, selectedIndex: Int) {
    val size = 9.dp
    val margin = 11.dp
    // room for the enlarged selected dot plus vertical padding
    val containerSize = ((size * 1.5f) + 16.dp)
    // Row height is 9 dp × 1.5 + 16 dp = 29.5 dp, so the 13.5 dp selected dot fits without the row
    // resizing.
    Row(
        modifier = Modifier
            .height(containerSize)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With one page or none, the row stays empty but keeps its height.
        if (pageCount > 1) {
            val selectedColor = LooksTheme.colors.textColorSecondary
            val unselectedColor = Color.Transparent
            // Each fill colour maps to the opposite border colour, so a transparent dot still
            // shows a secondary-colour outline.
            val borderColors = mapOf(
                selectedColor to unselectedColor,
                unselectedColor to selectedColor,
            )
            for (index in 0 until pageCount) {
                val isSelected = index == selectedIndex
                // Each dot keeps its own animation by position, so moving the selection shrinks
                // the old dot and grows the new one.
                val scaleFactor by animateFloatAsState(if (isSelected) 1.5f else 1f)
                val dotColor = if (isSelected) selectedColor else unselectedColor
                // The !! holds because dotColor is always a map key. Scale only changes drawing,
                // not the 9 dp layout slot.
                Box(
                    modifier = Modifier
                        .scale(scaleFactor)
                        .size(size)
                        .border(1.dp, borderColors[dotColor]!!, CircleShape)
                        .background(dotColor, CircleShape),
                )
                // Adds an 11 dp gap after every dot, the last included, and that gap counts in the
                // centred width.
                Spacer(modifier = Modifier.padding(end = margin))
            }
        }
    }
}
