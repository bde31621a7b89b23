/*
 * Holds one composable lambda that stacks two GrowthBadge instances in a Column, both with the
 * same label text but using the EVENT and PREMIUM colours.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

import com.meltarix.portal.android.inapppurchasenew.ui.model.IapColors

internal object `ComposableSingletons$GrowthBadgeKt` {
    internal val lambda_1: @Composable () -> Unit = {
        Column {
            GrowthBadge("Angebot endet bald", IapColors.EVENT)
            GrowthBadge("Angebot endet bald", IapColors.PREMIUM)
        }
    }
}
