/*
 * Renders a photo timeline screen in Compose and links it to its view model and host activity.
 * TimelineScreen collects the view model state, then passes it down to TimelineContent along with
 * the bottom sheet and the backup dialog. User input goes back up as TimelineScreen.Action values
 * through a single onAction callback. TimelineContent keeps the grid's selection and the view
 * model's selection in sync in both directions, and it hides the host drawer and bottom navigation
 * while items are selected. TimelineEventsEffect turns one-shot view model events into activity
 * launches: search, the media picker, or a camera permission request followed by photo capture.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.WindowAdaptiveInfo
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Camera
import com.meltarix.portal.android.designsystem.icon.outlined.Upload
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi
import com.meltarix.portal.android.lib.moduleintegrator.host.appbar.TopAppBarHost
import com.meltarix.portal.android.onlinestorage.activity.TargetOperationActivity
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PclLocation
import com.meltarix.portal.android.onlinestorage.compose.ProvideCloudImageLoader
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet.ActionBottomSheet
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet.ActionBottomSheetEntry
import com.meltarix.portal.android.onlinestorage.homescreen.LocalSmartDriveTabDependencyHolder
import com.meltarix.portal.android.onlinestorage.search.timeline.BackupDialogComposable
import com.meltarix.portal.android.onlinestorage.search.timeline.BackupDialogViewModel
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSearchActivity
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSearchResultsActivity
import com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid.PhotoGrid
import com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid.rememberPhotoGridState
import com.meltarix.portal.android.onlinestorage.ui.common.EmptyScreen
import com.meltarix.portal.android.onlinestorage.ui.common.EmptyScreenStateDefaults
import com.meltarix.portal.android.onlinestorage.ui.common.PclContainerComposable
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.utils.FileUtils
import com.meltarix.portal.android.lib.string.StringValue
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.time.Duration.Companion.milliseconds

private const val REQUEST_CODE_SHARE_DIALOG = 32

@Composable
fun TimelineContent(
    state: TimelineScreen.State,
    onAction: (TimelineScreen.Action) -> Unit,
    modifier: Modifier = Modifier
) {
    // The grid state is remembered here, so selection and scroll position survive recomposition.
    // The two effects below use it as their key.
    val gridState = rememberPhotoGridState()
    // This flag is local UI state rather than view model state. It is set true in onRefresh and is
    // cleared only by the effect keyed on state.loadingState.
    var isRefreshing by remember { mutableStateOf(false) }

    // Extract HostActivity from the Activity CompositionLocal for drawer and navigation control
    val activity = LocalActivity.current
    // This is null when the activity does not implement HostActivityApi. In that case the drawer
    // and bottom navigation calls below are skipped by the safe calls.
    val hostActivity = activity as? HostActivityApi

    // Determine column count based on window size class
    val columns = currentWindowAdaptiveInfo().timelineColumnCount()

    // Delay resetting refresh background to make the transition less aggressive.
    LaunchedEffect(state.loadingState) {
        // The effect reruns only when loadingState changes. For example, Loading to a loaded state
        // while refreshing waits 200 ms and then hides the indicator. A change into Loading leaves
        // the flag untouched.
        if (isRefreshing && state.loadingState != TimelineScreen.LoadingState.Loading) {
            delay(200.milliseconds)
            isRefreshing = false
        }
    }

    LaunchedEffect(state.selectedItemIds) {
        // This pushes the view model selection into the grid. The effect at 111 reports grid
        // changes back up. snapshotFlow skips a value equal to the last one, so writing back an
        // equal set does not re-emit and no loop forms.
        gridState.selectionState.selectedIds = state.selectedItemIds

        // With no selection, the drawer and bottom navigation come back. Any non-empty selection
        // hides them, so selection mode has the screen to itself.
        if (state.selectedItemIds.isEmpty()) {
            hostActivity?.enableDrawer(true)
            hostActivity?.showBottomNavigation()
        } else {
            hostActivity?.enableDrawer(false)
            hostActivity?.hideBottomNavigation()
        }
    }

    // Keyed only on gridState, so the collector lives as long as the grid state. Each distinct
    // selection set becomes one OnSelectionChanged action, and that includes the initial value
    // when collection starts.
    LaunchedEffect(gridState) {
        snapshotFlow { gridState.selectionState.selectedIds }
            .onEach { onAction(TimelineScreen.Action.OnSelectionChanged(it)) }
            .launchIn(this)
    }

    val isCurrentTab = state.isCurrentTab
    // The effect restarts when isCurrentTab changes. The state read inside filter is the one
    // captured at that restart. Comparing with == true treats anything but true as not current.
    LaunchedEffect(gridState, isCurrentTab) {
        // This emits only when "item 0 visible" changes. Scrolling back to the top while this tab
        // is current therefore sends OnScrollChanged(0) once per arrival, not once per frame.
        snapshotFlow {
            // Get the information about currently visible items from the grid state
            val visibleItems = gridState.gridState.layoutInfo.visibleItemsInfo
            // Check if any visible item has index 0 (first/top item), set true if yes
            visibleItems.any { it.index == 0 }
        }
            .filter { it && state.isCurrentTab == true }
            .collect { onAction(TimelineScreen.Action.OnScrollChanged(0)) }
    }

    // Bottom padding is dropped during selection, matching the bottom navigation being hidden at
    // that time.
    val contentBottomPadding = if (state.selectedItemIds.isNotEmpty()) {
        0.dp
    } else {
        dimensionResource(id = R.dimen.cloud_bottom_padding)
    }

    // The PCL banner sits above the content unless the empty screen is shown.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(bottom = contentBottomPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The banner is also shown during Loading and Error, as long as a PCL message exists.
        if (state.hasPclMessage && state.loadingState !is TimelineScreen.LoadingState.Empty) {
            PclContainerComposable(
                pclLocation = PclLocation.TIMELINE,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            )
        }

        // weight(1f) gives the refresh box all the height left under the optional banner.
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = {
                isRefreshing = true
                onAction(TimelineScreen.Action.OnRefresh)
            },
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) {
            // Order matters here. Non-empty items win over any loadingState, so a refresh with
            // existing items keeps the grid visible instead of the spinner. If no branch matches,
            // the box draws nothing.
            when {
                state.items.isNotEmpty() -> {
                    PhotoGrid(
                        items = state.items,
                        scrollSections = state.scrollSections,
                        modifier = Modifier.matchParentSize(),
                        gridState = gridState,
                        contentPadding = PaddingValues(NovaTheme.spacing.m),
                        columns = columns,
                        onBackupStatusClick = {
                            onAction(TimelineScreen.Action.OnBackupStatusClicked)
                        },
                        onItemClick = { item -> onAction(TimelineScreen.Action.OnItemClick(item)) },
                        onScrollChanged = { isScrolledToTop ->
                            onAction(
                                TimelineScreen.Action.OnScrollChanged(isScrolledToTop)
                            )
                        }
                    )
                }

                state.loadingState is TimelineScreen.LoadingState.Loading -> {
                    CircularProgressIndicator(modifier = Modifier.align(alignment = Alignment.Center))
                }

                state.loadingState is TimelineScreen.LoadingState.Empty -> {
                    TimelineEmptyScreen(
                        isPhotoBackupEnabled = state.isPhotoBackupEnabled,
                        onAction = onAction
                    )
                }

                state.loadingState is TimelineScreen.LoadingState.Error -> {
                    Text(
                        text = stringResource(id = R.string.cloud_content_load_failure),
                        modifier = Modifier.align(alignment = Alignment.Center)
                    )
                }
            }
        }
    }
}

@Composable
private fun TimelineEmptyScreen(
    isPhotoBackupEnabled: Boolean,
    onAction: (TimelineScreen.Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    // With backup enabled, only the title is shown. Without it, the photo-backup variant offers an
    // action that sends OnEnableAutoUploadClicked.
    EmptyScreen(
        modifier = modifier.fillMaxSize(),
        state = if (isPhotoBackupEnabled) {
            EmptyScreenStateDefaults.simple(R.string.cloud_empty_simple_timeline_title)
        } else {
            EmptyScreenStateDefaults.photoBackup(
                { onAction(TimelineScreen.Action.OnEnableAutoUploadClicked) },
                R.string.cloud_empty_simple_timeline_title,
            )
        },
    )
}

/**
 * The launchers are registered during composition, before the event collector starts, so every
 * event branch has a launcher ready.
 */
