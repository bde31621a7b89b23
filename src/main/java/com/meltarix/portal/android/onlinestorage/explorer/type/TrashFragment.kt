/*
 * Shows the trash folder as an explorer screen and connects its top app bar, menus, snackbars and
 * floating-button state to a TrashViewModel. The view model is created in onCreate and stored both
 * in the inherited viewModel field and in trashViewModel. Its folder content LiveData drives the
 * view mode, sort order, list content and app bar actions. A saved isFragmentInactive flag,
 * switched by onItemSelected and onItemUnselected, decides whether app bar events are handled and
 * whether the bar's actions are rebuilt. Menu and item handlers log an analytics action through
 * the view model, then either finish the action here (deleting from trash) or pass it to the base
 * explorer handling.
 */
package com.meltarix.portal.android.onlinestorage.explorer.type

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.PopupMenu
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.DotsVertical
import com.meltarix.portal.android.designsystem.icon.outlined.GridView
import com.meltarix.portal.android.designsystem.icon.outlined.List
import com.meltarix.portal.android.designsystem.icon.outlined.Sort
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarAction
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarMenuItem
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsUserActionType
import com.meltarix.portal.android.onlinestorage.explorer.ExplorerFragment
import com.meltarix.portal.android.onlinestorage.explorer.FileViewMode
import com.meltarix.portal.android.onlinestorage.explorer.tracker.TrashAnalyticsHelper
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogFragment
import com.meltarix.portal.android.onlinestorage.fragment.navigation.Tagable
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.EmptyStateAnimation
import com.meltarix.portal.android.onlinestorage.fragment.sortorder.SortItemModel
import com.meltarix.portal.android.onlinestorage.fragment.sortorder.SortOrderDialog
import com.meltarix.portal.android.onlinestorage.homescreen.fab.FabState
import com.meltarix.portal.android.onlinestorage.homescreen.fab.FabStateProvider
import com.meltarix.portal.android.onlinestorage.homescreen.snackbar.SnackbarStateProvider
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.mediabrowser.MediaBrowserActivity
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.SortOrder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceType

import javax.inject.Inject

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Implements Tagable, FabStateProvider and SnackbarStateProvider so the hosting screen can read
 * this fragment's navigation tag, FAB state and snackbar host.
 */
