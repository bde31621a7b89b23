/*
 * Sends the top app bar state of the current tab to the fragment. When there is no tab data, null
 * is passed on.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import androidx.compose.runtime.State

internal class SmartDriveTopAppBarUpdate(
    private val smartDriveFragment: SmartDriveFragment,
    private val currentTabData: State<SmartDriveScreen.State.TabData?>
) {

    fun updateTopAppBar() {
        val topAppBarState = currentTabData.value?.topAppBarState
        smartDriveFragment.updateTopAppBarState(topAppBarState)
    }
}
