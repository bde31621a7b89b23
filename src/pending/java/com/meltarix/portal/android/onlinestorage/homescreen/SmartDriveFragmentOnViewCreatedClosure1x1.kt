/*
 * Turns each screen event from the view model into an effect on the fragment: it launches an
 * intent, opens the host drawer, shows the missing permission dialog, or opens photo backup folder
 * selection.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import kotlinx.coroutines.CoroutineScope

internal class SmartDriveFragmentOnViewCreatedClosure1x1(
    private val fragment: SmartDriveFragment,
) : suspend (CoroutineScope) -> Unit {

    // Collects the view model's events; the shared flow never completes.
    override suspend fun invoke(scope: CoroutineScope) {
        // Each branch runs inside the collecting coroutine, so effects happen one at a time in
        // emission order.
        fragment.viewModel.events.collect { value ->
            when (value) {
                is SmartDriveScreen.Event.LaunchIntent -> {
                    fragment.startActivity(value.intent)
                }

                is SmartDriveScreen.Event.OpenDrawer -> {
                    // When the fragment has no host activity API, the drawer request is dropped
                    // without error.
                    fragment.hostActivityApi?.openDrawer(true)
                }

                is SmartDriveScreen.Event.ShowMissingPermissionDialog -> {
                    fragment.showMissingPermissionDialog()
                }

                is SmartDriveScreen.Event.OpenPhotoBackupFolderSelection -> {
                    fragment.openPhotoBackupFolderSelection()
                }
            }
        }
    }
}
