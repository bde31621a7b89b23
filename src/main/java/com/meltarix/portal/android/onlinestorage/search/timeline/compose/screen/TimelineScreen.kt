/*
 * Defines the timeline photo screen's contract and its Compose UI. The sealed Action types flow
 * from the UI into TimelineScreenViewModel.onAction, and the view model sends back a State through
 * a StateFlow and one-shot Events through a SharedFlow. TimelineScreen collects that state and
 * wires TimelineEventsEffect, which turns events into activity launches through result launchers
 * registered ahead of time. It then renders TimelineContent inside the image loader and theme
 * providers. TimelineContent keeps a PhotoGridState in sync with the selected ids in both
 * directions, ends pull-to-refresh based on loadingState, and picks between the grid, a spinner,
 * an empty screen and an error text.
 */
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
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.WindowAdaptiveInfo
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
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
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.meltarix.portal.android.designsystem.component.indicator.NovaLoadingIndicator
import com.meltarix.portal.android.designsystem.icon.outlined.Camera
import com.meltarix.portal.android.designsystem.icon.outlined.Moments
import com.meltarix.portal.android.designsystem.icon.outlined.Upload
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivityResult
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivityResultContract
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi
import com.meltarix.portal.android.onlinestorage.activity.TargetOperationActivity
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PclLocation
import com.meltarix.portal.android.onlinestorage.compose.ProvideCloudImageLoader
import com.meltarix.portal.android.onlinestorage.core.ui.emptystate.EmptyScreen
import com.meltarix.portal.android.onlinestorage.core.ui.emptystate.EmptyScreenStateDefaults
import com.meltarix.portal.android.onlinestorage.core.ui.emptystate.RebrandingEmptyScreen
import com.meltarix.portal.android.onlinestorage.core.ui.emptystate.RebrandingEmptyScreenCtaState
import com.meltarix.portal.android.onlinestorage.core.ui.emptystate.RebrandingEmptyScreenState
import com.meltarix.portal.android.onlinestorage.fragment.navigation.AllFiles
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet.ActionBottomSheet
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet.ActionBottomSheetEntry
import com.meltarix.portal.android.onlinestorage.homescreen.LocalSmartDriveTabDependencyHolder
import com.meltarix.portal.android.onlinestorage.moments.create.CreateMomentActivity
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationActivity
import com.meltarix.portal.android.onlinestorage.search.timeline.BackupDialogComposable
import com.meltarix.portal.android.onlinestorage.search.timeline.BackupDialogViewModel
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSearchActivity
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSearchResultsActivity
import com.meltarix.portal.android.onlinestorage.search.timeline.compose.albums.PhotoAlbumsHeaderComposable
import com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid.PhotoGrid
import com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid.PhotoGridState
import com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid.rememberPhotoGridState
import com.meltarix.portal.android.onlinestorage.shares.picker.SharingPickerActivity
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareGeneralSettingsFragment
import com.meltarix.portal.android.onlinestorage.ui.common.PclContainerComposable
import com.meltarix.portal.android.onlinestorage.utils.ui.ignoreParentPadding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.time.Duration.Companion.milliseconds

/**
 * Groups the screen's contract: Action carries user input and host signals to the view model,
 * Event carries one-shot commands back to the UI, State is the full render model, and LoadingState
 * tells TimelineContent what to draw when there are no items.
 */
object TimelineScreen {

