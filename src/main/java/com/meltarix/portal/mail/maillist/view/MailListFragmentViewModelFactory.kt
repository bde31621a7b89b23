/*
 * Builds the mail list fragment's view model through the AndroidX saved-state factory, so the view
 * model gets a SavedStateHandle along with its dependencies. Construction comes first: the init
 * block asks MailListModule's injection component to fill every lateinit field. Later the
 * framework calls create, which hands those fields, plus values read from the injected Context's
 * resources, to the MailListFragmentViewModel constructor. Injection runs during construction, so
 * create never sees an unset field as long as the component supplies all of them.
 */
package com.meltarix.portal.mail.maillist.view

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.mail.advertising.data.preferences.InboxAdManager
import com.meltarix.portal.android.mail.advertising.data.repository.banner.BannerAdsRepository
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider
import com.meltarix.portal.android.mail.advertising.domain.inboxad.wrapper.ProgrammaticInboxAdLoaderWrapper
import com.meltarix.portal.android.mail.advertising.domain.port.inboxad.EndlessIbaApi
import com.meltarix.portal.android.mail.advertising.domain.port.interstitial.InterstitialApi
import com.meltarix.portal.android.mail.advertising.domain.usecase.mark_ad_read.MarkInboxAdReadUseCase
import com.meltarix.portal.android.mail.mailutils.R
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.ucl.domain.UclUseCase
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.mail.maillist.CoCosConfigModuleAdapter
import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter
import com.meltarix.portal.mail.maillist.MailListModule
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.OneInboxModuleAdapter
import com.meltarix.portal.mail.maillist.OneInboxRepository
import com.meltarix.portal.mail.maillist.SearchModuleAdapter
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
import com.meltarix.portal.ui.maillist.view.EndlessScrollDecider
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject

/**
 * owner supplies the saved-state registry that the handle is restored from. If no saved state
 * exists yet for the key, the entries of defaultArgs become the handle's starting values; a null
 * Bundle means the handle starts empty.
 */
class MailListFragmentViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    /**
     * Each lateinit field stays unset until the inject call in init fills it. Reading one earlier,
     * or after a component that skipped it, throws UninitializedPropertyAccessException instead of
     * yielding null.
     */
    @Inject
    lateinit var mailListRepo: MailListRepository

    @Inject
    lateinit var contactBadgeHelper: ContactBadgeHelper

    @Inject
    lateinit var endlessScrollDecider: EndlessScrollDecider

    @Inject
    lateinit var mailListModuleAdapter: MailListModuleAdapter

    @Inject
    lateinit var trackerHelper: Tracker

    @Inject
    lateinit var timeRetriever: TimeRetriever

    @Inject
    lateinit var interstitialApi: InterstitialApi

    @Inject
    lateinit var adDependencyProvider: AdDependencyProvider

    @Inject
    lateinit var notificationCanceler: NotificationCanceler

    @Inject
    lateinit var collectMailListUseCase: CollectMailListUseCase

    @Inject
    lateinit var upsellTrackingUseCase: UpsellTrackingUseCase

    @Inject
    lateinit var oneInboxModuleAdapter: OneInboxModuleAdapter

    @Inject
    lateinit var searchModuleAdapter: SearchModuleAdapter

    @Inject
    lateinit var oneInboxRepository: OneInboxRepository

    @Inject
    lateinit var selectCorrectFolderInDrawerUseCase: SelectCorrectFolderInDrawerUseCase

    @Inject
    lateinit var selectedStateRepository: SelectedStateRepository

    @Inject
    lateinit var undoSendUseCase: UndoSendUseCase

    @Inject
    internal lateinit var uclUseCase: UclUseCase

    @Inject
    internal lateinit var isSmartSearchAvailableUseCase: IsSmartSearchAvailableUseCase

    @Inject
    lateinit var programmaticInboxAdLoaderWrapper: ProgrammaticInboxAdLoaderWrapper

    @Inject
    lateinit var bannerAdsRepository: BannerAdsRepository

    @Inject
    internal lateinit var smadiBannerUseCase: SmadiBannerUseCase

    @Inject
    lateinit var inboxAdsRepository: InboxAdsRepository

    @Inject
    internal lateinit var getOneInboxDropdownVisibilityUseCase: GetOneInboxDropdownVisibilityUseCase

    @Inject
    internal lateinit var endlessIbaApi: EndlessIbaApi

    @Inject
    internal lateinit var premiumLookAndFeelDialogRepository: PremiumLookAndFeelDialogRepository

    @Inject
    internal lateinit var accountIdHelper: AccountIdHelper

    @Inject
    internal lateinit var remoteConfigsRepository: RemoteConfigsRepository

    @Inject
    lateinit var markInboxAdReadUseCase: MarkInboxAdReadUseCase

    @Inject
    lateinit var featureManagerModuleAdapter: FeatureManagerModuleAdapter

    @Inject
    lateinit var coCosConfigModuleAdapter: CoCosConfigModuleAdapter

    /**
     * Context is read only inside create. Its resources supply the view model's Resources object
     * and the flag that allows ads in the spam and trash folders, so the view model never holds
     * the Context itself.
     */
    @Inject
    lateinit var context: Context

    @Inject
    internal lateinit var inboxAdManager: InboxAdManager

    /**
     * Kotlin runs this block after the superclass constructor. The lateinit fields have no
     * initializers, so nothing overwrites what the component sets here.
     */
    init {
        // Field injection into this instance; the component must declare an inject method for this
        // factory type, and it fills every field marked @Inject before any create call can happen.
        MailListModule.mailListInjectionComponent.inject(this)
    }

    /**
     * key and modelClass are not read: each call builds a new MailListFragmentViewModel and casts
     * it to T, so callers must request that class for the cast to hold. handle comes from the
     * superclass, restored for this key. Background work is given Dispatchers.IO.
     * mailListEventsTrackerDelegate is always passed as null. The ads-in-spam-and-trash flag and
     * the Resources object are read from context at call time, so they reflect the resources in
     * effect when the view model is first created.
     */
    public override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        MailListFragmentViewModel(
            savedStateHandle = handle,
            backgroundDispatcher = Dispatchers.IO,
            contactBadgeHelper = contactBadgeHelper,
            mailListRepo = mailListRepo,
            mailListModuleAdapter = mailListModuleAdapter,
            endlessScrollDecider = endlessScrollDecider,
            trackerHelper = trackerHelper,
            inboxAdsRepository = inboxAdsRepository,
            adDependencyProvider = adDependencyProvider,
            interstitialApi = interstitialApi,
            timeRetriever = timeRetriever,
            programmaticInboxAdLoaderWrapper = programmaticInboxAdLoaderWrapper,
            areAdsAllowedInTrashOrSpam = context.resources.getBoolean(R.bool.ads_in_spam_and_trash),
            notificationCanceler = notificationCanceler,
            resources = context.resources,
            collectMailListUseCase = collectMailListUseCase,
            upsellTrackingUseCase = upsellTrackingUseCase,
            oneInboxModuleAdapter = oneInboxModuleAdapter,
            searchModuleAdapter = searchModuleAdapter,
            selectedStateRepository = selectedStateRepository,
            oneInboxRepository = oneInboxRepository,
            undoSendUseCase = undoSendUseCase,
            selectCorrectFolderInDrawerUseCase = selectCorrectFolderInDrawerUseCase,
            bannerAdsRepository = bannerAdsRepository,
            smadiBannerUseCase = smadiBannerUseCase,
            endlessIbaApi = endlessIbaApi,
            getOneInboxDropdownVisibilityUseCase = getOneInboxDropdownVisibilityUseCase,
            uclUseCase = uclUseCase,
            isSmartSearchAvailableUseCase = isSmartSearchAvailableUseCase,
            inboxAdManager = inboxAdManager,
            premiumLookAndFeelDialogRepository = premiumLookAndFeelDialogRepository,
            remoteConfigsRepository = remoteConfigsRepository,
            markInboxAdReadUseCase = markInboxAdReadUseCase,
            mailListEventsTrackerDelegate = null,
            accountIdHelper = accountIdHelper
        ) as T
}
