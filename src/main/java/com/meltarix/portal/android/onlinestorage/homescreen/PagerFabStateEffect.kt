/*
 * Reports a tab's FAB state to the screen's action handler as a FabStateUpdated action carrying
 * the tab index. Because the state is read through snapshot state, each new distinct value
 * produces another action.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateMap

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun PagerFabStateEffect(
    tabStates: SnapshotStateMap<Int, TabState>,
    index: Int,
    onAction: (SmartDriveScreen.Action) -> Unit
) {
    LaunchedEffect(index) {
        // getValue throws if the map has no entry for index, and collection restarts only when
        // index changes.
        snapshotFlow { tabStates.getValue(index).fabState }
            .onEach { state ->
                onAction(SmartDriveScreen.Action.FabStateUpdated(index, state))
            }
            .launchIn(this)
    }
}
