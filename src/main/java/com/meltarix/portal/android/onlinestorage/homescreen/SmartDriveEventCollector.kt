/*
 * Receives screen events from the view model and turns each one into a fragment call. The calls
 * start an activity, open the drawer, show the missing-permission dialog or open the photo backup
 * folder selection.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import kotlinx.coroutines.flow.FlowCollector

internal class SmartDriveEventCollector(
    private val smartDriveFragment: SmartDriveFragment
) : FlowCollector<SmartDriveScreen.Event> {
    override suspend fun emit(event: SmartDriveScreen.Event) {
        when (event) {
            is SmartDriveScreen.Event.LaunchIntent -> {
                smartDriveFragment.startActivity(event.intent)
            }

            SmartDriveScreen.Event.OpenDrawer -> {
                // When the fragment has no host activity API, the safe call skips this and nothing
                // happens.
                smartDriveFragment.hostActivityApi?.openDrawer(true)
            }

            SmartDriveScreen.Event.ShowMissingPermissionDialog -> {
                smartDriveFragment.showMissingPermissionDialog()
            }

            SmartDriveScreen.Event.OpenPhotoBackupFolderSelection -> {
                smartDriveFragment.openPhotoBackupFolderSelection()
            }
        }
    }
}
