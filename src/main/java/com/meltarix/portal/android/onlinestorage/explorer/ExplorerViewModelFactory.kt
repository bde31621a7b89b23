/*
 * Builds the view models for the explorer screens from one shared set of injected collaborators,
 * acting as their ViewModelProvider.Factory. create picks a constructor by the simple name of the
 * requested class and passes it the same held references, each view model taking only the subset
 * it needs. Four classes are supported; any other request throws IllegalArgumentException, so a
 * new explorer view model needs its own branch here.
 */
package com.meltarix.portal.android.onlinestorage.explorer

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpenerDecider
import com.meltarix.portal.android.onlinestorage.explorer.tracker.AllFilesAnalyticsHelper
import com.meltarix.portal.android.onlinestorage.explorer.type.AllFilesViewModel
import com.meltarix.portal.android.onlinestorage.explorer.type.BrowserViewModel
import com.meltarix.portal.android.onlinestorage.explorer.type.SendTextIntentHelper
import com.meltarix.portal.android.onlinestorage.explorer.type.TargetOperationViewModel
import com.meltarix.portal.android.onlinestorage.explorer.type.TrashViewModel
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.ResourceListPclHelper
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet.analytics.ActionBottomSheetAnalyticsHelper
import com.meltarix.portal.android.onlinestorage.quota.QuotaUploadRestarter
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository
import com.meltarix.portal.android.onlinestorage.search.ContainerEvents
import com.meltarix.portal.android.onlinestorage.spotlight.SpotlightManager
import com.meltarix.portal.android.onlinestorage.tracking.CloudAnalyticsHelper
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.DevicePerformanceIndicator
import kotlin.coroutines.CoroutineContext

/**
 * Holds every dependency that any of the four view models needs, though some reach only one of
 * them, such as sendTextIntentHelper and quotaUploadRestarter. ioDispatcher carries the IO
 * dispatcher qualifier, so the injector supplies the IO coroutine context.
 */
class ExplorerViewModelFactory(
    private val explorerRepository: ExplorerRepository,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val containerEvents: ContainerEvents,
    private val devicePerformanceIndicator: DevicePerformanceIndicator,
    private val folderContentStateMachine: FolderContentStateMachine,
    private val resourceRepository: ResourceRepository,
    private val transferHelper: TransferHelper,
    private val androidPermissions: AndroidPermissions,
    private val allFilesAnalyticsHelper: AllFilesAnalyticsHelper,
    private val context: Context,
    private val resourceOpenerDecider: ResourceOpenerDecider,
    private val pclProviderHelper: ResourceListPclHelper,
    private val sendTextIntentHelper: SendTextIntentHelper,
    private val spotlightManager: SpotlightManager,
    private val developerPreferences: DeveloperPreferences,
    @Dispatcher(UipDispatchers.IO) private val ioDispatcher: CoroutineContext,
    private val quotaUploadRestarter: QuotaUploadRestarter,
    private val cloudTrackerHelper: CloudAnalyticsHelper,
    private val actionBottomSheetAnalyticsHelper: ActionBottomSheetAnalyticsHelper,
    private val hostApi: HostApi
) : ViewModelProvider.Factory {

    /**
     * ViewModelProvider calls this when its owner has no instance of modelClass yet, and each call
     * builds a fresh instance. T is erased, so the as T casts are unchecked, and correctness rests
     * on each branch building the class it matched.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only simple names are compared, so the package is ignored, and a subclass with a
        // different simple name falls to the else branch. For example,
        // AllFilesViewModel::class.java yields "AllFilesViewModel" and selects the first branch.
        return when (modelClass.simpleName) {
            // Arguments are positional, so their order must follow the constructor, and here
            // devicePerformanceIndicator comes before containerEvents, unlike the field order.
            // Only this branch gets the two analytics helpers, the pcl helper and
            // spotlightManager.
            AllFilesViewModel::class.java.simpleName -> AllFilesViewModel(
                explorerRepository,
                onlineStorageAccountManager,
                devicePerformanceIndicator, containerEvents, folderContentStateMachine, resourceRepository,
                transferHelper, androidPermissions, allFilesAnalyticsHelper, context, resourceOpenerDecider,
                pclProviderHelper, spotlightManager, developerPreferences, ioDispatcher, cloudTrackerHelper,
                actionBottomSheetAnalyticsHelper, hostApi
            ) as T
            // Only the trash view model receives quotaUploadRestarter.
            TrashViewModel::class.java.simpleName -> TrashViewModel(
                explorerRepository, onlineStorageAccountManager, devicePerformanceIndicator,
                containerEvents, folderContentStateMachine, resourceRepository, transferHelper,
                androidPermissions, context, resourceOpenerDecider, ioDispatcher, quotaUploadRestarter,
                cloudTrackerHelper, developerPreferences, hostApi
            ) as T
            // Only this branch passes sendTextIntentHelper, and it puts ioDispatcher last, after
            // hostApi, in the order this constructor takes.
            TargetOperationViewModel::class.java.simpleName -> TargetOperationViewModel(
                explorerRepository, onlineStorageAccountManager,
                devicePerformanceIndicator, containerEvents, folderContentStateMachine, resourceRepository,
                transferHelper, androidPermissions, context, resourceOpenerDecider, developerPreferences,
                sendTextIntentHelper, hostApi, ioDispatcher
            ) as T
            // Receives the common set alone, ending with developerPreferences, hostApi and
            // ioDispatcher in that order.
            BrowserViewModel::class.java.simpleName -> BrowserViewModel(
                explorerRepository, onlineStorageAccountManager, devicePerformanceIndicator,
                containerEvents, folderContentStateMachine, resourceRepository, transferHelper,
                androidPermissions, context, resourceOpenerDecider, developerPreferences, hostApi, ioDispatcher
            ) as T
            else -> throw IllegalArgumentException("Invalid ViewModel class requested")
        }
    }
}
