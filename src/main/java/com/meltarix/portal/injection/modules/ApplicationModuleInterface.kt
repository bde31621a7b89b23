/*
 * Declares the provider signatures for the app-wide object graph; each method returns one
 * dependency, and its parameters name what that dependency is built from. The parameters chain the
 * providers. FeatureProvider feeds FeatureManager, then FeatureManagerModuleAdapter,
 * OneInboxRepository, FolderManager and SelectedStateRepository, and finally
 * MailListModuleAdapter, so each link needs everything before it to exist first. A dagger.Lazy
 * parameter defers its object until the first get() and reuses it afterwards, so large consumers
 * can be built before the databases and repositories they wrap. Several providers take a concrete
 * class and return an adapter or contract type, so consumers see only the narrower type.
 */
package com.meltarix.portal.injection.modules

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.DisplayMetrics

import com.google.android.play.core.appupdate.AppUpdateManager
import com.meltarix.DavSyncInitializer
import com.meltarix.android.pcl.persistance.PCLProvider
import com.meltarix.portal.IsInstrumentationTest
import com.meltarix.portal.MailApplication
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.adapter.RestUiController
import com.meltarix.portal.adapter.TrinityStorageAdapter
import com.meltarix.portal.ads.AdController
import com.meltarix.portal.ads.ApplicationHelper
import com.meltarix.portal.ads.BillingAdFreeStateProvider
import com.meltarix.portal.ads.DeviceTargetingHelper
import com.meltarix.portal.ads.contract.AdFreeStateProvider
import com.meltarix.portal.ads.inboxad.InboxAdDbInserter
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager
import com.meltarix.portal.android.lib.brand.AppBrand
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.lib.commands.RxCommandExecutor
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository
import com.meltarix.portal.android.looksui.components.accountspicker.AccountPickerStateManager
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdImageDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.InboxAdImageDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.InboxAdPositioningDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.SmartHeaderAdDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.banner.BannerAdDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase
import com.meltarix.portal.android.mail.advertising.data.preferences.AdPlacementManager
import com.meltarix.portal.android.mail.advertising.data.preferences.AdsPreferences
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider
import com.meltarix.portal.android.mail.advertising.domain.ID5Provider
import com.meltarix.portal.android.mail.advertising.domain.MetaBidderTokenProvider
import com.meltarix.portal.android.mail.advertising.domain.port.AdManagerBuilderExtensionInterface
import com.meltarix.portal.android.mail.advertising.domain.port.inboxad.EndlessIbaApi
import com.meltarix.portal.android.mail.alertcenter.AlertCenterModuleAdapter
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver
import com.meltarix.portal.android.mail.commons.AccountAwareActivityDelegate
import com.meltarix.portal.android.mail.commons.EventBusDelegate
import com.meltarix.portal.android.mail.commons.appupdate.AppUpdateRepository
import com.meltarix.portal.android.mail.commons.ui.pinlock.PinLockManagerModuleAdapter
import com.meltarix.portal.android.mail.commons.util.Android15ActivityOptionsProvider
import com.meltarix.portal.android.mail.commons.util.AppLanguageProvider
import com.meltarix.portal.android.mail.draftsync.DraftRepo
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser
import com.meltarix.portal.android.mail.maildrop.config.PayMailAdapter
import com.meltarix.portal.android.mail.maildrop.config.StorageAdapter
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper
import com.meltarix.portal.android.mail.outboxsync.OutboxRepo
import com.meltarix.portal.android.mail.recategorization.provider.FolderTypeProvider
import com.meltarix.portal.android.mail.smadi2.Smadi2ModuleAdapter
import com.meltarix.portal.android.mail.tracking.MailModuleTracker
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.cocosconfig.ConfigUpdater
import com.meltarix.portal.commands.mail.LoadMoreMailsCommand
import com.meltarix.portal.commands.mail.rest.MailViewAttachmentNetworkExecutor
import com.meltarix.portal.consents.ConsentStatusProvider
import com.meltarix.portal.consents.GooglePersonalizedAdsStatusProvider
import com.meltarix.portal.database.providers.clients.MailProviderClient
import com.meltarix.portal.database.repositories.AttachmentRepository
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.featuretoggle.features.FeatureProvider
import com.meltarix.portal.featuretoggle.features.TrustedDialogPromotionProvider
import com.meltarix.portal.featuretoggle.features.UpsellFeature
import com.meltarix.portal.helper.AdvertisementHelperProvider
import com.meltarix.portal.helper.DeviceInfoHelper
import com.meltarix.portal.helper.FolderManager
import com.meltarix.portal.helper.refresh.MailRefresherProvider
import com.meltarix.portal.helper.update.InAppUpdateHelper
import com.meltarix.portal.iap.IAPEntryPointDataCreator
import com.meltarix.portal.iap.IapWrapper
import com.meltarix.portal.mail.maillist.CoCosConfigModuleAdapter
import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.OneInboxModuleAdapter
import com.meltarix.portal.mail.maillist.OneInboxRepository
import com.meltarix.portal.mail.maillist.SearchModuleAdapter
import com.meltarix.portal.manager.InAppRatingManager
import com.meltarix.portal.manager.PayMailManager
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager
import com.meltarix.portal.network.MailCommunicatorProvider
import com.meltarix.portal.news.preferences.NewsPreferenceManager
import com.meltarix.portal.notifications.launcher.LauncherBadge
import com.meltarix.portal.oneinbox.FolderLastVisitDateUpdater
import com.meltarix.portal.oneinbox.OneInboxSupportProvider
import com.meltarix.portal.pcl.MailPclMessageProvider
import com.meltarix.portal.pcl.PclHandler
import com.meltarix.portal.push.PlayStoreAvailabilityHelper
import com.meltarix.portal.repository.MailListRepository
import com.meltarix.portal.repository.MailSettingsRepository
import com.meltarix.portal.repository.SearchSuggestionsRepository
import com.meltarix.portal.repository.SelectedStateRepository
import com.meltarix.portal.service.PersistentCommandEnqueuer
import com.meltarix.portal.service.UserActionServiceHelper
import com.meltarix.portal.tracking.InboxAdTrackerHelper
import com.meltarix.portal.tracking.foldermanagement.FolderManagementTrackerManager
import com.meltarix.portal.tracking.foldermanagement.PixelFolderManagementTracker
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.ui.dialog.DeleteNotUndoableSwipesPreferences
import com.meltarix.portal.ui.login.reenter.LogoutEventManager
import com.meltarix.portal.ui.maildetails.VirtualFolderProvider
import com.meltarix.portal.ui.maillist.MailComposeStarter
import com.meltarix.portal.ui.maillist.MailListActionProvider
import com.meltarix.portal.ui.maillist.oneinbox.OneInboxMailListRepo
import com.meltarix.portal.ui.maillist.upselling.Swipe2UpsellConfigBlock
import com.meltarix.portal.ui.maillist.view.ActionModeMenuActions
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutHelper
import com.meltarix.portal.ui.pinlock.PinLockManager
import com.meltarix.portal.ui.preferences.CameraHelper
import com.meltarix.portal.ui.search.FolderNameExtractor
import com.meltarix.portal.ui.search.SearchRepo
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountBrandMatcher
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore

import dagger.Lazy

import java.util.concurrent.ExecutorService

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * The interface has no Dagger annotations of its own; an implementing class supplies every body.
 * Apart from the annotated Boolean, each binding is told apart only by its return type.
 */
interface ApplicationModuleInterface {

    /**
     * This is the only method whose return value carries an annotation. A bare Boolean type says
     * nothing about what the flag means, so the annotation is what identifies this value.
     */
    @IsInstrumentationTest
    fun provideIsInstrumentationTest(): Boolean

    /**
     * Parameters named context and appContext elsewhere in this interface both ask for this same
     * Context type.
     */
    fun provideApplicationContext(): Context

    fun provideApplication(): Application

    /**
     * Built from Context alone; provideLauncherBadge consumes the result.
     */
    fun provideMailProviderClient(context: Context): MailProviderClient

    /**
     * Takes no inputs. Every consumer in this interface (the three repositories below, the mail
     * list adapter and the attachment repository) receives MailDatabase through Lazy, so creating
     * it waits until one of them first calls get().
     */
    fun provideRoomMailDatabase(): MailDatabase

    /**
     * The mail, folder and virtual folder repositories share one shape, Context plus
     * Lazy<MailDatabase>. Each can therefore be constructed without opening the database.
     */
    fun provideMailRepository(context: Context, mailDatabaseLazy: Lazy<MailDatabase>): MailRepository

