/*
 * Builds the tabbed cloud storage home screen. A view model's State is shown either as a
 * not-supported screen or as a tab row over a horizontal pager, whose pages host fragments or a
 * compose timeline. User input and effect results flow back as Action values through one onAction
 * callback. The pager and the state stay in sync in both directions: settled swipes are reported
 * as OnPagerPageUpdated, and changes to currentTabIndex scroll the pager. A SnapshotStateMap of
 * TabState, keyed by page index and filled by the pager pages, is shared by the effects that
 * forward tab triggers, snackbar messages and the selection lock. Trigger flags are one-shot: each
 * is acted on when it turns true and then acknowledged with its Handled action.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import android.content.Intent
import android.os.Bundle
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.rememberFragmentState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.meltarix.portal.android.designsystem.component.button.NovaFloatingButton
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.component.indicator.NovaLoadingIndicator
import com.meltarix.portal.android.designsystem.component.snackbar.NovaSnackbar
import com.meltarix.portal.android.designsystem.component.snackbar.NovaSnackbarHost
import com.meltarix.portal.android.designsystem.component.tab.NovaPrimaryScrollableTabRow
import com.meltarix.portal.android.designsystem.component.tab.NovaTab
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.onlinestorage.explorer.TopAppBarState
import com.meltarix.portal.android.onlinestorage.explorer.type.AllFilesFragment
import com.meltarix.portal.android.onlinestorage.explorer.type.TrashFragment
import com.meltarix.portal.android.onlinestorage.homescreen.fab.FabAction
import com.meltarix.portal.android.onlinestorage.homescreen.fab.FabState
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.photobackup.ui.common.NoFoldersSelectedDialogContent
import com.meltarix.portal.android.onlinestorage.photoreminders.ui.PhotoRemindersOptInDialogComposable
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineFragment
import com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen.TimelineScreen
import com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen.TimelineScreenViewModel
import com.meltarix.portal.android.onlinestorage.shares.list.modern.NewSharesFragment
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch

/**
 * Groups the screen's state model, the one-off events and the actions the UI sends back; all three
 * are plain data with no behavior of their own.
 */
object SmartDriveScreen {

    /**
     * currentTabIndex indexes tabs and is also the pager page; -1 means the tabs are not known
     * yet, and SmartDrivePagerContent then shows only a loading indicator. tabsData is keyed by
     * the same page index, not by Tab, so an index with no entry falls back to a default TabData.
     * isNewTimelineEnabled stays null until known, which keeps the timeline page on a loading
     * indicator.
     */
    data class State(
        val currentTabIndex: Int,
        val tabs: ImmutableList<Tab>,
        val tabsData: ImmutableMap<Int, TabData>,
        val cloudState: CloudState,
        val tabSelectedTrigger: Boolean = false,
        val tabUnselectedTrigger: Boolean = false,
        val tabReselectedTrigger: Boolean = false,
        val showMissingBackupFoldersDialog: Boolean = false,
        val showPhotoRemindersOptInDialog: Boolean = false,
        val isNewTimelineEnabled: Boolean? = null
    ) {

        enum class CloudState {
            CLOUD,
            CLOUD_NOT_SUPPORTED
        }

        enum class Tab {
            AllFilesTab,
            TimelineTab,
            SharesTab,
            TrashTab
        }

        /**
         * Per-page extras. fabState defaults to hiddenWithBottomPadding, which reserves snackbar
         * space without showing a FAB. The all-files and timeline-fragment pages use arguments as
         * fragment arguments, and a new Bundle instance recreates the all-files fragment.
         */
        data class TabData(
            val topAppBarState: TopAppBarState? = null,
            val fabState: FabState = FabState.hiddenWithBottomPadding,
            val arguments: Bundle = bundleOf()
        )

        companion object {
            /**
             * Start value before the first real state: index -1 and no tabs, so the screen renders
             * only the loading indicator.
             */
            val initial = State(
                currentTabIndex = -1,
                tabs = persistentListOf(),
                tabsData = persistentMapOf(),
                cloudState = CloudState.CLOUD,
                tabSelectedTrigger = false,
                tabUnselectedTrigger = false,
                tabReselectedTrigger = false,
                showMissingBackupFoldersDialog = false,
                showPhotoRemindersOptInDialog = false,
                isNewTimelineEnabled = null
            )
        }
    }

