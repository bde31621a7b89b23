package com.meltarix.portal.ui.search

import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies each screen mode change to the activity's views in a fixed order.
 */
internal class ScreenModeCollector(
    private val activity: SearchMailActivity,
) : FlowCollector<SearchMailScreenMode> {
    override suspend fun emit(value: SearchMailScreenMode) {
        // Update smart search icon based on state
        activity.updateSmartSearchIcon(value)

        // Stop the refresh indicator in smart search mode
        if (value.isSmartSearch) {
            activity.setRefreshing(false)
        }

        activity.updateSearchEnabledState(mode = value)

        // Update mail list fragment state
        activity.setMailListFragmentState(mode = value)
    }
}
