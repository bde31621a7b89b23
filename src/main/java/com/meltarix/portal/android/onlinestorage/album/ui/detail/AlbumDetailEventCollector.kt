/*
 * Turns one-off screen events from the view model into Android side effects: back navigation,
 * starting media, story and info activities, showing snackbars and clearing the grid selection. As
 * a flow collector, each emit runs on the collecting coroutine. The snackbar branch suspends until
 * the snackbar is dismissed, which delays any later events.
 */
package com.meltarix.portal.android.onlinestorage.album.ui.detail

import android.app.Activity
import android.content.Context
import android.content.res.Resources

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.material3.SnackbarHostState

import com.meltarix.portal.android.onlinestorage.album.ui.story.StoryActivity
import com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.MediaDetailActivity
import com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid.PhotoGridState

import kotlinx.coroutines.flow.FlowCollector

internal class AlbumDetailEventCollector(
    private val onBackPressedDispatcher: OnBackPressedDispatcher?,
    private val activity: Activity?,
    private val snackbarHostState: SnackbarHostState,
    private val resources: Resources,
    private val context: Context,
    private val photoGridState: PhotoGridState,
) : FlowCollector<AlbumDetailScreen.Event> {
    override suspend fun emit(value: AlbumDetailScreen.Event) {
        when (value) {
            is AlbumDetailScreen.Event.GoBack -> onBackPressedDispatcher?.onBackPressed()
            is AlbumDetailScreen.Event.OpenMediaViewer -> {
                // Events that need an Activity are dropped without effect when activity is null.
                activity?.let { launchMediaViewer(it, value) }
            }
            is AlbumDetailScreen.Event.ShowSnackbar -> {
                snackbarHostState.showSnackbar(value.message.resolve(resources))
            }
            is AlbumDetailScreen.Event.OpenStoryViewer -> {
                // The story screen is started from context rather than activity, so it still opens
                // when activity is null.
                context.startActivity(
                    StoryActivity.getIntent(
                        context,
                        value.albumId,
                    ),
                )
            }
            is AlbumDetailScreen.Event.OpenInfo -> {
                activity?.let {
                    // The info screen is started for a result with INFO_REQUEST_CODE, the code the
                    // returned result will carry.
                    MediaDetailActivity.showWithResult(
                        it,
                        value.resource,
                        AlbumDetailActivity.INFO_REQUEST_CODE,
                    )
                }
            }
            is AlbumDetailScreen.Event.ClearSelection -> {
                // Clears the selection held by the grid state, not by the view model.
                photoGridState.selectionState.clearSelection()
            }
        }
    }
}
