/*
 * A view model for the all-files explorer screen that extends ExplorerViewModel with quota
 * loading, PCL message fetching and snoozing, spotlight display, search and upload-picker
 * launches, and analytics tracking. Two remote-config flows, keyed by the selected account, become
 * StateFlows through toStateFlow. The sharing-experience flag feeds isCurrentFolderMoments, and
 * that decides the folder type sent by the bottom-sheet and top-app-bar trackers. Async work is
 * launched in viewModelScope, loads on ioDispatcher and posts its result to LiveData or StateFlow
 * fields the UI observes. PCL tracking reads quotaPercentage, so it only carries a value after
 * loadQuotaForSelectedAccount has filled it.
 */
package com.meltarix.portal.android.onlinestorage.explorer.type

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.meltarix.android.pcl.local.LocalPCLManager
import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.portal.android.lib.architecture.SingleLiveData
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsFolderType
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsUserActionType
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PCLDisplayFilterValidator
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PclLocation
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.explorer.ExplorerFragment
import com.meltarix.portal.android.onlinestorage.explorer.ExplorerRepository
import com.meltarix.portal.android.onlinestorage.explorer.ExplorerViewModel
import com.meltarix.portal.android.onlinestorage.explorer.FolderContentState
import com.meltarix.portal.android.onlinestorage.explorer.FolderContentStateMachine
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpenerDecider
import com.meltarix.portal.android.onlinestorage.explorer.tracker.AllFilesAnalyticsHelper
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.ResourceListPclHelper
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet.analytics.ActionBottomSheetAnalyticsHelper
import com.meltarix.portal.android.onlinestorage.homescreen.SmartDriveScreen
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository
import com.meltarix.portal.android.onlinestorage.search.ContainerEvents
import com.meltarix.portal.android.onlinestorage.search.search.SearchActivity
import com.meltarix.portal.android.onlinestorage.spotlight.SpotlightManager
import com.meltarix.portal.android.onlinestorage.tracking.CloudAnalyticsHelper
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.DevicePerformanceIndicator
import com.meltarix.portal.android.onlinestorage.utils.ui.SnackbarModel
import com.meltarix.portal.android.onlinestorage.utils.viewmodel.Event
import com.meltarix.portal.android.remoteconfig.models.ShareV2Config
import com.meltarix.portal.android.remoteconfig.models.SharingExperienceConfig
import com.meltarix.portal.apps.android.core.analytics.util.toAnalyticsListLayout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import timber.log.Timber
import java.util.concurrent.CancellationException

/**
 * Holds the state of the all files explorer screen.
 */
