/*
 * Lets a tab expose its top app bar state as a StateFlow that TabState collects.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import com.meltarix.portal.android.onlinestorage.explorer.TopAppBarState
import kotlinx.coroutines.flow.StateFlow

interface TopAppBarStateProvider {
    val topAppBarState: StateFlow<TopAppBarState>
}
