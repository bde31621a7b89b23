/*
 * Drives an album detail screen by keeping one state flow that holds the album, its items, the
 * loading state, the selected ids and any open dialog, and by sending one-off navigation and
 * snackbar events through a shared flow. Construction starts observing the album, so state fills
 * in as the repository emits. Screen actions enter through onAction, and the delete, download,
 * cover and info handlers read the current selectedItemIds, so selection changes must reach state
 * first. Deleting takes two steps: a click puts a dialog into state, and confirming reads that
 * dialog to choose the repository call, then clears both the selection and the dialog.
 */
package com.meltarix.portal.android.onlinestorage.album.ui.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsUserActionObjectType
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsUserActionType
import com.meltarix.portal.android.onlinestorage.album.repository.AlbumRepository
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid.PhotoGridItem
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * albumId is supplied by the caller through the assisted factory, while the other constructor
 * parameters come from injection.
 */
@HiltViewModel(assistedFactory = AlbumDetailViewModel.AlbumDetailViewModelFactory::class)
internal class AlbumDetailViewModel @AssistedInject constructor(
    @Assisted albumId: String,
    internal val albumRepository: AlbumRepository,
    private val developerPreferences: DeveloperPreferences,
    private val analyticsHelper: AlbumDetailAnalyticsHelper,
    private val transferHelper: TransferHelper
) : ViewModel() {

    @AssistedFactory
    interface AlbumDetailViewModelFactory {
        fun create(albumId: String): AlbumDetailViewModel
    }

    companion object {
        /**
         * Passed as cachedPreviewSize when the media viewer is opened from a grid item.
         */
        private const val THUMB_SIZE = 360
    }

    /**
     * Starts as Initial, and every handler replaces it with a modified copy rather than mutating
     * it.
     */
    private val _state = MutableStateFlow(AlbumDetailScreen.State.Initial)
    val state: StateFlow<AlbumDetailScreen.State> = _state.asStateFlow()

    /**
     * With no replay and no buffer, emit suspends until current subscribers take the event, and an
     * event emitted while nobody collects is dropped, which is why every emit runs inside
     * viewModelScope.launch.
     */
    private val _events = MutableSharedFlow<AlbumDetailScreen.Event>()
    val events: SharedFlow<AlbumDetailScreen.Event> = _events.asSharedFlow()

    /**
     * Runs once per instance, so the album stays collected for the life of viewModelScope.
     */
    init {
        observeAlbum(albumId)
    }

    fun onAction(action: AlbumDetailScreen.Action) {
        when (action) {
            AlbumDetailScreen.Action.OnBackClicked -> onBackClicked()
            AlbumDetailScreen.Action.OnMoreOptionsClicked -> onMoreOptionsClicked()
            AlbumDetailScreen.Action.OnDeleteAlbumClicked -> onDeleteAlbumClicked()
            AlbumDetailScreen.Action.OnDeleteSelectedClicked -> onDeleteSelectedClicked()
            AlbumDetailScreen.Action.OnSetCoverPhotoClicked -> onSetCoverPhotoClicked()
            AlbumDetailScreen.Action.OnDownloadSelectedClicked -> onDownloadSelectedClicked()
            AlbumDetailScreen.Action.OnInfoClicked -> onInfoClicked()
            AlbumDetailScreen.Action.OnConfirmDialog -> onConfirmDialog()
            AlbumDetailScreen.Action.OnDismissDialog -> onDismissDialog()
            AlbumDetailScreen.Action.OnDismissDialogOutside -> onDismissOutsideDialog()
            AlbumDetailScreen.Action.OnAlbumThumbnailClicked -> onAlbumThumbnailClicked()
            is AlbumDetailScreen.Action.OnSelectionChanged -> onSelectionChanged(action.selectedIds)
            is AlbumDetailScreen.Action.OnItemClick -> onItemClick(action.item)
            AlbumDetailScreen.Action.OnStart -> onStart()
        }
    }

    /**
     * Only tracks the screen view, because loading already began in init.
     */
    private fun onStart() {
        analyticsHelper.trackAlbumDetailScreenViewEvent()
    }

    /**
     * Null emissions are skipped, so state keeps the last album it saw. Each emitted pair replaces
     * album and items, and the loading state comes from the item count: 0 items gives Empty and 3
     * gives Done. Any later emission overwrites loadingState, including a LoadingTopAppBar value
     * set by removeResources.
     */
    private fun observeAlbum(albumId: String) {
        albumRepository.album(resourceId = albumId)
            .filterNotNull()
            .let { AlbumWithChildrenFlow(it, this) }
            .onEach { (album, items) ->
                _state.update {
                    it.copy(
                        album = album,
                        items = items.toImmutableList(),
                        loadingState = if (items.isEmpty()) {
                            AlbumDetailScreen.State.LoadingState.Empty
                        } else {
                            AlbumDetailScreen.State.LoadingState.Done
                        }
                    )
                }
            }.launchIn(scope = viewModelScope)
    }

    /**
     * The emit is launched so it can suspend, while the analytics call runs right away without
     * waiting for it.
     */
    private fun onBackClicked() {
        viewModelScope.launch {
            _events.emit(AlbumDetailScreen.Event.GoBack)
        }
        analyticsHelper.trackAlbumToolbarUserActionEvent("toolbar.back-icon")
    }

    /**
     * The single-image menu exposure is tracked only when exactly one item is selected: 1 selected
     * logs both events, and 2 selected logs only the toolbar event.
     */
    private fun onMoreOptionsClicked() {
        val selectedItemIdsSize = _state.value.selectedItemIds.size
        analyticsHelper.trackAlbumToolbarUserActionEvent("toolbar.more-options-icon")
        if (selectedItemIdsSize == 1) {
            analyticsHelper.trackSingleImageOptionsMenuExposeEvent()
        }
    }

    /**
     * Stores an immutable copy of the given set, so later changes to the caller's set do not reach
     * state.
     */
    private fun onSelectionChanged(selectedIds: Set<String>) {
        _state.value = _state.value.copy(selectedItemIds = selectedIds.toImmutableSet())
    }

    private fun onDeleteAlbumClicked() {
        // The same dialog object goes into state and into the exposure tracking, so both describe
        // the same dialog.
        val dialog = AlbumDetailScreen.State.Dialog.DeleteAlbum
        _state.update { currentState -> currentState.copy(dialog = dialog) }
        analyticsHelper.trackAlbumToolbarUserActionEvent(
            componentPath = "toolbar.more-options-delete",
            AnalyticsUserActionType.Delete,
            AnalyticsUserActionObjectType.PhotoAlbum
        )

        analyticsHelper.trackAlbumDeleteDialogExposeEvent(dialog)
    }

    private fun onDeleteSelectedClicked() {
        val selectedItemIdsSize = _state.value.selectedItemIds.size
        val itemsSize = _state.value.items.size
        // 5 of 5 selected gives RemoveAllPhotos, and 2 of 5 gives RemovePhotos(2). With 0 items
        // and 0 selected, the > 0 guard stops the empty case from counting as all, so the result
        // is RemovePhotos(0).
        val dialog = if (selectedItemIdsSize > 0 && selectedItemIdsSize == itemsSize) {
            AlbumDetailScreen.State.Dialog.RemoveAllPhotos
        } else {
            AlbumDetailScreen.State.Dialog.RemovePhotos(count = selectedItemIdsSize)
        }
        _state.update { currentState -> currentState.copy(dialog = dialog) }
        analyticsHelper.trackAlbumDeleteDialogExposeEvent(dialog)
    }

    private fun onDownloadSelectedClicked() {
        // Does nothing until an album is loaded and at least one item is selected.
        val albumId = _state.value.album?.id ?: return
        val selectedItemIds = _state.value.selectedItemIds
        if (selectedItemIds.isEmpty()) return
        viewModelScope.launch {
            // Children are fetched again and filtered by the selected ids, so an id that is no
            // longer in the album is skipped.
            albumRepository
                .albumChildren(albumId = albumId)
                .filter { it.resourceId in selectedItemIds }
                .also { transferHelper.startDownload(it) }

            // Emitted after startDownload returns, and state's selectedItemIds is left unchanged
            // here.
            _events.emit(AlbumDetailScreen.Event.ClearSelection)
        }
    }

    private fun onSetCoverPhotoClicked() {
        val albumId = _state.value.album?.id ?: return
        // singleOrNull returns null for zero selected items and for two or more, so the cover can
        // be set only from exactly one selection.
        val singleSelectedItemId = _state.value.selectedItemIds.singleOrNull() ?: return
        viewModelScope.launch {
            // If the selected id is missing from the fetched children, the coroutine ends without
            // any event.
            val singleSelectedResource = albumRepository
                .albumChildren(albumId = albumId)
                .firstOrNull { it.resourceId == singleSelectedItemId } ?: return@launch
            albumRepository.updateCoverPhoto(
                albumId = albumId,
                photo = singleSelectedResource
            ).onSuccess {
                _events.emit(AlbumDetailScreen.Event.ClearSelection)
                _events.emit(
                    AlbumDetailScreen.Event.ShowSnackbar(
                        message = StringValue.of(R.string.cloud_album_cover_photo_update_success)
                    )
                )
            }.onFailure {
                Timber.e(it, "Failed to set cover photo for album $albumId")
                _events.emit(
                    AlbumDetailScreen.Event.ShowSnackbar(
                        message = StringValue.of(R.string.cloud_album_cover_photo_update_error)
                    )
                )
            }
        }
        // launch returns at once, so this tracking runs before the update finishes and runs
        // whatever its result.
        analyticsHelper.trackAlbumToolbarUserActionEvent(
            componentPath = "image-selected.more-options-menu.set-as-cover",
            AnalyticsUserActionType.SetAsCover,
            AnalyticsUserActionObjectType.ReminderAlbum
        )
    }

    private fun onInfoClicked() {
        val albumId = _state.value.album?.id ?: return
        val selectedItemIds = _state.value.selectedItemIds
        // Any selection other than exactly one does nothing, and no event or analytics is sent.
        if (selectedItemIds.size == 1) {
            viewModelScope.launch {
                val singleSelectedResource = albumRepository
                    .albumChildren(albumId = albumId)
                    .firstOrNull { it.resourceId in selectedItemIds } ?: return@launch
                _events.emit(AlbumDetailScreen.Event.OpenInfo(singleSelectedResource))
            }
        }
    }

    /**
     * Called directly rather than through onAction, and it only asks the repository to refresh the
     * album.
     */
    fun onInfoScreenClosed() {
        albumRepository.triggerAlbumRefresh()
    }

    private fun onConfirmDialog() {
        // All three values are captured before the update below clears the selection and the
        // dialog.
        val albumId = _state.value.album?.id
        val dialog = _state.value.dialog
        val resourceIds = _state.value.selectedItemIds.toList()

        // Without a loaded album nothing is deleted, but the dialog is still cleared and the
        // confirm is still tracked.
        if (albumId != null) {
            when (dialog) {
                is AlbumDetailScreen.State.Dialog.DeleteAlbum,
                AlbumDetailScreen.State.Dialog.RemoveAllPhotos -> deleteAlbum(albumId)

                is AlbumDetailScreen.State.Dialog.RemovePhotos -> removeResources(albumId, resourceIds)
                null -> Unit
            }
        }

        _state.update { it.copy(selectedItemIds = persistentSetOf(), dialog = null) }

        dialog?.let {
            analyticsHelper.trackAlbumDeleteDialogUserActionEvent(it, "confirm-button")
        }
    }

    private fun onDismissDialog() {
        // The dialog is read before it is cleared, so tracking still has it. This handler differs
        // from onDismissOutsideDialog only in the "cancel-button" label.
        val dialog = _state.value.dialog

        dialog?.let {
            analyticsHelper.trackAlbumDeleteDialogUserActionEvent(it, "cancel-button")
        }

        _state.update { currentState ->
            currentState.copy(dialog = null)
        }
    }

    private fun onDismissOutsideDialog() {
        // Same as onDismissDialog, but the action is tracked with the "close" label.
        val dialog = _state.value.dialog

        dialog?.let {
            analyticsHelper.trackAlbumDeleteDialogUserActionEvent(it, "close")
        }

        _state.update { currentState ->
            currentState.copy(dialog = null)
        }
    }

    private fun removeResources(albumId: String, resourceIds: List<String>) {
        // An empty list returns before the loading state is set, so nothing is left loading.
        if (resourceIds.isEmpty()) return
        _state.update { state ->
            state.copy(loadingState = AlbumDetailScreen.State.LoadingState.LoadingTopAppBar)
        }
        // The success path sets no loading state here, while the failure path restores Done, logs
        // the error and shows a snackbar.
        viewModelScope.launch {
            albumRepository.removeResourcesFromAlbum(
                albumId = albumId,
                resourceIds = resourceIds
            ).onFailure {
                Timber.e(it, "Failed to remove resources from album $albumId")
                _state.update { state -> state.copy(loadingState = AlbumDetailScreen.State.LoadingState.Done) }
                _events.emit(
                    AlbumDetailScreen.Event.ShowSnackbar(
                        message = StringValue.of(R.string.cloud_album_remove_photos_error)
                    )
                )
            }
        }
    }

    private fun deleteAlbum(albumId: String) {
        viewModelScope.launch {
            // On success the screen is sent back, and on failure it stays open and shows a
            // snackbar.
            albumRepository.deleteAlbum(albumId)
                .onSuccess { _events.emit(AlbumDetailScreen.Event.GoBack) }
                .onFailure {
                    Timber.e(it, "Failed to delete album $albumId")
                    _events.emit(
                        AlbumDetailScreen.Event.ShowSnackbar(
                            message = StringValue.of(R.string.cloud_album_delete_error)
                        )
                    )
                }
        }
    }

    private fun onAlbumThumbnailClicked() {
        // If no album is loaded yet, the click is ignored.
        val albumId = _state.value.album?.id

        if (albumId != null) {
            viewModelScope.launch {
                _events.emit(
                    AlbumDetailScreen.Event.OpenStoryViewer(
                        albumId = albumId,
                    )
                )
            }
        }
    }

    private fun onItemClick(item: PhotoGridItem.Resource) {
        // error() throws on the calling thread, outside the coroutine and its runCatching, if the
        // album is not loaded yet.
        val albumId = _state.value.album?.id ?: error("No album id")

        viewModelScope.launch {
            // runCatching catches any failure from albumChildren or emit, so a failed load opens
            // nothing and is logged. Cancellation is rethrown.
            runCatching {
                // The full child list is loaded so the viewer can page through every resource, not
                // only the clicked one.
                val allResources = albumRepository.albumChildren(albumId = albumId)
                if (allResources.isEmpty()) {
                    Timber.e("Album $albumId has no resources")
                    // runCatching is inline, so this return ends the whole coroutine and emits
                    // nothing.
                    return@launch
                }
                // If the clicked id is not among the loaded resources, the viewer opens on the
                // first one: clicking id c in list a, b opens a.
                val initialResource = allResources.find { it.resourceId == item.id }
                    ?: allResources.first()
                _events.emit(
                    AlbumDetailScreen.Event.OpenMediaViewer(
                        isNewPreviewerEnabled = developerPreferences.getUnifiedFilePreviewerEnabled(),
                        resources = allResources,
                        selectedResource = initialResource,
                        fileOpenScreen = FileOpenScreen.ALBUM_DETAIL,
                        cachedPreviewSize = THUMB_SIZE,
                    )
                )
            }.onFailure {
                // CancellationException is rethrown here.
                if (it is CancellationException) throw it
                Timber.e(it, "Failed to open media viewer for album $albumId")
            }
        }
    }
}
