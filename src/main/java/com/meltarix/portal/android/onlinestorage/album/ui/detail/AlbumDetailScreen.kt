/*
 * Builds the album detail screen: a photo grid under an album header, with a top bar that switches
 * between a normal bar, a loading bar and a selection bar, plus a confirmation dialog for
 * destructive actions. State flows one way. The view model exposes State, the composables render
 * it and send Action values back through onAction, and one-off Event values are collected
 * separately and handed to AlbumDetailEventCollector. Grid selection is owned by PhotoGridState
 * and mirrored into State.selectedItemIds through OnSelectionChanged, so the top bar and back
 * handling read the mirrored copy while clearing always goes through the grid's selection state.
 */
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
import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import com.meltarix.portal.android.designsystem.component.appbar.NovaAppBarMenuState
import com.meltarix.portal.android.designsystem.component.appbar.NovaAppBarOverflowIndicator
import com.meltarix.portal.android.designsystem.component.appbar.NovaTopAppBar
import com.meltarix.portal.android.designsystem.component.button.NovaIconButton
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.component.indicator.NovaLoadingIndicator
import com.meltarix.portal.android.designsystem.component.menu.NovaDropdownMenu
import com.meltarix.portal.android.designsystem.component.menu.NovaDropdownMenuItem
import com.meltarix.portal.android.designsystem.component.snackbar.NovaSnackbar
import com.meltarix.portal.android.designsystem.component.snackbar.NovaSnackbarHost
import com.meltarix.portal.android.designsystem.compound.button.NovaTooltipIconButton
import com.meltarix.portal.android.designsystem.foundation.layout.NovaScaffold
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.filled.Play
import com.meltarix.portal.android.designsystem.icon.outlined.ArrowLeft
import com.meltarix.portal.android.designsystem.icon.outlined.Close
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.onlinestorage.album.ui.detail.AlbumDetailScreen.Action
import com.meltarix.portal.android.onlinestorage.album.ui.detail.AlbumDetailScreen.Event
import com.meltarix.portal.android.onlinestorage.album.ui.detail.AlbumDetailScreen.State
import com.meltarix.portal.android.onlinestorage.compose.ProvideCloudImageLoader
import com.meltarix.portal.android.onlinestorage.core.ui.emptystate.EmptyScreen
import com.meltarix.portal.android.onlinestorage.core.ui.emptystate.EmptyScreenStateDefaults
import com.meltarix.portal.android.onlinestorage.mediabrowser.CloudFilePreviewActivity
import com.meltarix.portal.android.onlinestorage.mediabrowser.MediaBrowserActivity
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.AlbumType
import com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid.PhotoGrid
import com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid.PhotoGridState
import com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid.rememberPhotoGridState

/**
 * Groups the screen's contract types: State is rendered, Action goes from the UI to the view
 * model, and Event goes from the view model to the UI as a one-off effect.
 */
object AlbumDetailScreen {

    /**
     * album stays null until loaded; the header then falls back to an empty name and a count of
     * zero. A non-null dialog is drawn as an AlertDialog on top of the scaffold.
     */
    data class State(
        val album: Album?,
        val items: ImmutableList<PhotoGridItem>,
        val selectedItemIds: ImmutableSet<String>,
        val loadingState: LoadingState,
        val dialog: Dialog? = null
    ) {

        /**
         * Drives both the top bar and the body. Loading shows a centered spinner under the normal
         * bar. LoadingTopAppBar shows the loaded grid, but the bar's action slot holds a spinner
         * in place of the overflow menu. Done shows the grid with the normal bar, and Empty shows
         * the empty-state screen.
         */
        sealed class LoadingState {
            data object LoadingTopAppBar : LoadingState()
            data object Loading : LoadingState()
            data object Done : LoadingState()
            data object Empty : LoadingState()
        }

        /**
         * Chooses the title, message and confirm label in AlbumDetailDialog; each case maps to one
         * fixed set of string resources.
         */
        sealed interface Dialog {
            data class RemovePhotos(val count: Int) : Dialog
            data object RemoveAllPhotos : Dialog
            data object DeleteAlbum : Dialog
        }

        companion object {
            /**
             * Starting state before any data arrives: no album, no items, no selection, and a
             * full-body spinner.
             */
            val Initial = State(
                album = null,
                items = persistentListOf(),
                selectedItemIds = persistentSetOf(),
                loadingState = LoadingState.Loading
            )
        }
    }

