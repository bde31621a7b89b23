/*
 * Carries out the timeline screen's one-shot events by turning each emitted event into an activity
 * start, a result-launcher request or a grid scroll. The constructor supplies every launcher and
 * dependency, so emit only dispatches. Launcher results are not seen here; they arrive through
 * each launcher's own callback. The activity check comes first, so every event is dropped with a
 * logged error when there is no activity, even events that use only the context, a launcher or the
 * grid state.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import android.Manifest.permission
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.fragment.app.FragmentManager

import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPoint
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivityResult
import com.meltarix.portal.android.onlinestorage.activity.ResourceBrowserActivity
import com.meltarix.portal.android.onlinestorage.activity.TargetOperationActivity
import com.meltarix.portal.android.onlinestorage.album.ui.detail.AlbumDetailActivity
import com.meltarix.portal.android.onlinestorage.album.ui.story.StoryActivity
import com.meltarix.portal.android.onlinestorage.homescreen.SmartDriveTabDependencyHolder
import com.meltarix.portal.android.onlinestorage.mediabrowser.CloudFilePreviewActivity
import com.meltarix.portal.android.onlinestorage.mediabrowser.MediaBrowserActivity
import com.meltarix.portal.android.onlinestorage.moments.create.CreateMomentActivity
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

/**
 * FlowCollector that handles the one-shot events of the timeline screen.
 */
internal class TimelineEventCollector(
    private val activity: Activity?,
    private val dependencyHolder: SmartDriveTabDependencyHolder,
    private val iapLauncher: ManagedActivityResultLauncher<Intent, InAppPurchaseActivityResult>,
    private val fragmentManager: FragmentManager,
    private val isShareV2Enabled: Boolean,
    private val pickMediaLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, List<Uri>>,
    private val cameraPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val takePhotoLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val context: Context,
    private val createMomentLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val gridState: LazyGridState,
) : FlowCollector<TimelineScreen.Event> {
    /**
     * Flow collection calls emit for one event at a time, so while the ScrollToTop animation
     * suspends, the next event waits.
     */
    override suspend fun emit(value: TimelineScreen.Event) {
        // The check runs before the when, so events that need only context or a launcher are also
        // dropped when the activity is null.
        val act = activity ?: run {
            Timber.e("Activity is null, cannot handle event: $value")
            return
        }
        // Each branch reads only the fields of its own event subtype, which the is check
        // smart-casts.
        when (value) {
            is TimelineScreen.Event.LaunchMediaBrowser -> {
                // Hands over the whole resource list with the selected item and marks the launch
                // source as TIMELINE.
                MediaBrowserActivity.showBrowserActivity(
                    act,
                    value.cachedPreviewSize,
                    value.resources,
                    value.selectedResource,
                    MediaBrowserActivity.MediaLaunchSource.TIMELINE,
                    value.fileOpenScreen,
                )
            }
            is TimelineScreen.Event.LaunchNewMediaViewer -> {
                // Takes the same list, selection, preview size and open-screen values as the media
                // browser branch, plus a fixed false argument.
                CloudFilePreviewActivity.startCloudFilePreviewActivity(
                    act,
                    value.cachedPreviewSize,
                    value.resources,
                    value.selectedResource,
                    false,
                    value.fileOpenScreen,
                )
            }
            is TimelineScreen.Event.LaunchAutoUploadSettings -> {
                // The event's shouldActivateBackup flag is forwarded unchanged.
                launchAutoUploadSettings(act, value.shouldActivateBackup)
            }
            is TimelineScreen.Event.OpenAppSettings -> {
                AndroidPermissions.openAppSettings(act)
            }
            is TimelineScreen.Event.StartUpsellFlow -> {
                // The entry point is fixed to the backup-quota-exceeded case, and the purchase
                // result returns through iapLauncher.
                dependencyHolder.cloudUpsellManager.launchUpsell(
                    act,
                    EntryPoint.CLOUD_TIMELINE_BACKUP_QUOTA_EXCEEDED,
                    iapLauncher,
                    dependencyHolder.anaDispatcher,
                )
            }
            is TimelineScreen.Event.OpenSearch -> {
                // The event's geoDataExtracted value is passed on to the search launch.
                launchSearchActivity(act, value.geoDataExtracted)
            }
            is TimelineScreen.Event.OpenNewSearch -> {
                launchNewSearchActivity(act)
            }
            is TimelineScreen.Event.OpenCopy -> {
                // Builds the copy intent from the selected resources with a null argument and a
                // true flag, and starts it without waiting for a result.
                act.startActivity(
                    TargetOperationActivity.getCopyIntent(act, value.resources, null, true),
                )
            }
            is TimelineScreen.Event.OpenMove -> {
                // Unlike the copy intent, the move intent takes no trailing flag.
                act.startActivity(
                    TargetOperationActivity.getMoveIntent(act, value.resources, null),
                )
            }
            is TimelineScreen.Event.OpenShare -> {
                // isShareV2Enabled is fixed when the collector is built, so a changed flag only
                // takes effect in a new collector.
                launchShareSettings(act, fragmentManager, value.resource, isShareV2Enabled)
            }
            is TimelineScreen.Event.OpenFolder -> {
                // Passes the parent folder id first and the resource's own id last, with an empty
                // string between them.
                ResourceBrowserActivity.startActivity(
                    act,
                    value.resource.parentResourceId,
                    "",
                    value.resource.resourceId,
                )
            }
            is TimelineScreen.Event.LaunchMediaImport -> {
                // The default request asks for images and videos, and the picked URIs arrive in
                // pickMediaLauncher's callback.
                pickMediaLauncher.launch(PickVisualMediaRequest())
            }
            is TimelineScreen.Event.RequestCameraPermission -> {
                // Only requests camera access; the Boolean grant result is delivered to the
                // launcher's callback.
                cameraPermissionLauncher.launch(permission.CAMERA)
            }
            is TimelineScreen.Event.LaunchTakePhoto -> {
                // The event's uri is where the camera writes the photo, and the Boolean result
                // reports success.
                takePhotoLauncher.launch(value.uri)
            }
            is TimelineScreen.Event.UploadPhoto -> {
                // Uses context rather than act and wraps the single file as a one-element list of
                // file URIs for the add intent.
                context.startActivity(
                    TargetOperationActivity.getAddIntent(
                        context,
                        listOf(Uri.fromFile(value.file)),
                    ),
                )
            }
            is TimelineScreen.Event.LaunchCreateMoment -> {
                val intent = CreateMomentActivity.newIntent(context)
                // Starts the activity through a launcher so its ActivityResult comes back, unlike
                // the plain startActivity branches.
                createMomentLauncher.launch(intent)
            }
            is TimelineScreen.Event.OpenAlbum -> {
                // Album detail is started from context and the story viewer from act; both take
                // only the album id.
                context.startActivity(
                    AlbumDetailActivity.getIntent(context, value.albumId),
                )
            }
            is TimelineScreen.Event.OpenStoryViewer -> {
                act.startActivity(
                    StoryActivity.getIntent(act, value.albumId),
                )
            }
            is TimelineScreen.Event.ScrollToTop -> {
                // Animates the grid back to its first item, and emit stays suspended until the
                // animation ends or is cancelled.
                gridState.animateScrollToItem(index = 0)
            }
        }
    }
}
