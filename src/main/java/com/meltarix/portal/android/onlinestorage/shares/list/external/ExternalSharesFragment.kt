/*
 * Shows the external shares in a RecyclerView with pull-to-refresh, multi-selection and a
 * contextual action mode for deleting shares. The view model's list, error, loading and
 * delete-confirmation LiveData drive the adapter, the empty-state view and the refresh spinner. A
 * SelectionTracker wrapped in ExternalShareListSelectionTracker holds the selection, and every
 * change runs updateSelectionState. That method starts or finishes the action mode, toggles the
 * drawer and bottom navigation, and publishes hasSelection in topAppBarState. The host activity is
 * reached through optional interfaces cast in onAttach and dropped in onDetach, while
 * isShownToUser gates menus, error handling and select-all events.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.external

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.DotsVertical
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.lib.moduleintegrator.host.appbar.TopAppBarHost
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarAction
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarMenuItem
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.lib.view.create
import com.meltarix.portal.android.lib.view.setPaddingInsetUpdateListener
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.adapter.selection.SelectionChecker
import com.meltarix.portal.android.onlinestorage.adapter.selection.SelectionItemDetailsLookup
import com.meltarix.portal.android.onlinestorage.adapter.selection.SelectionSwipeRefreshCoordinator
import com.meltarix.portal.android.onlinestorage.core.ui.emptystate.RebrandingEmptyScreenState
import com.meltarix.portal.android.onlinestorage.explorer.TopAppBarState
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogFragment
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogFragment.ConfirmationDialogEvent.CANCELED
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogFragment.ConfirmationDialogEvent.CONFIRMED
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.EmptyStateAnimation
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.EmptyStateViewManager
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.RebrandingEmptyScreen
import com.meltarix.portal.android.onlinestorage.homescreen.TopAppBarStateProvider
import com.meltarix.portal.android.onlinestorage.homescreen.snackbar.SnackbarEventChannelProvider
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.shares.list.LoadingState
import com.meltarix.portal.android.onlinestorage.shares.list.ShareNavListener
import com.meltarix.portal.android.onlinestorage.shares.list.external.adapter.ExternalShareListAdapter
import com.meltarix.portal.android.onlinestorage.shares.list.external.adapter.ExternalShareListViewHolder
import com.meltarix.portal.android.onlinestorage.shares.list.external.adapter.ViewHolderCreator
import com.meltarix.portal.android.onlinestorage.shares.list.external.selection.ExternalShareListItemKeyProvider
import com.meltarix.portal.android.onlinestorage.shares.list.external.selection.ExternalShareListSelectionTracker
import com.meltarix.portal.android.onlinestorage.utils.selectedCount
import com.meltarix.portal.android.onlinestorage.utils.ExceptionHelper
import com.meltarix.portal.android.onlinestorage.utils.ui.SnackbarModel
import com.meltarix.portal.android.onlinestorage.widget.ThemedSwipeRefreshLayoutWithEmptyViewFix
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber

class ExternalSharesFragment :
    Fragment(),
    ShareNavListener,
    SnackbarEventChannelProvider,
    TopAppBarStateProvider {

    private lateinit var recyclerView: RecyclerView
    private lateinit var fragmentRoot: CoordinatorLayout
    private lateinit var swipeRefreshView: ThemedSwipeRefreshLayoutWithEmptyViewFix
    private lateinit var emptyStateViewManager: EmptyStateViewManager
    private lateinit var adapter: ExternalShareListAdapter
    private lateinit var externalSharesViewModel: ExternalSharesViewModel

    /**
     * Null when the activity does not implement the interface, so every call made through it is
     * then skipped.
     */
    private var topAppBarHost: TopAppBarHost? = null
    private var hostActivityApi: HostActivityApi? = null

    /**
     * Starts as TopAppBarState.EMPTY and is changed only in updateSelectionState, which copies the
     * current value so only hasSelection changes.
     */
    private val _topAppBarState = MutableStateFlow(TopAppBarState.EMPTY)
    override val topAppBarState = _topAppBarState.asStateFlow()
    /**
     * Created with the default rendezvous capacity, so a send suspends until a consumer receives
     * the model.
     */
    override val snackbarEventChannel = Channel<SnackbarModel>()

    /**
     * Both branches touch members that are created in onViewCreated, so this must not be assigned
     * before the view exists. Hiding finishes any open action mode, which also clears the
     * selection through onDestroyActionMode.
     */
    override var isShownToUser = true
        set(value) {
            field = value
            decideOptionsMenuVisibility()
            if (value) {
                emptyStateViewManager.animateIfVisible()
            } else {
                hideActionMode()
            }
        }

    @Inject
    lateinit var hostApi: HostApi

    /**
     * Assigned in setupSelectionTracker; the adapter's SelectionChecker and all selection handling
     * read it, so none of them may run before onViewCreated.
     */
    internal lateinit var selectionTracker: ExternalShareListSelectionTracker

    @Inject
    lateinit var onlineStorageAccountManager: OnlineStorageAccountManager

    @Inject
    lateinit var exceptionHelper: ExceptionHelper

    @Inject
    lateinit var externalSharesViewModelFactory: ExternalSharesViewModelFactory

    private lateinit var sharesActionMode: ExternalSharesActionMode
    /**
     * Non-null only while the contextual action bar is showing; onDestroyActionMode and
     * hideActionMode reset it to null.
     */
    private var currentActionMode: ActionMode? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Safe casts leave the references null instead of throwing when the activity lacks an
        // interface.
        hostActivityApi = activity as? HostActivityApi
        topAppBarHost = activity as? TopAppBarHost
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to finish here, because onViewCreated relies on the view model factory and
        // exceptionHelper.
        ComponentProvider.getApplicationComponent().inject(this)
        sharesActionMode = ExternalSharesActionMode()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.cloud_fragment_shares_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        emptyStateViewManager = EmptyStateViewManager(view)

        // Order matters: the adapter built in initializeList feeds the key provider in
        // setupSelectionTracker, and the coordinator needs that tracker. The refresh listener
        // reads externalSharesViewModel only when it fires, so the model can be created
        // afterwards.
        bindViews(view)
        initializeList()
        setupSelectionTracker()
        setupSelectionSwipeRefreshCoordinator()

        externalSharesViewModel = ViewModelProvider(
            this,
            externalSharesViewModelFactory
        )[ExternalSharesViewModel::class.java]

        // Called before the observers are registered in initializeSharesLiveData.
        externalSharesViewModel.initialize()
        initializeSharesLiveData()

        // Restoring happens after the list observers are set, and onSelectionRestored runs
        // updateSelectionState, which can reopen the action mode for the restored selection.
        savedInstanceState?.let(selectionTracker::onRestoreInstanceState)

        applyInsets()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view's scope while the fragment lifecycle is at least CREATED; if
            // the activity is not a TopAppBarHost, nothing is collected.
            topAppBarHost?.topAppBarEvents?.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                ?.collect { onTopAppBarEvent(it) }
        }
    }

    internal fun onTopAppBarEvent(event: TopAppBarEvent) {
        // Hidden instances ignore the event, so only the visible tab performs select-all.
        if (isShownToUser && event is TopAppBarEvent.Cloud.SelectAll) {
            performAllItemsSelection()
        }
    }

    private fun applyInsets() {
        // The spacer is the layout's bottom padding plus cloud_bottom_padding; for example 16 px
        // plus 56 px gives 72 px, to which the system-bar and cutout insets are added.
        val initialPadding = create(
            bottom = recyclerView.paddingBottom + resources.getDimensionPixelSize(R.dimen.cloud_bottom_padding),
        )

        recyclerView.setPaddingInsetUpdateListener(
            insetsType = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout(),
            spacer = initialPadding,
        )
    }

    override fun onResume() {
        super.onResume()
        // Re-syncs the action mode, drawer and bottom navigation with the tracker when the screen
        // returns.
        updateSelectionState()
        emptyStateViewManager.animateIfVisible()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the selected keys as strings, matching the StorageStrategy.createStringStorage
        // used by the tracker.
        selectionTracker.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onDetach() {
        // Finishing the action mode before detaching runs onDestroyActionMode, which clears the
        // selection while the host references are still set.
        hideActionMode()
        super.onDetach()
        hostActivityApi = null
        topAppBarHost = null
    }

    private fun bindViews(view: View) {
        recyclerView = view.findViewById(R.id.recycler_view)
        swipeRefreshView = view.findViewById(R.id.pull_refresh_list)
        fragmentRoot = view.findViewById(R.id.container_layout)
    }

    private fun initializeSharesLiveData() {
        viewLifecycleOwner.lifecycleScope.launch {
            externalSharesViewModel.gmxRebrandingEnabledState
                .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .collect()
        }

        externalSharesViewModel.sharesList.observe(viewLifecycleOwner) {
            // Each new list replaces the adapter contents, then refreshes the empty state and the
            // overflow action, which depends on the item count.
            adapter.setList(it)
            setEmptyState(it.isEmpty())

            decideOptionsMenuVisibility()
        }
        externalSharesViewModel.errorState.observe(viewLifecycleOwner) {
            // Errors are handled only while shown; the error type passed to the callback is not
            // used.
            if (isShownToUser) {
                exceptionHelper.handleException(activity = activity!!, rootView = fragmentRoot, exception = it, fragmentManager = childFragmentManager) { title, message, type, onRetry ->
                    lifecycleScope.launch {
                        this@ExternalSharesFragment.showSnackbar(title, message, onRetry)
                    }
                }
            }
        }
        externalSharesViewModel.loadingState.observe(viewLifecycleOwner) {
            // The spinner shows only for NETWORK_LOADING, and every other state stops it.
            swipeRefreshView.setRefreshing(it == LoadingState.NETWORK_LOADING)
            setNetworkErrorState(it)
        }

        externalSharesViewModel.deleteShareDialogConfirmationLiveData.observe(viewLifecycleOwner) { event ->
            handleDeleteSharesConfirmation(event)
        }
    }

    private fun initializeList() {
        // Lets the refresh layout know which child is the list.
        swipeRefreshView.setView(recyclerView)

        swipeRefreshView.setOnRefreshListener { externalSharesViewModel.refreshShares() }

        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = ExternalShareListAdapter(
            ShareListItemViewHolderCreator(requireContext()),
            object : SelectionChecker<ExternalShareListItem> {
                override fun isSelected(item: ExternalShareListItem): Boolean {
                    // Only Resource items can be selected; every other item kind always reports
                    // unselected.
                    return if (item is ExternalShareListItem.Resource) {
                        selectionTracker.isSelected(item)
                    } else {
                        false
                    }
                }

                override fun isInSelectionMode(): Boolean {
                    // Selection mode lasts as long as the tracker holds any selected key.
                    return selectionTracker.hasSelection()
                }
            },
        )

        recyclerView.adapter = adapter
    }

    private fun setupSelectionTracker() {
        // Requires the fragment to have been added with a tag, because the tag is the tracker's id
        // and a null tag throws here.
        val selectionTracker = SelectionTracker.Builder(
            tag!!,
            recyclerView,
            ExternalShareListItemKeyProvider(adapter),
            SelectionItemDetailsLookup(recyclerView),
            StorageStrategy.createStringStorage(),
        ).build()

        this.selectionTracker = ExternalShareListSelectionTracker(selectionTracker, adapter)
        setSelectionChangedListener()
    }

    private fun setupSelectionSwipeRefreshCoordinator() {
        SelectionSwipeRefreshCoordinator(
            selectionTracker,
            recyclerView,
            swipeRefreshView,
        ).coordinate()
    }

    private fun setSelectionChangedListener() {
        // Fresh changes and a restored selection both go through updateSelectionState, so the UI
        // follows either one.
        selectionTracker.addObserver(object : SelectionTracker.SelectionObserver<Any>() {
            override fun onSelectionChanged() {
                updateSelectionState()
            }

            override fun onSelectionRestored() {
                updateSelectionState()
            }
        })
    }

    private fun setEmptyState(isListEmpty: Boolean) {
        if (isListEmpty) {
            // The brand check happens only for an empty list and needs both the view model flag
            // and one of the listed brands.
            val brand = BrandHelper.detectBrand(requireContext().packageName)
            // brands that show the rebranded empty state
            if (externalSharesViewModel.gmxRebrandingEnabledState.value && setOf(0, 5, 6).contains(brand)) {
                emptyStateViewManager.showState(
                    RebrandingEmptyScreen(
                        RebrandingEmptyScreenState(
                            illustration = LottieCompositionSpec.RawRes(R.raw.cloud_empty_state_shares_with_me),
                            titleRes = StringValue.of(R.string.cloud_external_empty_state_shares_title_rebranding),
                            subtitleRes = StringValue.of(R.string.cloud_external_empty_state_shares_subtitle_rebranding),
                        ),
                    ),
                )
            } else {
                emptyStateViewManager.showState(
                    R.string.cloud_external_empty_state_shares_title,
                    R.string.cloud_external_empty_state_shares_subtitle,
                    EmptyStateAnimation.LottieAnimation(R.raw.cloud_empty_state_shares),
                )
            }
        }
        // Runs for both empty and non-empty lists, so a filled list hides the empty view again.
        emptyStateViewManager.setVisible(isListEmpty)
        recyclerView.visibility = if (isListEmpty) View.GONE else View.VISIBLE
    }

    private fun setNetworkErrorState(currentState: LoadingState) {
        // Only NETWORK_ERROR acts: with an empty adapter the load-failure message replaces the
        // list; with items already shown, the list stays visible and the empty view is hidden.
        if (currentState == LoadingState.NETWORK_ERROR) {
            val isListEmpty = adapter.isEmpty()
            if (isListEmpty) {
                emptyStateViewManager.showState(R.string.cloud_content_load_failure)
            }

            emptyStateViewManager.setVisible(isListEmpty)
            recyclerView.visibility = if (isListEmpty) View.GONE else View.VISIBLE
        }
    }

    private fun handleDeleteSharesConfirmation(event: ConfirmationDialogFragment.ConfirmationDialogEvent) {
        if (CONFIRMED == event) {
            Timber.d("Deleting external shares: %s", selectionTracker.selectedResources)
            // The selected resources are copied with toList before deselectSelectedItems clears
            // the tracker; any event other than CONFIRMED or CANCELED does nothing.
            externalSharesViewModel.deleteShare(selectionTracker.selectedResources.toList())
            deselectSelectedItems()
        } else if (CANCELED == event) {
            deselectSelectedItems()
        }
    }

    private fun decideOptionsMenuVisibility() {
        // For example, 3 items while shown gives one overflow action with Select all; an empty
        // list gives an empty action list, which clears the bar's actions.
        val visible = adapter.itemCount > 0 && isShownToUser
        setHasOptionsMenu(visible)

        // While hidden, the top app bar is left as the visible screen set it.
        if (isShownToUser) {
            topAppBarHost?.updateTopAppBarActions(
                actions = buildList {
                    if (visible) {
                        add(
                            TopAppBarAction(
                                event = TopAppBarEvent.Overflow,
                                icon = NovaIcons.Outlined.DotsVertical,
                                description = StringValue.of("Overflow"),
                                items = listOf(
                                    TopAppBarMenuItem(
                                        event = TopAppBarEvent.Cloud.SelectAll,
                                        label = StringValue.of(R.string.cloud_menu_select_all),
                                    ),
                                ).toImmutableList(),
                            ),
                        )
                    }
                },
            )
        }
    }

    private fun updateSelectionState() {
        // Counts only selected resources, because other items can never be selected.
        val selectedItemsCount = selectionTracker.selectedResourcesCount
        _topAppBarState.value = _topAppBarState.value.copy(hasSelection = selectedItemsCount > 0)

        if (selectedItemsCount > 0) {
            showSelectionCount(selectedItemsCount)
            // The drawer stays disabled while anything is selected and is enabled again once the
            // selection is empty.
            hostActivityApi?.enableDrawer(false)
        } else {
            hideSelectionCount()
            hostActivityApi?.enableDrawer(true)
        }
    }

    private fun showSelectionCount(count: Int) {
        var actionMode = currentActionMode
        if (actionMode == null) {
            // Starting the mode runs onCreateActionMode, which writes a count of 1; the next line
            // overwrites it with the real count. The call can return null, so both later uses are
            // null-safe.
            actionMode = (activity as AppCompatActivity).startSupportActionMode(sharesActionMode).also {
                currentActionMode = it
            }
        }
        actionMode?.selectedCount(count, resources)
        // Invalidating reruns onPrepareActionMode, which updates the Delete and Select all
        // visibility for the new count.
        currentActionMode?.invalidate()

        // Padding drops to zero because the bottom navigation is hidden on the next line.
        setListFullSize()

        hostActivityApi?.hideBottomNavigation()
    }

    private fun hideSelectionCount() {
        // Padding and bottom navigation are restored only when a mode was open, so repeated empty
        // updates leave the layout alone.
        if (currentActionMode != null) {
            liftListView()
            hostActivityApi?.showBottomNavigation()
        }
        // Finishing runs onDestroyActionMode, which clears the selection and sets
        // currentActionMode to null.
        currentActionMode?.finish()
    }

    private fun hideActionMode() {
        currentActionMode?.finish()
        // Set to null here as well, so a later selection starts a new mode.
        currentActionMode = null
    }

    private fun setListFullSize() {
        fragmentRoot.setPadding(0, 0, 0, 0)
    }

    private fun liftListView() {
        val baseBottomPadding = getBaseBottomPadding()
        // Gives the root bottom room again for the bottom navigation that hideSelectionCount
        // shows.
        fragmentRoot.setPadding(0, 0, 0, baseBottomPadding)
    }

    private fun getBaseBottomPadding(): Int {
        // The sum of cloud_bottom_padding and cloud_list_padding_bottom, for example 56 px plus 8
        // px giving 64 px.
        return requireActivity().resources.getDimensionPixelSize(R.dimen.cloud_bottom_padding) +
            resources.getDimensionPixelSize(R.dimen.cloud_list_padding_bottom)
    }

    private fun performAllItemsSelection() {
        selectionTracker.selectAll()
        updateSelectionState()
    }

    private fun deselectSelectedItems() {
        selectionTracker.clearSelection()
        updateSelectionState()
    }

    override fun onItemReselected() {
        // Reselection can arrive before the view has been created, so it returns early until the
        // list exists.
        if (!::recyclerView.isInitialized) return
        recyclerView.smoothScrollToPosition(0)
    }

    companion object {
        /**
         * Passed to the delete confirmation dialog when it is created.
         */
        const val DELETE_EXTERNAL_SHARE_CONFIRMATION_DIALOG_EVENT_BUS_TAG = "DELETE_EXTERNAL_SHARE_CONFIRMATION_TAG"

        @JvmStatic
        fun newInstance(): ExternalSharesFragment {
            return ExternalSharesFragment()
        }
    }

    inner class ShareListItemViewHolderCreator(val context: Context) :
        ViewHolderCreator<ExternalShareListViewHolder> {
        /**
         * One listener is created per creator and is shared by every view holder it builds.
         */
        private val onItemClickListener = ShareListItemClickListener(this@ExternalSharesFragment, this)

        override fun create(parent: ViewGroup): ExternalShareListViewHolder {
            return ExternalShareListViewHolder.create(
                parent,
                onItemClickListener,
            )
        }
    }

    inner class ExternalSharesActionMode : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            activity?.menuInflater?.inflate(R.menu.cloud_menu_external_sharelist_actions, menu)
            // Placeholder count; showSelectionCount replaces it right after the mode starts.
            mode.selectedCount(1, resources)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            val isItemSelected = selectionTracker.selectedResourcesCount > 0
            // True when not every item is selected, so Select all appears only while some item is
            // still unselected.
            val allItemsSelected = !selectionTracker.areAllItemsSelected()

            menu.findItem(R.id.action_delete).isVisible = isItemSelected
            menu.findItem(R.id.menu_select_all).isVisible = allItemsSelected

            return true
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            // Unknown ids return false and leave the item to other handlers; handled ones return
            // true.
            when (item.itemId) {
                R.id.action_delete -> showDeleteExternalShareConfirmationDialog()
                R.id.menu_select_all -> performAllItemsSelection()
                else -> return false
            }
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // Closing the bar by any route clears the selection, so no selection stays behind
            // without an action mode.
            deselectSelectedItems()
            currentActionMode = null
        }

        private fun showDeleteExternalShareConfirmationDialog() {
            val itemsCount = selectionTracker.selectedResourcesCount
            // Quantity strings follow the selected resource count, so deleting 1 share and
            // deleting 3 shares use different plural forms.
            val title = resources.getQuantityString(R.plurals.cloud_delete_external_share_confirmation_title, itemsCount)
            val message = resources.getQuantityString(R.plurals.cloud_delete_external_share_confirmation, itemsCount)
            val positiveButtonText = resources.getQuantityString(R.plurals.cloud_delete_external_share_positive, itemsCount)
            val negativeButtonText = resources.getString(R.string.cloud_delete_external_share_negative)
            val dialog = ConfirmationDialogFragment.newInstance(
                title,
                message,
                positiveButtonText,
                negativeButtonText,
                DELETE_EXTERNAL_SHARE_CONFIRMATION_DIALOG_EVENT_BUS_TAG,
            )
            dialog.show(childFragmentManager)
        }
    }
}