    /**
     * Every user intent the composables can send; the view model decides the resulting State and
     * Event values.
     */
    sealed interface Action {
        data object OnBackClicked : Action
        /**
         * Sent on every ON_START lifecycle event, so it repeats each time the screen returns to
         * the foreground, not just once.
         */
        data object OnStart : Action
        data class OnItemClick(val item: PhotoGridItem.Resource) : Action
        /**
         * Carries the grid's full current selection set, not a delta.
         */
        data class OnSelectionChanged(val selectedIds: Set<String>) : Action
        data object OnDeleteSelectedClicked : Action
        /**
         * OnDismissDialog comes from the dialog's cancel button and OnDismissDialogOutside from a
         * dismiss request such as tapping outside, so the view model can tell the two apart.
         */
        data object OnDismissDialog : Action
        data object OnConfirmDialog : Action
        data object OnInfoClicked : Action
        data object OnDownloadSelectedClicked : Action
        data object OnMoreOptionsClicked : Action
        data object OnDeleteAlbumClicked : Action
        data object OnDismissDialogOutside : Action
        data object OnAlbumThumbnailClicked : Action
        data object OnSetCoverPhotoClicked : Action
    }

    /**
     * One-off effects consumed by AlbumDetailEventCollector in the screen composable, kept out of
     * State so they do not replay on recomposition.
     */
    sealed interface Event {
        data object GoBack : Event
        data object ClearSelection : Event
        /**
         * Holds everything launchMediaViewer needs; isNewPreviewerEnabled picks which activity
         * opens the resources.
         */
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

/**
 * Entry composable that wires the view model to the UI: it collects state, forwards lifecycle and
 * selection changes as actions, collects events, and renders AlbumDetailContent inside the theme
 * and cloud image loader.
 */
@Composable
internal fun AlbumDetailScreen(
    modifier: Modifier = Modifier,
    viewModel: AlbumDetailViewModel,
) {
    // Collection pauses while the lifecycle is below STARTED, so state is only observed while the
    // screen is visible.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val photoGridState = rememberPhotoGridState()
    // Fires OnStart on each ON_START, which lets the view model refresh after the user comes back
    // to this screen.
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        viewModel.onAction(Action.OnStart)
    }
    // Forward grid selection changes to the view model
    LaunchedEffect(Unit) {
        // snapshotFlow emits the current selection once and then again each time the set changes,
        // so the view model's selectedItemIds always follows the grid, including after
        // clearSelection() calls made elsewhere in this file.
        snapshotFlow { photoGridState.selectionState.selectedIds }
            .collect { selectedIds ->
                viewModel.onAction(Action.OnSelectionChanged(selectedIds))
            }
    }
    // Only intercepts back while something is selected. Clearing the grid selection flows back
    // through the snapshotFlow above, so the next back press is no longer intercepted and reaches
    // the dispatcher.
    BackHandler(enabled = state.selectedItemIds.isNotEmpty()) {
        photoGridState.selectionState.clearSelection()
    }

    // May be null when no dispatcher owner is provided; the collector receives it as is.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val activity = LocalActivity.current
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    val resources = LocalResources.current

    // Keyed on the events flow, so collection restarts only if the view model hands out a
    // different flow instance. The collector gets the grid state so events can act on the
    // selection.
    LaunchedEffect(viewModel.events) {
        viewModel.events.collect(
            AlbumDetailEventCollector(onBackPressedDispatcher, activity, snackbarHostState, resources, context, photoGridState),
        )
    }

