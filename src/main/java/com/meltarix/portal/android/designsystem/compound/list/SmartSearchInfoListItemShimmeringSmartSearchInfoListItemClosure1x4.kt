package com.meltarix.portal.android.designsystem.compound.list

import androidx.compose.runtime.Composable

// Renders the shared shimmering placeholder as one slot of the shimmering list item.
internal class SmartSearchInfoListItemShimmeringSmartSearchInfoListItemClosure1x4(
    private val shimmeringPlaceholder: @Composable () -> Unit,
) {

    /**
     * Invoking the closure draws the placeholder in the caller's composition, so it follows the
     * caller's recomposition.
     */
    @Composable
    operator fun invoke() {
        shimmeringPlaceholder()
    }
}