    sealed interface Event {
        data class LaunchIntent(val intent: Intent) : Event
        data object OpenDrawer : Event
        data object ShowMissingPermissionDialog : Event
        data object OpenPhotoBackupFolderSelection : Event
    }

    /**
     * Everything the UI reports back. The Handled actions acknowledge a trigger flag so the state
     * holder can clear it, and every tabIndex field uses the pager page index.
     */
    sealed interface Action {
        data object OnResume : Action
        data class OnAccountSelected(val hostAccount: HostAccount?) : Action
        data object OnNavigationSelected : Action
        data object OnNavigationUnselected : Action
        data object OnNavigationReselected : Action
        data class TopAppBarStateUpdated(
            val tabIndex: Int,
            val topAppBarState: TopAppBarState?
        ) : Action
        data class FabStateUpdated(val tabIndex: Int, val fabState: FabState) : Action
        data class OnPagerPageUpdated(val tabIndex: Int) : Action
        data class OnTabClick(val tab: State.Tab) : Action
        data class OnIntentReceived(val intent: Intent) : Action
        data object OnDrawerClosed : Action
        data object OnTabSelectedHandled : Action
        data object OnTabUnselectedHandled : Action
        data object OnTabReselectionHandled : Action
        data class OnOpenAllFilesFolder(val resourceId: String) : Action
        data object OnMissingBackupFolderDialogConfirmed : Action
        data object OnMissingBackupFolderDialogDismissed : Action
        data object OnPhotoRemindersOptInDialogConfirmed : Action
        data object OnPhotoRemindersOptInDialogDismissed : Action
        data object OnPhotoRemindersOptInDialogDoNotShowAgain : Action
        data object OnSwitchAccountClick : Action
        data object ResetNavControllerState : Action
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun SmartDrivePagerContent(
    state: SmartDriveScreen.State,
    onAction: (SmartDriveScreen.Action) -> Unit,
    modifier: Modifier = Modifier,
    snackbarMessages: Flow<StringValue> = emptyFlow(),
) {
    // -1 is the not-ready marker. The pager is not created until a real index exists, so
    // rememberPagerState always gets a valid initialPage.
    if (state.currentTabIndex == -1) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = modifier,
        ) {
            NovaLoadingIndicator()
        }
    } else {
        // The page count is read from the lambda on each use, so a changed tabs list resizes the
        // pager. initialPage only matters on first composition; later index changes go through
        // CurrentTabEffect.
        val pagerState = rememberPagerState(initialPage = state.currentTabIndex) { state.tabs.size }
        // Shared registry of per-page TabState. PagerContent fills it as pages compose, and the
        // effects below read it; entries follow page positions, not Tab values.
        val tabStates = remember { mutableStateMapOf<Int, TabState>() }
        val coroutineScope = rememberCoroutineScope()

        // The effects below act only on pages already registered in tabStates; a page that has not
        // composed yet is skipped by the null-safe lookups.
        PagerPageUpdatedEffect(pagerState, onAction)
        TabTriggersEffect(state, tabStates, onAction)
        CurrentTabEffect(state.currentTabIndex, pagerState, tabStates)
        SnackbarEventEffect(snackbarMessages, state.currentTabIndex, tabStates)

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The highlight follows pagerState.currentPage rather than state.currentTabIndex, so
            // the tab row moves with a swipe before the debounced page report reaches the state. A
            // click both animates the pager and reports the Tab, so the state learns the choice
            // without waiting for the debounce.
            CategoryTabs(
                selectedIndex = pagerState.currentPage,
                tabs = state.tabs,
            ) { index, tab ->
                coroutineScope.launch {
                    pagerState.animateScrollToPage(index)
                }
                onAction(SmartDriveScreen.Action.OnTabClick(tab))
            }
            PagerContent(
                pagerState = pagerState,
                state = state,
                tabStates = tabStates,
                onAction = onAction,
            )
        }

