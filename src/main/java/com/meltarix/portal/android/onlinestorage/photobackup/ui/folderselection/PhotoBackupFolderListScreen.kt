/*
 * Defines the photo-backup folder-selection screen as a stateless composable. It is driven by a
 * UiState and reports every input as a UiAction through one onAction callback. Depending on the
 * state, it shows a loading indicator, the folder list or an error message, between a top bar with
 * a close button and a bottom bar with a Done button. The list begins with an all-folders row,
 * whose size is the sum of every folder's size and whose switch is on only when every folder is
 * enabled, followed by one row per folder. The screen never changes selection itself; a toggle
 * shows only after the caller supplies a new UiState.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection

import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.BackupFolderModel
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.meltarix.portal.android.designsystem.component.appbar.NovaTopAppBar
import com.meltarix.portal.android.designsystem.component.button.NovaButton
import com.meltarix.portal.android.designsystem.component.button.NovaIconButton
import com.meltarix.portal.android.designsystem.component.divider.NovaHorizontalDivider
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.component.indicator.NovaLoadingIndicator
import com.meltarix.portal.android.designsystem.component.toggle.NovaSwitch
import com.meltarix.portal.android.designsystem.foundation.layout.NovaScaffold
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorage
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageFormatter
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageUnit
import com.meltarix.portal.android.lib.digitalstorage.toStorageSize
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.photobackup.ui.common.FooterMadeInGermany
import kotlinx.collections.immutable.persistentListOf

/**
 * Groups the screen's contract types, so callers refer to them as
 * PhotoBackupFolderListScreen.UiState, UiAction and Event next to the composable of the same name.
 */
object PhotoBackupFolderListScreen {

    /**
     * isLoading is checked before folders, so a non-empty list is hidden while loading, and an
     * empty list with isLoading false shows the error message.
     */
    data class UiState(
        val folders: ImmutableList<BackupFolderModel>,
        val isLoading: Boolean = false
    )

    /**
     * Every input from the screen arrives as one of these; OnResume comes from the lifecycle
     * rather than from a tap.
     */
    sealed interface UiAction {
        data object CloseSettings : UiAction
        data object OnResume : UiAction
        data object FolderSelectionConfirmed : UiAction
        data class IndividualFolderToggled(val folder: BackupFolderModel) : UiAction
        /**
         * isToggleOn carries whether every folder was enabled when the all-folders row was tapped,
         * as computed in FoldersListWithFooter.
         */
        data class AllFoldersToggled(val isToggleOn: Boolean) : UiAction
    }

    /**
     * One-shot signals for the host, kept apart from UiState; CloseUi is the only kind.
     */
    sealed interface Event {
        data object CloseUi : Event
    }
}

