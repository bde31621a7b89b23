/*
 * Shows the resources the user has shared with others, and runs selection, quick-share, edit-share
 * and stop-sharing on that list. A view model supplies the list, loading state, errors and
 * navigation events. The fragment observes them from onActivityCreated and pushes them into the
 * adapter, the empty-state manager and the swipe-refresh view. Selection runs through a selection
 * tracker whose observer calls updateSelectionState, which sets the FAB and top-bar state flows
 * and starts or finishes the support action mode. Views are bound in onCreateView, the list and
 * tracker in onViewCreated, and the view model only in onActivityCreated, so anything that touches
 * the view model must run after that callback.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.internal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.compose.material3.SnackbarDuration
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.DotsVertical
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.lib.moduleintegrator.host.appbar.TopAppBarHost
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarAction
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarMenuItem
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.lib.view.create
import com.meltarix.portal.android.lib.view.InsetsSides
import com.meltarix.portal.android.lib.view.setPaddingInsetUpdateListener
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsUserActionType
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.account.events.AccountAddedEvent
import com.meltarix.portal.android.onlinestorage.account.events.GenericAccountEvent
import com.meltarix.portal.android.onlinestorage.activity.ResourceBrowserActivity
import com.meltarix.portal.android.onlinestorage.adapter.AbstractResourceViewHolder
import com.meltarix.portal.android.onlinestorage.adapter.selection.SelectionChecker
import com.meltarix.portal.android.onlinestorage.adapter.selection.SelectionItemDetailsLookup
import com.meltarix.portal.android.onlinestorage.adapter.selection.SelectionSwipeRefreshCoordinator
import com.meltarix.portal.android.onlinestorage.core.ui.emptystate.RebrandingEmptyScreenState
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.explorer.TopAppBarState
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpener
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogFragment
import com.meltarix.portal.android.onlinestorage.fragment.MalwareActionClickListener
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.EmptyStateAnimation
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.EmptyStateViewManager
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.InternetConnectionChecker
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.RebrandingEmptyScreen
import com.meltarix.portal.android.onlinestorage.glide.ListGlideRequestBuilderProvider
import com.meltarix.portal.android.onlinestorage.homescreen.TopAppBarStateProvider
import com.meltarix.portal.android.onlinestorage.homescreen.fab.FabActionProvider
import com.meltarix.portal.android.onlinestorage.homescreen.fab.FabState
import com.meltarix.portal.android.onlinestorage.homescreen.fab.FabStateProvider
import com.meltarix.portal.android.onlinestorage.homescreen.snackbar.SnackbarEventChannelProvider
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.mediabrowser.MediaBrowserActivity
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.shares.detail.ShareDetailActivity
import com.meltarix.portal.android.onlinestorage.shares.list.LoadingState
import com.meltarix.portal.android.onlinestorage.shares.list.ShareNavListener
import com.meltarix.portal.android.onlinestorage.shares.list.internal.adapter.InternalShareListAdapter
import com.meltarix.portal.android.onlinestorage.shares.list.internal.adapter.InternalShareListViewHolder
import com.meltarix.portal.android.onlinestorage.shares.list.internal.adapter.ViewHolderCreator
import com.meltarix.portal.android.onlinestorage.shares.list.internal.selection.InternalShareListItemKeyProvider
import com.meltarix.portal.android.onlinestorage.shares.list.internal.selection.InternalShareListSelectionTracker
import com.meltarix.portal.android.onlinestorage.shares.picker.SharingPickerActivity
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareGeneralSettingsFragment
import com.meltarix.portal.android.onlinestorage.tracking.SelectionMode
import com.meltarix.portal.android.onlinestorage.utils.ExceptionHelper
import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.DevicePerformanceIndicator
import com.meltarix.portal.android.onlinestorage.utils.selectedCount
import com.meltarix.portal.android.onlinestorage.utils.ui.SnackbarModel
import com.meltarix.portal.android.onlinestorage.widget.ThemedSwipeRefreshLayoutWithEmptyViewFix
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

/**
 * Fragment to show list of resources, which are shared with other users
 */
class InternalSharesFragment : Fragment(), MalwareActionClickListener, ShareNavListener, FabStateProvider, FabActionProvider, SnackbarEventChannelProvider, TopAppBarStateProvider, SelectionMode {

