/*
 * Dagger module that builds the app-wide object graph from the Application passed to its
 * constructor. It supplies the context, preferences, Room databases and their DAOs, coroutine
 * dispatchers and scopes, and the adapters that feature modules reach through interfaces. Most
 * providers are @Singleton, so each of those bindings is created once per component and then
 * shared. The unscoped ones either build a fresh object per injection or re-expose an instance
 * that is already bound, under an interface type. A few bindings come from static components such
 * as DatabaseModule, AccountModule and InAppPurchaseLibInitializer, so those components must be
 * ready before the providers run.
 */
package com.meltarix.portal.injection.modules

import android.accounts.AccountManager
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.DisplayMetrics

import androidx.room.Room

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.meltarix.DavSyncInitializer
import com.meltarix.android.pcl.persistance.PCLProvider
import com.meltarix.android.pcl.persistance.PclDatabaseProvider
import com.meltarix.portal.IsInstrumentationTest
import com.meltarix.portal.MailApplication
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.account.permissions.PermissionDao
import com.meltarix.portal.account.permissions.PermissionsDatabase
import com.meltarix.portal.adapter.RestUiController
import com.meltarix.portal.adapter.TrinityStorageAdapter
import com.meltarix.portal.ads.AdController
import com.meltarix.portal.ads.AdManagerBuilderExtension
import com.meltarix.portal.ads.AditionTargetingProvider
import com.meltarix.portal.ads.ApplicationHelper
import com.meltarix.portal.ads.BillingAdFreeStateProvider
import com.meltarix.portal.ads.DeviceTargetingHelper
import com.meltarix.portal.ads.contract.AdFreeStateProvider
import com.meltarix.portal.ads.inboxad.InboxAdDbInserter
import com.meltarix.portal.alertcenter.AlertCenterAdapter
import com.meltarix.portal.android.database.DatabaseModule
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.inapppurchase.InAppPurchaseLibInitializer
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager
import com.meltarix.portal.android.lib.brand.AppBrand
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher
import com.meltarix.portal.android.lib.commands.RxCommandExecutor
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepositoryImpl
import com.meltarix.portal.android.looksui.components.accountspicker.AccountPickerStateManager
import com.meltarix.portal.android.mail.account.AccountModule
import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdImageDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.InboxAdImageDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.InboxAdPositioningDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.SmartHeaderAdDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.banner.BannerAdDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase
import com.meltarix.portal.android.mail.advertising.data.local.migration.AdvertisingDatabaseMigration
import com.meltarix.portal.android.mail.advertising.data.preferences.AdPlacementManager
import com.meltarix.portal.android.mail.advertising.data.preferences.AdsPreferences
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider
import com.meltarix.portal.android.mail.advertising.domain.ID5Provider
import com.meltarix.portal.android.mail.advertising.domain.MetaBidderTokenProvider
import com.meltarix.portal.android.mail.advertising.domain.MetaBidderTokenProviderImpl
import com.meltarix.portal.android.mail.advertising.domain.PersonalizedAdsBundleProvider
import com.meltarix.portal.android.mail.advertising.domain.port.AdManagerBuilderExtensionInterface
import com.meltarix.portal.android.mail.advertising.domain.port.inboxad.EndlessIbaApi
import com.meltarix.portal.android.mail.advertising.domain.usecase.inboxad.EndlessIbaUseCase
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
import com.meltarix.portal.core.SelectedStateDataStore
import com.meltarix.portal.core.SelectedStateRepositoryImpl
import com.meltarix.portal.database.providers.clients.MailProviderClient
import com.meltarix.portal.database.repositories.AttachmentRepository
import com.meltarix.portal.featuretoggle.EnabledFeatures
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
import com.meltarix.portal.looks.R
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
import com.meltarix.portal.smadi2.Smadi2Adapter
import com.meltarix.portal.tracking.InboxAdTrackerHelper
import com.meltarix.portal.tracking.foldermanagement.FolderManagementTrackerManager
import com.meltarix.portal.tracking.foldermanagement.PixelFolderManagementTracker
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.ui.MailAccountAwareActivityDelegate
import com.meltarix.portal.ui.MailEventBusDelegate
import com.meltarix.portal.ui.dialog.DeleteNotUndoableSwipesPreferences
import com.meltarix.portal.ui.login.reenter.LogoutEventManager
import com.meltarix.portal.ui.maildetails.VirtualFolderProvider
import com.meltarix.portal.ui.maillist.CoCosConfigModuleAdapterImpl
import com.meltarix.portal.ui.maillist.FeatureManagerModuleAdapterImpl
import com.meltarix.portal.ui.maillist.MailComposeStarter
import com.meltarix.portal.ui.maillist.MailListActionProvider
import com.meltarix.portal.ui.maillist.MailListModuleAdapterImpl
import com.meltarix.portal.ui.maillist.OneInboxModuleAdapterImpl
import com.meltarix.portal.ui.maillist.OneInboxRepositoryImpl
import com.meltarix.portal.ui.maillist.SearchModuleAdapterImpl
import com.meltarix.portal.ui.maillist.oneinbox.OneInboxMailListRepo
import com.meltarix.portal.ui.maillist.upselling.Swipe2UpsellConfigBlock
import com.meltarix.portal.ui.maillist.view.ActionModeMenuActions
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutHelper
import com.meltarix.portal.ui.pinlock.PinLockManager
import com.meltarix.portal.ui.preferences.BitmapFactoryWrapper
import com.meltarix.portal.ui.preferences.CameraHelper
import com.meltarix.portal.ui.search.FolderNameExtractor
import com.meltarix.portal.ui.search.SearchRepo
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountBrandMatcher
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore
import com.meltarix.portal.ui.utils.MailTimeFormatter