        // The two dialogs are exclusive. When both flags are true, only the missing-backup-folders
        // dialog shows, and the opt-in dialog appears after that flag is cleared. Dismissing from
        // outside sends the same action as the dismiss button.
        if (state.showMissingBackupFoldersDialog) {
            Dialog(onDismissRequest = { onAction(SmartDriveScreen.Action.OnMissingBackupFolderDialogDismissed) }) {
                NoFoldersSelectedDialogContent(
                    { onAction(SmartDriveScreen.Action.OnMissingBackupFolderDialogConfirmed) },
                    { onAction(SmartDriveScreen.Action.OnMissingBackupFolderDialogDismissed) },
                )
            }
        } else if (state.showPhotoRemindersOptInDialog) {
            PhotoRemindersOptInDialogComposable(
                { onAction(SmartDriveScreen.Action.OnPhotoRemindersOptInDialogDismissed) },
                { onAction(SmartDriveScreen.Action.OnPhotoRemindersOptInDialogConfirmed) },
                { onAction(SmartDriveScreen.Action.OnPhotoRemindersOptInDialogDoNotShowAgain) },
            )
        }
    }
}

@Composable
private fun SnackbarEventEffect(
    snackbarMessages: Flow<StringValue>,
    currentTabIndex: Int,
    tabStates: SnapshotStateMap<Int, TabState>,
) {
    val resources = LocalResources.current

    // The collector below runs for as long as the flow instance stays the same, so it reads the
    // current tab through this holder instead of restarting whenever the index changes.
    val updatedCurrentTabIndex = rememberUpdatedState(newValue = currentTabIndex)

    LaunchedEffect(snackbarMessages) {
        // Each message gets its own child coroutine because showSnackbar suspends until the
        // snackbar is gone; collecting inline would hold back later messages until then. If the
        // current page has not registered a TabState yet, nothing is shown for that message.
        snackbarMessages.collect { message ->
            launch {
                tabStates[updatedCurrentTabIndex.value]?.snackbarHostState?.showSnackbar(message.resolve(resources))
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun PagerPageUpdatedEffect(pagerState: PagerState, onAction: (SmartDriveScreen.Action) -> Unit) {
    LaunchedEffect(pagerState) {
        // targetPage changes as soon as a fling or animation picks its destination, and
        // distinctUntilChanged drops repeats. Example: a swipe from page 0 through 1 to 2, with
        // both changes within 200 ms, emits only 2.
        snapshotFlow {
            pagerState.targetPage
        }
            .distinctUntilChanged()
            // report the target page only once scrolling has settled
            .debounce(200.milliseconds)
            .collect { page ->
                onAction(SmartDriveScreen.Action.OnPagerPageUpdated(page))
            }
    }
}

/**
 * Each flag keys its own effect, which restarts only when the value changes. When the flag turns
 * true, the effect runs the current page's callback and then sends the Handled action. A flag must
 * go back to false before another true can fire again, and the Handled action is sent even when no
 * TabState is registered for the page.
 */
@Composable
private fun TabTriggersEffect(
    state: SmartDriveScreen.State,
    tabStates: SnapshotStateMap<Int, TabState>,
    onAction: (SmartDriveScreen.Action) -> Unit,
) {
    LaunchedEffect(state.tabSelectedTrigger) {
        if (state.tabSelectedTrigger == true) {
            tabStates[state.currentTabIndex]?.onTabSelected()
            onAction(SmartDriveScreen.Action.OnTabSelectedHandled)
        }
    }
    LaunchedEffect(state.tabUnselectedTrigger) {
        if (state.tabUnselectedTrigger == true) {
            tabStates[state.currentTabIndex]?.onTabUnselected()
            onAction(SmartDriveScreen.Action.OnTabUnselectedHandled)
        }
    }
    LaunchedEffect(state.tabReselectedTrigger) {
        if (state.tabReselectedTrigger == true) {
            tabStates[state.currentTabIndex]?.onTabReselected()
            onAction(SmartDriveScreen.Action.OnTabReselectionHandled)
        }
    }
}

@Composable
private fun CurrentTabEffect(
    currentTabIndex: Int,
    pagerState: PagerState,
    tabStates: SnapshotStateMap<Int, TabState>,
) {
    // Runs on each change of currentTabIndex. Every registered page other than the new one is told
    // it was unselected, and then the pager scrolls to the new page.
    LaunchedEffect(currentTabIndex) {
        tabStates.forEach { (index, data) ->
            if (currentTabIndex != index) {
                data.onTabUnselected()
            }
        }

        // Skipped when the pager is already heading to that page, for example after a swipe whose
        // debounced report set this index, so state changes caused by the pager itself do not
        // start a second scroll.
        if (currentTabIndex != pagerState.targetPage) {
            pagerState.animateScrollToPage(currentTabIndex)
        }
    }
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalAnimationApi::class, ExperimentalFoundationApi::class)
@Composable
private fun PagerContent(
    pagerState: PagerState,
    state: SmartDriveScreen.State,
    tabStates: SnapshotStateMap<Int, TabState>,
    onAction: (SmartDriveScreen.Action) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()

    // Recomputed from the registry entries. Swiping between pages is disabled while any page
    // reports a selection in its top app bar; tab clicks still scroll the pager programmatically.
    val hasAnySelection = remember {
        derivedStateOf { tabStates.any { (_, data) -> data.topAppBarState?.hasSelection == true } }
    }

    // beyondViewportPageCount of tabs.size - 1 keeps every page composed (for example 3 extra
    // pages with 4 tabs), so each page registers its TabState and keeps its content alive while
    // offscreen.
    HorizontalPager(
        state = pagerState,
        userScrollEnabled = hasAnySelection.value.not(),
        beyondViewportPageCount = state.tabs.size - 1,
    ) { page ->
        val currentTab = state.tabs[page]
        // One TabState per page, created once and bound to the pager's coroutine scope. It
        // survives recomposition but is recreated if the page leaves composition.
        val tabState = remember { TabState(coroutineScope) }
        // The remembered fallback keeps the same TabData instance, and so the same empty Bundle,
        // across recompositions when tabsData has no entry for this page.
        val defaultTabData = remember { SmartDriveScreen.State.TabData() }
        val tabData = state.tabsData[page] ?: defaultTabData

        // Registers the page under its index on every composition, which also replaces a stale
        // entry after the page is recreated. The getValue calls below rely on this entry being
        // present.
        tabStates[page] = tabState

        PagerTopAppBarStateEffect(tabStates, page, onAction)

        PagerFabStateEffect(tabStates, page, onAction)

        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            when (currentTab) {
                SmartDriveScreen.State.Tab.AllFilesTab -> {
                    // Bundle does not override equals, so this key compares instances. A new
                    // arguments Bundle disposes the old fragment and creates a fresh one with
                    // those arguments, while the same instance keeps it.
                    key(tabData.arguments) {
                        FragmentTabContent<AllFilesFragment>(
                            tabState = tabState,
                            bundle = tabData.arguments,
                        )
                    }
                }
                SmartDriveScreen.State.Tab.SharesTab -> {
                    FragmentTabContent<NewSharesFragment>(
                        tabState = tabState,
                        bundle = tabData.arguments,
                    )
                }
                SmartDriveScreen.State.Tab.TimelineTab -> {
                    TimelineTabContent(
                        state = state,
                        tabState = tabStates.getValue(page),
                        data = tabData,
                    )
                }
                // Trash always starts with empty arguments; any tabsData arguments for its index
                // are not passed.
                SmartDriveScreen.State.Tab.TrashTab -> {
                    FragmentTabContent<TrashFragment>(
                        tabState = tabState,
                        bundle = Bundle(),
                    )
                }
            }

            val fabState = tabStates.getValue(page).fabState
            val fabActionProvider = tabStates.getValue(page).fabActionProvider

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.End,
            ) {
                val density = LocalDensity.current
                // Snackbar bottom space depends on the FAB. hidden leaves only the navigation bar
                // inset, and hiddenWithBottomPadding adds cloud_bottom_padding to it. A shown FAB
                // sets it to 0, because the FAB placed below in this column already carries the
                // inset. Example: with a 48 dp bar and a shown FAB, the snackbar sits 8 dp above
                // the FAB.
                var spaceForSnackbarBottom = with(density) {
                    WindowInsets.navigationBars.getBottom(this@with).toDp()
                }
                if (fabState == FabState.hiddenWithBottomPadding) {
                    spaceForSnackbarBottom += dimensionResource(R.dimen.cloud_bottom_padding)
                } else if (fabState != FabState.hidden) {
                    spaceForSnackbarBottom = 0.dp
                }

                NovaSnackbarHost(
                    state = tabStates.getValue(page).snackbarHostState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = spaceForSnackbarBottom + 8.dp)
                        .displayCutoutPadding()
                        .windowInsetsPadding(WindowInsets.navigationBars.only(WindowInsetsSides.Horizontal)),
                ) { snackbarData ->
                    NovaSnackbar(snackbarData)
                }

                // Both hidden states skip the FAB entirely; any other FabState shows it.
                if (fabState != FabState.hiddenWithBottomPadding && fabState != FabState.hidden) {
                    // Rebuilt only when the provider changes. Clicks made before a provider is
                    // registered, and FabAction.None, do nothing.
                    val onFabAction = remember(fabActionProvider) {
                        { action: FabAction ->
                            if (fabActionProvider != null) {
                                when (action) {
                                    FabAction.OnCreateFileClick -> {
                                        fabActionProvider.uploadFiles()
                                    }
                                    FabAction.OnShareClick -> {
                                        fabActionProvider.shareFile()
                                    }
                                    FabAction.None -> Unit
                                }
                            }
                        }
                    }
                    NovaSmartDriverFab(
                        state = fabState,
                        onAction = onFabAction,
                    )
                }
            }
        }
    }
}

@Composable
internal fun CategoryTabs(
    modifier: Modifier = Modifier,
    selectedIndex: Int,
    tabs: ImmutableList<SmartDriveScreen.State.Tab>,
    onTabClick: (Int, SmartDriveScreen.State.Tab) -> Unit,
) {
    NovaTheme {
        NovaPrimaryScrollableTabRow(
            selectedTabIndex = selectedIndex,
            modifier = modifier.fillMaxWidth(),
        ) {
            // Tabs are identified by position: onTabClick receives the index for the pager and the
            // Tab for the state.
            tabs.forEachIndexed { index, tab ->
                NovaTab(
                    selected = selectedIndex == index,
                    onClick = {
                        onTabClick(index, tab)
                    },
                ) {
                    Text(text = tab.title())
                }
            }
        }
    }
}

@Composable
private fun SmartDriveScreen.State.Tab.title(): String = stringResource(
    when (this) {
        SmartDriveScreen.State.Tab.AllFilesTab -> R.string.cloud_drawer_all_data
        SmartDriveScreen.State.Tab.SharesTab -> R.string.cloud_drawer_menu_shares
        SmartDriveScreen.State.Tab.TimelineTab -> R.string.cloud_drawer_menu_photos
        SmartDriveScreen.State.Tab.TrashTab -> R.string.cloud_drawer_menu_trash
    },
)

/**
 * Previews two tabs, AllFilesTab and TrashTab, with the first selected and clicks ignored.
 */
@Composable
fun CategoryTabsPreview() {
    LooksTheme {
        CategoryTabs(
            selectedIndex = 0,
            tabs = listOf(
                SmartDriveScreen.State.Tab.AllFilesTab,
                SmartDriveScreen.State.Tab.TrashTab,
            ).toImmutableList(),
            onTabClick = { _, _ -> },
        )
    }
}

/**
 * Renders all four tabs starting on the first page. Only page 0 has tabsData, so the other pages
 * use the default TabData. isNewTimelineEnabled is true, so the timeline page reads its view model
 * factory from LocalSmartDriveTabDependencyHolder.
 */
@Composable
private fun SmartDrivePagerContentPreview() {
    LooksTheme {
        SmartDrivePagerContent(
            state = SmartDriveScreen.State(
                cloudState = SmartDriveScreen.State.CloudState.CLOUD,
                showPhotoRemindersOptInDialog = false,
                showMissingBackupFoldersDialog = false,
                currentTabIndex = 0,
                tabs = listOf(
                    SmartDriveScreen.State.Tab.AllFilesTab,
                    SmartDriveScreen.State.Tab.TimelineTab,
                    SmartDriveScreen.State.Tab.SharesTab,
                    SmartDriveScreen.State.Tab.TrashTab,
                ).toImmutableList(),
                isNewTimelineEnabled = true,
                tabsData = persistentMapOf(0 to SmartDriveScreen.State.TabData(arguments = Bundle())),
                tabSelectedTrigger = false,
                tabUnselectedTrigger = false,
                tabReselectedTrigger = false,
            ),
            onAction = {},
        )
    }
}

@Composable
private fun SmartDriveScreen(
    state: SmartDriveScreen.State,
    snackbarMessages: Flow<StringValue>,
    onAction: (SmartDriveScreen.Action) -> Unit,
    modifier: Modifier = Modifier,
) = when (state.cloudState) {
    SmartDriveScreen.State.CloudState.CLOUD -> {
        SmartDrivePagerContent(
            state = state,
            onAction = onAction,
            snackbarMessages = snackbarMessages,
            modifier = modifier,
        )
    }
    SmartDriveScreen.State.CloudState.CLOUD_NOT_SUPPORTED -> {
        val switchAccountAction = { onAction(SmartDriveScreen.Action.OnSwitchAccountClick) }
        SmartDriveNotSupportedScreen(
            modifier = modifier,
            onClick = switchAccountAction,
        )
    }
}

@Composable
@OptIn(ExperimentalAnimationApi::class)
fun SmartDriveScreen(
    viewModel: SmartDriveViewModel,
    modifier: Modifier = Modifier,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED. The
    // remembered method reference gives children one stable callback per view model instead of a
    // new lambda on each recomposition.
    val state = viewModel.state.collectAsStateWithLifecycle().value
    val onAction = remember(viewModel) { viewModel::onAction }
    SmartDriveScreen(state, viewModel.snackbarMessages, onAction, modifier)
}

@Composable
private inline fun <reified T : Fragment> FragmentTabContent(
    tabState: TabState,
    modifier: Modifier = Modifier,
    bundle: Bundle = Bundle(),
) {
    // Keyed on Unit, so it is set up once and clears the TabState only when this fragment content
    // leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            tabState.reset()
        }
    }

    // onUpdate hands each created fragment instance to the TabState. rememberFragmentState keeps
    // the fragment's saved state for this call site, so a recreated fragment can restore it.
    AndroidFragment<T>(
        modifier = modifier,
        fragmentState = rememberFragmentState(),
        arguments = bundle,
        onUpdate = { fragment ->
            tabState.setFragment(fragment)
        },
    )
}

