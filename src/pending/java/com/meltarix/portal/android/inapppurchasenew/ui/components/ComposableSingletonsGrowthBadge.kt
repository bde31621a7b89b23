/*
 * Keeps one composable lambda in an object so it is created once and reused; it draws two
 * GrowthBadge calls with fixed labels in a top-aligned, start-aligned Column.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.meltarix.portal.android.inapppurchasenew.ui.model.IapColors

internal object `ComposableSingletons$GrowthBadgeKt` {

    internal val `lambda$295858374`: @Composable () -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Call order sets the vertical order: the EVENT-coloured badge sits above the PREMIUM
            // one.
            GrowthBadge(label = "Bestseller", color = IapColors.EVENT)
            GrowthBadge(label = "Angebot endet bald", color = IapColors.PREMIUM)
        }
    }
}