    fun provideFolderRepository(context: Context, mailDatabaseLazy: Lazy<MailDatabase>): FolderRepository

    fun provideVirtualFolderRepository(context: Context, mailDatabaseLazy: Lazy<MailDatabase>): VirtualFolderRepository

    /**
     * Wraps PayMailManager in the PayMailAdapter type, so consumers of the adapter need not depend
     * on the manager class.
     */
    fun providePayMailAdapter(manager: PayMailManager): PayMailAdapter

    /**
     * Exposes the concrete TrinityStorageAdapter under the StorageAdapter type.
     */
    fun provideStorageAdapter(adapter: TrinityStorageAdapter): StorageAdapter

    /**
     * Returns the app's own AccountManager. Because this name is imported, the platform class at
     * provideAndroidAccountManager has to be written fully qualified.
     */
    fun provideAccountManager(): AccountManager


    fun providePclHandler(): PclHandler

    /**
     * PayMailManager needs Preferences, which providePreferences builds from MailApplication. A
     * PayMailManager therefore cannot be created before MailApplication is available, and neither
     * can the PayMailAdapter and adapters that take it.
     */
    fun providePayMailManager(context: Context, preferences: Preferences): PayMailManager

    fun provideDisplayMetrics(context: Context): DisplayMetrics

    fun providePCLProvider(context: Context): PCLProvider

    fun provideCustomTabsLauncher(): CustomTabsLauncher

    fun provideDavSyncInitializer(appContext: Context): DavSyncInitializer

    /**
     * Returns the Android framework account manager, a different type from the one at
     * provideAccountManager despite the shared simple name.
     */
    fun provideAndroidAccountManager(appContext: Context): android.accounts.AccountManager

    /**
     * Presents PinLockManager under the PinLockManagerModuleAdapter type.
     */
    fun providePinLockManagerModuleAdapter(pinLockManager: PinLockManager): PinLockManagerModuleAdapter

    /**
     * Takes 48 dependencies, 19 of them through Lazy, including both Room databases, the draft and
     * outbox repos and the feature manager, so those are not created just by building the adapter.
     * FolderManager, SelectedStateRepository and FolderRepository are taken directly. Building the
     * adapter therefore first builds FolderManager, which pulls in OneInboxRepository,
     * FolderTypeProvider and both folder repositories.
     */
    fun provideMailListModuleAdapter(
        mailDatabase: Lazy<MailDatabase>,
        inboxAdRoomDatabase: Lazy<InboxAdRoomDatabase>,
        inboxAdsRepository: Lazy<InboxAdsRepository>,
        draftRepo: Lazy<DraftRepo>,
        outboxRepo: Lazy<OutboxRepo>,
        folderRepo: FolderRepository,
        oneInboxMailListRepo: Lazy<OneInboxMailListRepo>,
        tracker: Lazy<MailModuleTracker>,
        folderManager: FolderManager,
        mailRefresherProvider: Lazy<MailRefresherProvider>,
        preferences: Preferences,
        mailListActionProvider: Lazy<MailListActionProvider>,
        deleteNotUndoableSwipesPreferences: DeleteNotUndoableSwipesPreferences,
        mailComposeStarter: MailComposeStarter,
        connectivityManagerWrapper: ConnectivityManagerWrapper,
        context: Context,
        adsPreferences: AdsPreferences,
        featureManager: Lazy<FeatureManager>,
        inAppPurchaseApi: Lazy<IapWrapper>,
        entryPointManager: Lazy<EntryPointManager>,
        crashManager: CrashManager,
        inboxAdTrackerHelper: Lazy<InboxAdTrackerHelper>,
        persistentCommandEnqueuer: PersistentCommandEnqueuer,
        payMailManager: PayMailManager,
        googlePersonalizedAdsStatusProvider: GooglePersonalizedAdsStatusProvider,
        inboxAdDbInserter: InboxAdDbInserter,
        restUiController: RestUiController,
        folderLastVisitDateUpdater: FolderLastVisitDateUpdater,
        inAppRatingManager: InAppRatingManager,
        mailPclMessageProvider: Lazy<MailPclMessageProvider>,
        actionModeMenuActions: Lazy<ActionModeMenuActions>,
        loadMoreMailsCommand: Lazy<LoadMoreMailsCommand>,
        navigationDrawerManager: NavigationDrawerManager,
        virtualFolderRepo: Lazy<VirtualFolderRepository>,
        adManagerBuilderExtension: Lazy<AdManagerBuilderExtensionInterface>,
        trustedDialogPromotionProvider: TrustedDialogPromotionProvider,
        smartInboxPermissionStore: SmartInboxPermissionStore,
        addressParser: AddressParser,
        folderNameExtractor: FolderNameExtractor,
        iapEntryPointDataCreator: IAPEntryPointDataCreator,
        selectedStateRepository: SelectedStateRepository,
        adController: AdController,
        consentStatusProvider: ConsentStatusProvider,
        adPlacementManager: AdPlacementManager,
        endlessIbaApi: Lazy<EndlessIbaApi>,
        advertisementHelperProvider: AdvertisementHelperProvider,
        anaGeneralResolver: AnaGeneralResolver,
        anaDispatcher: AnaDispatcher,
    ): MailListModuleAdapter

