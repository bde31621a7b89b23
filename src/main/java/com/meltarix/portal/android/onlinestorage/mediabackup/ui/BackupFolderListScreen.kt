/*
 * Shows the media backup folders as a list in which each row has a switch. The public composable
 * reads state from BackupFolderListViewModel and sends it actions: LoadFolders when the screen
 * enters composition, OnResume on each lifecycle resume, and OnDispose when it leaves. The private
 * overload draws only from State, so a preview can drive it with a fixed State. A row tap sends
 * ToggleFolder, and the switch moves only when the view model publishes a new folder list. A
 * spinner, an error text or an empty-list text is drawn over the list, in that order of priority.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.ui

import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolder
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageFormatter
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.LooksBackArrowIcon
import com.meltarix.portal.android.looksui.components.LooksIconButton
import com.meltarix.portal.android.looksui.components.LooksSwitch
import com.meltarix.portal.android.looksui.components.LooksTopAppBar2
import com.meltarix.portal.android.looksui.preview_brand
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.BackupFolderListScreen.Action
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.BackupFolderListScreen.State
import com.meltarix.portal.android.onlinestorage.module.R

/**
 * Groups the screen's contract: the state it draws, the events it can emit and the actions it
 * sends.
 */
object BackupFolderListScreen {

    data class State(
        val folders: ImmutableList<BackupFolder>,
        val isLoading: Boolean,
        val isError: Boolean,
    ) {
        companion object {
            /**
             * Empty list, not loading and no error. A screen drawn with this state shows the
             * empty-list message, because the first two overlay checks fail and folders.isEmpty()
             * is true.
             */
            val Initial =
                State(
                    folders = persistentListOf(),
                    isLoading = false,
                    isError = false,
                )
        }
    }

    sealed interface Event {
        data object GoBack : Event
    }

    sealed interface Action {
        data object OnBackClick : Action

        data object OnResume : Action

        data object LoadFolders : Action

        /**
         * Carries the whole folder as the row last showed it, not just its bucketId.
         */
        data class ToggleFolder(val folder: BackupFolder) : Action

        data object OnDispose : Action
    }
}

/**
 * Connects the view model to the screen. All state and all actions pass through viewModel, and
 * this composable holds no state of its own.
 */
@Composable
fun BackupFolderListScreen(
    viewModel: BackupFolderListViewModel,
    modifier: Modifier = Modifier,
) {
    // Collects only while the lifecycle is at least STARTED. While the host is stopped, updates
    // wait until collection starts again.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // The Unit key runs this effect once each time the screen enters composition, not on every
    // recomposition, so LoadFolders is sent once and is always paired with OnDispose.
    DisposableEffect(Unit) {
        viewModel.onAction(Action.LoadFolders)
        onDispose { viewModel.onAction(Action.OnDispose) }
    }

    // The observer is added while the host is already resumed, so it also gets the catch-up
    // ON_RESUME. The view model therefore gets OnResume right after LoadFolders on first display,
    // and again on each later resume.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.onAction(Action.OnResume)
    }

    LooksTheme {
        // remember keeps the same bound-function instance while viewModel stays the same, so the
        // onAction argument stays equal across recompositions.
        BackupFolderListScreen(
            state = state,
            onAction = remember(viewModel) { viewModel::onAction },
            modifier = modifier,
        )
    }
}

/**
 * Draws only from state and reports user input through onAction, with no view model or lifecycle
 * access.
 */
@Composable
private fun BackupFolderListScreen(
    state: State,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The content Box applies the Scaffold padding and then consumes it as insets. The horizontal
    // safe-drawing padding therefore adds only the part that the Scaffold has not already applied.
    Scaffold(
        modifier = modifier,
        topBar = {
            LooksTopAppBar2(
                title = {
                    Text(
                        text = stringResource(id = R.string.cloud_backup_folder_list_settings_title),
                    )
                },
                navigationIcon = {
                    LooksIconButton(
                        onClick = { onAction(Action.OnBackClick) },
                        content = {
                            LooksBackArrowIcon()
                        }
                    )
                },
            )
        },
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .consumeWindowInsets(paddingValues)
                .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal))
            ,
            contentAlignment = Alignment.TopStart,
        ) {

            // matchParentSize makes the list fill the Box without setting its size. The list is
            // composed first, so each overlay below is drawn on top of it.
            LazyColumn(
                modifier = Modifier.matchParentSize()
            ) {
                // The inner key on bucketId ties each row's composed state to its folder's id.
                val folders = state.folders
                // One lazy row per folder, without keys
                items(folders) { folder ->
                    key(folder.bucketId) {
                        // The click lambda captures this folder instance, so ToggleFolder sends
                        // the folder with the values it had when the row was last composed.
                        BackupFolderItem(
                            folder = folder,
                            onClick = { onAction(Action.ToggleFolder(folder = folder)) }
                        )
                    }
                }
            }
            // Only one overlay is shown. For example, isLoading = true with isError = true shows
            // just the spinner, while isError = true with folders present shows the error text
            // over the list.
            if (state.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(alignment = Alignment.Center)
                )
            } else if (state.isError) {
                Text(
                    text = stringResource(R.string.cloud_backup_folder_list_error_message),
                    modifier = Modifier
                        .align(alignment = Alignment.Center)
                )
            } else if (state.folders.isEmpty()) {
                // Reached only when the state is neither loading nor in error.
                Text(
                    text = stringResource(R.string.cloud_backup_folder_list_empty_message),
                    modifier = Modifier
                        .align(alignment = Alignment.Center)
                )
            }
        }
    }
}

/**
 * The whole row is one click target with Role.Switch, so accessibility services announce it as a
 * switch. minimumInteractiveComponentSize enlarges the row to the minimum touch size.
 */
@Composable
internal fun BackupFolderItem(
    folder: BackupFolder,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .clickable(
                    role = Role.Switch,
                    onClick = onClick
                )
                .minimumInteractiveComponentSize()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the name all the width left over, so the size text and the switch
            // keep their natural widths. A null name shows as empty text.
            Text(
                text = folder.bucketName.orEmpty(),
                modifier = Modifier.weight(1f),
            )
            // The size is formatted with one decimal. orEmpty shows empty text when the formatter
            // returns null.
            Text(
                text = DigitalStorageFormatter.format(
                    value = folder.sizeBytes,
                    decimals = 1,
                ).orEmpty(),
                modifier = Modifier
                    .padding(end = 8.dp),
                style = LooksTheme.typography.subtitle2,
            )
            // With onCheckedChange null, the switch does not handle taps itself, so a tap goes to
            // the row. checked follows folder.isEnabled and changes only when new state arrives.
            LooksSwitch(
                checked = folder.isEnabled,
                onCheckedChange = null,
            )
        }
        // Draws a separator under each row, including the last one.
        Divider()
    }
}

@Composable
@Preview
private fun BackupFolderListScreenPreview() {
    // The arguments are positional and match BackupFolder's constructor order.
    val folder =
        BackupFolder(
            "test",
            0L,
            "test",
            0L,
            0L,
            true,
            true,
            10000L,
        )
    // Not loading and no error, with one folder, so the preview shows one row and no overlay.
    val state = State(persistentListOf(folder), isLoading = false, isError = false)
    LooksTheme(brand = preview_brand) {
        BackupFolderListScreen(
            state = state,
            onAction = {},
            modifier = Modifier,
        )
    }
}