import dagger.Lazy
import dagger.Module
import dagger.Provides

import java.util.Objects
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope

/**
 * The module keeps only the Application as state, and every context-derived or application-derived
 * binding below comes from it. Providers marked override fulfil ApplicationModuleInterface. The
 * rest exist only in this class: the named dispatchers, the app update manager, the permission
 * database and DAO, the time formatter and the ad extension bindings.
 */
@Module
class ApplicationModule(private val mailApplication: Application) : ApplicationModuleInterface {

    /**
     * Exposes the application context rather than the Application object, so singletons that hold
     * it cannot keep an Activity alive.
     */
    @Provides
    @Singleton
    override fun provideApplicationContext(): Context = mailApplication.applicationContext

    /**
     * The cast throws ClassCastException if the constructor was given an Application that is not a
     * MailApplication. It fails on first resolution of this binding or of anything depending on
     * it, such as Preferences.
     */
    @Provides
    @Singleton
    override fun provideMailApplication(): MailApplication = mailApplication as MailApplication

    /**
     * Exposes the same object without the cast, so callers that need only Application do not
     * depend on MailApplication.
     */
    @Provides
    @Singleton
    override fun provideApplication(): Application = mailApplication

    /**
     * The brand is derived solely from the package name. Builds with different application ids
     * therefore resolve to different AppBrand values, computed once per component.
     */
    @Singleton
    @Provides
    override fun provideAppBrand(appContext: Context): AppBrand {
        val brand = BrandHelper.detectBrand(appContext.packageName)
        return AppBrand(brand)
    }

    /**
     * Takes the MailApplication binding, so building Preferences depends on the cast in
     * provideMailApplication succeeding.
     */
    @Provides
    @Singleton
    override fun providePreferences(mailApplication: MailApplication): Preferences {
        return Preferences(mailApplication)
    }

    /**
     * Read from the application context's resources when this binding is first requested.
     */
    @Provides
    @Singleton
    override fun provideDisplayMetrics(context: Context): DisplayMetrics = context.resources.displayMetrics

    /**
     * Creates a fixed pool of IO_EXECUTOR_THREAD_COUNT threads backed by an unbounded queue. With
     * 2 threads, a third submitted task waits in the queue until one of the first two finishes.
     */
    @Singleton
    @Provides
    override fun provideExecutorService(): ExecutorService {
        return Executors.newFixedThreadPool(IO_EXECUTOR_THREAD_COUNT)
    }

    @Singleton
    @Provides
    override fun provideMailProviderClient(context: Context): MailProviderClient {
        return MailProviderClient(context)
    }

    /**
     * The mail database arrives as Lazy, so building this repository does not open Room. The bare
     * ioDispatcher resolves to provideBackgroundDispatcher, which is Dispatchers.IO.
     */
    @Provides
    @Singleton
    override fun provideAttachmentRepository(
        context: Context,
        mailDatabase: Lazy<MailDatabase>,
        mailCommunicatorProvider: MailCommunicatorProvider,
        preferences: Preferences,
        attachmentNetworkExecutor: MailViewAttachmentNetworkExecutor,
        ioDispatcher: @JvmSuppressWildcards CoroutineDispatcher
    ): AttachmentRepository {
        return AttachmentRepository(
            context,
            mailDatabase,
            mailCommunicatorProvider,
            preferences,
            attachmentNetworkExecutor,
            ioDispatcher
        )
    }

    /**
     * Shares the singleton MailProviderClient and Preferences with every other consumer of those
     * bindings.
     */
    @Provides
    @Singleton
    override fun provideLauncherBadge(
        context: Context,
        mailProviderClient: MailProviderClient,
        preferences: Preferences
    ): LauncherBadge {
        return LauncherBadge(context, mailProviderClient, preferences)
    }

