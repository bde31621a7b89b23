/*
 * Keeps the unified preview's UI state in a StateFlow and turns user actions into state changes,
 * plus a command whenever the engine adapter must act. Loading is split between caller and holder.
 * The holder marks an item Loading and returns a LoadContent command. The caller later reports the
 * result through updateItemContent. Every write goes through update, so each change is applied to
 * the latest state.
 */
package com.meltarix.portal.android.unifiedpreview.state

import androidx.compose.runtime.Stable
import com.meltarix.portal.android.unifiedpreview.model.PreviewContent
import com.meltarix.portal.android.unifiedpreview.model.PreviewItem
import com.meltarix.portal.android.unifiedpreview.model.UnifiedPreviewAction
import com.meltarix.portal.android.unifiedpreview.model.UnifiedPreviewCommand
import com.meltarix.portal.android.unifiedpreview.model.UnifiedPreviewState
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * State holder for unified preview.
 *
 * Handles page changes, content loading coordination,
 * toolbar toggling, zoom changes, and password/error actions.
 */
@Stable
internal class UnifiedPreviewStateHolder {
    private val _state = MutableStateFlow(UnifiedPreviewState())
    val state: StateFlow<UnifiedPreviewState> = _state.asStateFlow()

    fun setItems(
        items: List<PreviewItem>,
        initialPage: Int = 0,
    ) {
        // The page is clamped to the valid index range, and an empty list pins it to 0. For
        // example, 3 items with initialPage 7 gives 2, and 0 items with initialPage 5 gives 0.
        _state.update {
            it.copy(
                items = items.toImmutableList(),
                currentPage = initialPage.coerceIn(0, (items.size - 1).coerceAtLeast(0)),
                isItemsLoading = false,
            )
        }
    }

    fun updateItemContent(
        itemId: String,
        content: PreviewContent,
    ) {
        // Every item whose id matches gets the new content. An unknown id changes no item, though
        // a fresh list is still built.
        _state.update { state ->
            state.copy(
                items =
                    state.items.map { item ->
                        if (item.id == itemId) item.copy(content = content) else item
                    }.toImmutableList(),
            )
        }
    }

    /**
     * Processes an action and returns a [UnifiedPreviewCommand] if the
     * engine adapter needs to perform side effects, or null if the
     * action was handled purely within the state holder.
     */
    fun onAction(action: UnifiedPreviewAction): UnifiedPreviewCommand? =
        when (action) {
            is UnifiedPreviewAction.PageChanged -> {
                // The page is stored as given, without the clamping that setItems applies.
                _state.update { it.copy(currentPage = action.page) }
                null
            }
            is UnifiedPreviewAction.LoadContent -> {
                requestContentIfNeeded(action.itemId)
            }
            UnifiedPreviewAction.ContentTapped -> {
                // Each tap flips toolbar visibility.
                _state.update { it.copy(isToolbarVisible = !it.isToolbarVisible) }
                null
            }
            is UnifiedPreviewAction.ZoomChanged -> {
                // Zooming in hides the toolbar
                if (action.isZoomed) {
                    _state.update { it.copy(isToolbarVisible = false) }
                }
                // Zooming out leaves visibility as it is, so within this holder the toolbar comes
                // back only through a content tap.
                null
            }
            UnifiedPreviewAction.DragStarted -> {
                null
            }
            is UnifiedPreviewAction.RetryRequested -> {
                // Retry and download reload whatever the item's current content is, unlike
                // LoadContent, which only loads NotLoaded or Failed items.
                forceReload(action.itemId)
            }
            is UnifiedPreviewAction.DownloadRequested -> {
                forceReload(action.itemId)
            }
            is UnifiedPreviewAction.PasswordSubmitted -> {
                // The item shows Loading while the password is checked. For an unknown id this
                // changes nothing, but the command is still returned.
                updateItemContent(action.itemId, PreviewContent.Loading)
                UnifiedPreviewCommand.SubmitPassword(
                    itemId = action.itemId,
                    password = action.password,
                )
            }
            is UnifiedPreviewAction.OpenExternallyRequested -> {
                UnifiedPreviewCommand.OpenExternally(action.itemId)
            }
        }

    private fun forceReload(itemId: String): UnifiedPreviewCommand.LoadContent? {
        // For an unknown id, no command is issued and the state is left untouched.
        if (_state.value.items.none { it.id == itemId }) return null
        updateItemContent(itemId, PreviewContent.Loading)
        return UnifiedPreviewCommand.LoadContent(itemId)
    }

    private fun requestContentIfNeeded(itemId: String): UnifiedPreviewCommand.LoadContent? {
        val item = _state.value.items.find { it.id == itemId } ?: return null

        // Only NotLoaded or Failed items start a load. An item already Loading, or holding any
        // other content, gets null, so repeated LoadContent actions during a load issue no
        // duplicate commands.
        return when (item.content) {
            is PreviewContent.NotLoaded,
            is PreviewContent.Failed,
            -> {
                updateItemContent(itemId, PreviewContent.Loading)
                UnifiedPreviewCommand.LoadContent(itemId)
            }
            else -> null
        }
    }
}
