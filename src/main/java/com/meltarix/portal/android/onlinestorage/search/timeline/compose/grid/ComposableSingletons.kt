/*
 * Holds shared composable lambdas for the photo grid: an empty content slot, and a selection
 * indicator that shows a check icon over a translucent tint when selected or an unchecked radio
 * icon otherwise.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.onlinestorage.module.R

internal object ComposableSingletons {
    /**
     * Kept in the object, so every caller gets the same lambda instance instead of building a new
     * empty block.
     */
    val emptyContent: @Composable () -> Unit = {}

    val selectionIndicator: @Composable (Boolean) -> Unit = { selected ->
        if (selected) {
            // A selected cell gets a box filling the whole slot, tinted with the theme's secondary
            // colour at 30% alpha, with the check icon drawn on top.
            Box(modifier = Modifier
                .fillMaxSize()
                .background(color = NovaTheme.colorScheme.secondary.copy(alpha = 0.3f)), content = {
                NovaIcon(
                    painter = painterResource(id = R.drawable.cloud_ic_grid_selection_checked),
                    contentDescription = null,
                    tint = Color.Unspecified,
                )
            })
        } else {
            NovaIcon(
                painter = painterResource(id = R.drawable.cloud_ic_radio_button_unchecked),
                contentDescription = null,
                tint = Color.Unspecified,
            )
        }
    }
}
