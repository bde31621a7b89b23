/*
 * Acts on the current tab route held in Compose state. An unspecified route is ignored. An
 * all-files route asks the view model to open the folder with that route's resource id.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import androidx.compose.runtime.State

import com.meltarix.portal.android.onlinestorage.fragment.navigation.AllFiles
import com.meltarix.portal.android.onlinestorage.fragment.navigation.TabRoute
import com.meltarix.portal.android.onlinestorage.fragment.navigation.UnspecifiedRoute

internal class SmartDriveRouteHandler(
    private val smartDriveFragment: SmartDriveFragment,
    private val routeState: State<TabRoute>
) {

    fun handleRoute() {
        when (routeState.value) {
            is UnspecifiedRoute -> Unit // Nothing to handle here
            is AllFiles -> {
                val resourceId = (routeState.value as? AllFiles)!!.resourceId
                smartDriveFragment.viewModel.onAction(
                    SmartDriveScreen.Action.OnOpenAllFilesFolder(resourceId)
                )
                // This is sent after the open action, so the view model receives the folder
                // request before the navigation state reset.
                smartDriveFragment.viewModel.onAction(
                    SmartDriveScreen.Action.ResetNavControllerState
                )
            }
        }
    }
}
