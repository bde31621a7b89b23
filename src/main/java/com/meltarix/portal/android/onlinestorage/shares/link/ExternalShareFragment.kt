/*
 * Shows the contents of an external share opened from a link. The share's resource id and key come
 * from the first two path segments of the argument Uri and go to an activity-scoped
 * ExternalShareViewModel, whose LiveData streams drive the screen. handleShareContentState maps
 * each ShareContentState to the resource list, an empty or error screen, the PIN dialog or a
 * delayed progress dialog, and shareInfoLiveData switches a pull-down header inside a
 * LockableBottomSheetBehavior on or off. The list switches between list and grid layouts,
 * selection feeds a FilesActionMode, and the floating button opens an upload bottom sheet.
 * Permission requests come before downloads and document picking.
 */
package com.meltarix.portal.android.onlinestorage.shares.link

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.util.FixedPreloadSizeProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.meltarix.portal.android.lib.util.SoftwareKeyboardManager
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsFolderType
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.adapter.AbstractResourceViewHolder
import com.meltarix.portal.android.onlinestorage.adapter.ResourceAdapter
import com.meltarix.portal.android.onlinestorage.adapter.ResourceGridViewHolder
import com.meltarix.portal.android.onlinestorage.adapter.ResourceViewHolder
import com.meltarix.portal.android.onlinestorage.adapter.ViewHolderCreator
import com.meltarix.portal.android.onlinestorage.adapter.selection.ExplorerItemKeyProvider
import com.meltarix.portal.android.onlinestorage.adapter.selection.ExplorerSelectionTracker
import com.meltarix.portal.android.onlinestorage.adapter.selection.SelectionChecker
import com.meltarix.portal.android.onlinestorage.adapter.selection.SelectionItemDetailsLookup
import com.meltarix.portal.android.onlinestorage.adapter.selection.SelectionSwipeRefreshCoordinator
import com.meltarix.portal.android.onlinestorage.explorer.FileViewMode
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpener
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogFragment
import com.meltarix.portal.android.onlinestorage.fragment.MalwareActionClickListener
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameDialogFragment
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameError
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.DelayedProgressDialogStarter
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.EmptyStateAnimation
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.EmptyStateViewManager
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.FilesActionMode
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.InternetConnectionChecker
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet.ActionBottomSheetDialogFragment
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet.ActionBottomSheetMode
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet.analytics.ActionBottomSheetAnalyticsHelper
import com.meltarix.portal.android.onlinestorage.fragment.sortorder.SortItemModel
import com.meltarix.portal.android.onlinestorage.fragment.sortorder.SortOrderDialog
import com.meltarix.portal.android.onlinestorage.glide.ListGlideRequestBuilderProvider
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.mediabrowser.MediaBrowserActivity
import com.meltarix.portal.android.onlinestorage.module.R as CloudAppR
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.SortOrder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.fragment.ScrollPosition
import com.meltarix.portal.android.onlinestorage.photo.PhotoIntentLauncher
import com.meltarix.portal.android.onlinestorage.photo.PhotoPickerLauncher
import com.meltarix.portal.android.onlinestorage.shares.ShareLabelsProvider
import com.meltarix.portal.android.onlinestorage.shares.list.SharesFragmentLaunchParams
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions
import com.meltarix.portal.android.onlinestorage.utils.ExceptionHelper
import com.meltarix.portal.android.onlinestorage.utils.resolveColorAttribute
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.DevicePerformanceIndicator
import com.meltarix.portal.android.onlinestorage.utils.ui.CloudSnackbar
import com.meltarix.portal.android.onlinestorage.utils.ui.SnackbarModel
import com.meltarix.portal.android.onlinestorage.utils.ui.StyledToast
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen
import javax.inject.Inject
import kotlin.math.roundToInt
import timber.log.Timber

/**
 * Implements the listener interfaces for sort order changes, bottom sheet entry clicks,
 * infected-file actions and PIN dialog results, so the dialogs it opens report back to this
 * fragment.
 */
