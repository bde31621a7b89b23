package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import android.net.Uri
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Search
import com.meltarix.portal.android.lib.moduleintegrator.host.appbar.TopAppBarHost
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarAction
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.onlinestorage.core.ui.fastscroll.ListSection
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceBasic
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineEmptyStateVariant
import com.meltarix.portal.android.onlinestorage.search.timeline.compose.albums.AlbumItem
import com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid.PhotoGridItem
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen
import java.io.File
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf

object TimelineScreen {

    /**
     * User input sent from the UI to the screen logic.
     */
    sealed interface Action {
        data object OnRefresh : Action
        data object OnBackupStatusShown : Action
        data object OnBackupStatusClicked : Action
        data object OnDismissBackupDialog : Action
        data object OnDismissActionBottomSheet : Action
        data object OnShareFileClicked : Action
        data object OnCreateMomentClicked : Action
        data object OnTakePhotoClicked : Action
        data object OnImportMediaClicked : Action
        data object OnUploadFilesClicked : Action
        data object OnEnableAutoUploadClicked : Action
        data object OnUpgradeStorage : Action
        data object OnAutoUploadSettingsClicked : Action
        data class OnShowPermissionSettingsSnackBar(val message: String, val action: String) : Action
        data object OnCameraPermissionGranted : Action
        /**
         * Reports whether the user is dragging the fast scroller, which is driven by
         * scrollSections in State.
         */
        data class OnFastScrollDraggingChanged(val isDragging: Boolean) : Action
        /**
         * Carries the whole current selection, not a single change, so an empty set means nothing
         * is selected.
         */
        data class OnSelectionChanged(val selectedIds: Set<String>) : Action
        data class OnScrollChanged(val position: Int) : Action
        data class OnTopAppBarHost(val topAppBarHost: TopAppBarHost) : Action
        data class OnPhotoTaken(val success: Boolean) : Action
        data class OnItemClick(val resource: PhotoGridItem.Resource) : Action
        data class OnAlbumClick(val albumId: String) : Action
        data class OnPlayAlbumInStoryMode(val albumId: String) : Action
    }

    /**
     * One-off effects such as navigation and launches, sent from the screen logic back to the UI
     * and kept out of State.
     */
    sealed interface Event {
        data class OpenSearch(val geoDataExtracted: Boolean) : Event
        data object OpenNewSearch : Event
        data class OpenShare(val resource: Resource) : Event
        data class OpenCopy(val resources: List<Resource>) : Event
        data class OpenMove(val resources: List<Resource>) : Event
        data class OpenFolder(val resource: Resource) : Event
        data class OpenAlbum(val albumId: String) : Event
        data class OpenStoryViewer(val albumId: String) : Event
        data object LaunchCreateMoment : Event
        data object LaunchMediaImport : Event
        /**
         * uri is the target the camera writes the photo to; the result comes back as
         * Action.OnPhotoTaken.
         */
        data class LaunchTakePhoto(val uri: Uri) : Event
        data object StartUpsellFlow : Event
        data object OpenAppSettings : Event
        data object RequestCameraPermission : Event
        /**
         * Sent with the file of a taken photo so that it can be uploaded.
         */
        data class UploadPhoto(val file: File) : Event
        /**
         * Defaults to false, so the settings screen opens without switching backup on unless a
         * caller asks for it.
         */
        data class LaunchAutoUploadSettings(val shouldActivateBackup: Boolean = false) : Event
        data object ScrollToTop : Event
        /**
         * LaunchNewMediaViewer and LaunchMediaBrowser take the same arguments, so either viewer
         * can be opened from one item click.
         */
        data class LaunchNewMediaViewer(
            val resources: List<ResourceBasic>,
            val selectedResource: Resource,
            val fileOpenScreen: FileOpenScreen,
            val cachedPreviewSize: Int,
        ) : Event
        data class LaunchMediaBrowser(
            val resources: List<ResourceBasic>,
            val selectedResource: Resource,
            val fileOpenScreen: FileOpenScreen,
            val cachedPreviewSize: Int,
        ) : Event
    }

    /**
     * Immutable snapshot of the screen. The list and set fields use kotlinx immutable collections,
     * so a new state must be built with copy rather than changed in place.
     */
    data class State(
        val isCurrentTab: Boolean,
        val items: ImmutableList<PhotoGridItem>,
        val albums: ImmutableList<AlbumItem>,
        val selectedItemIds: ImmutableSet<String>,
        val scrollSections: ImmutableList<ListSection>,
        val loadingState: LoadingState,
        val isPhotoBackupEnabled: Boolean,
        val showBackupDialog: Boolean,
        val showActionBottomSheet: Boolean,
        val hasPclMessage: Boolean,
        val topAppBarActions: ImmutableSet<TopAppBarAction>,
        val is2026SharingEnabled: Boolean,
        val isShareV2Enabled: Boolean,
        val isGmxRebrandingEnabled: Boolean,
        val showReminderAlbums: Boolean,
        val timelineEmptyStateVariant: TimelineEmptyStateVariant,
        val isPhotoBackupKillSwitchActive: Boolean,
    ) {
        companion object {
            /**
             * Starting state before any data arrives: loading, nothing selected, every feature
             * flag off, and only the search action in the top app bar.
             */
            val Initial = State(
                isCurrentTab = false,
                items = persistentListOf(),
                albums = persistentListOf(),
                scrollSections = persistentListOf(),
                selectedItemIds = persistentSetOf(),
                loadingState = LoadingState.Loading,
                isPhotoBackupEnabled = false,
                showBackupDialog = false,
                showActionBottomSheet = false,
                hasPclMessage = false,
                topAppBarActions = persistentSetOf(
                    TopAppBarAction(
                        event = TopAppBarEvent.Cloud.Search(),
                        icon = NovaIcons.Outlined.Search,
                        title = StringValue.of(R.string.cloud_menu_search)
                    )
                ),
                is2026SharingEnabled = false,
                isShareV2Enabled = false,
                isGmxRebrandingEnabled = false,
                showReminderAlbums = false,
                timelineEmptyStateVariant = TimelineEmptyStateVariant.DEFAULT,
                isPhotoBackupKillSwitchActive = false,
            )
        }
    }

    /**
     * Empty is its own case, apart from Done, so the screen can show the empty state chosen by
     * timelineEmptyStateVariant instead of an empty grid.
     */
    sealed class LoadingState {
        data object Loading : LoadingState()
        data object Done : LoadingState()
        data object Error : LoadingState()
        data object Empty : LoadingState()
    }
}