    /**
     * Every UI report goes through a single onAction callback. Data classes carry a payload such
     * as selected ids, scroll position or album id, while data objects are plain signals with no
     * payload.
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
        data class OnFastScrollDraggingChanged(val isDragging: Boolean) : Action
        data class OnSelectionChanged(val selectedIds: Set<String>) : Action
        data class OnScrollChanged(val position: Int) : Action
        data class OnTopAppBarHost(val topAppBarHost: TopAppBarHost) : Action
        data class OnPhotoTaken(val success: Boolean) : Action
        data class OnItemClick(val resource: PhotoGridItem.Resource) : Action
        data class OnAlbumClick(val albumId: String) : Action
        data class OnPlayAlbumInStoryMode(val albumId: String) : Action
    }

    /**
     * Events are not kept in State. They are handed to the TimelineEventCollector running inside
     * TimelineEventsEffect, so each one is handled by whichever collector is active when it is
     * emitted.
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
        data class LaunchTakePhoto(val uri: Uri) : Event
        data object StartUpsellFlow : Event
        data object OpenAppSettings : Event
        data object RequestCameraPermission : Event
        data class UploadPhoto(val file: File) : Event
        data class LaunchAutoUploadSettings(val shouldActivateBackup: Boolean = false) : Event
        data object ScrollToTop : Event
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
     * Immutable snapshot rendered by TimelineContent, replaced by a new copy on every change. A
     * non-empty items list decides that the grid is shown. selectedItemIds drives selection mode,
     * and the remaining flags pick the empty-screen, share and bottom-sheet variants.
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
             * Starting point before any data arrives: nothing selected, loadingState Loading so a
             * spinner shows while items is empty, every flag off, and only the search action in
             * the top app bar.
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
                        event = TopAppBarEvent.Cloud.Search,
                        icon = NovaIcons.Outlined.Search,
                        description = StringValue.of(R.string.cloud_menu_search)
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
     * Consulted for drawing only when items is empty: Loading shows a spinner, Empty shows an
     * empty screen, Error shows a failure text and Done draws nothing. Any change of this value to
     * something other than Loading also ends a pull-to-refresh that is in progress.
     */
    sealed class LoadingState {
        data object Loading : LoadingState()
        data object Done : LoadingState()
        data object Error : LoadingState()
        data object Empty : LoadingState()
    }
}

/**
 * Request code handed to SharingPickerActivity by the non-ShareV2 branch of launchShareSettings.
 */
private const val REQUEST_CODE_SHARE_DIALOG = 32

/**
 * Reads everything from state and reports back only through onAction. gridState is owned by the
 * caller so that the grid's selection and scroll position are shared with TimelineScreen. The
 * modifier is applied to the outer column only.
 */