    // The theme and ProvideCloudImageLoader wrap only the content; the effects above run outside
    // them.
    NovaTheme {
        ProvideCloudImageLoader {
            AlbumDetailContent(
                state = state,
                onAction = viewModel::onAction,
                photoGridState = photoGridState,
                snackbarHostState = snackbarHostState,
                modifier = modifier,
            )
        }
    }
}

/**
 * Draws the album thumbnail with a play badge and, beside it, the album name and file count.
 * Tapping the thumbnail reports OnAlbumThumbnailClicked through the caller's lambda.
 */
@Composable
private fun AlbumHeader(
    name: String,
    thumbnailUrl: String,
    childrenCount: Int,
    onThumbnailClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            // The 60dp thumbnail is clipped to the theme's full shape before clickable, so the
            // ripple and touch area follow the clipped outline.
            AsyncImage(
                model = thumbnailUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(60.dp)
                    .clip(NovaTheme.shapes.full)
                    .clickable(onClick = onThumbnailClick),
                contentScale = ContentScale.Crop,
            )
            // Theme colors are read here in composition because the drawBehind lambda below runs
            // during drawing, where composable theme access is not available.
            val tapeColor = NovaTheme.colorScheme.primary
            val invertedSurface = NovaTheme.colorScheme.surface
            // The 22dp badge sits at the thumbnail's bottom-end corner. The 3dp padding applied
            // after drawBehind shrinks the icon to 16dp while the circle drawn behind keeps the
            // full 22dp.
            NovaIcon(
                vector = NovaIcons.Filled.Play,
                contentDescription = stringResource(R.string.cloud_album_play_story),
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(22.dp)
                    .drawBehind {
                        // A filled circle in the primary color, then a 2dp ring in the surface
                        // color over its edge, outlining the badge against the image.
                        drawCircle(tapeColor)
                        drawCircle(invertedSurface, style = Stroke(2.dp.toPx()))
                    }
                    .padding(3.dp),
                tint = NovaTheme.colorScheme.onPrimary,
            )
        }
        Column(
            modifier = Modifier
                .padding(start = NovaTheme.spacing.m)
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = name,
                style = NovaTheme.typography.titleLargeEmphasized,
            )
            // The count is passed both to select the plural form and as the format argument, so 1
            // and 10 pick different plural strings.
            Text(
                text = pluralStringResource(
                    id = R.plurals.cloud_album_files_count,
                    count = childrenCount,
                    childrenCount,
                ),
                style = NovaTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * Stateless rendering of State. It takes the grid state and snackbar host from the caller so
 * previews can drive it without a view model.
 */
@Composable
internal fun AlbumDetailContent(
    state: State,
    onAction: (Action) -> Unit,
    photoGridState: PhotoGridState,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    modifier: Modifier = Modifier,
) {
    // The top bar cross-fades between the normal bar and the selection bar, keyed on whether the
    // mirrored selection is empty.
    NovaScaffold(
        topBar = {
            Crossfade(state.selectedItemIds.isEmpty()) { noneSelected ->
                when (noneSelected) {
                    // Without a selection, only LoadingTopAppBar swaps in the spinner bar;
                    // Loading, Done and Empty all use the normal bar with the delete-album menu.
                    true -> when (state.loadingState) {
                        is State.LoadingState.LoadingTopAppBar -> AlbumDetailLoadingTopAppBar(onAction)
                        else -> AlbumDetailTopAppBar(onAction)
                    }
                    // The count comes from state.selectedItemIds, while cancel clears the grid's
                    // selection directly; the state then catches up through the snapshotFlow in
                    // AlbumDetailScreen.
                    false -> AlbumSelectionTopAppBar(
                        count = state.selectedItemIds.size,
                        onCancel = { photoGridState.selectionState.clearSelection() },
                        onMoreOptions = { onAction(Action.OnMoreOptionsClicked) },
                        onDeleteSelected = { onAction(Action.OnDeleteSelectedClicked) },
                        onSetCoverPhoto = { onAction(Action.OnSetCoverPhotoClicked) },
                        onDownloadSelected = { onAction(Action.OnDownloadSelectedClicked) },
                        onInfo = { onAction(Action.OnInfoClicked) },
                    )
                }
            }
        },
        snackbarHost = {
            NovaSnackbarHost(
                state = snackbarHostState,
                snackbar = { data -> NovaSnackbar(data) },
            )
        },
        content = { values ->
            when (state.loadingState) {
                is State.LoadingState.Loading -> {
                    // The caller's modifier is applied to whichever body branch is shown, not to
                    // the scaffold, and each branch adds the scaffold's inner padding.
                    Box(
                        modifier = modifier
                            .fillMaxSize()
                            .padding(values),
                        contentAlignment = Alignment.Center,
                    ) {
                        NovaLoadingIndicator()
                    }
                }
                is State.LoadingState.Done,
                is State.LoadingState.LoadingTopAppBar,
                -> {
                    // LoadingTopAppBar shares this branch with Done, so the grid stays visible
                    // while only the top bar signals loading.
                    AlbumDetailLoadedContent(
                        state = state,
                        onAction = onAction,
                        photoGridState = photoGridState,
                        modifier = modifier
                            .fillMaxSize()
                            .padding(values),
                    )
                }
                is State.LoadingState.Empty -> {
                    // Empty shows the simple empty state with the timeline title string.
                    EmptyScreen(
                        modifier = modifier
                            .fillMaxSize()
                            .padding(values),
                        state = EmptyScreenStateDefaults.simple(R.string.cloud_empty_simple_timeline_title),
                    )
                }
            }
        },
    )
    // The dialog is drawn after the scaffold so it appears on top. On confirm, the grid selection
    // is cleared first and then OnConfirmDialog is sent.
    state.dialog?.let { dialog ->
        AlbumDetailDialog(
            dialog = dialog,
            onConfirm = {
                photoGridState.selectionState.clearSelection()
                onAction(Action.OnConfirmDialog)
            },
            onDismissRequest = { onAction(Action.OnDismissDialogOutside) },
            onDismiss = { onAction(Action.OnDismissDialog) },
        )
    }
}

/**
 * Normal top bar with back navigation and an overflow menu. Opening the menu reports
 * OnMoreOptionsClicked, and the menu's single item deletes the album.
 */
@Composable
private fun AlbumDetailTopAppBar(onAction: (Action) -> Unit) {
    NovaTopAppBar(
        title = {},
        navigationIcon = { AlbumDetailBackNavigationIcon(onAction) },
        actions = {
            val menuAppBarState = remember { NovaAppBarMenuState() }
            NovaAppBarOverflowIndicator(
                onClick = {
                    onAction(Action.OnMoreOptionsClicked)
                    menuAppBarState.show()
                },
            )
            NovaDropdownMenu(
                expanded = menuAppBarState.isShowing.value,
                onDismissRequest = { menuAppBarState.isShowing.value = false },
            ) {
                // The menu is dismissed before the action is sent, so the menu is closed when the
                // view model shows its confirmation dialog.
                NovaDropdownMenuItem(
                    text = { Text(stringResource(R.string.cloud_reminders_action_delete)) },
                    onClick = {
                        menuAppBarState.dismiss()
                        onAction(Action.OnDeleteAlbumClicked)
                    },
                )
            }
        },
    )
}

/**
 * Same layout as the normal bar, but the action slot holds a 24dp spinner inside a button whose
 * click does nothing, keeping the bar's layout the same while loading.
 */
@Composable
private fun AlbumDetailLoadingTopAppBar(onAction: (Action) -> Unit) {
    NovaTopAppBar(
        title = {},
        navigationIcon = { AlbumDetailBackNavigationIcon(onAction) },
        actions = {
            // Action button that only shows a loading indicator and ignores clicks
            NovaIconButton(onClick = {}) {
                NovaLoadingIndicator(Modifier.size(24.dp))
            }
        },
    )
}

/**
 * Shared back button for both non-selection bars; it only sends OnBackClicked and leaves
 * navigation to the view model and its GoBack event.
 */
@Composable
private fun AlbumDetailBackNavigationIcon(onAction: (Action) -> Unit) {
    NovaTooltipIconButton(
        onClick = { onAction(Action.OnBackClicked) },
        contentDescription = stringResource(R.string.cloud_navigate_back),
        imageVector = NovaIcons.Outlined.ArrowLeft,
    )
}

/**
 * Selection-mode bar: a pluralised selected count as title, a close button that cancels the
 * selection, a remove button, and an overflow menu. Each callback maps to one Action in
 * AlbumDetailContent.
 */
@Composable
private fun AlbumSelectionTopAppBar(
    count: Int,
    onCancel: () -> Unit,
    onMoreOptions: () -> Unit,
    onDeleteSelected: () -> Unit,
    onSetCoverPhoto: () -> Unit,
    onDownloadSelected: () -> Unit,
    onInfo: () -> Unit,
) {
    NovaTopAppBar(
        title = {
            Text(text = pluralStringResource(R.plurals.cloud_reminders_selected_count, count, count))
        },
        navigationIcon = {
            NovaTooltipIconButton(
                onClick = onCancel,
                contentDescription = stringResource(R.string.cloud_cancel),
                imageVector = NovaIcons.Outlined.Close,
            )
        },
        actions = {
            val removeFromAlbumContentDescription = stringResource(R.string.cloud_reminders_action_remove)
            NovaTooltipIconButton(
                onClick = onDeleteSelected,
                contentDescription = removeFromAlbumContentDescription,
            ) {
                NovaIcon(
                    painter = painterResource(R.drawable.cloud_ic_remove_resource),
                    contentDescription = removeFromAlbumContentDescription,
                )
            }

            val menuAppBarState = remember { NovaAppBarMenuState() }
            NovaAppBarOverflowIndicator(
                onClick = {
                    onMoreOptions()
                    menuAppBarState.show()
                },
            )
            NovaDropdownMenu(
                expanded = menuAppBarState.isShowing.value,
                onDismissRequest = { menuAppBarState.isShowing.value = false },
            ) {
                NovaDropdownMenuItem(
                    text = { Text(stringResource(R.string.cloud_button_download)) },
                    onClick = {
                        menuAppBarState.dismiss()
                        onDownloadSelected()
                    },
                )
                // Set as cover photo and Info act on a single resource, so they appear only when
                // exactly one item is selected. With 2 selected, the menu shows only Download.
                if (count == 1) {
                    NovaDropdownMenuItem(
                        text = { Text(stringResource(R.string.cloud_album_set_as_cover_photo)) },
                        onClick = {
                            menuAppBarState.dismiss()
                            onSetCoverPhoto()
                        },
                    )
                    NovaDropdownMenuItem(
                        text = { Text(stringResource(R.string.cloud_menu_info)) },
                        onClick = {
                            menuAppBarState.dismiss()
                            onInfo()
                        },
                    )
                }
            }
        },
    )
}

/**
 * Confirmation dialog for the three destructive cases; the texts come from the dialog type and the
 * buttons call back into AlbumDetailContent.
 */
@Composable
private fun AlbumDetailDialog(
    dialog: State.Dialog,
    onConfirm: () -> Unit,
    onDismissRequest: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Destructures a Triple of title, message and confirm label. RemoveAllPhotos reuses the delete
    // label as its confirm text, and the when is exhaustive over the sealed Dialog.
    val (title, message, confirmText) = when (dialog) {
        is State.Dialog.DeleteAlbum -> Triple(
            stringResource(R.string.cloud_reminders_delete_dialog_title),
            stringResource(R.string.cloud_reminders_delete_dialog_message),
            stringResource(R.string.cloud_reminders_action_delete),
        )
        is State.Dialog.RemovePhotos -> Triple(
            stringResource(R.string.cloud_reminders_remove_dialog_title),
            stringResource(R.string.cloud_reminders_remove_dialog_message),
            stringResource(R.string.cloud_reminders_remove_dialog_confirm),
        )
        is State.Dialog.RemoveAllPhotos -> Triple(
            stringResource(R.string.cloud_reminders_remove_all_dialog_title),
            stringResource(R.string.cloud_reminders_remove_all_dialog_message),
            stringResource(R.string.cloud_reminders_action_delete),
        )
    }

    // onDismissRequest covers dismissals outside the buttons, kept separate from the cancel
    // button's onDismiss.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(confirmText)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.cloud_album_dialog_cancel))
            }
        },
        title = { Text(title) },
        text = { Text(message) },
    )
}

