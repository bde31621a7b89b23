/*
 * Builds TimelineViewModel instances for Android's ViewModelProvider. The constructor receives
 * every dependency once and keeps the references. Each create call passes those same references to
 * a new TimelineViewModel, so all view models from one factory share the same repositories,
 * managers and paged data source. The requested class is never looked at, so this factory should
 * only be asked for TimelineViewModel.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.advertising.pcl.CloudPclProvider
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpenerDecider
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager
import com.meltarix.portal.android.onlinestorage.photobackup.repository.PhotoBackupRepository
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository
import com.meltarix.portal.android.onlinestorage.restfsrepository.UserInfoRepository
import com.meltarix.portal.android.onlinestorage.search.ContainerEvents
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineItem
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.genericpaging.PagedDataSource
import com.meltarix.portal.android.onlinestorage.spotlight.SpotlightManager
import com.meltarix.portal.android.onlinestorage.tracking.CloudAnalyticsHelper
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper

/**
 * The paged data source is the one dependency that differs between factories, because
 * TimelineViewModelFactoryWrapper picks it by timeline type. The other fourteen values reach the
 * view model unchanged.
 */
class TimelineViewModelFactory(
    private val autoUploadManager: AutoUploadManager,
    private val resourceRepository: ResourceRepository,
    private val pclProvider: CloudPclProvider,
    private val containerEvents: ContainerEvents,
    private val transferHelper: TransferHelper,
    private val timelineSearchEventBus: TimelineSearchEventBus,
    private val timelineDataSource: PagedDataSource<TimelineItem>,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val userInfoRepository: UserInfoRepository,
    private val spotlightManager: SpotlightManager,
    private val resourceOpenerDecider: ResourceOpenerDecider,
    private val photoBackupRepository: PhotoBackupRepository,
    private val cloudTrackerHelper: CloudAnalyticsHelper,
    private val developerPreferences: DeveloperPreferences,
    private val hostApi: HostApi
): ViewModelProvider.Factory {

    /**
     * Type erasure means the cast to T is not checked at runtime, which is why the unchecked-cast
     * warning is suppressed. A mismatched request would only fail where the caller uses the
     * result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The arguments are positional, so they must stay in the order of TimelineViewModel's
        // constructor parameters whenever a dependency is added or removed.
        return TimelineViewModel(
            autoUploadManager, resourceRepository, pclProvider, containerEvents,
            transferHelper, timelineSearchEventBus, timelineDataSource,
            onlineStorageAccountManager, userInfoRepository, spotlightManager, resourceOpenerDecider,
            photoBackupRepository, cloudTrackerHelper, developerPreferences, hostApi
        ) as T
    }
}