class ExternalShareFragment : Fragment(), SortOrderDialog.SortOrderChangedListener,
    ActionBottomSheetDialogFragment.OnEntryClickListener,
    MalwareActionClickListener, SharePinDialogFragment.Callback {

    /**
     * The injected fields stay unset until the inject call in onCreate, so nothing may read them
     * earlier in the lifecycle.
     */
    @Inject
    internal lateinit var transferHelper: TransferHelper

    @Inject
    internal lateinit var externalShareViewModelFactory: ExternalShareViewModelFactory

    @Inject
    internal lateinit var exceptionHelper: ExceptionHelper

    @Inject
    internal lateinit var resourceOpener: ResourceOpener

    @Inject
    internal lateinit var devicePerformanceIndicator: DevicePerformanceIndicator

    @Inject
    internal lateinit var androidPermissions: AndroidPermissions

    @Inject
    internal lateinit var cloudSnackbar: CloudSnackbar

    @Inject
    internal lateinit var photoIntentLauncher: PhotoIntentLauncher

    @Inject
    internal lateinit var photoPickerLauncher: PhotoPickerLauncher

    @Inject
    internal lateinit var accountManager: OnlineStorageAccountManager

    @Inject
    internal lateinit var actionBottomSheetAnalyticsHelper: ActionBottomSheetAnalyticsHelper

    @Inject
    internal lateinit var shareLabelsProvider: ShareLabelsProvider

    /**
     * Anchor view for snackbars and for the connection checker; bindView takes it from
     * container_layout inside the inflated layout, not from the layout root.
     */
    private lateinit var fragmentRoot: View

    /**
     * View references bound in bindView; they are valid only while the fragment has a view.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var containerShareContent: View
    private lateinit var containerShareDetails: View
    private lateinit var containerBottomSheet: View
    private lateinit var textViewShareInfo: TextView
    private lateinit var buttonShareGotoAllShares: Button

    private lateinit var fab: FloatingActionButton
    private lateinit var swipeRefreshView: SwipeRefreshLayout
    private lateinit var emptyStateViewManager: EmptyStateViewManager

    /**
     * The cast in setupPullDownInfo only succeeds if the layout attaches a
     * LockableBottomSheetBehavior to the bottom sheet container; any other behavior throws a
     * ClassCastException there.
     */
    private lateinit var listContainerBehavior: LockableBottomSheetBehavior<View>
    /**
     * Theme colors resolved in onViewCreated; hideRoundedCorners switches the details container
     * between them, and both stay 0 until then.
     */
    private var surfaceColor: Int = 0
    private var backgroundColor: Int = 0

    /**
     * A single adapter serves both layouts and both preloaders; only its view holder creator and
     * thumbnail provider change when the view mode is toggled.
     */
    private lateinit var adapter: ResourceAdapter
    /**
     * One thumbnail request provider per view mode, built in onCreate with different placeholders
     * and image sizes.
     */
    private lateinit var gridThumbRequestBuilderProvider: ListGlideRequestBuilderProvider
    private lateinit var listThumbRequestBuilderProvider: ListGlideRequestBuilderProvider
    private lateinit var selectionTracker: ExplorerSelectionTracker
    /**
     * Only the preloader for the current mode is attached as a scroll listener; setupRecyclerView
     * swaps them.
     */
    private lateinit var listRecyclerViewPreloader: RecyclerViewPreloader<Resource>
    private lateinit var gridRecyclerViewPreloader: RecyclerViewPreloader<Resource>
    /**
     * Both layout managers are recreated on every setupRecyclerView call, so toggleFileViewMode
     * must read the old position before rebuilding.
     */
    private lateinit var listLayoutManager: LinearLayoutManager
    private lateinit var gridLayoutManager: GridLayoutManager
    /**
     * Obtained from the activity's ViewModelProvider, so it outlives this fragment's view and
     * instance and keeps the view mode, sort order and scroll position.
     */
    private lateinit var viewModel: ExternalShareViewModel
    private lateinit var accountId: AccountId
    private lateinit var delayedProgressDialogStarter: DelayedProgressDialogStarter
    private lateinit var connectionChecker: InternetConnectionChecker

    /**
     * Registered as a property initializer because the Activity Result API needs registration
     * before the fragment reaches STARTED. On grant it completes the pending download of the
     * current selection and closes the action mode. On denial it only reacts while a view exists,
     * showing either a retry snackbar or a plain explanation.
     */
    private val requestExternalStorageWritePermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                viewModel.downloadResources(selectionTracker.getSelectedResources())
                filesActionMode.finishActionMode()
            } else if (view != null) {
                // With no rationale to show, the system prompt will not appear again, so only the
                // explanatory snackbar is shown and no retry is offered.
                if (shouldShowRequestPermissionRationale(AndroidPermissions.writePermission)) {
                    showWritePermissionRequestSnackbar()
                } else {
                    cloudSnackbar.show(fragmentRoot, CloudAppR.string.cloud_download_manager_write_permission)
                }
            }
        }

    /**
     * Any denied entry counts as a refusal: with two read permissions where one is granted and one
     * denied, errors has one entry and the picker is not opened.
     */
    private val requestExternalStorageReadPermission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            val errors = results.filter { entry -> !entry.value }
            if (errors.any()) {
                if (view != null) {
                    if (AndroidPermissions.shouldShowRequestPermissionRationaleForAny(
                            requireActivity(),
                            AndroidPermissions.readPermissions
                        )
                    ) {
                        showReadPermissionRequestSnackbar()
                    } else {
                        // A persistent snackbar whose action opens the app's system settings,
                        // because the permission can no longer be requested from inside the app.
                        cloudSnackbar.show(
                            SnackbarModel.Builder()
                                .actionLabel(CloudAppR.string.cloud_permission_application_settings)
                                .onClickListener { view -> AndroidPermissions.openAppSettings(view.context) }
                                .view(fragmentRoot)
                                .text(CloudAppR.string.cloud_read_storage_permission_snackbar_goto_settings)
                                .persistent(true)
                                .build()
                        )
                    }
                }
            } else {
                // All requested read permissions are granted, so the document picker opens for any
                // MIME type.
                requestOpenDocument.launch(arrayOf(MIME_TYPE_GENERIC))
            }
        }

    /**
     * Builds list rows. onItemClickListener is declared further down but is only read inside
     * createHolder, which the adapter calls after construction, so it is already initialized by
     * then.
     */
    private val listHolderCreator = object : ViewHolderCreator<AbstractResourceViewHolder>() {
        override fun getLayoutId() = CloudAppR.layout.cloud_row_base_file_list
        override fun createHolder(
            view: View,
            glideRequestBuilderProvider: ListGlideRequestBuilderProvider
        ): AbstractResourceViewHolder =
            ResourceViewHolder(
                view,
                glideRequestBuilderProvider,
                onItemClickListener,
                FileOpenScreen.EXTERNAL_SHARES
            )
    }

    /**
     * Builds grid cells with the same click listener and analytics screen as list rows; only the
     * layout and holder class differ.
     */
    private val gridHolderCreator = object : ViewHolderCreator<AbstractResourceViewHolder>() {
        override fun getLayoutId() = CloudAppR.layout.cloud_file_grid_item
        override fun createHolder(
            view: View,
            glideRequestBuilderProvider: ListGlideRequestBuilderProvider
        ): AbstractResourceViewHolder =
            ResourceGridViewHolder(
                view,
                glideRequestBuilderProvider,
                onItemClickListener,
                FileOpenScreen.EXTERNAL_SHARES
            )
    }

    /**
     * One listener instance shared by every holder of both creators.
     */
    private val onItemClickListener = OnItemClickListener()
    /**
     * Uploads every document the picker returns and shows a toast whose plural text depends on the
     * number of uris.
     */
    private val requestOpenDocument =
        registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
            viewModel.uploadResources(uris)
            showItemsBeingUploadedToast(uris.size)
        }

    /**
     * An enabled share gets a header line built from the expiration and permission labels, and the
     * sheet callback that tracks header state and pull-to-refresh. A disabled share gets the
     * callback that only recolors the header, and the header is switched off. Each branch removes
     * the other callback before adding its own, so repeated deliveries never register a callback
     * twice.
     */
    private fun showShareInfo(shareInfo: ShareInfo) {
        if (shareInfo.isEnabled) {
            val expirationText = shareLabelsProvider.getExternalShareExpirationDateText(shareInfo.expirationMillis)
            val permissionText = shareLabelsProvider.getExternalSharePermissionText(shareInfo.writeable)
            // Expiration label and permission label joined by one space.
            textViewShareInfo.text = "$expirationText $permissionText"
            // The peek height depends on the laid-out height of the new text, so it is recomputed
            // on the next layout pass. The listener removes itself first so it runs only once per
            // update.
            textViewShareInfo.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    view.removeOnLayoutChangeListener(this)
                    externalShareHeaderCoordinator.setCorrectPeekHeight()
                }
            })
            listContainerBehavior.removeBottomSheetCallback(emptyBottomSheetCallback)
            listContainerBehavior.addBottomSheetCallback(bottomSheetCallback)
            // Passes the header expanded flag stored in the share info, so a recreated view
            // restores the header in its previous state.
            externalShareHeaderCoordinator.setHeaderEnabled(true, shareInfo.isExpanded)
        } else {
            listContainerBehavior.removeBottomSheetCallback(bottomSheetCallback)
            listContainerBehavior.addBottomSheetCallback(emptyBottomSheetCallback)
            externalShareHeaderCoordinator.setHeaderEnabled(false, false)
        }
    }

    /**
     * Order matters here. Injection comes first so the factory exists, then the arguments, then
     * the view model, and the view mode is restored before anything reads isFileViewModeList.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentProvider.getApplicationComponent().inject(this)
        setHasOptionsMenu(true)
        // Blanks the activity title until titleLiveData delivers the resource name.
        requireActivity().title = ""
        // Uses the typed getParcelable on API 33 and later and the older untyped call below it.
        // The !! makes a fragment created without an account id fail here, so instances must come
        // from newInstance.
        accountId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(KEY_ACCOUNT_ID, AccountId::class.java)!!
        } else {
            requireArguments().getParcelable<AccountId>(KEY_ACCOUNT_ID)!!
        }
        viewModel = ViewModelProvider(requireActivity(), externalShareViewModelFactory)[ExternalShareViewModel::class.java]
        setFileViewModeListFromState(savedInstanceState)
        delayedProgressDialogStarter = DelayedProgressDialogStarter(childFragmentManager)
        // Null arguments or a missing share Uri end in a NullPointerException at the !!.
        val shareData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(KEY_SHARE_DATA, Uri::class.java)!!
        } else {
            arguments?.getParcelable<Uri>(KEY_SHARE_DATA)!!
        }
        // Takes positional path segments: a path of /abc/xyz gives resourceId "abc" and
        // encryptionKey "xyz". A Uri with fewer than two segments throws
        // IndexOutOfBoundsException.
        val resourceId = shareData.pathSegments[0]
        val encryptionKey = shareData.pathSegments[1]
        // Passes the saved state so the view model can restore itself. A missing allow-goto flag
        // reads as false.
        viewModel.initialize(
            savedInstanceState, resourceId, encryptionKey,
            accountId, requireArguments().getBoolean(KEY_ALLOW_GOTO_ALL_SHARES)
        )
        // The thumbnail providers must exist before setupRecyclerView in onViewCreated hands one
        // to the adapter.
        initThumbnailRequestBuilders()
        // The checker reads selectionTracker lazily. That field is assigned in onViewCreated,
        // before the adapter binds any row.
        adapter = ResourceAdapter(
            requireActivity(), object : SelectionChecker<Resource> {
                override fun isSelected(resource: Resource) = selectionTracker.isSelected(resource)
                override fun isInSelectionMode() = selectionTracker.hasSelection()
            }
        )
        // A captured photo arrives as one uri, so the toast count is fixed at 1.
        photoIntentLauncher.setupLauncher(this, { photoUri ->
            viewModel.uploadResources(listOf(photoUri))
            showItemsBeingUploadedToast(1)
        })
        // Takes a persistable read grant for each picked media uri before uploading, so the uris
        // stay readable after the picker's temporary grant ends.
        photoPickerLauncher.setupLauncher(this) { medias ->
            for (media in medias) {
                context?.contentResolver?.takePersistableUriPermission(media, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            viewModel.uploadResources(medias)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(CloudAppR.menu.cloud_menu_external_share_options, menu)
    }

    /**
     * Runs again after every invalidateOptionsMenu call. Expired and not-found shares get an empty
     * menu. Any other state, NOT_FOUND_CONNECTED included, shows the sort entry titled with the
     * current sort order and the view switch entry.
     */
    override fun onPrepareOptionsMenu(menuToUse: Menu) {
        super.onPrepareOptionsMenu(menuToUse)

        if (viewModel.shareContentStateLiveData.value is ShareContentState.ERROR.EXPIRED_SHARE ||
            viewModel.shareContentStateLiveData.value is ShareContentState.ERROR.NOT_FOUND
        ) {
            menuToUse.clear()
        } else {
            // findItem results are used without null checks, so the inflated menu resource must
            // contain both ids.
            val switchViewItem = menuToUse.findItem(CloudAppR.id.menu_switch_view)
            val sortOrderItem = menuToUse.findItem(CloudAppR.id.menu_sort_order)

            sortOrderItem.setIcon(CloudAppR.drawable.cloud_ic_sort_actionbar)
            val sortOrderString = resources.getString(CloudAppR.string.cloud_sorted_by, getString(SortItemModel.fromSortOrder(viewModel.currentSortOrder).title))
            sortOrderItem.title = sortOrderString

            updateOptionsMenuFileViewMode(switchViewItem)
        }
    }

    /**
     * Returns null when the fragment is detached; the cast assumes an AppCompatActivity host.
     */
    private fun getActionBar(): ActionBar? {
        val appCompatActivity = activity as AppCompatActivity?
        return appCompatActivity?.supportActionBar
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(CloudAppR.layout.cloud_external_share_fragment, container, false)

    /**
     * Setup order matters. Views are bound first, and the preloaders come before
     * setupRecyclerView, which attaches one of them. The selection tracker comes before the action
     * mode and swipe coordinator that receive it, and the header setup comes last because it needs
     * the swipe coordinator.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindView(view)

        // Resolved once per view; hideRoundedCorners uses them for every sheet state change.
        surfaceColor = view.resolveColorAttribute(CloudAppR.attr.colorSurface)
        backgroundColor = view.resolveColorAttribute(CloudAppR.attr.backgroundColor)

        connectionChecker = InternetConnectionChecker(fragmentRoot)

        initRecyclerViewPreloaders()

        setupRecyclerView()
        setupSelectionTracker(savedInstanceState)

        observeViewModelState()
        setupOnBackPressedListener()
        setupActionMode()
        setupFabClickListener()
        setupSwipeToRefresh()
        setupSelectionSwipeRefreshCoordinator()
        setupPullDownInfo()
    }

    /**
     * Builds the header coordinator over the sheet behavior and starts with the header disabled
     * until shareInfoLiveData reports an enabled share.
     */
    private fun setupPullDownInfo() {
        listContainerBehavior = BottomSheetBehavior.from(containerBottomSheet) as LockableBottomSheetBehavior<View>
        externalShareHeaderCoordinator = ExternalShareHeaderCoordinator(
            swipeRefreshView, listContainerBehavior, selectionSwipeRefreshCoordinator, containerShareDetails
        )
        externalShareHeaderCoordinator.setHeaderEnabled(false, false)
        externalShareHeaderCoordinator.initPeekHeight(fragmentRoot)
    }

    /**
     * Stores the scroll position in the activity-scoped view model; onShareLoaded later restores
     * it through restoreScrollPosition.
     */
    override fun onPause() {
        super.onPause()
        viewModel.storeCurrentScrollPosition(getScrollPosition())
    }

    /**
     * Saves the view model state, the view mode flag and the selection before calling super.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        viewModel.onSaveInstanceState(outState)
        outState.putBoolean(KEY_FILE_VIEW_IS_LIST, isFileViewModeList)
        selectionTracker.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * The menu entry offers the other mode: in list mode it shows the grid icon and title, in grid
     * mode the list ones.
     */
    private fun updateOptionsMenuFileViewMode(switchViewItem: MenuItem) {
        val listViewIconId = CloudAppR.drawable.cloud_ic_view_list_actionbar
        val gridViewIconId = CloudAppR.drawable.cloud_ic_view_module_actionbar
        if (isFileViewModeList) {
            switchViewItem.setIcon(gridViewIconId)
            switchViewItem.setTitle(CloudAppR.string.cloud_menu_grid_view)
        } else {
            switchViewItem.setIcon(listViewIconId)
            switchViewItem.setTitle(CloudAppR.string.cloud_menu_list_view)
        }
    }

    /**
     * Overrides the view model's flag only when the key was saved; otherwise the existing view
     * model value stays.
     */
    private fun setFileViewModeListFromState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_FILE_VIEW_IS_LIST)) {
            viewModel.isFileViewModeList = savedInstanceState.getBoolean(KEY_FILE_VIEW_IS_LIST, viewModel.isFileViewModeList)
        }
    }

    /**
     * Runs on first view creation and on every mode toggle. It replaces the layout managers,
     * selects the provider and holder creator for the current mode before reassigning the adapter
     * so new holders use them, and swaps the preloader scroll listener.
     */
    private fun setupRecyclerView() {
        recyclerView.layoutManager = buildLayoutManager()
        adapter.setThumbnailRequestBuilderProvider(getThumbnailRequestBuilderProvider())
        adapter.setViewHolderCreator(getViewHolderCreator())
        recyclerView.adapter = adapter
        // Keeps up to 100 recycled holders of view type 0 in the pool.
        recyclerView.recycledViewPool.setMaxRecycledViews(0, 100)
        recyclerView.clearOnScrollListeners()
        // The preloader has a recyclerView holder limit on where to start pre-loading.
        // When we change layout managers the recycledView pool gets clear as well.
        // This results in the preloader is taken off. By adding it again we start preloading images again.
        recyclerView.addOnScrollListener(if (isFileViewModeList) listRecyclerViewPreloader else gridRecyclerViewPreloader)
    }

    /**
     * The flag is flipped first, so a true value now means the grid was showing and its manager
     * holds the old position. For example, a grid with item 12 at the top switches to a list
     * scrolled to item 12. The position is read before setupRecyclerView replaces both managers,
     * and invalidating the menu refreshes the switch icon.
     */
    private fun toggleFileViewMode() {
        viewModel.isFileViewModeList = !isFileViewModeList
        val firstVisibleItemPosition: Int
        firstVisibleItemPosition = if (isFileViewModeList) {
            gridLayoutManager.findFirstVisibleItemPosition()
        } else {
            listLayoutManager.findFirstVisibleItemPosition()
        }
        setupRecyclerView()
        recyclerView.layoutManager!!.scrollToPosition(firstVisibleItemPosition)
        requireActivity().invalidateOptionsMenu()
    }

    /**
     * Reads the flag from the view model, so the mode survives fragment recreation within the same
     * activity.
     */
    private val isFileViewModeList: Boolean get() = viewModel.isFileViewModeList

    /**
     * Home is consumed without navigating. The switch entry toggles and consumes the click. The
     * sort entry opens its dialog and then leaves the return value to the default handler.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> return true
            CloudAppR.id.menu_switch_view -> {
                toggleFileViewMode()
                return true
            }
            CloudAppR.id.menu_sort_order -> {
                showSortOrderDialog()
            }
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Binds all view references used elsewhere; the list is looked up by android.R.id.list.
     */
    private fun bindView(view: View) {
        recyclerView = view.findViewById(android.R.id.list)
        fragmentRoot = view.findViewById(CloudAppR.id.container_layout)
        containerShareDetails = view.findViewById(CloudAppR.id.container_share_details)
        containerShareContent = view.findViewById(CloudAppR.id.container_share_content)
        containerBottomSheet = view.findViewById(CloudAppR.id.container_bottomsheet)
        textViewShareInfo = view.findViewById(CloudAppR.id.textview_share_info)
        buttonShareGotoAllShares = view.findViewById(CloudAppR.id.button_share_goto_shares)
        fab = view.findViewById(CloudAppR.id.fab)
        swipeRefreshView = view.findViewById(CloudAppR.id.pull_refresh_list)

        emptyStateViewManager = EmptyStateViewManager(view)
    }

    /**
     * Both providers use the same corner radius dimension and differ in placeholder drawable and
     * image size dimension; the device performance flag goes to each.
     */
    private fun initThumbnailRequestBuilders() {
        val corner = CloudAppR.dimen.cloud_listitem_grid_radius
        gridThumbRequestBuilderProvider = ListGlideRequestBuilderProvider(
            this,
            CloudAppR.drawable.cloud_shape_list_gray_background, getImageSize(false), corner, devicePerformanceIndicator.isHighPerformingDevice()
        )
        listThumbRequestBuilderProvider =
            ListGlideRequestBuilderProvider(
                this,
                CloudAppR.drawable.cloud_shape_timeline_gray_background, getImageSize(true), corner, devicePerformanceIndicator
                    .isHighPerformingDevice()
            )
    }

    /**
     * Preload counts depend on device performance: 40 list rows or 20 grid cells on
     * high-performing devices, 10 or 6 otherwise. Sizes come from the thumbnail dimensions rounded
     * to whole pixels.
     */
    private fun initRecyclerViewPreloaders() {
        val maxListPreload = if (devicePerformanceIndicator.isHighPerformingDevice()) {
            LIST_NUMBER_OF_PHOTOS_TO_PRELOAD_HIGH_END_DEVICE
        } else {
            LIST_NUMBER_OF_PHOTOS_TO_PRELOAD_LOW_END_DEVICE
        }

        val maxGridPreload = if (devicePerformanceIndicator.isHighPerformingDevice()) {
            GRID_NUMBER_OF_PHOTOS_TO_PRELOAD_HIGH_END_DEVICE
        } else {
            GRID_NUMBER_OF_PHOTOS_TO_PRELOAD_LOW_END_DEVICE
        }

        val listImageSize = resources.getDimension(getImageSize(true)).roundToInt()
        val gridImageSize = resources.getDimension(getImageSize(false)).roundToInt()

        val sizeProviderList = FixedPreloadSizeProvider<Resource>(listImageSize, listImageSize)

        val sizeProviderGrid = FixedPreloadSizeProvider<Resource>(gridImageSize, gridImageSize)

        // The adapter serves as the preload model provider for Glide, so the same adapter feeds
        // both preloaders.
        listRecyclerViewPreloader = RecyclerViewPreloader(
            Glide.with(this),
            adapter,
            sizeProviderList,
            maxListPreload
        )

        gridRecyclerViewPreloader =
            RecyclerViewPreloader(Glide.with(this), adapter, sizeProviderGrid, maxGridPreload)
    }

    /**
     * Builds both managers on every call so toggleFileViewMode can query whichever one was active.
     * The grid span count comes from an integer resource, and only the manager for the current
     * mode is returned.
     */
    private fun buildLayoutManager(): LinearLayoutManager {
        listLayoutManager = LinearLayoutManager(activity)
        gridLayoutManager = GridLayoutManager(
            activity,
            resources.getInteger(CloudAppR.integer.cloud_grid_span)
        )
        return if (isFileViewModeList) listLayoutManager else gridLayoutManager
    }

    /**
     * Thumbnail provider matching the current view mode.
     */
    private fun getThumbnailRequestBuilderProvider(): ListGlideRequestBuilderProvider =
        if (isFileViewModeList) listThumbRequestBuilderProvider else gridThumbRequestBuilderProvider

    /**
     * Holder creator matching the current view mode.
     */
    private fun getViewHolderCreator(): ViewHolderCreator<*> =
        if (isFileViewModeList) listHolderCreator else gridHolderCreator

    /**
     * Installed only for enabled shares. An expanded list sheet covers the header and reports it
     * as not expanded; a collapsed sheet reports it as expanded. Pull-to-refresh works only when
     * the sheet is fully collapsed.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> viewModel.onShareHeaderStateChanged(false)
                BottomSheetBehavior.STATE_COLLAPSED -> viewModel.onShareHeaderStateChanged(true)
                else -> Timber.v("do nothing")
            }
            externalShareHeaderCoordinator.enablePullToRefresh(newState == BottomSheetBehavior.STATE_COLLAPSED)
            hideRoundedCorners(newState)
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // A slide offset of 0 is the collapsed position, so refresh is enabled only at rest
            // there and disabled while dragging.
            externalShareHeaderCoordinator.enablePullToRefresh(slideOffset == 0f)
        }
    }

    /**
     * Installed when the share has no header; it keeps the background recoloring and leaves
     * pull-to-refresh and header state alone.
     */
    private val emptyBottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            hideRoundedCorners(newState)
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    /**
     * Uses the surface color when the sheet is expanded and the background color in every other
     * state.
     */
    private fun hideRoundedCorners(newState: Int) {
        containerShareDetails.setBackgroundColor(
            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                surfaceColor
            } else {
                backgroundColor
            }
        )
    }

    /**
     * Hides the keyboard left by the name dialog before showing the matching snackbar. Null and
     * unknown values are only logged.
     */
    private fun showRenameError(resourceNameError: ResourceNameError?) {
        SoftwareKeyboardManager.hideSoftwareKeyboard(activity)
        when (resourceNameError) {
            ResourceNameError.NAME_IS_EMPTY -> cloudSnackbar.show(
                requireView(), CloudAppR.string.cloud_error_empty_name_not_allowed
            )
            ResourceNameError.NAME_NOT_VALID -> cloudSnackbar.show(
                requireView(), CloudAppR.string.cloud_name_not_valid
            )
            ResourceNameError.NAME_TOO_LONG -> cloudSnackbar.show(
                requireView(), CloudAppR.string.cloud_name_too_long
            )
            else -> Timber.e("Unknown error type: %s", resourceNameError)
        }
    }

    /**
     * Uses the button's show and hide calls rather than setting visibility directly.
     */
    private fun updateFabVisibility(showFab: Boolean) {
        if (showFab) {
            fab.show()
        } else {
            fab.hide()
        }
    }

    /**
     * Refreshes the navigation icon too, because the root check can change whenever the title
     * changes.
     */
    private fun updateTitle(resourceName: String) {
        getActionBar()?.title = resourceName
        updateNavigationBackButton()
    }

    /**
     * All observers are bound to the view lifecycle, so they detach with the view. A recreated
     * view registers new observers, which receive the latest values again.
     */
    private fun observeViewModelState() {
        viewModel.shareContentStateLiveData.observe(viewLifecycleOwner) { state -> handleShareContentState(state) }
        viewModel.titleLiveData.observe(viewLifecycleOwner) { updateTitle(it) }
        // Any error stops the refresh spinner, goes to the exception helper, and cancels a pending
        // progress dialog.
        viewModel.errorLiveData.observe(viewLifecycleOwner) { error ->
            swipeRefreshView.isRefreshing = false
            exceptionHelper.handleException(requireActivity(), requireView(), error, childFragmentManager)
            delayedProgressDialogStarter.cancel()
        }

        // The writable flag controls the button and, after the menu is invalidated, the menu; the
        // selection predicate and the action mode flags also read its current value.
        viewModel.writableActionsVisibilityLiveData.observe(viewLifecycleOwner) {
            updateFabVisibility(it)
            requireActivity().invalidateOptionsMenu()
        }

        // Only the limit-reached error has its own message; every other value shows the generic
        // connect failure.
        viewModel.connectShareErrorLiveData.observe(viewLifecycleOwner) {
            when (it) {
                ConnectingShareErrorType.LIMIT_REACHED ->
                    cloudSnackbar.show(requireView(), CloudAppR.string.cloud_external_share_limit_reached)
                else ->
                    cloudSnackbar.show(requireView(), CloudAppR.string.cloud_external_share_failed_to_connect)
            }
        }
        viewModel.resourceNameErrorLiveData.observe(viewLifecycleOwner) { showRenameError(it) }
        viewModel.shareInfoLiveData.observe(viewLifecycleOwner) { showShareInfo(it) }
        viewModel.moveToTrashConfirmationDialogLiveData.observe(viewLifecycleOwner) { handleMoveToTrashConfirmation(it) }
        viewModel.gotoAllSharesVisibilityLiveData.observe(viewLifecycleOwner) { handleGotoAllSharesVisibility(it) }

        // Opens a resource only when getContentIfNotHandled yields content, using the thumbnail
        // size of the current view mode.
        viewModel.openResourceLiveData.observe(viewLifecycleOwner) { state ->
            state?.getContentIfNotHandled()?.let { resourceState ->
                val imageSize = resources.getDimensionPixelSize(getImageSize(isFileViewModeList))
                resourceOpener.handle(
                    resourceState,
                    requireActivity(),
                    imageSize,
                    MediaBrowserActivity.MediaLaunchSource.RESOURCES,
                    childFragmentManager,
                    requireView()
                )
            }
        }
    }

    /**
     * Assigned in setupPullDownInfo; showShareInfo and both sheet callbacks depend on it.
     */
    private lateinit var externalShareHeaderCoordinator: ExternalShareHeaderCoordinator

    /**
     * Keeps the button visibility and the container's touch handling in step.
     */
    private fun handleGotoAllSharesVisibility(gotoAllSharesVisible: Boolean) {
        buttonShareGotoAllShares.isVisible = gotoAllSharesVisible
        setupGotoAllSharesClickListener(gotoAllSharesVisible)
    }

    /**
     * The goto-all-shares flag is read at call time and defaults to false. After the branch, the
     * refresh spinner, PIN dialog and progress dialog are always updated from the same state.
     */
    private fun handleShareContentState(shareContentState: ShareContentState?) {
        Timber.d("Received new state: $shareContentState")

        val gotoAllSharesVisible = viewModel.gotoAllSharesVisibilityLiveData.value ?: false
        when (shareContentState) {
            is ShareContentState.LOADED -> onShareLoaded(shareContentState)
            is ShareContentState.ERROR.EXPIRED_SHARE -> {
                requireActivity().invalidateOptionsMenu()
                showEmptyScreen(
                    CloudAppR.string.cloud_empty_state_share_expired_title,
                    CloudAppR.string.cloud_empty_state_share_expired_subtitle,
                    CloudAppR.raw.cloud_empty_state_expired_share, gotoAllSharesVisible
                )
            }
            is ShareContentState.ERROR.NOT_FOUND -> {
                requireActivity().invalidateOptionsMenu()
                showEmptyScreen(
                    CloudAppR.string.cloud_empty_state_share_not_found_title,
                    CloudAppR.string.cloud_empty_state_share_not_found_subtitle,
                    CloudAppR.raw.cloud_empty_state_warning, gotoAllSharesVisible
                )
            }
            is ShareContentState.ERROR.NOT_FOUND_CONNECTED -> {
                requireActivity().invalidateOptionsMenu()
                showEmptyScreen(
                    CloudAppR.string.cloud_empty_state_share_not_found_title,
                    CloudAppR.string.cloud_empty_state_share_not_found_and_will_be_removed_subtitle,
                    CloudAppR.raw.cloud_empty_state_no_search_result, gotoAllSharesVisible
                )
            }
            // These states draw nothing here but still drive the spinner, PIN dialog and progress
            // dialog below; listing null keeps the when exhaustive.
            ShareContentState.ERROR.CONNECTION_PROBLEM,
            ShareContentState.ERROR.UNKNOWN,
            is ShareContentState.LOADING,
            ShareContentState.REQUIRE_PIN,
            ShareContentState.WRONG_PIN,
            null -> {
            }
        }

        swipeRefreshView.isRefreshing = shareContentState is ShareContentState.LOADING
        handlePin(shareContentState)
        handleProgressDialog(shareContentState)
    }

    /**
     * Looked up by the same tag showPinDialog uses, so only one PIN dialog is tracked.
     */
    private fun getPinDialogFragment(): SharePinDialogFragment? =
        childFragmentManager.findFragmentByTag("SharePinDialogFragment") as SharePinDialogFragment?

    private fun handlePin(shareContentState: ShareContentState?) {
        // REQUIRE_PIN opens the dialog only if none is showing. WRONG_PIN marks an open dialog or
        // opens a new one in wrong-pin mode. LOADING leaves the dialog up while a PIN is checked.
        // Any other state, null included, dismisses it, allowing state loss so dismissal also
        // works after state is saved.
        val pinDialogFragment = getPinDialogFragment()
        when (shareContentState) {
            is ShareContentState.REQUIRE_PIN -> {
                if (pinDialogFragment == null) {
                    showPinDialog(SharePinDialogFragment.Mode.PIN.value)
                }
            }
            is ShareContentState.WRONG_PIN -> {
                if (pinDialogFragment != null) {
                    pinDialogFragment.setWrongPinUI()
                } else {
                    showPinDialog(SharePinDialogFragment.Mode.WRONG_PIN.value)
                }
            }
            is ShareContentState.LOADING -> {
            }
            else -> {
                pinDialogFragment?.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Only the initial load gets the delayed progress dialog; refreshes show just the swipe
     * spinner, and every other state cancels any pending dialog.
     */
    private fun handleProgressDialog(shareContentState: ShareContentState?) {
        val showProgress = shareContentState is ShareContentState.LOADING && shareContentState.initial
        if (showProgress) {
            delayedProgressDialogStarter.showDelayed(resources)
        } else {
            delayedProgressDialogStarter.cancel()
        }
    }

    private fun showPinDialog(mode: Int) {
        SharePinDialogFragment.newInstance(mode).show(childFragmentManager, "SharePinDialogFragment")
    }

    /**
     * An empty folder shows the empty screen without the all-shares action and returns before
     * setList, so the adapter keeps its previous items hidden behind the invisible list. Otherwise
     * the scroll position is restored after the new list is set.
     */
    private fun onShareLoaded(shareContentState: ShareContentState.LOADED) {
        Timber.d("Received new list: ${shareContentState.resources.size}")

        if (shareContentState.resources.isEmpty()) {
            showEmptyScreen(
                CloudAppR.string.cloud_empty_state_share_empty_title,
                lottieRes = CloudAppR.raw.cloud_empty_state_folder,
                showGotoAllShares = false
            )
            return
        }

        adapter.setList(shareContentState.resources)
        showContentScreen()
        restoreScrollPosition()
    }

    /**
     * The subtitle defaults to -1 when the caller passes none. With showGotoAllShares the empty
     * state adds an action button that leaves for the shares screen. The list is made invisible,
     * so it keeps its layout space.
     */
    private fun showEmptyScreen(
        @StringRes message: Int,
        subtitle: Int = -1,
        @RawRes lottieRes: Int,
        showGotoAllShares: Boolean
    ) {
        if (showGotoAllShares) {
            emptyStateViewManager.showState(message, subtitle, EmptyStateAnimation.LottieAnimation(lottieRes), CloudAppR.string.cloud_external_share_goto_all_shares) {
                goToAllShares()
            }
        } else {
            emptyStateViewManager.showState(message, subtitle, EmptyStateAnimation.LottieAnimation(lottieRes))
        }
        recyclerView.visibility = View.INVISIBLE
    }

    /**
     * Hides the empty state and shows the list again.
     */
    private fun showContentScreen() {
        emptyStateViewManager.setVisible(false)
        recyclerView.visibility = View.VISIBLE
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so both modes produce a position. The offset
     * is the first child's top minus the top padding: a child at top 40 with padding 16 gives
     * offset 24. Without children the offset is 0.
     */
    private fun getScrollPosition(): ScrollPosition? {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val recyclerViewTopView = recyclerView.getChildAt(0)
            val recyclerViewTopViewPosition = layoutManager.findFirstVisibleItemPosition()
            val recyclerViewTopViewOffset = if (recyclerViewTopView != null) {
                recyclerViewTopView.top - recyclerView.paddingTop
            } else {
                0
            }
            return ScrollPosition(recyclerViewTopViewPosition, recyclerViewTopViewOffset)
        }
        return null
    }

    /**
     * The cast holds in both modes because GridLayoutManager is a LinearLayoutManager. Nothing
     * happens when no position was stored.
     */
    private fun restoreScrollPosition() {
        viewModel.currentScrollPosition?.let { currentScrollPosition ->
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            linearLayoutManager
                .scrollToPositionWithOffset(currentScrollPosition.position, currentScrollPosition.offset)
        }
    }

    /**
     * A true result from backPressed means the view model handled the press itself; otherwise the
     * activity is closed. The callback is tied to the view lifecycle and is removed with the view.
     */
    private fun setupOnBackPressedListener() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!viewModel.backPressed()) {
                        requireActivity().finish()
                    }
                }
            }
        )
    }

    /**
     * The root shows a close icon; deeper levels pass null to restore the default up indicator.
     */
    private fun updateNavigationBackButton() {
        getActionBar()?.apply {
            if (viewModel.isRoot()) {
                setHomeAsUpIndicator(CloudAppR.drawable.cloud_ic_action_close)
            } else {
                setHomeAsUpIndicator(null)
            }
        }
    }

    /**
     * Returns a dimension resource id, not a pixel size; callers resolve it.
     */
    private fun getImageSize(listMode: Boolean): Int =
        if (listMode) CloudAppR.dimen.cloud_file_thumb_size else CloudAppR.dimen.cloud_file_grid_thumb_size

    /**
     * Reloads the share details with the entered PIN; the resulting state decides whether the
     * dialog stays open.
     */
    override fun onPinEntered(pin: String) {
        viewModel.getShareDetails(pin = pin)
    }

    /**
     * Cancelling the PIN dialog closes the activity, since the share cannot be shown without it.
     */
    override fun onCanceled() {
        requireActivity().finish()
    }

    /**
     * Opens the infected file through the normal click path, passing the current scroll position.
     */
    override fun onOpenInfectedFile(resource: Resource) {
        viewModel.onResourceClick(resource, getScrollPosition())
    }

    /**
     * Removal is not offered for external shares; this callback throws if invoked.
     */
    override fun onRemoveInfectedFile(resource: Resource) {
        throw IllegalStateException("We aren't support removing from external shares")
    }

    /**
     * Selection keys are resource ids stored as strings. The key check looks up the resource in
     * the current LOADED list, and any other state rejects it; the position check uses the adapter
     * and rejects negative positions. Files are always selectable, folders only while writable
     * actions are visible: in a read-only share a file can be selected, a folder cannot.
     */
    private fun setupSelectionTracker(savedInstanceState: Bundle?) {
        val selectionTracker = SelectionTracker.Builder(
            ExternalShareFragment::class.java.simpleName,
            recyclerView,
            ExplorerItemKeyProvider(adapter),
            SelectionItemDetailsLookup(recyclerView),
            StorageStrategy.createStringStorage()
        ).withSelectionPredicate(
            object : SelectionTracker.SelectionPredicate<String>() {
                override fun canSetStateForKey(key: String, nextState: Boolean): Boolean {
                    val shareContentState = viewModel.shareContentStateLiveData.value
                    return if (shareContentState is ShareContentState.LOADED) {
                        val resource = shareContentState.resources.firstOrNull {
                            it.resourceId == key
                        }
                        isResourceSelectable(resource)
                    } else {
                        false
                    }
                }

                override fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean {
                    return if (position >= 0) {
                        val resource = adapter.getItem(position)
                        isResourceSelectable(resource)
                    } else {
                        false
                    }
                }

                private fun isResourceSelectable(resource: Resource?): Boolean =
                    if (resource != null) {
                        viewModel.writableActionsVisibilityLiveData.value!! || !resource.isContainer()
                    } else {
                        false
                    }

                override fun canSelectMultiple() = true
            }
        ).build()
        // Wraps the framework tracker for resource-level access and then restores any selection
        // saved in the bundle.
        this.selectionTracker = ExplorerSelectionTracker(selectionTracker, adapter, recyclerView)
        savedInstanceState?.let { this.selectionTracker.onRestoreInstanceState(savedInstanceState) }
    }

    /**
     * Downloads right away when write permission is held; otherwise the permission flow finishes
     * the download in its result callback.
     */
    private fun downloadSelectedFiles() {
        if (androidPermissions.isWritePermissionGranted) {
            viewModel.downloadResources(selectionTracker.getSelectedResources())
            filesActionMode.finishActionMode()
        } else {
            requestWritePermission()
        }
    }

    /**
     * Shown on the parent fragment manager with this fragment as the listener, preselecting the
     * current sort order.
     */
    private fun showSortOrderDialog() {
        val dialog = SortOrderDialog.createValueBackedSortOrderDialog(viewModel.currentSortOrder, this)
        dialog.show(parentFragmentManager, SortOrderDialog::class.java.name)
    }

    /**
     * With a rationale due, the snackbar's action starts the request; otherwise the system prompt
     * is launched directly.
     */
    private fun requestWritePermission() {
        if (shouldShowRequestPermissionRationale(AndroidPermissions.writePermission)) {
            showWritePermissionRequestSnackbar()
        } else {
            requestExternalStorageWritePermission.launch(AndroidPermissions.writePermission)
        }
    }

    /**
     * Same flow as the write request, over the whole set of read permissions.
     */
    private fun requestReadPermission() {
        if (AndroidPermissions.shouldShowRequestPermissionRationaleForAny(
                requireActivity(), AndroidPermissions.readPermissions
            )
        ) {
            showReadPermissionRequestSnackbar()
        } else {
            requestExternalStorageReadPermission.launch(AndroidPermissions.readPermissions)
        }
    }

    /**
     * Tapping the snackbar action launches the write permission request again.
     */
    private fun showWritePermissionRequestSnackbar() {
        cloudSnackbar.show(
            SnackbarModel.Builder()
                .view(fragmentRoot)
                .text(CloudAppR.string.cloud_download_manager_write_permission)
                .onClickListener { requestExternalStorageWritePermission.launch(AndroidPermissions.writePermission) }
                .build()
        )
    }

    /**
     * Tapping the snackbar action requests all read permissions again.
     */
    private fun showReadPermissionRequestSnackbar() {
        cloudSnackbar.show(
            SnackbarModel.Builder()
                .view(fragmentRoot)
                .text(CloudAppR.string.cloud_read_storage_permission_rational)
                .onClickListener { requestExternalStorageReadPermission.launch(AndroidPermissions.readPermissions) }
                .build()
        )
    }

    /**
     * A pull triggers a reload, and the refresh spinner turns off when the next state is not
     * LOADING.
     */
    private fun setupSwipeToRefresh() {
        swipeRefreshView.setOnRefreshListener {
            viewModel.refresh()
        }
    }

    /**
     * Needs the selection tracker built first; the header coordinator created afterwards receives
     * this coordinator.
     */
    private fun setupSelectionSwipeRefreshCoordinator() {
        selectionSwipeRefreshCoordinator =
            SelectionSwipeRefreshCoordinator(selectionTracker, recyclerView, swipeRefreshView)
        selectionSwipeRefreshCoordinator.coordinate()
    }

    private lateinit var selectionSwipeRefreshCoordinator: SelectionSwipeRefreshCoordinator<Resource>

    /**
     * Hit-tests touch-downs on the content container against the button's bounds, which match only
     * while the button's parent uses the container's coordinates. With bounds 100,200 to 300,260,
     * a touch at (150,230) opens all shares and is consumed, while (50,230) passes through.
     * performClick runs on every touch-down, and other actions are never consumed.
     */
    private fun setupGotoAllSharesClickListener(enabled: Boolean) {
        if (enabled) {
            containerShareContent.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    val clickableRect = Rect(
                        buttonShareGotoAllShares.left,
                        buttonShareGotoAllShares.top,
                        buttonShareGotoAllShares.right,
                        buttonShareGotoAllShares.bottom
                    )
                    val clicked = clickableRect.contains(event.x.toInt(), event.y.toInt())
                    (if (clicked) {
                        goToAllShares()
                        true
                    } else {
                        false
                    }).also { v.performClick() }
                } else {
                    false
                }
            }
        } else {
            containerShareContent.setOnTouchListener(null)
        }
    }

    /**
     * Reuses the host launcher intent with an action and extras that route to the shares screen,
     * then closes this activity.
     */
    private fun goToAllShares() {
        val onlineStorageSharesIntent = ComponentProvider.getApplicationComponent().hostApi.launcherActivityIntent
        onlineStorageSharesIntent.action = "SWITCH_TO_ONLINE_STORAGE_TAB"
        onlineStorageSharesIntent.putExtra(
            "ONLINE_STORAGE_TAB_DEEP_NAVIGATION_TARGET",
            "TARGET_SHARES_FRAGMENT"
        )
        onlineStorageSharesIntent.putExtra(
            "SHARES_FRAGMENT_LAUNCH_PARAMS",
            SharesFragmentLaunchParams(true)
        )
        startActivity(onlineStorageSharesIntent)
        activity?.finish()
    }

    /**
     * Opens the shares bottom sheet, flagged when the current resource is the moments folder, and
     * records an expose event for the current view mode.
     */
    private fun setupFabClickListener() {
        fab.setOnClickListener {
            val actionBottomSheetTypes = ActionBottomSheetMode.SHARES
            ActionBottomSheetDialogFragment
                .newInstance(actionBottomSheetTypes, isMomentsFolder = viewModel.isCurrentResourceMoments())
                .show(childFragmentManager, ActionBottomSheetDialogFragment.TAG)
            actionBottomSheetAnalyticsHelper.trackExposeEvent(AnalyticsFolderType.AllShared, getFileViewMode())
        }
    }

    /**
     * After handling the entry, removes the bottom sheet by its tag; the !! throws if the sheet is
     * no longer attached.
     */
    override fun onClickBottomSheet(viewId: Int) {
        when (viewId) {
            CloudAppR.id.menu_import_document -> {
                actionBottomSheetAnalyticsHelper.trackUploadFileClicked(AnalyticsFolderType.AllShared, getFileViewMode())
                offerFileUpload()
            }
            CloudAppR.id.menu_new_folder -> {
                actionBottomSheetAnalyticsHelper.trackCreateFolderClicked(AnalyticsFolderType.AllShared, getFileViewMode())
                offerFolderCreation()
            }
            CloudAppR.id.menu_take_photo -> {
                actionBottomSheetAnalyticsHelper.trackTakePictureOrVideoClicked(AnalyticsFolderType.AllShared, getFileViewMode())
                photoIntentLauncher.startPhotoFlow(this)
            }
            CloudAppR.id.menu_import_photo -> {
                photoPickerLauncher.launch()
            }
        }
        val bottomSheet = childFragmentManager.findFragmentByTag(ActionBottomSheetDialogFragment.TAG)!!
        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.remove(bottomSheet).commit()
    }

    private fun getFileViewMode(): FileViewMode {
        return if (viewModel.isFileViewModeList) FileViewMode.LIST else FileViewMode.GRID
    }

    /**
     * Opens the document picker directly when read permission is held; otherwise it goes through
     * the permission flow first.
     */
    private fun offerFileUpload() {
        if (androidPermissions.isReadPermissionGranted) {
            requestOpenDocument.launch(arrayOf(MIME_TYPE_GENERIC))
        } else {
            requestReadPermission()
        }
    }

    /**
     * The event bus tag identifies the folder-creation result among dialogs of the same type.
     */
    private fun offerFolderCreation() {
        ResourceNameDialogFragment.newCreateFolderInstance(requireContext(), CREATE_FOLDER_DIALOG_EVENT_BUS_TAG).show(
            childFragmentManager,
            "ResourceNameDialogFragment"
        )
    }

    /**
     * Created in setupActionMode after the selection tracker exists.
     */
    private lateinit var filesActionMode: FilesActionMode<Resource>
    /**
     * The provider returns null once the fragment is detached. updateActionMode syncs the action
     * mode with a selection restored from saved state.
     */
    private fun setupActionMode() {
        filesActionMode =
            FilesActionMode(
                object : FilesActionMode.ActivityProvider { override fun getActivityOrNull() = activity },
                selectionTracker, null, FilesActionModeCallback(), FilesActionModeAction()
            )
        filesActionMode.initializeActionModeListener()
        filesActionMode.updateActionMode()
    }

    private inner class FilesActionModeCallback : FilesActionMode.Callback {
        override fun onStartActionMode() {
        }

        override fun onFinishActionMode(explicitFinish: Boolean) {
        }

        override fun onSelectionChanged() {
        }

        /**
         * Download and rename consume the click. Move to trash opens the confirmation dialog and
         * then returns false. Rename uses the single selected resource and throws if there is
         * none.
         */
        override fun onMenuItemClick(item: MenuItem): Boolean {
            when (item.itemId) {
                CloudAppR.id.action_download -> {
                    downloadSelectedFiles()
                    return true
                }
                CloudAppR.id.action_move_to_trash -> {
                    showMoveToTrashConfirmationDialog()
                }
                CloudAppR.id.action_rename -> {
                    val renameDialogFragment = ResourceNameDialogFragment.newRenameInstance(
                        requireContext(),
                        selectionTracker.getSelectedResource()!!,
                        RENAME_DIALOG_EVENT_BUS_TAG
                    )
                    renameDialogFragment.show(childFragmentManager, "ResourceNameDialogFragment")
                    return true
                }
            }
            return false
        }
    }

    /**
     * If the writable flag has no value, rename stays enabled but delete is disabled, because
     * delete needs an explicit true. Delete is also off inside the moments folder.
     */
    private inner class FilesActionModeAction : FilesActionMode.Action {
        override val isRenameEnabled: Boolean get() = viewModel.writableActionsVisibilityLiveData.value ?: true
        override val isCopyAndMoveEnabled: Boolean get() = false
        override val isDownloadOptionEnabled: Boolean get() = true
        override val isDeleteEnabled: Boolean get() = viewModel.writableActionsVisibilityLiveData.value == true && !viewModel.isCurrentResourceMoments()
        override val isSelectAllOptionEnabled: Boolean get() = false
        override val isSharingEnabled: Boolean get() = false
        override val isOpenInFolderOptionEnabled: Boolean get() = false
        override val isAllinOne: Boolean get() = ComponentProvider.getApplicationComponent().hostApi.isAllInOne
    }

    /**
     * Title and message use plurals chosen by the selected count. The answer arrives through
     * moveToTrashConfirmationDialogLiveData and is handled in handleMoveToTrashConfirmation.
     */
    private fun showMoveToTrashConfirmationDialog() {
        val selectedResourcesCount = selectionTracker.selectedResourcesCount
        val moveToTrashConfirmationTitle = resources.getQuantityString(
            CloudAppR.plurals.cloud_external_share_move_to_trash_confirmation_title, selectedResourcesCount
        )
        val moveToTrashConfirmationMessage = resources.getQuantityString(
            CloudAppR.plurals.cloud_external_share_move_to_trash_confirmation, selectedResourcesCount
        )
        ConfirmationDialogFragment.newInstance(
            moveToTrashConfirmationTitle, moveToTrashConfirmationMessage,
            resources.getString(CloudAppR.string.cloud_external_share_move_to_trash_positive),
            resources.getString(CloudAppR.string.cloud_external_share_move_to_trash_negatie),
            MOVE_TO_TRASH_CONFIRMATION_DIALOG_EVENT_BUS_TAG
        ).show(childFragmentManager)
    }

    /**
     * Confirmation trashes the selected resources by id, and both answers end the action mode.
     */
    private fun handleMoveToTrashConfirmation(event: ConfirmationDialogFragment.ConfirmationDialogEvent) {
        when (event) {
            ConfirmationDialogFragment.ConfirmationDialogEvent.CONFIRMED -> {
                val resources = selectionTracker.getSelectedResources()
                val ids = resources.map {
                    it.resourceId
                }
                viewModel.moveResourcesToTrash(ids)
                filesActionMode.finishActionMode()
            }
            ConfirmationDialogFragment.ConfirmationDialogEvent.CANCELED -> {
                filesActionMode.finishActionMode()
            }
        }
    }

    private fun showItemsBeingUploadedToast(items: Int) {
        StyledToast.make(requireActivity(), resources.getQuantityString(CloudAppR.plurals.cloud_dialog_insert_toast_background_upload, items), Toast.LENGTH_SHORT).show()
    }

    /**
     * The view model applies the new sort order; onPrepareOptionsMenu reads it again for the menu
     * title.
     */
    override fun onSortOrderChanged(sortOrder: SortOrder) {
        viewModel.changeSortOrder(sortOrder)
    }

    /**
     * When the holder reports the item as selectable, a tap toggles its selection; otherwise the
     * resource opens with the current scroll position.
     */
    inner class OnItemClickListener : AbstractResourceViewHolder.OnItemClickListener {
        override fun onItemClicked(position: Int, resource: Resource, isResourceSelectable: Boolean) {
            if (isResourceSelectable) {
                selectionTracker.toggleSelection(resource)
            } else {
                viewModel.onResourceClick(resource, getScrollPosition(), false)
            }
        }
    }

    companion object {

        /**
         * Tags that identify results from the create-folder, rename and trash confirmation
         * dialogs.
         */
        const val CREATE_FOLDER_DIALOG_EVENT_BUS_TAG = "EXTERNAL_SHARE_CREATE_FOLDER_TAG"
        const val RENAME_DIALOG_EVENT_BUS_TAG = "EXTERNAL_SHARE_RENAME_TAG"
        const val MOVE_TO_TRASH_CONFIRMATION_DIALOG_EVENT_BUS_TAG = "MOVE_TO_TRASH_CONFIRMATION_TAG"

        /**
         * Wildcard MIME type, so the picker offers documents of every type.
         */
        private const val MIME_TYPE_GENERIC = "*/*"
        private const val KEY_SHARE_DATA = "KEY_SHARE_DATA"
        private const val KEY_ACCOUNT_ID = "KEY_ACCOUNT_ID"
        private const val KEY_ALLOW_GOTO_ALL_SHARES = "KEY_ALLOW_GOTO_ALL_SHARES"
        private const val KEY_FILE_VIEW_IS_LIST = "FILE_VIEW_IS_LIST"

        /**
         * Preload limits used by initRecyclerViewPreloaders, chosen by device performance.
         */
        private const val LIST_NUMBER_OF_PHOTOS_TO_PRELOAD_HIGH_END_DEVICE = 40
        private const val LIST_NUMBER_OF_PHOTOS_TO_PRELOAD_LOW_END_DEVICE = 10

        private const val GRID_NUMBER_OF_PHOTOS_TO_PRELOAD_HIGH_END_DEVICE = 20
        private const val GRID_NUMBER_OF_PHOTOS_TO_PRELOAD_LOW_END_DEVICE = 6

        /**
         * The share Uri may be passed as null here, but onCreate requires it and fails without it.
         */
        fun newInstance(
            shareUri: Uri?,
            accountId: AccountId,
            allowGotoAllShares: Boolean
        ): ExternalShareFragment =
            ExternalShareFragment().apply {
                val args = Bundle()
                args.putParcelable(KEY_SHARE_DATA, shareUri)
                args.putParcelable(KEY_ACCOUNT_ID, accountId)
                args.putBoolean(KEY_ALLOW_GOTO_ALL_SHARES, allowGotoAllShares)
                arguments = args
            }
    }
}