    /**
     * This singleton is also handed out as PayMailAdapter by providePayMailAdapter, so both types
     * resolve to the same object.
     */
    @Provides
    @Singleton
    override fun providePayMailManager(context: Context, preferences: Preferences): PayMailManager {
        return PayMailManager(context, preferences)
    }

    /**
     * EnabledFeatures is instantiated and its feature list is read once, when the singleton is
     * first built. That list and the FeatureProvider are the manager's two inputs.
     */
    @Provides
    @Singleton
    override fun provideFeatureManager(featureProvider: FeatureProvider): FeatureManager {
        val enabledFeatures = EnabledFeatures().features
        return FeatureManager(enabledFeatures, featureProvider)
    }

    /**
     * A single executor instance is shared by every injection site in the component.
     */
    @Provides
    @Singleton
    override fun provideCommandExecutor(): RxCommandExecutor {
        return RxCommandExecutor()
    }

    /**
     * Opens the PCL database named DATABASE_NAME through the shared PclDatabaseProvider instance.
     * requireNonNull throws NullPointerException at injection time if that lookup returns null,
     * instead of letting PCLProvider be built around null.
     */
    @Provides
    @Singleton
    override fun providePCLProvider(context: Context): PCLProvider {
        val pclDatabase = PclDatabaseProvider.getInstance().getPclDatabase(context, DATABASE_NAME)
        return PCLProvider(Objects.requireNonNull(pclDatabase))
    }

    /**
     * Does not build the mail database itself. It reads it from DatabaseModule's static component,
     * which must already be initialised when this binding is first requested.
     */
    @Singleton
    @Provides
    override fun provideRoomMailDatabase(): MailDatabase {
        val roomDatabaseInjectionComponent = DatabaseModule.roomDatabaseInjectionComponent
        return roomDatabaseInjectionComponent.mailDatabase
    }

    /**
     * Uses mailApplication directly instead of the injected Context; both refer to the same
     * application context. ALL_MIGRATIONS is spread into varargs. With destructive fallback
     * enabled, a version change that no migration covers makes Room recreate the database instead
     * of throwing, so the stored inbox ad rows are lost.
     */
    @Singleton
    @Provides
    override fun provideInboxAdRoomDatabase(): InboxAdRoomDatabase {
        val context = mailApplication.applicationContext
        return Room.databaseBuilder(context, InboxAdRoomDatabase::class.java, DB_NAME_INBOX_ADS)
            .addMigrations(*AdvertisingDatabaseMigration.ALL_MIGRATIONS)
            .fallbackToDestructiveMigration(true)
            .build()
    }

    /**
     * This and the DAO providers below all come from the one singleton InboxAdRoomDatabase, so
     * every ad DAO reads and writes the same "inboxads" database file.
     */
    @Singleton
    @Provides
    override fun provideInboxAdDao(inboxAdRoomDatabase: InboxAdRoomDatabase): InboxAdDao {
        return inboxAdRoomDatabase.inboxAdDao()
    }

    @Singleton
    @Provides
    override fun provideEndlessInboxAdDao(inboxAdRoomDatabase: InboxAdRoomDatabase): EndlessInboxAdDao {
        return inboxAdRoomDatabase.endlessInboxAdDao()
    }

    @Provides
    @Singleton
    override fun provideInboxAdImageDao(inboxAdRoomDatabase: InboxAdRoomDatabase): InboxAdImageDao {
        return inboxAdRoomDatabase.inboxAdImageDao()
    }

    @Provides
    @Singleton
    override fun provideEndlessInboxAdImageDao(inboxAdRoomDatabase: InboxAdRoomDatabase): EndlessInboxAdImageDao {
        return inboxAdRoomDatabase.endlessInboxAdImageDao()
    }

    @Singleton
    @Provides
    override fun provideSmartHeaderAdDao(inboxAdRoomDatabase: InboxAdRoomDatabase): SmartHeaderAdDao {
        return inboxAdRoomDatabase.smartHeaderAdDao()
    }

    @Singleton
    @Provides
    override fun provideInboxAdPositioningDao(inboxAdRoomDatabase: InboxAdRoomDatabase): InboxAdPositioningDao {
        return inboxAdRoomDatabase.inboxAdPositioningDao()
    }

    /**
     * The banner DAO lives in a separate package but still comes from the same inbox ad database.
     */
    @Provides
    @Singleton
    override fun provideBannerAdDao(inboxAdRoomDatabase: InboxAdRoomDatabase): BannerAdDao {
        return inboxAdRoomDatabase.bannerAdDao()
    }

