/*
 * Draws a clickable storage-usage card: a title, a rounded progress bar, then a row with the
 * available-space text and a details label. The caller supplies the fill fraction and all strings.
 * The bar colour is picked from the theme by how full the bar is, and onClick fires for a tap
 * anywhere on the card.
 */
package com.meltarix.portal.android.looksui.components.storageindicator

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meltarix.portal.android.looksui.LooksTheme

@Composable
fun LooksStorageIndicator(
    progress: Float,
    title: String,
    availableText: String,
    detailsText: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // Thresholds are checked in order with strict less-than, so 0.79 gives success, 0.8 and 0.85
    // give warning, and 0.9 or more, including any value above 1, gives error.
    val color = when {
        progress < .8f -> LooksTheme.colors.success
        progress < .9f -> LooksTheme.colors.warning
        else -> LooksTheme.colors.error
    }

    // clickable comes before padding, so the padding lies inside the tappable area and the whole
    // padded card responds to taps.
    Column(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            style = LooksTheme.typography.body2
        )

        Spacer(Modifier.height(8.dp))

        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier.fillMaxWidth(),
            color = color,
            backgroundColor = LooksTheme.colors.onSurface.copy(alpha = 0.24f),
            strokeCap = StrokeCap.Round
        )

        Spacer(Modifier.height(8.dp))

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) lets the available text take all the width the details text leaves, which
            // pushes the details label to the right edge.
            Text(
                text = availableText,
                modifier = Modifier.weight(1f),
                color = LooksTheme.colors.textColorSecondary,
                fontSize = 12.sp,
                style = LooksTheme.typography.body3
            )
            Text(
                text = detailsText,
                color = LooksTheme.colors.primaryVariant,
                style = LooksTheme.typography.buttonSmall
            )
        }
    }
}
