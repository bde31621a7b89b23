/*
 * Chooses the FAB state to show: FabState.hidden when the hidden flag is true, otherwise the given
 * state unchanged.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.onlinestorage.homescreen.fab.FabState

internal class EffectiveFabStateLambda : suspend (FabState, Boolean) -> FabState {

    override suspend fun invoke(fabState: FabState, hidden: Boolean): FabState = if (hidden) FabState.hidden else fabState
}