    /**
     * Obtained from the factory in onActivityCreated. Click handlers, event-bus handlers and
     * lifecycle callbacks all read it, so none of them may run before that step.
     */
    private lateinit var internalSharesViewModel: InternalSharesViewModel
    /**
     * Must be set before onActivityCreated builds the view model. onCreate calls the application
     * component's inject on this fragment ahead of that.
     */
    internal lateinit var internalSharesViewModelFactory: InternalSharesViewModelFactory
    lateinit var onlineStorageAccountManager: OnlineStorageAccountManager
    lateinit var resourceOpener: ResourceOpener
    lateinit var exceptionHelper: ExceptionHelper
    /**
     * Built in onCreateView around the root layout. The edit-share action uses it to check
     * connectivity before opening share details.
     */
    private lateinit var connectionChecker: InternetConnectionChecker
    lateinit var devicePerformanceIndicator: DevicePerformanceIndicator
    lateinit var developerPreferences: DeveloperPreferences
    lateinit var hostApi: HostApi

    /**
     * Set in onAttach only when the activity implements the interface, otherwise null. Cleared
     * again in onDetach, so callers use safe calls.
     */
    private var hostActivityApi: HostActivityApi? = null
    private var topAppBarHost: TopAppBarHost? = null
    /**
     * Non-null while the contextual action bar is shown. Set in showSelectionCount and reset to
     * null by hideActionMode and onDestroyActionMode.
     */
    private var currentActionMode: ActionMode? = null
    /**
     * One callback instance is created in onCreate and reused each time an action mode is started.
     */
    private lateinit var sharesActionMode: SharesActionMode
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshView: ThemedSwipeRefreshLayoutWithEmptyViewFix
    private lateinit var fragmentRoot: CoordinatorLayout
    internal lateinit var adapter: InternalShareListAdapter
    private lateinit var emptyStateViewManager: EmptyStateViewManager
    private lateinit var selectionTracker: InternalShareListSelectionTracker
    /**
     * Starts at the no-selection value. updateSelectionState switches it between this value, share
     * and hidden.
     */
    private val _fabState = MutableStateFlow(FabState.hiddenWithBottomPadding)
    override val fabState = _fabState.asStateFlow()
    /**
     * Only the hasSelection flag is changed by this fragment, through copy in
     * updateSelectionState.
     */
    private val _topAppBarState = MutableStateFlow(TopAppBarState.EMPTY)
    override val topAppBarState = _topAppBarState.asStateFlow()

    /**
     * sendSnackbarEvent sends into this channel from a coroutine. With the default capacity, each
     * send suspends until the host receives the model.
     */
    override val snackbarEventChannel = Channel<SnackbarModel>()

