/*
 * Sends every event emitted by the activity's view model to a collector that holds the activity
 * and its four result launchers, so each event becomes a UI action.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.activation

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

class EventsCollectionRoutine(
    private val activity: PhotoBackupActivationActivity,
    private val folderPickerLauncher: ActivityResultLauncher<Intent>,
    private val folderPickerActivationLauncher: ActivityResultLauncher<Intent>,
    private val activationPermissionsLauncher: ActivityResultLauncher<Array<String>>,
    private val folderPickerPermissionsLauncher: ActivityResultLauncher<Array<String>>
) {

    /**
     * Suspends while the events flow keeps emitting and builds a fresh collector on each call; it
     * returns only when the flow completes, and cancelling the calling coroutine stops collection.
     */
    suspend fun collectEvents() {
        activity.viewModel.events.collect(
            PhotoBackupActivationEventCollector(
                activity = activity,
                folderPickerLauncher = folderPickerLauncher,
                folderPickerActivationLauncher = folderPickerActivationLauncher,
                activationPermissionsLauncher = activationPermissionsLauncher,
                folderPickerPermissionsLauncher = folderPickerPermissionsLauncher
            )
        )
    }
}
