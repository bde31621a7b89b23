/*
 * Turns timeline search screen events into Android side effects: finishing the activity, scrolling
 * the grid, starting media, copy, move, folder or sharing screens, and showing snackbar messages.
 * As a FlowCollector, it receives each event through emit on the collecting coroutine, one at a
 * time. Messages are shown in a coroutine launched on the given scope, so a visible snackbar does
 * not hold up later events. Every event is dropped with an error log while no activity is
 * available.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen

import android.app.Activity
import android.content.res.Resources

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.SnackbarHostState
import androidx.fragment.app.FragmentActivity

import com.meltarix.portal.android.onlinestorage.activity.ResourceBrowserActivity
import com.meltarix.portal.android.onlinestorage.activity.TargetOperationActivity
import com.meltarix.portal.android.onlinestorage.mediabrowser.CloudFilePreviewActivity
import com.meltarix.portal.android.onlinestorage.mediabrowser.MediaBrowserActivity
import com.meltarix.portal.android.onlinestorage.shares.picker.SharingPickerActivity
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareGeneralSettingsFragment
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Suppresses the detekt complexity warning raised by the single when with one branch per event
 * type.
 */
@Suppress("CyclomaticComplexMethod")
internal class TimelineSearchEventCollector(
    private val activity: Activity?,
    private val gridState: LazyGridState,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val resources: Resources,
) : FlowCollector<TimelineSearchScreen.Event> {
    /**
     * Handles one event per call and returns as soon as the navigation, scroll or launch request
     * has been issued.
     */
    override suspend fun emit(value: TimelineSearchScreen.Event) {
        // Checked before the when so every branch can use the activity as non-null; the event is
        // logged and discarded, not retried later.
        if (activity == null) {
            Timber.e("Activity is null, cannot handle event: %s", value)
            return
        }
        when (value) {
            TimelineSearchScreen.Event.NavigateBack ->
                activity.finish()
            // requestScrollToItem only schedules the jump to index 0 for the next layout pass, so
            // emit does not suspend here.
            TimelineSearchScreen.Event.ScrollToTop ->
                gridState.requestScrollToItem(0)
            is TimelineSearchScreen.Event.LaunchMediaBrowser ->
                MediaBrowserActivity.showBrowserActivity(
                    activity, value.cachedPreviewSize, value.resources,
                    value.selectedResource, MediaBrowserActivity.MediaLaunchSource.TIMELINE,
                    value.fileOpenScreen,
                )
            is TimelineSearchScreen.Event.LaunchNewMediaViewer ->
                CloudFilePreviewActivity.startCloudFilePreviewActivity(
                    activity, value.cachedPreviewSize, value.resources,
                    value.selectedResource, false, value.fileOpenScreen,
                )
            is TimelineSearchScreen.Event.OpenCopy ->
                activity.startActivity(
                    TargetOperationActivity.getCopyIntent(activity, value.resources, null, true),
                )
            is TimelineSearchScreen.Event.OpenMove ->
                activity.startActivity(
                    TargetOperationActivity.getMoveIntent(activity, value.resources, null),
                )
            is TimelineSearchScreen.Event.OpenFolder ->
                ResourceBrowserActivity.startActivity(
                    activity, value.resource.parentResourceId,
                    "", value.resource.resourceId,
                )
            is TimelineSearchScreen.Event.OpenShare -> {
                // With share V2, a settings dialog fragment is shown over the current screen;
                // otherwise a separate sharing picker activity is started.
                if (value.isShareV2Enabled) {
                    val dialog = ShareGeneralSettingsFragment.newInstance(
                        value.resource,
                        FileOpenScreen.TIMELINE,
                    )
                    // The dialog needs a support fragment manager; requireNotNull throws
                    // IllegalArgumentException when the activity is not a FragmentActivity, and
                    // that exception propagates out of emit to the collecting coroutine.
                    val fragmentActivity = requireNotNull(activity as? FragmentActivity)
                    dialog.show(
                        fragmentActivity.supportFragmentManager,
                        ShareGeneralSettingsFragment.TAG,
                    )
                } else {
                    // Passes the timeline screen as the open source for the picker.
                    SharingPickerActivity.start(
                        activity, value.resource,
                        FileOpenScreen.TIMELINE, 32,
                    )
                }
            }
            is TimelineSearchScreen.Event.ShowMessage ->
                scope.launch { showEventMessage(snackbarHostState, value, resources) }
        }
    }
}