    /**
     * Unqualified CoroutineDispatcher binding. Every injection site asking for a bare
     * CoroutineDispatcher gets Dispatchers.IO, including AttachmentRepository, OneInboxRepository,
     * FolderManager and FolderTypeProvider.
     */
    @Provides
    @Singleton
    override fun provideBackgroundDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * Returns the same Dispatchers.IO under the NAMED_BACKGROUND_DISPATCHER qualifier. Dagger
     * treats qualified and unqualified types as separate keys, so both providers are needed;
     * provideMetaBidderTokenProvider requests this one.
     */
    @Provides
    @Singleton
    @Named(NAMED_BACKGROUND_DISPATCHER)
    fun provideNamedBackgroundDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * Main-thread dispatcher under NAMED_MAIN_DISPATCHER, requested by
     * provideSelectedStateRepository.
     */
    @Provides
    @Singleton
    @Named(NAMED_MAIN_DISPATCHER)
    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    @Singleton
    @Provides
    override fun provideMailListModuleAdapter(
        mailDatabase: Lazy<MailDatabase>,
        inboxAdRoomDatabase: Lazy<InboxAdRoomDatabase>,
        inboxAdsRepository: Lazy<InboxAdsRepository>,
        draftRepo: Lazy<DraftRepo>,
        outboxRepo: @JvmSuppressWildcards Lazy<OutboxRepo>,
        folderRepo: FolderRepository,
        oneInboxMailListRepo: @JvmSuppressWildcards Lazy<OneInboxMailListRepo>,
        tracker: @JvmSuppressWildcards Lazy<MailModuleTracker>,
        folderManager: FolderManager,
        mailRefresherProvider: @JvmSuppressWildcards Lazy<MailRefresherProvider>,
        preferences: Preferences,
        mailListActionProvider: @JvmSuppressWildcards Lazy<MailListActionProvider>,
        deleteNotUndoableSwipesPreferences: DeleteNotUndoableSwipesPreferences,
        mailComposeStarter: MailComposeStarter,
        connectivityManagerWrapper: ConnectivityManagerWrapper,
        context: Context,
        adsPreferences: AdsPreferences,
        featureManager: @JvmSuppressWildcards Lazy<FeatureManager>,
        inAppPurchaseApi: Lazy<IapWrapper>,
        entryPointManager: @JvmSuppressWildcards Lazy<EntryPointManager>,
        crashManager: CrashManager,
        inboxAdTrackerHelper: @JvmSuppressWildcards Lazy<InboxAdTrackerHelper>,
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
        virtualFolderRepo: @JvmSuppressWildcards Lazy<VirtualFolderRepository>,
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
        anaDispatcher: AnaDispatcher
    ): MailListModuleAdapter {
        // Arguments are positional and follow the constructor's order, not this method's parameter
        // list. payMailManager and googlePersonalizedAdsStatusProvider sit in different places,
        // and the cast MailApplication and a hard-coded Dispatchers.IO are inserted between them.
        // Changing the dispatcher bindings above therefore does not affect this adapter.
        return MailListModuleAdapterImpl(
            mailDatabase,
            inboxAdRoomDatabase,
            inboxAdsRepository,
            draftRepo,
            outboxRepo,
            folderRepo,
            oneInboxMailListRepo,
            tracker,
            folderManager,
            mailRefresherProvider,
            preferences,
            mailListActionProvider,
            deleteNotUndoableSwipesPreferences,
            mailComposeStarter,
            connectivityManagerWrapper,
            context,
            adsPreferences,
            featureManager,
            inAppPurchaseApi,
            entryPointManager,
            crashManager,
            inboxAdTrackerHelper,
            persistentCommandEnqueuer,
            googlePersonalizedAdsStatusProvider,
            inboxAdDbInserter,
            restUiController,
            folderLastVisitDateUpdater,
            inAppRatingManager,
            mailPclMessageProvider,
            actionModeMenuActions,
            loadMoreMailsCommand,
            navigationDrawerManager,
            virtualFolderRepo,
            adManagerBuilderExtension,
            trustedDialogPromotionProvider,
            smartInboxPermissionStore,
            addressParser,
            folderNameExtractor,
            mailApplication as MailApplication,
            Dispatchers.IO,
            iapEntryPointDataCreator,
            selectedStateRepository,
            payMailManager,
            adController,
            consentStatusProvider,
            adPlacementManager,
            endlessIbaApi,
            advertisementHelperProvider,
            anaGeneralResolver,
            anaDispatcher
        )
    }

