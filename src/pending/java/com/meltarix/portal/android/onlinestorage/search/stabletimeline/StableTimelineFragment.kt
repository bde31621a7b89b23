/*
 * Shows the user's photo timeline as a paged grid, backed by TimelineViewModel, with multi-select
 * actions, fast scrolling, pull to refresh and an upload bottom sheet. The order of setup matters.
 * onAttach captures the host activity, and onCreate injects dependencies and restores monitoring
 * counters and orientation. onCreateView then builds the adapter, the RecyclerView, the selection
 * tracker and the scrollbar, the action mode, and finally the view model and its observers.
 * LiveData observers turn view model state and one-off events into UI work: list submission, empty
 * states, dialogs and activity launches. Selection state, scroll position, orientation and
 * monitoring counters are written in onSaveInstanceState and read back on recreation. Counters are
 * reported in onDestroy.
 */
package com.meltarix.portal.android.onlinestorage.search.stabletimeline

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.futuremind.recyclerviewfastscroll.FastScroller
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.meltarix.android.pcl.ui.PCLActionExecutorProvider
import com.meltarix.android.pcl.ui.PCLItemView
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.activity.ResourceBrowserActivity
import com.meltarix.portal.android.onlinestorage.activity.TargetOperationActivity
import com.meltarix.portal.android.onlinestorage.adapter.selection.CloudSelectionTracker
import com.meltarix.portal.android.onlinestorage.adapter.selection.SelectionChecker
import com.meltarix.portal.android.onlinestorage.adapter.selection.SelectionItemDetailsLookup
import com.meltarix.portal.android.onlinestorage.adapter.selection.SelectionSwipeRefreshCoordinator
import com.meltarix.portal.android.onlinestorage.advertising.pcl.OnlineStoragePclActionExecutor
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PclDisplayer
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.OpenResourceState
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpener
import com.meltarix.portal.android.onlinestorage.fragment.HostTabSelectionListener
import com.meltarix.portal.android.onlinestorage.fragment.OptionsMenuGuardian
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameDialogFragment
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameError
import com.meltarix.portal.android.onlinestorage.fragment.navigation.Tagable
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.EmptyStateAnimation
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.EmptyStateViewManager
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.FilesActionMode
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet.ActionBottomSheetDialogFragment
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet.ActionBottomSheetMode
import com.meltarix.portal.android.onlinestorage.glide.FastScrollRecyclerViewPreloader
import com.meltarix.portal.android.onlinestorage.glide.ListGlideRequestBuilderProvider
import com.meltarix.portal.android.onlinestorage.glide.OkHttpGlideModule
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadUiState
import com.meltarix.portal.android.onlinestorage.mediabrowser.MediaBrowserActivity
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.fragment.ScrollPosition
import com.meltarix.portal.android.onlinestorage.monitoring.categories.timeline.TimelineMonitoring
import com.meltarix.portal.android.onlinestorage.monitoring.categories.timeline.TimelineMonitoringRawData
import com.meltarix.portal.android.onlinestorage.photo.PhotoIntentLauncher
import com.meltarix.portal.android.onlinestorage.search.LoadingState
import com.meltarix.portal.android.onlinestorage.search.timeline.BackupDialog
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineGridLayoutManager
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSearchActivity
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSearchResultsActivity
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineType
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.ResourceLight
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineItem
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelinePagedAdapter
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineSectionWithStatusViewHolder
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineViewHolder
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.ViewHolderCreator
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.ViewHolderDrawableLoader
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.scrollbar.LegendOverlayView
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.selection.TimelineItemKeyProvider
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.selection.TimelineSelectionTracker
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.toResource
import com.meltarix.portal.android.onlinestorage.shares.detail.ShareDetailActivity
import com.meltarix.portal.android.onlinestorage.shares.picker.SharingPickerActivity
import com.meltarix.portal.android.onlinestorage.tracking.Tracker
import com.meltarix.portal.android.onlinestorage.tracking.TrackerSection
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions
import com.meltarix.portal.android.onlinestorage.utils.ExceptionHelper
import com.meltarix.portal.android.onlinestorage.utils.HostHelper
import com.meltarix.portal.android.onlinestorage.utils.IntentResolver
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.DevicePerformanceIndicator
import com.meltarix.portal.android.onlinestorage.utils.resolveColorAttribute
import com.meltarix.portal.android.onlinestorage.utils.ui.CloudSnackbar
import com.meltarix.portal.android.onlinestorage.utils.ui.ColoredSnackbar
import com.meltarix.portal.android.onlinestorage.utils.ui.SnackbarModel
import com.meltarix.portal.android.onlinestorage.utils.viewmodel.Event
import com.meltarix.portal.android.onlinestorage.widget.ThemedSwipeRefreshLayoutWithEmptyViewFix
import com.meltarix.portal.android.onlinestorage.widget.scrollbar.CustomScrollerViewProvider
import com.meltarix.portal.android.onlinestorage.widget.scrollbar.OnGrabListener
import com.meltarix.portal.android.onlinestorage.module.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import timber.log.Timber

/**
 * Serves as its own action-mode callback and action provider, tab listener, PCL executor provider,
 * navigation tag source and bottom-sheet click listener, so every one of these calls comes back
 * into this fragment.
 */