class AllFilesViewModel(
    explorerRepository: ExplorerRepository,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    override val devicePerformanceIndicator: DevicePerformanceIndicator,
    containerEvents: ContainerEvents,
    folderContentStateMachine: FolderContentStateMachine,
    resourceRepository: ResourceRepository,
    transferHelper: TransferHelper,
    androidPermissions: AndroidPermissions,
    private val trackerHelper: AllFilesAnalyticsHelper,
    private val applicationContext: Context,
    resourceOpenerDecider: ResourceOpenerDecider,
    private val pclProviderHelper: ResourceListPclHelper,
    internal val spotlightManager: SpotlightManager,
    developerPreferences: DeveloperPreferences,
    private val ioDispatcher: CoroutineContext,
    private val cloudTrackerHelper: CloudAnalyticsHelper,
    private val actionBottomSheetAnalyticsHelper: ActionBottomSheetAnalyticsHelper,
    hostApi: HostApi,
) : ExplorerViewModel(
    explorerRepository,
    onlineStorageAccountManager,
    devicePerformanceIndicator,
    containerEvents,
    folderContentStateMachine,
    resourceRepository,
    transferHelper,
    androidPermissions,
    applicationContext,
    resourceOpenerDecider,
    developerPreferences,
    hostApi,
    ioDispatcher,
) {
    /**
     * Set only by requestPcl and exposed read-only below; null means no message is available or
     * fetching it failed.
     */
    private val pclMessage = MutableLiveData<PCLMessage?>()
    val pclMessageLiveData: LiveData<PCLMessage?> = pclMessage

    /**
     * The selected account is read once, when the property is initialized, so a later account
     * switch does not change which user config this flow observes.
     */
    private val remoteConfigFlow = hostApi.remoteConfigsRepository
        .getUserConfigFlow(onlineStorageAccountManager.selectedAccount?.accountId?.value ?: "", SharingExperienceConfig::class)

    private val shareV2RemoteConfigFlow = hostApi.remoteConfigsRepository
        .getUserConfigFlow(
            onlineStorageAccountManager.selectedAccount?.accountId?.value ?: "",
            ShareV2Config::class
        )

    /**
     * Built from the sharing-experience config flow and the developer preferences, then held as a
     * StateFlow that starts at false.
     */
    private val _sharingExperience2026EnabledState =
        AllFilesViewModelSpecialMap1(remoteConfigFlow, developerPreferences).toStateFlow()
    val sharingExperience2026EnabledState: StateFlow<Boolean> =
        _sharingExperience2026EnabledState
    /**
     * Projects the ShareV2 config onto its isShareV2Enabled flag.
     */
    private val _shareV2EnabledState =
        shareV2RemoteConfigFlow.map { it.isShareV2Enabled }.toStateFlow()
    val shareV2EnabledState: StateFlow<Boolean> = _shareV2EnabledState

    /**
     * The upstream stays collected for 5000 ms (5.seconds in whole milliseconds) after the last
     * subscriber leaves, so a quick re-subscription, such as a configuration change, does not
     * restart it. Until the first emission, and while nobody collects, value reads the initial
     * false or the last cached value.
     */
    fun Flow<Boolean>.toStateFlow(): StateFlow<Boolean> =
        stateIn(viewModelScope, SharingStarted.WhileSubscribed(5.seconds.inWholeMilliseconds), false)

    /**
     * Rounded quota percentage of the selected account; null until loaded or when the loader
     * returns no definition. The PCL tracking calls pass it along as it is.
     */
    internal val quotaPercentage = MutableLiveData<Int?>()

    /**
     * Snackbar messages the all-files screen shows; null means nothing to show.
     */
    val snackbarMessage = MutableStateFlow<SnackbarModel?>(null)
    val uploadMessage = MutableStateFlow<Event<SnackbarModel>?>(null)
    /**
     * Posted by maybeShowAllFilesSpotlight, and only when a spotlight was found.
     */
    val spotlightShow = SingleLiveData<SpotlightManager.Spotlight>()

    /**
     * Separate from other explorer screens so dialog events reach this view model only.
     */
    override val dialogEventBusTag: String = "EXPLORER_NAME_DIALOG_EVENT_BUS_TAG_ALL_FILES"

    /**
     * Load the account quota for the current {@link OnlineStorageAccount}.
     */
    fun loadQuotaForSelectedAccount() {
        // With no selected account nothing is launched, and quotaPercentage keeps its previous
        // value.
        onlineStorageAccountManager.selectedAccount?.let { selectedAccount ->
            viewModelScope.launch {
                // runCatching also catches coroutine cancellation, so cancellation is rethrown to
                // stop the coroutine properly; any other error is only logged at debug level and
                // leaves the quota unchanged.
                runCatching {
                    // The load runs on ioDispatcher, and the coroutine then resumes on
                    // viewModelScope's dispatcher, where LiveData.value can be assigned.
                    val quotaDefinition = withContext(ioDispatcher) { loadQuotaDefinition(selectedAccount) }
                    quotaPercentage.value = quotaDefinition?.roundedPercentage
                }.onFailure { error ->
                    if (error is CancellationException) throw error
                    Timber.d(error)
                }
            }
        }
    }

    override val title: String
        get() {
        // At the root the title is a fixed string resource; inside any folder it is the name of
        // the current navigation segment's resource.
        return if (isRoot) {
            applicationContext.getString(R.string.cloud_drawer_all_data)
        } else {
            navigationManager.currentNavigationSegment.resource.name
        }
    }

    fun startSearch() {
        // Opens search for the current folder id; the result comes back under CODE_SEARCH.
        activityLaunchRequest.value = ActivityLaunchRequest(
            SearchActivity.getStartIntent(applicationContext, this.currentResourceId),
            SearchActivity.CODE_SEARCH,
        )
    }

    fun openFileUploadPicker() {
        activityLaunchRequest.value =
            ActivityLaunchRequest(
                Intent.createChooser(
                    Intent(Intent.ACTION_OPEN_DOCUMENT).let {
                        it.addCategory(Intent.CATEGORY_OPENABLE)
                        it.type = "*/*"
                        it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        it.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                        it.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                        it
                    },
                    applicationContext.getString(R.string.cloud_get_content_chooser_title)
                ),
                CODE_PICK_FILE
            )
    }

    /**
     * Reads the navigation segment on every access, so it always follows the latest navigation.
     */
    val currentResource: Resource
        get() = navigationManager.currentNavigationSegment.resource

    val isCurrentFolderMoments: Boolean
        get() {
            val currentResource = currentResource
            // All three conditions must hold. While the sharing-experience state is still false
            // (not yet emitted or not collected), no folder counts as Moments.
            return sharingExperience2026EnabledState.value &&
                currentResource.isMomentsFolder &&
                currentResource.isShared
        }

    fun requestPcl() {
        viewModelScope.launch {
            val pclValue: PCLMessage? =
                try {
                    // Asks for a message filtered for the resource-list location and unwraps the
                    // optional result, giving null when none is present.
                    pclProviderHelper.getPCLMessageToDisplay(PCLDisplayFilterValidator(PclLocation.RESOURCE_LIST))
                        .let { if (it.isPresent) it.value else null }
                } catch (error: Throwable) {
                    // Cancellation is rethrown. Any other failure is logged, reported as a handled
                    // crash and turned into null.
                    if (error is CancellationException) throw error
                    Timber.w(error, "Failed to fetch the pcl to display it")
                    CrashInfo.submitHandledCrash(error, "Failed to fetch the pcl to display")
                    null
                }
            // Assigning null clears any message shown earlier.
            pclMessage.value = pclValue
        }
    }

    fun maybeShowAllFilesSpotlight() {
        viewModelScope.launch {
            val foundSpotlight = withContext(ioDispatcher) { fetchAllFilesSpotlight() }
            // A null result posts nothing, so the observer is not triggered without a spotlight.
            foundSpotlight?.let { spotlightShow.value = it }
        }
    }

    private fun showPclAfter7Days(pclMessage: PCLMessage) {
        // Runs synchronously on the calling thread, against the local PCL database named here.
        val localPCLManager = LocalPCLManager(applicationContext, "OnlineStoragePcl.db")
        // Current epoch seconds (milliseconds truncated) plus 604800 seconds; for example, now =
        // 1,000,000 s gives 1,604,800 s.
        val nextSevenDays = java.lang.System.currentTimeMillis().milliseconds.inWholeSeconds + 7.days.inWholeSeconds
        localPCLManager.modifyValidFromDate(pclMessage, nextSevenDays)
    }

    fun trackScreenViewEvent() {
        trackerHelper.logScreenViewEvent(isRoot, fileViewMode)
    }

    fun trackEmptyScreenExposeEvent(messageType: ExplorerFragment.EmptyMessage) {
        // Only these two empty-message kinds are tracked; the root flag is sent only for the
        // composable one, and any other kind logs nothing.
        if (messageType is ExplorerFragment.ComposableEmptyMessage) {
            trackerHelper.logEmptyViewExposeEvent(isRoot, fileViewMode)
        } else if (messageType is ExplorerFragment.MomentsEmptyMessage) {
            trackerHelper.logMomentsEmptyViewExposeEvent(fileViewMode)
        }
    }

    fun trackMomentsEmptyScreenCtaTapEvent() {
        trackerHelper.logMomentsEmptyViewCtaTapEvent(fileViewMode)
    }

    private fun PCLMessage.isPhotoBackupAllFilesPcl(): Boolean {
        // Matched by id suffix, so any id ending in this text counts.
        return id.endsWith("photobackup_all_files")
    }

    private fun PCLMessage.isCloudStoragePcl(): Boolean {
        // Matched by exact campaign equality.
        return campaign == "premium_cloud_cloudstorageexceeded_pcl"
    }

    fun onPclShown(pclMessage: PCLMessage) {
        // The photo-backup check comes first, so a message that matches both rules is tracked only
        // as photo backup.
        if (pclMessage.isPhotoBackupAllFilesPcl()) {
            trackerHelper.logPhotoBackupPclExposeEvent()
        } else if (pclMessage.isCloudStoragePcl()) {
            trackerHelper.logCloudStorageUclExposeEvent(quotaPercentage.value)
        }
    }

    fun onPclPositiveActionClick(pclMessage: PCLMessage) {
        if (pclMessage.isPhotoBackupAllFilesPcl()) {
            trackerHelper.logPhotoBackupPclActivateUserAction()
        } else if (pclMessage.isCloudStoragePcl()) {
            trackerHelper.logCloudStorageUclUserAction(quotaPercentage.value)
        }
    }

    fun onPclClosed(pclMessage: PCLMessage) {
        // Only a closed photo-backup PCL is snoozed for seven days and tracked; closing any other
        // message does nothing here.
        if (pclMessage.isPhotoBackupAllFilesPcl()) {
            showPclAfter7Days(pclMessage)
            trackerHelper.logPhotoBackupPclCloseUserAction()
        }
    }

    fun onTapItemUserActionAllFiles(resource: Resource, userActionType: AnalyticsUserActionType) {
        // The single resource is wrapped in a set, and the component path is derived from the
        // resource itself.
        cloudTrackerHelper.logItemTapUserAction(
            affectedFiles = cloudTrackerHelper.createAffectedFilesFromResource(setOf(resource)),
            tabType = SmartDriveScreen.State.Tab.AllFilesTab,
            fileViewMode = fileViewMode,
            userActionType = userActionType,
            componentPath = cloudTrackerHelper.componentPathFor(resource),
        )
    }

    /**
     * Always logged as a Share action with the fixed toolbar component path.
     */
    fun onTapShareIconUserActionAllFiles(resource: Resource) {
        cloudTrackerHelper.logItemTapUserAction(
            affectedFiles = cloudTrackerHelper.createAffectedFilesFromResource(setOf(resource)),
            tabType = SmartDriveScreen.State.Tab.AllFilesTab,
            fileViewMode = fileViewMode,
            userActionType = AnalyticsUserActionType.Share,
            componentPath = "toolbar.share-button",
        )
    }

    /**
     * Caller supplies the resource set, component path and a possibly null action type, all passed
     * through unchanged.
     */
    fun onTapIconUserActionAllFiles(resources: Set<Resource>, userActionType: AnalyticsUserActionType?, componentPath: String) {
        cloudTrackerHelper.logItemTapUserAction(
            affectedFiles = cloudTrackerHelper.createAffectedFilesFromResource(resources),
            tabType = SmartDriveScreen.State.Tab.AllFilesTab,
            fileViewMode = fileViewMode,
            userActionType = userActionType,
            componentPath = componentPath,
        )
    }

    /**
     * Logged as an exposure of the more-options menu, not as a tap.
     */
    fun onOptionsMenuExposeAllFiles(resource: Resource) {
        cloudTrackerHelper.logItemExpose(
            affectedFiles = cloudTrackerHelper.createAffectedFilesFromResource(setOf(resource)),
            tabType = SmartDriveScreen.State.Tab.AllFilesTab,
            fileViewMode = fileViewMode,
            componentPath = "more-options-menu",
        )
    }

    private fun getFolderType(): AnalyticsFolderType {
        // Root takes precedence, so a root folder is never reported as Moments; Moments needs the
        // sharing-experience flag as well.
        return if (isRoot) {
            AnalyticsFolderType.Root
        } else if (isCurrentFolderMoments) {
            AnalyticsFolderType.Moments
        } else {
            AnalyticsFolderType.UserDefined
        }
    }

    /**
     * Each upload-action tracker below sends the same folder type and current view mode; only the
     * event method differs.
     */
    fun trackUploadActionsBottomSheetExpose() {
        actionBottomSheetAnalyticsHelper.trackExposeEvent(
            folderType = getFolderType(),
            fileViewMode = fileViewMode,
        )
    }

    fun trackUploadActionsCreateMomentsClicked() {
        actionBottomSheetAnalyticsHelper.trackCreateMomentsClicked(
            folderType = getFolderType(),
            fileViewMode = fileViewMode,
        )
    }

    fun trackUploadActionsScanDocumentClicked() {
        actionBottomSheetAnalyticsHelper.trackScanDocumentClicked(
            folderType = getFolderType(),
            fileViewMode = fileViewMode,
        )
    }

    fun trackUploadActionsCreateFolderClicked() {
        actionBottomSheetAnalyticsHelper.trackCreateFolderClicked(
            folderType = getFolderType(),
            fileViewMode = fileViewMode,
        )
    }

    fun trackUploadActionsTakePictureOrVideoClicked() {
        actionBottomSheetAnalyticsHelper.trackTakePictureOrVideoClicked(
            folderType = getFolderType(),
            fileViewMode = fileViewMode,
        )
    }

    fun trackUploadActionsUploadFileClicked() {
        actionBottomSheetAnalyticsHelper.trackUploadFileClicked(
            folderType = getFolderType(),
            fileViewMode = fileViewMode,
        )
    }

    fun trackTopAppBarShareAction() {
        // Checking isInitialized skips tracking before the folder content has any value. Only the
        // DONE state is logged, with its resource count; loading or error states log nothing.
        if (folderContentLiveData.isInitialized) {
            val state = folderContentLiveData.value
            if (state is FolderContentState.DONE) {
                trackerHelper.logTopAppBarShareUserAction(
                    itemsCount = state.resources.size,
                    folderType = getFolderType(),
                    layout = fileViewMode.toAnalyticsListLayout(),
                )
            }
        }
    }
}