/**
 * Grid of the album's items with the album header as the grid's header content, so the header
 * scrolls together with the photos.
 */
@Composable
private fun AlbumDetailLoadedContent(
    state: State,
    onAction: (Action) -> Unit,
    photoGridState: PhotoGridState,
    modifier: Modifier,
) {
    // Tapping a resource sends OnItemClick. Selection gestures are handled inside PhotoGrid
    // through photoGridState and reach the view model only through the selection snapshotFlow.
    PhotoGrid(
        items = state.items,
        modifier = modifier,
        state = photoGridState,
        contentPadding = PaddingValues(horizontal = NovaTheme.spacing.m),
        header = {
            AlbumHeader(
                name = state.album?.name ?: "",
                thumbnailUrl = state.album?.thumbnailUrl ?: "",
                childrenCount = state.album?.childrenCount ?: 0,
                onThumbnailClick = { onAction(Action.OnAlbumThumbnailClicked) },
                modifier = Modifier.padding(vertical = NovaTheme.spacing.m),
            )
        },
        onResourceClick = { resource ->
            onAction(Action.OnItemClick(resource))
        },
    )
}

/**
 * Opens the media viewer for an OpenMediaViewer event, choosing between two activities based on
 * isNewPreviewerEnabled and passing the same resources, selection, cache size and file-open screen
 * to either one.
 */
