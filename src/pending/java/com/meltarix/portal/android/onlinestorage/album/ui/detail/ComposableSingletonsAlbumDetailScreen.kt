/*
 * Holds the composable lambdas that the album detail screen shares: a snackbar, text labels for
 * actions and dialogs, a small loading indicator, empty placeholders and three preview setups.
 * Each one is a mutable internal var, so code in the same module can swap a lambda, and every
 * later composition uses the replacement. Each preview builds an AlbumDetailScreen.State around
 * the same fixed Album and passes it to AlbumDetailContent with a no-op action handler and a newly
 * remembered photo grid state.
 */
package com.meltarix.portal.android.onlinestorage.album.ui.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.component.button.NovaIconButton
import com.meltarix.portal.android.designsystem.component.indicator.NovaLoadingIndicator
import com.meltarix.portal.android.designsystem.component.snackbar.NovaSnackbar
import com.meltarix.portal.android.onlinestorage.album.repository.model.Album
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.AlbumType
import com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid.rememberPhotoGridState

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf

/**
 * Passes the snackbar data straight to NovaSnackbar without changing it.
 */
internal var albumDetailSnackbar: @Composable (SnackbarData) -> Unit = { data ->
    NovaSnackbar(data)
}

/**
 * Renders nothing. otherEmptyContent below is a separate no-op lambda, so reassigning one leaves
 * the other empty.
 */
internal var emptyContent: @Composable () -> Unit = {}

/**
 * The label comes from stringResource during composition, so it follows the current locale and
 * configuration.
 */
internal var deleteText: @Composable () -> Unit = {
    Text(stringResource(R.string.cloud_reminders_action_delete))
}

internal var otherEmptyContent: @Composable () -> Unit = {}

/**
 * Sized to 24 dp. loadingActionButton reads this var each time it composes, so replacing it also
 * changes that button's content.
 */
internal var loadingIndicator: @Composable () -> Unit = {
    NovaLoadingIndicator(Modifier.size(24.dp))
}

// Action button that only shows a loading indicator and ignores clicks
internal var loadingActionButton: @Composable RowScope.() -> Unit = {
    NovaIconButton(
        onClick = {},
        content = loadingIndicator
    )
}

internal var downloadText: @Composable () -> Unit = {
    Text(stringResource(R.string.cloud_button_download))
}

internal var setAsCoverText: @Composable () -> Unit = {
    Text(stringResource(R.string.cloud_album_set_as_cover_photo))
}

internal var infoText: @Composable () -> Unit = {
    Text(stringResource(R.string.cloud_menu_info))
}

/**
 * Unlike the other labels, this one has a RowScope receiver, so it can only be invoked where a
 * RowScope is in scope, such as a row-based content slot.
 */
internal var cancelText: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.cloud_album_dialog_cancel))
}

/**
 * Shows the settled screen: loadingState is Done and there are no items and no selection, even
 * though the AUTO album reports a childrenCount of 10.
 */
internal var donePreview: @Composable () -> Unit = {
    val state = AlbumDetailScreen.State(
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
    )
    AlbumDetailContent(
        state = state,
        onAction = {
        },
        photoGridState = rememberPhotoGridState()
    )
}

/**
 * Uses the same album and empty collections as donePreview. Only loadingState changes, to
 * LoadingTopAppBar, so any difference in output comes from that state alone.
 */
internal var loadingTopAppBarPreview: @Composable () -> Unit = {
    val state = AlbumDetailScreen.State(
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
    )
    AlbumDetailContent(
        state = state,
        onAction = {
        },
        photoGridState = rememberPhotoGridState()
    )
}

/**
 * Keeps loadingState at Done but marks two ids as selected, to show how the content reacts to a
 * non-empty selection. The ids match no item because the list is empty.
 */
internal var selectionPreview: @Composable () -> Unit = {
    val state = AlbumDetailScreen.State(
        album = Album(
            id = "1",
            name = "Album Name",
            type = AlbumType.AUTO,
            thumbnailUrl = null,
            childrenCount = 10,
            expirationMillis = null
        ),
        items = persistentListOf(),
        selectedItemIds = persistentSetOf(
            "resource/1",
            "resource/2"
        ),
        loadingState = AlbumDetailScreen.State.LoadingState.Done
    )
    AlbumDetailContent(
        state = state,
        onAction = {
        },
        photoGridState = rememberPhotoGridState()
    )
}