    /**
     * Takes OneInboxRepository directly, so its feature-manager chain is resolved first; only the
     * tracker is deferred through Lazy.
     */
    fun provideOneInboxModuleAdapter(
        preferences: Preferences,
        mailSettingsRepository: MailSettingsRepository,
        tracker: Lazy<Tracker>,
        oneInboxRepository: OneInboxRepository,
    ): OneInboxModuleAdapter

    /**
     * Combines logout events with Preferences into one delegate.
     */
    fun provideEventBusDelegate(
        logoutEventManager: LogoutEventManager,
        preferences: Preferences,
    ): EventBusDelegate

    fun provideCommandExecutor(): RxCommandExecutor

    fun provideEntryPointManager(): EntryPointManager

    fun provideCameraHelper(context: Context): CameraHelper

    /**
     * Derives the brand from the application Context alone.
     */
    fun provideAppBrand(appContext: Context): AppBrand

    fun provideAccountAvatarRepository(context: Context): AccountAvatarRepository

    /**
     * Preferences is built from MailApplication, not from the generic Application or Context. Many
     * providers here take Preferences directly, so they all wait on this one.
     */
    fun providePreferences(mailApplication: MailApplication): Preferences

    /**
     * FeatureManager is built from FeatureProvider; provideFeatureManagerModuleAdapter then wraps
     * the manager for consumers.
     */
    fun provideFeatureManager(featureProvider: FeatureProvider): FeatureManager

    /**
     * Returns MailApplication as its own type, separate from the plain Application of
     * provideApplication.
     */
    fun provideMailApplication(): MailApplication

    fun provideSearchModuleAdapter(
        searchSuggestionsRepository: SearchSuggestionsRepository,
        searchRepo: SearchRepo,
    ): SearchModuleAdapter

    /**
     * Takes FeatureManager directly but RemoteConfigsRepository only lazily. Its result is what
     * provideOneInboxRepository receives as featureManagerProvider.
     */
    fun provideFeatureManagerModuleAdapter(
        featureManager: FeatureManager,
        preferences: Preferences,
        payMailManager: PayMailManager,
        remoteConfigsRepository: Lazy<RemoteConfigsRepository>,
        smartInboxAccountBrandMatcher: SmartInboxAccountBrandMatcher,
        upsellFeature: UpsellFeature,
    ): FeatureManagerModuleAdapter

    fun provideCoCosConfigModuleAdapter(
        swipe2UpsellConfigBlock: Swipe2UpsellConfigBlock,
    ): CoCosConfigModuleAdapter

