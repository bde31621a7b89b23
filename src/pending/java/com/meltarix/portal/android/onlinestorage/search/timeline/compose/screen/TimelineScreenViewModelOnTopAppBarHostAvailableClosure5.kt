/*
 * Applies a pair of top app bar actions and a selected-item count to the top app bar host. The
 * actions are replaced on every call. The count chooses between two modes: a selection title with
 * a Close navigation, or the branded app title with a Drawer navigation.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.lib.moduleintegrator.host.appbar.TopAppBarHost
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarAction
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarNavigation
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarText
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.onlinestorage.module.R

import kotlinx.collections.immutable.ImmutableSet

internal class TimelineScreenViewModelOnTopAppBarHostAvailableClosure5(
    private val topAppBarHost: TopAppBarHost,
) : suspend (Pair<ImmutableSet<TopAppBarAction>, Int>) -> Unit {
    override suspend fun invoke(pair: Pair<ImmutableSet<TopAppBarAction>, Int>) {
        val (topAppBarActions, selectedItemsCount) = pair
        topAppBarHost.updateTopAppBarActions(topAppBarActions.toList())
        // For example, a count of 3 shows the plural selection title with Close navigation, while
        // a count of 0 brings back the app name with Drawer navigation.
        if (selectedItemsCount > 0) {
            // The count is passed twice: once to pick the plural form and once as its format
            // argument.
            topAppBarHost.updateTopAppBarText(
                text = TopAppBarText.Cloud(
                    title = StringValue.of(
                        R.plurals.cloud_action_mode_selected,
                        selectedItemsCount,
                        selectedItemsCount,
                    ),
                ),
            )
            topAppBarHost.updateTopAppBarNavigation(
                navigation = TopAppBarNavigation.Close(event = TopAppBarEvent.Close),
            )
        } else {
            topAppBarHost.updateTopAppBarText(
                text = TopAppBarText.Cloud(title = StringValue.of(R.string.cloud_app_name_branded)),
            )
            topAppBarHost.updateTopAppBarNavigation(
                navigation = TopAppBarNavigation.Drawer(event = TopAppBarEvent.Drawer),
            )
        }
    }
}
