/*
 * Holds composable lambdas as top-level values: fixed "123" slot content for the high- and
 * low-emphasis badges, and a column that renders each badge form once, 8 dp apart.
 */
package com.meltarix.portal.android.designsystem.component.badge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

internal val highEmphasisBadgeContent: @Composable RowScope.() -> Unit = {
    Text("123")
}

internal val lowEmphasisBadgeContent: @Composable RowScope.() -> Unit = {
    Text("123")
}

// Shows every badge variant stacked in a column
internal val badgeOverviewContent: @Composable () -> Unit = {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        // With no arguments, this badge takes NovaBadgeDefaults.type, a Small badge.
        NovaBadge()
        NovaBadge(type = NovaBadgeType.HighEmphasis(highEmphasisBadgeContent
        ))
        NovaBadge(type = NovaBadgeType.LowEmphasis(lowEmphasisBadgeContent
        ))
        // 1000 is one past NovaBadgeDefaults.MAX_NUMERIC_VALUE (999), so both numeric badges show
        // the over-limit case.
        NovaHighEmphasisNumericBadge(1000)
        NovaLowEmphasisNumericBadge(1000)
    }
}