class StableTimelineFragment : Fragment(),
    FilesActionMode.Callback,
    FilesActionMode.Action,
    HostTabSelectionListener,
    PCLActionExecutorProvider, Tagable, ActionBottomSheetDialogFragment.OnEntryClickListener {

    private lateinit var fragmentRoot: CoordinatorLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshView: ThemedSwipeRefreshLayoutWithEmptyViewFix
    private lateinit var fabTimelineShare: FloatingActionButton
    private lateinit var fabTimelineUpload: FloatingActionButton

    private lateinit var adapterTimeline: TimelinePagedAdapter

    private lateinit var scrollbar: FastScroller

    private lateinit var scrollbarLegendOverlay: LegendOverlayView

    private lateinit var pclItemView: PCLItemView

    /**
     * Not injected; it is assigned in onAttach from the host context, and callers that can run
     * earlier check isInitialized first.
     */
    private lateinit var hostActivityApi: HostActivityApi
    @Inject
    internal lateinit var timelineMonitoring: TimelineMonitoring

    @Inject
    internal lateinit var hostApi: HostApi

    @Inject
    internal lateinit var devicePerformanceIndicator: DevicePerformanceIndicator

    @Inject
    internal lateinit var androidPermissions: AndroidPermissions

    @Inject
    internal lateinit var resourceOpener: ResourceOpener

    @Inject
    internal lateinit var timelineViewModelFactory: TimelineViewModelFactory

    @Inject
    internal lateinit var autoUploadUiState: AutoUploadUiState

    @Inject
    internal lateinit var exceptionHelper: ExceptionHelper

    @Inject
    internal lateinit var pclDisplayer: PclDisplayer

    @Inject
    internal lateinit var cloudSnackbar: CloudSnackbar

    /**
     * Counters for pages loaded, photos and fast-scroll use. They survive recreation through the
     * saved-state bundle and are sent to timelineMonitoring in onDestroy.
     */
    private lateinit var timelineMonitoringRawData: TimelineMonitoringRawData

    private lateinit var emptyStateViewManager: EmptyStateViewManager
    private lateinit var timelineActionMode: FilesActionMode<ResourceLight>

    /**
     * Built in setupSelectionTracker during onCreateView; the action mode, the restore logic and
     * the selection checker all read this same instance.
     */
    internal lateinit var selectionTracker: CloudSelectionTracker<ResourceLight>

    /**
     * Holds a position read from saved state until the first paged list arrives; it is then
     * applied once and set back to null.
     */
    private var restoredScrollPosition: ScrollPosition? = null

    /**
     * Orientation seen at the last pause or save. Comparing it with the current orientation tells
     * a rotation apart from a plain resume.
     */
    private var lastKnownOrientation: Int = 0

    internal lateinit var timelineViewModel: TimelineViewModel

    @Inject
    internal lateinit var onlineStoragePclActionExecutor: OnlineStoragePclActionExecutor

    @Inject
    internal lateinit var photoIntentLauncher: PhotoIntentLauncher

    @Inject
    internal lateinit var tracker: Tracker

    @Inject
    internal lateinit var onlineStorageAccountManager: OnlineStorageAccountManager

    /**
     * Reassigned in every onStart and disposed in onStop, so the auto-upload subscription only
     * lives while the fragment is started.
     */
    private lateinit var backupStateDisposable: Disposable

    /**
     * Must run after timelineViewModel and adapterTimeline exist. All observers use
     * viewLifecycleOwner, so they are dropped with the view and registered again when the view is
     * recreated.
     */
    private fun observeViewModel() {
        timelineViewModel.loadingState.observe(viewLifecycleOwner, Observer { currentState ->
            this.setListState(currentState)
        })
        timelineViewModel.error.observe(viewLifecycleOwner, Observer {
            exceptionHelper.handleException(activity!!, fragmentRoot, it, childFragmentManager, true)
        })

        // Each emission replaces the whole paged list. It also counts one more loaded page,
        // records the total only once loading has finished, and applies any pending restored
        // scroll.
        timelineViewModel.pagedResources.observe(viewLifecycleOwner, Observer {
            adapterTimeline.submitList(it)

            timelineMonitoringRawData.numberOfPagesLoaded = timelineMonitoringRawData.numberOfPagesLoaded + 1

            // Only in the DONE or EMPTY state is the list size a final photo count. For example, a
            // DONE state with 230 items records 230, while a LOADING emission leaves the previous
            // total untouched.
            if(timelineViewModel.loadingState.value is LoadingState.DONE || timelineViewModel.loadingState.value == LoadingState.EMPTY) {
                timelineMonitoringRawData.totalNumberOfPhotos = it.size
            }

            // Runs after submitList so the restored position points into the new data; after the
            // first application it returns at once.
            scrollListToRestoredPosition()
        })

        timelineViewModel.renameError.observe(viewLifecycleOwner, Observer { renameError ->
            showRenameError(renameError)
        })

        timelineViewModel.renameDialog.observe(viewLifecycleOwner, Observer { resource ->
            ResourceNameDialogFragment.newRenameInstance(requireContext(), resource, "timeline")
                    .show(childFragmentManager, "ResourceNameDialogFragment")
        })

        timelineViewModel.copyActivity.observe(viewLifecycleOwner, Observer { resources ->
            TargetOperationActivity.startActivityForCopy(this, resources, null, true)
        })

        timelineViewModel.moveActivity.observe(viewLifecycleOwner, Observer { resources ->
            TargetOperationActivity.startActivityForMove(this, resources, null)
        })

        timelineViewModel.resourceBrowserWithScrollingActivity.observe(viewLifecycleOwner, Observer {
            ResourceBrowserActivity.startActivity(activity, it.parentResourceId, "", it.resourceId)
        })

        timelineViewModel.resourceBrowserActivity.observe(viewLifecycleOwner, Observer {
            ResourceBrowserActivity.startActivity(activity, it.resourceId, it.name)
        })

        timelineViewModel.viewFile.observe(viewLifecycleOwner, Observer { event: Event<OpenResourceState>? ->
            event?.getContentIfNotHandled()?.let {
                // getImageSize returns a dimension resource id, which is resolved to pixels here
                // for the opener.
                resourceOpener.handle(it, requireActivity(), resources.getDimensionPixelSize(getImageSize()),
                    MediaBrowserActivity.MediaLaunchSource.TIMELINE, childFragmentManager, requireView())
            }
        })

        timelineViewModel.startShareDialog.observe(viewLifecycleOwner, Observer {
            SharingPickerActivity.start(this, it, REQUEST_CODE_SHARE_DIALOG)
        })

        timelineViewModel.startSearch.observe(viewLifecycleOwner, Observer {
            startSearch(it)
        })

        timelineViewModel.accountChanged.observe(viewLifecycleOwner, Observer {
            // Clearing the list and the Glide memory cache first keeps thumbnails from the
            // previous account off screen while the new timeline reloads.
            adapterTimeline.submitList(null)

            Glide.get(requireContext()).clearMemory()
            timelineViewModel.reloadPhotoTimeline()
        })

        timelineViewModel.pclMessage.observe(viewLifecycleOwner, Observer { pclMessageOptional ->
            if (isAdded) {
                // The message is optional: when present it is rendered into pclItemView, otherwise
                // the view is hidden. isResumedWithoutOrientationChange is passed along so the
                // displayer can tell a rotation apart from a real resume.
                if (pclMessageOptional.isPresent) {
                    pclDisplayer.displayPcl(
                        pclMessageOptional.value,
                        getPCLActionExecutor(),
                        childFragmentManager,
                        pclItemView,
                        isResumedWithoutOrientationChange,
                        requireActivity().resolveColorAttribute(R.attr.colorToolbar)
                    )
                } else {
                    pclItemView.hide()
                }
            }
        })

        timelineViewModel.legend.observe(viewLifecycleOwner, Observer { scrollbarLegendOverlay.submitState(it) })

        timelineViewModel.clearSelection.observe(viewLifecycleOwner, Observer {
            // Lets the view model drop the current selection, for example after an operation on
            // the selected items.
            selectionTracker.clearSelection()
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)

        val rootView = inflater.inflate(R.layout.cloud_fragment_timeline, container, false)

        // keeps the list clear of the bottom navigation
        val bottomNavigationControllerViewOffset = resources.getDimensionPixelOffset(R.dimen.cloud_bottom_padding)
        rootView.setPadding(rootView.paddingLeft, rootView.paddingTop, rootView.paddingRight, bottomNavigationControllerViewOffset)
        // Every later step uses the views that bindView looks up, so it has to come first.
        bindView(rootView)

        fabTimelineShare.setOnClickListener { quickShare() }
        fabTimelineUpload.setOnClickListener { showHideBottomSheetDialog(true) }

        // Must come before the action mode is built, because initializeList creates the
        // selectionTracker that FilesActionMode receives.
        initializeList()

        emptyStateViewManager = EmptyStateViewManager(rootView)

        timelineActionMode = FilesActionMode(
            FilesActionMode.ActivityProvider(this::getActivity),
            selectionTracker,
            tracker = tracker,
            action = this, callback = this
        )
        // Registers the listener that ties selection changes to the action mode, so
        // onStartActionMode and onFinishActionMode can fire.
        timelineActionMode.initializeActionModeListener()

        // Needs both selectionTracker and timelineActionMode to exist, which is why it follows
        // their construction.
        restoreView(savedInstanceState)

        // Scoped to this fragment, so the same view model instance is returned when only the view
        // is recreated; initialize is still called on each onCreateView.
        timelineViewModel = ViewModelProviders.of(this, timelineViewModelFactory)[TimelineViewModel::class.java]
        timelineViewModel.initialize()

        observeViewModel()

        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen before any @Inject field is used; the executor and the photo
        // launcher are used a few lines below.
        ComponentProvider.getApplicationComponent().inject(this)

        // Reuses saved counters across recreation. A fresh object is created only on a first start
        // or when the key is missing. The !! relies on the key holding a non-null parcelable.
        timelineMonitoringRawData = if(savedInstanceState != null && savedInstanceState.containsKey(TIMELINE_MONITORING_RAW_DATA)) {
            savedInstanceState.getParcelable<TimelineMonitoringRawData>(TIMELINE_MONITORING_RAW_DATA)!!
        } else {
            TimelineMonitoringRawData()
        }

        // On a first start the current orientation is the baseline. After recreation the saved
        // value is the orientation before the change, so a rotation shows as a mismatch.
        lastKnownOrientation = if (savedInstanceState != null && savedInstanceState.containsKey(LAST_KNOWN_ORIENTATION)) {
            savedInstanceState.getInt(LAST_KNOWN_ORIENTATION)
        } else {
            resources.configuration.orientation
        }

        onlineStoragePclActionExecutor.setupIap(this, childFragmentManager)

        // The callback receives the photo's URI and opens TargetOperationActivity with an add
        // intent for that single file.
        photoIntentLauncher.setupLauncher(this) { uri ->
            startActivity(TargetOperationActivity.getAddIntent(requireActivity(), listOf(uri)))
        }
    }

    private fun restoreView(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Restores the selected keys. updateActionMode then reopens the action mode if the
            // restored selection is not empty.
            selectionTracker.onRestoreInstanceState(savedInstanceState)

            if (savedInstanceState.containsKey(KEY_SCROLL_POSITION)) {
                restoredScrollPosition = savedInstanceState.getParcelable(KEY_SCROLL_POSITION)
            }

            timelineActionMode.updateActionMode()
        }
    }

    private fun bindView(rootView: View) {
        recyclerView = rootView.findViewById(R.id.recycler_view)
        swipeRefreshView = rootView.findViewById(R.id.pull_refresh_list)
        fragmentRoot = rootView.findViewById(R.id.container_layout)
        scrollbar = rootView.findViewById(R.id.fastscroll)
        fabTimelineShare = rootView.findViewById(R.id.fab_timeline_action_share)
        fabTimelineUpload = rootView.findViewById(R.id.fab_timeline_action_upload)
        pclItemView = rootView.findViewById(R.id.pcl_item_view)
        scrollbarLegendOverlay = rootView.findViewById(R.id.scrollbar_overlay)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the hosting context does not implement HostActivityApi.
        hostActivityApi = context as HostActivityApi
    }

    private fun initializeList() {
        // The refresh listener reads timelineViewModel lazily, so it can be set before the view
        // model is assigned in onCreateView.
        setupPullToRefreshView()

        val gridLayoutManager = createGridLayoutManager()
        // The adapter has to exist before the RecyclerView, the selection key provider and the
        // span lookup use it.
        setupAdapter()
        setupRecyclerView(gridLayoutManager)
        setupSelectionTracker()
        setupScrollbar(gridLayoutManager)
        // Links the three parts so swipe refresh and selection gestures do not interfere; it needs
        // all three set up already.
        SelectionSwipeRefreshCoordinator(selectionTracker, recyclerView, swipeRefreshView).coordinate()
    }

    private fun setupSelectionTracker() {
        val keyProvider = TimelineItemKeyProvider(adapterTimeline)
        val lookup = SelectionItemDetailsLookup(recyclerView)

        // TAG serves as the selection id. String storage means selection keys are strings, and
        // they are saved and restored through the instance-state bundle.
        val tracker = SelectionTracker.Builder(
            TAG, recyclerView,
            keyProvider, lookup, StorageStrategy.createStringStorage()
        ).build()

        selectionTracker = TimelineSelectionTracker(tracker, adapterTimeline)
    }

    private fun setupRecyclerView(gridLayoutManager: GridLayoutManager) {
        // Keeps 20 off-screen holders for quick reuse. With no item animator, paged list updates
        // and notifyItemChanged calls redraw without change animations.
        recyclerView.setItemViewCacheSize(20)
        recyclerView.itemAnimator = null

        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = adapterTimeline
        // recyclerViewPreloader is a getter that builds a new preloader on each access; it is read
        // only here, so one preloader is attached.
        recyclerView.addOnScrollListener(recyclerViewPreloader)
        recyclerView.addOnScrollListener(StableTimelineFragmentSetupRecyclerViewClosure(gridLayoutManager, this))
    }

    private fun setupAdapter() {
        // Receives the same timelineMonitoringRawData object that onCreate set up, so onCreate
        // must run before this.
        val provider = ListGlideRequestBuilderProvider(
            this,
            R.drawable.cloud_shape_timeline_gray_background,
            getImageSize(),
            R.dimen.cloud_timeline_grid_radius,
            devicePerformanceIndicator.isHighPerformingDevice(),
            timelineMonitoringRawData
        )

        val drawableLoader = ViewHolderDrawableLoader(requireContext())

        val viewHolderCreator = object : ViewHolderCreator<TimelineViewHolder> {
            override fun create(
                parent: ViewGroup,
                glideRequestBuilderProvider: ListGlideRequestBuilderProvider,
                viewHolderDrawableLoader: ViewHolderDrawableLoader
            ): TimelineViewHolder {
                return TimelineViewHolder.create(
                    parent, glideRequestBuilderProvider,
                    viewHolderDrawableLoader, StableTimelineFragmentSetupAdapterCreateClosure1x1(this@StableTimelineFragment)
                )
            }
        }

        // Only resource entries can be selected. Section headers and any other item type always
        // report false.
        val selectionChecker = object : SelectionChecker<TimelineItem> {
            override fun isSelected(item: TimelineItem): Boolean {
                return when (item) {
                    is TimelineItem.Resource -> selectionTracker.isSelected(item.resource)
                    else -> false
                }
            }

            override fun isInSelectionMode(): Boolean = selectionTracker.hasSelection()
        }

        val onCloudClickedListener = object : TimelineSectionWithStatusViewHolder.OnCloudClickedListener {
            // Tapping the cloud status on a section header opens BackupDialog.
            override fun onCloudClicked() {
                BackupDialog.newInstance().show(childFragmentManager, BackupDialog::class.java.name)
            }
        }

        adapterTimeline = TimelinePagedAdapter(
            viewHolderCreator,
            drawableLoader,
            provider,
            selectionChecker,
            onCloudClickedListener,
            TimelineType.TIMELINE_REGULAR , requireContext())

        // Must be called before the adapter is attached to the RecyclerView, since RecyclerView
        // rejects changing stable ids once an adapter has observers.
        adapterTimeline.setHasStableIds(true)
    }

    private fun getImageSize(): Int {
        // Returns a resource id, not pixels; callers resolve it with getDimensionPixelSize or pass
        // it on as an id.
        return R.dimen.cloud_timeline_grid_thumb_size
    }

    private fun createGridLayoutManager(): GridLayoutManager {
        // The column count comes from an integer resource, so it can differ by configuration.
        val columns = resources.getInteger(R.integer.cloud_grid_span_photos)
        val gridLayoutManager = TimelineGridLayoutManager(activity, columns)

        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // A section header fills a whole row, and every other item takes one cell. With 4
            // columns, a section spans 4 and each photo spans 1.
            override fun getSpanSize(position: Int): Int {
                val item = adapterTimeline.getItem(position)

                return if (item is TimelineItem.Section) {
                    gridLayoutManager.spanCount
                } else {
                    1
                }
            }
        }

        // Caching span indices is valid because a span size depends only on the item's type at
        // that position.
        gridLayoutManager.spanSizeLookup.isSpanIndexCacheEnabled = true
        gridLayoutManager.isItemPrefetchEnabled = true

        return gridLayoutManager
    }

    /**
     * Takes LinearLayoutManager, which the GridLayoutManager from createGridLayoutManager extends.
     */
    private fun setupScrollbar(layoutManager: LinearLayoutManager) {
        scrollbar.setViewProvider(CustomScrollerViewProvider(object : OnGrabListener {
            override fun onHandleGrabbed() {
                // Preloading is paused while the handle is dragged and resumed on release. The
                // legend overlay fades in and out with the drag, and each release counts one
                // fast-scroll use.
                adapterTimeline.setPreloadEnabled(false)
                scrollbarLegendOverlay.animate().alpha(1f)
            }

            override fun onHandleReleased() {
                adapterTimeline.setPreloadEnabled(true)
                scrollbarLegendOverlay.animate().alpha(0f)
                timelineMonitoringRawData.numberTimesFastScrollUsed = timelineMonitoringRawData.numberTimesFastScrollUsed + 1
            }
        }))
        scrollbar.setRecyclerView(recyclerView)
        scrollbar.setLinearLayoutManager(layoutManager)
    }

    private fun setupPullToRefreshView() {
        swipeRefreshView.setView(recyclerView)
        swipeRefreshView.setOnRefreshListener { timelineViewModel.reloadPhotoTimeline() }
    }

    private val recyclerViewPreloader: FastScrollRecyclerViewPreloader<ResourceLight>
        get() {
            // High-performing devices preload 75 photos ahead and others preload 10, traded
            // against memory and bandwidth.
            val highEndPerformance = devicePerformanceIndicator.isHighPerformingDevice()
            val numberOfPhotosToPreload = if (highEndPerformance) {
                NUMBER_OF_PHOTOS_TO_PRELOAD_HIGH_END_DEVICE
            } else {
                NUMBER_OF_PHOTOS_TO_PRELOAD_LOW_END_DEVICE
            }

            return FastScrollRecyclerViewPreloader(Glide.with(this), adapterTimeline, numberOfPhotosToPreload)
        }

    private fun setListState(currentState: LoadingState) {
        // True when the list should be shown: the DONE state, or LOADING while items are already
        // present. For example, LOADING with 0 items hides the list and shows the loading empty
        // state, while LOADING with 50 items keeps the list visible and only shows the refresh
        // spinner.
        val emptyList = ((currentState is LoadingState.DONE)
                || (currentState is LoadingState.LOADING && adapterTimeline.itemCount != 0))

        if (!emptyList) {
            // EMPTY gets a title, a subtitle and an animation. Error and LOADING with no items get
            // a title only, taken from getEmptyStateText.
            if (currentState == LoadingState.EMPTY) {
                emptyStateViewManager.showState(
                    getEmptyStateText(currentState), R.string.cloud_empty_state_timeline_subtitle,
                    EmptyStateAnimation.LottieAnimation(R.raw.cloud_empty_state_photos_videos)
                )
            } else {
                emptyStateViewManager.showState(getEmptyStateText(currentState))
            }

        }
        emptyStateViewManager.setVisible(!emptyList)

        // The list and the empty state view are always shown in opposite ways.
        recyclerView.visibility = if (emptyList) View.VISIBLE else View.GONE
        // The spinner follows the LOADING state only, so it stops on DONE, EMPTY and Error.
        swipeRefreshView.setRefreshing(currentState is LoadingState.LOADING)
    }

    private val isResumedWithoutOrientationChange: Boolean
        get() = lastKnownOrientation == resources.configuration.orientation

    override fun getPCLActionExecutor(): OnlineStoragePclActionExecutor = onlineStoragePclActionExecutor

    private fun scrollListToRestoredPosition() {
        if (restoredScrollPosition == null) {
            return
        }

        // The cast holds because createGridLayoutManager always installs a GridLayoutManager.
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        layoutManager.scrollToPositionWithOffset(restoredScrollPosition!!.position, restoredScrollPosition!!.offset)
        restoredScrollPosition = null
    }

    override fun onThisTabSelected() {
        updateTitle()
    }

    private fun updateTitle() {
        // Skipped until onAttach has set hostActivityApi.
        if (::hostActivityApi.isInitialized) {
            hostActivityApi.updateToolbarTitle(getString(R.string.cloud_drawer_menu_photos))

            // Outside all-in-one mode the toolbar is flat. In all-in-one mode an elevation of 7 is
            // set only while this fragment is visible.
            if (!ComponentProvider.getApplicationComponent().getHostApi().isAllInOne()) {
                hostActivityApi.setToolbarElevation(0f)
            } else {
                if (isVisible) {
                    hostActivityApi.setToolbarElevation(7f)
                }
            }
        }
    }

    private val scrollPosition: ScrollPosition?
        get() {
            val layoutManager = recyclerView.layoutManager
            // Returns null if no linear-based layout manager is set, so onSaveInstanceState then
            // stores no position.
            if (layoutManager !is LinearLayoutManager) {
                return null
            }

            // The offset is measured from the top of the first child to the list's top padding.
            // For example, a child top of 40 with a top padding of 16 gives an offset of 24.
            val view = recyclerView.getChildAt(0)
            val index = layoutManager.findFirstVisibleItemPosition()

            var top = 0
            if (view != null) {
                top = view.top - recyclerView.paddingTop
            }

            return ScrollPosition(index, top)
        }

    private fun showRenameError(renameError: ResourceNameError?) {
        // Each known error shows its own snackbar on the fragment view. A null or unrecognised
        // value is only logged.
        when (renameError) {
            ResourceNameError.NAME_IS_EMPTY -> cloudSnackbar.show(
                SnackbarModel.Builder()
                    .view(requireView())
                    .text(R.string.cloud_error_empty_name_not_allowed).build()
            )
            ResourceNameError.NAME_NOT_VALID -> cloudSnackbar.show(
                SnackbarModel.Builder()
                    .view(requireView())
                    .text(R.string.cloud_name_not_valid).build()
            )
            ResourceNameError.NAME_TOO_LONG -> cloudSnackbar.show(
                SnackbarModel.Builder()
                    .view(requireView())
                    .text(R.string.cloud_name_too_long).build()
            )
            else -> { Timber.e("Unknown error type: %s", renameError)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // The menu is inflated only when OptionsMenuGuardian allows it for the current host mode.
        if (OptionsMenuGuardian.isAllowedToAddOptionsMenu(this, hostApi.isAllInOne())) {
            inflater.inflate(R.menu.cloud_menu_timeline_default, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.search) {
            timelineViewModel.startSearch()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun getEmptyStateText(currentState: LoadingState): Int {
        return when {
            // Checks run in order: Error, then LOADING, then EMPTY, and any other state falls back
            // to the search-empty text.
            currentState is LoadingState.Error -> R.string.cloud_content_load_failure
            currentState is LoadingState.LOADING -> R.string.cloud_txt_loading
            currentState == LoadingState.EMPTY -> R.string.cloud_empty_state_timeline_title
            else -> R.string.cloud_search_empty_string
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Records a crash breadcrumb with the item title before the action runs.
        CrashInfo.addBreadcrumb(GenericBreadcrumb("MenuItemClick: " + item.title, "action"))

        val menuItemId = item.itemId
        when {
            menuItemId == R.id.action_create_share -> {
                quickShare()
                return true
            }
            menuItemId == R.id.action_edit_share -> {
                editShare()
                return true
            }
            menuItemId == R.id.action_copy -> {
                tracker.callTracker(TrackerSection.ITEM_COPY)

                // Copy, move and trash act on all selected resources. Rename, show-in-folder and
                // the share actions act on the single selectedResource.
                val selectedResources = selectionTracker.selectedResources
                timelineViewModel.openCopyActivity(selectedResources)

                return true
            }
            menuItemId == R.id.action_move -> {
                tracker.callTracker(TrackerSection.ITEM_MOVE)

                val selectedResources = selectionTracker.selectedResources
                timelineViewModel.openMoveActivity(selectedResources)

                return true
            }
            menuItemId == R.id.action_move_to_trash -> {
                tracker.callTracker(TrackerSection.ITEM_DELETE)

                val selectedResources = selectionTracker.selectedResources
                timelineViewModel.moveToTrash(selectedResources)

                return true
            }
            menuItemId == R.id.action_rename -> {
                tracker.callTracker(TrackerSection.ITEM_RENAME)

                val resourceToRename = selectionTracker.selectedResource
                // The !! throws if selectedResource is null.
                timelineViewModel.openRenameDialog(resourceToRename!!)

                return true
            }
            menuItemId == R.id.action_download -> {
                downloadSelectedFiles()
                return true
            }
            menuItemId == R.id.action_show_in_folder -> {
                val resource = selectionTracker.selectedResource
                timelineViewModel.openResourceBrowserActivity(resource!!)
                return true
            }
            else -> {
                Timber.w("Wow! We have got a strange menu item clicked: " + item + ".title  with id " + item + ".itemId")
            }
        }
        // Reached only for unmatched ids, which returns false so the click is not treated as
        // handled.
        return false
    }

    override val isRenameAndDeleteEnabled: Boolean
        get() = true

    override val isCopyAndMoveEnabled: Boolean
        get() = true

    override val isSharingEnabled: Boolean
        get() = true

    /**
     * Only select-all is turned off; every other action-mode option is enabled.
     */
    override val isSelectAllOptionEnabled: Boolean
        get() = false

    override val isDownloadOptionEnabled: Boolean
        get() = true

    override val isOpenInFolderOptionEnabled: Boolean
        get() = true

    override fun onStartActionMode() {
        if (::hostActivityApi.isInitialized) {
            // During selection the drawer and bottom navigation are hidden and the bottom padding
            // is removed. Swipe refresh is turned off so a pull cannot reload the list under the
            // selection.
            hostActivityApi.enableDrawer(false)
            hostActivityApi.hideBottomNavigation()

            setListFullSize()
        }

        swipeRefreshView.isEnabled = false
    }

    private fun downloadSelectedFiles() {
        // With permission granted the download starts and the action mode ends. Otherwise a
        // request goes out with code 2, and onRequestPermissionsResult repeats the same two steps
        // once access is granted.
        if (androidPermissions.isWritePermissionGranted) {
            timelineViewModel.downloadFilesWithDownloadManager(selectionTracker.selectedResources)
            timelineActionMode.finishActionMode()
        } else {
            requestWritePermission(REQUEST_EXTERNAL_STORAGE_FOR_DOWNLOAD_MANAGER)
        }
    }

    private fun requestWritePermission(requestCode: Int) {
        val permission = AndroidPermissions.writePermission

        // When the system suggests a rationale, a snackbar explains it and asks again from its
        // action; otherwise the permission is requested at once.
        if (shouldShowRequestPermissionRationale(permission)) {
            showWritePermissionRequestSnackbar(requestCode)
        } else {
            requestPermissions(arrayOf(permission), requestCode)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQUEST_EXTERNAL_STORAGE_FOR_DOWNLOAD_MANAGER) {
            // Only a grant leads to the download branch. An empty result (a cancelled request)
            // does nothing.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {

                // The snackbars need the view hierarchy, so nothing is shown when the result
                // arrives without a view.
                if (view != null) {
                    val shouldShowRationale = shouldShowRequestPermissionRationale(AndroidPermissions.writePermission)

                    // With no rationale after a denial, a persistent snackbar points the user to
                    // the app settings screen.
                    if (shouldShowRationale) {
                        showWritePermissionRequestSnackbar(requestCode)
                    } else {
                        cloudSnackbar.show(
                            SnackbarModel.Builder()
                                .view(fragmentRoot)
                                .text(R.string.cloud_read_storage_permission_snackbar_goto_settings)
                                .actionLabel(R.string.cloud_permission_application_settings)
                                .persistent(true)
                            .onClickListener { view -> AndroidPermissions.openAppSettings(view.context) }
                            .build()
                        )
                    }
                }

            } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The selection is still active at this point, so the same selected resources are
                // downloaded before the action mode closes.
                timelineViewModel.downloadFilesWithDownloadManager(selectionTracker.selectedResources)
                timelineActionMode.finishActionMode()
            }
        }
    }

    private fun showWritePermissionRequestSnackbar(requestCode: Int) {
        cloudSnackbar.show(
                SnackbarModel.Builder()
                    .view(fragmentRoot)
                    .text(R.string.cloud_download_manager_write_permission)
                    .onClickListener { requestPermissions(arrayOf(AndroidPermissions.writePermission), requestCode)
                    }
                .build())
    }

    override fun onFinishActionMode(inActionMode: Boolean) {
        // Bottom navigation, the drawer and padding are restored only when inActionMode is true;
        // swipe refresh is turned back on in either case.
        if (inActionMode) {
            if (::hostActivityApi.isInitialized) {
                hostActivityApi.enableDrawer(true)
                hostActivityApi.showBottomNavigation()

                liftListView()
            }
        }

        swipeRefreshView.isEnabled = true
    }

    private fun setListFullSize() {
        // Removes the padding that usually reserves space for the bottom navigation
        fragmentRoot.setPadding(0, 0, 0, 0)
    }

    private fun liftListView() {
        // Restores the bottom padding that setListFullSize removed, read again from the same
        // cloud_bottom_padding dimension.
        val basePadding = getBaseBottomPadding()
        fragmentRoot.setPadding(0, 0, 0, basePadding)
    }

    private fun getBaseBottomPadding(): Int {
        return requireActivity().resources.getDimension(R.dimen.cloud_bottom_padding).toInt()
    }

    override fun onSelectionChanged() {
        // The share FAB shows only for exactly one selected resource. With 0 or 2 or more it is
        // hidden, and the is-or-will-be checks avoid restarting an animation already running.
        if (selectionTracker.selectedResourcesCount == 1) {
            if (fabTimelineShare.isOrWillBeHidden) {
                fabTimelineShare.show()
            }
        } else if (fabTimelineShare.isOrWillBeShown) {
            fabTimelineShare.hide()
        }
    }

    override fun isAllinOne(): Boolean {
        return hostApi.isAllInOne()
    }

    override fun onStart() {
        super.onStart()

        timelineViewModel.displayPcl()

        // Any auto-upload state change refreshes the item at adapter position 0. Errors from the
        // stream are logged.
        backupStateDisposable = autoUploadUiState.observable().observeOn(AndroidSchedulers.mainThread()).subscribe(
                Consumer<AutoUploadUiState.State> {
                    adapterTimeline.notifyItemChanged(0)
                }, Consumer<Throwable> { Timber.e(it) })
    }

    override fun onStop() {
        // Disposes before super.onStop so no adapter update arrives after the fragment stops.
        backupStateDisposable.dispose()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Title and page tracking run only while the cloud tab is the selected host tab.
        if (HostHelper.isCloudTabSelected(hostActivityApi)) {
            updateTitle()
            tracker.callTracker(TrackerSection.PI_PHOTO_TIMELINE)
        }
    }

    override fun onPause() {
        // Records the orientation on pause so the next PCL display can tell whether a rotation
        // happened in between.
        lastKnownOrientation = resources.configuration.orientation
        super.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A share dialog result with code 5 shows a quick-share failure snackbar.
        if (requestCode == REQUEST_CODE_SHARE_DIALOG && resultCode == 5) {
            ColoredSnackbar.make(requireView(), getString(R.string.cloud_quick_share_failed), Snackbar.LENGTH_LONG).show()

        } else if (requestCode == 101 && data != null) {
            // Code 101 is the document chooser started by quickUpload. Either the cache data type
            // extra is passed through, or the picked URIs go into EXTRA_STREAM, and
            // TargetOperationActivity runs an add operation.
            val intent = Intent(context, TargetOperationActivity::class.java)

            if (data.hasExtra("INTENT_EXTRA_CACHE_DATA_TYPE")) {
                val intentDataType = data.getSerializableExtra("INTENT_EXTRA_CACHE_DATA_TYPE")
                intent.putExtra("INTENT_EXTRA_CACHE_DATA_TYPE", intentDataType)
            } else {
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, IntentResolver.getUris(data) as ArrayList<Uri>?)
            }

            intent.putExtra("operation", "add")
            startActivity(intent)
        }
    }

    private fun startSearch(supportsGeoSearch: Boolean) {
        tracker.callTracker(TrackerSection.TIMELINE_SEARCH_OPENED)

        // Uses the search screen when geo search is supported, and otherwise goes straight to
        // results titled with the photos string.
        if (supportsGeoSearch) {
            TimelineSearchActivity.startActivity(requireContext())
        } else {
            TimelineSearchResultsActivity.startActivity(requireContext(), title = getString(R.string.cloud_drawer_menu_photos))
        }
    }

    private fun quickShare() {
        tracker.callTracker(TrackerSection.CREATE_SHARE_CLICKED)

        val resourceOptional = selectionTracker.selectedResource
        // Runs only when a single resource is selected. The share picker opens and the action mode
        // ends, and the share result comes back to onActivityResult with
        // REQUEST_CODE_SHARE_DIALOG.
        if (resourceOptional != null) {
            timelineViewModel.startShareDialog(resourceOptional)
            timelineActionMode.finishActionMode()
        }
    }

    private fun quickUpload() {
        tracker.callTracker(TrackerSection.UPLOAD_NEW_MANUAL_DOCUMENT)

        // Opens the system document picker for any type, allowing more than one file; the chosen
        // files arrive in onActivityResult under code 101.
        val getContentIntent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        getContentIntent.addCategory(Intent.CATEGORY_OPENABLE)
        getContentIntent.type = "*/*"
        getContentIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        getContentIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

        startActivityForResult(
                Intent.createChooser(getContentIntent, getString(R.string.cloud_get_content_chooser_title)),
                101)
    }

    private fun showHideBottomSheetDialog(shouldShowDialog: Boolean) {
        // Showing adds the sheet under ActionBottomSheetDialogFragment.TAG. Hiding looks it up by
        // the same tag and removes it only if it is there.
        if (shouldShowDialog) {
            ActionBottomSheetDialogFragment.newInstance(ActionBottomSheetMode.TIMELINE)
                .show(childFragmentManager, ActionBottomSheetDialogFragment.TAG)
        } else {
            val fragment = childFragmentManager.findFragmentByTag(ActionBottomSheetDialogFragment.TAG)

            if (fragment != null) {
                childFragmentManager.beginTransaction()
                    .remove(fragment)
                    .commit()
            }
        }
    }

    private fun editShare() {
        tracker.callTracker(TrackerSection.SHARE_EDIT_SHARE_CLICKED)

        val resourceOptional = selectionTracker.selectedResource
        if (resourceOptional != null) {
            // toResource converts the light timeline model into the resource type
            // ShareDetailActivity takes.
            ShareDetailActivity.startShareDetailActivity(activity, resourceOptional.toResource())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Selection and scroll position are saved only while a view exists. Orientation and
        // monitoring counters are saved in every case, since onCreate reads them back.
        if (view != null) {
            selectionTracker.onSaveInstanceState(outState)

            val scrollPosition = scrollPosition
            if (scrollPosition != null) {
                outState.putParcelable(KEY_SCROLL_POSITION, scrollPosition)
            }
        }

        outState.putInt(LAST_KNOWN_ORIENTATION, resources.configuration.orientation)
        outState.putParcelable(TIMELINE_MONITORING_RAW_DATA, timelineMonitoringRawData)

        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the RecyclerView release its holders before the view is
        // destroyed; the Glide memory cache is then cleared.
        recyclerView.adapter = null

        Glide.get(requireContext()).clearMemory()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Reports the counters collected over this fragment's lifetime, including those restored
        // from saved state, then clears OkHttpGlideModule.
        timelineMonitoring.trackTimeline(timelineMonitoringRawData)
        OkHttpGlideModule.clear()
        super.onDestroy()
    }

    override val navigationTag: String
        get() = TAG

    override fun onClickBottomSheet(viewId: Int) {
        when (viewId) {
            R.id.menu_import_document -> {
                quickUpload()
            }
            R.id.menu_take_photo -> {
                photoIntentLauncher.startPhotoFlow(this)
            }
        }
        // The sheet is dismissed after every click, including ids not handled above.
        showHideBottomSheetDialog(false)
    }

    companion object {

        /**
         * Used as the selection tracker id and as navigationTag.
         */
        const val TAG = "StableTimelineFragment"

        private const val KEY_SCROLL_POSITION = "KEY_SCROLL_POSITION"
        /**
         * Request code matched in onRequestPermissionsResult for the download flow.
         */
        private const val REQUEST_EXTERNAL_STORAGE_FOR_DOWNLOAD_MANAGER = 2
        private const val TIMELINE_MONITORING_RAW_DATA = "TIMELINE_MONITORING_RAW_DATA"
        private const val LAST_KNOWN_ORIENTATION = "LAST_KNOWN_ORIENTATION"
        /**
         * Request code for the share picker, matched in onActivityResult.
         */
        private const val REQUEST_CODE_SHARE_DIALOG = 32

        private const val NUMBER_OF_PHOTOS_TO_PRELOAD_HIGH_END_DEVICE = 75
        private const val NUMBER_OF_PHOTOS_TO_PRELOAD_LOW_END_DEVICE = 10
    }
}