@OptIn(ExperimentalAnimationApi::class)
@Composable
private fun TimelineTabContent(state: SmartDriveScreen.State, tabState: TabState, data: SmartDriveScreen.State.TabData) {
    // A null flag shows a loader, true uses the compose timeline, and false uses the timeline
    // fragment with the page's arguments.
    when (state.isNewTimelineEnabled) {
        null -> {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier.fillMaxSize(),
            ) {
                NovaLoadingIndicator()
            }
        }
        true -> {
            // The factory comes from a composition local, so a dependency holder must be provided
            // above this screen. The view model is scoped to the nearest ViewModelStoreOwner.
            val timelineScreenViewModelFactory = LocalSmartDriveTabDependencyHolder.current.timelineScreenViewModelFactory
            val viewModel = viewModel<TimelineScreenViewModel>(factory = timelineScreenViewModelFactory)

            // Wires the view model's providers into the page's TabState whenever the view model
            // instance changes, and clears them on disposal. This is the compose counterpart of
            // the fragment registration in FragmentTabContent.
            DisposableEffect(viewModel) {
                tabState.setProviders(
                    viewModel.selectionListener,
                    viewModel.topAppBarStateProvider,
                    viewModel.fabStateProvider,
                    viewModel.fabActionProvider,
                    viewModel.snackbarStateProvider,
                )

                onDispose {
                    tabState.reset()
                }
            }

            TimelineScreen(
                modifier = Modifier
                    .fillMaxSize()
                    .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)),
                model = viewModel,
            )
        }
        false -> {
            FragmentTabContent<TimelineFragment>(
                modifier = Modifier,
                tabState = tabState,
                bundle = data.arguments,
            )
        }
    }
}

@Composable
fun NovaSmartDriverFab(
    state: FabState,
    onAction: (FabAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    NovaTheme {
        val margin = NovaTheme.spacing.m
        // Extra bottom space is added only when the state asks for it; the navigation bar inset is
        // added separately by navigationBarsPadding.
        val bottomInset = if (state.hasExtraPaddingBottom) {
            dimensionResource(id = R.dimen.cloud_bottom_padding)
        } else {
            0.dp
        }

        val clickMod = modifier
            .navigationBarsPadding()
            .padding(
                start = 0.dp,
                top = 0.dp,
                end = margin,
                bottom = bottomInset + margin,
            )

        NovaFloatingButton(
            onClick = {
                onAction(state.action)
            },
            modifier = clickMod,
        ) {
            // A shown FAB needs both an icon and a content description text; a state missing
            // either throws IllegalStateException here.
            NovaIcon(
                checkNotNull(state.icon) { "Required value was null." },
                contentDescription = checkNotNull(state.contentDescription?.text) { "Required value was null." })
        }
    }
}
