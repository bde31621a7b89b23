/*
 * Builds ShoppingListViewModel instances bound to one account and one folder, with a
 * SavedStateHandle backed by the owner's saved state registry. Construction fills every injected
 * field from the application component. The create method then passes those fields, the
 * constructor's accountId and folder, the supplied handle and the IO dispatcher to the view model.
 * Order matters: create reads the lateinit fields, so it depends on the injection done during
 * construction.
 */
package com.meltarix.portal.trackandtrace.ui.orders.viewmodel

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.adapter.RestUiController
import com.meltarix.portal.ads.inboxad.InboxAdsRetriever
import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.mail.advertising.data.repository.banner.BannerAdsRepository
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository
import com.meltarix.portal.android.mail.advertising.domain.deletion.InboxAdDeleteTracker
import com.meltarix.portal.android.mail.advertising.domain.inboxad.wrapper.ProgrammaticInboxAdLoaderWrapper
import com.meltarix.portal.android.mail.advertising.domain.usecase.mark_ad_read.MarkInboxAdReadUseCase
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.android.mail.trackandtrace.TrackAndTraceRepo
import com.meltarix.portal.android.mail.trackandtrace.paging.OrdersEndlessScrollDecider
import com.meltarix.portal.android.mail.tracking.MailModuleTracker
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.helper.FolderManager
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.maillist.OneInboxRepository
import com.meltarix.portal.mail.maillist.domain.SelectCorrectFolderInDrawerUseCase
import com.meltarix.portal.mail.maillist.view.SmadiBannerUseCase
import com.meltarix.portal.model.Folder
import com.meltarix.portal.oneinbox.FolderLastVisitDateUpdater
import com.meltarix.portal.pcl.MailPclMessageProvider
import com.meltarix.portal.service.PersistentCommandEnqueuer
import com.meltarix.portal.trackandtrace.OrderConverter
import com.meltarix.portal.tracking.InboxAdTrackerHelper
import com.meltarix.portal.ui.maillist.MailComposeStarter

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers

/**
 * owner and defaultArgs go to the base class, which builds each view model's SavedStateHandle from
 * the owner's registry, seeded with defaultArgs when nothing has been saved yet. accountId and
 * folder are kept and handed unchanged to every view model this factory creates.
 */
class ShoppingListViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val accountId: Long,
    private val folder: Folder,
    defaultArgs: Bundle?,
) : AbstractSavedStateViewModelFactory(
    owner,
    defaultArgs,
) {

    @Inject
    lateinit var trackAndTraceRepo: TrackAndTraceRepo

    @Inject
    lateinit var preferences: Preferences

    /**
     * Reaches the view model as its mailModuleTracker argument.
     */
    @Inject
    lateinit var tracker: MailModuleTracker

    @Inject
    lateinit var orderConverter: OrderConverter

    @Inject
    lateinit var mailPclMessageProvider: MailPclMessageProvider

    @Inject
    lateinit var mailDatabase: MailDatabase

    @Inject
    lateinit var folderLastVisitDateUpdater: FolderLastVisitDateUpdater

    @Inject
    lateinit var virtualFolderRepository: VirtualFolderRepository

    @Inject
    lateinit var persistentCommandEnqueuer: PersistentCommandEnqueuer

    @Inject
    lateinit var inboxAdsRetriever: InboxAdsRetriever

    @Inject
    lateinit var inboxAdsRepository: InboxAdsRepository

    @Inject
    lateinit var inboxAdTrackerHelper: InboxAdTrackerHelper

    @Inject
    lateinit var timeRetriever: TimeRetriever

    @Inject
    lateinit var folderManager: FolderManager

    @Inject
    lateinit var restUiController: RestUiController

    @Inject
    lateinit var mailComposeStarter: MailComposeStarter

    /**
     * Reaches the view model under the shorter parameter name adLoaderWrapper.
     */
    @Inject
    lateinit var programmaticInboxAdLoaderWrapper: ProgrammaticInboxAdLoaderWrapper

    @Inject
    lateinit var inboxAdDeleteTracker: InboxAdDeleteTracker

    @Inject
    lateinit var endlessScrollDecider: OrdersEndlessScrollDecider

    @Inject
    lateinit var oneInboxRepository: OneInboxRepository

    @Inject
    lateinit var selectCorrectFolderInDrawerUseCase: SelectCorrectFolderInDrawerUseCase

    @Inject
    lateinit var bannerAdsRepository: BannerAdsRepository

    @Inject
    lateinit var smadiBannerUseCase: SmadiBannerUseCase

    @Inject
    lateinit var remoteConfigsRepository: RemoteConfigsRepository

    @Inject
    lateinit var markInboxAdReadUseCase: MarkInboxAdReadUseCase

    init {
        // Injection happens during construction, so every lateinit field is set before the
        // framework can call create. Reading a field that was never injected throws
        // UninitializedPropertyAccessException.
        ComponentProvider.getApplicationComponent().inject(this)
    }

    /**
     * The base class calls this with a handle that is already created or restored for the given
     * key. The result is cast to the caller's requested type.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T {
        // isAssignableFrom accepts ShoppingListViewModel or any of its supertypes. For example, a
        // request for ViewModel::class.java also passes and receives a ShoppingListViewModel.
        return if (modelClass.isAssignableFrom(ShoppingListViewModel::class.java)) {
            // The cast to T holds because the check above ensures T is ShoppingListViewModel or
            // one of its supertypes. backgroundDispatcher is always Dispatchers.IO here and is not
            // injected, so the view model's background work for this screen runs on the IO pool.
            ShoppingListViewModel(
                trackAndTraceRepo = trackAndTraceRepo,
                preferences = preferences,
                mailModuleTracker = tracker,
                accountId = accountId,
                folder = folder,
                orderConverter = orderConverter,
                mailPclMessageProvider = mailPclMessageProvider,
                mailDatabase = mailDatabase,
                folderLastVisitDateUpdater = folderLastVisitDateUpdater,
                backgroundDispatcher = Dispatchers.IO,
                savedStateHandle = handle,
                virtualFolderRepository = virtualFolderRepository,
                persistentCommandEnqueuer = persistentCommandEnqueuer,
                inboxAdsRepository = inboxAdsRepository,
                inboxAdTrackerHelper = inboxAdTrackerHelper,
                timeRetriever = timeRetriever,
                folderManager = folderManager,
                restUiController = restUiController,
                mailComposeStarter = mailComposeStarter,
                inboxAdsRetriever = inboxAdsRetriever,
                adLoaderWrapper = programmaticInboxAdLoaderWrapper,
                inboxAdDeleteTracker = inboxAdDeleteTracker,
                endlessScrollDecider = endlessScrollDecider,
                oneInboxRepository = oneInboxRepository,
                selectCorrectFolderInDrawerUseCase = selectCorrectFolderInDrawerUseCase,
                bannerAdsRepository = bannerAdsRepository,
                smadiBannerUseCase = smadiBannerUseCase,
                remoteConfigsRepository = remoteConfigsRepository,
                markInboxAdReadUseCase = markInboxAdReadUseCase,
            ) as T
        } else {
            // Any other requested class ends here with IllegalArgumentException, including a
            // subclass of ShoppingListViewModel, because ShoppingListViewModel is not assignable
            // to its own subclasses.
            throw IllegalArgumentException("Only MyOrdersViewModel can be created by this factory")
        }
    }
}