    /**
     * Error handlers and top-bar events check this flag and do nothing while the list is hidden.
     * Setting it also recomputes the top-bar actions.
     */
    override var isShownToUser = true
        set(value) {
            field = value
            setOptionsMenuVisibility()
            if (!value) {
                // Finishing the action mode runs onDestroyActionMode, which also clears the
                // selection. Hiding the page therefore drops any selection.
                hideActionMode()
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both casts use as?, so an activity lacking either interface leaves the matching field
        // null instead of throwing.
        hostActivityApi = activity as? HostActivityApi
        topAppBarHost = activity as? TopAppBarHost
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens before onActivityCreated, which needs the view-model factory.
        ComponentProvider.getApplicationComponent().inject(this)
        sharesActionMode = SharesActionMode()
    }

    /**
     * Derives menu state from the adapter's current item count. Example: 3 items while shown gives
     * an overflow action holding Select all; 0 items gives an empty action list, which clears the
     * host's actions. While hidden, the host's actions are left untouched.
     */
    private fun setOptionsMenuVisibility() {
        val itemCount = adapter.itemCount
        val hasItems = itemCount > 0
        setHasOptionsMenu(hasItems && isShownToUser)

        if (isShownToUser) {
            // buildList returns an empty list when hasItems is false, so the host is always sent a
            // list, possibly empty.
            topAppBarHost?.updateTopAppBarActions(buildList {
                if (hasItems) {
                    add(
                        TopAppBarAction(
                            event = TopAppBarEvent.Overflow,
                            icon = NovaIcons.Outlined.DotsVertical,
                            description = StringValue.of("Overflow"),
                            items = listOf(
                                TopAppBarMenuItem(
                                    event = TopAppBarEvent.Cloud.SelectAll,
                                    label = StringValue.of(R.string.cloud_menu_select_all)
                                )
                            ).toImmutableList()
                        )
                    )
                }
            })
        }
    }

    /**
     * This runs after onViewCreated, so the adapter, tracker and views already exist when the
     * observers set up below first fire.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        internalSharesViewModel =
            ViewModelProvider(this, internalSharesViewModelFactory).get(InternalSharesViewModel::class.java)
        internalSharesViewModel.initialize()
        initializeSharesLiveData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 5 on the share-dialog request produces the quick-share failure
        // snackbar; every other result is ignored.
        if (requestCode == REQUEST_CODE_SHARE_DIALOG && resultCode == 5) {
            val errorMessage = getString(R.string.cloud_quick_share_failed)
            sendSnackbarEvent(errorMessage)
        }
    }

    /**
     * Maps the selected count to UI state. With 1 selected: the action mode shows the count, the
     * drawer is disabled and the FAB becomes share. With 3 selected the FAB is hidden. With 0 the
     * FAB goes back to hidden-with-padding, the action mode is finished and the drawer is
     * re-enabled.
     */
    private fun updateSelectionState() {
        val selectedResourcesCount = selectionTracker.selectedResourcesCount
        _topAppBarState.value = _topAppBarState.value.copy(hasSelection = selectedResourcesCount > 0)
        if (selectedResourcesCount > 0) {
            showSelectionCount(selectedResourcesCount)
            hostActivityApi?.enableDrawer(false)
            if (selectedResourcesCount == 1) {
                _fabState.value = FabState.share
            } else {
                _fabState.value = FabState.hidden
            }
        } else {
            _fabState.value = FabState.hiddenWithBottomPadding
            hideSelectionCount()
            hostActivityApi?.enableDrawer(true)
        }
    }

    private fun hideSelectionCount() {
        // Padding and bottom navigation are restored only when an action mode exists. Calls with
        // no selection UI showing therefore leave the layout as it is.
        if (hostActivityApi != null && currentActionMode != null) {
            liftListView()
            hostActivityApi?.showBottomNavigation()
        }
        currentActionMode?.finish()
    }

    private fun showSelectionCount(itemsCount: Int) {
        // Reuses the running action mode. Otherwise it starts one, which calls onCreateActionMode
        // and stores the result. The !! below assumes the start did not return null.
        val actionMode = currentActionMode
            ?: (requireActivity() as AppCompatActivity).startSupportActionMode(sharesActionMode)
                ?.also {
                    currentActionMode = it
                }

        actionMode!!.selectedCount(itemsCount, resources)
        // invalidate makes onPrepareActionMode run again, so menu item visibility and the
        // stop-sharing title follow the new count.
        actionMode.invalidate()
        // The bottom navigation is hidden while selecting, so the root's bottom padding is removed
        // to let the list use that space.
        setListFullSize()
        hostActivityApi!!.hideBottomNavigation()
    }

    private fun hideActionMode() {
        currentActionMode?.finish()
        // Cleared here as well as in onDestroyActionMode, so the field is null even if finish does
        // not call back.
        currentActionMode = null
    }

    /**
     * An empty list shows either the rebranding screen or the animated screen, chosen by the flag.
     * A non-empty list only hides the empty-state view and shows the recycler again.
     */
    private fun setEmptyState(isEmpty: Boolean, isGmxRebranding: Boolean) {
        if (isEmpty) {
            if (isGmxRebranding) {
                emptyStateViewManager.showState(
                    screenType = RebrandingEmptyScreen(
                        state = RebrandingEmptyScreenState(
                            R.drawable.cloud_empty_shares_by_me,
                            null,
                            StringValue.of(R.string.cloud_empty_state_shares_title_rebranding),
                            StringValue.of(R.string.cloud_empty_state_shares_subtitle_rebranding)
                        )
                    ) { },
                )
            } else {
                emptyStateViewManager.showState(
                    R.string.cloud_empty_state_shares_title,
                    R.string.cloud_empty_state_shares_subtitle,
                    EmptyStateAnimation.LottieAnimation(R.raw.cloud_empty_state_shares, false)
                )
            }
        }
        emptyStateViewManager.setVisible(isEmpty)
        recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    /**
     * Acts only on NETWORK_ERROR. With an empty list the failure message replaces the list. With
     * items, the stale list stays visible and the empty view is hidden. Other states keep the
     * visibility set by setEmptyState.
     */
    private fun setNetworkErrorState(currentState: LoadingState?) {
        if (currentState == LoadingState.NETWORK_ERROR) {
            val listEmpty = adapter.isEmpty()

            if (listEmpty) {
                emptyStateViewManager.showState(R.string.cloud_content_load_failure)
            }
            emptyStateViewManager.setVisible(listEmpty)
            recyclerView.visibility = if (listEmpty) View.GONE else View.VISIBLE
        }
    }

    private fun initializeSharesLiveData() {
        // combine emits again whenever either source changes, once both have a value. Toggling the
        // rebranding flag therefore re-applies the list and the empty state.
        internalSharesViewModel.sharesList.asFlow()
            .combine(internalSharesViewModel.gmxRebrandingEnabledState, ::Pair)
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .onEach {
                val (items, isEnabled) = it
                // The adapter is updated first because setOptionsMenuVisibility reads
                // adapter.itemCount and must see the new count.
                adapter.setList(items.toList())
                setOptionsMenuVisibility()
                setEmptyState(items.isEmpty(), isEnabled)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Launched in the view lifecycle scope, so collection stops when the view is destroyed. A
        // recreated view collects again.
        viewLifecycleOwner.lifecycleScope.launch {
            internalSharesViewModel.sharingExperience2026EnabledState
                .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .collect { isEnabled -> adapter.setSharingExperience2026Enabled(isEnabled) }
        }
        // Collected with no handler. quickShare reads the flow's current value directly.
        viewLifecycleOwner.lifecycleScope.launch {
            internalSharesViewModel.shareV2EnabledState
                .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .collect()
        }

        // The observer only forwards errors while the page is shown to the user; errors that
        // arrive while hidden are dropped.
        internalSharesViewModel.errorState.observe(viewLifecycleOwner) {
            if (isShownToUser) {
                exceptionHelper.handleException(
                    requireActivity(), fragmentRoot, it, childFragmentManager,
                    showSnackbar = ::sendSnackbarEvent
                )
            }
        }
        // The spinner shows only during NETWORK_LOADING. Any other state, including null, stops it
        // before error handling.
        internalSharesViewModel.loadingState.observe(viewLifecycleOwner) { currentState: LoadingState? ->
            swipeRefreshView.isRefreshing = currentState == LoadingState.NETWORK_LOADING
            setNetworkErrorState(currentState)
        }
        // The stop-sharing dialog's answer reaches this fragment through this view-model event and
        // is handled in handleStopShareConfirmation.
        internalSharesViewModel.stopShareConfirmationDialogEvent.observe(viewLifecycleOwner) {
            handleStopShareConfirmation(it)
        }
        internalSharesViewModel.openDirectoryResource.observe(viewLifecycleOwner) {
            ResourceBrowserActivity.startActivity(
                activity,
                it.resourceId,
                it.name
            )
        }
        internalSharesViewModel.openResourceLiveData.observe(viewLifecycleOwner) {
            // Only content returned as not yet handled is opened. A null result skips opening.
            it.contentIfNotHandled?.let { openResourceState ->
                resourceOpener.handle(
                    openResourceState,
                    requireActivity(),
                    requireContext().resources.getDimensionPixelSize(imageSize),
                    MediaBrowserActivity.MediaLaunchSource.RESOURCES,
                    childFragmentManager,
                    requireView(),
                    ::sendSnackbarEvent
                )
            }
        }
    }

    private fun refreshShares() {
        internalSharesViewModel.refreshShares()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Binds views and wires pull-to-refresh. The adapter and tracker are built later in
        // onViewCreated.
        val rootView = inflater.inflate(R.layout.cloud_fragment_shares_list, container, false)
        recyclerView = rootView.findViewById(R.id.recycler_view)
        swipeRefreshView = rootView.findViewById(R.id.pull_refresh_list)
        fragmentRoot = rootView.findViewById(R.id.container_layout)
        swipeRefreshView.setView(recyclerView)
        swipeRefreshView.setOnRefreshListener { refreshShares() }
        recyclerView.layoutManager = LinearLayoutManager(context)
        connectionChecker = InternetConnectionChecker(fragmentRoot)
        return rootView
    }

    /**
     * Logs the tap, then opens the new share-settings sheet or the older sharing picker, chosen by
     * the current shareV2 flag. When selectedResource is null nothing opens, but the selection is
     * still cleared at the end.
     */
    private fun quickShare() {
        val selectedResource = selectionTracker.selectedResource
        selectedResource?.let {
            internalSharesViewModel.onTapShareIconUserActionShares(it)
        }
        if (selectedResource != null) {
            if (internalSharesViewModel.shareV2EnabledState.value) {
                showNewShareSettings(selectedResource)
            } else {
                SharingPickerActivity.start(
                    this,
                    selectedResource,
                    FileOpenScreen.INTERNAL_SHARES,
                    REQUEST_CODE_SHARE_DIALOG
                )
            }
        }
        deselectSelectedItems()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list and tracker must exist before the saved selection and items are restored below.
        initializeList()
        emptyStateViewManager = EmptyStateViewManager(view)
        if (savedInstanceState != null) {
            // Restores the selection keys. The observer added in setSelectionChangedListener then
            // rebuilds the action mode and FAB through onSelectionRestored.
            selectionTracker.onRestoreInstanceState(savedInstanceState)
            if (savedInstanceState.containsKey(EXTRA_ITEMS_LIST)) {
                // Saved items fill the list at once, before the view model delivers fresh data.
                savedInstanceState.getParcelableArrayList<InternalShareListItem>(EXTRA_ITEMS_LIST)!!
                    .also { items -> adapter.setList(items) }
            } else {
                Timber.e("savedInstanceState doens't contain expected elements")
            }
        }
        applyInsets()
        // Applies the base bottom padding that is in place while nothing is selected.
        liftListView()
        viewLifecycleOwner.lifecycleScope.launch {
            // When the activity is not a TopAppBarHost, the safe calls skip collection entirely.
            topAppBarHost?.topAppBarEvents
                ?.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                ?.collect { onTopAppBarEvent(it) }
        }
    }

    /**
     * Ignored while hidden. Only the Select all event is handled; all other events are no-ops.
     */
    internal fun onTopAppBarEvent(event: TopAppBarEvent) {
        if (!isShownToUser) return
        when (event) {
            is TopAppBarEvent.Cloud.SelectAll -> performAllItemsSelection()
            else -> {}
        }
    }

    /**
     * Pads the list for navigation bars and display cutouts on the horizontal sides and bottom,
     * plus a fixed extra bottom spacer from cloud_list_padding_bottom.
     */
    private fun applyInsets() {
        val extraBottomPadding = resources.getDimensionPixelSize(R.dimen.cloud_list_padding_bottom)
        recyclerView.setPaddingInsetUpdateListener(
            insetsType = WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.displayCutout(),
            sides = InsetsSides.Horizontal + InsetsSides.Bottom,
            spacer = create(0, 0, 0, extraBottomPadding)
        )
    }

    private fun initializeList() {
        val builderProvider = ListGlideRequestBuilderProvider(
            this,
            R.drawable.cloud_shape_list_gray_background,
            imageSize,
            R.dimen.cloud_listitem_grid_radius,
            devicePerformanceIndicator.isHighPerformingDevice()
        )
        // The adapter must be assigned before setupSelectionTracker, because the key provider is
        // built from it.
        adapter = InternalShareListAdapter(
            builderProvider,
            ShareListItemViewHolderCreator(),
            object : SelectionChecker<InternalShareListItem> {
                // Only resource entries can be selected. Any other kind of list item always
                // reports unselected.
                override fun isSelected(item: InternalShareListItem): Boolean =
                    if (item is InternalShareListItem.Resource) {
                        selectionTracker.isSelected(item.resource)
                    } else {
                        false
                    }

                override fun isInSelectionMode(): Boolean = selectionTracker.hasSelection()
            }
        )
        recyclerView.adapter = adapter
        setupSelectionTracker()
        setupSelectionSwipeRefreshCoordinator()
    }

    /**
     * Holds a dimension resource id, not a pixel size. Callers convert it where pixels are needed.
     */
    private val imageSize: Int
        get() = R.dimen.cloud_file_thumb_size

    private fun setupSelectionTracker() {
        // The fragment tag serves as the selection id, so the fragment must be added with a tag or
        // the !! throws. Keys are strings and are saved and restored as strings.
        selectionTracker = SelectionTracker.Builder<String>(
            tag!!,
            recyclerView,
            InternalShareListItemKeyProvider(adapter),
            SelectionItemDetailsLookup(recyclerView),
            StorageStrategy.createStringStorage()
        ).build().let { InternalShareListSelectionTracker(it, adapter, ::onItemStateChangedInSelection) }
        setSelectionChangedListener()
    }

    private fun setupSelectionSwipeRefreshCoordinator() {
        // Links the tracker with the swipe-refresh view around the recycler.
        SelectionSwipeRefreshCoordinator(selectionTracker, recyclerView, swipeRefreshView).coordinate()
    }

    private fun setSelectionChangedListener() {
        // Both callbacks run updateSelectionState, so a restored selection rebuilds the same UI as
        // a live change.
        selectionTracker.addObserver(object : SelectionTracker.SelectionObserver<Any>() {
            override fun onSelectionChanged() {
                updateSelectionState()
            }

            override fun onSelectionRestored() {
                updateSelectionState()
            }
        })
    }

    /**
     * Tracing the cases: tapping a selected item toggles it and logs nothing. Tapping an
     * unselected item logs Open. It opens the resource only when no selection is active; during
     * selection it only logs.
     */
    private val onItemClickListener =
        AbstractResourceViewHolder.OnItemClickListener { position: Int, item: Resource, isSelectedItem: Boolean ->
            if (!isSelectedItem) {
                internalSharesViewModel.onTapItemUserActionShares(item, AnalyticsUserActionType.Open)
            }
            if (isSelectedItem) {
                selectionTracker.toggleSelection(item)
            } else if (!selectionTracker.hasSelection()) {
                // The final false distinguishes this normal open from the infected-file path in
                // onOpenInfectedFile, which passes true.
                internalSharesViewModel.open(item, adapter.getResourcesFromShareListItems(), false)
            }
        }

    override fun onStart() {
        super.onStart()
        // Checked so repeated onStart calls do not register twice. onStop unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * As a sticky subscriber, the fragment receives the last posted account event on each
     * registration in onStart. It also receives later ones while started.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: GenericAccountEvent) {
        val isNewAccount = event is AccountAddedEvent
        internalSharesViewModel.onAccountChanged(isNewAccount)
    }

    override fun onResume() {
        super.onResume()
        // Reloads the shares on every resume and re-applies the selection UI in case the host
        // changed the FAB or bars meanwhile.
        refreshShares()
        updateSelectionState()
        emptyStateViewManager.animateIfVisible()
    }

    /**
     * Calls updateSelectionState directly as well as through the observer. Analytics are logged
     * with the full selection after select-all.
     */
    private fun performAllItemsSelection() {
        selectionTracker.selectAll()
        updateSelectionState()
        internalSharesViewModel.onTapIconUserActionShares(
            selectionTracker.selectedResources,
            AnalyticsUserActionType.SelectAll, "more-options-menu.select-all"
        )
    }

    private fun deselectSelectedItems() {
        // Clearing goes through the tracker; the explicit update keeps the FAB and bars in step
        // even when no change event fires.
        selectionTracker.clearSelection()
        updateSelectionState()
    }

    override fun onOpenInfectedFile(resource: Resource) {
        // The true flag marks this as the infected-file open, unlike item taps, which pass false.
        internalSharesViewModel.open(resource, adapter.getResourcesFromShareListItems(), true)
    }

    override fun onRemoveInfectedFile(resource: Resource) {
        internalSharesViewModel.moveToTrash(resource)
    }

    private fun showNewShareSettings(resource: Resource) {
        ShareGeneralSettingsFragment.newInstance(resource, FileOpenScreen.INTERNAL_SHARES)
            .show(childFragmentManager, ShareGeneralSettingsFragment.TAG)
    }

    override fun uploadFiles() {
        // not implemented
    }

    override fun onItemReselected() {
        // Scroll back to the top of the list
        recyclerView.smoothScrollToPosition(0)
    }

    /**
     * Invoked through the FAB action interface. The share FAB is set only when exactly one
     * resource is selected.
     */
    override fun shareFile() {
        quickShare()
    }

    override fun onItemStateChangedInSelection(resourceId: String, isSelected: Boolean) {
        // Ids the tracker cannot resolve to a resource are ignored without logging.
        val resource = selectionTracker.getResourceById(resourceId) ?: return

        internalSharesViewModel.onTapItemUserActionShares(
            resource,
            if (isSelected) AnalyticsUserActionType.Select else AnalyticsUserActionType.Deselect
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Selection is saved alongside the current items. onViewCreated restores both from the
        // same bundle.
        selectionTracker.onSaveInstanceState(outState)
        val items = adapter.getItems()
        // The items are copied into an ArrayList because the bundle stores parcelable lists.
        outState.putParcelableArrayList(EXTRA_ITEMS_LIST, ArrayList(items))
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDetach() {
        // Finishing the action mode before super.onDetach lets its destroy callback clear the
        // selection while the host references are still set.
        hideActionMode()
        super.onDetach()
        hostActivityApi = null
        topAppBarHost = null
    }

    /**
     * Used while selecting, when the bottom navigation is hidden.
     */
    private fun setListFullSize() {
        fragmentRoot.setPadding(0, 0, 0, 0)
    }

    private fun liftListView() {
        fragmentRoot.setPadding(0, 0, 0, baseBottomPadding)
    }

    /**
     * Sum of the bottom-bar padding and the list's extra bottom padding, read in pixels on each
     * access.
     */
    private val baseBottomPadding: Int
        get() = resources.getDimensionPixelSize(R.dimen.cloud_bottom_padding) +
                resources.getDimensionPixelSize(R.dimen.cloud_list_padding_bottom)

    /**
     * Not sticky, so only exceptions posted while the fragment is started are handled, and only
     * when shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(smartDriveException: SmartDriveException) {
        if (isShownToUser) {
            exceptionHelper.handleException(
                requireActivity(), fragmentRoot, smartDriveException, childFragmentManager,
                showSnackbar = ::sendSnackbarEvent
            )
        }
    }

    /**
     * Logs the action, then builds a confirmation dialog whose texts use plural forms chosen by
     * the selected count, for example one form for 1 and another for 3. Nothing is deleted here;
     * deletion waits for handleStopShareConfirmation.
     */
    private fun onStopSharingClicked() {
        internalSharesViewModel.onTapIconUserActionShares(
            selectionTracker.selectedResources,
            AnalyticsUserActionType.StopSharing,
            "more-options-menu.stopsharing"
        )
        val selectedResourcesCount = selectionTracker.selectedResourcesCount
        val title = resources.getQuantityString(
            R.plurals.cloud_stop_sharing_confirmation_title,
            selectedResourcesCount
        )
        val description = resources.getQuantityString(
            R.plurals.cloud_stop_sharing_confirmation,
            selectedResourcesCount
        )
        val positiveBtnText = resources.getQuantityString(
            R.plurals.cloud_stop_sharing_positive,
            selectedResourcesCount
        )
        val negativeBtnText = resources.getString(R.string.cloud_stop_sharing_negative)
        val dialogFragment: ConfirmationDialogFragment = ConfirmationDialogFragment.newInstance(
            title,
            description,
            positiveBtnText,
            negativeBtnText,
            STOP_SHARE_CONFIRMATION_DIALOG_EVENT_BUS_TAG
        )
        dialogFragment.show(childFragmentManager)
    }

    private fun handleStopShareConfirmation(event: ConfirmationDialogFragment.ConfirmationDialogEvent) {
        if (ConfirmationDialogFragment.ConfirmationDialogEvent.CONFIRMED == event) {
            // Deletion uses the current selection before it is cleared. Clearing first would pass
            // an empty list.
            internalSharesViewModel.deleteShares(
                selectionTracker
                    .selectedResources
            )
            deselectSelectedItems()
        } else if (ConfirmationDialogFragment.ConfirmationDialogEvent.CANCELED == event) {
            deselectSelectedItems()
        }
    }

    /**
     * Builds the model inside a coroutine on the fragment's lifecycle scope rather than the
     * view's. A pending send can therefore outlive a destroyed view until the fragment itself is
     * destroyed.
     */
    internal fun sendSnackbarEvent(
        text: String,
        actionLabel: String? = null,
        duration: SnackbarDuration = SnackbarDuration.Short,
        actionListener: (() -> Unit) = {}
    ) {
        lifecycleScope.launch {
            val snackbarModel = SnackbarModel.Builder()
                .text(text)
                .apply {
                    if (actionLabel != null) {
                        actionLabel(actionLabel)
                    }
                }
                .persistent(duration == SnackbarDuration.Indefinite)
                .onClickListener { actionListener() }
                .build()
            snackbarEventChannel.send(snackbarModel)
        }
    }

    /**
     * Callback for the contextual action bar shown while items are selected. Its lifetime is
     * tracked in currentActionMode.
     */
    inner class SharesActionMode : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            requireActivity().menuInflater.inflate(R.menu.cloud_menu_sharelist_actions, menu)
            // Shows a count of 1 at creation; showSelectionCount then sets the real count.
            mode.selectedCount(1, resources)
            return true
        }

        /**
         * Example with 1 of 4 selected: edit, select-all and stop-sharing (singular title) are all
         * visible. With all 4 selected: edit and select-all are hidden, and the title uses the
         * plural form.
         */
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            val selectedResourcesCount = selectionTracker.selectedResourcesCount
            val oneItemSelected = selectedResourcesCount == 1
            val hasItemsSelected = selectedResourcesCount > 0
            val notAllItemSelected = !selectionTracker.areAllItemsSelected()
            menu.findItem(R.id.action_edit_share).isVisible = oneItemSelected
            menu.findItem(R.id.menu_select_all).isVisible = notAllItemSelected
            val stopSharingItem = menu.findItem(R.id.action_stop_sharing)
            stopSharingItem.setTitle(
                resources.getQuantityString(
                    R.plurals.cloud_stop_sharing,
                    selectedResourcesCount
                )
            )
            stopSharingItem.isVisible = hasItemsSelected
            return true
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            val itemId = item.itemId
            // Edit-share logs first, then opens share details only when online. Offline, it shows
            // a snackbar whose action opens Wi-Fi settings. The selection is cleared in both
            // cases.
            if (itemId == R.id.action_edit_share) {
                trackEditShareAction()
                if (!connectionChecker.hasNetWorkConnection()) {
                    sendSnackbarEvent(
                        text = getString(R.string.alert_text_connection_unsuccessful),
                        actionLabel = getString(R.string.cloud_settings_title),
                        actionListener = { startActivity(NetworkUtils.wifiSettingsIntent) }
                    )
                } else {
                    ShareDetailActivity.startShareDetailActivity(activity, selectionTracker.selectedResource)
                }
                deselectSelectedItems()
            } else if (itemId == R.id.menu_select_all) {
                performAllItemsSelection()
            } else if (itemId == R.id.action_stop_sharing) {
                onStopSharingClicked()
            } else {
                // Returning false leaves unknown menu items to other handlers.
                return false
            }
            return true
        }

        /**
         * Logged with no action type, only the event label.
         */
        fun trackEditShareAction() {
            internalSharesViewModel.onTapIconUserActionShares(
                selectionTracker.selectedResources,
                null,
                "more-options-menu.sharing-options"
            )
        }

        /**
         * Also runs when the user closes the bar directly, so dismissal always clears the
         * selection.
         */
        override fun onDestroyActionMode(mode: ActionMode) {
            deselectSelectedItems()
            currentActionMode = null
        }
    }

    /**
     * Every view holder gets the fragment's single click listener.
     */
    inner class ShareListItemViewHolderCreator : ViewHolderCreator<AbstractResourceViewHolder> {
        override fun create(
            parent: ViewGroup,
            builderProvider: ListGlideRequestBuilderProvider
        ): AbstractResourceViewHolder =
            InternalShareListViewHolder.create(parent, builderProvider, onItemClickListener)
    }

    companion object {

        /**
         * Must match the request code used in quickShare's picker launch and checked in
         * onActivityResult.
         */
        private const val REQUEST_CODE_SHARE_DIALOG = 51
        const val STOP_SHARE_CONFIRMATION_DIALOG_EVENT_BUS_TAG = "STOP_SHARE_CONFIRMATION_TAG"

        /**
         * Bundle key shared by onSaveInstanceState and onViewCreated for the saved item list.
         */
        private const val EXTRA_ITEMS_LIST = "EXTRA_ITEMS_LIST"

        fun newInstance(): InternalSharesFragment {
            return InternalSharesFragment()
        }
    }
}
