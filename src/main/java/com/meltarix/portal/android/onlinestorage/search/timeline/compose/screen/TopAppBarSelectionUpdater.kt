/*
 * Brings the top app bar in line with the current selection. The given actions are always pushed.
 * Then a count above zero shows a pluralised selected-count title with Close navigation, and any
 * other count shows the branded app name with Drawer navigation. The host is updated in this
 * order: actions, then text, then navigation.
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

class TopAppBarSelectionUpdater(private val topAppBarHost: TopAppBarHost) {
    suspend operator fun invoke(actionsCount: Pair<ImmutableSet<TopAppBarAction>, Int>) {
        val (actions, selectionCount) = actionsCount
        topAppBarHost.updateTopAppBarActions(actions.toList())
        // Only a positive count counts as a selection, so zero, and also any negative value,
        // restores the default bar.
        if (selectionCount > 0) {
            // The count is passed twice: once to pick the plural form and once as the format
            // argument, so 3 gives the plural text filled in with 3.
            topAppBarHost.updateTopAppBarText(
                TopAppBarText.Cloud(
                    StringValue.of(
                        R.plurals.cloud_action_mode_selected,
                        selectionCount,
                        selectionCount,
                    ),
                ),
            )
            topAppBarHost.updateTopAppBarNavigation(TopAppBarNavigation.Close(TopAppBarEvent.Close))
        } else {
            topAppBarHost.updateTopAppBarText(
                TopAppBarText.Cloud(
                    StringValue.of(R.string.cloud_app_name_branded),
                ),
            )
            // Putting the drawer back here undoes the Close navigation that the selection branch
            // sets.
            topAppBarHost.updateTopAppBarNavigation(
                TopAppBarNavigation.Drawer(TopAppBarEvent.Drawer),
            )
        }
    }
}
