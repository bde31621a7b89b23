package com.meltarix.portal.mail.maillist.view

import android.content.res.Resources
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.mail.advertising.data.preferences.InboxAdManager
import com.meltarix.portal.android.mail.advertising.data.repository.banner.BannerAdsRepository
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider
import com.meltarix.portal.android.mail.advertising.domain.inboxad.wrapper.ProgrammaticInboxAdLoaderWrapper
import com.meltarix.portal.android.mail.advertising.domain.port.inboxad.EndlessIbaApi
import com.meltarix.portal.android.mail.advertising.domain.port.interstitial.InterstitialApi
import com.meltarix.portal.android.mail.advertising.domain.usecase.mark_ad_read.MarkInboxAdReadUseCase
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.ucl.domain.UclUseCase
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.OneInboxModuleAdapter
import com.meltarix.portal.mail.maillist.OneInboxRepository
import com.meltarix.portal.mail.maillist.SearchModuleAdapter
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.mail.maillist.domain.SelectCorrectFolderInDrawerUseCase
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper
import com.meltarix.portal.mail.maillist.upselling.UpsellTrackingUseCase
import com.meltarix.portal.mail.maillist.usecase.CollectMailListUseCase
import com.meltarix.portal.mail.maillist.usecase.GetOneInboxDropdownVisibilityUseCase
import com.meltarix.portal.mail.maillist.usecase.UndoSendUseCase
import com.meltarix.portal.notifications.NotificationCanceler
import com.meltarix.portal.repository.MailListRepository
import com.meltarix.portal.repository.PremiumLookAndFeelDialogRepository
import com.meltarix.portal.repository.SelectedStateRepository
import com.meltarix.portal.search.domain.usecase.IsSmartSearchAvailableUseCase
import com.meltarix.portal.tracking.AccountIdHelper
import com.meltarix.portal.tracking.MailListEventsTrackerDelegate
import com.meltarix.portal.ui.maillist.view.EndlessScrollDecider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Drives the mail list screen. Ad and banner flows run in mailListScope, while display tracking
 * runs in viewModelScope.
 */
class MailListFragmentViewModel(
    savedStateHandle: SavedStateHandle,
    private val backgroundDispatcher: CoroutineDispatcher,
    private val contactBadgeHelper: ContactBadgeHelper,
    private val mailListRepository: MailListRepository,
    val mailListModuleAdapter: MailListModuleAdapter,
    val endlessScrollDecider: EndlessScrollDecider,
    private val tracker: Tracker,
    private val inboxAdsRepository: InboxAdsRepository,
    private val adDependencyProvider: AdDependencyProvider,
    private val interstitialApi: InterstitialApi,
    private val timeRetriever: TimeRetriever,
    private val programmaticInboxAdLoaderWrapper: ProgrammaticInboxAdLoaderWrapper,
    private val isImprovedThreadExperimentEnabled: Boolean,
    private val notificationCanceler: NotificationCanceler,
    errorResources: Resources,
    private val collectMailListUseCase: CollectMailListUseCase,
    private val upsellTrackingUseCase: UpsellTrackingUseCase,
    private val oneInboxModuleAdapter: OneInboxModuleAdapter,
    private val searchModuleAdapter: SearchModuleAdapter,
    private val selectedStateRepository: SelectedStateRepository,
    private val oneInboxRepository: OneInboxRepository,
    private val undoSendUseCase: UndoSendUseCase,
    private val selectCorrectFolderInDrawerUseCase: SelectCorrectFolderInDrawerUseCase,
    private val bannerAdsRepository: BannerAdsRepository,
    private val smadiBannerUseCase: SmadiBannerUseCase,
    private val endlessIbaApi: EndlessIbaApi,
    private val getOneInboxDropdownVisibilityUseCase: GetOneInboxDropdownVisibilityUseCase,
    uclUseCase: UclUseCase,
    isSmartSearchAvailableUseCase: IsSmartSearchAvailableUseCase,
    inboxAdManager: InboxAdManager,
    premiumLookAndFeelDialogRepository: PremiumLookAndFeelDialogRepository,
    private val remoteConfigsRepository: RemoteConfigsRepository,
    private val markInboxAdReadUseCase: MarkInboxAdReadUseCase,
    private val delegate: MailListEventsTrackerDelegate? = null,
    private val accountIdHelper: AccountIdHelper
) : ViewModel() {


    // While this is null, every launch through it is skipped by the safe call, so nothing starts.
    private var mailListScope: CoroutineScope? = null


    private fun initAdLoadedFlow() {
        // The empty handler receives any uncaught failure of this top-level launch, so a failing
        // ad flow ends its coroutine without reaching the thread's default handler.
        val handler = CoroutineExceptionHandler { _, _ -> }
        mailListScope?.launch(handler + backgroundDispatcher) {
            // The collector ignores each value. Collecting keeps the upstream flow and its side
            // effects running, and collectLatest cancels unfinished handling when a new value
            // arrives.
            programmaticInboxAdLoaderWrapper.initAdFlow().collectLatest { }
        }
    }

    private fun initEndlessAdLoadedFlow() {
        val handler = CoroutineExceptionHandler { _, _ -> }
        mailListScope?.launch(handler + backgroundDispatcher) {
            // Each flow gets its own coroutine because collect suspends until the flow completes.
            // Collecting both in one coroutine would leave the second idle for as long as the
            // first stays open.
            programmaticInboxAdLoaderWrapper.endlessPibaLoadedFlow().collect { }
        }
        mailListScope?.launch(handler + backgroundDispatcher) {
            programmaticInboxAdLoaderWrapper.endlessPibaFallBackFlow().collect { }
        }
    }

    private fun initSmadiBannerFlow() {
        val handler = CoroutineExceptionHandler { _, _ -> }
        mailListScope?.launch(handler + backgroundDispatcher) {
            // Null representations are dropped, so the banner only receives a folder id once a
            // list is selected.
            val folderFlow = selectedMailListRepresentationFlow
                .filterNotNull()
                .map { representation -> representation.folderId }
            smadiBannerUseCase.initSmadiBannerFlow(getAccountUuid(), folderFlow)
        }
    }

    // Nothing is tracked when the item or its uuid is null. The caller supplies the timestamp, so
    // timeRetriever is not consulted here.
    fun trackInboxAdDisplayed(mailItem: MailListContentItem?, currentTime: Long) {
        mailItem?.let { mailListContentItem ->
            mailListContentItem.uuid?.let { uuid ->
                val exceptionHandler = CoroutineExceptionHandler { _, _ -> }
                // This uses viewModelScope, not mailListScope, so tracking still runs when
                // mailListScope is null. It lasts until the ViewModel is cleared.
                viewModelScope.launch(backgroundDispatcher + exceptionHandler) {
                    mailListRepository.trackAdDisplayed(uuid, currentTime)
                }
            }
        }
    }

}
