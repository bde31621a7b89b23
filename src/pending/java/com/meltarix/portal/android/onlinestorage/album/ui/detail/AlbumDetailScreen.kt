package com.meltarix.portal.android.onlinestorage.album.ui.detail

import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.onlinestorage.album.repository.model.Album
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceBasic
import com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid.PhotoGridItem
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf

object AlbumDetailScreen {

    /**
     * Screen state. dialog holds at most one open dialog at a time, and null means none is shown.
     */
    data class State(
        val album: Album?,
        val items: ImmutableList<PhotoGridItem>,
        val selectedItemIds: ImmutableSet<String>,
        val loadingState: LoadingState,
        val dialog: Dialog? = null
    ) {

        sealed class LoadingState {
            data object LoadingTopAppBar : LoadingState()
            data object Loading : LoadingState()
            data object Done : LoadingState()
            data object Empty : LoadingState()
        }

        sealed interface Dialog {
            /**
             * count is fixed when this dialog is created and is not read from selectedItemIds.
             */
            data class RemovePhotos(val count: Int) : Dialog
            data object RemoveAllPhotos : Dialog
            data object DeleteAlbum : Dialog
        }

        companion object {
            /**
             * State before any album is loaded: album null, no items, nothing selected, and
             * loadingState Loading rather than Empty.
             */
            val Initial = State(
                album = null,
                items = persistentListOf(),
                selectedItemIds = persistentSetOf(),
                loadingState = LoadingState.Loading
            )
        }
    }

    sealed interface Action {
        data object OnBackClicked : Action
        data object OnStart : Action
        /**
         * Only PhotoGridItem.Resource items can be sent through this action. Other grid item kinds
         * have no click action here.
         */
        data class OnItemClick(val item: PhotoGridItem.Resource) : Action
        /**
         * Carries a whole set of selected ids, not a single toggled id.
         */
        data class OnSelectionChanged(val selectedIds: Set<String>) : Action
        data object OnDeleteSelectedClicked : Action
        data object OnDismissDialog : Action
        data object OnConfirmDialog : Action
        data object OnInfoClicked : Action
        data object OnDownloadSelectedClicked : Action
        data object OnMoreOptionsClicked : Action
        data object OnDeleteAlbumClicked : Action
        /**
         * Kept separate from OnDismissDialog, so a tap outside the dialog can be handled apart
         * from an explicit dismiss.
         */
        data object OnDismissDialogOutside : Action
        data object OnAlbumThumbnailClicked : Action
        data object OnSetCoverPhotoClicked : Action
    }

    /**
     * One-off effects, kept out of State.
     */
    sealed interface Event {
        data object GoBack : Event
        data object ClearSelection : Event
        data class OpenMediaViewer(
            val isNewPreviewerEnabled: Boolean,
            val resources: List<ResourceBasic>,
            val selectedResource: Resource,
            val fileOpenScreen: FileOpenScreen,
            val cachedPreviewSize: Int
        ) : Event

        data class OpenInfo(val resource: Resource) : Event
        data class ShowSnackbar(val message: StringValue) : Event
        data class OpenStoryViewer(val albumId: String) : Event
    }
}