    /**
     * The adapter reads one-inbox data through the singleton OneInboxRepository, which
     * FolderManager and the Smadi2 adapter are also given.
     */
    @Singleton
    @Provides
    override fun provideOneInboxModuleAdapter(
        preferences: Preferences,
        mailSettingsRepository: MailSettingsRepository,
        tracker: Lazy<Tracker>,
        oneInboxRepository: OneInboxRepository
    ): OneInboxModuleAdapter =
        OneInboxModuleAdapterImpl(
            preferences,
            mailSettingsRepository,
            oneInboxRepository
        )

    /**
     * Repository state is shared: it takes the same MailSettingsRepository and
     * SmartInboxPermissionStore as other bindings, and its unqualified dispatcher resolves to
     * Dispatchers.IO.
     */
    @Singleton
    @Provides
    override fun provideOneInboxRepository(
        featureManagerProvider: FeatureManagerModuleAdapter,
        timeRetriever: TimeRetriever,
        preferences: Preferences,
        mailSettingsRepository: MailSettingsRepository,
        smartInboxPermissionStore: SmartInboxPermissionStore,
        oneInboxSupportProvider: OneInboxSupportProvider,
        coroutineDispatcher: @JvmSuppressWildcards CoroutineDispatcher
    ): OneInboxRepository =
        OneInboxRepositoryImpl(
            featureManagerProvider,
            timeRetriever,
            preferences,
            mailSettingsRepository,
            smartInboxPermissionStore,
            oneInboxSupportProvider,
            coroutineDispatcher
        )

    /**
     * Pairs the suggestion source and the search repository behind one adapter interface.
     */
    @Singleton
    @Provides
    override fun provideSearchModuleAdapter(
        searchSuggestionsRepository: SearchSuggestionsRepository,
        searchRepo: SearchRepo
    ): SearchModuleAdapter {
        return SearchModuleAdapterImpl(searchSuggestionsRepository, searchRepo)
    }

    /**
     * The adapter is built only from the Swipe2UpsellConfigBlock.
     */
    @Singleton
    @Provides
    override fun provideCoCosConfigModuleAdapter(swipe2UpsellConfigBlock: Swipe2UpsellConfigBlock): CoCosConfigModuleAdapter {
        return CoCosConfigModuleAdapterImpl(swipe2UpsellConfigBlock)
    }

    /**
     * The remote configs repository is Lazy here, so it is not constructed until the adapter calls
     * get(). The other inputs are singletons resolved eagerly when the adapter is built.
     */
    @Singleton
    @Provides
    override fun provideFeatureManagerModuleAdapter(
        featureManager: FeatureManager,
        preferences: Preferences,
        payMailManager: PayMailManager,
        remoteConfigsRepository: @JvmSuppressWildcards Lazy<RemoteConfigsRepository>,
        smartInboxAccountBrandMatcher: SmartInboxAccountBrandMatcher,
        upsellFeature: UpsellFeature
    ): FeatureManagerModuleAdapter {
        return FeatureManagerModuleAdapterImpl(
            featureManager,
            preferences,
            payMailManager,
            remoteConfigsRepository,
            smartInboxAccountBrandMatcher,
            upsellFeature
        )
    }

    /**
     * Play Core update manager created once from the application context and consumed by
     * provideAccountAwareActivityDelegate.
     */
    @Provides
    @Singleton
    fun provideAppUpdateManager(context: Context): AppUpdateManager = AppUpdateManagerFactory.create(context)

    //  provides singleton instance of permission database
    @Provides
    @Singleton
    fun providePermissionDatabase(context: Context): PermissionsDatabase {
        // Room builds the permission database without migrations or a destructive fallback, so a
        // schema version change without a migration makes opening it throw.
        return Room.databaseBuilder(
            context,
            PermissionsDatabase::class.java,
            "permission-db"
        ).build()
    }

    //  provides Dao instance
    @Provides
    @Singleton
    fun providePermissionDao(permissionsDatabase: PermissionsDatabase): PermissionDao {
        // The DAO shares the singleton permission database, so every consumer sees the same data.
        return permissionsDatabase.permissionDao()
    }

    /**
     * A single formatter is built from the application context and shared.
     */
    @Provides
    @Singleton
    fun provideMailTimeFormatter(context: Context): MailTimeFormatter {
        return MailTimeFormatter(context)
    }

    /**
     * The mail database is passed as Lazy, so Room is opened only when the repository first needs
     * it.
     */
    @Provides
    @Singleton
    override fun provideFolderRepository(
        context: Context,
        mailDatabaseLazy: Lazy<MailDatabase>
    ): FolderRepository {
        return FolderRepository(context, mailDatabaseLazy)
    }

