/*
 * Suspends while collecting the activation view model's event flow and hands each event to a
 * collector built from the activity and four result launchers. Two of these take intents for
 * folder picking, and two take arrays of permission names.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.activation

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import kotlinx.coroutines.CoroutineScope

// Collects the view model's one-off events for as long as the calling scope is active.
internal class PhotoBackupActivationActivitySetPhotoBackupContentClosure1x1(
    private val activity: PhotoBackupActivationActivity,
    private val folderPickerLauncher: ActivityResultLauncher<Intent>,
    private val folderPickerActivationLauncher: ActivityResultLauncher<Intent>,
    private val activationPermissionsLauncher: ActivityResultLauncher<Array<String>>,
    private val folderPickerPermissionsLauncher: ActivityResultLauncher<Array<String>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // One collector is built here for every event, so the same launcher instances serve each
        // event.
        activity.viewModel.events.collect(
            PhotoBackupActivationActivitySetPhotoBackupContentClosure1x1x1(
                activity,
                folderPickerLauncher,
                folderPickerActivationLauncher,
                activationPermissionsLauncher,
                folderPickerPermissionsLauncher,
            ),
        )
    }
}
