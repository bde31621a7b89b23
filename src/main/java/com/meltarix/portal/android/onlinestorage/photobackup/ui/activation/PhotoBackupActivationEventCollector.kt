/*
 * Turns each activation-screen event into an Android action on the activity it holds. Folder
 * picking and permission requests go through result launchers that the activity supplies, so their
 * results arrive at callbacks registered there. The other events start activities directly, call
 * methods on the activity, or launch a coroutine in its lifecycle scope. Every event type is
 * matched explicitly, so adding a new event type means adding a branch here.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.activation

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope

import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPoint
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection.PhotoBackupFoldersActivity
import com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences.PhotoBackupPreferencesActivity
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class PhotoBackupActivationEventCollector(
    private val activity: PhotoBackupActivationActivity,
    private val folderPickerLauncher: ActivityResultLauncher<Intent>,
    private val folderPickerActivationLauncher: ActivityResultLauncher<Intent>,
    private val activationPermissionsLauncher: ActivityResultLauncher<Array<String>>,
    private val folderPickerPermissionsLauncher: ActivityResultLauncher<Array<String>>,
) : FlowCollector<PhotoBackupActivationScreen.Event> {

    override suspend fun emit(event: PhotoBackupActivationScreen.Event) {
        when (event) {
            // Goes through the back dispatcher instead of finish(), so any registered back
            // callbacks get to run first.
            PhotoBackupActivationScreen.Event.GoBack -> activity.onBackPressedDispatcher.onBackPressed()

            PhotoBackupActivationScreen.Event.Finish -> activity.finish()

            PhotoBackupActivationScreen.Event.GoToDeviceSettings ->
                AndroidPermissions.openAppSettings(activity)

            // Builds the same intent as SelectFoldersToActivate but sends it through a different
            // launcher, so the picker's result returns to a different callback.
            PhotoBackupActivationScreen.Event.GoToFolderPicker ->
                folderPickerLauncher.launch(
                    Intent(
                        /* packageContext = */ activity,
                        /* cls = */
                        PhotoBackupFoldersActivity::class.java
                    )
                )

            PhotoBackupActivationScreen.Event.SelectFoldersToActivate ->
                folderPickerActivationLauncher.launch(
                    Intent(
                        /* packageContext = */ activity,
                        /* cls = */
                        PhotoBackupFoldersActivity::class.java
                    )
                )

            // Started without a launcher, so this screen gets no result back from the preferences
            // screen.
            PhotoBackupActivationScreen.Event.GoToPhotoBackupSettings ->
                activity.apply {
                    startActivity(
                        Intent(
                            /* packageContext = */ this,
                            /* cls = */
                            PhotoBackupPreferencesActivity::class.java
                        )
                    )
                }

            PhotoBackupActivationScreen.Event.GoToPhotosAndVideos -> activity.apply {
                // The launcher intent comes from the host API and is given an action and an extra
                // that name the timeline target inside the online storage tab.
                val intent = ComponentProvider.getApplicationComponent().hostApi.launcherActivityIntent
                intent.action = "SWITCH_TO_ONLINE_STORAGE_TAB"
                intent.putExtra(
                    /* name = */
                    "ONLINE_STORAGE_TAB_DEEP_NAVIGATION_TARGET",
                    /* value = */
                    "TARGET_TIMELINE_FRAGMENT"
                )
                // NEW_TASK lets the launcher start from this context, and CLEAR_TOP removes
                // activities above an existing launcher instance in its task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }

            PhotoBackupActivationScreen.Event.GoToUpgrade -> activity.run {
                // Runs in the activity's lifecycle scope, so emit returns without waiting for the
                // upsell, and the upsell is cancelled if the activity is destroyed.
                lifecycleScope.launch { launchUpsellIfAvailable(EntryPoint.CLOUD_PHOTO_BACKUP_QUOTA_EXCEEDED) }
            }

            is PhotoBackupActivationScreen.Event.RequestPermissionsToActivate ->
                activationPermissionsLauncher.launch(event.permissions.toTypedArray())

            is PhotoBackupActivationScreen.Event.RequestPermissionsToPickFolders ->
                folderPickerPermissionsLauncher.launch(event.permissions.toTypedArray())
        }
    }
}
