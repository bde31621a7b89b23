package com.meltarix.portal.android.onlinestorage.mediabackup.ui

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
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.rememberComposableLambda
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
import com.meltarix.portal.android.looksui.components.LooksSwitch
import com.meltarix.portal.android.looksui.components.LooksTopAppBar2
import com.meltarix.portal.android.looksui.preview_brand
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolder
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.BackupFolderListScreen.Action
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.BackupFolderListScreen.State
import com.meltarix.portal.android.onlinestorage.module.R
import kotlinx.collections.immutable.persistentListOf

@Composable
fun BackupFolderListScreen(
    viewModel: BackupFolderListViewModel,
    modifier: Modifier = Modifier,
) {
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Keyed on Unit, this runs once per entry into the composition and not on recomposition, so
    // LoadFolders is sent only once per visit.
    DisposableEffect(Unit) {
        viewModel.onAction(Action.LoadFolders)
        // The returned dispose handle comes from the view model, so leaving the composition runs
        // its cleanup once, paired with the single load started above.
        BackupFolderListScreenBackupFolderListScreenLambdaLambdaInlinedOnDisposeClosure3x2x1(viewModel)
    }

    // Resume fires on every return to the foreground, including the first start, so the view model
    // may see OnResume right after LoadFolders.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.onAction(Action.OnResume)
    }

    LooksTheme {
        BackupFolderListScreen(
            state = state,
            onAction = remember(viewModel) { BackupFolderListScreenBackupFolderListScreenClosure3x1x1(viewModel) },
            modifier = modifier,
        )
    }
}

@Composable
private fun BackupFolderListScreen(
    state: State,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            LooksTopAppBar2(
                title = {
                    Text(
                        text = stringResource(id = R.string.cloud_backup_folder_list_settings_title),
                    )
                },
                navigationIcon = rememberComposableLambda(
                    1335881015,
                    true,
                    BackupFolderListScreenBackupFolderListScreenClosure5x1(onAction),
                ) as @Composable () -> Unit,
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

            LazyColumn(
                modifier = Modifier.matchParentSize()
            ) {
                // Rows have no keys, so lazy item state is tied to list position; reordering or
                // removing folders moves a row's state to whichever folder now sits at that index.
                val folders = state.folders
                // One lazy row per folder, without keys
                items(
                    folders.size,
                    null,
                    BackupFolderListScreenBackupFolderListScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure6x4x3x2x3(
                        BackupFolderListScreenBackupFolderListScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure6x4x3x2x1,
                        folders,
                    ),
                    composableLambdaInstance(
                        802480018,
                        true,
                        BackupFolderListScreenBackupFolderListScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure6x4x3x2x4(
                            folders,
                            onAction,
                        ),
                    ) as @Composable LazyItemScope.(Int) -> Unit,
                )
            }
            // Only one overlay shows at a time, checked in this order: loading wins over error,
            // and error wins over the empty message. The list stays composed underneath, so rows
            // already loaded stay visible while loading.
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
                Text(
                    text = stringResource(R.string.cloud_backup_folder_list_empty_message),
                    modifier = Modifier
                        .align(alignment = Alignment.Center)
                )
            }
        }
    }
}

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
        // The whole row is the click target with a switch role, which is why the switch below has
        // no handler of its own; a second handler would make the switch a separate touch target.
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
            Text(
                text = folder.bucketName.orEmpty(),
                modifier = Modifier.weight(1f),
            )
            // One decimal place, e.g. 10000 bytes in the preview shows as a single-decimal size
            // from the formatter.
            Text(
                text = DigitalStorageFormatter.format(
                    sizeBytes = folder.sizeBytes,
                    decimals = 1,
                ),
                modifier = Modifier
                    .padding(end = 8.dp),
                style = LooksTheme.typography.subtitle2,
            )
            LooksSwitch(
                checked = folder.isEnabled,
                onCheckedChange = null,
            )
        }
        Divider()
    }
}

@Composable
@Preview
private fun BackupFolderListScreenPreview() {
    val folder =
        BackupFolder(
            bucketId = "test",
            totalCount = 0L,
            bucketName = "test",
            selectionExclusionId = 0L,
            selectionExclusion = 0L,
            enableBackup = true,
            autoBackup = true,
            sizeBytes = 10000L,
        )
    // The preview passes a fixed state and a no-op handler, so no view model or effects are
    // involved.
    val state = State(persistentListOf(folder), isLoading = false, isError = false)
    LooksTheme(themeConfiguration = preview_brand) {
        BackupFolderListScreen(
            state = state,
            onAction = {},
            modifier = Modifier,
        )
    }
}