@Composable
fun TimelineContent(
    state: TimelineScreen.State,
    onAction: (TimelineScreen.Action) -> Unit,
    modifier: Modifier = Modifier,
    gridState: PhotoGridState
) {
    // Local state to manage refresh logic
    var isRefreshing by remember { mutableStateOf(false) }
    val activity = LocalActivity.current
    // The as? cast yields null when the hosting activity does not implement HostActivityApi, and
    // then the drawer and bottom navigation calls below do nothing.
    val hostActivityApi = activity as? HostActivityApi
    // Recomputed from the window size class on recomposition, so resizing or rotating changes the
    // grid and the album header together.
    val columnCount = timelineColumnCount(currentWindowAdaptiveInfo())

    // STOP refreshing only when loading state transitions AWAY from Loading
    LaunchedEffect(state.loadingState) {
        // isRefreshing is raised only by the pull gesture, so a reload started any other way never
        // shows the indicator here. Example: after a pull, if the model moves Done to Loading and
        // back to Done, the final Done restarts this effect, which waits 200 ms and then hides the
        // indicator.
        if (isRefreshing && state.loadingState != TimelineScreen.LoadingState.Loading) {
            // If loadingState changes again during this delay, the effect is cancelled and
            // restarted with the new key, so only the latest value decides.
            delay(200.milliseconds)
            isRefreshing = false
        }
    }

    // Pushes the model's selection into the grid and switches selection mode. While anything is
    // selected, the drawer is locked and the bottom navigation is hidden. Both come back once the
    // set is empty, for example after the back press handled in TimelineScreen.
    LaunchedEffect(state.selectedItemIds) {
        gridState.selectionState.selectedIds = state.selectedItemIds
        if (state.selectedItemIds.isEmpty()) {
            hostActivityApi?.enableDrawer(true)
            hostActivityApi?.showBottomNavigation()
        } else {
            hostActivityApi?.enableDrawer(false)
            hostActivityApi?.hideBottomNavigation()
        }
    }
    // Reverse direction of the sync above: selection changes made inside the grid are reported to
    // the model. snapshotFlow emits the current set once on start and afterwards only values that
    // differ from the previous one, so writing an equal set back from the model does not echo
    // another OnSelectionChanged.
    LaunchedEffect(gridState) {
        snapshotFlow { gridState.selectionState.selectedIds }
            .onEach { onAction(TimelineScreen.Action.OnSelectionChanged(it)) }
            .launchIn(this)
    }
    // Restarted whenever isCurrentTab changes, so the filter below always tests the current value.
    // Only true emissions made while this is the current tab reach BackupStatusShownCollector
    // together with onAction.
    LaunchedEffect(gridState, state.isCurrentTab) {
        snapshotFlow {
            // Index 0 is the grid's first laid-out entry. Because only changed values are emitted,
            // scrolling away and back to the top yields a fresh true each time.
            gridState.gridState.layoutInfo.visibleItemsInfo.any { it.index == 0 }
        }
            .filter { isFirstItemVisible -> isFirstItemVisible && state.isCurrentTab }
            .collect(BackupStatusShownCollector(onAction))
    }
    // Bottom padding makes room for the bottom navigation only while nothing is selected, matching
    // the hide and show done by the selection effect.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(bottom = if (state.selectedItemIds.isEmpty()) dimensionResource(R.dimen.cloud_bottom_padding) else 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The PCL container sits above the pull-to-refresh area and is left out on the empty
        // screen, even when a message is pending.
        if (state.hasPclMessage && state.loadingState !is TimelineScreen.LoadingState.Empty) {
            PclContainerComposable(
                location = PclLocation.TIMELINE,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
            )
        }

        // Created once and shared by PullToRefreshBox and its custom indicator, so both follow the
        // same drag progress.
        val pullToRefreshState = rememberPullToRefreshState()
        // weight(1f) gives the box all the height left after the optional PCL container. onRefresh
        // raises isRefreshing before sending OnRefresh, and the effect keyed on loadingState
        // lowers it again.
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = {
                isRefreshing = true
                onAction(TimelineScreen.Action.OnRefresh)
            },
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            state = pullToRefreshState,
            indicator = {
                PullToRefreshDefaults.Indicator(
                    state = pullToRefreshState,
                    isRefreshing = isRefreshing,
                    modifier = Modifier.align(Alignment.TopCenter),
                    containerColor = NovaTheme.colorScheme.surfaceContainerLowest,
                    color = NovaTheme.colorScheme.primary,
                )
            }
        ) {
            // A non-empty item list always wins, so items already on screen stay visible while
            // loadingState is Loading or Error. The when branches apply only to an empty list.
            if (state.items.isNotEmpty()) {
                PhotoGrid(
                    items = state.items,
                    modifier = Modifier.matchParentSize(),
                    state = gridState,
                    sections = state.scrollSections,
                    contentPadding = PaddingValues(NovaTheme.spacing.m),
                    columns = columnCount,
                    header = {
                        if (state.showReminderAlbums) {
                            // ignoreParentPadding is given the grid's horizontal spacing, and the
                            // same amount is set as the header's content padding. The header also
                            // uses the grid's column count. An album click sends only the album
                            // id, and a play click forwards its value unchanged.
                            PhotoAlbumsHeaderComposable(
                                list = state.albums,
                                modifier = Modifier.ignoreParentPadding(
                                    paddingToIgonre = PaddingValues(horizontal = NovaTheme.spacing.m)
                                ),
                                onAlbumClick = { onAction(TimelineScreen.Action.OnAlbumClick(it.id)) },
                                onPlayClick = { onAction(TimelineScreen.Action.OnPlayAlbumInStoryMode(it)) },
                                contentPadding = PaddingValues(horizontal = NovaTheme.spacing.m),
                                columns = columnCount
                            )
                        }
                    },
                    onBackupStatusClick = {
                        onAction(TimelineScreen.Action.OnBackupStatusClicked)
                    },
                    onResourceClick = {
                        onAction(TimelineScreen.Action.OnItemClick(it))
                    },
                    onScrollChanged = { position: Int ->
                        onAction(
                            TimelineScreen.Action.OnScrollChanged(
                                position
                            )
                        )
                    },
                    onFastScrollChanged = { isDragging: Boolean ->
                        onAction(
                            TimelineScreen.Action.OnFastScrollDraggingChanged(
                                isDragging
                            )
                        )
                    }
                )
            } else when (state.loadingState) {
                is TimelineScreen.LoadingState.Loading -> NovaLoadingIndicator(
                    modifier = Modifier.align(Alignment.Center)
                )

                is TimelineScreen.LoadingState.Empty -> if (state.isGmxRebrandingEnabled) {
                    // With the rebranding flag on, the empty screen also receives
                    // timelineEmptyStateVariant. It reads that variant only when backup is off and
                    // the kill switch is inactive.
                    RebrandingTimelineEmptyScreen(
                        isPhotoBackupEnabled = state.isPhotoBackupEnabled,
                        isPhotoBackupKillSwitchActive = state.isPhotoBackupKillSwitchActive,
                        onAction = onAction,
                        variant = state.timelineEmptyStateVariant
                    )
                } else {
                    TimelineEmptyScreen(
                        isPhotoBackupEnabled = state.isPhotoBackupEnabled,
                        isPhotoBackupKillSwitchActive = state.isPhotoBackupKillSwitchActive,
                        onAction = onAction
                    )
                }
                is TimelineScreen.LoadingState.Error -> Text(
                    text = stringResource(R.string.cloud_content_load_failure),
                    modifier = Modifier.align(Alignment.Center)
                )
                else -> {}
            }
        }
    }
}

