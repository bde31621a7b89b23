/*
 * Forwards a tab's top app bar state to the action handler as TopAppBarStateUpdated, tagged with
 * the tab index. It emits once for each distinct value and keeps collecting for as long as index
 * stays the same.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateMap

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun PagerTopAppBarStateEffect(
    tabStates: SnapshotStateMap<Int, TabState>,
    index: Int,
    onAction: (SmartDriveScreen.Action) -> Unit
) {
    LaunchedEffect(index) {
        // A missing map entry yields null, which is forwarded as the state.
        snapshotFlow { tabStates[index]?.topAppBarState }
            .onEach { state ->
                onAction(SmartDriveScreen.Action.TopAppBarStateUpdated(index, state))
            }
            .launchIn(this)
    }
}