internal fun launchMediaViewer(activity: Activity, event: Event.OpenMediaViewer) {
    val isNewViewerEnabled = event.isNewPreviewerEnabled
    if (isNewViewerEnabled) {
        // Newer previewer path; the boolean argument is fixed at false for this screen.
        CloudFilePreviewActivity.startCloudFilePreviewActivity(
            activity,
            event.cachedPreviewSize,
            event.resources,
            event.selectedResource,
            false,
            event.fileOpenScreen,
        )
    } else {
        // Fallback browser path, tagged with the TIMELINE launch source.
        MediaBrowserActivity.showBrowserActivity(
            activity,
            event.cachedPreviewSize,
            event.resources,
            event.selectedResource,
            MediaBrowserActivity.MediaLaunchSource.TIMELINE,
            event.fileOpenScreen,
        )
    }
}

/**
 * Preview of the loaded state with an empty item list, showing the header and the normal top bar.
 */
@Preview
@Composable
private fun AlbumDetailScreenPreview() {
    NovaTheme {
        AlbumDetailContent(
            state = AlbumDetailScreen.State(
                album = Album(
                    id = "1",
                    name = "Album Name",
                    type = AlbumType.AUTO,
                    thumbnailUrl = null,
                    childrenCount = 10,
                    expirationMillis = null
                ),
                items = persistentListOf(),
                selectedItemIds = persistentSetOf<String>(),
                loadingState = AlbumDetailScreen.State.LoadingState.Done
            ),
            onAction = {},
            photoGridState = rememberPhotoGridState()
        )
    }
}

