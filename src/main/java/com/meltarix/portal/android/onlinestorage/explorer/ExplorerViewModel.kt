/*
 * Backs a cloud-storage folder explorer screen. It keeps a stack of folders in navigationManager,
 * loads each folder's content from the local DB first and then from the server, and pushes the
 * result into folderContentStateMachine, whose LiveData the UI observes. initialize must run
 * before almost anything else, because navigationManager is lateinit and most members read
 * currentResourceId from it. initialize also starts a DB observer that reloads the current folder
 * on relevant changes and is restarted whenever an account is selected. User actions (create,
 * rename, move, copy, trash, download, upload) end in repository calls or in SingleLiveData fields
 * that the UI turns into dialogs, snackbars, permission requests or activity launches.
 */
package com.meltarix.portal.android.onlinestorage.explorer

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.lib.architecture.SingleLiveData
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.activity.TargetOperationActivity
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.explorer.navigation.NavigationManager
import com.meltarix.portal.android.onlinestorage.explorer.navigation.NavigationManagerFactory
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.OpenResourceState
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpenerDecider
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameDialogResult
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameError
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.targetoperation.GenericTargetOperationPerformer
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.NavigationSegment
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.fragment.ScrollPosition
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ContainerHelper
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.isError
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.success
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository
import com.meltarix.portal.android.onlinestorage.search.ContainerEvents
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.toResource
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions
import com.meltarix.portal.android.onlinestorage.utils.FileMode
import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.DevicePerformanceIndicator
import com.meltarix.portal.android.onlinestorage.utils.ui.SnackbarModel
import com.meltarix.portal.android.onlinestorage.utils.viewmodel.Event
import com.meltarix.portal.android.remoteconfig.models.RebrandingConfig
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen
import io.reactivex.BackpressureStrategy
import java.util.Locale
import java.util.Objects
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Subclasses supply dialogEventBusTag and may override getNavigationManager, title and
 * startObservation. Of the repository calls made here, only rename is wrapped in ioDispatcher; the
 * rest run in viewModelScope's own dispatcher.
 */