@Suppress("TooManyFunctions", "LongMethod")
class TrashFragment :
    ExplorerFragment(),
    Tagable,
    FabStateProvider,
    SnackbarStateProvider {

    /**
     * Starts as hiddenWithBottomPadding, the same value onSelectionChanged sets when nothing is
     * selected. Within this class, only onSelectionChanged writes it afterwards.
     */
    private val _fabState = MutableStateFlow(FabState.hiddenWithBottomPadding)
    /**
     * Read-only view exposed to the host; writes go only through _fabState.
     */
    override val fabState: StateFlow<FabState> = _fabState

    /**
     * showSnackbar uses this host state, so whatever renders it shows the snackbars this fragment
     * requests.
     */
    override val snackbarHostState = SnackbarHostState()

    /**
     * Filled by the application component in onAttach; reading it before then makes lateinit
     * throw.
     */
    @Inject
    lateinit var analyticsHelper: TrashAnalyticsHelper

    /**
     * False keeps the base explorer from setting the app bar title; onAttach sets the trash title
     * itself.
     */
    override val shouldUpdateAppBarTitle = false

    /**
     * True until onItemSelected runs. While true, app bar events are dropped and folder content
     * updates do not rebuild the app bar actions. It survives recreation through
     * KEY_FRAGMENT_STATE.
     */
    private var isFragmentInactive = true

    /**
     * Set in onCreate to the same object as the inherited viewModel, typed as TrashViewModel for
     * the trash-only calls.
     */
    private lateinit var trashViewModel: TrashViewModel

    /**
     * Opens the more actions menu of the trash item
     *
     * @param explorerItem an actions target
     * @param popupMenu to configure items
     */
    override fun onMoreClicked(position: Int, explorerItem: Resource, popupMenu: PopupMenu) {
        super.onMoreClicked(position, explorerItem, popupMenu)
        // Reports that the actions menu was exposed for this item, after the base has set up the
        // popup.
        trashViewModel.onOptionsMenuExposeTrash(explorerItem)
    }

    override fun onItemClicked(position: Int, explorerItem: Resource, isSelectable: Boolean) {
        super.onItemClicked(position, explorerItem, isSelectable)
        // Only taps where the item is not selectable are logged as an Open action.
        if (!isSelectable) {
            trashViewModel.onTapItemUserActionTrash(explorerItem, AnalyticsUserActionType.Open)
        }
    }

    /**
     * Called when a fragment is first attached to its context.
     *
     * @param context Context to which this fragment is attached
     * @see Fragment.onAttach
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here, before onCreate, so analyticsHelper is set for every later
        // callback.
        ComponentProvider.getApplicationComponent().inject(this)
        // Sets the trash title directly, since shouldUpdateAppBarTitle is false.
        setTopAppBarState(getString(R.string.cloud_drawer_menu_trash), true)
    }

    /**
     * Called to do initial creation of a fragment.
     *
     * @param savedInstanceState If the fragment is being re-created from a previous saved state,
     *                           this is the state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Fetched through a provider scoped to this fragment, so the same TrashViewModel instance
        // survives configuration changes.
        super.viewModel = ViewModelProvider(this, explorerViewModelFactory)
            .get(TrashViewModel::class.java)
        trashViewModel = super.viewModel as TrashViewModel
        // super.onCreate runs last so that the inherited viewModel field already holds the trash
        // view model when the base creation code runs.
        super.onCreate(savedInstanceState)
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's UI should be attached to.  The
     *                           fragment should not add the view itself, but this can be used to generate the
     *                           LayoutParams of the view.
     * @param savedInstanceState A previous saved state to populate the UI.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        if (savedInstanceState != null) {
            // Restores the active flag; a missing key falls back to true, meaning inactive until
            // onItemSelected.
            isFragmentInactive = savedInstanceState.getBoolean(KEY_FRAGMENT_STATE, true)
        }
        return inflater.inflate(R.layout.cloud_no_fab_fragment, container, false)
    }

    /**
     * Called immediately after onCreateView(LayoutInflater, ViewGroup, Bundle) has
     * returned, but before any saved state has been restored in to the view.
     *
     * @param view               The View returned by onCreateView.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state
     * @see Fragment.onViewCreated
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Launched in the view's lifecycle scope, so collection is cancelled when the view is
        // destroyed and starts again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            val topAppBarEvents = topAppBarHost?.topAppBarEvents
            // With no top app bar host, the null-checked calls skip collection and the coroutine
            // ends at once. flowWithLifecycle uses the fragment lifecycle at CREATED, so events
            // keep arriving while the fragment is created, even when it is not started.
            topAppBarEvents
                ?.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                ?.collect { event -> onTopAppBarEvent(event) }
        }
    }

    /**
     * Handle events sent from the TopAppBar
     *
     * @param event is a [TopAppBarEvent]
     */
    private fun onTopAppBarEvent(event: TopAppBarEvent) {
        when {
            // This branch is checked first, so while the trash screen is not the selected one
            // every event is ignored. Events that match no branch are also ignored.
            isFragmentInactive -> {}

            event is TopAppBarEvent.Cloud.SelectAll -> {
                filesActionMode.selectAllItems()
            }

            event is TopAppBarEvent.Cloud.SortBy -> {
                // The sort dialog is tied to the current resource id and receives this fragment;
                // it is shown in the parent fragment manager under its class name.
                SortOrderDialog
                    .createDbBackedSortOrderDialog(
                        trashViewModel.currentResourceId,
                        this,
                    ).show(parentFragmentManager, SortOrderDialog::class.java.name)
            }

            event is TopAppBarEvent.Cloud.ListLayoutType -> {
                // The scroll position is stored before toggling, so it is taken from the layout
                // that is about to be replaced.
                storeCurrentScrollPosition()
                trashViewModel.toggleViewMode()
            }

            event is TopAppBarEvent.Cloud.EmptyTrash -> {
                val title = resources.getString(R.string.cloud_confirm_trash_delete_title)
                val message = resources.getString(R.string.cloud_confirm_trash_delete_message)
                val okay = resources.getString(R.string.cloud_alert_okay)
                val cancel = resources.getString(R.string.cloud_alert_abort)
                // Emptying the trash only asks for confirmation here. The string tag identifies
                // this request to whatever handles the dialog result, and the dialog is attached
                // to the child fragment manager under TAG.
                ConfirmationDialogFragment
                    .newInstance(
                        title,
                        message,
                        okay,
                        cancel,
                        "EXPLORER_EMPTY_TRASH_CONFIRMATION_TAG",
                    ).show(childFragmentManager, TAG)
            }
        }
    }

    /**
     * Called to ask the fragment to save its current dynamic state, so it can later be reconstructed in a new instance
     * of its process is restarted.
     *
     * @param outState will be populated with the trash fragment's state
     * @see Fragment.onSaveInstanceState
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Saved so a recreated fragment keeps its active or inactive state; onCreateView reads it
        // back.
        outState.putBoolean(KEY_FRAGMENT_STATE, isFragmentInactive)
        super.onSaveInstanceState(outState)
    }

    /**
     * Handle item selection.
     */
    override fun onItemSelected() {
        super.onItemSelected()

        // Marks the screen active before building actions, so later folder content updates keep
        // the app bar in step.
        isFragmentInactive = false
        // Replaces the app bar actions with the trash set, built from the adapter's current sort
        // order and the view model's view mode.
        topAppBarHost?.updateTopAppBarActions(
            buildTrashListTopAppBarActions(adapter.sortOrder, trashViewModel.fileViewMode),
        )
        // Logs a screen view with the current view mode each time this screen becomes the selected
        // one.
        analyticsHelper.logScreenViewEvent(trashViewModel.fileViewMode)
    }

    /**
     * Handle item unselection.
     */
    override fun onItemUnselected() {
        super.onItemUnselected()

        // From now on, app bar events and folder content updates leave the app bar alone.
        isFragmentInactive = true
    }

    /**
     * Builds, in order, a sort action, a view-mode toggle and an overflow menu. The list is built
     * fresh from the arguments and adapter state on each call.
     */
    private fun buildTrashListTopAppBarActions(
        sortOrder: SortOrder,
        viewMode: FileViewMode,
    ): List<TopAppBarAction> {
        val actions = mutableListOf<TopAppBarAction>()

        // Sort
        val sortSelected = SortItemModel.fromSortOrder(sortOrder)
        // The description names the current sort: the sort order is mapped to a SortItemModel, and
        // that model's title string is filled into cloud_sorted_by.
        actions.add(
            TopAppBarAction(
                event = TopAppBarEvent.Cloud.SortBy,
                icon = NovaIcons.Outlined.Sort,
                description =
                    StringValue.of(
                        R.string.cloud_sorted_by,
                        getString(sortSelected.title),
                    ),
            ),
        )

        // View mode
        val gridLayoutIcon =
            when (viewMode) {
                // The icon and label show the mode a tap switches to. In LIST mode the grid icon
                // and grid label appear; in GRID mode, the list ones. The when covers every
                // FileViewMode, so a new mode must be added here.
                FileViewMode.LIST -> {
                    Pair(NovaIcons.Outlined.GridView, R.string.cloud_menu_grid_view)
                }

                FileViewMode.GRID -> {
                    Pair(NovaIcons.Outlined.List, R.string.cloud_menu_list_view)
                }
            }
        actions.add(
            TopAppBarAction(
                event = TopAppBarEvent.Cloud.ListLayoutType,
                icon = gridLayoutIcon.first,
                description = StringValue.of(gridLayoutIcon.second),
            ),
        )

        // Overflow menu
        actions.add(
            TopAppBarAction(
                event = TopAppBarEvent.Overflow,
                icon = NovaIcons.Outlined.DotsVertical,
                description = StringValue.of("Overflow"),
                items =
                    buildList {
                        // Select all is offered only when the adapter holds at least one item;
                        // with an empty trash, the overflow holds only Empty trash.
                        if (adapter.itemCount > 0) {
                            add(
                                TopAppBarMenuItem(
                                    event = TopAppBarEvent.Cloud.SelectAll,
                                    label = StringValue.of(R.string.cloud_menu_select_all),
                                ),
                            )
                        }

                        // Always present, even when the list is empty.
                        add(
                            TopAppBarMenuItem(
                                event = TopAppBarEvent.Cloud.EmptyTrash,
                                label = StringValue.of(R.string.cloud_menu_empty_trash),
                            ),
                        )
                    }.toImmutableList(),
            ),
        )
        return actions
    }

    /**
     * Getter for the [EmptyMessage] UI model
     *
     * @return an [EmptyMessage]
     */
    override fun getEmptyMessage(): EmptyMessage {
        // The rebranding flag is read when this is called. When it is true, a rebranded Lottie
        // animation with its title and subtitle is returned; otherwise, the simple message below.
        if (trashViewModel.gmxRebrandingEnabledState.value) {
            return RebrandingAnimationEmptyMessage(
                animation =
                    EmptyStateAnimation.LottieAnimation(
                        animationResource = R.raw.cloud_empty_state_trash_rebranding,
                    ),
                titleRes = StringValue.of(R.string.cloud_empty_state_trash_title_rebranding),
                subtitleRes = StringValue.of(R.string.cloud_empty_state_trash_subtitle_rebranding),
            )
        }
        return SimpleEmptyMessage(
            title = R.string.cloud_empty_state_trash_title,
            description = R.string.cloud_empty_state_trash_subtitle,
            lottieRes = R.raw.cloud_empty_state_trash,
        )
    }

    /**
     * Handle item clicks for the overflow menu
     *
     * @param item is the tapped item
     * @return true if handled, false otherwise
     */
    @Suppress("UseIfInsteadOfWhen")
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // The selection is read once before dispatch, and every branch below uses this same value.
        val selectedItems = selectionTracker.selectedResources

        return when (item.itemId) {
            // Deleting from trash is finished here; the branch returns true without calling the
            // base handling.
            R.id.action_delete -> {
                // for analytics
                trashViewModel.onTapIconUserActionTrash(
                    resources = selectedItems,
                    userActionType = AnalyticsUserActionType.Delete,
                    componentPath = "toolbar.trash-icon",
                )
                trashViewModel.onActionDeleteFromTrash(selectedItems)
                true
            }

            R.id.action_move -> {
                // Move is reported to the view model before the base handling runs; no analytics
                // action is logged for it here.
                trashViewModel.onActionMoveToFolder(selectedItems)
                super.onMenuItemClick(item)
            }

            R.id.action_copy -> {
                // for analytics
                trashViewModel.onTapIconUserActionTrash(
                    resources = selectedItems,
                    userActionType = AnalyticsUserActionType.Copy,
                    componentPath = "more-options-menu.copy",
                )
                super.onMenuItemClick(item)
            }

            R.id.action_rename -> {
                // for analytics
                val resource = selectionTracker.selectedResource
                // Rename uses the single selectedResource; if it is null, error throws
                // IllegalStateException instead of returning false.
                if (resource != null) {
                    trashViewModel.onTapIconUserActionTrash(
                        resources = setOf(resource),
                        userActionType = AnalyticsUserActionType.Rename,
                        componentPath =
                            if (resource.resourceType == ResourceType.FILE) {
                                "more-options-menu.rename-file"
                            } else {
                                "more-options-menu.rename-folder"
                            },
                    )
                    super.onMenuItemClick(item)
                } else {
                    error(RESOURCE_SHOULD_NOT_BE_NULL)
                }
            }

            R.id.action_select_all -> {
                // The base handling runs before the analytics call, and its result is what this
                // branch returns.
                val retVal = super.onMenuItemClick(item)
                // for analytics
                trashViewModel.onTapIconUserActionTrash(
                    resources = selectedItems,
                    userActionType = AnalyticsUserActionType.SelectAll,
                    componentPath = "more-options-menu.select-all",
                )
                retVal
            }

            R.id.action_download -> {
                // for analytics
                trashViewModel.onTapIconUserActionTrash(
                    resources = selectedItems,
                    userActionType = AnalyticsUserActionType.Download,
                    componentPath = "more-options-menu.download",
                )
                super.onMenuItemClick(item)
            }

            else -> {
                // Any other id goes to the base handling with no analytics.
                super.onMenuItemClick(item)
            }
        }
    }

    override fun onItemMenuOptionClicked(itemId: Int): Boolean {
        // Every option here acts on one selected resource. If none is selected, the method throws
        // via error before looking at itemId.
        val resource = selectionTracker.selectedResource
        return if (resource != null) {
            when (itemId) {
                // Deletion is finished here: the resource is removed from trash, the selection is
                // cleared, and true is returned without the base handling.
                R.id.menu_delete -> {
                    // for analytics
                    trashViewModel.onTapIconUserActionTrash(
                        resources = setOf(resource),
                        userActionType = AnalyticsUserActionType.Delete,
                        componentPath = "more-options-menu.delete",
                    )
                    trashViewModel.onActionDeleteFromTrash(setOf(resource))
                    selectionTracker.clearSelection()
                    true
                }

                R.id.menu_move -> {
                    // for analytics
                    trashViewModel.onTapIconUserActionTrash(
                        resources = setOf(resource),
                        userActionType = AnalyticsUserActionType.Move,
                        componentPath = "more-options-menu.move",
                    )
                    super.onItemMenuOptionClicked(itemId)
                }

                R.id.action_download -> {
                    // for analytics
                    trashViewModel.onTapIconUserActionTrash(
                        resources = setOf(resource),
                        userActionType = AnalyticsUserActionType.Download,
                        componentPath = "more-options-menu.download",
                    )
                    super.onItemMenuOptionClicked(itemId)
                }

                R.id.menu_copy -> {
                    // for analytics
                    trashViewModel.onTapIconUserActionTrash(
                        resources = setOf(resource),
                        userActionType = AnalyticsUserActionType.Copy,
                        componentPath = "more-options-menu.copy",
                    )
                    super.onItemMenuOptionClicked(itemId)
                }

                R.id.menu_rename -> {
                    // for analytics
                    trashViewModel.onTapIconUserActionTrash(
                        resources = setOf(resource),
                        userActionType = AnalyticsUserActionType.Rename,
                        componentPath =
                            if (resource.resourceType == ResourceType.FILE) {
                                "more-options-menu.rename-file"
                            } else {
                                "more-options-menu.rename-folder"
                            },
                    )
                    super.onItemMenuOptionClicked(itemId)
                }

                else -> {
                    // Unknown ids go to the base handling with no analytics logged.
                    super.onItemMenuOptionClicked(itemId)
                }
            }
        } else {
            error(RESOURCE_SHOULD_NOT_BE_NULL)
        }
    }

    /**
     * Handle reselection of item in bottom navigation, when the user already navigates within trash files and presses
     * the bottom navigation item again
     */
    override fun onItemReselected() {
        // Returns early when the recycler view is not ready, so a reselect before the list is set
        // up does nothing.
        if (isRecyclerViewUnprepared()) {
            return
        }
        // Reselecting the trash tab scrolls the list back to the first item.
        recyclerView.smoothScrollToPosition(0)
    }

    /**
     * Observe the folder content state of the [viewModel] and react on it
     */
    override fun observeViewModelState() {
        // super runs first, so the base observers are registered before the trash-specific one.
        super.observeViewModelState()
        trashViewModel.folderContentLiveData.observe(
            viewLifecycleOwner,
        ) { folderContentState ->
            Timber.i("trash: observe: folder content state: $folderContentState")
            // The view mode, sort order and content are applied on every emission, even while
            // inactive, so the list is current when the screen becomes selected. Only the app bar
            // update below depends on the active flag.
            updateFileViewMode(folderContentState.viewMode)
            updateSortMode(folderContentState.sortOrder)
            updateFolderContentState(folderContentState)
            // For example, if an emission switches to GRID while another screen is selected, the
            // list updates but the app bar keeps its actions until onItemSelected rebuilds them.
            if (isFragmentInactive) return@observe
            topAppBarHost?.updateTopAppBarActions(
                buildTrashListTopAppBarActions(
                    folderContentState.sortOrder,
                    folderContentState.viewMode,
                ),
            )
        }
    }

    /**
     * Called by the selection tracker
     */
    override fun onSelectionChanged() {
        super.onSelectionChanged()
        // The button is hidden in both cases; the value differs only in padding. No selection
        // gives hiddenWithBottomPadding; one or more selected items give hidden.
        _fabState.value =
            if (selectionTracker.selectedResourcesCount == 0) {
                FabState.hiddenWithBottomPadding
            } else {
                FabState.hidden
            }
    }

    /**
     * The same TAG names this fragment for navigation and for the empty-trash dialog.
     */
    override fun getNavigationTag(): String = TAG

    /**
     * Tells the media browser that media opened from here came from the trash.
     */
    override fun getMediaLaunchSource(): MediaBrowserActivity.MediaLaunchSource =
        MediaBrowserActivity.MediaLaunchSource.TRASH

    /**
     * Shows a snackbar
     *
     * @param message the snackbar's message
     * @param actionLabel the snackbar's action label
     * @param duration the duration of the snackbar's visibility
     * @param onActionClicked the snackbar's clicking action
     */
    override fun showSnackbar(
        message: String,
        actionLabel: String?,
        duration: SnackbarDuration,
        onActionClicked: () -> Unit,
    ) {
        // Launched in the fragment's lifecycle scope, so a pending snackbar is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch {
            // showSnackbar suspends until the snackbar is dismissed or its action is tapped. The
            // callback runs only for ActionPerformed, not for Dismissed or a timeout.
            if (snackbarHostState.showSnackbar(
                    message = message,
                    actionLabel = actionLabel,
                    duration = duration,
                ) == SnackbarResult.ActionPerformed
            ) {
                onActionClicked()
            }
        }
    }

    /**
     * Overriding the selection change from SelectionTracker - sending the event to analytics
     */
    override fun onItemStateChangedInSelection(
        key: String,
        selected: Boolean,
    ) {
        // Keys the tracker cannot map to a resource are skipped without logging.
        val resource = selectionTracker.getResourceById(key) ?: return
        // for analytics
        trashViewModel.onTapItemUserActionTrash(
            resource,
            if (selected) {
                AnalyticsUserActionType.Select
            } else {
                AnalyticsUserActionType.Deselect
            },
        )
    }

    companion object {
        /**
         * Returned as the navigation tag and used as the fragment tag when showing the empty-trash
         * dialog.
         */
        const val TAG = "TrashFragment"

        /**
         * Bundle key for isFragmentInactive, written in onSaveInstanceState and read in
         * onCreateView.
         */
        private const val KEY_FRAGMENT_STATE = "key_FRAGMENT-STATE"

        /**
         * Message of the IllegalStateException thrown when an action needs a selected resource and
         * none is set.
         */
        private const val RESOURCE_SHOULD_NOT_BE_NULL = "Resource should not be null"
    }
}
