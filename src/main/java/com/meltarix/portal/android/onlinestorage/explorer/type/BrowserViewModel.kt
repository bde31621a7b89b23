/*
 * Backs the browser screen of the online storage explorer, adding title resolution and a
 * navigation segment that can be refreshed once its resource is loaded. The title getter reads the
 * current navigation segment. When that resource has no name, it starts a background fetch through
 * ResourceRepository. On success, updateRootNavigationSegment publishes the resource through
 * resourceLiveData and swaps the last segment of the navigation stack for one built from it. The
 * new segment is also kept in navSegment, which getNavigationManager passes to
 * NavigationManagerFactory.restoreOrCreate along with the saved arguments.
 */
package com.meltarix.portal.android.onlinestorage.explorer.type

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.explorer.ExplorerRepository
import com.meltarix.portal.android.onlinestorage.explorer.ExplorerViewModel
import com.meltarix.portal.android.onlinestorage.explorer.FolderContentStateMachine
import com.meltarix.portal.android.onlinestorage.explorer.navigation.NavigationManager
import com.meltarix.portal.android.onlinestorage.explorer.navigation.NavigationManagerFactory
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpenerDecider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.NavigationSegment
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.Result
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository
import com.meltarix.portal.android.onlinestorage.search.ContainerEvents
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.DevicePerformanceIndicator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

/**
 * View model used for the browser viewing types.
 */
class BrowserViewModel(
    explorerRepository: ExplorerRepository,
    onlineStorageAccountManager: OnlineStorageAccountManager,
    devicePerformanceIndicator: DevicePerformanceIndicator,
    containerEvents: ContainerEvents,
    folderContentStateMachine: FolderContentStateMachine,
    private val resourceRepository: ResourceRepository,
    transferHelper: TransferHelper,
    androidPermissions: AndroidPermissions,
    private val applicationContext: Context,
    resourceOpenerDecider: ResourceOpenerDecider,
    developerPreferences: DeveloperPreferences,
    hostApi: HostApi,
    ioDispatcher: CoroutineContext

) : ExplorerViewModel(
    explorerRepository = explorerRepository,
    onlineStorageAccountManager = onlineStorageAccountManager,
    devicePerformanceIndicator = devicePerformanceIndicator,
    containerEvents = containerEvents,
    folderContentStateMachine = folderContentStateMachine,
    resourceRepository = resourceRepository,
    transferHelper = transferHelper,
    androidPermissions = androidPermissions,
    applicationContext = applicationContext,
    resourceOpenerDecider = resourceOpenerDecider,
    developerPreferences = developerPreferences,
    hostApi = hostApi,
    ioDispatcher = ioDispatcher
) {

    /**
     * Starts as null, is set by callers and is read only by currentResourceIsTargetsParent.
     */
    var targetParentResourceId: String? = null
    /**
     * Starts as the factory's root segment and is replaced by updateRootNavigationSegment, so a
     * later getNavigationManager call receives the refreshed segment instead of the root one.
     */
    var navSegment: NavigationSegment = NavigationManagerFactory.createRootSegment()

    override val dialogEventBusTag = "EXPLORER_NAME_DIALOG_EVENT_BUS_TAG_BROWSER"
    /**
     * Written only from updateRootNavigationSegment, which runs on the main thread as
     * LiveData.setValue requires; observers read it through resourceLiveData.
     */
    private val resource = MutableLiveData<Resource>()
    val resourceLiveData: LiveData<Resource> = resource

    /**
     * Read once from the account manager when the view model is built; it does not follow later
     * account changes unless it is reassigned.
     */
    var selectedAccountId: AccountId? = onlineStorageAccountManager.selectedAccountId

    override val devicePerformanceIndicator: DevicePerformanceIndicator = devicePerformanceIndicator

    override val title: String
        get() {
        // At the root alias a fixed string resource is returned, so no resource lookup is needed
        // there.
        return if (SmartDriveCommunicator.aliases.root == currentResourceId) {
            applicationContext.getString(R.string.cloud_drawer_all_data)
        } else {
            val currentResource = navigationManager.currentNavigationSegment.resource
            val resourceName = currentResource.name
            // An empty name starts an asynchronous fetch, but this read still returns the empty
            // name, and each further read before the fetch completes starts another fetch.
            if (resourceName.length == 0) {
                updateResourceName(currentResourceId)
            }
            resourceName
        }
    }

    override fun getNavigationManager(args: Bundle?): NavigationManager {
        return NavigationManagerFactory.restoreOrCreate(args, navSegment)
    }

    private fun updateResourceName(resourceId: String) {
        // The Rx chain works on the io scheduler and delivers results on the main thread, so the
        // launched coroutine finishes as soon as it has subscribed.
        viewModelScope.launch {
            resourceRepository.getResource(resourceId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { result ->
                        when (result) {
                            is Result.Success -> {
                                updateRootNavigationSegment(result.data)
                            }
                            is Result.Error -> {
                                // Failures, whether returned as Result.Error or thrown, are only
                                // logged, and the segment keeps its empty name.
                                Timber.d("Could not fetch resource: ${result.error}")
                            }
                        }
                    },
                    { throwable -> Timber.d("Could not fetch resource: " + throwable?.message) }
                )
        }
    }

    // Replaces the last navigation segment with one holding the fetched resource, keeping its scroll position.
    private fun updateRootNavigationSegment(rootResource: Resource) {
        resource.value = rootResource
        val navigationSegments = navigationManager.navigationSegments
        // If another segment has been pushed before the fetch returns, the ids differ and the
        // stack is left as it is, although resourceLiveData has already been updated.
        val lastNavSegmentResourceId = navigationSegments.peekLast()?.resource?.resourceId
        if (rootResource.resourceId == lastNavSegmentResourceId) {
            val oldSegment = navigationSegments.pollLast()
            navSegment = NavigationManagerFactory.createSegment(rootResource, oldSegment?.scrollPosition)
            // offerLast puts the new segment back at the end it was taken from, so the stack depth
            // is unchanged.
            navigationSegments.offerLast(navSegment)
        }
    }

    fun currentResourceIsTargetsParent(): Boolean {
        // This is plain equality of ids, so a null target matches only when currentResourceId is
        // null too.
        return currentResourceId == targetParentResourceId
    }
}
