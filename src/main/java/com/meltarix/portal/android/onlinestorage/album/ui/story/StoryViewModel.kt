/*
 * Loads an album's non-video children as 1920-wide thumbnail URLs once when the view model is
 * constructed, then moves a story viewer's position in response to screen actions. The state flow
 * holds the title, the items and the current index. One-off close signals go through a buffered
 * channel that is exposed as a flow. If no local children exist, loading refreshes from the
 * repository once and tries again. An empty result or a load failure emits CloseWithError.
 */
package com.meltarix.portal.android.onlinestorage.album.ui.story

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.onlinestorage.album.repository.AlbumRepository
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ThumbnailUtils
import java.util.concurrent.CancellationException
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

class StoryViewModel(
    albumId: String,
    private val albumRepository: AlbumRepository,
    private val analyticsHelper: StoryAnalyticsHelper,
) : ViewModel() {
    /**
     * Starts from Initial; init replaces the title and items only after the load succeeds with at
     * least one item.
     */
    private val _state = MutableStateFlow(StoryScreen.State.Initial)
    val state = _state.asStateFlow()

    /**
     * Buffered so sends from init and close normally don't suspend; receiveAsFlow hands each event
     * to just one collector.
     */
    private val _events = Channel<StoryScreen.Event>(Channel.BUFFERED)
    val events = _events.receiveAsFlow()

    init {
        viewModelScope.launch {
            try {
                // Suspends until the repository emits a non-null album, and takes only that first
                // one.
                val album = albumRepository.album(albumId).filterNotNull().first()
                // No local children yet: refresh once and load again
                val items = loadImageItems(albumId).ifEmpty {
                    albumRepository.refreshAlbumChildren(albumId)
                    loadImageItems(albumId)
                }
                if (items.isEmpty()) {
                    _events.send(StoryScreen.Event.CloseWithError)
                } else {
                    _state.update { it.copy(title = album.name, items = items.toImmutableList()) }
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling viewModelScope isn't logged or turned into an error
                // close.
                throw e
            } catch (e: Exception) {
                // Any other exception, including one from the refresh, is logged and closes the
                // screen with an error.
                Timber.e(e, "Failed to load story album %s", albumId)
                _events.send(StoryScreen.Event.CloseWithError)
            }
        }
    }

    fun onAction(action: StoryScreen.Action) {
        when (action) {
            StoryScreen.Action.OnCloseClicked -> close()
            StoryScreen.Action.OnTapNext -> {
                advanceToNext()
                // Auto-advance shares advanceToNext but logs no user action.
                analyticsHelper.logNextStoryUserActionEvent()
            }
            StoryScreen.Action.OnTapPrevious -> {
                advanceToPrevious()
            }
            StoryScreen.Action.OnAutoAdvance -> advanceToNext()
            StoryScreen.Action.OnOpened -> {
                analyticsHelper.logScreenViewEvent()
            }
        }
    }

    /**
     * Drops videos by MIME prefix and skips children whose thumbnail URL comes back null, so the
     * list can be shorter than the children.
     */
    private suspend fun loadImageItems(albumId: String): List<String> =
        albumRepository.albumChildren(albumId)
            .filter { !it.mimeType.startsWith("video/") }
            .mapNotNull { ThumbnailUtils.buildThumbnailUrl(it, 1920) }

    private fun advanceToNext() {
        val current = _state.value
        val nextIndex = current.currentIndex + 1
        // Example: with 3 items at index 2, nextIndex is 3, so the screen closes instead of
        // moving.
        if (nextIndex >= current.items.size) {
            close()
            return
        }
        _state.update { it.copy(currentIndex = nextIndex) }
    }

    private fun advanceToPrevious() {
        val current = _state.value
        // Clamped so that tapping previous on the first item keeps the index at 0, yet still logs
        // the event.
        val prevIndex = (current.currentIndex - 1).coerceAtLeast(0)
        _state.update { it.copy(currentIndex = prevIndex) }
        analyticsHelper.logPreviousStoryUserActionEvent()
    }

    private fun close() {
        // send is a suspend call, so it is launched; the close analytics are logged without
        // waiting for delivery.
        viewModelScope.launch {
            _events.send(StoryScreen.Event.Close)
        }
        analyticsHelper.logCloseStoryUserActionEvent()
    }
}