/**
 * Registers the activity-result launchers the screen needs and feeds every event from flow into a
 * TimelineEventCollector built with them. Launchers can only be registered during composition, so
 * they are created here and passed in, not created when an event arrives.
 */
@Composable
private fun TimelineEventsEffect(
    flow: SharedFlow<TimelineScreen.Event>,
    isShareV2Enabled: Boolean,
    gridState: LazyGridState,
    onAction: (TimelineScreen.Action) -> Unit
) {
    val activity = LocalActivity.current
    val holder = LocalSmartDriveTabDependencyHolder.current
    val context = LocalContext.current
    val view = LocalView.current
    // Found from the hosting view and remembered per view, so the lookup runs again only for a
    // different view. The same manager reaches the collector and the upsell result handler.
    val manager = remember(view) { FragmentManager.findFragmentManager(view) }

    // pickMedia launcher
    val pickMedia = rememberLauncherForActivityResult(PickMultipleVisualMediaWithLocationMetadataAccess()) { uris ->
        if (uris.isNotEmpty()) {
            // Each picked URI gets a persistable read grant before TargetOperationActivity starts,
            // so access outlives the picker result. An empty result, such as a cancelled picker,
            // starts nothing.
            for (uri in uris) {
                val flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                context.contentResolver.takePersistableUriPermission(uri, flags)
            }
            // All picked URIs are passed together in one add intent.
            context.startActivity(TargetOperationActivity.getAddIntent(context, uris))
        }
    }

    // takeImage launcher
    val takeImage = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        onAction(TimelineScreen.Action.OnPhotoTaken(success))
    }

    // requestCameraPermission launcher
    val requestCameraPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) onAction(TimelineScreen.Action.OnCameraPermissionGranted)
    }

    // createMoment launcher
    val createMoment = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only a RESULT_OK return navigates. The folder name read from the result intent may
            // be null, and is then replaced before the AllFiles destination is built.
            val folderName = CreateMomentActivity.fromActivityResultIntent(result.data)
            holder.navController.navigate(AllFiles(folderName ?: ""))
        }
    }

    // in-app purchase launcher, its result goes to the upsell manager
    val inAppPurchaseLauncher = rememberLauncherForActivityResult(
        contract = InAppPurchaseActivityResultContract()
    ) { result: InAppPurchaseActivityResult ->
        holder.cloudUpsellManager.handleUpsellResult(result, manager)
    }

    // Events are collected for as long as this composable stays in the composition; the collector
    // is rebuilt when isShareV2Enabled changes. An event emitted with no collector is not replayed
    // here.
    LaunchedEffect(flow, isShareV2Enabled) {
        // activity, holder, context, manager, the launchers and gridState are not effect keys.
        // They are captured once per effect run, so a change to any of them alone leaves the
        // earlier collector running with the old values.
        flow.collect(
            TimelineEventCollector(
                activity,
                holder,
                inAppPurchaseLauncher,
                manager,
                isShareV2Enabled,
                pickMedia,
                requestCameraPermission,
                takeImage,
                context,
                createMoment,
                gridState,
            )
        )
    }
}