@Suppress("LongParameterList")
abstract class ExplorerViewModel(
    private val explorerRepository: ExplorerRepository,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    open val devicePerformanceIndicator: DevicePerformanceIndicator,
    private val containerEvents: ContainerEvents,
    private val folderContentStateMachine: FolderContentStateMachine,
    private val resourceRepository: ResourceRepository,
    private val transferHelper: TransferHelper,
    private val androidPermissions: AndroidPermissions,
    private val applicationContext: Context,
    private val resourceOpenerDecider: ResourceOpenerDecider,
    developerPreferences: DeveloperPreferences,
    hostApi: HostApi,
    private val ioDispatcher: CoroutineContext,
) : ViewModel() {
    /**
     * Guards initialize so a repeated call neither replaces navigationManager nor starts a second
     * pair of observers.
     */
    private var initialized = false
    /**
     * Assigned only in initialize; reading currentResourceId, title, isRoot or
     * currentScrollPosition before that throws UninitializedPropertyAccessException.
     */
    lateinit var navigationManager: NavigationManager
    var fileViewMode: FileViewMode = FileViewMode.DEFAULT_VIEW_MODE
    /**
     * The most recent folder load. requestFolderContent cancels it before starting a new one, and
     * only the job that is still current clears it in its finally block.
     */
    private var folderLoadingJob: Job? = null
    /**
     * The running DB observer. observerAccountChanges cancels and replaces it, so at most one
     * observer collects at a time.
     */
    private var folderListObservingJob: Job? = null
    /**
     * The same LiveData the state machine owns; clickOnResource and toggleViewMode read its
     * current value to learn the active view mode.
     */
    val folderContentLiveData: LiveData<FolderContentState> = folderContentStateMachine.folderContent

    /**
     * Set by requestFolderContent to the navigation manager's segment path on every folder change.
     */
    val resourcePath: SingleLiveData<String> = SingleLiveData()

    /**
     * Set true at the start of folder loads and trash moves, and false when they finish;
     * startObservation also sets it false before observing.
     */
    private val showLoading = MutableLiveData<Boolean>()
    val showLoadingLiveData: LiveData<Boolean> = showLoading
    /**
     * Receives exceptions from folder creation, renaming, folder loading and moving to trash;
     * errorLiveData exposes the same object read-only.
     */
    val error: SingleLiveData<Throwable> = SingleLiveData()
    val errorLiveData: LiveData<Throwable> = error

    /**
     * Carries string resource ids: set through postValue by createFolder and onActionMove, and
     * directly by showSnackBar.
     */
    private val snackbar: SingleLiveData<Int> = SingleLiveData()
    val snackbarLiveData: LiveData<Int> = snackbar

    private val snackbarWithAction: SingleLiveData<SnackbarModel.Builder> = SingleLiveData()
    val snackbarWithActionLiveData: LiveData<SnackbarModel.Builder> = snackbarWithAction

    private val titleSingleLiveData = SingleLiveData<String>()
    val titleLiveData: LiveData<String> = titleSingleLiveData

    /**
     * Carries the intent plus request code 103 for copy or 104 for move.
     */
    val activityLaunchRequest: SingleLiveData<ActivityLaunchRequest> = SingleLiveData()
    val activityLaunchRequestLiveData: LiveData<ActivityLaunchRequest> = activityLaunchRequest

    /**
     * Filled by uploadSelectedFiles only when the current folder is the root.
     */
    private val addItemsRequest: SingleLiveData<List<Uri>> = SingleLiveData()
    val addItemsRequestLiveData: LiveData<List<Uri>> = addItemsRequest
    /**
     * Set true by onActionDownload when write permission is missing.
     */
    private val requestWritePermission: SingleLiveData<Boolean> = SingleLiveData()
    val requestWritePermissionLiveData: LiveData<Boolean> = requestWritePermission
    val requestReadPermission: SingleLiveData<Boolean> = SingleLiveData()
    val requestReadPermissionLiveData: LiveData<Boolean> = requestReadPermission
    private val renameDialog: SingleLiveData<Resource> = SingleLiveData()
    val renameDialogLiveData: LiveData<Resource> = renameDialog
    /**
     * Exposed straight from resourceOpenerDecider, which clickOnResource calls for resources it
     * does not navigate into.
     */
    val openResourceLiveData: LiveData<Event<OpenResourceState>> = resourceOpenerDecider.getOpenState()
    /**
     * Carries no payload; startCreateFolder fires it with call().
     */
    private val createDialog: SingleLiveData<Void> = SingleLiveData()
    val createDialogLiveData: LiveData<Void> = createDialog
    /**
     * Filled by uploadSelectedFiles for any folder other than the root.
     */
    val uploadDialog: SingleLiveData<UploadPayload> = SingleLiveData()
    val uploadDialogLiveData: LiveData<UploadPayload> = uploadDialog
    private val renameError: SingleLiveData<ResourceNameError> = SingleLiveData()
    val renameErrorLiveData: LiveData<ResourceNameError> = renameError

    /**
     * Null when there is no selected account, no first name, or only whitespace; for example, a
     * first name of "  " gives null.
     */
    val selectedAccountFirstName: String?
        get() = onlineStorageAccountManager.selectedAccount?.getFirstName()?.takeIf { it.isNotBlank() }

    /**
     * Observer that collects on changes in the DB. Required to get cloudFolder data changes like
     *  display mode or sorting.
     */
    private suspend fun observeFolderListsDbChanges() {
        // collect suspends for as long as the flow runs, so this function returns only when the
        // flow completes; when folderListObservingJob is cancelled it ends with
        // CancellationException instead.
        explorerRepository.observeResourceList()
            .onEach { Timber.d("Resource list changed: $it") }
            // A change URI naming a resource passes only for the current folder; other changes (e.g. container/ALL) pass
            .filter { !it.contains("resource") || it.lowercase(Locale.ROOT).contains(currentResourceId.lowercase(Locale.ROOT)) }
            .collect {
                Timber.d("Collected value: $it")
                // The default argument reads currentResourceId at emission time, so after the user
                // navigates, a change reloads the folder now shown and not the one open when
                // observation started.
                loadFolderContentFromDb()
            }
        // Reached only if the repository flow completes normally; cancellation skips it.
        Timber.d("finished collection")
    }

    /**
     * True when either the developer preference or the remote config enables rebranding; assigned
     * in init below.
     */
    val gmxRebrandingEnabledState: StateFlow<Boolean>

    init {
        // A null config counts as not enabled, so the developer preference alone decides in that
        // case.
        val gmxRebrandingConfigFlow = hostApi.remoteConfigsRepository.getAppConfigFlow(RebrandingConfig::class)

        // The developer preference is read only when the config flow emits, so changing the
        // preference by itself produces no new value.
        val rebrandingFlow = gmxRebrandingConfigFlow.map { rebrandingConfig ->
            developerPreferences.getGmxRebrandingEnabled() ||
                rebrandingConfig?.isRebrandingEnabled == true
        }

        // Starts with false until the first mapped value arrives. After the last collector leaves,
        // the upstream stays active for 5000 ms and then stops, while the last value stays
        // readable.
        gmxRebrandingEnabledState = rebrandingFlow.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5.seconds.inWholeMilliseconds),
            false,
        )
    }

    /**
     * The resource id of the top navigation segment; every load, create, copy, move and upload
     * targets this folder.
     */
    val currentResourceId: String
        get() = navigationManager.currentNavigationSegment.resource.resourceId

    /**
     * Open so subclasses can replace the folder name shown by requestFolderContent.
     */
    open val title: String
        get() = navigationManager.currentNavigationSegment.resource.name

    /**
     * Stored by navigationManager, not by this ViewModel, so it follows whatever segment is
     * current.
     */
    var currentScrollPosition: ScrollPosition?
        get() = navigationManager.getCurrentScrollPosition()
        set(position) {
            navigationManager.setCurrentScrollPosition(position)
        }

    val isRoot: Boolean
        get() = navigationManager.isRoot

    /**
     * Selects which rename and create results resourceCreateOrRenameEvents delivers from
     * containerEvents.
     */
    abstract val dialogEventBusTag: String

    /**
     * Create or rename requested by create dialog or rename dialog (editText).
     */
    val resourceCreateOrRenameEvents: Flow<ResourceNameDialogResult>
        get() = containerEvents
            .resourceRenameObservable(dialogEventBusTag)
            .toFlowable(BackpressureStrategy.LATEST)
            .asFlow()
            .catch { Timber.e(it) }

    /**
     * Launches two independent coroutines: the first hides the spinner and then runs the DB
     * observer, and the second waits for account selections.
     */
    open fun startObservation() {
        folderListObservingJob = viewModelScope.launch {
            showLoading.value = false
            observeFolderListsDbChanges()
        }

        viewModelScope.launch {
            observerAccountChanges()
        }
    }

    /**
     * Each account selection cancels the old DB observer and starts a fresh one. This does not
     * reload by itself; a reload waits for the new observer's next matching change.
     */
    private suspend fun observerAccountChanges() {
        containerEvents.accountSelectedObservable()
            .asFlow()
            .catch { Timber.e(it) }
            .collect {
                folderListObservingJob?.cancel()
                folderListObservingJob = viewModelScope.launch {
                    observeFolderListsDbChanges()
                }
            }
    }

    /**
     * Call once, before anything else, with the saved or argument bundle; later calls are ignored.
     */
    fun initialize(args: Bundle?) {
        if (!initialized) {
            initialized = true
            navigationManager = getNavigationManager(args)
            startObservation()
        }
    }

    /**
     * Hands the bundle and a new root segment to NavigationManagerFactory.restoreOrCreate;
     * subclasses override this to use a different starting point.
     */
    open fun getNavigationManager(args: Bundle?): NavigationManager =
        NavigationManagerFactory.restoreOrCreate(args, NavigationManagerFactory.createRootSegment())

    /**
     * Runs inside viewModelScope because both repository branches suspend. The Error branch only
     * publishes the name error, with no repository call.
     */
    fun resourceNameDialogResult(result: ResourceNameDialogResult) {
        viewModelScope.launch {
            when (result) {
                is ResourceNameDialogResult.SuccessCreating -> createFolder(result.newName)
                is ResourceNameDialogResult.SuccessRenaming -> rename(result.resourceToRename, result.newName)
                is ResourceNameDialogResult.Error -> renameError.value = result.error
            }
        }
    }

    /**
     * Creates the folder inside the folder current at call time. A false result shows the
     * item-name snackbar, and an exception goes to error.
     */
    private suspend fun createFolder(folderName: String) {
        try {
            val successful = resourceRepository.createDirectory(currentResourceId, folderName)
            if (successful) {
                Timber.d("Folder created successfully")
            } else {
                snackbar.postValue(R.string.cloud_error_item_name)
            }
        } catch (exception: Exception) {
            Timber.w(exception, "Error while creating folder")
            error.value = exception
        }
    }

    /**
     * Only the repository call runs on ioDispatcher. An exception leaves withContext and is caught
     * back in viewModelScope's context, where error.value is set.
     */
    private suspend fun rename(resource: Resource, newName: String) {
        try {
            withContext(ioDispatcher) {
                resourceRepository.rename(resource, newName)
                Timber.d("Renamed successfully")
            }
        } catch (exception: Exception) {
            Timber.w(exception, "Error while renaming")
            error.value = exception
        }
    }

    /**
     * Returns true when a network is active. Otherwise it shows a snackbar whose action opens
     * Wi-Fi settings and returns false, so callers can skip the action.
     */
    fun performConnectionStateCheckAndShowSnackbar(): Boolean {
        // check if there is a connection
        return if (NetworkUtils(applicationContext).hasActiveNetworkConnection()) {
            true
        } else {
            // if there is no connection: show snackbar, inform the user
            // and show a button that navigates to system settings page
            val snackbarBuilder = SnackbarModel.Builder()
                .text(R.string.alert_text_connection_unsuccessful)
                .intent(NetworkUtils.wifiSettingsIntent)
                .actionLabel(R.string.cloud_settings_title)
            showSnackBarWithAction(snackbarBuilder)
            false
        }
    }

    /**
     * Silently does nothing if the resource cannot be fetched. Otherwise it unwinds to root and
     * lets clickOnResource either descend into a folder, which loads it, or open a file with root
     * as the current folder.
     */
    fun navigateTo(resourceId: String) {
        viewModelScope.launch {
            val resourceResult = resourceRepository.getResource(resourceId, false)
            if (resourceResult.isError()) return@launch
            if (!navigationManager.isRoot) navigationManager.backToRoot()
            clickOnResource(resourceResult.success())
        }
    }

    /**
     * Folders are entered; anything else is handed to resourceOpenerDecider together with the
     * cached list of the current folder. That path needs a selected account, since the non-null
     * assertion throws without one.
     */
    fun clickOnResource(
        resource: Resource,
        fileMode: FileMode = FileMode.MODE_VIEW,
        bypassMalwareDialog: Boolean = true,
    ) {
        // Containers whose id ResourceHelper marks as temporary skip navigation and take the
        // opener path like files.
        if (resource.isContainer() && !ResourceHelper.isTempResource(resource.resourceId)) {
            navigationManager.goDown(NavigationSegment(resource))
            requestFolderContent()
        } else {
            // With no cached folder content there is nothing to pass as context, so the click only
            // logs an error.
            folderContentStateMachine.getCurrentFolderContent()?.let { cachedResources ->
                // Map FileViewMode to FileOpenScreen for tracking
                val fileOpenScreen = when (folderContentLiveData.value?.viewMode ?: FileViewMode.DEFAULT_VIEW_MODE) {
                    FileViewMode.LIST -> FileOpenScreen.LIST
                    FileViewMode.GRID -> FileOpenScreen.GALLERY
                }

                resourceOpenerDecider.handleResource(
                    resource,
                    cachedResources,
                    onlineStorageAccountManager.selectedAccountId!!,
                    navigationManager.currentNavigationSegment.resource.resourceId,
                    fileMode,
                    bypassMalwareDialog,
                    fileOpenScreen = fileOpenScreen,
                )
            } ?: Timber.e("Cant open resource without resource list")
        }
    }

    /**
     * Title and path update at once on the caller's thread; the load itself runs in a coroutine
     * that replaces any earlier one.
     */
    fun requestFolderContent() {
        titleSingleLiveData.value = title
        resourcePath.value = navigationManager.getNavigationSegmentPath()
        folderLoadingJob?.cancel()
        // Captured before launching so this job keeps loading the same folder even if navigation
        // changes currentResourceId meanwhile.
        val currentFolderId = currentResourceId
        folderLoadingJob = viewModelScope.launch {
            try {
                showLoading.value = true
                // we first load the Folder content from DB as a first step to optimize initial loading
                // state update triggers and updates the ui reactively to the flow.
                loadFolderContentFromDb(currentFolderId)
                // and then request the folder content to refresh it if any updates
                explorerRepository.requestFolderContent(currentFolderId)
            } catch (e: SmartDriveException) {
                Timber.e(e)
                error.value = e
                // Network-type failures are only shown to the user; all other types are also
                // reported as handled crashes.
                if (!e.type.isNetworkException()) {
                    CrashInfo.submitHandledCrash(e, "Failed to load folders")
                }
                // On failure the cached content already in the state machine is set up again with
                // the DB view mode and sort order, passing true as the extra final argument that
                // the success path omits.
                val viewMode = explorerRepository.getFileViewModeFromDB(currentFolderId)
                val sortOrder = explorerRepository.getSortOrderFromDB(currentFolderId)
                val cachedFolderContent = folderContentStateMachine.getCurrentFolderContent()
                folderContentStateMachine.setupContentState(
                    cachedFolderContent,
                    viewMode,
                    sortOrder,
                    true,
                )
            } finally {
                // Only the load that is still the current one clears the spinner and the job
                // reference, so a newer load keeps its reference and can still be cancelled.
                if (folderLoadingJob === coroutineContext[Job]) {
                    showLoading.value = false
                    folderLoadingJob = null
                }
            }
        }
    }

    /**
     * Reads view mode, sort order and content from the DB in that order and hands all three to the
     * state machine in a single call.
     */
    private suspend fun loadFolderContentFromDb(folderId: String = currentResourceId) {
        val viewMode = explorerRepository.getFileViewModeFromDB(folderId)
        val sortOrder = explorerRepository.getSortOrderFromDB(folderId)
        val folderContent = explorerRepository.getFolderContentFromDB(folderId)
        folderContentStateMachine.setupContentState(folderContent, viewMode, sortOrder)
    }

    /**
     * Returns true when a parent existed and is now loading, and false at the top, leaving the
     * back press to the caller.
     */
    fun backPressed(): Boolean {
        if (navigationManager.goUp()) {
            requestFolderContent()
            return true
        }

        return false
    }

    /**
     * Does nothing when the current id already equals the root alias, so there is no needless
     * reload.
     */
    fun goBackToRoot() {
        if (currentResourceId != SmartDriveCommunicator.aliases.root) {
            navigationManager.backToRoot()
            requestFolderContent()
        }
    }

    /**
     * Writes the segment stack into args so a later restoreOrCreate in getNavigationManager can
     * rebuild it.
     */
    fun storeNavigation(args: Bundle) {
        NavigationManagerFactory.storeNavigationSegments(args, navigationManager.navigationSegments)
    }

    /**
     * The spinner is shown for the whole move. Only SmartDriveException is turned into an error;
     * the finally block hides the spinner in every case.
     */
    fun onActionMoveToTrash(selectedResources: Set<Resource>) {
        viewModelScope.launch {
            showLoading.value = true
            try {
                moveResourcesToTrash(selectedResources)
            } catch (exception: SmartDriveException) {
                Timber.w(exception, "Error in moving resource to the trash")
                error.value = exception
            } finally {
                showLoading.value = false
            }
        }
    }

    private suspend fun moveResourcesToTrash(selectedResources: Set<Resource>) {
        resourceRepository.moveToTrashWithIoContext(selectedResources)
    }

    private fun downloadFiles(selectedItems: Set<Resource>) {
        transferHelper.startDownload(selectedItems)
    }

    /**
     * Returns true only when the download actually started. Without write permission it requests
     * it and returns false, and the caller must repeat the action after the grant.
     */
    fun onActionDownload(selectedResources: Set<Resource>): Boolean {
        return if (androidPermissions.isWritePermissionGranted) {
            downloadFiles(selectedResources)
            true
        } else {
            requestWritePermission.value = true
            false
        }
    }

    /**
     * Objects.requireNonNull throws NullPointerException if getCopyIntent returns null; the
     * request code 103 tells the copy result apart from move's 104.
     */
    fun onActionCopy(selectedResources: Set<Resource>) {
        activityLaunchRequest.value = ActivityLaunchRequest(
            Objects.requireNonNull(
                TargetOperationActivity.getCopyIntent(
                    applicationContext,
                    selectedResources,
                    currentResourceId,
                    false,
                ),
            ),
            103,
        )
    }

    /**
     * A shared Moments folder anywhere in the selection blocks the whole move. For example,
     * {Moments} gives the single-item message, while {Moments, photo.jpg} gives the message about
     * other items. The early return skips the move intent entirely.
     */
    @Suppress("ReturnCount")
    fun onActionMove(selectedResources: Set<Resource>) {
        // don't allow to move Moments folder
        for (resource in selectedResources) {
            if (resource.isMomentsFolder && resource.isShared) {
                // Null whenever more than one resource is selected, which selects the other-items
                // message.
                val singleResource: Resource? = selectedResources.singleOrNull()
                val errorMessageId = if (singleResource?.isMomentsFolder == true && singleResource.isShared) {
                    // the selection only contain the Moments folder
                    R.string.cloud_error_moments_folder_cannot_be_moved
                } else {
                    // there are more items selected including the Moments folder
                    R.string.cloud_error_moments_folder_cannot_be_moved_with_other_items
                }
                snackbar.postValue(errorMessageId)
                return
            }
        }
        activityLaunchRequest.value = ActivityLaunchRequest(
            Objects.requireNonNull(
                TargetOperationActivity.getMoveIntent(applicationContext, selectedResources, currentResourceId),
            ),
            104,
        )
    }

    fun onActionRename(selectedResource: Resource) {
        // The dialog receives the converted result of toResource, not the selected object itself.
        renameDialog.value = selectedResource.toResource()
    }

    /**
     * At root the URIs go to addItemsRequest. Anywhere else an upload dialog targets the current
     * folder with both flags at their false defaults, which needs a selected account.
     */
    fun uploadSelectedFiles(uris: List<Uri>) {
        if (ContainerHelper.isRoot(currentResourceId)) {
            addItemsRequest.value = uris
        } else {
            uploadDialog.value = UploadPayload(
                uris,
                onlineStorageAccountManager.selectedAccountId!!,
                currentResourceId,
            )
        }
    }

    fun startCreateFolder() {
        createDialog.call()
    }

    /**
     * Returns the launched Job. A missing state switches to the default mode, and LIST and GRID
     * swap. The new mode is stored before the DB reload, so the reload reads it back; a failure is
     * only logged.
     */
    fun toggleViewMode() = viewModelScope.launch {
        val currentFolderId = currentResourceId
        val newViewMode = when (folderContentLiveData.value?.viewMode) {
            null -> FileViewMode.DEFAULT_VIEW_MODE
            FileViewMode.LIST -> FileViewMode.GRID
            FileViewMode.GRID -> FileViewMode.LIST
        }
        try {
            explorerRepository.storeFolderDisplayMode(currentFolderId, newViewMode)
            loadFolderContentFromDb(folderId = currentFolderId)
        } catch (e: SmartDriveException) {
            Timber.e(e, "Unable to update for folder with id $currentFolderId")
        }
    }

    /**
     * Private; used by performConnectionStateCheckAndShowSnackbar.
     */
    private fun showSnackBarWithAction(snackbarModelBuilder: SnackbarModel.Builder) {
        snackbarWithAction.value = snackbarModelBuilder
    }

    /**
     * Show internal snack bar.
     *
     * @param messageId string to be shown in snack bar
     */
    fun showSnackBar(@StringRes messageId: Int) {
        // Uses setValue, so callers must be on the main thread, unlike the postValue calls
        // elsewhere.
        snackbar.value = messageId
    }

    /**
     * Public, and cancels every coroutine launched here, including both observers and any pending
     * folder load.
     */
    public override fun onCleared() {
        viewModelScope.cancel()
    }

    /**
     * The request code lets the result of the launched activity be matched to the copy or move
     * action.
     */
    data class ActivityLaunchRequest(val intent: Intent, val requestCode: Int)

    data class ProgressDetail(
        val operationPerformer: GenericTargetOperationPerformer,
        val progressTitle: String,
        val progressText: String,
    )

    data class ConflictDetail(val progressDetail: ProgressDetail, val numberOfConflictingItems: Int)

    /**
     * POJO to express an upload payload.
     *
     * @param uris                 Content URIs of the files to upload
     * @param accountId            Id of the account
     * @param targetFolderResourceId Resource id of the target folder
     */
    data class UploadPayload(
        val uris: List<Uri>,
        val accountId: AccountId,
        val targetFolderResourceId: String,
        val dialogShouldCloseActivity: Boolean = false,
        val sharedFromAnotherApp: Boolean = false,
    )

    companion object {
        /**
         * The constant's value is its own name.
         */
        const val EXPLORER_NAME_DIALOG_EVENT_BUS_TAG = "EXPLORER_NAME_DIALOG_EVENT_BUS_TAG"
    }
}
