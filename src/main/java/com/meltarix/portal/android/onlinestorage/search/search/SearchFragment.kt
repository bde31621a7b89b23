/*
 * Shows a searchable list of resources, scoped to the resource id passed in its arguments, and
 * forwards every typed or submitted phrase to SearchViewModel. The fragment renders the LiveData
 * the view model publishes: loading state, results, hints, errors and navigation events. A
 * selection tracker over the RecyclerView drives FilesActionMode, whose menu items pass the
 * selected resources back to the view model or start sharing, download and permission flows. Order
 * matters in onCreateView: the list, tracker and action mode must exist before saved state is
 * restored, and the view model must exist before its observers and the search view are set up. The
 * search phrase and scroll position survive recreation through the saved-state bundle.
 */
package com.meltarix.portal.android.onlinestorage.search.search

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.futuremind.recyclerviewfastscroll.FastScroller
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb
import com.meltarix.portal.android.lib.util.SoftwareKeyboardManager
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.activity.ResourceBrowserActivity
import com.meltarix.portal.android.onlinestorage.activity.TargetOperationActivity
import com.meltarix.portal.android.onlinestorage.adapter.AbstractResourceViewHolder
import com.meltarix.portal.android.onlinestorage.adapter.ResourceAdapter
import com.meltarix.portal.android.onlinestorage.adapter.ResourceViewHolder
import com.meltarix.portal.android.onlinestorage.adapter.ViewHolderCreator
import com.meltarix.portal.android.onlinestorage.adapter.selection.ExplorerItemKeyProvider
import com.meltarix.portal.android.onlinestorage.adapter.selection.ExplorerSelectionTracker
import com.meltarix.portal.android.onlinestorage.adapter.selection.SelectionChecker
import com.meltarix.portal.android.onlinestorage.adapter.selection.SelectionItemDetailsLookup
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpener
import com.meltarix.portal.android.onlinestorage.fragment.MalwareActionClickListener
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameDialogFragment
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameError
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.EmptyStateAnimation
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.EmptyStateViewManager
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.FilesActionMode
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.InternetConnectionChecker
import com.meltarix.portal.android.onlinestorage.glide.ListGlideRequestBuilderProvider
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.mediabrowser.MediaBrowserActivity
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.fragment.ScrollPosition
import com.meltarix.portal.android.onlinestorage.module.cloudcore.utils.extension.InsetsSides
import com.meltarix.portal.android.onlinestorage.module.cloudcore.utils.extension.setMarginInsetUpdateListener
import com.meltarix.portal.android.onlinestorage.module.cloudcore.utils.extension.setPaddingInsetUpdateListener
import com.meltarix.portal.android.onlinestorage.search.ActionbarSearchViewSetup
import com.meltarix.portal.android.onlinestorage.search.LoadingState
import com.meltarix.portal.android.onlinestorage.shares.detail.ShareDetailActivity
import com.meltarix.portal.android.onlinestorage.shares.picker.SharingPickerActivity
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareGeneralSettingsFragment
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions
import com.meltarix.portal.android.onlinestorage.utils.ExceptionHelper
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.DevicePerformanceIndicator
import com.meltarix.portal.android.onlinestorage.utils.ui.CloudSnackbar
import com.meltarix.portal.android.onlinestorage.utils.ui.ColoredSnackbar
import com.meltarix.portal.android.onlinestorage.utils.ui.SnackbarModel
import com.meltarix.portal.android.onlinestorage.widget.ThemedSwipeRefreshLayoutWithEmptyViewFix
import com.meltarix.portal.android.onlinestorage.widget.scrollbar.CustomScrollerViewProvider
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

/**
 * Acts as the search view's query listener, the action mode's callback and capability source, and
 * the malware-warning click handler, so all of these route back into the same view model and
 * selection tracker.
 */
