/*
 * Shows the user's photos and videos as a paged, sectioned grid, either as the regular timeline
 * tab or as a search result list, depending on the TimelineType argument. onCreateView builds the
 * list, the selection tracker and the action mode, then gets TimelineViewModel and subscribes to
 * its LiveData and flows. The view model pushes loading state, paged items, errors and navigation
 * events, and the fragment turns them into views, activities, dialogs and snackbars. The current
 * selection drives the FAB, the top app bar, back handling and the action mode, and menu and
 * bottom sheet choices call back into the view model. Scroll position, selection, search params
 * and the inactive flag are carried across recreation through the saved-state bundle.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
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
import com.bumptech.glide.Glide
import com.futuremind.recyclerviewfastscroll.FastScroller
import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.android.pcl.ui.PCLActionExecutorProvider
import com.meltarix.android.pcl.ui.PCLItemView
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Search
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPoint
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivityResultContract
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.lib.moduleintegrator.host.appbar.TopAppBarHost
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarAction
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.lib.util.DeviceUtils
import com.meltarix.portal.android.lib.view.create
import com.meltarix.portal.android.lib.view.InsetsSides
import com.meltarix.portal.android.lib.view.setMarginInsetUpdateListener
import com.meltarix.portal.android.lib.view.setPaddingInsetUpdateListener
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsFolderType
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsUserActionType
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.activity.ResourceBrowserActivity
import com.meltarix.portal.android.onlinestorage.activity.TargetOperationActivity
import com.meltarix.portal.android.onlinestorage.adapter.selection.CloudSelectionTracker
import com.meltarix.portal.android.onlinestorage.adapter.selection.SelectionChecker
import com.meltarix.portal.android.onlinestorage.adapter.selection.SelectionItemDetailsLookup
import com.meltarix.portal.android.onlinestorage.adapter.selection.SelectionSwipeRefreshCoordinator
import com.meltarix.portal.android.onlinestorage.advertising.pcl.OnlineStoragePclActionExecutor
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PclDisplayer
import com.meltarix.portal.android.onlinestorage.core.ui.emptystate.EmptyScreenStateDefaults
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.explorer.FileViewMode
import com.meltarix.portal.android.onlinestorage.explorer.TopAppBarState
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
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.RootEmptyScreen
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet.ActionBottomSheetDialogFragment
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet.ActionBottomSheetMode
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet.analytics.ActionBottomSheetAnalyticsHelper
import com.meltarix.portal.android.onlinestorage.glide.FastScrollRecyclerViewPreloader
import com.meltarix.portal.android.onlinestorage.glide.ListGlideRequestBuilderProvider
import com.meltarix.portal.android.onlinestorage.glide.OkHttpGlideModule
import com.meltarix.portal.android.onlinestorage.homescreen.TopAppBarStateProvider
import com.meltarix.portal.android.onlinestorage.homescreen.fab.FabActionProvider
import com.meltarix.portal.android.onlinestorage.homescreen.fab.FabState
import com.meltarix.portal.android.onlinestorage.homescreen.fab.FabStateProvider
import com.meltarix.portal.android.onlinestorage.homescreen.snackbar.SnackbarStateProvider
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.mediabrowser.MediaBrowserActivity
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.fragment.ScrollPosition
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline.TimelineSearchParams
import com.meltarix.portal.android.onlinestorage.photo.PhotoIntentLauncher
import com.meltarix.portal.android.onlinestorage.photobackup.repository.PhotoBackupRepository
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationActivity
import com.meltarix.portal.android.onlinestorage.premium.CloudUpsellManager
import com.meltarix.portal.android.onlinestorage.search.LoadingState
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.ResourceLight
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineItem
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelinePagedAdapter
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineSectionWithStatusViewHolder
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineViewHolder
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.ViewHolderCreator
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.ViewHolderDrawableLoader
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.scrollbar.LegendOverlayView
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.scrollbar.LegendState
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.selection.TimelineItemKeyProvider
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.selection.TimelineSelectionTracker
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.toResource
import com.meltarix.portal.android.onlinestorage.search.timeline.tracking.TimelineAnalyticsHelper
import com.meltarix.portal.android.onlinestorage.shares.detail.ShareDetailActivity
import com.meltarix.portal.android.onlinestorage.shares.picker.SharingPickerActivity
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareGeneralSettingsFragment
import com.meltarix.portal.android.onlinestorage.spotlight.SpotlightManager
import com.meltarix.portal.android.onlinestorage.spotlight.SpotlightOverlay
import com.meltarix.portal.android.onlinestorage.tracking.SelectionMode
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions
import com.meltarix.portal.android.onlinestorage.utils.ExceptionHelper
import com.meltarix.portal.android.onlinestorage.utils.HostHelper
import com.meltarix.portal.android.onlinestorage.utils.IntentResolver
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.DevicePerformanceIndicator
import com.meltarix.portal.android.onlinestorage.utils.getOrDefault
import com.meltarix.portal.android.onlinestorage.utils.resolveColorAttribute
import com.meltarix.portal.android.onlinestorage.utils.viewmodel.Event
import com.meltarix.portal.android.onlinestorage.widget.ThemedSwipeRefreshLayoutWithEmptyViewFix
import com.meltarix.portal.android.onlinestorage.widget.scrollbar.CustomScrollerViewProvider
import com.meltarix.portal.android.onlinestorage.widget.scrollbar.OnGrabListener
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.properties.Delegates

/**
 * Serves as the list screen and also as the source of FAB, snackbar and top app bar state, which
 * the host reads through the StateFlow and SnackbarHostState properties below. The action mode,
 * spotlight overlay, bottom sheet and host tab bar call back into it through the interfaces it
 * implements.
 */