    /**
     * The repository runs on the main dispatcher selected by the NAMED_MAIN_DISPATCHER qualifier,
     * not the unqualified IO one.
     */
    @Provides
    @Singleton
    override fun provideSelectedStateRepository(
        context: Context,
        folderManager: FolderManager,
        preferences: Preferences,
        @Named(NAMED_MAIN_DISPATCHER) coroutineDispatcher: @JvmSuppressWildcards CoroutineDispatcher
    ): SelectedStateRepository {
        // The data store is passed as a lambda, so SelectedStateDataStore.getInstance(context)
        // runs only when the repository invokes it, not while the graph is being built.
        return SelectedStateRepositoryImpl(
            folderManager,
            preferences,
            { SelectedStateDataStore.getInstance(context) },
            coroutineDispatcher
        )
    }

    /**
     * Built from the lazily resolved mail database alone.
     */
    @Provides
    @Singleton
    override fun provideVirtualFolderRepository(
        context: Context,
        mailDatabaseLazy: Lazy<MailDatabase>
    ): VirtualFolderRepository {
        return VirtualFolderRepository(mailDatabaseLazy)
    }

    /**
     * Gets the same Lazy mail database as FolderRepository and VirtualFolderRepository.
     */
    @Provides
    @Singleton
    override fun provideMailRepository(context: Context, mailDatabaseLazy: Lazy<MailDatabase>): MailRepository {
        return MailRepository(context, mailDatabaseLazy)
    }

    /**
     * The avatar repository depends only on the application context.
     */
    @Provides
    @Singleton
    override fun provideAccountAvatarRepository(context: Context): AccountAvatarRepository {
        return AccountAvatarRepositoryImpl(context)
    }

    /**
     * Taken from InAppPurchaseLibInitializer's static component, which must be set up before this
     * binding is first requested.
     */
    @Provides
    @Singleton
    override fun provideEntryPointManager(): EntryPointManager {
        return InAppPurchaseLibInitializer.iapComponent.entryPointManager()
    }

    /**
     * Created with no inputs; one handler is shared app-wide.
     */
    @Provides
    @Singleton
    override fun providePclHandler(): PclHandler {
        return PclHandler()
    }

    /**
     * Unscoped: each injection site receives a new AdManagerBuilderExtension built from the two
     * providers.
     */
    @Provides
    fun provideAdManagerBuilderExtensionInterface(
        aditionTargetingProvider: AditionTargetingProvider,
        advertisementHelperProvider: AdvertisementHelperProvider
    ): AdManagerBuilderExtensionInterface {
        return AdManagerBuilderExtension(aditionTargetingProvider, advertisementHelperProvider)
    }

    /**
     * Adapts the port interface to the advertising domain type with the same simple name, which is
     * why the return type is fully qualified. Neither binding is scoped, so every call wraps a
     * fresh extension.
     */
    @Provides
    fun provideAdManagerBuilderExtension(
        extensionImpl: AdManagerBuilderExtensionInterface
    ): com.meltarix.portal.android.mail.advertising.domain.AdManagerBuilderExtension {
        return AdManagerBuilderExtensionWrapper(extensionImpl)
    }

    /**
     * The anonymous object forwards each call, so the bundle always reflects the consent
     * provider's state at call time.
     */
    @Provides
    fun providePersonalizedAdsBundleProvider(
        googlePersonalizedAdsStatusProvider: GooglePersonalizedAdsStatusProvider
    ): PersonalizedAdsBundleProvider {
        return object : PersonalizedAdsBundleProvider {
            override fun getPersonalizedAdsBundle() = googlePersonalizedAdsStatusProvider.getPersonalizedAdsBundle()
        }
    }

