/*
 * Base fragment for browsing one folder of cloud resources as a list or grid. It turns view-model
 * state into the RecyclerView, empty screens, menus, snackbars, dialogs and launched activities.
 * Subclasses must assign viewModel through createViewModel before onCreate runs. onCreate builds
 * the adapter, and onViewCreated binds the views and creates the selection tracker and the action
 * mode; after that, LiveData and flow observers drive every UI change. Clicks, menus, swipe
 * refresh and back presses are forwarded to the view model, and their results come back through
 * folderContentLiveData. The selection tracker is shared by the adapter, the action mode, back
 * handling and the top-app-bar state that the host reads.
 */
package com.meltarix.portal.android.onlinestorage.explorer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.PopupMenu
import androidx.compose.material3.SnackbarDuration
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.util.FixedPreloadSizeProvider
import com.futuremind.recyclerviewfastscroll.FastScroller
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.lib.moduleintegrator.host.appbar.TopAppBarHost
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarNavigation
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarText
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.lib.view.create
import com.meltarix.portal.android.lib.view.setMarginInsetUpdateListener
import com.meltarix.portal.android.lib.view.setPaddingInsetUpdateListener
import com.meltarix.portal.android.onlinestorage.activity.TargetOperationActivity
import com.meltarix.portal.android.onlinestorage.adapter.AbstractResourceViewHolder
import com.meltarix.portal.android.onlinestorage.adapter.OnItemClickActionsListener
import com.meltarix.portal.android.onlinestorage.adapter.ResourceAdapter
import com.meltarix.portal.android.onlinestorage.adapter.ResourceGridViewHolder
import com.meltarix.portal.android.onlinestorage.adapter.ResourceViewHolder
import com.meltarix.portal.android.onlinestorage.adapter.ViewHolderCreator
import com.meltarix.portal.android.onlinestorage.adapter.selection.CloudSelectionTracker
import com.meltarix.portal.android.onlinestorage.adapter.selection.ExplorerItemKeyProvider
import com.meltarix.portal.android.onlinestorage.adapter.selection.ExplorerSelectionTracker
import com.meltarix.portal.android.onlinestorage.adapter.selection.SelectionChecker
import com.meltarix.portal.android.onlinestorage.adapter.selection.SelectionItemDetailsLookup
import com.meltarix.portal.android.onlinestorage.adapter.selection.SelectionSwipeRefreshCoordinator
import com.meltarix.portal.android.onlinestorage.core.ui.emptystate.EmptyScreenState
import com.meltarix.portal.android.onlinestorage.core.ui.emptystate.RebrandingEmptyScreenState
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpener
import com.meltarix.portal.android.onlinestorage.fragment.HostTabSelectionListener
import com.meltarix.portal.android.onlinestorage.fragment.MalwareActionClickListener
import com.meltarix.portal.android.onlinestorage.fragment.OptionsMenuGuardian
import com.meltarix.portal.android.onlinestorage.fragment.PrepareFilesToUploadFragment
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameDialogFragment
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameError
import com.meltarix.portal.android.onlinestorage.fragment.navigation.NavigationStateResetter
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.EmptyScreenType
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.EmptyStateAnimation
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.EmptyStateViewManager
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.FilesActionMode
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.MomentsEmptyScreen
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.RebrandingEmptyScreen
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.RootEmptyScreen
import com.meltarix.portal.android.onlinestorage.fragment.sortorder.SortItemModel
import com.meltarix.portal.android.onlinestorage.fragment.sortorder.SortOrderDialog
import com.meltarix.portal.android.onlinestorage.glide.ListGlideRequestBuilderProvider
import com.meltarix.portal.android.onlinestorage.homescreen.TopAppBarStateProvider
import com.meltarix.portal.android.onlinestorage.mediabrowser.MediaBrowserActivity
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.SortOrder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.event.OperationFinishedEvent
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.fragment.ScrollPosition
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.MoveResourcesOperation
import com.meltarix.portal.android.onlinestorage.tracking.SelectionMode
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions
import com.meltarix.portal.android.onlinestorage.utils.ExceptionHelper
import com.meltarix.portal.android.onlinestorage.utils.HostHelper
import com.meltarix.portal.android.onlinestorage.utils.IntentResolver
import com.meltarix.portal.android.onlinestorage.utils.TouchEventDispatcher
import com.meltarix.portal.android.onlinestorage.utils.ui.StyledToast
import com.meltarix.portal.android.onlinestorage.widget.ThemedSwipeRefreshLayoutWithEmptyViewFix
import com.meltarix.portal.android.onlinestorage.widget.scrollbar.CustomScrollerViewProvider
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