@Composable
internal fun PhotoBackupFolderListScreen(
    state: PhotoBackupFolderListScreen.UiState,
    onAction: (PhotoBackupFolderListScreen.UiAction) -> Unit
) {
    // Sends OnResume each time the host lifecycle reaches the resumed state, including the first
    // time, so the caller hears of every return to the foreground and not only the first display.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        onAction(PhotoBackupFolderListScreen.UiAction.OnResume)
    }
    NovaTheme {
        // The Done button is enabled only while at least one folder is enabled; with an empty list
        // any() is false, so it stays disabled. The content Box first applies the scaffold padding
        // and marks it consumed, so the safe-drawing padding that follows for the bottom and sides
        // adds only what the bars have not already covered.
        NovaScaffold(
            topBar = {
                NovaTopAppBar(
                    title = { Text(text = stringResource(R.string.cloud_backup_folders_title_settings)) },
                    actions = {
                        val tooltipTitle = stringResource(id = R.string.cloud_cancel)
                        TooltipBox(
                            positionProvider = TooltipDefaults.rememberTooltipPositionProvider(
                                TooltipAnchorPosition.Below
                            ),
                            state = rememberTooltipState(),
                            tooltip = { PlainTooltip { Text(tooltipTitle) } }
                        ) {
                            // A tap emits CloseSettings; the surrounding TooltipBox shows the
                            // cancel string below the button when the tooltip is triggered.
                            NovaIconButton(
                                onClick = { onAction(PhotoBackupFolderListScreen.UiAction.CloseSettings) },
                                content = { Icon(imageVector = Icons.Default.Close, contentDescription = null) }
                            )
                        }
                    }
                )
            },
            bottomBar = {
                FooterWithAction(
                    enabled = state.folders.any { it.isEnabled },
                    onClick = {
                        onAction(PhotoBackupFolderListScreen.UiAction.FolderSelectionConfirmed)
                    }
                )
            },
            content = { paddingValues ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                        .consumeWindowInsets(paddingValues)
                        .windowInsetsPadding(
                            WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom + WindowInsetsSides.Horizontal)
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Order matters: loading wins over data, and data wins over the error text.
                    // For example, an empty list with isLoading false falls to ErrorState, as in
                    // the error preview.
                    when {
                        state.isLoading -> {
                            NovaLoadingIndicator(modifier = Modifier.align(Alignment.Center))
                        }
                        state.folders.isNotEmpty() -> {
                            FoldersListWithFooter(
                                folders = state.folders,
                                onAction = onAction
                            )
                        }
                        else -> ErrorState()
                    }
                }
            }
        )
    }
}

/**
 * Wraps the Done button in the shared footer, which gets the same bottom and horizontal
 * safe-drawing insets as the content area; the modifier parameter applies to the button, not to
 * the footer.
 */
@Composable
private fun FooterWithAction(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    FooterMadeInGermany(
        insets = WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom + WindowInsetsSides.Horizontal)
    ) {
        NovaButton(
            onClick = onClick,
            modifier = modifier.fillMaxWidth(),
            enabled = enabled,
            content = { Text(stringResource(id = R.string.cloud_backup_folders_done)) }
        )
    }
}

@Composable
private fun FoldersListWithFooter(
    folders: ImmutableList<BackupFolderModel>,
    onAction: (PhotoBackupFolderListScreen.UiAction) -> Unit
) {
    Column(modifier = Modifier) {
        // Both values are recomputed over the whole list on each recomposition. With the preview
        // data, enabled flags true, false, true, true give isAllSelected false, and four folders
        // of 10000 bytes give 40000 bytes for the all-folders row. An empty list would make all()
        // true, but this composable is only reached with a non-empty list.
        val isAllSelected = folders.all { it.isEnabled }
        val totalSize = folders.sumOf { it.size.inBytes }
        // weight(1f) lets the list take the Column's remaining height and scroll within it.
        LazyColumn(Modifier.weight(1f)) {
            item {
                FoldersListGroupName(
                    modifier = Modifier,
                    title = stringResource(R.string.cloud_backup_folders_list_title)
                )
            }
            // The all-folders row reuses the folder row layout. Its tap sends AllFoldersToggled
            // with isAllSelected as it stood at composition, and the caller decides which way to
            // switch every folder.
            item {
                BackupFolderItem(
                    title = stringResource(id = R.string.cloud_backup_folders_all),
                    size = totalSize.toStorageSize(DigitalStorageUnit.BYTES),
                    isChecked = isAllSelected,
                    onClick = {
                        onAction(
                            PhotoBackupFolderListScreen.UiAction
                                .AllFoldersToggled(isAllSelected)
                        )
                    }
                )
            }
            item { FoldersListGroupName(title = stringResource(R.string.cloud_backup_folders_list_folders)) }
            // Rows are identified by position only; each row captures its own folderModel, so a
            // tap reports the folder shown in that row.
            items(folders.size) { index ->
                val folderModel = folders[index]
                BackupFolderItem(
                    title = folderModel.name,
                    size = folderModel.size,
                    isChecked = folderModel.isEnabled,
                    onClick = {
                        onAction(
                            PhotoBackupFolderListScreen.UiAction
                                .IndividualFolderToggled(folderModel)
                        )
                    }
                )
            }
        }
    }
}