/**
 * Stateful entry point. It owns the PhotoGridState, subscribes to the view model, and passes plain
 * state and callbacks to TimelineContent. It also shows the bottom sheet and backup dialog
 * overlays driven by State flags.
 */
@Composable
fun TimelineScreen(
    modifier: Modifier = Modifier,
    model: TimelineScreenViewModel
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // updates made in the background show up on return.
    val viewState by model.state.collectAsStateWithLifecycle()
    val activity = LocalActivity.current
    // Created here and not in TimelineContent so that the events effect can reach its
    // LazyGridState while the content uses the same instance.
    val photoGridState = rememberPhotoGridState()

    // getEvents is called on every recomposition and its result is an effect key, so returning a
    // different flow instance would restart event collection.
    TimelineEventsEffect(
        flow = model.getEvents(),
        isShareV2Enabled = viewState.isShareV2Enabled,
        gridState = photoGridState.gridState,
        onAction = model::onAction
    )

    // Keyed on the activity, so the top app bar host is reported once per activity instance. An
    // activity that is not a TopAppBarHost sends nothing.
    LaunchedEffect(activity) {
        (activity as? TopAppBarHost)?.let {
            model.onAction(TimelineScreen.Action.OnTopAppBarHost(it))
        }
    }

    // Enabled only while something is selected, when it clears the selection. With an empty
    // selection the handler is disabled and back falls through to the next handler.
    BackHandler(enabled = viewState.selectedItemIds.isNotEmpty()) {
        model.onAction(TimelineScreen.Action.OnSelectionChanged(emptySet()))
    }

    ProvideCloudImageLoader {
        NovaTheme {
            TimelineContent(
                modifier = modifier,
                state = viewState,
                onAction = model::onAction,
                gridState = photoGridState
            )
            // The sheet stays composed as long as showActionBottomSheet is true. Dismissing it
            // only sends OnDismissActionBottomSheet, and the model has to clear the flag to remove
            // it.
            if (viewState.showActionBottomSheet) {
                // Keyed only on is2026SharingEnabled, so the entries are rebuilt just when that
                // flag flips. add on a persistent list returns a new list and leaves entries
                // unchanged, which is why the value of the if/else is what gets remembered.
                val actionEntries = remember(viewState.is2026SharingEnabled) {
                    val entries = persistentListOf(
                        ActionBottomSheetEntry(
                            StringValue.of(R.string.cloud_menu_take_picture),
                            { model.onAction(TimelineScreen.Action.OnTakePhotoClicked) },
                            NovaIcons.Outlined.Camera,
                        ),
                        ActionBottomSheetEntry(
                            StringValue.of(R.string.cloud_menu_import_media),
                            { model.onAction(TimelineScreen.Action.OnImportMediaClicked) },
                            NovaIcons.Outlined.Upload,
                        ),
                    )
                    if (viewState.is2026SharingEnabled) {
                        // Index 0 puts the beta create-moment entry first. With the flag on, the
                        // order is create moment, take picture, import media. With it off, only
                        // take picture and import media remain.
                        entries.add(
                            0,
                            ActionBottomSheetEntry(
                                StringValue.of(R.string.cloud_menu_create_moment),
                                { model.onAction(TimelineScreen.Action.OnCreateMomentClicked) },
                                NovaIcons.Outlined.Moments,
                                isBeta = true,
                            )
                        )
                    } else {
                        entries
                    }
                }
                ActionBottomSheet(
                    actionEntries,
                    { model.onAction(TimelineScreen.Action.OnDismissActionBottomSheet) }
                )
            }
            // Like the bottom sheet, the dialog is shown while showBackupDialog holds, and on
            // dismissal it only asks the model to clear that flag.
            if (viewState.showBackupDialog) {
                val backupDialogViewModelFactory =
                    LocalSmartDriveTabDependencyHolder.current.backupDialogViewModelFactory
                // viewModel with the holder's factory returns the instance kept in the nearest
                // ViewModelStoreOwner. Closing and reopening the dialog therefore reuses the same
                // BackupDialogViewModel while that owner lives.
                val backupDialogViewModel: BackupDialogViewModel = viewModel(factory = backupDialogViewModelFactory)
                val resources = LocalResources.current
                // The snackbar callback resolves both StringValues with the current Resources
                // before sending the action. A null title becomes an empty string through orEmpty.
                BackupDialogComposable(
                    backupDialogViewModel,
                    { title: StringValue?, message: StringValue ->
                        model.onAction(
                            TimelineScreen.Action.OnShowPermissionSettingsSnackBar(
                                title?.resolve(resources).orEmpty(),
                                message.resolve(resources)
                            )
                        )
                    },
                    { model.onAction(TimelineScreen.Action.OnUpgradeStorage) },
                    { model.onAction(TimelineScreen.Action.OnDismissBackupDialog) }
                )
            }
        }
    }
}