class SearchFragment : Fragment(), SearchView.OnQueryTextListener, FilesActionMode.Callback, FilesActionMode.Action,
    MalwareActionClickListener {

    /**
     * Read only by isAllinOne to report the host's mode to the action mode.
     */
    @Inject
    internal lateinit var hostApi: HostApi

    /**
     * Builds the fragment-scoped SearchViewModel in onCreateView.
     */
    @Inject
    internal lateinit var searchViewModelFactory: SearchViewModelFactory

    /**
     * Checked before a download; without write permission a permission request replaces the
     * download.
     */
    @Inject
    internal lateinit var androidPermissions: AndroidPermissions

    /**
     * Shows rename errors and permission snackbars anchored to fragmentRoot.
     */
    @Inject
    internal lateinit var cloudSnackbar: CloudSnackbar

    @Inject
    internal lateinit var onlineStorageAccountManager: OnlineStorageAccountManager

    /**
     * Turns each viewFile event from the view model into an opened file or media browser.
     */
    @Inject
    internal lateinit var resourceOpener: ResourceOpener

    /**
     * Receives every error the view model emits, with fragmentRoot as the snackbar anchor.
     */
    @Inject
    internal lateinit var exceptionHelper: ExceptionHelper

    /**
     * Its high-performance flag is passed once to the thumbnail request provider.
     */
    @Inject
    internal lateinit var devicePerformanceIndicator: DevicePerformanceIndicator

    @Inject
    internal lateinit var developerPreferences: DeveloperPreferences

    /**
     * Assigned in onCreateView. The share bottom sheet listener registered in onCreate also reads
     * it, which works because fragment results are delivered only once the listener's lifecycle is
     * started, after the view exists.
     */
    private lateinit var searchViewModel: SearchViewModel
    /**
     * Wraps the androidx tracker. The adapter's SelectionChecker reads it lazily, so it may be
     * created after the adapter.
     */
    private lateinit var selectionTracker: ExplorerSelectionTracker
    private lateinit var adapter: ResourceAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshView: ThemedSwipeRefreshLayoutWithEmptyViewFix
    /**
     * EditText from the action bar search view. showHint checks whether it is initialized, because
     * hint updates can arrive before initSearchView has run.
     */
    private lateinit var searchView: EditText
    private lateinit var fragmentRoot: CoordinatorLayout
    private lateinit var scrollbar: FastScroller
    private lateinit var fabQuickShare: FloatingActionButton
    private lateinit var connectionChecker: InternetConnectionChecker
    private lateinit var emptyStateViewManager: EmptyStateViewManager
    private lateinit var filesActionMode: FilesActionMode<Resource>
    private lateinit var listGlideRequestBuilderProvider: ListGlideRequestBuilderProvider
    /**
     * Set from saved state and consumed by the first non-null result list, then cleared, so the
     * saved position is applied at most once.
     */
    private var restoredScrollPosition: ScrollPosition? = null

    /**
     * Scope of every search and the input for the query hint, read from the arguments in onCreate.
     */
    private lateinit var resourceId: String
    /**
     * The current query text. Every query callback overwrites it, it is saved and restored with
     * the instance state, and onResume searches with it again. It starts empty.
     */
    private var searchPhrase: String = ""

    private var disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentProvider.getApplicationComponent().inject(this)
        // The `!!` throws when the fragment was not built through newInstance, because the
        // argument key is then missing.
        resourceId = requireArguments().getString(RESOURCE_ID_KEY)!!

        // When a child fragment posts a result under this key, the last search runs again, so the
        // list reloads after the share bottom sheet closes.
        childFragmentManager.setFragmentResultListener(
            REQUEST_KEY_SHARE_BOTTOM_SHEET,
            this,
        ) { _, _ ->
            searchViewModel.redoLastSearch()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.cloud_fragment_search, container, false)
        emptyStateViewManager = EmptyStateViewManager(view)
        connectionChecker = InternetConnectionChecker(view)
        recyclerView = view.findViewById(R.id.recycler_view)
        swipeRefreshView = view.findViewById(R.id.pull_refresh_list)
        scrollbar = view.findViewById(R.id.fastscroll)
        fragmentRoot = view.findViewById(R.id.container_layout)
        fabQuickShare = view.findViewById(R.id.fab_quick_share)

        // Shares the single selected resource. quickShare does nothing when selectedResource is
        // null.
        fabQuickShare.setOnClickListener {
            quickShare()
        }

        // restoreState calls selectionTracker and filesActionMode, which initializeList creates,
        // so these two calls must stay in this order.
        applyInsetsToViewsCorrectly()
        initializeList()
        restoreState(savedInstanceState)

        // Scoped to this fragment, so the same view model instance is returned after a
        // configuration change.
        searchViewModel = ViewModelProvider(
            this,
            searchViewModelFactory,
        ).get(SearchViewModel::class.java)
        // Observers use viewLifecycleOwner, so they detach when the view is destroyed and are
        // registered again on each onCreateView.
        initializeLiveData()
        searchViewModel.subscribeToSearch()

        // Runs last because it calls setQueryHint on the view model created above.
        initSearchView()

        return view
    }

    private fun applyInsetsToViewsCorrectly() {
        // Bit mask covering both navigation bars and display cutouts. The list gets padding so its
        // last rows can scroll clear of the navigation bar.
        val insetTypesToHandle = WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.displayCutout()
        recyclerView.setPaddingInsetUpdateListener(insetsType = insetTypesToHandle)
        // The scrollbar's layout margins are read once here and passed as the spacer. Only its
        // bottom and right sides follow the insets.
        val scrollbarMargins = scrollbar.layoutParams as ViewGroup.MarginLayoutParams
        scrollbar.setMarginInsetUpdateListener(
            insetsType = insetTypesToHandle,
            sides = InsetsSides.Bottom + InsetsSides.Right,
            spacer = Rect(scrollbarMargins.leftMargin, scrollbarMargins.topMargin, scrollbarMargins.rightMargin, scrollbarMargins.bottomMargin),
        )
        // The FAB's spacer comes from dimension resources rather than its current layout margins.
        fabQuickShare.setMarginInsetUpdateListener(
            insetsType = insetTypesToHandle,
            spacer = Rect(
                0,
                0,
                resources.getDimensionPixelSize(R.dimen.cloud_fab_margin_right),
                resources.getDimensionPixelSize(R.dimen.cloud_fab_margin_bottom),
            ),
        )
    }

    private fun initSearchView() {
        // Registers this fragment as the query listener with empty initial text, and keeps the
        // returned EditText for hint updates.
        searchView = ActionbarSearchViewSetup.setupSearchView(requireActivity(), this, "")
        // The hint comes back asynchronously through the queryHint LiveData and is applied in
        // showHint.
        searchViewModel.setQueryHint(resourceId)
    }

    private fun initializeList() {
        // These are resource ids, not pixel values. getImageSize returns a dimen id that is turned
        // into pixels only where a size is needed.
        val placeholderRes = R.drawable.cloud_shape_list_gray_background
        val imageSize = getImageSize()
        val cornerRadius = R.dimen.cloud_listitem_grid_radius

        listGlideRequestBuilderProvider = ListGlideRequestBuilderProvider(
            this,
            placeholderRes,
            imageSize,
            cornerRadius,
            devicePerformanceIndicator.isHighPerformingDevice(),
        )

        // The checker's methods read selectionTracker on each call, so the tracker only has to
        // exist by the time rows are bound.
        adapter = ResourceAdapter(
            activity,
            object : SelectionChecker<Resource> {
                override fun isSelected(item: Resource) = selectionTracker.isSelected(item)

                override fun isInSelectionMode() = selectionTracker.hasSelection()
            },
        )
        recyclerView.adapter = adapter

        // Later code casts this manager to LinearLayoutManager: the fast scroller,
        // getScrollPosition and scrollListToCorrectPosition.
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter.setThumbnailRequestBuilderProvider(listGlideRequestBuilderProvider)
        adapter.setViewHolderCreator(ListItemViewHolderCreator())
        // The key provider reads the adapter, so the tracker is built after the adapter is
        // created. It must also exist before FilesActionMode, which receives it.
        setupSelectionTracker()

        filesActionMode = FilesActionMode(
            object : FilesActionMode.ActivityProvider { override fun getActivityOrNull() = activity },
            selectionTracker,
            callback = this,
            action = this,
        )
        filesActionMode.initializeActionModeListener()

        // The fast scroller shows a custom bubble layout and is bound to the same RecyclerView and
        // layout manager as the list.
        scrollbar.setViewProvider(
            CustomScrollerViewProvider(
                null,
                R.layout.cloud_resource_list_scroll_bubble_view_big,
            ),
        )
        scrollbar.setRecyclerView(recyclerView)
        scrollbar.setLinearLayoutManager(recyclerView.layoutManager as LinearLayoutManager)
    }

    private fun initializeLiveData() {
        searchViewModel.loadingState.observe(viewLifecycleOwner) { setListState(it) }
        searchViewModel.error.observe(viewLifecycleOwner) {
            // The `as Activity` cast is applied to whatever activity the fragment is attached to
            // when the error arrives.
            exceptionHelper.handleException(activity as Activity, fragmentRoot, it, childFragmentManager)
        }
        searchViewModel.resources.observe(viewLifecycleOwner) {
            // A null list is ignored, so the adapter keeps its previous contents.
            if (it != null) {
                adapter.setList(it)

                // Each new list either restores the saved position once or jumps back to the top.
                scrollListToCorrectPosition()
            }
        }
        searchViewModel.queryHint.observe(viewLifecycleOwner) { showHint(it) }
        searchViewModel.renameError.observe(viewLifecycleOwner) { showRenameError(it) }
        searchViewModel.renameDialog.observe(viewLifecycleOwner) {
            ResourceNameDialogFragment
                .newRenameInstance(requireContext(), it, "search")
                .show(childFragmentManager, "ResourceNameDialogFragment")
        }
        searchViewModel.copyActivity.observe(viewLifecycleOwner) {
            // Both copy and move open the target picker. Its result is not handled in this
            // fragment.
            TargetOperationActivity.startActivityForCopy(this, it, null, true)
        }
        searchViewModel.moveActivity.observe(viewLifecycleOwner) {
            TargetOperationActivity.startActivityForMove(this, it, null)
        }
        searchViewModel.startShareDetailsActivity.observe(viewLifecycleOwner) {
            // Share details open only when the connection check returns true; otherwise nothing
            // opens.
            if (connectionChecker.performConnectionStateCheckAndShowSnackbar()) {
                // The view model's sharing flag chooses between the new settings bottom sheet and
                // the older share detail activity. showSharingPickerActivity makes the same
                // choice.
                if (searchViewModel.sharingExperience2026EnabledState.value) {
                    showNewShareSettings(it)
                } else {
                    ShareDetailActivity.startShareDetailActivity(
                        context,
                        it,
                    )
                }
            }
        }

        searchViewModel.startShareDialog.observe(viewLifecycleOwner) {
            // Takes the same path as the FAB, so it acts only when the tracker has a
            // selectedResource.
            quickShare()
        }

        searchViewModel.resourceBrowserWithScrollingActivity.observe(viewLifecycleOwner) {
            // Opens the parent folder with an empty name and passes the resource id as the extra
            // argument. The overload below opens the resource itself with its name.
            ResourceBrowserActivity.startActivity(
                activity,
                it.parentResourceId,
                "",
                it.resourceId,
            )
        }

        searchViewModel.resourceBrowserActivity.observe(viewLifecycleOwner) {
            ResourceBrowserActivity.startActivity(
                activity,
                it.resourceId,
                it.name,
            )
        }

        searchViewModel.viewFile.observe(viewLifecycleOwner) {
            // The event content is taken through getContentIfNotHandled, and a null result skips
            // opening.
            it?.getContentIfNotHandled()?.let { viewData ->
                resourceOpener.handle(
                    state = viewData,
                    activity = requireActivity(),
                    cachedImageSize = resources.getDimensionPixelSize(getImageSize()),
                    mediaLaunchSource = MediaBrowserActivity.MediaLaunchSource.RESOURCES,
                    fragmentManager = childFragmentManager,
                    snackBarParentView = requireView(),
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Searches again on every resume with the current phrase, which may be empty or restored.
        // The list therefore reloads after returning from copy, move or share screens.
        searchViewModel.search(searchPhrase, resourceId)
    }

    private fun restoreState(savedInstanceState: Bundle?) {
        // On first creation the bundle is null and nothing is restored.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(KEY_SCROLL_POSITION)) {
                restoredScrollPosition = savedInstanceState.getParcelable(KEY_SCROLL_POSITION)
            }
            selectionTracker.onRestoreInstanceState(savedInstanceState)
            // Brings the action mode back when the restored tracker has a selection.
            filesActionMode.updateActionMode()
            if (savedInstanceState.containsKey(SEARCH_PHRASE_KEY)) {
                searchPhrase = savedInstanceState.getString(SEARCH_PHRASE_KEY, "")
            }
        }
    }

    /**
     * Example: the first visible item is at position 12, its top is at 40 px and the top padding
     * is 16 px, giving ScrollPosition(12, 24). A row scrolled partly off screen yields a negative
     * offset.
     */
    private fun getScrollPosition(): ScrollPosition? {
        val layoutManager = recyclerView.layoutManager
        return layoutManager?.let {
            if (layoutManager is LinearLayoutManager) {
                // With an empty list there is no child, so the offset is 0 and
                // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION.
                val v: View? = recyclerView.getChildAt(0)
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                val offset = if (v == null) 0 else v.top - recyclerView.paddingTop
                ScrollPosition(firstVisibleItem, offset)
            } else {
                null
            }
        }
    }

    private fun scrollListToCorrectPosition() {
        // Restore the saved position only once
        restoredScrollPosition?.let {
            // Relies on the LinearLayoutManager set in initializeList.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager

            layoutManager.scrollToPositionWithOffset(this.restoredScrollPosition!!.position, this.restoredScrollPosition!!.offset)
            // Cleared so that later result lists, such as one per keystroke, scroll to the top
            // instead of repeating the old position.
            this.restoredScrollPosition = null
        } ?: run {
            // Nothing to restore, start at the top
            recyclerView.scrollToPosition(0)
        }
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        searchPhrase = query
        // Submit and text change both run the same search, so every keystroke starts a search.
        // Returning false lets SearchView perform its default handling.
        searchViewModel.search(searchPhrase, resourceId)
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        searchPhrase = newText
        searchViewModel.search(searchPhrase, resourceId)
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view may not exist when state is saved, so selection and scroll position are saved
        // only with a view. The phrase is always saved.
        if (view != null) {
            selectionTracker.onSaveInstanceState(outState)
            val currentScrollPosition = getScrollPosition()
            // Left out when there is no linear layout manager. restoreState checks for the key
            // before reading it.
            if (currentScrollPosition != null) {
                outState.putParcelable(KEY_SCROLL_POSITION, currentScrollPosition)
            }
        }
        outState.putString(SEARCH_PHRASE_KEY, searchPhrase)
        super.onSaveInstanceState(outState)
    }

    private fun setListState(currentState: LoadingState) {
        // The list stays visible while loading if the adapter already holds rows. Example: LOADING
        // with an empty adapter shows the loading text; LOADING with old results keeps them and
        // shows the refresh spinner.
        val dataAvailable =
            currentState is LoadingState.DONE || (currentState is LoadingState.LOADING && !adapter.isEmpty())
        if (!dataAvailable) {
            // EMPTY gets the no-results text with a Lottie animation. Error and the other states
            // get plain text from getEmptyStateText.
            if (currentState == LoadingState.EMPTY) {
                emptyStateViewManager.showState(
                    getEmptyStateText(currentState),
                    emptyStateAnimation = EmptyStateAnimation.LottieAnimation(
                        R.raw.cloud_empty_state_search,
                    ),
                )
            } else {
                emptyStateViewManager.showState(getEmptyStateText(currentState))
            }
        }

        emptyStateViewManager.setVisible(!dataAvailable)
        recyclerView.isVisible = dataAvailable
        // The spinner depends only on LOADING, independent of whether the list or the empty view
        // is shown.
        swipeRefreshView.isRefreshing = currentState is LoadingState.LOADING
    }

    /**
     * LOADING and Error are matched by type and EMPTY by equality. Null and every other state fall
     * through to the empty-query text.
     */
    private fun getEmptyStateText(currentState: LoadingState?): Int = when {
        currentState is LoadingState.Error -> R.string.cloud_content_load_failure
        currentState is LoadingState.LOADING -> R.string.cloud_txt_loading
        currentState == LoadingState.EMPTY -> R.string.cloud_search_no_results
        else -> R.string.cloud_search_empty_string
    }

    private fun showHint(it: String?) {
        // A hint of "/" gets the all-files text. Any other value is formatted into the scoped hint
        // string.
        if (it != null && this::searchView.isInitialized) {
            if (it == "/") {
                searchView.hint = getString(R.string.cloud_search_hint_all_files)
            } else {
                searchView.hint = getString(R.string.cloud_search_hint, it)
            }
        }
    }

    private fun setupSelectionTracker() {
        val keyProvider = ExplorerItemKeyProvider(adapter)
        val detailsLookup = SelectionItemDetailsLookup(recyclerView)
        // Selection keys are Strings, which lets the tracker save and restore them in the
        // instance-state bundle.
        val storageStrategy = StorageStrategy.createStringStorage()

        val tracker = SelectionTracker.Builder(
            tag!!, // Tag identifies the selection tracker not the view
            recyclerView,
            keyProvider,
            detailsLookup,
            storageStrategy,
        ).build()
        selectionTracker =
            ExplorerSelectionTracker(tracker, adapter, recyclerView)
    }

    private inner class ListItemViewHolderCreator : ViewHolderCreator<AbstractResourceViewHolder>() {

        /**
         * While rows are selectable a tap toggles selection; otherwise it opens the resource
         * through the view model.
         */
        private val onItemClickListener = AbstractResourceViewHolder.OnItemClickListener { _, explorerItem, isSelectable ->
            if (isSelectable) {
                selectionTracker.toggleSelection(explorerItem)
            } else {
                searchViewModel.open(explorerItem, false)
            }
            // The listener's lambda must return Unit explicitly here.
            Unit
        }

        override fun getLayoutId() = R.layout.cloud_row_base_file_list

        override fun createHolder(
            view: View,
            requestBuilderProvider: ListGlideRequestBuilderProvider,
        ): AbstractResourceViewHolder =
            ResourceViewHolder(view, requestBuilderProvider, onItemClickListener, FileOpenScreen.SEARCH)
    }

    private fun getImageSize() = R.dimen.cloud_file_thumb_size

    override fun onFinishActionMode(inActionMode: Boolean) {
        // nothing to do here
    }

    /**
     * The action mode offers every operation except select all.
     */
    override val isDownloadOptionEnabled: Boolean
        get() = true

    override val isCopyAndMoveEnabled: Boolean
        get() = true

    override val isDeleteEnabled: Boolean
        get() = true

    override val isRenameEnabled: Boolean
        get() = true

    override val isSharingEnabled: Boolean
        get() = true

    override val isOpenInFolderOptionEnabled: Boolean
        get() = true

    override val isSelectAllOptionEnabled: Boolean
        get() = false

    /**
     * Delegated to the host at each read rather than fixed here.
     */
    override val isAllinOne: Boolean
        get() = hostApi.isAllInOne()

    override fun onStartActionMode() {
        // Hides the keyboard and moves focus to the list, away from the search field.
        dismissKeyboard()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Records the tapped item's title as a crash breadcrumb before dispatching.
        CrashInfo.addBreadcrumb(GenericBreadcrumb("MenuItemClick: " + item.title, "action"))
        when {
            item.itemId == R.id.action_copy -> {
                // Copy, move and trash act on the whole selection.
                searchViewModel.openCopyActivity(selectionTracker.selectedResources)
            }
            item.itemId == R.id.action_move -> {
                searchViewModel.openMoveActivity(selectionTracker.selectedResources)
            }
            item.itemId == R.id.action_move_to_trash -> {
                moveItemToTrash(selectionTracker.selectedResources)
            }
            item.itemId == R.id.action_rename -> {
                // Rename, both share actions and show-in-folder take selectedResource, and the
                // `!!` throws when it is null.
                searchViewModel.openRenameDialog(selectionTracker.selectedResource!!)
            }
            item.itemId == R.id.action_download -> {
                downloadSelectedFiles()
            }
            item.itemId == R.id.action_create_share -> {
                searchViewModel.openShareDialog(selectionTracker.selectedResource!!)
            }
            item.itemId == R.id.action_edit_share -> {
                searchViewModel.openShareDetails(selectionTracker.selectedResource!!)
            }
            item.itemId == R.id.action_show_in_folder -> {
                searchViewModel.openResourceBrowserActivity(selectionTracker.selectedResource!!)
            }
            else -> {
                Timber.w(
                    "Wow! We have got a strange menu item clicked: $item" + ".title  with id $item.itemId",
                )
                // Returning false marks the click as not consumed.
                return false
            }
        }
        return true
    }

    override fun onOpenInfectedFile(resource: Resource) {
        // Opening an infected file goes through the normal open path with its default arguments.
        searchViewModel.open(resource)
    }

    override fun onRemoveInfectedFile(resource: Resource) {
        // Removing an infected file trashes just that resource as a one-element set.
        moveItemToTrash(setOf(resource))
    }

    private fun downloadSelectedFiles() {
        if (androidPermissions.isWritePermissionGranted) {
            // The download is handed to the view model and the action mode is closed. Without
            // permission the selection stays, so the permission result handler can download the
            // same items.
            searchViewModel.downloadFilesToDownloadFolder(selectionTracker.selectedResources)
            filesActionMode.finishActionMode()
        } else {
            requestWritePermission(REQUEST_EXTERNAL_STORAGE_FOR_DOWNLOAD_MANAGER)
        }
    }

    private fun requestWritePermission(requestCode: Int) {
        val writePermission = AndroidPermissions.writePermission
        // When a rationale is due, a snackbar asks first and its click requests the permission.
        // Otherwise the request goes out directly, and both routes answer in
        // onRequestPermissionsResult under the same code.
        if (shouldShowRequestPermissionRationale(writePermission)) {
            showWritePermissionRequestSnackbar(requestCode)
        } else {
            requestPermissions(arrayOf(writePermission), requestCode)
        }
    }

    private fun showWritePermissionRequestSnackbar(requestCode: Int) {
        cloudSnackbar.show(
            SnackbarModel.Builder()
                .view(fragmentRoot)
                .text(R.string.cloud_download_manager_write_permission)
                .onClickListener { requestPermissions(arrayOf(AndroidPermissions.writePermission), requestCode) }
                .build(),
        )
    }

    override fun onSelectionChanged() {
        // The FAB is shown only for exactly one selected resource. The isOrWillBe checks avoid
        // restarting an animation already running toward the same state.
        if (selectionTracker.selectedResourcesCount == 1) {
            if (fabQuickShare.isOrWillBeHidden) {
                fabQuickShare.show()
            }
        } else {
            if (fabQuickShare.isOrWillBeShown) {
                fabQuickShare.hide()
            }
        }
    }

    private fun moveItemToTrash(resourcesSet: Set<Resource>) {
        searchViewModel.moveToTrash(resourcesSet)
    }

    private fun quickShare() {
        selectionTracker.selectedResource?.let {
            showSharingPickerActivity(it)
        }
    }

    private fun showRenameError(resourceNameError: ResourceNameError?) {
        // Null and any other value are logged instead of shown.
        when (resourceNameError) {
            ResourceNameError.NAME_IS_EMPTY -> cloudSnackbar.show(
                fragmentRoot,
                R.string.cloud_error_empty_name_not_allowed,
            )
            ResourceNameError.NAME_NOT_VALID -> cloudSnackbar.show(fragmentRoot, R.string.cloud_name_not_valid)
            ResourceNameError.NAME_TOO_LONG -> cloudSnackbar.show(fragmentRoot, R.string.cloud_name_too_long)
            else -> Timber.e("Unknown error type: %s", resourceNameError)
        }
    }

    private fun dismissKeyboard() {
        SoftwareKeyboardManager.hideSoftwareKeyboard(activity)
        recyclerView.requestFocus()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only a share-dialog result with result code 5 shows the failure snackbar. Every
            // other result is ignored.
            requestCode == REQUEST_CODE_SHARE_DIALOG && resultCode == 5 -> {
                // Show failed snackbar
                ColoredSnackbar
                    .make(
                        requireView(),
                        getString(R.string.cloud_quick_share_failed),
                        Snackbar.LENGTH_LONG,
                    )
                    .show()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_EXTERNAL_STORAGE_FOR_DOWNLOAD_MANAGER -> {
                // Only a non-empty result array whose first result is other than denied leads to
                // the download path.
                val request = grantResults.isEmpty()
                // Example: an empty array gives request true and no download; a single
                // PERMISSION_GRANTED entry downloads the current selection.
                val grantedPermission =
                    !request && grantResults[0] != PackageManager.PERMISSION_DENIED
                if (grantedPermission) {
                    searchViewModel.downloadFilesToDownloadFolder(selectionTracker.selectedResources)
                    filesActionMode.finishActionMode()
                } else {
                    // Without a view there is nowhere to anchor a snackbar, so nothing is shown.
                    val view = view
                    if (view != null) {
                        // If a rationale is still due the explanatory snackbar returns. Otherwise
                        // a persistent snackbar offers to open the app's settings.
                        if (shouldShowRequestPermissionRationale(AndroidPermissions.writePermission)) {
                            showWritePermissionRequestSnackbar(requestCode)
                        } else {
                            cloudSnackbar.show(
                                SnackbarModel.Builder()
                                    .view(fragmentRoot)
                                    .text(R.string.cloud_read_storage_permission_snackbar_goto_settings)
                                    .persistent(true)
                                    .actionLabel(R.string.cloud_permission_application_settings)
                                    .onClickListener { v ->
                                        AndroidPermissions.openAppSettings(v.context)
                                    }
                                    .build(),
                            )
                        }
                    }
                }
            }
        }
    }

    private fun showSharingPickerActivity(resource: Resource) {
        // The sharing flag chooses the bottom sheet or the picker activity. The picker's result
        // comes back in onActivityResult under REQUEST_CODE_SHARE_DIALOG, and the action mode is
        // closed either way.
        if (searchViewModel.sharingExperience2026EnabledState.value) {
            showNewShareSettings(resource)
        } else {
            SharingPickerActivity.start(
                fragment = this,
                resource = resource,
                screenOrigin = FileOpenScreen.SEARCH,
                requestCode = REQUEST_CODE_SHARE_DIALOG,
            )
        }
        filesActionMode.finishActionMode()
    }

    private fun showNewShareSettings(resource: Resource) {
        // Shown in the child fragment manager, the same manager the result listener from onCreate
        // watches.
        ShareGeneralSettingsFragment.newInstance(
            resource = resource,
            hostScreen = FileOpenScreen.SEARCH,
        )
            .show(
                childFragmentManager,
                ShareGeneralSettingsFragment.TAG,
            )
    }

    override fun onPause() {
        super.onPause()
        disposables.clear()
    }

    companion object {
        const val TAG = "SearchFragment"

        /**
         * Request codes only need to differ from each other within this fragment's permission and
         * activity-result handlers.
         */
        private const val REQUEST_EXTERNAL_STORAGE_FOR_DOWNLOAD_MANAGER = 2
        private const val REQUEST_CODE_SHARE_DIALOG = 57
        private const val RESOURCE_ID_KEY = "RESOURCE_ID_KEY"
        private const val KEY_SCROLL_POSITION = "KEY_SCROLL_POSITION"
        private const val SEARCH_PHRASE_KEY = "SEARCH_PHRASE_KEY"
        /**
         * Public so a child sheet can post its close result under the key watched in onCreate.
         */
        const val REQUEST_KEY_SHARE_BOTTOM_SHEET = "share_bottom_sheet_closed"

        /**
         * The only shown way to supply the resource id that onCreate requires.
         */
        fun newInstance(resourceId: String): SearchFragment = SearchFragment().apply {
            arguments = Bundle().apply { putString(RESOURCE_ID_KEY, resourceId) }
        }
    }
}