    /**
     * Unqualified SharedPreferences binding, so any site that injects plain SharedPreferences
     * receives this private TrafficControlPreferences file.
     */
    @Provides
    @Singleton
    override fun provideTrafficControlSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(TRAFFIC_CONTROL_PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Combines both folder repositories, the one-inbox repository and folder type resolution into
     * the singleton that SelectedStateRepository and the Smadi2 adapter consume. Its dispatcher is
     * the unqualified IO one.
     */
    @Provides
    @Singleton
    override fun provideFolderManager(
        folderRepository: FolderRepository,
        virtualFolderRepository: VirtualFolderRepository,
        oneInboxRepository: OneInboxRepository,
        folderTypeProvider: FolderTypeProvider,
        virtualFolderProvider: VirtualFolderProvider,
        coroutineDispatcher: @JvmSuppressWildcards CoroutineDispatcher
    ): FolderManager {
        return FolderManager(
            folderRepository,
            virtualFolderRepository,
            oneInboxRepository,
            folderTypeProvider,
            virtualFolderProvider,
            coroutineDispatcher
        )
    }

    /**
     * Passes resource ids, not values: a theme attribute for the toolbar colour from the looks R
     * class and the no-browser error string from the login module's R class.
     */
    @Singleton
    @Provides
    override fun provideCustomTabsLauncher(): CustomTabsLauncher {
        return CustomTabsLauncher(
            R.attr.colorCustomTabToolbar,
            com.meltarix.portal.android.mail.login.R.string.error_no_browser,
            ExternalUrlLauncher()
        )
    }

    /**
     * Created once with the application context.
     */
    @Provides
    @Singleton
    override fun provideDavSyncInitializer(appContext: Context): DavSyncInitializer {
        return DavSyncInitializer(appContext)
    }

    /**
     * One picker state manager holds account picker state for the whole app.
     */
    @Provides
    @Singleton
    override fun provideAccountPickerStateManager(appContext: Context): AccountPickerStateManager {
        return AccountPickerStateManager(appContext)
    }

    /**
     * Unscoped, so AccountManager.get is called with the application context at each injection.
     */
    @Provides
    override fun provideAndroidAccountManager(appContext: Context): AccountManager {
        return AccountManager.get(appContext)
    }

    /**
     * The return type is the portal's own AccountManager, fully qualified to avoid a clash with
     * the platform type above. It is fetched from AccountModule's static component on every
     * injection, so that component must be initialised first.
     */
    @Provides
    override fun provideAccountManager(): com.meltarix.portal.android.mail.account.manager.AccountManager {
        return AccountModule.accountInjectionComponent.provideAccountManager()
    }

    /**
     * Built with no inputs and shared as a singleton.
     */
    @Provides
    @Singleton
    override fun provideNewsPreferenceManager(): NewsPreferenceManager = NewsPreferenceManager()

    /**
     * The delegate is built from crash reporting, device info, the update repository and manager,
     * the badge and config updaters.
     */
    @Provides
    @Singleton
    override fun provideAccountAwareActivityDelegate(
        crashManager: CrashManager,
        deviceInfoHelper: DeviceInfoHelper,
        appUpdateRepository: AppUpdateRepository,
        userActionServiceHelper: UserActionServiceHelper,
        launcherBadge: LauncherBadge,
        configUpdater: ConfigUpdater,
        remoteConfigsRepository: RemoteConfigsRepository,
        appUpdateManager: AppUpdateManager
    ): AccountAwareActivityDelegate {
        return MailAccountAwareActivityDelegate(
            crashManager,
            deviceInfoHelper,
            appUpdateRepository,
            userActionServiceHelper,
            launcherBadge,
            configUpdater,
            remoteConfigsRepository,
            appUpdateManager
        )
    }

    /**
     * The delegate is assembled from the logout event manager and the shared Preferences.
     */
    @Provides
    @Singleton
    override fun provideEventBusDelegate(
        logoutEventManager: LogoutEventManager,
        preferences: Preferences
    ): EventBusDelegate {
        return MailEventBusDelegate(logoutEventManager, preferences)
    }

    /**
     * MainScope() pairs a SupervisorJob with Dispatchers.Main, so one failing child coroutine does
     * not cancel its siblings. This single scope is shared by every injection site.
     */
    @Provides
    @Singleton
    override fun provideMainScope(): CoroutineScope = MainScope()

    /**
     * Combines permission play-out and in-app update helpers behind the alert center interface.
     */
    @Provides
    @Singleton
    override fun provideAlertCenterModuleAdapter(
        permissionPlayOutHelper: PermissionPlayOutHelper,
        inAppUpdateHelper: InAppUpdateHelper
    ): AlertCenterModuleAdapter {
        return AlertCenterAdapter(permissionPlayOutHelper, inAppUpdateHelper)
    }

    /**
     * Takes the MailApplication binding, so it inherits that cast. The ID5 provider and remote
     * configs are Lazy and only built on first get(). MetaBidderTokenProvider is unscoped, so this
     * adapter gets its own instance.
     */
    @Singleton
    @Provides
    override fun provideSmadi2ModuleAdapter(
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
        id5Provider: @JvmSuppressWildcards Lazy<ID5Provider>,
        oneInboxSupportProvider: OneInboxSupportProvider,
        remoteConfigsRepository: @JvmSuppressWildcards Lazy<RemoteConfigsRepository>,
        upsellFeature: UpsellFeature
    ): Smadi2ModuleAdapter {
        return Smadi2Adapter(
            preferences,
            deviceTargetingHelper,
            applicationHelper,
            mailApplication,
            featureManager,
            folderManager,
            mailListRepository,
            oneInboxRepository,
            appLanguageProvider,
            playStoreAvailabilityHelper,
            metaBidderTokenProvider,
            adDependencyProvider,
            id5Provider,
            oneInboxSupportProvider,
            remoteConfigsRepository,
            upsellFeature
        )
    }

    /**
     * The tracker list currently holds only the pixel tracker; other trackers would have to be
     * added to this list.
     */
    @Singleton
    @Provides
    override fun provideFolderManagementTrackerManager(
        pixelFolderManagementTracker: PixelFolderManagementTracker
    ): FolderManagementTrackerManager {
        return FolderManagementTrackerManager(listOf(pixelFolderManagementTracker))
    }

    /**
     * The options provider has no dependencies and is kept as one shared instance.
     */
    @Provides
    @Singleton
    override fun provideAndroid15ActivityOptionsProvider(): Android15ActivityOptionsProvider = Android15ActivityOptionsProvider()

    /**
     * The BitmapFactoryWrapper is created here rather than injected, so the camera helper always
     * gets its own wrapper.
     */
    @Provides
    @Singleton
    override fun provideCameraHelper(context: Context) = CameraHelper(BitmapFactoryWrapper(), context)

    /**
     * Resolves folder types from the regular and virtual folder repositories on the unqualified IO
     * dispatcher.
     */
    @Provides
    @Singleton
    override fun provideFolderTypeProvider(
        folderRepository: FolderRepository,
        virtualFolderRepository: VirtualFolderRepository,
        coroutineDispatcher: @JvmSuppressWildcards CoroutineDispatcher
    ): FolderTypeProvider =
        FolderTypeProvider(folderRepository, virtualFolderRepository, coroutineDispatcher)

    /**
     * Unscoped: each injection creates a new MetaBidderTokenProviderImpl. It runs on the named
     * background dispatcher and receives the account manager and remote configs lazily.
     */
    @Provides
    override fun provideMetaBidderTokenProvider(
        context: Context,
        @Named(NAMED_BACKGROUND_DISPATCHER) dispatcher: @JvmSuppressWildcards CoroutineDispatcher,
        accountManager: Lazy<com.meltarix.portal.android.mail.account.manager.AccountManager>,
        remoteConfigsRepository: @JvmSuppressWildcards Lazy<RemoteConfigsRepository>
    ): MetaBidderTokenProvider =
        MetaBidderTokenProviderImpl(context, dispatcher, accountManager, remoteConfigsRepository)

    /**
     * Binds the interface to the billing implementation by returning it unchanged. Whether it is
     * shared depends on how BillingAdFreeStateProvider itself is scoped.
     */
    @Provides
    override fun provideAdFreeStateProvider(
        billingAdFreeStateProvider: BillingAdFreeStateProvider
    ): AdFreeStateProvider {
        return billingAdFreeStateProvider
    }

    /**
     * Exposes the use case under its API interface without wrapping it.
     */
    @Provides
    fun provideEndlessIbaApi(endlessIbaUseCase: EndlessIbaUseCase): EndlessIbaApi {
        return endlessIbaUseCase
    }

    /**
     * Boolean bound under the IsInstrumentationTest qualifier; this module always answers false.
     */
    @Provides
    @IsInstrumentationTest
    override fun provideIsInstrumentationTest() = false

    /**
     * Returns the singleton PayMailManager itself, so PayMailAdapter and PayMailManager are the
     * same object.
     */
    @Provides
    override fun providePayMailAdapter(manager: PayMailManager): PayMailAdapter {
        return manager
    }

    /**
     * Binds the adapter interface to the PinLockManager instance as is.
     */
    @Provides
    override fun providePinLockManagerModuleAdapter(pinLockManager: PinLockManager): PinLockManagerModuleAdapter {
        return pinLockManager
    }

    /**
     * Exposes the TrinityStorageAdapter instance directly as StorageAdapter.
     */
    @Provides
    override fun provideStorageAdapter(adapter: TrinityStorageAdapter): StorageAdapter {
        return adapter
    }

    /**
     * Private names for the files and pool size used by the providers above.
     */
    companion object {

        /**
         * Room file name for InboxAdRoomDatabase. Renaming it makes Room create a new, empty
         * database in a different file.
         */
        private const val DB_NAME_INBOX_ADS = "inboxads"
        /**
         * Thread count for provideExecutorService; only this many pool tasks run at once.
         */
        private const val IO_EXECUTOR_THREAD_COUNT = 2
        /**
         * Name passed to PclDatabaseProvider when opening the PCL database.
         */
        private const val DATABASE_NAME = "mail_pcl.db"
        /**
         * SharedPreferences file name. Changing it switches to a new empty file, and previously
         * stored values are no longer read.
         */
        private const val TRAFFIC_CONTROL_PREFERENCES_NAME = "TrafficControlPreferences"
    }
}