/**
 * Number of grid columns for the current window width: 1200dp+ → 12, 600dp+ → 6, else → 3.
 */
@Composable
private fun timelineColumnCount(windowAdaptiveInfo: WindowAdaptiveInfo): Int {
    // Wider breakpoints are tested first, because a window that reaches 1200dp also passes 600dp.
    // For example, an 840dp window gives 6 columns and a 400dp window gives 3.
    return when {
        windowAdaptiveInfo.windowSizeClass.isWidthAtLeastBreakpoint(1200) -> 12
        windowAdaptiveInfo.windowSizeClass.isWidthAtLeastBreakpoint(600) -> 6
        else -> 3
    }
}

/**
 * The kill switch is checked before the backup flag, so with the kill switch on, only a title is
 * shown and no call to action is offered, even if backup is enabled.
 */
@Composable
private fun TimelineEmptyScreen(
    isPhotoBackupEnabled: Boolean,
    isPhotoBackupKillSwitchActive: Boolean,
    onAction: (TimelineScreen.Action) -> Unit,
    modifier: Modifier = Modifier
) {
    EmptyScreen(
        modifier = modifier.fillMaxSize(),
        state = when {
            isPhotoBackupKillSwitchActive -> EmptyScreenStateDefaults.simple(R.string.cloud_empty_state_timeline_title)
            // With backup already on, the button opens the auto-upload settings. With backup off,
            // the else branch's button asks to enable it instead.
            isPhotoBackupEnabled -> EmptyScreenStateDefaults.enabledPhotoBackup(
                onCtaClick = { onAction(TimelineScreen.Action.OnAutoUploadSettingsClicked) },
                titleRes = R.string.cloud_empty_simple_timeline_title,
                ctaTextRes = R.string.cloud_empty_photobackup_button,
            )
            else -> EmptyScreenStateDefaults.disabledPhotoBackup(
                onCtaClick = { onAction(TimelineScreen.Action.OnEnableAutoUploadClicked) },
                titleRes = R.string.cloud_empty_simple_timeline_title,
            )
        },
    )
}

/**
 * Same decision order as TimelineEmptyScreen, built from RebrandingEmptyScreenState. Only the
 * backup-off case reads variant, taking its image, title, body and button text from it. The other
 * two cases use fixed resources and the shared timeline image.
 */