@Composable
private fun TimelineEventsEffect(events: SharedFlow<TimelineScreen.Event>) {
    val activity = LocalActivity.current
    val context = LocalContext.current

    // An empty result, such as a cancelled picker, does nothing. Otherwise every picked URI gets a
    // persistable read grant before all of them are handed to TargetOperationActivity in one
    // intent.
    val pickMediaLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(),
    ) { uris ->
        if (uris.isNotEmpty()) {
            uris.forEach { uri ->
                context.contentResolver.takePersistableUriPermission(
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            context.startActivity(
                TargetOperationActivity.getAddIntent(context, uris)
            )
        }
    }

    // TakePicture reports true once the camera has written to the URI passed at 267. The upload
    // URI is then looked up again from FileUtils, and if it is null nothing is started.
    val takePictureLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { result ->
        if (result) {
            FileUtils.getLatestPhotoUploadFileUri()?.let { uri ->
                context.startActivity(
                    TargetOperationActivity.getAddIntent(context, listOf(uri))
                )
            }
        }
    }

    // If permission is denied, nothing happens. If granted, the upload directory is cleared first,
    // then a fresh file is created and wrapped as a FileProvider content URI so the camera app can
    // write to it.
    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            FileUtils.cleanPhotoUploadDir()
            // The authority string must match a FileProvider declared with this package name. The
            // created file must also lie in one of that provider's configured paths, or
            // getUriForFile throws.
            val uri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                FileUtils.createPhotoUploadFile()
            )
            takePictureLauncher.launch(uri)
        }
    }

    // The collector restarts only if a different flow instance is passed in. Whether events
    // emitted while nothing collects are kept depends on the SharedFlow's replay setup.
    LaunchedEffect(events) {
        events.collect { event ->
            when (event) {
                is TimelineScreen.Event.NavigateToSearch -> {
                    // When no activity is available, the navigation event is dropped.
                    if (activity != null) {
                        launchSearchActivity(
                            activity = activity,
                            geoDataExtracted = event.geoDataExtracted
                        )
                    }
                }

                is TimelineScreen.Event.ImportMedia -> pickMediaLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
                )

                is TimelineScreen.Event.TakePhoto -> cameraPermissionLauncher.launch(
                    Manifest.permission.CAMERA
                )

                else -> Unit
            }
        }
    }
}