    /**
     * This is the only method here returning SharedPreferences, and it carries no annotation, so
     * it is matched by type alone.
     */
    fun provideTrafficControlSharedPreferences(context: Context): SharedPreferences

    /**
     * Depends on the feature adapter, not on FeatureManager itself. It takes a
     * CoroutineDispatcher, which in this interface only provideBackgroundDispatcher returns.
     */
    fun provideOneInboxRepository(
        featureManagerProvider: FeatureManagerModuleAdapter,
        timeRetriever: TimeRetriever,
        preferences: Preferences,
        mailSettingsRepository: MailSettingsRepository,
        smartInboxPermissionStore: SmartInboxPermissionStore,
        oneInboxSupportProvider: OneInboxSupportProvider,
        coroutineDispatcher: CoroutineDispatcher,
    ): OneInboxRepository

    fun provideAccountPickerStateManager(appContext: Context): AccountPickerStateManager

    /**
     * Built from the same two folder repositories that provideFolderManager also takes directly.
     */
    fun provideFolderTypeProvider(
        folderRepository: FolderRepository,
        virtualFolderRepository: VirtualFolderRepository,
        coroutineDispatcher: CoroutineDispatcher,
    ): FolderTypeProvider

    /**
     * Receives the FolderTypeProvider along with the repositories it was built from, and
     * OneInboxRepository. That makes FolderManager the point where the folder and one-inbox chains
     * meet.
     */
    fun provideFolderManager(
        folderRepository: FolderRepository,
        virtualFolderRepository: VirtualFolderRepository,
        oneInboxRepository: OneInboxRepository,
        folderTypeProvider: FolderTypeProvider,
        virtualFolderProvider: VirtualFolderProvider,
        coroutineDispatcher: CoroutineDispatcher,
    ): FolderManager

    /**
     * This is the only method here returning a CoroutineScope.
     */
    fun provideMainScope(): CoroutineScope

    /**
     * Needs FolderManager, OneInboxRepository and FeatureManager directly, so the whole folder and
     * feature chain must exist first. The ID5 provider and remote configs are deferred through
     * Lazy.
     */
    fun provideSmadi2ModuleAdapter(
        preferences: Preferences,
        deviceTargetingHelper: DeviceTargetingHelper,
        applicationHelper: ApplicationHelper,
        mailApplication: MailApplication,
        featureManager: FeatureManager,
        folderManager: FolderManager,
        mailListRepository: MailListRepository,
        oneInboxRepository: OneInboxRepository,
        appLanguageProvider: AppLanguageProvider,
        playStoreAvailabilityHelper: PlayStoreAvailabilityHelper,
        metaBidderTokenProvider: MetaBidderTokenProvider,
        adDependencyProvider: AdDependencyProvider,
        id5Provider: Lazy<ID5Provider>,
        oneInboxSupportProvider: OneInboxSupportProvider,
        remoteConfigsRepository: Lazy<RemoteConfigsRepository>,
        upsellFeature: UpsellFeature,
    ): Smadi2ModuleAdapter

    /**
     * Takes no inputs.
     */
    fun provideAndroid15ActivityOptionsProvider(): Android15ActivityOptionsProvider

    /**
     * Pairs the permission play-out helper with the in-app update helper in one adapter.
     */
    fun provideAlertCenterModuleAdapter(
        permissionPlayOutHelper: PermissionPlayOutHelper,
        inAppUpdateHelper: InAppUpdateHelper
    ): AlertCenterModuleAdapter

    /**
     * The suppression silences the static-analysis limit on parameter count for this
     * eight-parameter signature. LauncherBadge comes from provideLauncherBadge, and
     * RemoteConfigsRepository is taken directly here rather than through Lazy.
     */
    @Suppress("LongParameterList")
    fun provideAccountAwareActivityDelegate(
        crashManager: CrashManager,
        deviceInfoHelper: DeviceInfoHelper,
        appUpdateRepository: AppUpdateRepository,
        userActionServiceHelper: UserActionServiceHelper,
        launcherBadge: LauncherBadge,
        configUpdater: ConfigUpdater,
        remoteConfigsRepository: RemoteConfigsRepository,
        appUpdateManager: AppUpdateManager,
    ): AccountAwareActivityDelegate