@Composable
private fun RebrandingTimelineEmptyScreen(
    isPhotoBackupEnabled: Boolean,
    isPhotoBackupKillSwitchActive: Boolean,
    onAction: (TimelineScreen.Action) -> Unit,
    modifier: Modifier = Modifier,
    variant: TimelineEmptyStateVariant
) {
    RebrandingEmptyScreen(
        modifier = modifier.fillMaxSize(),
        state = when {
            // Kill switch case: image and title only, with no subtitle and no call to action.
            isPhotoBackupKillSwitchActive -> RebrandingEmptyScreenState(
                imageRes = R.drawable.cloud_empty_timeline,
                titleRes = StringValue.of(R.string.cloud_empty_state_timeline_title)
            )
            isPhotoBackupEnabled -> RebrandingEmptyScreenState(
                imageRes = R.drawable.cloud_empty_timeline,
                titleRes = StringValue.of(R.string.cloud_empty_simple_timeline_title),
                ctaState = RebrandingEmptyScreenCtaState(
                    textRes = StringValue.of(R.string.cloud_empty_photobackup_button),
                    onClick = { onAction(TimelineScreen.Action.OnAutoUploadSettingsClicked) }
                )
            )
            else -> RebrandingEmptyScreenState(
                imageRes = variant.imageRes,
                titleRes = StringValue.of(variant.titleRes),
                subtitleRes = StringValue.of(variant.bodyRes),
                ctaState = RebrandingEmptyScreenCtaState(
                    textRes = StringValue.of(variant.ctaTextRes),
                    onClick = { onAction(TimelineScreen.Action.OnEnableAutoUploadClicked) }
                )
            )
        },
        content = {}
    )
}

/**
 * Starts the photo backup activation when [shouldActivateBackup] is set, otherwise opens the photo backup screen.
 */
internal fun launchAutoUploadSettings(activity: Activity, shouldActivateBackup: Boolean) {
    if (shouldActivateBackup) {
        activity.startActivity(PhotoBackupActivationActivity.getActivationIntent(activity))
    } else {
        activity.startActivity(PhotoBackupActivationActivity.getIntent(activity, null))
    }
}

/**
 * Picks the search screen by geoDataExtracted. True opens TimelineSearchActivity directly. False
 * opens TimelineSearchResultsActivity titled with the photos drawer label.
 */
internal fun launchSearchActivity(activity: Activity, geoDataExtracted: Boolean) {
    if (geoDataExtracted) {
        TimelineSearchActivity.startActivity(activity)
    } else {
        val string = activity.getString(R.string.cloud_drawer_menu_photos)
        TimelineSearchResultsActivity.startActivity(activity, title = string)
    }
}

internal fun launchNewSearchActivity(activity: Activity) {
    // Written fully qualified because this TimelineSearchActivity, from the search subpackage, is
    // a different class from the imported one used by launchSearchActivity.
    com.meltarix.portal.android.onlinestorage.search.timeline.search.TimelineSearchActivity
        .startActivity(activity)
}
/** Share via ShareV2 ([ShareGeneralSettingsFragment]) or [SharingPickerActivity] per flag. */
internal fun launchShareSettings(activity: Activity, fragmentManager: FragmentManager, resource: Resource, isShareV2Enabled: Boolean) {
    // The fragment path shows the dialog on the given fragmentManager under
    // ShareGeneralSettingsFragment.TAG. Both paths pass FileOpenScreen.TIMELINE as the open
    // screen.
    if (isShareV2Enabled) {
        ShareGeneralSettingsFragment.newInstance(resource, FileOpenScreen.TIMELINE)
            .show(fragmentManager, ShareGeneralSettingsFragment.TAG)
    } else {
        // Only the activity path takes REQUEST_CODE_SHARE_DIALOG.
        SharingPickerActivity.start(activity, resource, FileOpenScreen.TIMELINE, REQUEST_CODE_SHARE_DIALOG)
    }
}
