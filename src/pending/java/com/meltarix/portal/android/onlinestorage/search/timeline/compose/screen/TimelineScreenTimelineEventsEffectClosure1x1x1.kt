/*
 * Turns each screen event from a collected flow into a platform side effect: starting activities,
 * opening app settings, running the upsell flow, or firing one of the two result launchers passed
 * in. Without an activity, every event is logged as an error and dropped. Each event carries its
 * own payload, such as resources or a selected item, which is handed straight to the target
 * screen.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import android.Manifest
import android.app.Activity
import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.fragment.app.FragmentActivity

import com.meltarix.portal.android.onlinestorage.activity.ResourceBrowserActivity
import com.meltarix.portal.android.onlinestorage.activity.TargetOperationActivity
import com.meltarix.portal.android.onlinestorage.homescreen.SmartDriveTabDependencyHolder
import com.meltarix.portal.android.onlinestorage.mediabrowser.MediaBrowserActivity
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationActivity
import com.meltarix.portal.android.onlinestorage.shares.picker.SharingPickerActivity
import com.meltarix.portal.android.onlinestorage.upselling.UpsellingEntryPoint
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class TimelineScreenTimelineEventsEffectClosure1x1x1(
    private val activity: Activity?,
    private val dependencyHolder: SmartDriveTabDependencyHolder,
    private val pickMediaLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, List<Uri>>,
    private val cameraPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>
) : FlowCollector<TimelineScreen.Event> {

    /**
     * Activity is nullable, so the null check comes first; after it, a smart cast lets every
     * branch use activity as non-null.
     */
    override suspend fun emit(value: TimelineScreen.Event) {
        if (activity == null) {
            Timber.e("Activity is null, cannot handle event: $value")
            return
        }

        when (value) {
            is TimelineScreen.Event.LaunchMediaBrowser -> {
                // Opens the media viewer on the event's resource list at the selected resource,
                // tagged with the TIMELINE launch source.
                MediaBrowserActivity.showBrowserActivity(
                    activity,
                    value.cachedPreviewSize,
                    value.resources,
                    value.selectedResource,
                    MediaBrowserActivity.MediaLaunchSource.TIMELINE,
                    value.fileOpenScreen
                )
            }
            is TimelineScreen.Event.LaunchAutoUploadSettings -> {
                // Started with startActivity, so no result from the activation screen comes back
                // here.
                activity.startActivity(PhotoBackupActivationActivity.getIntent(activity, null))
            }

            is TimelineScreen.Event.OpenAppSettings -> AndroidPermissions.openAppSettings(activity)

            is TimelineScreen.Event.StartUpsellFlow -> {
                // The cast throws ClassCastException unless the hosting activity is a
                // FragmentActivity.
                dependencyHolder.upsellingPerformer.startUpsellFlow(
                    upsellingEntryPoint = UpsellingEntryPoint.TimelineBackupDialog(),
                    activity = activity as FragmentActivity,
                )
            }

            is TimelineScreen.Event.OpenSearch -> {
                launchSearchActivity(activity, value.geoDataExtracted)
            }

            is TimelineScreen.Event.OpenCopy -> {
                // Copy and move both hand the selected resources to TargetOperationActivity; only
                // the copy intent takes the extra true flag.
                activity.startActivity(
                    TargetOperationActivity.getCopyIntent(
                        activity,
                        value.resources,
                        null,
                        true
                    )
                )
            }

            is TimelineScreen.Event.OpenMove -> {
                activity.startActivity(
                    TargetOperationActivity.getMoveIntent(
                        activity,
                        value.resources,
                        null
                    )
                )
            }

            is TimelineScreen.Event.OpenShare -> {
                SharingPickerActivity.start(
                    activity,
                    value.resource,
                    FileOpenScreen.TIMELINE,
                    32
                )
            }

            is TimelineScreen.Event.OpenFolder -> {
                // Browses the resource's parent folder, passing the resource's own id as the last
                // argument.
                ResourceBrowserActivity.startActivity(
                    activity,
                    value.resource.parentResourceId,
                    "",
                    value.resource.resourceId
                )
            }

            is TimelineScreen.Event.LaunchMediaImport -> {
                // The picked URIs are delivered to pickMediaLauncher's own result callback, not to
                // this collector.
                pickMediaLauncher.launch(PickVisualMediaRequest())
            }

            is TimelineScreen.Event.LaunchTakePhoto -> {
                // Only asks for the camera permission; what follows on grant or denial is decided
                // by the launcher's callback.
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }
}
