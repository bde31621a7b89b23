/*
 * Holds the shared dependencies for the timeline screens, including two paged data sources, and
 * hands out a TimelineViewModelFactory set up for a given TimelineType. getViewModelFactory is the
 * only method. It picks the in-memory data source for timeline search and the persisted one for
 * every other type, then passes that source with the remaining dependencies into a new factory.
 * Beyond the injected references, the wrapper keeps no state.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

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
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineMemoryDataSource
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelinePersistedDataSource
import com.meltarix.portal.android.onlinestorage.spotlight.SpotlightManager
import com.meltarix.portal.android.onlinestorage.tracking.CloudAnalyticsHelper
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper

/**
 * Both data sources are held at once so that one wrapper can serve both search and non-search
 * timelines. Only one of them reaches each factory.
 */
class TimelineViewModelFactoryWrapper (
    private val autoUploadManager: AutoUploadManager,
    private val resourceRepository: ResourceRepository,
    private val pclProvider: CloudPclProvider,
    private val containerEvents: ContainerEvents,
    private val transferHelper: TransferHelper,
    private val timelineSearchEventBus: TimelineSearchEventBus,
    private val timelinePersistedDataSource: TimelinePersistedDataSource,
    private val timelineMemoryDataSource: TimelineMemoryDataSource,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val userInfoRepository: UserInfoRepository,
    private val spotlightManager: SpotlightManager,
    private val resourceOpenerDecider: ResourceOpenerDecider,
    private val photoBackupRepository: PhotoBackupRepository,
    private val cloudTrackerHelper: CloudAnalyticsHelper,
    private val developerPreferences: DeveloperPreferences,
    private val hostApi: HostApi

) {

    /**
     * Every call builds a new factory, but the dependencies it receives, including the chosen data
     * source, are the same instances each time. So two factories for the same type share one data
     * source.
     */
    fun getViewModelFactory(type: TimelineType): TimelineViewModelFactory {
        // For example, TimelineType.TIMELINE_SEARCH gives a factory backed by
        // timelineMemoryDataSource, and any other value falls through to
        // timelinePersistedDataSource. Both must fit the factory's PagedDataSource<TimelineItem>
        // parameter.
        return TimelineViewModelFactory(
            autoUploadManager, resourceRepository, pclProvider, containerEvents,
            transferHelper, timelineSearchEventBus,
            if (type == TimelineType.TIMELINE_SEARCH) timelineMemoryDataSource else timelinePersistedDataSource,
            onlineStorageAccountManager, userInfoRepository, spotlightManager, resourceOpenerDecider,
            photoBackupRepository, cloudTrackerHelper, developerPreferences, hostApi

        )
    }
}