@Composable
fun TimelineScreen(
    modifier: Modifier = Modifier,
    viewModel: TimelineScreenViewModel,
) {
    // Collection pauses while the lifecycle is below STARTED, and the last value is kept for
    // composition.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val activity = LocalActivity.current

    // The events effect is installed before the content so launchers and the collector exist once
    // the screen is shown.
    TimelineEventsEffect(viewModel.events)

    // Expose TopAppBarHost to ViewModel
    LaunchedEffect(activity) {
        (activity as? TopAppBarHost)
            ?.let { host ->
                viewModel.onAction(TimelineScreen.Action.OnTopAppBarHost(host))
            }
    }

    // Back is intercepted only while something is selected. It clears the selection, which then
    // re-enables the drawer through the effect at 99. With no selection, back falls through to
    // normal handling.
    BackHandler(
        enabled = !state.selectedItemIds.isEmpty(),
        onBack = { viewModel.onAction(TimelineScreen.Action.OnSelectionChanged(emptySet())) }
    )

    ProvideCloudImageLoader {
        TimelineContent(
            state = state,
            onAction = viewModel::onAction,
            modifier = modifier
        )

        // remember has no keys, so the entry list is built each time the sheet enters composition
        // and stays fixed while it is shown.
        if (state.showActionBottomSheet) {
            ActionBottomSheet(
                actions = remember {
                    persistentListOf(
                        ActionBottomSheetEntry(
                            icon = NovaIcons.Outlined.Camera,
                            title = StringValue.of(R.string.cloud_menu_take_picture),
                            onClick = { viewModel.onAction(TimelineScreen.Action.OnTakePhotoClicked) }
                        ),
                        ActionBottomSheetEntry(
                            icon = NovaIcons.Outlined.Upload,
                            title = StringValue.of(R.string.cloud_menu_import_media),
                            onClick = { viewModel.onAction(TimelineScreen.Action.OnImportMediaClicked) }
                        )
                    )
                },
                onDismiss = { viewModel.onAction(TimelineScreen.Action.OnDismissActionBottomSheet) }
            )
        }

        if (state.showBackupDialog) {
            // The factory comes from a CompositionLocal. Reading it here requires a provider above
            // this screen.
            val dependencyHolder = LocalSmartDriveTabDependencyHolder.current
            val backupDialogViewModelFactor = dependencyHolder.backupDialogViewModelFactory

            // viewModel() is scoped to the nearest ViewModelStoreOwner. The same dialog view model
            // is therefore returned each time the dialog reappears while that owner lives, and the
            // factory is used only on first creation.
            val backupDialogViewModel = viewModel<BackupDialogViewModel>(
                factory = backupDialogViewModelFactor
            )
            // StringValue messages are resolved to plain strings here, so the action carries text
            // rather than resource references.
            val resources = LocalResources.current
            BackupDialogComposable(
                viewModel = backupDialogViewModel,
                showSnackBar = { message, actionLabel ->
                    viewModel.onAction(
                        TimelineScreen.Action.OnShowPermissionSettingsSnackBar(
                            snackBarText = message.resolve(resources),
                            actionLabel = actionLabel.resolve(resources)
                        )
                    )
                },
                upgradeToPremium = {
                    viewModel.onAction(TimelineScreen.Action.OnUpgradeStorage)
                },
                onDismiss = {
                    viewModel.onAction(TimelineScreen.Action.OnDismissBackupDialog)
                }
            )
        }
    }
}

@Composable
private fun WindowAdaptiveInfo.timelineColumnCount(): Int = when {
    windowSizeClass.isWidthAtLeastBreakpoint(1200) -> 12
    windowSizeClass.isWidthAtLeastBreakpoint(600) -> 6
    else -> 3
}

internal fun launchSearchActivity(activity: Activity, geoDataExtracted: Boolean) {
    // When geo data has been extracted, the search screen opens. Otherwise the results screen
    // opens directly, titled with the photos menu string.
    if (geoDataExtracted) {
        TimelineSearchActivity.startActivity(activity)
        return
    }

    val title = activity.getString(R.string.cloud_drawer_menu_photos)
    TimelineSearchResultsActivity.startActivity(
        activity,
        null,
        false,
        title,
    )
}