    /**
     * Depends on FolderManager, so it can only be built after the folder chain; the mail list
     * adapter in turn depends on it.
     */
    fun provideSelectedStateRepository(
        context: Context,
        folderManager: FolderManager,
        preferences: Preferences,
        coroutineDispatcher: CoroutineDispatcher
    ): SelectedStateRepository

    /**
     * Exposes the pixel tracker through the FolderManagementTrackerManager type.
     */
    fun provideFolderManagementTrackerManager(
        pixelFolderManagementTracker: PixelFolderManagementTracker,
    ): FolderManagementTrackerManager

    /**
     * Reads through MailProviderClient and Preferences, both provided above.
     */
    fun provideLauncherBadge(
        context: Context,
        mailProviderClient: MailProviderClient,
        preferences: Preferences,
    ): LauncherBadge

    /**
     * MailDatabase is deferred through Lazy while the network executor and communicator provider
     * are direct. The ioDispatcher parameter asks for the same unqualified CoroutineDispatcher
     * type as the other dispatcher parameters.
     */
    fun provideAttachmentRepository(
        context: Context,
        mailDatabase: Lazy<MailDatabase>,
        mailCommunicatorProvider: MailCommunicatorProvider,
        preferences: Preferences,
        attachmentNetworkExecutor: MailViewAttachmentNetworkExecutor,
        ioDispatcher: CoroutineDispatcher,
    ): AttachmentRepository

    /**
     * Accepts the billing-based provider and yields the AdFreeStateProvider contract, so callers
     * depend only on the contract.
     */
    fun provideAdFreeStateProvider(
        billingAdFreeStateProvider: BillingAdFreeStateProvider,
    ): AdFreeStateProvider

    /**
     * The fully qualified AccountManager is the same type that provideAccountManager returns; here
     * it and the remote configs are deferred through Lazy. The result is passed on to
     * provideSmadi2ModuleAdapter.
     */
    fun provideMetaBidderTokenProvider(
        context: Context,
        dispatcher: CoroutineDispatcher,
        accountManager: Lazy<com.meltarix.portal.android.mail.account.manager.AccountManager>,
        remoteConfigsRepository: Lazy<RemoteConfigsRepository>,
    ): MetaBidderTokenProvider

    fun provideNewsPreferenceManager(): NewsPreferenceManager
    /**
     * Takes no inputs. It is the source for every ad DAO below, while the mail list adapter
     * receives it only lazily.
     */
    fun provideInboxAdRoomDatabase(): InboxAdRoomDatabase

    /**
     * This method and the six DAO methods after it each take the InboxAdRoomDatabase they draw
     * from as a parameter, so every ad DAO comes from the database passed in.
     */
    fun provideInboxAdDao(inboxAdRoomDatabase: InboxAdRoomDatabase): InboxAdDao

    fun provideInboxAdImageDao(inboxAdRoomDatabase: InboxAdRoomDatabase): InboxAdImageDao

    fun provideInboxAdPositioningDao(inboxAdRoomDatabase: InboxAdRoomDatabase): InboxAdPositioningDao

    fun provideSmartHeaderAdDao(inboxAdRoomDatabase: InboxAdRoomDatabase): SmartHeaderAdDao

    fun provideEndlessInboxAdDao(inboxAdRoomDatabase: InboxAdRoomDatabase): EndlessInboxAdDao

    fun provideEndlessInboxAdImageDao(inboxAdRoomDatabase: InboxAdRoomDatabase): EndlessInboxAdImageDao

    fun provideBannerAdDao(inboxAdRoomDatabase: InboxAdRoomDatabase): BannerAdDao

    /**
     * This is the only method here returning an ExecutorService.
     */
    fun provideExecutorService(): ExecutorService

    /**
     * This is the only method returning CoroutineDispatcher, so parameters named
     * coroutineDispatcher, dispatcher and ioDispatcher all receive whatever it returns.
     */
    fun provideBackgroundDispatcher(): CoroutineDispatcher
}
