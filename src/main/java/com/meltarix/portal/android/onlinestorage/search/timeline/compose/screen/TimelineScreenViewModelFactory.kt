/*
 * Builds TimelineScreenViewModel instances for a ViewModelProvider from seventeen injected
 * dependencies, including a coroutine context qualified as the IO dispatcher. The factory holds
 * only these references and passes them straight into the view model's constructor, so every
 * create call yields a new instance and any reuse is left to the provider. Requests for any other
 * class are rejected with an IllegalArgumentException.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.lib.util.TimeProvider
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.advertising.pcl.CloudPclProvider
import com.meltarix.portal.android.onlinestorage.album.repository.AlbumRepository
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.photobackup.repository.PhotoBackupRepository
import com.meltarix.portal.android.onlinestorage.photoreminders.repository.PhotoRemindersRepository
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository
import com.meltarix.portal.android.onlinestorage.restfsrepository.UserInfoRepository
import com.meltarix.portal.android.onlinestorage.search.ContainerEvents
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelinePersistedDataSource
import com.meltarix.portal.android.onlinestorage.search.timeline.tracking.TimelineAnalyticsHelper
import com.meltarix.portal.android.onlinestorage.tracking.CloudAnalyticsHelper
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper
import com.meltarix.portal.android.onlinestorage.utils.FileUtilsWrapper
import kotlin.coroutines.CoroutineContext

/**
 * A factory that initializes the viewModel with all the necessary dependencies
 * around timeline screen.
 */
class TimelineScreenViewModelFactory(
    private val containerEvents: ContainerEvents,
    private val timelineDataSource: TimelinePersistedDataSource,
    private val photoBackupRepository: PhotoBackupRepository,
    private val resourceRepository: ResourceRepository,
    private val photoRemindersRepository: PhotoRemindersRepository,
    private val transferHelper: TransferHelper,
    private val hostApi: HostApi,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val userInfoRepository: UserInfoRepository,
    private val analyticsHelper: TimelineAnalyticsHelper,
    private val cloudTrackerHelper: CloudAnalyticsHelper,
    private val cloudPclProvider: CloudPclProvider,
    @Dispatcher(uipDispatcher = UipDispatchers.IO)
    private val ioDispatcher: CoroutineContext,
    private val developerPreferences: DeveloperPreferences,
    private val albumRepository: AlbumRepository,
    private val fileUtils: FileUtilsWrapper,
    private val timeProvider: TimeProvider,
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked because T is erased at runtime; it is sound only because the branch
     * above has already confirmed that a TimelineScreenViewModel can be assigned to modelClass.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // The check runs from modelClass toward the view model, so TimelineScreenViewModel itself
        // or any supertype, even ViewModel::class.java, passes. A subclass of
        // TimelineScreenViewModel fails and falls to the else branch, which throws with the
        // requested class's canonical name.
        modelClass.isAssignableFrom(TimelineScreenViewModel::class.java) -> {
            // Arguments are positional and follow the constructor rather than the field order
            // above: albumRepository goes sixth, just after photoRemindersRepository, and
            // fileUtils comes after developerPreferences. Adding or reordering a dependency means
            // matching the view model's constructor here.
            TimelineScreenViewModel(
                containerEvents,
                timelineDataSource,
                photoBackupRepository,
                resourceRepository,
                photoRemindersRepository,
                albumRepository,
                transferHelper,
                hostApi,
                onlineStorageAccountManager,
                userInfoRepository,
                analyticsHelper,
                cloudTrackerHelper,
                cloudPclProvider,
                ioDispatcher,
                developerPreferences,
                fileUtils,
                timeProvider,
            ) as T
        }
        else -> throw IllegalArgumentException("${modelClass.canonicalName} is not assignable from TimelineScreenViewModel")
    }
}