/**
 * One switch row: a folder icon, then a title and size in a Column weighted to fill the middle,
 * then a switch at the end. The whole row is clickable with the Switch role. The switch's change
 * callback ignores the new value and calls the same onClick, so a tap on either produces one
 * identical action, and the checked state changes only through isChecked.
 */
@Suppress("LongMethod")
@Composable
internal fun BackupFolderItem(
    modifier: Modifier = Modifier,
    title: String,
    size: DigitalStorage,
    isChecked: Boolean,
    onClick: () -> Unit
) {
    // minimumInteractiveComponentSize comes after clickable and before padding, so the clickable
    // area is at least the minimum touch size and the padding lies inside it.
    Row(
        modifier = modifier
            .clickable(
                role = Role.Switch,
                onClick = onClick
            )
            .minimumInteractiveComponentSize()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        NovaIcon(
            painter = painterResource(id = R.drawable.cloud_ic_backup_folder),
            contentDescription = null
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = NovaTheme.typography.bodyLarge,
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The size is formatted from its byte count with decimals = 1; if the formatter
            // returns null, orEmpty shows a blank line instead.
            Text(
                text = DigitalStorageFormatter.format(size.inBytes, decimals = 1).orEmpty(),
                color = NovaTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                style = NovaTheme.typography.bodySmall,
            )
        }
        NovaSwitch(checked = isChecked, onCheckedChange = { onClick() })
    }
}

/**
 * Shown when not loading and the folder list is empty, as centered text inset 20 dp from the
 * sides.
 */
@Composable
private fun ErrorState() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(R.string.cloud_backup_folders_error_state),
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Section header used above the all-folders row and above the folder rows: a small muted label
 * with a divider 7 dp below it.
 */
@Composable
internal fun FoldersListGroupName(
    modifier: Modifier = Modifier,
    title: String
) {
    Column(
        modifier = modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = NovaTheme.colorScheme.onSurface.copy(alpha = 0.6f),
            style = NovaTheme.typography.bodyMedium.copy(fontSize = 12.sp)
        )
        NovaHorizontalDivider(Modifier.padding(top = 7.dp))
    }
}

/**
 * Preview with mixed switch states, so the all-folders switch is off and the Done button is
 * enabled.
 */
@Preview(showBackground = true)
@Composable
private fun PhotoBackupFolderListScreenPreview() {
    NovaTheme {
        PhotoBackupFolderListScreen(
            state = PhotoBackupFolderListScreen.UiState(
                folders = persistentListOf(
                    BackupFolderModel(1, "Backup Folder 1", 10000.toStorageSize(DigitalStorageUnit.BYTES), true),
                    BackupFolderModel(2, "Backup Folder 2", 10000.toStorageSize(DigitalStorageUnit.BYTES), false),
                    BackupFolderModel(3, "Backup Folder 3", 10000.toStorageSize(DigitalStorageUnit.BYTES), true),
                    BackupFolderModel(4, "Backup Folder 4", 10000.toStorageSize(DigitalStorageUnit.BYTES), true)
                )
            ),
            onAction = {}
        )
    }
}

/**
 * Empty list with loading off, which renders the error message and a disabled Done button.
 */
@Preview(showBackground = true)
@Composable
private fun PhotoBackupFolderListErrorScreenPreview() {
    NovaTheme {
        PhotoBackupFolderListScreen(
            state = PhotoBackupFolderListScreen.UiState(
                isLoading = false,
                folders = persistentListOf()
            ),
            onAction = {}
        )
    }
}

@Preview
@Composable
private fun FoldersListGroupPreview() {
    NovaTheme {
        FoldersListGroupName(title = "Folders")
    }
}