class TimelineFragment : Fragment(), FilesActionMode.Callback, FilesActionMode.Action, HostTabSelectionListener,
    PCLActionExecutorProvider,
    Tagable,
    SpotlightOverlay.Callback,
    ActionBottomSheetDialogFragment.OnEntryClickListener,
    FabStateProvider,
    FabActionProvider, SnackbarStateProvider, TopAppBarStateProvider, SelectionMode {
    /**
     * Passed to cloudUpsellManager.launchUpsell when the backup dialog asks for an upsell.
     */
    @Inject
    internal lateinit var anaDispatcher: AnaDispatcher

    @Inject
    internal lateinit var analyticsHelper: TimelineAnalyticsHelper

    @Inject
    internal lateinit var hostApi: HostApi

    @Inject
    internal lateinit var exceptionHelper: ExceptionHelper

    @Inject
    internal lateinit var devicePerformanceIndicator: DevicePerformanceIndicator

    @Inject
    internal lateinit var onlineStoragePclActionExecutor: OnlineStoragePclActionExecutor

    @Inject
    internal lateinit var pclDisplayer: PclDisplayer

    @Inject
    internal lateinit var onlineStorageAccountManager: OnlineStorageAccountManager

    @Inject
    internal lateinit var resourceOpener: ResourceOpener

    /**
     * Asked for a view model factory keyed by timelineType in onCreateView, so the same fragment
     * class gets the factory that matches its regular or search mode.
     */
    @Inject
    internal lateinit var timelineViewModelFactoryWrapper: TimelineViewModelFactoryWrapper

    /**
     * Its create method is called directly instead of going through ViewModelProvider, so the
     * BackupDialogViewModel it returns belongs to this fragment instance only and is not kept in a
     * ViewModelStore.
     */
    @Inject
    internal lateinit var backupDialogViewModelFactory: BackupDialogViewModelFactory

    @Inject
    internal lateinit var photoIntentLauncher: PhotoIntentLauncher

    @Inject
    internal lateinit var photoBackupRepository: PhotoBackupRepository

    @Inject
    internal lateinit var cloudUpsellManager: CloudUpsellManager

    @Inject
    lateinit var developerPreferences: DeveloperPreferences

    @Inject
    internal lateinit var actionBottomSheetAnalyticsHelper: ActionBottomSheetAnalyticsHelper

    @Inject
    internal lateinit var androidPermissions: AndroidPermissions

    /**
     * Assigned in onCreateView through a ViewModelProvider scoped to this fragment, so the same
     * instance is returned when the view is recreated. Lifecycle callbacks that read it, such as
     * onStart and onResume, run after that assignment.
     */
    internal lateinit var timelineViewModel: TimelineViewModel

    private lateinit var scrollbar: FastScroller

    private lateinit var fragmentRoot: CoordinatorLayout

    private lateinit var scrollbarLegendOverlay: LegendOverlayView

    /**
     * Non-null only while attached to an activity that implements HostActivityApi. Every use goes
     * through a null-safe call, so drawer and bottom navigation changes do nothing under any other
     * host.
     */
    private var hostActivityApi: HostActivityApi? = null

    private lateinit var composeView: ComposeView

    private var topAppBarHost: TopAppBarHost? = null

    /**
     * The host renders snackbars from this state. showSnackbar below suspends on it, one message
     * at a time.
     */
    override val snackbarHostState: SnackbarHostState = SnackbarHostState()

    private lateinit var emptyStateViewManager: EmptyStateViewManager

    private lateinit var recyclerView: RecyclerView

    internal lateinit var adapterTimeline: TimelinePagedAdapter

    /**
     * Registered while the fragment object is being constructed, because activity result launchers
     * have to be registered before the fragment reaches CREATED. The purchase result is passed to
     * cloudUpsellManager together with childFragmentManager.
     */
    internal val iapLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(InAppPurchaseActivityResultContract()) { result ->
            cloudUpsellManager.handleUpsellResult(result, childFragmentManager)
        }

    private lateinit var pclItemView: PCLItemView

    /**
     * Taken just before each regular submitList. scrollToTopIfNeeded and
     * scrollListToRestoredPosition read it to put the list back where the user was.
     */
    private var previousScrollPosition: ScrollPosition? = null

    /**
     * Read from the saved-state bundle in restoreView. scrollListToRestoredPosition uses it once
     * and then clears it, so later list updates fall back to previousScrollPosition.
     */
    private var restoredScrollPosition: ScrollPosition? = null

    /**
     * Updated in onPause and saved with the instance state. isResumedWithoutOrientationChange
     * compares it against the current configuration.
     */
    private var lastKnownOrientation: Int = 0

    /**
     * Delegates.notNull throws if this is read before onCreate assigns it from the arguments.
     */
    private var paddingBottom: Int by Delegates.notNull()

    private lateinit var timelineType: TimelineType

    private lateinit var backupDialogViewModel: BackupDialogViewModel
    /**
     * Compose state read inside composeView's content. Setting it to false removes the backup
     * dialog on the next recomposition.
     */
    internal val showBackupDialog = mutableStateOf(false)

    /**
     * Comes first from the fragment arguments. restoreView replaces it with the saved value when
     * one exists, and this happens before the value is passed to timelineViewModel.initialize.
     */
    private var timelineSearchParams: TimelineSearchParams? = null
    /**
     * Wraps a String-keyed SelectionTracker so callers work with ResourceLight items. It is built
     * in setupSelectionTracker.
     */
    internal lateinit var selectionTracker: CloudSelectionTracker<ResourceLight>

    /**
     * Starts as true. onItemSelected sets it to false and onItemUnselected sets it back to true.
     * It is also saved and restored. While it is true, onTopAppBarEvent drops every event, so a
     * tab that is not selected does not react to the shared top app bar.
     */
    private var isFragmentInactive: Boolean = true

    /**
     * Starts with the create-resources FAB. onSelectionChanged replaces it whenever the selection
     * count changes.
     */
    private val _fabState = MutableStateFlow(FabState.createResources)
    override val fabState: StateFlow<FabState> = _fabState.asStateFlow()

    /**
     * onCreate sets the title. onSelectionChanged keeps hasSelection up to date. Each change is
     * made through copy, so other fields keep their values.
     */
    private val _topAppBarState = MutableStateFlow(TopAppBarState.EMPTY)
    override val topAppBarState: StateFlow<TopAppBarState> = _topAppBarState.asStateFlow()

    private lateinit var timelineActionMode: FilesActionMode<ResourceLight>

    private lateinit var swipeRefreshView: ThemedSwipeRefreshLayoutWithEmptyViewFix

    /**
     * A main-looper handler used to delay empty-state changes. setListState removes every pending
     * post before adding a new one, so only the latest loading state is applied.
     */
    private val emptyViewDebounceHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * The safe casts leave both host references null when the activity does not implement the
     * matching interface.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivityApi = activity as? HostActivityApi
        topAppBarHost = activity as? TopAppBarHost
    }

    /**
     * Called once per view creation. Every observer is bound to viewLifecycleOwner, so observers
     * are removed with the view and added again for the next view instead of piling up.
     */
    private fun observeViewModel() {
        with(timelineViewModel) {
            // combine pairs the latest loading state with the latest rebranding flag, so
            // setListState runs again when either one changes. flowWithLifecycle stops collection
            // while the view lifecycle is below STARTED and restarts it when the view comes back.
            loadingState.asFlow()
                .combine(gmxRebrandingEnabledState, ::Pair)
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach { (state, isRebranding) -> setListState(state, isRebranding) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
            // A SmartDriveException of type GENERAL_NETWORK_CONNECTION_ERROR is dropped here
            // without any message. Every other error, including exceptions that are not
            // SmartDriveException, goes to exceptionHelper with showSnackbar as the message
            // callback.
            error.observe(viewLifecycleOwner) {
                if (it is SmartDriveException) {
                    if (it.type != ErrorType.GENERAL_NETWORK_CONNECTION_ERROR) {
                        exceptionHelper.handleException(
                            requireActivity(),
                            fragmentRoot,
                            it,
                            childFragmentManager,
                            true,
                            ::showSnackbar,
                        )
                    }
                } else {
                    exceptionHelper.handleException(
                        requireActivity(),
                        fragmentRoot,
                        it,
                        childFragmentManager,
                        true,
                        ::showSnackbar,
                    )
                }
            }
            // When loading is DONE and flagged as the first load after a preview, the adapter
            // receives the list as an append-only update. In every other case, the current scroll
            // position is captured first and a regular submitList follows.
            pagedResources.observe(viewLifecycleOwner) {
                if (loadingState.value is LoadingState.DONE && (loadingState.value as? LoadingState.DONE)?.isInitialLoadAfterPreview == true) {
                    adapterTimeline.submitListWhichHasAppendedElementsOnly(it)
                } else {
                    previousScrollPosition = getScrollPosition()
                    adapterTimeline.submitList(it)
                }
                // Runs after every submission. A position restored from saved state takes
                // priority; otherwise the position captured just above is used. Example: a reload
                // arrives while the user sits at position 40 with offset -12, and after the submit
                // the grid is scrolled back to 40, -12.
                scrollListToRestoredPosition()
                // Adds a crash breadcrumb only for large lists. A list of 901 items gets one, a
                // list of 900 does not.
                if (it.size > 900) {
                    CrashInfo.addBreadcrumb(
                        GenericBreadcrumb("Loading timeline with size: ${it.size}", "timeline"),
                    )
                }
            }
            // Every emission of the share-v2 flag invalidates the activity's options menu, so it
            // is rebuilt. The collection runs until the view's lifecycle scope is cancelled.
            viewLifecycleOwner.lifecycleScope.launch {
                shareV2EnabledState.collect {
                    requireActivity().invalidateOptionsMenu()
                }
            }
            renameError.observe(viewLifecycleOwner) { error -> showRenameError(error) }
            renameDialog.observe(viewLifecycleOwner) { resource ->
                ResourceNameDialogFragment.newRenameInstance(requireContext(), resource, "timeline").show(
                    childFragmentManager,
                    "ResourceNameDialogFragment",
                )
            }
            // Copy and move both open TargetOperationActivity with the selected ids the view model
            // provides. Copy passes one more true argument than move.
            copyActivity.observe(viewLifecycleOwner) { selectedIds ->
                TargetOperationActivity.startActivityForCopy(
                    this@TimelineFragment,
                    selectedIds,
                    null,
                    true,
                )
            }
            moveActivity.observe(viewLifecycleOwner) { selectedIds ->
                TargetOperationActivity.startActivityForMove(
                    this@TimelineFragment,
                    selectedIds,
                    null,
                )
            }
            // Opens the parent folder, passing an empty title and the resource's own id as the
            // last argument. The handler at 362 instead opens the resource itself under its name.
            resourceBrowserWithScrollingActivity.observe(viewLifecycleOwner) { resource: Resource ->
                ResourceBrowserActivity.startActivity(
                    activity,
                    resource.parentResourceId,
                    "",
                    resource.resourceId,
                )
            }

            resourceBrowserActivity.observe(viewLifecycleOwner) { resource: Resource ->
                ResourceBrowserActivity.startActivity(
                    activity,
                    resource.resourceId,
                    resource.name,
                )
            }
            // The Event wrapper gives out its OpenResourceState only through
            // getContentIfNotHandled. A null event or a null result skips opening. Thumbnail size
            // is passed in pixels, converted from the dimension resource.
            viewFile.observe(viewLifecycleOwner) { event: Event<OpenResourceState>? ->
                event?.getContentIfNotHandled()?.let { state: OpenResourceState ->
                    resourceOpener.handle(
                        state,
                        requireActivity(),
                        resources.getDimensionPixelSize(getImageSize()),
                        MediaBrowserActivity.MediaLaunchSource.TIMELINE,
                        childFragmentManager,
                        requireView(),
                        ::showSnackbar,
                    )
                }
            }
            // The share-v2 flag is read when the event arrives. True shows the share settings
            // sheet. False starts the picker activity, whose failure result comes back in
            // onActivityResult under REQUEST_CODE_SHARE_DIALOG.
            startShareDialog.observe(viewLifecycleOwner) { resource: Resource ->
                val v2 = timelineViewModel.shareV2EnabledState.value

                if (v2) {
                    showNewShareSettings(resource)
                } else {
                    SharingPickerActivity.start(this@TimelineFragment, resource, FileOpenScreen.TIMELINE, REQUEST_CODE_SHARE_DIALOG)
                }
            }

            startSearch.observe(viewLifecycleOwner) { supportsGeoSearch ->
                this@TimelineFragment.startSearch(supportsGeoSearch)
            }

            // Empties the grid and clears Glide's memory cache before telling the view model about
            // the account change, so the next list starts from an empty adapter.
            accountChanged.observe(viewLifecycleOwner) {
                adapterTimeline.submitList(null)
                Glide.get(requireContext()).clearMemory()
                timelineViewModel.onAccountChanged()
            }
            // The message is optional. Nothing happens unless the fragment is added. A present
            // value is cast to PCLMessage and displayed; an absent value hides the item view. The
            // orientation check tells the displayer whether this is a resume without rotation.
            pclMessage.observe(viewLifecycleOwner) {
                if (isAdded) {
                    if (it.isPresent) {
                        pclDisplayer.displayPcl(
                            it.value as PCLMessage,
                            getPCLActionExecutor(),
                            childFragmentManager,
                            pclItemView,
                            isResumedWithoutOrientationChange(),
                            requireActivity().resolveColorAttribute(
                                R.attr.colorToolbar,
                            ),
                        )
                    } else {
                        pclItemView.hide()
                    }
                }
            }
            // The legend state drives the overlay that appears beside the fast-scroll handle.
            legend.observe(viewLifecycleOwner) { legendState: LegendState ->
                scrollbarLegendOverlay.submitState(legendState)
            }
            clearSelection.observe(viewLifecycleOwner) {
                selectionTracker.clearSelection()
            }

            spotlightShow.observe(viewLifecycleOwner) { spotlight ->
                SpotlightOverlay.newInstance(spotlight).show(childFragmentManager, "SpotlightOverlay")
            }
        }
    }

    /**
     * The PCL item view asks for this executor to carry out message actions.
     */
    override fun getPCLActionExecutor(): OnlineStoragePclActionExecutor = onlineStoragePclActionExecutor

    /**
     * The injected fields become usable only after inject runs, so it has to come before anything
     * below that reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val applicationComponent = ComponentProvider.getApplicationComponent()
        applicationComponent.inject(this)
        // A missing type argument falls back to the regular timeline, and a missing padding
        // argument falls back to 0.
        timelineType = arguments.getOrDefault(KEY_TIMELINE_TYPE, TimelineType.TIMELINE_REGULAR)
        paddingBottom = arguments.getOrDefault(KEY_PADDING_BOTTOM, 0)

        // Search params are read only when the argument key exists. Otherwise the field stays
        // null, unless restoreView later supplies a saved value.
        if (arguments?.containsKey(KEY_TIMELINE_SEARCH_PARAMS) == true) {
            timelineSearchParams = arguments?.getParcelable<TimelineSearchParams>(KEY_TIMELINE_SEARCH_PARAMS)!!
        }

        // On first creation this is the current orientation, so isResumedWithoutOrientationChange
        // starts out true.
        lastKnownOrientation = savedInstanceState.getOrDefault(LAST_KNOWN_ORIENTATION, resources.configuration.orientation)

        // The photo launcher is set up during onCreate, while result registration is still
        // allowed. On success, the captured image's uri starts the add flow in
        // TargetOperationActivity. On failure, the model's text, action label and duration are
        // shown as a snackbar.
        photoIntentLauncher.setupLauncher(
            this,
            { uri -> startActivity(TargetOperationActivity.getAddIntent(requireActivity(), listOf(uri))) },
            { model ->
                showSnackbar(
                    message = model.getText(resources),
                    actionLabel = model.getActionLabel(resources),
                    duration = model.getSnackBarDuration(),
                    onActionClicked = {
                        model.getActionOnClickListener(requireContext())?.onClick(model.view)
                    },
                )
            },
        )

        // The title is set here, before the host collects topAppBarState. Later changes copy it
        // and keep it.
        _topAppBarState.value = _topAppBarState.value.copy(
            title = getString(R.string.cloud_drawer_menu_photos),
        )
    }

    /**
     * The order matters. bindView must fill the lateinit views before initializeList uses them.
     * initializeList creates the selectionTracker, which FilesActionMode and restoreView need.
     * restoreView must run before initialize so that saved search params reach the view model.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        val view = inflater.inflate(R.layout.cloud_fragment_timeline, container, false)

        bindView(view)
        initializeList()

        emptyStateViewManager = EmptyStateViewManager(view)
        // A search timeline shows the loading animation straight away, before the first loading
        // state arrives.
        if (timelineType == TimelineType.TIMELINE_SEARCH) {
            setLoadingState()
        }

        timelineActionMode = FilesActionMode(
            activityProvider = object : FilesActionMode.ActivityProvider { override fun getActivityOrNull() = activity },
            selectionTracker = selectionTracker,
            callback = this,
            action = this,
        )
        timelineActionMode.initializeActionModeListener()

        restoreView(savedInstanceState)

        val viewModelFactory = timelineViewModelFactoryWrapper.getViewModelFactory(timelineType)
        timelineViewModel =
            ViewModelProvider(this, viewModelFactory)[TimelineViewModel::class.java]
        // The first argument is true only on a fresh creation, not when rebuilding from saved
        // state.
        timelineViewModel.initialize(savedInstanceState == null, timelineType, timelineSearchParams)

        // Created after initializeList. The photo backup icon listeners read it only when invoked,
        // which happens after this assignment.
        backupDialogViewModel = backupDialogViewModelFactory.create(BackupDialogViewModel::class.java)

        observeViewModel()

        return view
    }

    /**
     * The back callback is tied to the view lifecycle, so it is removed when the view is
     * destroyed. onSelectionChanged syncs the FAB, back handling and app bar with any selection
     * restored in onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyInsets()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        onSelectionChanged()

        liftListView()

        viewLifecycleOwner.lifecycleScope.launch {
            // Top app bar events are collected while the fragment is at least CREATED, inside the
            // view's scope. A missing host or a host without an event flow means nothing is
            // collected.
            topAppBarHost?.topAppBarEvents?.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)?.collect {
                onTopAppBarEvent(it)
            }
        }
    }

    /**
     * Events are ignored while the tab is inactive. Search is the only event acted on; all others
     * fall through.
     */
    internal fun onTopAppBarEvent(event: TopAppBarEvent) {
        if (isFragmentInactive) return
        when (event) {
            is TopAppBarEvent.Cloud.Search -> {
                timelineViewModel.startSearch()
            }

            else -> {
            }
        }
    }

    /**
     * Horizontal margins of 16 dp are converted to pixels. The insets used are the navigation bars
     * plus any display cutout. The PCL view gets horizontal padding only. The list gets inset
     * padding plus the grid margin and the list's bottom padding as a spacer. The scrollbar is
     * moved by margins instead of padding.
     */
    private fun applyInsets() {
        val gridMargin = DeviceUtils.dpToPx(context, 16f)
        val recyclerViewPaddingBottom =
            resources.getDimensionPixelSize(R.dimen.cloud_list_padding_bottom)

        val insetTypes = WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.displayCutout()

        pclItemView.setPaddingInsetUpdateListener(insetTypes, InsetsSides.Horizontal)
        recyclerView.setPaddingInsetUpdateListener(
            insetTypes,
            spacer = create(left = gridMargin, right = gridMargin, bottom = recyclerViewPaddingBottom),
        )
        scrollbar.setMarginInsetUpdateListener(insetTypes)
    }

    /**
     * Does nothing on first creation. The selection is restored before updateActionMode, so the
     * action mode matches the restored selection. The inactive flag defaults to true when it was
     * not saved.
     */
    private fun restoreView(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            selectionTracker.onRestoreInstanceState(savedInstanceState)

            if (savedInstanceState.containsKey(KEY_SCROLL_POSITION)) {
                restoredScrollPosition = savedInstanceState.getParcelable(KEY_SCROLL_POSITION)
            }

            if (savedInstanceState.containsKey(KEY_TIMELINE_SEARCH_PARAMS)) {
                timelineSearchParams = savedInstanceState.getParcelable(KEY_TIMELINE_SEARCH_PARAMS)
            }

            timelineActionMode.updateActionMode()
            isFragmentInactive = savedInstanceState.getBoolean(KEY_FRAGMENT_STATE, true)
        }
    }

    /**
     * Every lateinit view reference comes from cloud_fragment_timeline here. Anything that touches
     * them has to run after this.
     */
    private fun bindView(view: View) {
        recyclerView = view.findViewById(R.id.recycler_view)
        swipeRefreshView = view.findViewById(R.id.pull_refresh_list)
        fragmentRoot = view.findViewById(R.id.container_layout)
        scrollbar = view.findViewById(R.id.fastscroll)
        pclItemView = view.findViewById(R.id.pcl_item_view)
        scrollbarLegendOverlay = view.findViewById(R.id.scrollbar_overlay)
        composeView = view.findViewById(R.id.compose_view)
    }

    /**
     * Drops the host references so a detached fragment no longer calls into the old activity.
     */
    override fun onDetach() {
        super.onDetach()
        hostActivityApi = null
        topAppBarHost = null
    }

    /**
     * The regular timeline inflates its menu only when OptionsMenuGuardian allows it for the
     * current host mode. The search timeline always inflates its own menu. Any other type gets no
     * menu items.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (timelineType == TimelineType.TIMELINE_REGULAR &&
            OptionsMenuGuardian.isAllowedToAddOptionsMenu(this, hostApi.isAllInOne)
        ) {
            inflater.inflate(R.menu.cloud_menu_timeline_default, menu)
        } else if (timelineType == TimelineType.TIMELINE_SEARCH) {
            inflater.inflate(R.menu.cloud_menu_timeline_search, menu)
        }
    }

    /**
     * The adapter must exist and be set on the RecyclerView before the selection tracker is built,
     * because SelectionTracker.Builder requires the RecyclerView to have an adapter. The scrollbar
     * needs the same layout manager the list uses.
     */
    private fun initializeList() {
        setupPullToRefreshView()
        val gridLayoutManager = createGridLayoutManager()
        setupAdapter()
        setupRecyclerView(gridLayoutManager)
        setupSelectionTracker()
        setupScrollbar(gridLayoutManager)
        // Links the selection tracker with the swipe-refresh layout, using the list between them.
        SelectionSwipeRefreshCoordinator(selectionTracker, recyclerView, swipeRefreshView).coordinate()
    }

    /**
     * Keys are Strings stored with string storage, so the selection can be written to and read
     * from a Bundle. The wrapper maps keys back to items through the adapter and reports each
     * selection change to onItemStateChangedInSelection.
     */
    private fun setupSelectionTracker() {
        val keyProvider = TimelineItemKeyProvider(adapterTimeline)
        val detailsLookup = SelectionItemDetailsLookup(recyclerView)
        val selectionTracker: SelectionTracker<String> =
            SelectionTracker.Builder<String>(TAG, recyclerView, keyProvider, detailsLookup, StorageStrategy.createStringStorage()).build()

        this.selectionTracker = TimelineSelectionTracker(selectionTracker, adapterTimeline, ::onItemStateChangedInSelection)
    }

    /**
     * Up to 20 off-screen holders are cached. The item animator is removed, so diff updates are
     * applied without animations. The preloader listener fetches thumbnails ahead of the scroll.
     */
    private fun setupRecyclerView(gridLayoutManager: GridLayoutManager) {
        with(recyclerView) {
            setItemViewCacheSize(20)
            itemAnimator = null
            layoutManager = gridLayoutManager
            adapter = adapterTimeline
            addOnScrollListener(getRecyclerViewPreloader())
            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        maybeTrackScroll(dy)
                    }
                },
            )
        }
    }

    private var scrollPixelTracked = false

    internal fun maybeTrackScroll(dy: Int) {
        if (!scrollPixelTracked && dy != 0) {
            scrollPixelTracked = true
        }
    }

    /**
     * The Glide provider gets a gray placeholder shape, the thumbnail size resource, the corner
     * radius and the device performance flag. Each created view holder receives a click listener
     * bound to this fragment.
     */
    private fun setupAdapter() {
        val glideRequestBuilderProvider = ListGlideRequestBuilderProvider(
            this,
            R.drawable.cloud_shape_timeline_gray_background,
            getImageSize(),
            R.dimen.cloud_timeline_grid_radius,
            devicePerformanceIndicator.isHighPerformingDevice(),
        )

        val viewHolderDrawableLoader = ViewHolderDrawableLoader(requireContext())

        val viewHolderCreator = object : ViewHolderCreator<TimelineViewHolder> {
            override fun create(
                parent: ViewGroup,
                glideRequestBuilderProvider: ListGlideRequestBuilderProvider,
                viewHolderDrawableLoader: ViewHolderDrawableLoader,
            ): TimelineViewHolder {
                return TimelineViewHolder.create(
                    parent,
                    glideRequestBuilderProvider,
                    viewHolderDrawableLoader,
                    TimelineItemClickListener(this@TimelineFragment),
                )
            }
        }

        // Only resource items can be selected. Sections, footers and any other item type always
        // report false.
        val selectionChecker = object : SelectionChecker<TimelineItem> {
            override fun isSelected(item: TimelineItem) = (item as? TimelineItem.Resource)?.let { selectionTracker.isSelected(it.resource) }
                ?: false

            override fun isInSelectionMode(): Boolean = selectionTracker.hasSelection()
        }

        // Both callbacks log with the backup dialog view model's current state. A click also opens
        // the backup dialog.
        val iconEventListener = object : TimelineSectionWithStatusViewHolder.OnPhotoBackupIconEventListener {
            override fun onPhotoBackupIconVisible() {
                analyticsHelper.logStatusIconShownExposeEvent(backupDialogViewModel.state.value)
            }

            override fun onPhotoBackupIconClicked() {
                analyticsHelper.logStatusIconClickedUserEvent(backupDialogViewModel.state.value)
                setupPhotoBackupDialog()
            }
        }

        adapterTimeline = TimelinePagedAdapter(
            timelineViewHolderCreator = viewHolderCreator,
            viewHolderDrawableLoader = viewHolderDrawableLoader,
            listGlideRequestBuilderProvider = glideRequestBuilderProvider,
            timelineSelectionChecker = selectionChecker,
            onPhotoBackupIconEventListener = iconEventListener,
            timelineType = timelineType,
            context = requireContext(),
        )
        // Stable ids are turned on before the adapter gets any data. The selection library and the
        // diff updates both rely on ids staying stable.
        adapterTimeline.setHasStableIds(true)
        // Each completed diff gives scrollToTopIfNeeded a chance to pin the list to the very top.
        adapterTimeline.diffDoneLiveData.observe(viewLifecycleOwner) {
            scrollToTopIfNeeded()
        }

        // Photo backup state is collected only while the view is RESUMED. repeatOnLifecycle
        // cancels the collection below that state and starts it again on the next resume.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                photoBackupRepository.state.collect(PhotoBackupStateCollector(this@TimelineFragment))
            }
        }
    }

    /**
     * The flag is set to true before the content is replaced, so the new composition shows the
     * dialog at once. Calling this again replaces the content with a fresh dialog.
     */
    private fun setupPhotoBackupDialog() {
        showBackupDialog.value = true
        val entryPoint = EntryPoint.CLOUD_TIMELINE_BACKUP_QUOTA_EXCEEDED

        composeView.setContent {
            if (showBackupDialog.value) {
                backupDialogViewModel.trackDialogShown()
                BackupDialogComposable(
                    backupDialogViewModel,
                    { text, actionText ->
                        showSnackbar(
                            message = text?.resolve(resources).orEmpty(),
                            actionLabel = actionText.resolve(resources),
                            onActionClicked = {
                                AndroidPermissions.openAppSettings(requireContext())
                            },
                        )
                    },
                    {
                        // The upsell is launched in the fragment's lifecycleScope, with the fixed
                        // quota-exceeded entry point and the IAP launcher registered above.
                        lifecycleScope.launch {
                            cloudUpsellManager.launchUpsell(requireContext(), entryPoint, iapLauncher, anaDispatcher)
                        }
                    },
                    {
                        showBackupDialog.value = false
                    },
                )
            }
        }
    }

    /**
     * The column count comes from a resource. Section and footer items take a whole row and every
     * other item takes one cell. Example: with 4 columns, a date header takes 4 spans and four
     * photos fill the row after it.
     */
    private fun createGridLayoutManager(): GridLayoutManager {
        val columnCount = resources.getInteger(R.integer.cloud_grid_span_photos)
        return TimelineGridLayoutManager(activity, columnCount).also { gridLayoutManager ->
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (adapterTimeline.getItem(position)) {
                        is TimelineItem.Section -> gridLayoutManager.spanCount
                        is TimelineItem.Footer -> gridLayoutManager.spanCount
                        else -> 1
                    }
                }
            }
            // Span index caching lets the grid reuse earlier span calculations instead of working
            // through the lookup from the start. Item prefetching lets upcoming rows be prepared
            // during scrolling.
            gridLayoutManager.spanSizeLookup.isSpanIndexCacheEnabled = true
            gridLayoutManager.isItemPrefetchEnabled = true
        }
    }

    /**
     * Grabbing the fast-scroll handle stops adapter preloading and fades the legend in. Releasing
     * it turns preloading back on and fades the legend out.
     */
    private fun setupScrollbar(layoutManager: LinearLayoutManager) {
        val listener = object : OnGrabListener {
            override fun onHandleReleased() {
                adapterTimeline.preloadEnabled = true
                scrollbarLegendOverlay.animate().alpha(0f)
            }

            override fun onHandleGrabbed() {
                adapterTimeline.preloadEnabled = false
                scrollbarLegendOverlay.animate().alpha(1f)
                maybeTrackFastScroll()
            }
        }
        scrollbar.setViewProvider(CustomScrollerViewProvider(listener))
        scrollbar.setRecyclerView(recyclerView)
        scrollbar.setLinearLayoutManager(layoutManager)
    }

    private var fastScrollPixelTracked = false

    private fun maybeTrackFastScroll() {
        if (!fastScrollPixelTracked) {
            fastScrollPixelTracked = true
        }
    }

    /**
     * The layout is told which view it wraps. Pulling to refresh asks the view model to reload the
     * whole timeline.
     */
    private fun setupPullToRefreshView() {
        swipeRefreshView.setView(recyclerView)
        swipeRefreshView.setOnRefreshListener { timelineViewModel.reloadPhotoTimeline() }
    }

    /**
     * High-performing devices preload up to 75 thumbnails ahead of the scroll and other devices up
     * to 10.
     */
    private fun getRecyclerViewPreloader(): FastScrollRecyclerViewPreloader<ResourceLight> {
        val maxPreloadSize =
            if (devicePerformanceIndicator.isHighPerformingDevice()) NUMBER_OF_PHOTOS_TO_PRELOAD_HIGH_END_DEVICE else NUMBER_OF_PHOTOS_TO_PRELOAD_LOW_END_DEVICE
        return FastScrollRecyclerViewPreloader(Glide.with(this), adapterTimeline, maxPreloadSize)
    }

    /**
     * Data is shown when loading is DONE, or while LOADING if a preview has just arrived or the
     * adapter already holds items. Showing data is applied at once. Hiding it waits 350 ms, and
     * any newer state cancels the wait. Example: LOADING with an empty adapter and no preview
     * schedules the loading screen for 350 ms later; a DONE arriving within that time replaces it
     * with an immediate data view.
     */
    private fun setListState(currentState: LoadingState, isRebrandingEnabled: Boolean) {
        val shouldShowData = when (currentState) {
            is LoadingState.DONE -> true
            is LoadingState.LOADING -> currentState.isPreviewJustLoaded || adapterTimeline.itemCount != 0
            else -> false
        }
        val shouldShowDataDelay = if (shouldShowData) 0L else 350L

        emptyViewDebounceHandler.removeCallbacksAndMessages(null)
        emptyViewDebounceHandler.postDelayed(
            {
                handleListState(shouldShowData, currentState, isRebrandingEnabled)
            },
            shouldShowDataDelay,
        )

        // The pull-to-refresh spinner shows only while loading and only when the empty-state
        // loading animation is not already showing.
        val showLoadingIndicator = currentState is LoadingState.LOADING && !emptyStateViewManager.isShowingLoadingAnimation()
        swipeRefreshView.isRefreshing = showLoadingIndicator
    }

    /**
     * When data is shown, only the visibility changes. Otherwise the empty view is chosen by
     * state: EMPTY, LOADING and Error each get their own screen, and any other state shows the
     * search-empty text.
     */
    private fun handleListState(shouldShowData: Boolean, currentState: LoadingState, isRebrandingEnabled: Boolean) {
        if (!shouldShowData) {
            when (currentState) {
                is LoadingState.EMPTY -> setEmptyState(isRebranding = isRebrandingEnabled)
                is LoadingState.LOADING -> setLoadingState()
                is LoadingState.Error -> emptyStateViewManager.showState(R.string.cloud_content_load_failure)
                else -> emptyStateViewManager.showState(R.string.cloud_search_empty_string)
            }
        }
        emptyStateViewManager.setVisible(!shouldShowData)
        recyclerView.visibility = if (shouldShowData) View.VISIBLE else View.GONE
    }

    /**
     * The loading animation loops until another state replaces it.
     */
    private fun setLoadingState() {
        emptyStateViewManager.showState(
            titleRes = R.string.cloud_empty_state_timeline_loading_title,
            descriptionRes = R.string.cloud_empty_state_timeline_loading_subtitle,
            emptyStateAnimation = EmptyStateAnimation.LottieAnimation(
                animationResource = R.raw.cloud_empty_state_folder_loading,
                shouldLoop = true,
            ),
        )
    }

    /**
     * The search timeline shows a no-results screen, with the rebranding or default title, text
     * and animation. The regular timeline shows a photo backup call to action whose form depends
     * on whether auto upload is on. Both buttons open the activation screen. The expose event is
     * logged unless trackExposeEvent is false.
     */
    private fun setEmptyState(trackExposeEvent: Boolean = true, isRebranding: Boolean) {
        if (timelineType == TimelineType.TIMELINE_SEARCH) {
            if (isRebranding) {
                emptyStateViewManager.showState(
                    titleRes = R.string.cloud_empty_state_timeline_search_title_rebranding,
                    descriptionRes = R.string.cloud_empty_state_timeline_search_subtitle_rebranding,
                    emptyStateAnimation = EmptyStateAnimation.LottieAnimation(
                        animationResource = R.raw.cloud_empty_state_no_search_result_rebranding,
                    ),
                )
            } else {
                emptyStateViewManager.showState(
                    titleRes = R.string.cloud_empty_state_timeline_search_title,
                    descriptionRes = R.string.cloud_empty_state_timeline_search_subtitle,
                    emptyStateAnimation = EmptyStateAnimation.LottieAnimation(
                        animationResource = R.raw.cloud_empty_state_no_search_result,
                    ),
                )
            }
        } else {
            val isEnabled = timelineViewModel.isAutoUploadEnabled
            if (!isEnabled) {
                val viewState = EmptyScreenStateDefaults.disabledPhotoBackup(
                    {
                        analyticsHelper.logEmptyViewCtaTapEvent()
                        startActivity(PhotoBackupActivationActivity.getIntent(requireActivity(), null))
                    },
                    R.string.cloud_empty_simple_timeline_title,
                )
                emptyStateViewManager.showState(RootEmptyScreen(viewState))
                if (trackExposeEvent) analyticsHelper.logEmptyViewExposeEvent()
            } else {
                val viewState = EmptyScreenStateDefaults.enabledPhotoBackup(
                    {
                        analyticsHelper.logEmptyMediaUserActionEvent()
                        startActivity(PhotoBackupActivationActivity.getIntent(requireActivity(), null))
                    },
                    R.string.cloud_empty_simple_timeline_title,
                    R.string.cloud_empty_photobackup_button,
                )
                emptyStateViewManager.showState(RootEmptyScreen(viewState))
                if (trackExposeEvent) analyticsHelper.logEmptyMediaExposeEvent()
            }
        }
    }

    /**
     * Acts only when the position captured before the last submit was the first item. The list is
     * then pinned to offset 0, so a user who was at the top stays at the top even when new items
     * arrive above.
     */
    private fun scrollToTopIfNeeded() {
        if (previousScrollPosition != null) {
            if (previousScrollPosition!!.position == 0) {
                (recyclerView.layoutManager as GridLayoutManager).scrollToPositionWithOffset(0, 0)
            }
        }
    }

    /**
     * True when the orientation stored at pause or in saved state matches the current one. It is
     * also true on first creation, since the stored value defaults to the current orientation.
     */
    private fun isResumedWithoutOrientationChange(): Boolean {
        return lastKnownOrientation == resources.configuration.orientation
    }

    /**
     * A saved position is used once and then cleared. The previous position is kept, so later
     * submits can reuse it until a new one is captured.
     */
    private fun scrollListToRestoredPosition() {
        val position = restoredScrollPosition ?: previousScrollPosition
        if (position != null) {
            (recyclerView.layoutManager as GridLayoutManager).scrollToPositionWithOffset(
                position.position,
                position.offset,
            )
            restoredScrollPosition = null
        }
    }

    /**
     * Runs when the host selects this tab. It turns the options menu back on, marks the fragment
     * active, puts a single search action in the top app bar, and then logs and maybe shows the
     * spotlight.
     */
    override fun onItemSelected() {
        setHasOptionsMenu(true)
        isFragmentInactive = false

        topAppBarHost?.let {
            it.updateTopAppBarActions(
                listOf(
                    TopAppBarAction(
                        event = TopAppBarEvent.Cloud.Search,
                        icon = NovaIcons.Outlined.Search,
                        description = StringValue.of(R.string.cloud_menu_search),
                    ),
                ),
            )
        }

        onTimelineOpened()

        emptyStateViewManager.animateIfVisible()
    }

    /**
     * The host can reselect the tab before the view exists, so the isInitialized check skips
     * scrolling in that case.
     */
    override fun onItemReselected() {
        if (!::recyclerView.isInitialized) return
        recyclerView.smoothScrollToPosition(0)
    }

    /**
     * Closing the action mode here means a selection cannot stay active on a tab that is not
     * visible.
     */
    override fun onItemUnselected() {
        setHasOptionsMenu(false)
        timelineActionMode.finishActionMode()
        isFragmentInactive = true
    }

    /**
     * Returns the first visible adapter position and the top of the first child relative to the
     * list padding. Example: child top 120 px and padding top 40 px give offset 80. In an empty
     * list the position is RecyclerView.NO_POSITION and the offset is 0.
     */
    private fun getScrollPosition(): ScrollPosition {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val v = recyclerView.getChildAt(0)
        val position = layoutManager.findFirstVisibleItemPosition()
        val offset = (v?.top?.minus(recyclerView.paddingTop)) ?: 0
        return ScrollPosition(position, offset)
    }

    /**
     * Each known error gets its own snackbar text. A null or unrecognized value is only logged.
     */
    private fun showRenameError(resourceNameError: ResourceNameError?) {
        when (resourceNameError) {
            ResourceNameError.NAME_IS_EMPTY -> showSnackbar(getString(R.string.cloud_error_empty_name_not_allowed))
            ResourceNameError.NAME_NOT_VALID -> showSnackbar(getString(R.string.cloud_name_not_valid))
            ResourceNameError.NAME_TOO_LONG -> showSnackbar(getString(R.string.cloud_name_too_long))
            else -> Timber.e("Unknown error type: %s", resourceNameError)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only an EMPTY state is applied again on resume, so the empty screen is rebuilt from the
     * current isAutoUploadEnabled value. The rebranding flag's current value is passed with it.
     */
    override fun onResume() {
        super.onResume()
        val currentLoadingState = timelineViewModel.loadingState.value
        if (currentLoadingState is LoadingState.EMPTY) {
            setListState(currentLoadingState, timelineViewModel.gmxRebrandingEnabledState.value)
        }
    }

    /**
     * Every click adds a crash breadcrumb with the item title. Share, copy, rename, download and
     * show-in-folder are also reported to analytics before or after the action. Unknown ids are
     * logged and return false, so other handlers can process them.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        CrashInfo.addBreadcrumb(GenericBreadcrumb("MenuItemClick: ${item.title}", "action"))
        when {
            item.itemId == R.id.action_create_share -> {
                timelineViewModel.onTapIconUserActionTimeline(
                    resources = selectionTracker.getSelectedResources(),
                    userActionType = AnalyticsUserActionType.Share,
                    componentPath = "more-options-menu.share",
                )
                createShareFromFab()
                return true
            }

            item.itemId == R.id.action_edit_share -> {
                editShare()
                return true
            }

            item.itemId == R.id.action_copy -> {
                timelineViewModel.onTapIconUserActionTimeline(
                    resources = selectionTracker.getSelectedResources(),
                    userActionType = AnalyticsUserActionType.Copy,
                    componentPath = "more-options-menu.copy",
                )
                timelineViewModel.openCopyActivity(selectionTracker.getSelectedResources())
                return true
            }

            item.itemId == R.id.action_move -> {
                timelineViewModel.openMoveActivity(selectionTracker.getSelectedResources())
                return true
            }

            item.itemId == R.id.action_move_to_trash -> {
                timelineViewModel.moveToTrash(selectionTracker.getSelectedResources())
                return true
            }

            // Analytics is reported only when a single resource is selected, with the component
            // path chosen by file or folder type. The rename dialog request itself follows outside
            // that check.
            item.itemId == R.id.action_rename -> {
                selectionTracker.getSelectedResource()?.let {
                    timelineViewModel.onTapIconUserActionTimeline(
                        resources = setOf(it),
                        userActionType = AnalyticsUserActionType.Rename,
                        componentPath = if (it.resourceType == ResourceType.FILE) {
                            "more-options-menu.rename-file"
                        } else {
                            "more-options-menu.rename-folder"
                        },
                    )
                }
                timelineViewModel.openRenameDialog(selectionTracker.getSelectedResource()!!)

                return true
            }

            // The download may wait for a permission request. The analytics event is sent either
            // way, right after the call.
            item.itemId == R.id.action_download -> {
                downloadSelectedFiles()
                timelineViewModel.onTapIconUserActionTimeline(
                    resources = selectionTracker.getSelectedResources(),
                    userActionType = AnalyticsUserActionType.Download,
                    componentPath = "more-options-menu.download",
                )
                return true
            }

            item.itemId == R.id.action_show_in_folder -> {
                timelineViewModel.onTapIconUserActionTimeline(
                    resources = selectionTracker.getSelectedResources(),
                    userActionType = AnalyticsUserActionType.Open,
                    componentPath = "more-options-menu.showinfolder",
                )
                timelineViewModel.openResourceBrowserActivity(selectionTracker.getSelectedResource()!!)
                return true
            }

            else -> {
                Timber.w("Wow! We have got a strange menu item clicked: ${item.title}  with id ${item.itemId}")
                return false
            }
        }
    }

    /**
     * While the action mode is active, the host's drawer is disabled, its bottom navigation hidden
     * and its list made full size. Pull-to-refresh is turned off so it does not compete with
     * selection gestures.
     */
    override fun onStartActionMode() {
        hostActivityApi?.run {
            enableDrawer(false)
            hideBottomNavigation()
            setListFullSize()
        }
        swipeRefreshView.isEnabled = false
    }

    /**
     * Downloads only with write permission granted, then closes the action mode. Without
     * permission the request flow starts, and onRequestPermissionsResult repeats the download if
     * the user grants it.
     */
    private fun downloadSelectedFiles() {
        if (androidPermissions.isWritePermissionGranted) {
            timelineViewModel.downloadFilesWithDownloadManager(selectionTracker.getSelectedResources())
            timelineActionMode.finishActionMode()
        } else {
            requestWritePermission()
        }
    }

    /**
     * When Android says a rationale should be shown, a snackbar explains first and its action
     * repeats the request. Otherwise the system dialog is requested directly.
     */
    private fun requestWritePermission() {
        val permission = AndroidPermissions.writePermission
        if (shouldShowRequestPermissionRationale(permission)) {
            showWritePermissionRequestSnackbar(REQUEST_EXTERNAL_STORAGE_FOR_DOWNLOAD_MANAGER)
        } else {
            requestPermissions(arrayOf(permission), REQUEST_EXTERNAL_STORAGE_FOR_DOWNLOAD_MANAGER)
        }
    }

    /**
     * Only the first grant result is checked. A denial while a rationale is still allowed shows
     * the rationale snackbar again. Once no rationale is allowed, an indefinite snackbar points to
     * the app settings. Nothing is shown when the view is gone. A grant downloads whatever is
     * selected at that moment.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_EXTERNAL_STORAGE_FOR_DOWNLOAD_MANAGER) {
            // Only an explicit denial shows guidance. An empty result, which happens when the
            // request is cancelled, is ignored.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (view != null) {
                    if (shouldShowRequestPermissionRationale(AndroidPermissions.writePermission)) {
                        showWritePermissionRequestSnackbar(requestCode)
                    } else {
                        showSnackbar(
                            message = getString(R.string.cloud_read_storage_permission_snackbar_goto_settings),
                            actionLabel = getString(R.string.cloud_permission_application_settings),
                            duration = SnackbarDuration.Indefinite,
                            onActionClicked = {
                                AndroidPermissions.openAppSettings(this.requireContext())
                            },
                        )
                    }
                }
            } else if (grantResults.isNotEmpty()) {
                timelineViewModel.downloadFilesWithDownloadManager(selectionTracker.getSelectedResources())
                timelineActionMode.finishActionMode()
            }
        }
    }

    /**
     * The snackbar action asks again with the same request code, so the answer returns to
     * onRequestPermissionsResult.
     */
    private fun showWritePermissionRequestSnackbar(requestCode: Int) {
        showSnackbar(
            message = getString(R.string.cloud_download_manager_write_permission),
            actionLabel = getString(R.string.cloud_alert_okay),
            onActionClicked = {
                requestPermissions(arrayOf(AndroidPermissions.writePermission), requestCode)
            },
        )
    }

    /**
     * The host is restored only when the action mode was really active, and the list is lifted
     * back above the bottom navigation. Pull-to-refresh is turned back on in every case.
     */
    override fun onFinishActionMode(inActionMode: Boolean) {
        hostActivityApi?.run {
            if (inActionMode) {
                enableDrawer(true)
                showBottomNavigation()
                liftListView()
            }
        }
        swipeRefreshView.isEnabled = true
    }

    private fun setListFullSize() {
        fragmentRoot.setPadding(0, 0, 0, 0)
    }

    /**
     * The root's bottom padding is the bottom navigation padding plus the list padding. Example:
     * 56 px plus 80 px gives 136 px.
     */
    private fun liftListView() {
        fragmentRoot.setPadding(0, 0, 0, getBaseBottomPadding())
    }

    private fun getBaseBottomPadding(): Int {
        val bottomNavigation = resources.getDimensionPixelSize(R.dimen.cloud_bottom_padding)
        val listPaddingBottom = resources.getDimensionPixelSize(R.dimen.cloud_list_padding_bottom)
        return bottomNavigation + listPaddingBottom
    }

    /**
     * Back handling is on only while something is selected. The FAB follows the selected count: 0
     * gives the create-resources FAB with an import description, 1 gives the share FAB, and 2 or
     * more hide it. The top app bar's hasSelection flag follows the tracker.
     */
    override fun onSelectionChanged() {
        backCallback.isEnabled = selectionTracker.hasSelection()
        // handle FAB
        _fabState.value = when (selectionTracker.getSelectedResourcesCount()) {
            0 -> FabState.createResources.copy(
                contentDescription = StringValue.of(R.string.cloud_menu_import_document),
            )

            1 -> FabState.share

            else -> FabState.hidden
        }

        // handle top app bar
        _topAppBarState.value = _topAppBarState.value.copy(hasSelection = selectionTracker.hasSelection())
    }

    /**
     * Returns a dimension resource id, not pixels. Callers convert it with getDimensionPixelSize
     * where pixels are needed.
     */
    private fun getImageSize(): Int {
        return R.dimen.cloud_timeline_grid_thumb_size
    }

    /**
     * These flags tell the shared action mode which entries to offer. Select-all is the only
     * option turned off, and the all-in-one flag follows the host.
     */
    override val isSharingEnabled: Boolean
        get() = true

    override val isCopyAndMoveEnabled: Boolean
        get() = true

    override val isDeleteEnabled: Boolean
        get() = true

    override val isRenameEnabled: Boolean
        get() = true

    override val isDownloadOptionEnabled: Boolean
        get() = true

    override val isAllinOne: Boolean
        get() = hostApi.isAllInOne

    override val isSelectAllOptionEnabled: Boolean
        get() = false

    override val isOpenInFolderOptionEnabled: Boolean
        get() = true

    /**
     * Asks the view model for a PCL message on every start, then reloads the timeline if the
     * activity came back without a rotation.
     */
    override fun onStart() {
        super.onStart()
        timelineViewModel.displayPcl()
        reloadTimelineIfRestoredActivity()
    }

    /**
     * Reloads only when the orientation has not changed since the last pause and the adapter
     * already holds items. A rotation, or a first start with an empty list, skips the reload.
     */
    private fun reloadTimelineIfRestoredActivity() {
        if (isResumedWithoutOrientationChange()) {
            if (adapterTimeline.getItemCount() > 0) {
                timelineViewModel.reloadPhotoTimeline()
            }
        }
    }

    /**
     * Starts disabled. onSelectionChanged enables it only while there is a selection, so back
     * clears the selection instead of leaving the screen.
     */
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (selectionTracker.hasSelection()) {
                selectionTracker.clearSelection()
            }
        }
    }

    /**
     * A tap on the FAB spotlight opens the create-resource sheet. A tap on the geo search
     * spotlight starts a search.
     */
    override fun onSpotlightClicked(spotlight: SpotlightManager.Spotlight) {
        when (spotlight) {
            SpotlightManager.Spotlight.FAB -> showCreateResourceBottomSheet()
            SpotlightManager.Spotlight.GEO_SEARCH -> timelineViewModel.startSearch()
        }
    }

    /**
     * For the file picker request code with an OK result and data, the add flow is started. A
     * cached data type extra is forwarded as it is if present; otherwise the resolved uris are
     * passed as EXTRA_STREAM. In both cases the operation is add.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // result code 5 is returned when the quick share failed
        if (requestCode == REQUEST_CODE_SHARE_DIALOG && resultCode == 5) {
            showSnackbar(getString(R.string.cloud_quick_share_failed), duration = SnackbarDuration.Long)
        } else if (requestCode == CODE_PICK_FILE && resultCode == Activity.RESULT_OK && data != null) {
            val intent = Intent(context, TargetOperationActivity::class.java)
            if (data.hasExtra("INTENT_EXTRA_CACHE_DATA_TYPE")) {
                intent.putExtra(
                    "INTENT_EXTRA_CACHE_DATA_TYPE",
                    data.getSerializableExtra("INTENT_EXTRA_CACHE_DATA_TYPE"),
                )
            } else {
                val uris = IntentResolver.getUris(data)
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris as ArrayList<Uri>)
            }
            intent.putExtra("operation", "add")
            startActivity(intent)
        }
    }

    /**
     * The screen-view event is logged only for the regular timeline. The spotlight is offered only
     * when that timeline is also on the host's cloud tab.
     */
    private fun onTimelineOpened() {
        if (timelineType == TimelineType.TIMELINE_REGULAR) {
            analyticsHelper.logTimelineTabScreenViewEvent()
        }
        if (timelineType == TimelineType.TIMELINE_REGULAR && HostHelper.isCloudTabSelected(
                hostActivityApi,
            )
        ) {
            timelineViewModel.maybeShowTimelineSpotlight()
        }
    }

    /**
     * Opens the geo-capable search screen when supported. Otherwise it opens the results screen
     * directly under the photos title.
     */
    private fun startSearch(supportsGeoSearch: Boolean) {
        if (supportsGeoSearch) {
            TimelineSearchActivity.startActivity(requireContext())
        } else {
            TimelineSearchResultsActivity.startActivity(requireContext(), title = getString(R.string.cloud_drawer_menu_photos))
        }
    }

    /**
     * Works only with a single selected resource. The share dialog is requested first and the
     * action mode closed after, and with no single selection nothing happens.
     */
    private fun createShareFromFab() {
        this.selectionTracker.getSelectedResource()?.let {
            timelineViewModel.startShareDialog(it)
            timelineActionMode.finishActionMode()
        }
    }

    private fun showCreateResourceBottomSheet() {
        showHideBottomSheetDialog(true)
    }

    /**
     * Showing logs an expose event and adds the sheet under its TAG. Hiding removes the fragment
     * found under that TAG, and does nothing if none is there.
     */
    private fun showHideBottomSheetDialog(shouldShowDialog: Boolean) {
        if (shouldShowDialog) {
            actionBottomSheetAnalyticsHelper.trackExposeEvent(AnalyticsFolderType.PhotosVideos, FileViewMode.GRID)
            ActionBottomSheetDialogFragment.newInstance(ActionBottomSheetMode.TIMELINE).show(
                childFragmentManager,
                ActionBottomSheetDialogFragment.TAG,
            )
        } else {
            childFragmentManager.findFragmentByTag(ActionBottomSheetDialogFragment.TAG)?.also {
                childFragmentManager.beginTransaction().remove(it).commit()
            }
        }
    }

    /**
     * Import starts the media picker. Take photo starts the camera flow with a snackbar for its
     * result. The sheet is dismissed after any click, including ids that match neither branch.
     */
    override fun onClickBottomSheet(viewId: Int) {
        if (viewId == R.id.menu_import_photo) {
            actionBottomSheetAnalyticsHelper.trackUploadFileClicked(AnalyticsFolderType.PhotosVideos, FileViewMode.GRID)
            startMediaChooserIntentForUpload()
        } else if (viewId == R.id.menu_take_photo) {
            actionBottomSheetAnalyticsHelper.trackTakePictureOrVideoClicked(AnalyticsFolderType.PhotosVideos, FileViewMode.GRID)
            photoIntentLauncher.startPhotoFlow(
                this@TimelineFragment,
                { model ->
                    showSnackbar(message = model.getText(resources), actionLabel = model.getActionLabel(resources), duration = model.getSnackBarDuration(), onActionClicked = { model.getActionOnClickListener(requireContext())?.onClick(model.view) })
                },
            )
        }
        showHideBottomSheetDialog(false)
    }

    /**
     * Dismissal allows state loss because it runs from onStop, which may come after the state has
     * been saved.
     */
    private fun dismissSpotlightIfAny() {
        (childFragmentManager.findFragmentByTag("SpotlightOverlay") as? SpotlightOverlay)?.dismissAllowingStateLoss()
    }

    override fun onStop() {
        dismissSpotlightIfAny()
        super.onStop()
    }

    /**
     * A FAB tap for uploading opens the same bottom sheet the FAB spotlight opens.
     */
    override fun uploadFiles() {
        showCreateResourceBottomSheet()
    }

    /**
     * Reports the share tap for the single selected item, then runs the same share flow as the
     * overflow menu.
     */
    override fun shareFile() {
        selectionTracker.getSelectedResource()?.let { resourceLight ->
            timelineViewModel.onTapShareIconUserActionTimeline(resourceLight)
        }

        createShareFromFab()
    }

    /**
     * Keys the tracker cannot resolve are ignored. Known ones are reported as a select or deselect
     * action.
     */
    override fun onItemStateChangedInSelection(key: String, selected: Boolean) {
        val resourceLight = selectionTracker.getResourceById(key) ?: return
        timelineViewModel.onTapItemUserActionTimeline(
            resourceLight,
            if (selected) AnalyticsUserActionType.Select else AnalyticsUserActionType.Deselect,
        )
    }

    /**
     * On Android 13 and later the system photo picker is used for multiple photos and videos.
     * Older versions open an any-type document chooser that allows multiple items and grants read
     * access.
     */
    private fun startMediaChooserIntentForUpload() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pickMultiplePhotoAndVideoRequest.launch(PickVisualMediaRequest())
            return
        }
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val mediaPicker =
            Intent.createChooser(intent, getString(R.string.cloud_get_content_chooser_title))

        legacyPickMultiplePhotoAndVideoRequest.launch(mediaPicker)
    }

    /**
     * An empty list is what the picker returns when the user cancels, so nothing is started.
     */
    private val pickMultiplePhotoAndVideoRequest =
        registerForActivityResult(
            ActivityResultContracts.PickMultipleVisualMedia(),
        ) { uris ->
            if (uris.isEmpty()) {
                return@registerForActivityResult
            }
            handleUris(uris)
        }

    /**
     * A non-OK result is ignored. Several files arrive in clipData, one item at a time. A single
     * file arrives as the intent's data. No data at all does nothing.
     */
    private val legacyPickMultiplePhotoAndVideoRequest =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val clipData: ClipData? = result.data?.clipData
                if (clipData != null) {
                    val uris = buildList {
                        for (i in 0 until (clipData.itemCount)) {
                            add(clipData.getItemAt(i).uri)
                        }
                    }
                    handleUris(uris)
                } else {
                    result.data?.data?.let { uri ->
                        handleUris(listOf(uri))
                    }
                }
            }
        }

    /**
     * A persistable read permission is taken for each uri before the add flow starts, so the uris
     * stay readable after the picker's temporary grant ends. Without a context the permission step
     * is skipped.
     */
    private fun handleUris(uris: List<Uri>) {
        for (uri in uris) {
            context?.contentResolver?.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(TargetOperationActivity.getAddIntent(requireContext(), uris))
    }

    /**
     * Runs in the fragment's lifecycleScope, so a pending snackbar is cancelled when the fragment
     * is destroyed. showSnackbar suspends until the message is dismissed, and the callback runs
     * only when the user taps the action.
     */
    internal fun showSnackbar(
        message: String,
        actionLabel: String? = null,
        duration: SnackbarDuration = SnackbarDuration.Short,
        onActionClicked: (() -> Unit)? = null,
    ) {
        lifecycleScope.launch {
            val result = snackbarHostState.showSnackbar(
                message = message,
                actionLabel = actionLabel,
                duration = duration,
            )
            if (result == SnackbarResult.ActionPerformed) {
                onActionClicked?.invoke()
            }
        }
    }

    /**
     * Works on the single selected item. The share-v2 flag decides between the new settings sheet
     * and the share detail activity.
     */
    private fun editShare() {
        selectionTracker.getSelectedResource()?.let { timelineItem ->
            if (timelineViewModel.shareV2EnabledState.value) {
                showNewShareSettings(timelineItem.toResource())
            } else {
                ShareDetailActivity.startShareDetailActivity(activity, timelineItem.toResource())
            }
        }
    }

    private fun showNewShareSettings(resource: Resource) {
        ShareGeneralSettingsFragment
            .newInstance(resource, FileOpenScreen.TIMELINE)
            .show(childFragmentManager, ShareGeneralSettingsFragment.TAG)
    }

    /**
     * Records the orientation for the next onStart check and resets the scroll-tracking flags
     * before the pause completes.
     */
    override fun onPause() {
        lastKnownOrientation = resources.configuration.orientation
        fastScrollPixelTracked = false
        scrollPixelTracked = false
        super.onPause()
    }

    /**
     * Selection and scroll position depend on the view, so they are saved only while it exists.
     * Orientation, the inactive flag and any search params are always written.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (view != null) {
            this.selectionTracker.onSaveInstanceState(outState)
            outState.putParcelable(KEY_SCROLL_POSITION, getScrollPosition())
        }
        outState.putInt(LAST_KNOWN_ORIENTATION, resources.configuration.orientation)
        outState.putBoolean(KEY_FRAGMENT_STATE, isFragmentInactive)
        timelineSearchParams?.let {
            outState.putParcelable(KEY_TIMELINE_SEARCH_PARAMS, it)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Detaching the adapter lets the list release its view holders before the view goes away.
     * Glide's memory cache is also cleared.
     */
    override fun onDestroyView() {
        recyclerView.adapter = null
        Glide.get(requireContext()).clearMemory()
        super.onDestroyView()
    }

    override fun onDestroy() {
        OkHttpGlideModule.clear()
        super.onDestroy()
    }

    /**
     * Returns the same TAG used for the selection tracker and by navigation.
     */
    override fun getNavigationTag(): String {
        return TAG
    }

    /**
     * Key strings for arguments and saved state. The request codes have to match what the request
     * and result handlers above compare against.
     */
    companion object {
        // ---------------------------------------------------------------------------------------------
        // region : constants & static methods
        // ---------------------------------------------------------------------------------------------
        const val TAG: String = "TimelineFragment"

        private const val EMPTY_TIMELINE_TRACKING_CAMPAIGN = "emptyState"

        private const val KEY_FRAGMENT_STATE = "key_FRAGMENT-STATE"
        private const val KEY_TIMELINE_TYPE = "KEY_DATA_SOURCE"
        private const val KEY_TIMELINE_SEARCH_PARAMS = "KEY_SEARCH_PARAMS"
        private const val KEY_SCROLL_POSITION = "KEY_SCROLL_POSITION"
        private const val KEY_PADDING_BOTTOM = "KEY_PADDING_BOTTOM"

        private const val LAST_KNOWN_ORIENTATION = "LAST_KNOWN_ORIENTATION"

        private const val REQUEST_EXTERNAL_STORAGE_FOR_DOWNLOAD_MANAGER = 2

        private const val CODE_PICK_FILE = 0x65
        private const val REQUEST_CODE_SHARE_DIALOG = 32

        private const val TIMELINE_MONITORING_RAW_DATA = "TIMELINE_MONITORING_RAW_DATA"

        private const val NUMBER_OF_PHOTOS_TO_PRELOAD_HIGH_END_DEVICE = 75
        private const val NUMBER_OF_PHOTOS_TO_PRELOAD_LOW_END_DEVICE = 10

        // endregion

        @JvmStatic
        @JvmOverloads
        fun newInstance(
            timelineType: TimelineType,
            timelineSearchParams: TimelineSearchParams? = null,
            paddingBottom: Int = 0,
        ): TimelineFragment {
            // Builds the same argument bundle as arguments() below and attaches it to a new
            // fragment. Search params are added only when given.
            val timelineFragment = TimelineFragment()
            val args = Bundle()
            args.putSerializable(KEY_TIMELINE_TYPE, timelineType)
            args.putInt(KEY_PADDING_BOTTOM, paddingBottom)
            if (timelineSearchParams != null) {
                args.putParcelable(KEY_TIMELINE_SEARCH_PARAMS, timelineSearchParams)
            }
            timelineFragment.arguments = args
            return timelineFragment
        }

        /**
         * Same as arguments(), with the bottom padding taken from the cloud_bottom_padding
         * dimension in pixels.
         */
        fun argumentsForDefaultPadding(
            timelineType: TimelineType,
            context: Context,
            timelineSearchParams: TimelineSearchParams? = null,
        ): Bundle = arguments(
            timelineType,
            timelineSearchParams,
            context.resources.getDimensionPixelOffset(R.dimen.cloud_bottom_padding),
        )

        /**
         * Writes the type, the padding and any search params under the keys onCreate reads. A
         * missing type later falls back to the regular timeline.
         */
        fun arguments(
            timelineType: TimelineType,
            timelineSearchParams: TimelineSearchParams? = null,
            paddingBottom: Int = 0,
        ): Bundle {
            val args = Bundle()
            args.putSerializable(KEY_TIMELINE_TYPE, timelineType)
            args.putInt(KEY_PADDING_BOTTOM, paddingBottom)
            if (timelineSearchParams != null) {
                args.putParcelable(KEY_TIMELINE_SEARCH_PARAMS, timelineSearchParams)
            }

            return args
        }
    }
}
