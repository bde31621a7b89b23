/*
 * Drives the all-files explorer screen on top of the shared ExplorerFragment base. The
 * AllFilesViewModel pushes folder content, snackbar, upload, PCL and spotlight state, which the
 * fragment observes and turns into list updates, snackbars and top app bar actions. Input from the
 * top app bar, item menus, action mode and the upload bottom sheet flows back into view model
 * calls, most of them paired with analytics tracking. The isFragmentInactive flag is set by
 * onItemSelected and onItemUnselected and kept across recreation; it decides whether top app bar
 * events are handled and whether actions are pushed to the host. The FAB state exposed to the host
 * follows the number of selected resources.
 */
package com.meltarix.portal.android.onlinestorage.explorer.type

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.android.pcl.ui.PCLActionExecutorProvider
import com.meltarix.android.pcl.ui.PCLItemView
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.DotsVertical
import com.meltarix.portal.android.designsystem.icon.outlined.GridView
import com.meltarix.portal.android.designsystem.icon.outlined.List
import com.meltarix.portal.android.designsystem.icon.outlined.Search
import com.meltarix.portal.android.designsystem.icon.outlined.Share
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarAction
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarMenuItem
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsUserActionType
import com.meltarix.portal.android.onlinestorage.advertising.pcl.OnlineStoragePclActionExecutor
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PclActionCallback
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PclDisplayer
import com.meltarix.portal.android.onlinestorage.explorer.ExplorerFragment
import com.meltarix.portal.android.onlinestorage.explorer.FileViewMode
import com.meltarix.portal.android.onlinestorage.explorer.FolderContentState
import com.meltarix.portal.android.onlinestorage.fragment.navigation.Tagable
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.EmptyStateAnimation
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet.ActionBottomSheetDialogFragment
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet.ActionBottomSheetMode
import com.meltarix.portal.android.onlinestorage.fragment.sortorder.SortItemModel
import com.meltarix.portal.android.onlinestorage.fragment.sortorder.SortOrderDialog
import com.meltarix.portal.android.onlinestorage.homescreen.fab.FabActionProvider
import com.meltarix.portal.android.onlinestorage.homescreen.fab.FabState
import com.meltarix.portal.android.onlinestorage.homescreen.fab.FabStateProvider
import com.meltarix.portal.android.onlinestorage.homescreen.snackbar.SnackbarStateProvider
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.SortOrder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceType
import com.meltarix.portal.android.onlinestorage.moments.create.CreateMomentResultLauncher
import com.meltarix.portal.android.onlinestorage.photo.PhotoIntentLauncher
import com.meltarix.portal.android.onlinestorage.photo.PhotoPickerLauncher
import com.meltarix.portal.android.onlinestorage.scan.ScanIntentLauncher
import com.meltarix.portal.android.onlinestorage.shares.detail.ShareDetailActivity
import com.meltarix.portal.android.onlinestorage.shares.picker.SharingPickerActivity
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareGeneralSettingsFragment
import com.meltarix.portal.android.onlinestorage.spotlight.SpotlightManager
import com.meltarix.portal.android.onlinestorage.spotlight.SpotlightOverlay
import com.meltarix.portal.android.onlinestorage.utils.resolveColorAttribute
import com.meltarix.portal.android.onlinestorage.utils.ui.SnackbarModel
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen
import java.time.LocalTime
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

/**
 * Top-level request code 101, reachable from anywhere in the package without going through the
 * class.
 */
const val CODE_PICK_FILE = 101

/**
 * The provider and callback interfaces let the host read FAB and snackbar state and obtain the PCL
 * executor, and let the bottom sheet and spotlight overlay call back into this fragment.
 */