/**
 * Preview of LoadingTopAppBar: same content as the loaded preview, but with the spinner in the top
 * bar's action slot.
 */
@Preview
@Composable
private fun AlbumDetailScreenLoadingTopAppBarPreview() {
    NovaTheme {
        AlbumDetailContent(
            state = AlbumDetailScreen.State(
                album = Album(
                    id = "1",
                    name = "Album Name",
                    type = AlbumType.AUTO,
                    thumbnailUrl = null,
                    childrenCount = 10,
                    expirationMillis = null
                ),
                items = persistentListOf(),
                selectedItemIds = persistentSetOf<String>(),
                loadingState = AlbumDetailScreen.State.LoadingState.LoadingTopAppBar
            ),
            onAction = {},
            photoGridState = rememberPhotoGridState()
        )
    }
}

/**
 * Preview of selection mode driven only by State: two ids make the bar show a count of 2 and hide
 * the single-item menu entries, while the fresh grid state itself has nothing selected.
 */
@Preview
@Composable
private fun AlbumDetailScreenSelectionModePreview() {
    NovaTheme {
        AlbumDetailContent(
            state = AlbumDetailScreen.State(
                album = Album(
                    id = "1",
                    name = "Album Name",
                    type = AlbumType.AUTO,
                    thumbnailUrl = null,
                    childrenCount = 10,
                    expirationMillis = null
                ),
                items = persistentListOf(),
                selectedItemIds = persistentSetOf("resource/1", "resource/2"),
                loadingState = AlbumDetailScreen.State.LoadingState.Done
            ),
            onAction = {},
            photoGridState = rememberPhotoGridState()
        )
    }
}