@Suppress("LongMethod", "TooManyFunctions", "DEPRECATION")
abstract class ExplorerFragment :
    Fragment(),
    NavigationStateResetter,
    SortOrderDialog.SortOrderChangedListener,
    OnItemClickActionsListener,
    SwipeRefreshLayout.OnRefreshListener,
    FilesActionMode.Callback,
    FilesActionMode.Action,
    HostTabSelectionListener,
    MalwareActionClickListener,
    TopAppBarStateProvider,
    SelectionMode {

    /**
     * Created in onCreate. On a view-mode switch the adapter gets a new view holder creator and
     * thumbnail provider instead of being replaced, so its list survives the switch.
     */
    lateinit var adapter: ResourceAdapter
    /**
     * Created in initializeViewListeners after the RecyclerView has its adapter. The adapter's
     * SelectionChecker and both back-press paths read it.
     */
    lateinit var selectionTracker: CloudSelectionTracker<Resource>
    /**
     * Built from selectionTracker, so it can only be created after the tracker exists.
     */
    lateinit var filesActionMode: FilesActionMode<Resource>
    lateinit var recyclerView: RecyclerView

    /**
     * Set in onAttach only when the activity implements the interface, and cleared in onDetach;
     * callers must handle null.
     */
    var hostActivityApi: HostActivityApi? = null
    var topAppBarHost: TopAppBarHost? = null

    /**
     * Starts as TopAppBarState.EMPTY. setTopAppBarState and updateTitle replace it whole, while
     * onSelectionChanged copies it and changes only hasSelection.
     */
    private val _topAppBarState: MutableStateFlow<TopAppBarState> = MutableStateFlow(TopAppBarState.EMPTY)

    override val topAppBarState: StateFlow<TopAppBarState>
        get() = _topAppBarState.asStateFlow()

    private lateinit var listThumbRequestBuilderProvider: ListGlideRequestBuilderProvider
    private lateinit var gridThumbRequestBuilderProvider: ListGlideRequestBuilderProvider
    /**
     * One preloader per view mode. setupRecyclerView attaches only the current mode's preloader as
     * a scroll listener.
     */
    private lateinit var listRecyclerViewPreloader: RecyclerViewPreloader<Resource>
    private lateinit var gridRecyclerViewPreloader: RecyclerViewPreloader<Resource>

    /**
     * Reassigned on every buildLayoutManager call. Only the manager for the current mode is
     * attached to recyclerView.
     */
    private lateinit var listLayoutManager: LinearLayoutManager
    private lateinit var gridLayoutManager: GridLayoutManager

    /**
     * Created after observeViewModelState in initializeViewListeners. Observers deliver only once
     * the view lifecycle reaches STARTED, which comes after onViewCreated returns, so it is
     * assigned before any state reaches updateFolderContentState.
     */
    private lateinit var emptyStateViewManager: EmptyStateViewManager

    /**
     * Nullable because the layout may lack the view; each use goes through a safe call.
     */
    private var scrollBar: FastScroller? = null
    private var swipeRefreshView: ThemedSwipeRefreshLayoutWithEmptyViewFix? = null

    private lateinit var fragmentRoot: CoordinatorLayout

    @Inject
    internal lateinit var exceptionHelper: ExceptionHelper

    @Inject
    internal lateinit var hostApi: HostApi

    @Inject
    internal lateinit var resourceOpener: ResourceOpener

    /**
     * Must be assigned, normally through createViewModel, before onCreate; otherwise the first
     * access in onCreate throws for an uninitialized lateinit.
     */
    lateinit var viewModel: ExplorerViewModel

    @Inject
    @PublishedApi
    internal lateinit var explorerViewModelFactory: ExplorerViewModelFactory

    /**
     * Read once in onCreate to decide whether the fragment contributes options at all.
     */
    open val enableOptionsMenu: Boolean = true

    /**
     * When false, updateTitle still updates topAppBarState but does not push text or navigation to
     * topAppBarHost.
     */
    open val shouldUpdateAppBarTitle: Boolean = true

    /**
     * Setting false disables both back callbacks. Setting true re-enables the main callback, but
     * the selection handler stays enabled only if it already was; onSelectionChanged turns it back
     * on when a selection exists.
     */
    open var shouldConsumeBackPressEvents: Boolean = true
        set(value) {
            field = value
            onBackPressedCallback.isEnabled = field
            selectionBackPressedHandler.isEnabled = selectionBackPressedHandler.isEnabled && field
        }

    /**
     * Resolves the view model through the injected factory, so the injected fields must be set
     * before this call. ViewModelProvider returns the same instance across configuration changes
     * for this fragment, and that instance is stored in viewModel before being cast to T.
     */
    inline fun <reified T : ExplorerViewModel> createViewModel(): T {
        val viewModelFactory = explorerViewModelFactory
        val provider = ViewModelProvider(this@ExplorerFragment, viewModelFactory)
        val created = provider.get(T::class.java)
        this@ExplorerFragment.viewModel = created
        return this@ExplorerFragment.viewModel as T
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Safe casts leave these null when the activity implements neither interface; later calls
        // use ?. or an explicit null check.
        hostActivityApi = activity as? HostActivityApi
        topAppBarHost = activity as? TopAppBarHost
    }

    override fun onDetach() {
        super.onDetach()
        hostActivityApi = null
        topAppBarHost = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before anything else reads the view model, so the saved navigation is restored
        // before thumbnails, the adapter or views are set up.
        viewModel.initialize(savedInstanceState)

        setHasOptionsMenu(enableOptionsMenu)

        // The adapter is built before the thumbnail providers are used, but the providers must
        // exist before setupRecyclerView hands one to the adapter.
        initThumbnailRequestBuilders()

        adapter =
            ResourceAdapter(
                requireActivity(),
                object : SelectionChecker<Resource> {
                    override fun isSelected(data: Resource): Boolean {
                        return selectionTracker.isSelected(data)
                    }

                    override fun isInSelectionMode(): Boolean {
                        return selectionTracker.hasSelection()
                    }
                },
            )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        bindView(view)
        initializeViewListeners(view)

        // Maps each folder-content state to its view mode. updateFileViewMode ignores repeated
        // values, so only an actual change rebuilds the list.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.folderContentLiveData.asFlow().map { it.viewMode }
                    .collect {
                        updateFileViewMode(it)
                    }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects create and rename events only while the view is at least STARTED, so
            // dialogs and results are not handled while the UI is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectResourceCreateOrRenameEvents(this@ExplorerFragment) }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // onViewStateRestored runs after onViewCreated, so the tracker already exists when the
        // saved selection is restored.
        savedInstanceState?.let { selectionTracker.onRestoreInstanceState(it) }
    }

    private fun bindView(view: View) {
        // Binds the platform list id, so the layout must provide a RecyclerView with
        // android.R.id.list.
        recyclerView = view.findViewById(android.R.id.list)
        fragmentRoot = view.findViewById(R.id.snackbar_container)
        scrollBar = view.findViewById(R.id.drag_scroll_bar)
        swipeRefreshView = view.findViewById(R.id.pull_refresh_list)
    }

    /**
     * The order is required. Preloaders must exist before setupRecyclerView attaches one. The list
     * must have its layout manager before setupScrollbar casts it. The tracker needs the attached
     * adapter, and the action mode needs the tracker.
     */
    private fun initializeViewListeners(view: View) {
        initRecyclerViewPreloaders()
        setupRecyclerView(view)
        setRecyclerViewPadding()
        setupScrollbar()
        selectionTracker = createSelectionTracker()
        filesActionMode = getActionMode()

        observeViewModelState()
        emptyStateViewManager = EmptyStateViewManager(view)
        setupSwipeRefresh()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the selection into the bundle, stores the scroll offset in the view model, and
        // then lets the view model write its navigation state.
        selectionTracker.onSaveInstanceState(outState)
        storeCurrentScrollPosition()
        viewModel.storeNavigation(outState)
        super.onSaveInstanceState(outState)
    }

    private fun initThumbnailRequestBuilders() {
        val placeholderRes = R.drawable.cloud_shape_list_gray_background
        // The providers get dimension resource ids, not pixels. Both modes use the grid corner
        // radius resource; they differ in placeholder drawable and thumbnail size.
        val imageSize = getImageSize(FileViewMode.GRID)
        val radius = R.dimen.cloud_listitem_grid_radius

        gridThumbRequestBuilderProvider =
            ListGlideRequestBuilderProvider(
                this,
                placeholderRes,
                imageSize,
                radius,
                viewModel.devicePerformanceIndicator.isHighPerformingDevice(),
            )

        listThumbRequestBuilderProvider =
            ListGlideRequestBuilderProvider(
                this,
                R.drawable.cloud_shape_timeline_gray_background,
                (getImageSize(FileViewMode.LIST)),
                radius,
                viewModel.devicePerformanceIndicator.isHighPerformingDevice(),
            )
    }

    /**
     * Saves the position only into the view model; restoreScrollPosition reads it back after the
     * next successful load.
     */
    fun storeCurrentScrollPosition() {
        viewModel.currentScrollPosition = getScrollPosition()
    }

    /**
     * Replaces the whole top-app-bar state. Any hasSelection value set by onSelectionChanged is
     * replaced with TopAppBarState's default for it.
     */
    fun setTopAppBarState(
        title: String,
        isRoot: Boolean,
        subtitle: String? = null,
    ) {
        _topAppBarState.value =
            TopAppBarState(
                title = title,
                subtitle = subtitle,
                isRoot = isRoot,
            )
    }

    open fun restoreScrollPosition() {
        // Does nothing when no position was stored. Otherwise it scrolls so that the stored item
        // sits at the stored pixel offset from the top. The cast holds in both modes because
        // GridLayoutManager is a LinearLayoutManager.
        viewModel.currentScrollPosition?.let { currentScrollPosition ->
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(currentScrollPosition.position, currentScrollPosition.offset)
        }
    }

    /**
     * Wraps an AndroidX SelectionTracker that uses the fragment tag as its selection id and String
     * keys. The fragment must therefore be added with a tag, or requireNotNull throws. Any
     * selection change is routed to onSelectionChanged.
     */
    open fun createSelectionTracker(): CloudSelectionTracker<Resource> =
        ExplorerSelectionTracker(
            SelectionTracker
                .Builder<String>(
                    requireNotNull(tag),
                    recyclerView,
                    ExplorerItemKeyProvider(adapter),
                    SelectionItemDetailsLookup(recyclerView),
                    StorageStrategy.createStringStorage(),
                ).build(),
            adapter,
            recyclerView,
        ) { _, _ ->
            onSelectionChanged()
        }

    /**
     * The activity provider looks the activity up on each call, so the action mode never holds a
     * reference to an activity after the fragment detaches.
     */
    private fun getActionMode(): FilesActionMode<Resource> {
        val filesActionMode =
            FilesActionMode(
                object : FilesActionMode.ActivityProvider {
                    override fun getActivityOrNull() = this@ExplorerFragment.getActivity()
                },
                selectionTracker,
                viewModel.currentResourceId,
                this, this,
            )
        // The listener is installed before the action mode is returned and stored, so selection
        // changes start driving it immediately.
        filesActionMode.initializeActionModeListener()
        return filesActionMode
    }

    private fun initRecyclerViewPreloaders() {
        // Preload depth depends on device class: 40 list rows or 20 grid tiles on high-end
        // devices, and 10 rows or 6 tiles otherwise.
        val maxPreload =
            if (viewModel.devicePerformanceIndicator.isHighPerformingDevice()) {
                LIST_NUMBER_OF_PHOTOS_TO_PRELOAD_HIGH_END_DEVICE
            } else {
                LIST_NUMBER_OF_PHOTOS_TO_PRELOAD_LOW_END_DEVICE
            }
        val maxTilePreloadSize =
            if (viewModel.devicePerformanceIndicator.isHighPerformingDevice()) {
                GRID_NUMBER_OF_PHOTOS_TO_PRELOAD_HIGH_END_DEVICE
            } else {
                GRID_NUMBER_OF_PHOTOS_TO_PRELOAD_LOW_END_DEVICE
            }

        // Converts the dimension resources to pixels and rounds them; for example, 47.6 px becomes
        // 48. Glide then preloads square bitmaps of that size.
        val listImageSize = resources.getDimension(getImageSize(FileViewMode.LIST)).roundToInt()
        val gridImageSize = resources.getDimension(getImageSize(FileViewMode.GRID)).roundToInt()

        val listSizeProvider = FixedPreloadSizeProvider<Resource>(listImageSize, listImageSize)
        val gridSizeProvider = FixedPreloadSizeProvider<Resource>(gridImageSize, gridImageSize)

        listRecyclerViewPreloader =
            RecyclerViewPreloader<Resource>(
                Glide.with(this),
                adapter,
                listSizeProvider,
                maxPreload,
            )

        gridRecyclerViewPreloader =
            RecyclerViewPreloader<Resource>(
                Glide.with(this),
                adapter,
                gridSizeProvider,
                maxTilePreloadSize,
            )
    }

    /**
     * Returns a dimension resource id, not a pixel value. Callers convert it with getDimension or
     * getDimensionPixelSize.
     */
    private fun getImageSize(viewMode: FileViewMode): Int =
        if (viewMode == FileViewMode.GRID) {
            R.dimen.cloud_file_grid_thumb_size
        } else {
            R.dimen.cloud_file_thumb_size
        }

    /**
     * Runs once in onViewCreated with the default mode and again on every view-mode change. Each
     * run swaps the layout manager, thumbnail provider, holder creator and scroll preloader
     * together.
     */
    private fun setupRecyclerView(
        view: View,
        fileViewMode: FileViewMode = FileViewMode.DEFAULT_VIEW_MODE,
    ) {
        recyclerView.layoutManager = buildLayoutManager(fileViewMode)
        adapter.setThumbnailRequestBuilderProvider(getThumbnailRequestBuilderProvider(fileViewMode))
        adapter.setViewHolderCreator(getViewHolderCreator(fileViewMode))

        val headerLayout = view.findViewById<View>(R.id.layHeader)
        // The shared layout's header row is always hidden in this screen.
        headerLayout.visibility = View.GONE

        recyclerView.adapter = adapter
        // Raises the recycled pool for view type 0 to 100 holders, which keeps many rows reusable
        // during fast scrolling.
        recyclerView.recycledViewPool.setMaxRecycledViews(0, 100)
        // Removes every scroll listener, including the other mode's preloader, so only the
        // preloader added below runs.
        recyclerView.clearOnScrollListeners()

        val preloader =
            when (fileViewMode) {
                FileViewMode.LIST -> listRecyclerViewPreloader
                FileViewMode.GRID -> gridRecyclerViewPreloader
            }
        recyclerView.addOnScrollListener(preloader)
    }

    /**
     * Both layout managers are rebuilt on each call; only the returned one is attached to the list
     * and later handed to the scroll bar.
     */
    private fun buildLayoutManager(fileViewMode: FileViewMode): LinearLayoutManager {
        // Both managers are new objects, so a switched list does not reuse the old mode's layout
        // state. The saved ScrollPosition covers that gap.
        listLayoutManager = LinearLayoutManager(getActivity())

        // The number of grid columns comes from a resource, so it can differ by screen
        // configuration.
        val spanCount = getResources().getInteger(R.integer.cloud_grid_span)
        gridLayoutManager = GridLayoutManager(getActivity(), spanCount)

        return when (fileViewMode) {
            FileViewMode.LIST -> listLayoutManager
            FileViewMode.GRID -> gridLayoutManager
        }
    }

    private fun setupSwipeRefresh() {
        // Does nothing when the layout lacks the refresh view. Otherwise pulls trigger onRefresh,
        // and the coordinator ties refresh behaviour to the selection state.
        swipeRefreshView?.let {
            it.isClickable = true
            it.setOnRefreshListener(this)
            it.setView(recyclerView)
            SelectionSwipeRefreshCoordinator(selectionTracker, recyclerView, it).coordinate()
        }
    }

    private fun setRecyclerViewPadding() {
        // Only the bottom padding comes from resources; the listener adds the display-cutout and
        // navigation-bar insets on top of it.
        val padding = create(
            bottom = resources.getDimensionPixelSize(R.dimen.cloud_list_padding_bottom),
        )

        recyclerView.setPaddingInsetUpdateListener(
            insetsType = WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.navigationBars(),
            spacer = padding,
        )
    }

    /**
     * Parameters left at -1 are passed unchanged to EmptyStateViewManager.showState. The list is
     * hidden first, so only the empty state is visible.
     */
    private fun showEmptyScreen(
        @StringRes title: Int,
        @StringRes description: Int = -1,
        @RawRes lottieRes: Int = -1,
        @StringRes cta: Int = -1,
        ctaCallback: () -> Unit = {},
    ) {
        recyclerView.isVisible = false
        emptyStateViewManager.showState(
            title,
            description,
            EmptyStateAnimation.LottieAnimation(lottieRes),
            cta,
            ctaCallback,
        )
    }

    /**
     * Subclasses overriding this should still show the content and restore the scroll position
     * stored in updateFolderContentState.
     */
    open fun onSuccessfulLoad() {
        showContentScreen()
        restoreScrollPosition()
    }

    private fun showContentScreen() {
        emptyStateViewManager.setVisible(false)
        recyclerView.isVisible = true
    }

    open fun getMediaLaunchSource(): MediaBrowserActivity.MediaLaunchSource =
        MediaBrowserActivity.MediaLaunchSource.RESOURCES

    /**
     * On Android 13 and later, the main back callback is removed at the root, so the system back
     * gesture reaches the activity. Below root it is re-added for the view lifecycle. Below
     * Android 13 this method never adds the main callback.
     */
    private fun checkForNavigationAndDisablePredictiveBackGesture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (viewModel.isRoot) {
                onBackPressedCallback.remove()
            } else {
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
            }
        }
        // Add SelectionBackPressedHandler to BackPressedDispatcher within the view's lifecycle owner scope
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, selectionBackPressedHandler)
    }

    /**
     * Each known error becomes a snackbar. Null or any other value is only logged.
     */
    private fun showRenameError(resourceNameError: ResourceNameError?) {
        when (resourceNameError) {
            ResourceNameError.NAME_IS_EMPTY -> showSnackbar(getString(R.string.cloud_error_empty_name_not_allowed))
            ResourceNameError.NAME_NOT_VALID -> showSnackbar(getString(R.string.cloud_name_not_valid))
            ResourceNameError.NAME_TOO_LONG -> {
                showSnackbar(getString(R.string.cloud_name_too_long))
            }
            else -> Timber.e("Unknown error type: %s", resourceNameError)
        }
    }

    /**
     * Does nothing when OptionsMenuGuardian denies options for this host or the mode is unchanged.
     * Otherwise the list is rebuilt, the menu is invalidated so the switch icon flips, and the
     * scroll bar is rebound to the new layout manager.
     */
    fun updateFileViewMode(newFileViewMode: FileViewMode) {
        if (OptionsMenuGuardian.isAllowedToAddOptionsMenu(this, hostApi.isAllInOne)) {
            if (newFileViewMode != viewModel.fileViewMode) {
                viewModel.fileViewMode = newFileViewMode
                setupRecyclerView(requireView(), newFileViewMode)
                requireActivity().invalidateOptionsMenu()
                setupScrollbar()
            }
        }
    }

    /**
     * Compares with the adapter's own sort order, so a state that repeats the current order does
     * no work. A change can swap the scroll bubble layout in setupScrollbar.
     */
    fun updateSortMode(newSortOrder: SortOrder) {
        if (newSortOrder != adapter.sortOrder) {
            adapter.sortOrder = newSortOrder
            getActivity()?.invalidateOptionsMenu()
            setupScrollbar()
        }
    }

    /**
     * Handles the three folder-content states. A finished state with no resources shows the empty
     * message. A non-empty one stores the current scroll position before replacing the list, and
     * onSuccessfulLoad then restores it.
     */
    fun updateFolderContentState(state: FolderContentState) {
        when (state) {
            is FolderContentState.DONE -> {
                Timber.d("Received new list: " + state.resources.size)
                if (state.resources.isEmpty()) {
                    showEmptyScreen()
                } else {
                    storeCurrentScrollPosition()
                    adapter.setList(state.resources)
                    onSuccessfulLoad()
                }
            }
            is FolderContentState.LOADING_FOLDER_1ST_TIME -> {
                // Clears the adapter, the selection and the laid-out views before showing the
                // loading text, so no rows or selection from the previous folder remain.
                adapter.clear()
                selectionTracker.clearSelection()
                recyclerView.removeAllViewsInLayout()
                showEmptyScreen(
                    com.meltarix.portal.android.onlinestorage.module.cloudcore.R.string.cloud_loading_folder_content,
                )
            }
            is FolderContentState.FAILURE -> showEmptyScreen(R.string.cloud_content_load_failure)
        }
    }

    /**
     * The base class does nothing. Every message in this class, including those passed to
     * ExceptionHelper and ResourceOpener, appears only if a subclass overrides this.
     */
    open fun showSnackbar(
        message: String,
        actionLabel: String? = null,
        duration: SnackbarDuration = SnackbarDuration.Short,
        onActionClicked: () -> Unit = {},
    ) {
        // No-op by default.
    }

    /**
     * Clears the adapter and maps each EmptyMessage subtype to an empty-screen call. The when
     * covers all six subtypes of the sealed interface. Simple and actionable messages use the
     * resource-id overload, which also hides the list; the others build an EmptyScreenType.
     */
    open fun showEmptyScreen() {
        adapter.clear()
        val emptyMessage = getEmptyMessage()
        when (emptyMessage) {
            is SimpleEmptyMessage -> {
                showEmptyScreen(
                    title = emptyMessage.title,
                    description = emptyMessage.description,
                    lottieRes = emptyMessage.lottieRes,
                )
            }
            is ActionableEmptyMessage -> {
                showEmptyScreen(
                    title = emptyMessage.title,
                    description = emptyMessage.description,
                    lottieRes = emptyMessage.lottieRes,
                    cta = emptyMessage.cta,
                    ctaCallback = emptyMessage.ctaCallback,
                )
            }
            is RebrandingAnimationEmptyMessage -> {
                val rebrandingEmptyScreenState =
                    RebrandingEmptyScreenState(
                        illustration = LottieCompositionSpec.RawRes(emptyMessage.animation.animationResource),
                        titleRes = emptyMessage.titleRes,
                        subtitleRes = emptyMessage.subtitleRes,
                    )
                showEmptyScreen(
                    screenState = RebrandingEmptyScreen(rebrandingEmptyScreenState),
                )
            }
            is RebrandingImageEmptyMessage -> {
                val rebrandingEmptyScreenState =
                    RebrandingEmptyScreenState(
                        imageRes = emptyMessage.imageRes,
                        titleRes = emptyMessage.titleRes,
                        subtitleRes = emptyMessage.subtitleRes,
                    )
                // The image variant passes an empty lambda as RebrandingEmptyScreen's second
                // argument; the animation variant above passes none.
                showEmptyScreen(
                    screenState = RebrandingEmptyScreen(rebrandingEmptyScreenState) { },
                )
            }
            is ComposableEmptyMessage -> {
                showEmptyScreen(
                    screenState = RootEmptyScreen(emptyMessage.state),
                )
            }
            is MomentsEmptyMessage -> {
                showEmptyScreen(
                    screenState = MomentsEmptyScreen(emptyMessage.onCtaClicked),
                )
            }
        }
    }

    /**
     * Unlike the resource-id overload, this one does not change the list's visibility.
     */
    private fun showEmptyScreen(screenState: EmptyScreenType) {
        emptyStateViewManager.showState(screenState)
    }

    /**
     * The rebranding state flow's current value chooses between the rebranding animation message
     * and the simple message with its own Lottie resource. Subclasses can override this to supply
     * any other subtype.
     */
    open fun getEmptyMessage(): EmptyMessage =
        if (viewModel.gmxRebrandingEnabledState.value) {
            RebrandingAnimationEmptyMessage(
                animation = EmptyStateAnimation.LottieAnimation(R.raw.cloud_empty_state_folder_rebranding),
                titleRes = StringValue.of(R.string.cloud_empty_folder_rebranding),
                subtitleRes = StringValue.of(R.string.cloud_empty_folder_subtext_rebranding),
            )
        } else {
            SimpleEmptyMessage(
                title = R.string.cloud_empty_folder,
                description = R.string.cloud_empty_folder_subtext,
                lottieRes = R.raw.cloud_empty_state_folder,
            )
        }

    /**
     * Does nothing unless the host reports the cloud tab as selected, so titles from a background
     * tab are dropped. Root folders get the drawer icon; other folders get a back arrow.
     */
    open fun updateTitle(resourceName: String) {
        if (HostHelper.isCloudTabSelected(hostActivityApi)) {
            _topAppBarState.value =
                TopAppBarState(
                    title = resourceName,
                    subtitle = null,
                    isRoot = viewModel.isRoot,
                )
            if (shouldUpdateAppBarTitle) {
                topAppBarHost?.updateTopAppBarText(TopAppBarText.Cloud(title = StringValue.of(resourceName)))
                topAppBarHost?.updateTopAppBarNavigation(
                    if (viewModel.isRoot) {
                        TopAppBarNavigation.Drawer(TopAppBarEvent.Drawer)
                    } else {
                        TopAppBarNavigation.ArrowBack(TopAppBarEvent.ArrowBack)
                    },
                )
            }
        }
    }

    private fun setupScrollbar() {
        // Does nothing when the layout has no scroll bar. Name sorting uses the large bubble
        // layout, and every other sort order uses the timeline bubble.
        scrollBar?.run {
            val sortItem = SortItemModel.fromSortOrder(adapter.sortOrder)
            if (sortItem == SortItemModel.NAME) {
                setViewProvider(CustomScrollerViewProvider(null, R.layout.cloud_resource_list_scroll_bubble_view_big))
            } else {
                setViewProvider(CustomScrollerViewProvider(null, R.layout.cloud_timeline_scroll_bubble_view))
            }
            setRecyclerView(this@ExplorerFragment.recyclerView)
            // The scroll bar uses the layout manager attached to the list, in both view modes.
            setLinearLayoutManager(this@ExplorerFragment.recyclerView.layoutManager as LinearLayoutManager)

            // Margins grow by the display-cutout and navigation-bar insets, so the scroll bar
            // stays clear of system UI.
            val typesToPad = WindowInsetsCompat.Type.navigationBars()
            this.setMarginInsetUpdateListener(
                WindowInsetsCompat.Type.displayCutout() or typesToPad,
            )
        }
    }

    /**
     * Returns null when the layout manager is not linear or no item is fully visible, for example
     * when the list is empty. Otherwise it records the first fully visible item and the top of its
     * view; item 12 with its top at 8 px gives ScrollPosition(12, 8).
     */
    private fun getScrollPosition(): ScrollPosition? {
        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return null
        val firstVisiblePosition = lm.findFirstCompletelyVisibleItemPosition()
        if (firstVisiblePosition == RecyclerView.NO_POSITION) {
            return null
        }
        val topView = lm.findViewByPosition(firstVisiblePosition)
        val topViewTop = topView?.top ?: 0
        return ScrollPosition(firstVisiblePosition, topViewTop)
    }

    /**
     * Delegates to the view model and returns its answer to the caller.
     */
    fun backPressed(): Boolean = viewModel.backPressed()

    /**
     * Registers every view-model observer on the view lifecycle, so they are dropped when the view
     * is destroyed and re-registered with the next view.
     */
    open fun observeViewModelState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.folderContentLiveData.asFlow()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { state ->
                    Timber.d("ViewModel state has changed: %s", state)
                    // The sort order is applied before the list, so the adapter and scroll bubble
                    // match the new order when rows are set. Back handling is then re-evaluated
                    // for the folder now shown.
                    updateSortMode(state.sortOrder)
                    updateFolderContentState(state)
                    checkForNavigationAndDisablePredictiveBackGesture()
                }
        }

        // Errors are handed to ExceptionHelper with the snackbar container and child fragment
        // manager, and it can report through showSnackbar. The activity!! throws if the fragment
        // is detached when an error arrives.
        viewModel.errorLiveData.observe(viewLifecycleOwner) { t ->
            exceptionHelper.handleException(
                activity!!, fragmentRoot, t, childFragmentManager, false, ::showSnackbar
            )
        }

        viewModel.snackbarLiveData.observe(viewLifecycleOwner) { msgId ->
            lifecycleScope.launch {
                showSnackbar(getString(msgId))
            }
        }

        viewModel.snackbarWithActionLiveData.observe(viewLifecycleOwner) {
            val model = it.build()
            // The model is built per event, and its text and action label are resolved against the
            // current resources.
            showSnackbar(model.getText(resources), model.getActionLabel(resources))
        }

        viewModel.titleLiveData.observe(viewLifecycleOwner) {
            updateTitle(it)
        }

        viewModel.showLoadingLiveData.observe(viewLifecycleOwner) {
            swipeRefreshView?.isRefreshing = it
            // Back handling is re-checked whenever loading starts or stops, in addition to each
            // folder state change.
            checkForNavigationAndDisablePredictiveBackGesture()
        }
        // Each permission request uses a fixed request code from the companion object. Only the
        // download code is handled in onRequestPermissionsResult.
        viewModel.requestWritePermissionLiveData.observe(viewLifecycleOwner) { requestWritePermission(REQUEST_EXTERNAL_STORAGE_FOR_DOWNLOAD_MANAGER) }
        viewModel.requestReadPermissionLiveData.observe(viewLifecycleOwner) { requestReadPermission(REQUEST_READ_EXTERNAL_STORAGE_FOR_UPLOAD_OPERATION) }

        viewModel.activityLaunchRequestLiveData.observe(viewLifecycleOwner) { request ->
            when (request.requestCode) {
                101 -> {
                    pickFileLauncher.launch(request.intent)
                }
                103,
                104,
                105,
                -> {
                    startActivity(request.intent)
                }

                else -> {
                    Timber.w("received an unknown requestCode (${request.requestCode})")
                }
            }
        }

        // The add result toast reads this LiveData's current list size, so the count shown matches
        // the latest add request.
        viewModel.addItemsRequestLiveData.observe(viewLifecycleOwner) { urisList ->
            addOperationActivityLauncher.launch(TargetOperationActivity.getAddIntent(requireContext(), urisList))
        }

        // Both dialogs receive the view model's event-bus tag. Their results are collected by
        // collectResourceCreateOrRenameEvents while the view is STARTED.
        viewModel.renameDialogLiveData.observe(viewLifecycleOwner) { renamedResource ->
            ResourceNameDialogFragment.newRenameInstance(
                requireContext(),
                renamedResource,
                viewModel.dialogEventBusTag
            ).show(
                childFragmentManager,
                "ResourceNameDialogFragment"
            )
        }

        viewModel.createDialogLiveData.observe(viewLifecycleOwner) {
            ResourceNameDialogFragment.newCreateFolderInstance(
                requireContext(),
                viewModel.dialogEventBusTag
            )
                .show(
                    childFragmentManager, "ResourceNameDialogFragment"
                )
        }

        // The payload carries everything the upload screen needs, including whether finishing it
        // should close the activity and whether the files were shared from another app.
        viewModel.uploadDialogLiveData.observe(viewLifecycleOwner) { payload ->
            PrepareFilesToUploadFragment.start(
                childFragmentManager,
                payload.accountId,
                payload.targetFolderResourceId,
                payload.uris,
                payload.dialogShouldCloseActivity,
                payload.sharedFromAnotherApp,
            )
        }

        viewModel.renameErrorLiveData.observe(viewLifecycleOwner) { resourceNameError ->
            showRenameError(resourceNameError)
        }

        // Acts only when contentIfNotHandled yields a value. The opener gets the pixel size of the
        // current mode's thumbnail, the launch source from getMediaLaunchSource and showSnackbar
        // for reporting.
        viewModel.openResourceLiveData.observe(viewLifecycleOwner) { event ->
            event?.contentIfNotHandled?.let { openResourceState ->
                resourceOpener.handle(
                    openResourceState,
                    requireActivity(),
                    resources.getDimensionPixelSize(getImageSize(viewModel.fileViewMode)),
                    getMediaLaunchSource(),
                    childFragmentManager,
                    requireView(),
                    ::showSnackbar,
                )
            }
        }
    }

    /**
     * Keeps the thumbnail provider in step with the view mode chosen in setupRecyclerView.
     */
    private fun getThumbnailRequestBuilderProvider(fileViewMode: FileViewMode): ListGlideRequestBuilderProvider =
        when (fileViewMode) {
            FileViewMode.LIST -> listThumbRequestBuilderProvider
            FileViewMode.GRID -> gridThumbRequestBuilderProvider
        }

    /**
     * Results other than RESULT_OK are ignored. For a single picked file, a persistable read grant
     * is taken before the URIs from IntentResolver are sent to the view model for upload.
     */
    private fun handlePickFileResult(result: ActivityResult) {
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK) {
            CrashInfo.addBreadcrumb(GenericBreadcrumb("FilePicked for upload", "action"))
            if (data != null) {
                val contentResolver = requireContext().getContentResolver()

                val clipData = data.clipData
                if (null != clipData) {
                    // Items of a multi-selection are only read; no persistable permission is taken for them.
                    for (i in 0..<clipData.getItemCount()) {
                        clipData.getItemAt(i).uri
                    }
                } else {
                    // listOfNotNull makes a missing data URI an empty list, so no permission is
                    // requested for it.
                    val uris = listOfNotNull(data.data)
                    for (uri in uris) {
                        contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                }

                viewModel.uploadSelectedFiles(IntentResolver.getUris(data))
            } else {
                Timber.e("Files picker delivered empty data intent")
            }
        }
    }

    /** Reset the navigation from any child fragment back to the root fragment. */
    override fun resetNavigationState() = viewModel.goBackToRoot()

    /**
     * When a rationale is due, a snackbar explains the request and its action asks again.
     * Otherwise the system dialog is shown directly with the given request code.
     */
    private fun requestWritePermission(requestCode: Int) {
        val writeExternalStoragePermission = AndroidPermissions.writePermission
        if (shouldShowRequestPermissionRationale(writeExternalStoragePermission)) {
            showWritePermissionRequestSnackbar(requestCode)
        } else {
            requestPermissions(arrayOf(writeExternalStoragePermission), requestCode)
        }
    }

    /**
     * Only asks when the host activity is a TargetOperationActivity; with any other activity
     * nothing happens.
     */
    private fun requestReadPermission(requestCode: Int) {
        val targetActivity = activity as? TargetOperationActivity
        targetActivity?.requestPermissions(
            AndroidPermissions.readPermissions,
            requestCode,
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Only the download request code is handled, and only the first grant result is checked.
        // Once granted, the pending download runs for the current selection and the action mode is
        // closed.
        if (ExplorerFragment.REQUEST_EXTERNAL_STORAGE_FOR_DOWNLOAD_MANAGER == requestCode) {
            // An empty result, as when the request is interrupted, is ignored; only a grant starts
            // the download.
            if (grantResults.isEmpty()) return
            if (PackageManager.PERMISSION_DENIED != grantResults[0]) {
                viewModel.onActionDownload(selectionTracker.selectedResources)
                filesActionMode.finishActionMode()
            } else {
                // Denial feedback is skipped when the fragment has no view. Otherwise a rationale
                // snackbar or a go-to-settings message is shown, and the action mode is closed.
                if (view != null) {
                    if (shouldShowRequestPermissionRationale(AndroidPermissions.writePermission)) {
                        showWritePermissionRequestSnackbar(requestCode)
                    } else {
                        showSnackbar(getString(R.string.cloud_read_storage_permission_snackbar_goto_settings))
                    }
                    filesActionMode.finishActionMode()
                }
            }
        }
    }

    /**
     * The OK action asks for the write permission again with the same request code, so the answer
     * comes back through the same branch of onRequestPermissionsResult.
     */
    private fun showWritePermissionRequestSnackbar(requestCode: Int) {
        showSnackbar(
            getString(R.string.cloud_download_manager_write_permission),
            getString(R.string.cloud_alert_okay),
            onActionClicked = {
                requestPermissions(arrayOf(AndroidPermissions.writePermission), requestCode)
            },
        )
    }

    /**
     * Open so subclasses can supply their own row layouts per mode; setupRecyclerView calls it on
     * every mode change.
     */
    open fun getViewHolderCreator(fileViewMode: FileViewMode): ViewHolderCreator<*> =
        when (fileViewMode) {
            FileViewMode.LIST -> listHolderCreator
            FileViewMode.GRID -> gridHolderCreator
        }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        // The same guardian check gates menu creation, preparation and view-mode changes, so hosts
        // it rejects get none of these options.
        if (OptionsMenuGuardian.isAllowedToAddOptionsMenu(this, hostApi.isAllInOne)) {
            inflater.inflate(R.menu.cloud_menu_baselist_options, menu)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        if (OptionsMenuGuardian.isAllowedToAddOptionsMenu(this, hostApi.isAllInOne)) {
            setMenuItemsVisibility(menu)
        }
    }

    /**
     * The switch item shows the mode it switches to: list mode shows the grid icon and title, and
     * grid mode shows the list ones.
     */
    open fun setMenuItemsVisibility(menu: Menu) {
        val switchViewMenuItem = menu.findItem(R.id.menu_switch_view)
        switchViewMenuItem.isVisible = true

        val sortOrderItem = menu.findItem(R.id.menu_sort_order)
        prepareSortOrderOption(sortOrderItem)

        val selectAllItem = menu.findItem(R.id.menu_select_all)
        selectAllItem.isVisible = true

        when (viewModel.fileViewMode) {
            FileViewMode.LIST -> {
                switchViewMenuItem.setIcon(R.drawable.cloud_ic_view_module_actionbar)
                switchViewMenuItem.setTitle(R.string.cloud_menu_grid_view)
            }
            FileViewMode.GRID -> {
                switchViewMenuItem.setIcon(R.drawable.cloud_ic_view_list_actionbar)
                switchViewMenuItem.setTitle(R.string.cloud_menu_list_view)
            }
        }
    }

    private fun prepareSortOrderOption(sortOrderItem: MenuItem) {
        // The title is built from the adapter's current sort order, so it is correct once
        // updateSortMode has run and the menu was invalidated.
        val sortItem = SortItemModel.fromSortOrder(adapter.sortOrder)
        sortOrderItem.title = resources.getString(R.string.cloud_sorted_by, getString(sortItem.title))
        sortOrderItem.isVisible = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == R.id.menu_switch_view) {
            // The scroll position is saved before the toggle, because the resulting mode change
            // rebuilds the list with a new layout manager.
            storeCurrentScrollPosition()
            viewModel.toggleViewMode()
            return true
        } else if (itemId == R.id.menu_sort_order) {
            // The dialog is keyed to the current folder and reports back to onSortOrderChanged,
            // which reloads the folder; the new order then arrives with the next state.
            SortOrderDialog.createDbBackedSortOrderDialog(
                viewModel.currentResourceId,
                this,
            ).show(
                parentFragmentManager,
                SortOrderDialog::class.java.name,
            )
            return true
        } else if (itemId == R.id.menu_select_all) {
            filesActionMode.selectAllItems()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. It reloads the folder and re-registers for events that onPause
        // unregistered.
        initialize()
    }

    private fun initialize() {
        // The context menu registration, the folder request, the action-mode refresh and the
        // event-bus registration all run together here, both on resume and when the tab is
        // selected.
        registerForContextMenu(recyclerView)
        viewModel.requestFolderContent()
        filesActionMode.updateActionMode()
        registerEventBus()
    }

    override fun onPause() {
        super.onPause()
        unregisterEventBus()
    }

    /**
     * Registered in a property initializer, during construction, because activity-result launchers
     * must be registered before the fragment is created.
     */
    private val addOperationActivityLauncher =
        (registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                StyledToast
                    .make(
                        requireActivity(),
                        resources.getQuantityString(
                            R.plurals.cloud_dialog_insert_toast_background_upload,
                            viewModel.addItemsRequestLiveData.value?.size ?: 0
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
            }
        })

    private val pickFileLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handlePickFileResult(
                result
            )
        }

    /**
     * Starts enabled; checkForNavigationAndDisablePredictiveBackGesture adds or removes it
     * depending on whether the folder is the root.
     */
    private val onBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.backPressed()
            }
        }

    /**
     * Starts disabled and is enabled by onSelectionChanged while a selection exists, so back first
     * clears the selection before navigating up.
     */
    private val selectionBackPressedHandler =
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                if (selectionTracker.hasSelection()) {
                    selectionTracker.clearSelection()
                }
            }
        }

    private fun registerEventBus() {
        // The isRegistered check keeps repeated initialize calls, from onResume and tab selection,
        // from registering the fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread while registered, between resume and pause. Only moves into the
     * trash alias produce a message, using the operation's expected part count as the plural
     * quantity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(opFinished: OperationFinishedEvent) {
        val operation = opFinished.operation
        if (operation is MoveResourcesOperation) {
            if (operation.targetResourceId == SmartDriveCommunicator.aliases.trash) {
                val deletedFileCount = operation.builder().expectedResultPartsCount

                showSnackbar(
                    getResources().getQuantityString(
                        R.plurals.cloud_info_files_deleted,
                        deletedFileCount,
                    ),
                )
            }
        }
    }

    /**
     * The new order is not applied here; the reload delivers it in the next state, and
     * updateSortMode applies it there.
     */
    override fun onSortOrderChanged(sortOrder: SortOrder) {
        viewModel.requestFolderContent()
    }

    /**
     * In selectable mode a click toggles the item. With no selection the item is opened. A
     * non-selectable click while a selection exists is ignored.
     */
    override fun onItemClicked(
        position: Int,
        explorerItem: Resource,
        isSelectable: Boolean,
    ) {
        if (isSelectable) {
            selectionTracker.toggleSelection(explorerItem)
        } else if (!selectionTracker.hasSelection()) {
            // Release the scroll bar's touch state before opening the item.
            scrollBar?.let {
                TouchEventDispatcher.actionUp(it)
            }

            storeCurrentScrollPosition()
            // Passes bypassMalwareDialog = false, so a normal click still goes through the view
            // model's malware handling.
            viewModel.clickOnResource(explorerItem, bypassMalwareDialog = false)
        }
    }

    override fun onOpenInfectedFile(resource: Resource) {
        // Unlike onItemClicked, this does not pass bypassMalwareDialog, so the view model's
        // default applies.
        viewModel.clickOnResource(resource)
    }

    override fun onRemoveInfectedFile(resource: Resource) {
        viewModel.onActionMoveToTrash(setOf(resource))
    }

    /**
     * Shows the per-item menu only when nothing is selected. A menu choice first selects the item,
     * so the shared handlers act on it through selectedResources.
     */
    override fun onMoreClicked(
        position: Int,
        explorerItem: Resource,
        popupMenu: PopupMenu,
    ) {
        if (!selectionTracker.hasSelection()) {
            val inflater = popupMenu.getMenuInflater()
            inflater.inflate(R.menu.cloud_menu_allfiles_item_options, popupMenu.getMenu())
            popupMenu.show()
            prepareItemMenuVisibility(popupMenu.getMenu(), explorerItem.isShared)
            popupMenu.setOnMenuItemClickListener { item ->
                selectionTracker.select(explorerItem)
                onItemMenuOptionClicked(item.itemId)
            }
        }
    }

    /**
     * Clears the selection and returns true for every id, including ones it does not handle;
     * subclasses that add items should keep that order.
     */
    open fun onItemMenuOptionClicked(itemId: Int): Boolean {
        when (itemId) {
            R.id.menu_delete -> {
                viewModel.onActionMoveToTrash(selectionTracker.selectedResources)
            }
            R.id.menu_copy -> {
                viewModel.onActionCopy(selectionTracker.selectedResources)
            }

            R.id.menu_move -> {
                viewModel.onActionMove(selectionTracker.selectedResources)
            }
            R.id.menu_rename -> {
                selectionTracker.selectedResource?.let {
                    viewModel.onActionRename(it)
                }
            }
            R.id.action_download -> {
                viewModel.onActionDownload(selectionTracker.selectedResources)
            }
        }
        selectionTracker.clearSelection()
        return true
    }

    /**
     * The base class hides both share items whatever the shared flag is; subclasses can use the
     * flag to show them.
     */
    @Suppress("UNUSED_PARAMETER")
    open fun prepareItemMenuVisibility(
        menu: Menu,
        isItemShared: Boolean,
    ) {
        menu.findItem(R.id.menu_create_share).setVisible(false)
        menu.findItem(R.id.menu_edit_share).setVisible(false)
    }

    /**
     * Pull to refresh asks for the folder content again; the result arrives through
     * folderContentLiveData.
     */
    override fun onRefresh() {
        viewModel.requestFolderContent()
    }

    /**
     * Handles the action-mode menu for the current selection. Trash, copy, move and rename return
     * true, download returns the view model's answer, select-all and unknown ids return false.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        CrashInfo.addBreadcrumb(GenericBreadcrumb("MenuItemClick: " + item.getTitle(), "action"))
        val itemId = item.itemId
        if (itemId == R.id.action_move_to_trash) {
            viewModel.onActionMoveToTrash(selectionTracker.selectedResources)
            return true
        } else if (itemId == R.id.action_copy) {
            viewModel.onActionCopy(selectionTracker.selectedResources)
            return true
        } else if (itemId == R.id.action_move) {
            viewModel.onActionMove(selectionTracker.selectedResources)
            return true
        } else if (itemId == R.id.action_select_all) {
            filesActionMode.selectAllItems()
        } else if (itemId == R.id.action_download) {
            return viewModel.onActionDownload(selectionTracker.selectedResources)
        } else if (itemId == R.id.action_rename) {
            val resource = selectionTracker.selectedResource
            if (null != resource) {
                viewModel.onActionRename(resource)
            }
            return true
        } else {
            Timber.w("Wow! We have got a strange menu item clicked: " + item.getTitle() + " with id " + itemId)
        }
        return false
    }

    override fun onStartActionMode() {
        // Only acts when a host is attached: disables the drawer, hides the bottom navigation and
        // drops the extra bottom padding.
        if (hostActivityApi != null) {
            hostActivityApi!!.enableDrawer(false)
            padToAccountForMailNavigationBar(false)
            hostActivityApi!!.hideBottomNavigation()
        }
    }

    /**
     * Reverses onStartActionMode whatever inActionMode says, again only when a host is attached.
     */
    override fun onFinishActionMode(inActionMode: Boolean) {
        if (hostActivityApi != null) {
            hostActivityApi!!.enableDrawer(true)
            padToAccountForMailNavigationBar(true)
            hostActivityApi!!.showBottomNavigation()
        }
    }

    /**
     * Always applies the base list padding and adds the bottom padding only while the navigation
     * bar is shown. For example, 24 px and 56 px give 80 px shown and 24 px hidden.
     */
    private fun padToAccountForMailNavigationBar(isNavBarShown: Boolean) {
        var bottomPadding = getResources().getDimensionPixelSize(R.dimen.cloud_list_padding_bottom)
        if (isNavBarShown) {
            bottomPadding += getResources().getDimensionPixelSize(R.dimen.cloud_bottom_padding)
        }
        fragmentRoot.setPadding(0, 0, 0, bottomPadding)
    }

    /**
     * Runs on every selection change, keeping the selection back handler and the top-app-bar
     * hasSelection flag in step with the tracker.
     */
    override fun onSelectionChanged() {
        selectionBackPressedHandler.isEnabled = selectionTracker.hasSelection()

        _topAppBarState.value =
            _topAppBarState.value.copy(
                hasSelection = selectionTracker.hasSelection(),
            )
    }

    override val isAllinOne: Boolean
        get() = hostApi.isAllInOne

    // Management of current tab navigation

    override fun onItemSelected() {
        initialize()
        shouldConsumeBackPressEvents = true
        setHasOptionsMenu(true)
        emptyStateViewManager.animateIfVisible()
    }

    /**
     * Leaving the tab ends any action mode and turns off both back callbacks and the options menu.
     */
    override fun onItemUnselected() {
        filesActionMode.finishActionMode()
        shouldConsumeBackPressEvents = false
        setHasOptionsMenu(false)
    }

    /**
     * Per-item selection changes need no handling here; onSelectionChanged covers the whole
     * selection.
     */
    override fun onItemStateChangedInSelection(
        key: String,
        selected: Boolean,
    ) {
    }

    /**
     * Closed set of empty-screen descriptions returned by getEmptyMessage; showEmptyScreen handles
     * each subtype.
     */
    sealed interface EmptyMessage

    data class SimpleEmptyMessage(
        @param:StringRes val title: Int,
        @param:StringRes val description: Int,
        @param:RawRes val lottieRes: Int,
    ) : EmptyMessage

    /**
     * Like SimpleEmptyMessage plus a call-to-action label and the callback run when it is pressed.
     */
    data class ActionableEmptyMessage(
        @param:StringRes val title: Int,
        @param:StringRes val description: Int,
        @param:RawRes val lottieRes: Int,
        @param:StringRes val cta: Int,
        val ctaCallback: () -> Unit,
    ) : EmptyMessage

    data class RebrandingAnimationEmptyMessage(
        val animation: EmptyStateAnimation.LottieAnimation,
        val titleRes: StringValue,
        val subtitleRes: StringValue,
    ) : EmptyMessage

    data class RebrandingImageEmptyMessage(
        val imageRes: Int,
        val titleRes: StringValue,
        val subtitleRes: StringValue,
    ) : EmptyMessage

    data class ComposableEmptyMessage(
        val state: EmptyScreenState,
    ) : EmptyMessage

    data class MomentsEmptyMessage(
        val onCtaClicked: () -> Unit,
    ) : EmptyMessage

    /**
     * Base values for the action-mode options: every option is enabled except open-in-folder.
     */
    override val isSelectAllOptionEnabled: Boolean
        get() = true
    override val isCopyAndMoveEnabled: Boolean
        get() = true
    override val isRenameEnabled: Boolean
        get() = true
    override val isSharingEnabled: Boolean
        get() = true
    override val isDeleteEnabled: Boolean
        get() = true
    override val isDownloadOptionEnabled: Boolean
        get() = true
    override val isOpenInFolderOptionEnabled: Boolean
        get() = false

    /**
     * Builds list rows from cloud_row_base_file_list and reports opens as FileOpenScreen.LIST,
     * with this fragment as the click listener.
     */
    private val listHolderCreator =
        object : ViewHolderCreator<AbstractResourceViewHolder>() {
            override fun getLayoutId(): Int = R.layout.cloud_row_base_file_list

            override fun createHolder(
                view: View,
                glideRequestBuilderProvider: ListGlideRequestBuilderProvider,
            ): AbstractResourceViewHolder =
                ResourceViewHolder(
                    view,
                    glideRequestBuilderProvider,
                    this@ExplorerFragment,
                    FileOpenScreen.LIST,
                )
        }

    /**
     * Builds grid tiles from cloud_file_grid_item and reports opens as FileOpenScreen.GALLERY,
     * with this fragment as the click listener.
     */
    private val gridHolderCreator =
        object : ViewHolderCreator<AbstractResourceViewHolder>() {
            override fun getLayoutId(): Int = R.layout.cloud_file_grid_item

            override fun createHolder(
                view: View,
                glideRequestBuilderProvider: ListGlideRequestBuilderProvider,
            ): AbstractResourceViewHolder =
                ResourceGridViewHolder(
                    view,
                    glideRequestBuilderProvider,
                    this@ExplorerFragment,
                    FileOpenScreen.GALLERY,
                )
        }

    /**
     * True until bindView assigns recyclerView in onViewCreated, so callers can check before
     * touching the list.
     */
    fun isRecyclerViewUnprepared(): Boolean = !this::recyclerView.isInitialized

    companion object {
        /**
         * Request codes used with requestPermissions; only the download code is matched in
         * onRequestPermissionsResult.
         */
        private const val REQUEST_READ_EXTERNAL_STORAGE_FOR_UPLOAD_OPERATION = 1
        private const val REQUEST_EXTERNAL_STORAGE_FOR_DOWNLOAD_MANAGER = 114

        /**
         * Preload counts for Glide's RecyclerViewPreloader, chosen in initRecyclerViewPreloaders
         * by device class.
         */
        private const val LIST_NUMBER_OF_PHOTOS_TO_PRELOAD_HIGH_END_DEVICE = 40
        private const val GRID_NUMBER_OF_PHOTOS_TO_PRELOAD_HIGH_END_DEVICE = 20

        private const val LIST_NUMBER_OF_PHOTOS_TO_PRELOAD_LOW_END_DEVICE = 10
        private const val GRID_NUMBER_OF_PHOTOS_TO_PRELOAD_LOW_END_DEVICE = 6
    }
}