class AllFilesFragment : ExplorerFragment(),
    Tagable,
    ActionBottomSheetDialogFragment.OnEntryClickListener,
    PCLActionExecutorProvider,
    SpotlightOverlay.Callback,
    FabStateProvider,
    FabActionProvider,
    SnackbarStateProvider {

    companion object {
        const val TAG = "AllFilesFragment"

        /** Register the folderId to open in the arguments to open specific folder. */
        const val OPEN_FOLDER_BY_ID_KEY = "openFolderById_key"
        /**
         * Saves isFragmentInactive so a recreated fragment keeps its active or inactive state.
         */
        private const val KEY_FRAGMENT_STATE = "key_FRAGMENT-STATE"
        /**
         * Passed to SharingPickerActivity in createShare and checked again in onActivityResult.
         */
        private const val REQUEST_CODE_SHARE_DIALOG = 112
        /**
         * Bundle key for the orientation at save time, which lets the next instance detect a
         * rotation.
         */
        private const val LAST_KNOWN_ORIENTATION = "LAST_KNOWN_ORIENTATION"
        /**
         * Message used by the checkNotNull calls when an action needs a single selected resource
         * and none is set.
         */
        private const val RESOURCE_SHOULD_NOT_BE_NULL = "Resource should not be null"
        /**
         * Hour boundaries for getGreetingTitleRes: the ranges [5,11), [11,18) and [18,22) pick
         * morning, afternoon and evening, and every other hour, such as 23 or 3, gets the generic
         * greeting.
         */
        private const val MORNING_START = 5
        private const val AFTERNOON_START = 11
        private const val EVENING_START = 18
        private const val NIGHT_START = 22
    }

    /**
     * The title is set once in onAttach through setTopAppBarState, so this flag is false.
     */
    override val shouldUpdateAppBarTitle: Boolean = false
    /**
     * The internal lateinit launchers and PCL helpers are filled by the inject call in onAttach
     * and are first read in onCreate, so they fail if used before attach.
     */
    internal lateinit var onlineStoragePclActionExecutor: OnlineStoragePclActionExecutor
    internal lateinit var pclDisplayer: PclDisplayer
    /**
     * Bound in onViewCreated through bindView; displayPcl shows or hides it.
     */
    private lateinit var pclItemView: PCLItemView
    /**
     * Orientation when this instance was created, taken from the saved bundle when one exists;
     * displayPcl compares it with the current one.
     */
    private var lastKnownOrientation: Int = 0
    internal lateinit var photoIntentLauncher: PhotoIntentLauncher
    internal lateinit var scanIntentLauncher: ScanIntentLauncher
    internal lateinit var photoPickerLauncher: PhotoPickerLauncher
    private lateinit var allFilesViewModel: AllFilesViewModel
    internal lateinit var createMomentResultLauncher: CreateMomentResultLauncher
    /**
     * Starts as createResources; onSelectionChanged replaces it, and the host reads it through the
     * read-only fabState.
     */
    private val _fabState = MutableStateFlow(FabState.createResources)
    override val fabState: StateFlow<FabState> = _fabState.asStateFlow()
    /**
     * Starts true, so events and app bar updates are ignored until onItemSelected clears it.
     */
    private var isFragmentInactive: Boolean = true

    /**
     * Every snackbar raised by this fragment is queued on this host state, which the host reads
     * through SnackbarStateProvider.
     */
    override val snackbarHostState = SnackbarHostState()

    /**
     * The base class handles the popup first; the view model then only records that the options
     * menu was exposed for this item.
     */
    override fun onMoreClicked(position: Int, explorerItem: Resource, popupMenu: PopupMenu) {
        super.onMoreClicked(position, explorerItem, popupMenu)
        allFilesViewModel.onOptionsMenuExposeAllFiles(explorerItem)
    }

    /**
     * A click counts as an Open action only when the list is not in selection mode; selection
     * clicks are tracked in onItemStateChangedInSelection instead.
     */
    override fun onItemClicked(position: Int, explorerItem: Resource, isSelectable: Boolean) {
        super.onItemClicked(position, explorerItem, isSelectable)
        if (!isSelectable) {
            allFilesViewModel.onTapItemUserActionAllFiles(explorerItem, AnalyticsUserActionType.Open)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Dependency injection has to happen here, before onCreate reads the injected launchers
        // and executor.
        ComponentProvider.getApplicationComponent().inject(this)

        val title = getString(R.string.cloud_drawer_all_data)
        setTopAppBarState(title, true)
    }

    /**
     * The view model is assigned to the base's viewModel field before super.onCreate at the end,
     * so the base class already sees the AllFilesViewModel during its own creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.viewModel =
            ViewModelProvider(this, explorerViewModelFactory).get(AllFilesViewModel::class.java)
        allFilesViewModel = super.viewModel as AllFilesViewModel

        // With no saved value, the current orientation is used. With one, the saved value is kept;
        // for example, saved portrait and now landscape later makes
        // isResumedWithoutOrientationChange return false.
        lastKnownOrientation =
            if (savedInstanceState == null || !savedInstanceState.containsKey(LAST_KNOWN_ORIENTATION)) {
                resources.configuration.orientation
            } else {
                savedInstanceState.getInt(LAST_KNOWN_ORIENTATION)
            }

        // PCL clicks and close events are routed back to the view model, which owns the PCL state.
        onlineStoragePclActionExecutor.setPclActionCallback(object : PclActionCallback {
            override fun onPclActionClicked(pclMessage: PCLMessage) {
                allFilesViewModel.onPclPositiveActionClick(pclMessage)
            }

            override fun onPclClosed(pclMessage: PCLMessage) {
                allFilesViewModel.onPclClosed(pclMessage)
            }
        })

        // A taken photo is uploaded as a one-element list; the trailing lambda shows any
        // SnackbarModel the launcher reports.
        photoIntentLauncher.setupLauncher(fragment = this,
            onPhotoTaken = { uri -> allFilesViewModel.uploadSelectedFiles(listOf(uri)) })
        { snackbarModel -> showSnackbar(snackbarModel) }

        scanIntentLauncher.setupLauncher(this) { uri ->
            allFilesViewModel.uploadSelectedFiles(listOf(uri))
        }

        // A persistable read grant is taken for each picked URI before the upload. If the context
        // is null the grants are skipped, but the upload still runs.
        photoPickerLauncher.setupLauncher(this) { uriList ->
            uriList.forEach { uri ->
                context?.contentResolver?.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            allFilesViewModel.uploadSelectedFiles(uriList)
        }

        // A created moment leads to navigation through the view model's navigateTo.
        createMomentResultLauncher.setup(this, allFilesViewModel::navigateTo)

        super.onCreate(savedInstanceState)
    }

    /**
     * Suspends on the fragment's lifecycleScope until the snackbar closes. Only an action tap runs
     * the model's click listener, with the model's view; a null listener does nothing.
     */
    private fun showSnackbar(snackbarModel: SnackbarModel) {
        lifecycleScope.launch {
            when (
                snackbarHostState.showSnackbar(
                    snackbarModel.getText(resources),
                    snackbarModel.getActionLabel(resources),
                    withDismissAction = false,
                    duration = snackbarModel.getSnackBarDuration(),
                )
            ) {
                SnackbarResult.Dismissed -> Unit
                SnackbarResult.ActionPerformed -> {
                    snackbarModel.getActionOnClickListener(requireContext())
                        ?.onClick(snackbarModel.view)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Quota is requested again every time the view is created, not only on first creation.
        allFilesViewModel.loadQuotaForSelectedAccount()

        // Restores the active flag; a missing key falls back to true (inactive).
        savedInstanceState?.let {
            isFragmentInactive = it.getBoolean(KEY_FRAGMENT_STATE, true)
        }
        return inflater.inflate(R.layout.cloud_fragment_resource_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindView(view)

        // Top app bar events are collected while the fragment's lifecycle is at least CREATED. The
        // coroutine lives in the view's scope, so it ends when the view is destroyed. If the host
        // or its flow is null, nothing is collected.
        viewLifecycleOwner.lifecycleScope.launch {
            topAppBarHost?.topAppBarEvents?.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                ?.collect { event -> onTopAppBarEvent(event) }
        }

        // The folder-id argument is used once: it is removed after navigating so that a later view
        // creation does not navigate again. A null value is passed on as an empty string.
        if (arguments != null && requireArguments().containsKey(OPEN_FOLDER_BY_ID_KEY)) {
            val folderId: String = requireArguments().getString(OPEN_FOLDER_BY_ID_KEY) ?: ""
            allFilesViewModel.navigateTo(folderId)
            requireArguments().remove(OPEN_FOLDER_BY_ID_KEY)
        }
    }

    /**
     * Events arriving while the fragment is inactive are dropped, so only the selected screen
     * reacts to the shared top app bar.
     */
    private fun onTopAppBarEvent(event: TopAppBarEvent) {
        if (isFragmentInactive) return

        when (event) {
            is TopAppBarEvent.Cloud.Search -> {
                allFilesViewModel.startSearch()
            }

            is TopAppBarEvent.Cloud.ListLayoutType -> {
                // The scroll position is stored before the view mode flips, so it can be restored
                // once the layout changes.
                storeCurrentScrollPosition()
                allFilesViewModel.toggleViewMode()
            }

            is TopAppBarEvent.Cloud.SelectAll -> {
                filesActionMode.selectAllItems()
            }

            is TopAppBarEvent.Cloud.SortBy -> {
                // The sort dialog is tied to the id of the folder currently shown.
                SortOrderDialog
                    .createDbBackedSortOrderDialog(allFilesViewModel.currentResourceId, this)
                    .show(parentFragmentManager, SortOrderDialog::class.java.name)
            }

            is TopAppBarEvent.Cloud.Share -> {
                allFilesViewModel.trackTopAppBarShareAction()
                showShareDetails(allFilesViewModel.currentResource)
            }

            else -> { /* do not handle */
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Both the PCL and the spotlight are requested on every start, not only the first one.
        allFilesViewModel.requestPcl()
        allFilesViewModel.maybeShowAllFilesSpotlight()
    }

    private fun bindView(view: View) {
        pclItemView = view.findViewById(R.id.pcl_item_view)
    }

    override fun observeViewModelState() {
        super.observeViewModelState()

        // Each folder content update applies view mode, sort order and content in that order. The
        // app bar actions are rebuilt only when the fragment is active, because the app bar is
        // shared.
        allFilesViewModel.folderContentLiveData.observe(viewLifecycleOwner) { folderContentState ->
            Timber.i("all files: observe: folder content state: $folderContentState")

            updateFileViewMode(folderContentState.viewMode)
            updateSortMode(folderContentState.sortOrder)
            updateFolderContentState(folderContentState)
            if (!isFragmentInactive) {
                topAppBarHost?.updateTopAppBarActions(
                    buildFilesListTopAppBarActions(
                        allFilesViewModel.isRoot,
                        folderContentState.sortOrder,
                        folderContentState.viewMode,
                    ),
                )
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Null snackbar messages are skipped; each non-null one is shown through the
            // SnackbarModel overload.
            allFilesViewModel.snackbarMessage.flowWithLifecycle(lifecycle).collect { snackbarMessage ->
                snackbarMessage?.let {
                    showSnackbar(it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Upload messages arrive wrapped; the content is read through peekContent, and null
            // content shows nothing.
            allFilesViewModel.uploadMessage.flowWithLifecycle(lifecycle).collect { uploadMessage ->
                uploadMessage?.peekContent()?.let {
                    showSnackbar(it)
                }
            }
        }

        allFilesViewModel.pclMessageLiveData.observe(viewLifecycleOwner) { pclMessage ->
            displayPcl(pclMessage)
        }

        // Each spotlight emission shows a new overlay under the tag "SpotlightOverlay", which
        // dismissSpotlightIfAny later looks up.
        allFilesViewModel.spotlightShow.observe(viewLifecycleOwner) { spotlight ->
            SpotlightOverlay.newInstance(spotlight).show(childFragmentManager, "SpotlightOverlay")
        }
    }

    /**
     * Takes plain values instead of a SnackbarModel; onActionClicked runs only when the user taps
     * the action.
     */
    override fun showSnackbar(
        message: String,
        actionLabel: String?,
        duration: SnackbarDuration,
        onActionClicked: () -> Unit
    ) {
        lifecycleScope.launch {
            val result = snackbarHostState.showSnackbar(
                message = message,
                actionLabel = actionLabel,
                withDismissAction = false,
                duration = duration,
            )
            if (result == SnackbarResult.ActionPerformed) {
                onActionClicked()
            }
        }
    }

    /**
     * Builds the greeting from the current local hour with userName as format argument; for
     * example, 14:30 gives hour 14, which falls in [11,18) and picks the afternoon title.
     */
    private fun getGreetingTitleRes(userName: String): StringValue {
        val currentHour = LocalTime.now().hour
        return StringValue.of(
            when (currentHour) {
                in MORNING_START..<AFTERNOON_START -> R.string.cloud_empty_photobackup_title_morning_rebranding
                in AFTERNOON_START..<EVENING_START -> R.string.cloud_empty_photobackup_title_afternoon_rebranding
                in EVENING_START..<NIGHT_START -> R.string.cloud_empty_photobackup_title_evening_rebranding
                else -> R.string.cloud_empty_photobackup_title_generic_rebranding
            },
            userName,
        )
    }

    /**
     * At the root, the rebranding flag chooses a static image or a Lottie animation, and both
     * carry the time-based greeting; a null first name becomes empty. A moments folder gets a
     * message whose action opens share details and tracks the tap. Every other folder uses the
     * base message.
     */
    override fun getEmptyMessage(): EmptyMessage {
        if (allFilesViewModel.isRoot) {
            val isEnabled = allFilesViewModel.gmxRebrandingEnabledState.value
            val firstName = allFilesViewModel.selectedAccountFirstName

            return if (isEnabled) {
                ExplorerFragment.RebrandingImageEmptyMessage(
                    imageRes = R.drawable.cloud_empty_allfiles_rebranding,
                    titleRes = getGreetingTitleRes(firstName.orEmpty()),
                    subtitleRes = StringValue.of(R.string.cloud_empty_photobackup_body_rebranding),
                )
            } else {
                ExplorerFragment.RebrandingAnimationEmptyMessage(
                    animation = EmptyStateAnimation.LottieAnimation(
                        animationResource = R.raw.cloud_empty_state_folder,
                    ),
                    titleRes = getGreetingTitleRes(firstName.orEmpty()),
                    subtitleRes = StringValue.of(R.string.cloud_empty_photobackup_body_rebranding),
                )
            }
        }

        if (allFilesViewModel.isCurrentFolderMoments) {
            return ExplorerFragment.MomentsEmptyMessage {
                showShareDetails(allFilesViewModel.currentResource)
                allFilesViewModel.trackMomentsEmptyScreenCtaTapEvent()
            }
        }

        return super.getEmptyMessage()
    }

    override fun showEmptyScreen() {
        super.showEmptyScreen()
        // The message is built again here just for tracking, so it reflects the state at the
        // moment the empty screen appears.
        allFilesViewModel.trackEmptyScreenExposeEvent(getEmptyMessage())
    }
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_FRAGMENT_STATE, isFragmentInactive)
        // The current orientation is saved, so the next instance treats it as last known.
        outState.putInt(LAST_KNOWN_ORIENTATION, resources.configuration.orientation)
        super.onSaveInstanceState(outState)
    }

    override fun setMenuItemsVisibility(menu: Menu) {
        super.setMenuItemsVisibility(menu)
        // Search is always visible here; the share items depend on the current folder.
        menu.findItem(R.id.menu_search).isVisible = true

        val createShare = menu.findItem(R.id.menu_create_share)
        val editShare = menu.findItem(R.id.menu_edit_share)
        prepareShareMenuItems(createShare, editShare)
    }

    /**
     * Search, create share and edit share act on the current folder, not on a selected item; other
     * ids go to the base.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_search -> {
                allFilesViewModel.startSearch()
                true
            }

            R.id.menu_create_share -> {
                createShare(allFilesViewModel.currentResource)
                true
            }

            R.id.menu_edit_share -> {
                showShareDetails(allFilesViewModel.currentResource)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Only the share-dialog request code combined with result code 5 shows the quick-share-failed
     * snackbar; every other result goes to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_SHARE_DIALOG &&
            resultCode == 5
        ) {
            lifecycleScope.launch {
                snackbarHostState.showSnackbar(
                    resources.getString(R.string.cloud_quick_share_failed),
                )
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Each upload option tracks its click and then starts its flow. Scanning shows an error
     * snackbar if its callback fires. After any id, known or not, the bottom sheet is removed.
     */
    override fun onClickBottomSheet(viewId: Int) {
        when (viewId) {
            R.id.menu_scan_document -> {
                allFilesViewModel.trackUploadActionsScanDocumentClicked()
                scanIntentLauncher.startScan(fragment = this) {
                    lifecycleScope.launch {
                        snackbarHostState.showSnackbar(
                            requireContext().getString(R.string.cloud_error_scanning),
                        )
                    }
                }
            }

            R.id.menu_import_document -> {
                allFilesViewModel.trackUploadActionsUploadFileClicked()
                allFilesViewModel.openFileUploadPicker()
            }

            R.id.menu_new_folder -> {
                allFilesViewModel.trackUploadActionsCreateFolderClicked()
                allFilesViewModel.startCreateFolder()
            }

            R.id.menu_take_photo -> {
                allFilesViewModel.trackUploadActionsTakePictureOrVideoClicked()
                photoIntentLauncher.startPhotoFlow(fragment = this) { snackbarModel ->
                    showSnackbar(snackbarModel)
                }
            }

            R.id.menu_create_moment -> {
                allFilesViewModel.trackUploadActionsCreateMomentsClicked()
                createMomentResultLauncher.launch(requireContext())
            }

            R.id.menu_import_photo -> {
                photoPickerLauncher.launch()
            }
        }
        showHideBottomSheetDialog(false)
    }

    /**
     * Gives the host the same injected executor that onCreate registered the PCL callback on.
     */
    override fun getPCLActionExecutor(): OnlineStoragePclActionExecutor {
        return onlineStoragePclActionExecutor
    }


    /**
     * Acts on the single selected resource and throws IllegalStateException if there is none.
     * Every branch tracks the action with a component path and then, except for the share
     * branches, delegates to the base. The method returns true whatever the base returns.
     */
    override fun onItemMenuOptionClicked(itemId: Int): Boolean {
        checkNotNull(selectionTracker.selectedResource) { RESOURCE_SHOULD_NOT_BE_NULL }.run {

            when (itemId) {
                R.id.menu_create_share -> {
                    allFilesViewModel.onTapIconUserActionAllFiles(setOf(this), AnalyticsUserActionType.Share, "more-options-menu.share")
                    createShare(this)

                    // After starting a share, the action mode is closed, which also ends the
                    // selection UI.
                    filesActionMode.finishActionMode()
                }

                R.id.menu_edit_share -> {
                    allFilesViewModel.onTapIconUserActionAllFiles(setOf(this), null, "more-options-menu.sharing-options")
                    showShareDetails(this)
                    selectionTracker.clearSelection()
                }

                R.id.menu_delete -> {
                    allFilesViewModel.onTapIconUserActionAllFiles(setOf(this), AnalyticsUserActionType.Delete, "more-options-menu.delete")
                    super.onItemMenuOptionClicked(itemId)
                }

                R.id.menu_move -> {
                    allFilesViewModel.onTapIconUserActionAllFiles(setOf(this), AnalyticsUserActionType.Move, "more-options-menu.move")
                    super.onItemMenuOptionClicked(itemId)
                }

                R.id.action_download -> {
                    allFilesViewModel.onTapIconUserActionAllFiles(setOf(this), AnalyticsUserActionType.Download, "more-options-menu.download")
                    super.onItemMenuOptionClicked(itemId)
                }

                R.id.menu_copy -> {
                    allFilesViewModel.onTapIconUserActionAllFiles(setOf(this), AnalyticsUserActionType.Copy, "more-options-menu.copy")
                    super.onItemMenuOptionClicked(itemId)
                }

                R.id.menu_rename -> {
                    // The rename path tells files from folders; any type other than FILE is
                    // tracked as a folder rename.
                    val isFile: Boolean = (resourceType == ResourceType.FILE)
                    allFilesViewModel.onTapIconUserActionAllFiles(setOf(this), AnalyticsUserActionType.Rename, if (isFile) "more-options-menu.rename-file" else "more-options-menu.rename-folder")
                    super.onItemMenuOptionClicked(itemId)
                }

                else -> {
                    super.onItemMenuOptionClicked(itemId)
                }
            }
            return true
        }
    }

    override fun prepareItemMenuVisibility(menu: Menu, isItemShared: Boolean) {
        super.prepareItemMenuVisibility(menu, isItemShared)
        // Create share and edit share exclude each other: a shared item shows only edit, an
        // unshared one only create.
        menu.findItem(R.id.menu_create_share).isVisible = !isItemShared
        menu.findItem(R.id.menu_edit_share).isVisible = isItemShared
    }

    /**
     * Requires a selected resource like onItemMenuOptionClicked. Most branches track the whole
     * selection, while share-create and rename track only the single resource.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        checkNotNull(selectionTracker.selectedResource) { RESOURCE_SHOULD_NOT_BE_NULL }.run {
            when (item.itemId) {
                R.id.action_create_share -> {
                    createShare(this)
                    filesActionMode.finishActionMode()
                    allFilesViewModel.onTapIconUserActionAllFiles(setOf(this), AnalyticsUserActionType.Share, "more-options-menu.share")
                    return true
                }

                R.id.action_edit_share -> {
                    showShareDetails(this)
                    allFilesViewModel.onTapIconUserActionAllFiles(
                        selectionTracker.selectedResources,
                        userActionType = null,
                        componentPath = "more-options-menu.sharing-options",
                    )
                    return true
                }

                R.id.action_move -> {
                    allFilesViewModel.onTapIconUserActionAllFiles(
                        selectionTracker.selectedResources,
                        AnalyticsUserActionType.Move,
                        "toolbar.movetofolder-icon",
                    )
                    return super.onMenuItemClick(item)
                }

                R.id.action_move_to_trash -> {
                    allFilesViewModel.onTapIconUserActionAllFiles(
                        selectionTracker.selectedResources,
                        AnalyticsUserActionType.Delete,
                        "toolbar.trash-icon",
                    )
                    return super.onMenuItemClick(item)
                }

                R.id.action_copy -> {
                    allFilesViewModel.onTapIconUserActionAllFiles(
                        selectionTracker.selectedResources,
                        AnalyticsUserActionType.Copy,
                        "more-options-menu.copy",
                    )
                    return super.onMenuItemClick(item)
                }

                R.id.action_rename -> {
                    val isFile: Boolean = (resourceType == ResourceType.FILE)
                    allFilesViewModel.onTapIconUserActionAllFiles(
                        setOf(this),
                        AnalyticsUserActionType.Rename,
                        if (isFile) "more-options-menu.rename-file" else "more-options-menu.rename-folder",
                    )
                    return super.onMenuItemClick(item)
                }

                R.id.action_select_all -> {
                    // The base call runs first, so the tracked set is the selection after
                    // select-all rather than before it.
                    val result = super.onMenuItemClick(item)
                    allFilesViewModel.onTapIconUserActionAllFiles(
                        selectionTracker.selectedResources,
                        AnalyticsUserActionType.SelectAll,
                        "more-options-menu.select-all",
                    )
                    return result
                }

                R.id.action_download -> {
                    allFilesViewModel.onTapIconUserActionAllFiles(
                        selectionTracker.selectedResources,
                        AnalyticsUserActionType.Download,
                        "more-options-menu.download",
                    )
                    return super.onMenuItemClick(item)
                }

                else -> return super.onMenuItemClick(item)
            }
        }
    }

    override fun onSelectionChanged() {
        super.onSelectionChanged()

        // For example, one selected file shows the share FAB, three hide the FAB, and clearing the
        // selection brings back the create FAB.
        _fabState.value = when (selectionTracker.selectedResourcesCount) {
            0 -> FabState.createResources
            1 -> FabState.share
            else -> FabState.hidden
        }
    }

    override fun onItemSelected() {
        super.onItemSelected()
        // Activating the fragment lets queued app bar events and folder updates reach the shared
        // app bar again.
        isFragmentInactive = false
        (allFilesViewModel.folderContentLiveData.value as? FolderContentState.DONE)?.apply {
            if (this.resources.isEmpty()) {
                // The base empty screen is called directly here, which skips the expose tracking
                // done in this class's showEmptyScreen override.
                super.showEmptyScreen()
            }
        }
        allFilesViewModel.trackScreenViewEvent()
        // The actions are pushed right away from the adapter's sort order and the view model's
        // view mode, because no new folder-content update may arrive on reselection.
        topAppBarHost?.updateTopAppBarActions(
            buildFilesListTopAppBarActions(
                allFilesViewModel.isRoot,
                adapter.sortOrder,
                allFilesViewModel.fileViewMode,
            ),
        )
    }

    override fun onItemUnselected() {
        super.onItemUnselected()
        isFragmentInactive = true
    }

    override fun onItemReselected() {
        // Scrolls to the top only once the recycler view is ready; otherwise reselecting does
        // nothing.
        if (isRecyclerViewUnprepared()) {
            return
        }
        recyclerView.smoothScrollToPosition(0)
    }

    /**
     * Builds the actions in display order with Search always first. For example, a root folder in
     * LIST mode with 3 items gives Search, a GridView toggle and an overflow holding Select all
     * and Sort by. A subfolder in GRID mode with no items gives just Search and Share.
     */
    private fun buildFilesListTopAppBarActions(
        isRootFolder: Boolean,
        sortOrder: SortOrder,
        viewMode: FileViewMode,
    ): List<TopAppBarAction> {
        // Define action group
        val actionList = mutableListOf<TopAppBarAction>()
        // Search
        actionList.add(
            TopAppBarAction(
                event = TopAppBarEvent.Cloud.Search,
                icon = NovaIcons.Outlined.Search,
                description = StringValue.of(R.string.cloud_menu_search),
            ),
        )
        // At the root, the layout toggle is a top-level icon showing the mode it switches to; in
        // subfolders, Share takes that slot and the toggle moves into the overflow.
        if (isRootFolder) {
            // List Type
            val (icon, description) = when (viewMode) {
                FileViewMode.LIST -> NovaIcons.Outlined.GridView to R.string.cloud_menu_grid_view
                FileViewMode.GRID -> NovaIcons.Outlined.List to R.string.cloud_menu_list_view
            }
            actionList.add(
                TopAppBarAction(
                    event = TopAppBarEvent.Cloud.ListLayoutType,
                    icon = icon,
                    description = StringValue.of(description),
                ),
            )
        } else {
            // Create Share
            actionList.add(
                TopAppBarAction(
                    event = TopAppBarEvent.Cloud.Share,
                    icon = NovaIcons.Outlined.Share,
                    description = StringValue.of(R.string.cloud_menu_create_share),
                ),
            )
        }

        // With no items, there is nothing to select or sort, so the overflow is left out.
        if (adapter.itemCount <= 0) return actionList.toList()

        // Overflow
        actionList.add(
            TopAppBarAction(
                event = TopAppBarEvent.Overflow,
                icon = NovaIcons.Outlined.DotsVertical,
                description = StringValue.of("Overflow"),
                items = mutableListOf<TopAppBarMenuItem>().apply {
                    // Select All
                    add(
                        TopAppBarMenuItem(
                            event = TopAppBarEvent.Cloud.SelectAll,
                            label = StringValue.of(R.string.cloud_menu_select_all),
                        ),
                    )
                    // Sort By
                    add(
                        TopAppBarMenuItem(
                            event = TopAppBarEvent.Cloud.SortBy,
                            label = StringValue.of(
                                R.string.cloud_sorted_by,
                                getString(SortItemModel.fromSortOrder(sortOrder).title),
                            ),
                        ),
                    )
                    // List Type (if Non Root)
                    if (!isRootFolder) {
                        // The label names the target mode: LIST offers grid view and GRID offers
                        // list view.
                        add(
                            TopAppBarMenuItem(
                                event = TopAppBarEvent.Cloud.ListLayoutType,
                                label = StringValue.of(
                                    when (viewMode) {
                                        FileViewMode.LIST -> R.string.cloud_menu_grid_view
                                        FileViewMode.GRID -> R.string.cloud_menu_list_view
                                    },
                                ),
                            ),
                        )
                    }
                }.toImmutableList(),
            ),
        )
        return actionList.toList()
    }

    /**
     * Showing always creates a new sheet. Its root argument is isRoot only when the
     * sharing-experience flag is on, and false otherwise. Hiding removes the sheet found by tag,
     * and does nothing if there is none.
     */
    private fun showHideBottomSheetDialog(shouldShowDialog: Boolean) {
        if (shouldShowDialog) {
            allFilesViewModel.trackUploadActionsBottomSheetExpose()
            ActionBottomSheetDialogFragment.newInstance(
                ActionBottomSheetMode.FILES,
                if (allFilesViewModel.sharingExperience2026EnabledState.value) {
                    allFilesViewModel.isRoot
                } else {
                    false
                },
                allFilesViewModel.isCurrentFolderMoments,
            ).show(childFragmentManager, ActionBottomSheetDialogFragment.TAG)
        } else {
            val fragment: Fragment? =
                childFragmentManager.findFragmentByTag(ActionBottomSheetDialogFragment.TAG)
            fragment?.let {
                childFragmentManager.beginTransaction().remove(it).commit()
            }
        }
    }

    private fun showShareDetails(resource: Resource) {
        // Returns early, without opening anything, when the view model's connection check returns
        // false.
        if (!allFilesViewModel.performConnectionStateCheckAndShowSnackbar()) {
            return
        }
        // The share V2 flag chooses the new settings sheet over the older ShareDetailActivity.
        if (allFilesViewModel.shareV2EnabledState.value) {
            showNewShareSettings(resource)
        } else {
            ShareDetailActivity.startShareDetailActivity(context, resource)
        }
    }

    /**
     * With share V2, creating and editing open the same settings sheet; otherwise the picker
     * activity starts for a result under REQUEST_CODE_SHARE_DIALOG.
     */
    private fun createShare(resource: Resource) {
        if (allFilesViewModel.shareV2EnabledState.value) {
            showNewShareSettings(resource)
        } else {
            SharingPickerActivity.start(this, resource, fileOpenScreen, REQUEST_CODE_SHARE_DIALOG)
        }
    }

    private fun showNewShareSettings(resource: Resource) {
        ShareGeneralSettingsFragment
            .newInstance(resource, fileOpenScreen)
            .show(childFragmentManager, ShareGeneralSettingsFragment.TAG)
    }

    /**
     * Both items are hidden at the root; in a subfolder, sharing decides which one shows, so a
     * shared folder shows only edit.
     */
    private fun prepareShareMenuItems(createShare: MenuItem, editShare: MenuItem) {
        createShare.isVisible = !allFilesViewModel.isRoot && !allFilesViewModel.currentResource.isShared
        editShare.isVisible = !allFilesViewModel.isRoot && allFilesViewModel.currentResource.isShared
    }

    /**
     * A non-null message is first reported as shown and then displayed with the toolbar color and
     * the no-rotation flag; null hides the PCL view.
     */
    private fun displayPcl(pclMessage: PCLMessage?) {
        if (pclMessage != null) {
            allFilesViewModel.onPclShown(pclMessage)
            pclDisplayer.displayPcl(
                pclMessage,
                onlineStoragePclActionExecutor,
                childFragmentManager,
                pclItemView,
                isResumedWithoutOrientationChange(),
                pclItemView.resolveColorAttribute(R.attr.colorToolbar),
            )
        } else {
            pclItemView.hide()
        }
    }

    override fun getNavigationTag(): String = TAG

    private fun isResumedWithoutOrientationChange(): Boolean {
        // True when the orientation saved at creation matches the current one, meaning this start
        // is not the result of a rotation.
        return lastKnownOrientation == resources.configuration.orientation
    }

    override fun onStop() {
        super.onStop()
        // The overlay is dismissed on every stop so it does not outlive the visible screen.
        dismissSpotlightIfAny()
    }

    override fun onSpotlightClicked(spotlight: SpotlightManager.Spotlight) {
        // Tapping the spotlight opens the upload bottom sheet, the same as the FAB's uploadFiles.
        showHideBottomSheetDialog(true)
    }

    private fun dismissSpotlightIfAny() {
        // dismiss fragment if it is not null, and it is an instance of allowed SpotlightOverlay.
        (
            childFragmentManager.findFragmentByTag("SpotlightOverlay") as? SpotlightOverlay
            )?.dismissAllowingStateLoss()
    }

    override fun uploadFiles() {
        showHideBottomSheetDialog(true)
    }

    override fun shareFile() {
        // The FAB shows share only for exactly one selected resource, so a missing one throws with
        // the shared message.
        checkNotNull(selectionTracker.selectedResource) { RESOURCE_SHOULD_NOT_BE_NULL }.run {
            allFilesViewModel.onTapShareIconUserActionAllFiles(this)
            createShare(this)
        }
    }

    override fun onItemStateChangedInSelection(key: String, selected: Boolean) {
        // Keys with no matching resource are ignored; otherwise the change is tracked as Select or
        // Deselect.
        val resource = selectionTracker.getResourceById(key) ?: return

        allFilesViewModel.onTapItemUserActionAllFiles(
            resource,
            if (selected) AnalyticsUserActionType.Select else AnalyticsUserActionType.Deselect,
        )
    }

    /**
     * Maps the view mode to the analytics screen passed to the share screens: LIST gives LIST and
     * GRID gives GALLERY.
     */
    private val fileOpenScreen: FileOpenScreen
        get() = when (allFilesViewModel.fileViewMode) {
            FileViewMode.LIST -> FileOpenScreen.LIST
            FileViewMode.GRID -> FileOpenScreen.GALLERY
        }
}
