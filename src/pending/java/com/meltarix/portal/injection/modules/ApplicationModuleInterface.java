/*
 * Declares the contract for the application-wide dependency providers. Each method returns one
 * service and takes as parameters the services it is built from, so the parameter lists spell out
 * the object graph. Application, Context, AccountManager, the executor, the background dispatcher,
 * the main scope and both Room databases take no arguments here, and the rest is built from them
 * in chains such as FeatureProvider to FeatureManager to FeatureManagerModuleAdapter to
 * OneInboxRepository to OneInboxModuleAdapter. Parameters wrapped in dagger.Lazy postpone creating
 * the wrapped object until get() is first called on it.
 */
package com.meltarix.portal.injection.modules;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.meltarix.DavSyncInitializer;
import com.meltarix.android.pcl.persistance.PCLProvider;
import com.meltarix.portal.IsInstrumentationTest;
import com.meltarix.portal.MailApplication;
import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.adapter.RestUiController;
import com.meltarix.portal.adapter.TrinityStorageAdapter;
import com.meltarix.portal.ads.AdManagerBuilderExtensionInterface;
import com.meltarix.portal.ads.AdPlacementProvider;
import com.meltarix.portal.ads.ApplicationHelper;
import com.meltarix.portal.ads.DeviceTargetingHelper;
import com.meltarix.portal.ads.inboxad.AdRequestRatioTracking;
import com.meltarix.portal.ads.inboxad.InboxAdDbInserter;
import com.meltarix.portal.ads.inboxad.InboxAdsRetriever;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager;
import com.meltarix.portal.android.lib.brand.AppBrand;
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository;
import com.meltarix.portal.android.looksui.components.accountspicker.AccountPickerStateManager;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdPlacementManager;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdsPreferences;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdvertisementConfigBlock;
import com.meltarix.portal.android.mail.advertising.data.preferences.InboxAdManager;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository;
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;
import com.meltarix.portal.android.mail.advertising.domain.ID5Provider;
import com.meltarix.portal.android.mail.advertising.domain.MetaBidderTokenProvider;
import com.meltarix.portal.android.mail.alertcenter.AlertCenterModuleAdapter;
import com.meltarix.portal.android.mail.commons.AccountAwareActivityDelegate;
import com.meltarix.portal.android.mail.commons.EventBusDelegate;
import com.meltarix.portal.android.mail.commons.UserInventoryDelegate;
import com.meltarix.portal.android.mail.commons.ui.pinlock.PinLockManagerModuleAdapter;
import com.meltarix.portal.android.mail.commons.util.Android15ActivityOptionsProvider;
import com.meltarix.portal.android.mail.commons.util.AppLanguageProvider;
import com.meltarix.portal.android.mail.draftsync.DraftRepo;
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser;
import com.meltarix.portal.android.mail.featuretoggle.features.ads.AdsFeatureFlagsManager;
import com.meltarix.portal.android.mail.login.application.ForceAppUpdateHelper;
import com.meltarix.portal.android.mail.login.onboarding.LoginWizardHelper;
import com.meltarix.portal.android.mail.maildrop.config.PayMailAdapter;
import com.meltarix.portal.android.mail.maildrop.config.StorageAdapter;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.android.mail.outboxsync.OutboxRepo;
import com.meltarix.portal.android.mail.premium.provision.data.PremiumProvisioningDataStorage;
import com.meltarix.portal.android.mail.recategorization.provider.FolderTypeProvider;
import com.meltarix.portal.android.mail.smadi2.Smadi2ModuleAdapter;
import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.mail.ucl.config.UclFeatureConfig;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.OneInboxTextConfigBlock;
import com.meltarix.portal.billing.BillingUserInventory;
import com.meltarix.portal.cocosconfig.ConfigUpdater;
import com.meltarix.portal.commands.mail.LoadMoreMailsCommand;
import com.meltarix.portal.commands.mail.rest.MailViewAttachmentNetworkExecutor;
import com.meltarix.portal.consents.ConsentStatusProvider;
import com.meltarix.portal.consents.GooglePersonalizedAdsStatusProvider;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.database.providers.clients.VirtualFolderQueryProvider;
import com.meltarix.portal.database.repositories.AttachmentRepository;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.featuretoggle.features.FeatureProvider;
import com.meltarix.portal.featuretoggle.features.TrustedDialogPromotionProvider;
import com.meltarix.portal.helper.DeviceInfoHelper;
import com.meltarix.portal.helper.FolderHelperWrapper;
import com.meltarix.portal.helper.refresh.MailRefresherProvider;
import com.meltarix.portal.helper.update.InAppUpdateHelper;
import com.meltarix.portal.iap.IAPEntryPointDataCreator;
import com.meltarix.portal.iap.IapWrapper;
import com.meltarix.portal.mail.maillist.CoCosConfigModuleAdapter;
import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;
import com.meltarix.portal.mail.maillist.OneInboxModuleAdapter;
import com.meltarix.portal.mail.maillist.OneInboxRepository;
import com.meltarix.portal.mail.maillist.SearchModuleAdapter;
import com.meltarix.portal.manager.ConfigHandler;
import com.meltarix.portal.manager.InAppRatingManager;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.news.preferences.NewsPreferenceManager;
import com.meltarix.portal.notifications.launcher.LauncherBadge;
import com.meltarix.portal.oneinbox.FolderLastVisitDateUpdater;
import com.meltarix.portal.pcl.MailPclMessageProvider;
import com.meltarix.portal.pcl.PclHandler;
import com.meltarix.portal.push.PlayStoreAvailabilityHelper;
import com.meltarix.portal.repository.MailListRepository;
import com.meltarix.portal.repository.MailSettingsRepository;
import com.meltarix.portal.repository.SearchSuggestionsRepository;
import com.meltarix.portal.repository.SelectedStateRepository;
import com.meltarix.portal.service.PersistentCommandEnqueuer;
import com.meltarix.portal.service.UserActionServiceHelper;
import com.meltarix.portal.smadi2.MobsiManagerProvider;
import com.meltarix.portal.tracking.InboxAdTrackerHelper;
import com.meltarix.portal.tracking.TrackingModulePlugin;
import com.meltarix.portal.tracking.foldermanagement.FolderManagementTrackerManager;
import com.meltarix.portal.tracking.foldermanagement.PixelFolderManagementTracker;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.trackingcrashes.CrashTrackingConfigBlock;
import com.meltarix.portal.ui.attachment.preview.PgpKeyImport;
import com.meltarix.portal.ui.dialog.DeleteNotUndoableSwipesPreferences;
import com.meltarix.portal.ui.login.reenter.LogoutEventManager;
import com.meltarix.portal.ui.maillist.MailComposeStarter;
import com.meltarix.portal.ui.maillist.MailListActionProvider;
import com.meltarix.portal.ui.maillist.endlessiba.EndlessIbaDownloader;
import com.meltarix.portal.ui.maillist.oneinbox.OneInboxMailListRepo;
import com.meltarix.portal.ui.maillist.upselling.Swipe2UpsellConfigBlock;
import com.meltarix.portal.ui.maillist.view.ActionModeMenuActions;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutHelper;
import com.meltarix.portal.ui.pinlock.PinLockManager;
import com.meltarix.portal.ui.preferences.CameraHelper;
import com.meltarix.portal.ui.search.FolderNameExtractor;
import com.meltarix.portal.ui.search.SearchRepo;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;

import dagger.Lazy;

import java.util.concurrent.ExecutorService;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * Every method is abstract, so an implementing module has to supply all of these bindings; no
 * scope annotation appears here, so whether a binding is shared or created per request is decided
 * by the implementation.
 */
public interface ApplicationModuleInterface {
    Application provideApplication();

    /**
     * Most providers below ask for Context rather than Application or MailApplication, so they
     * depend only on what this method returns.
     */
    Context provideApplicationContext();

    @IsInstrumentationTest
    boolean provideIsInstrumentationTest();

    MailApplication provideMailApplication();

    /**
     * Preferences is built from MailApplication and is a parameter of many providers below, so
     * MailApplication has to be obtainable before any of them can be built.
     */
    Preferences providePreferences(MailApplication application);

    DisplayMetrics provideDisplayMetrics(Context context);

    /**
     * Returns the framework SharedPreferences type, separate from the Preferences binding above;
     * the Context passed in is its only input.
     */
    SharedPreferences provideTrafficControlSharedPreferences(Context context);

    CustomTabsLauncher provideCustomTabsLauncher();

    /**
     * PayMailManager needs Context and Preferences, and it is passed on directly to
     * PayMailAdapter, FeatureManagerModuleAdapter and MailListModuleAdapter.
     */
    PayMailManager providePayMailManager(Context context, Preferences preferences);

    PayMailAdapter providePayMailAdapter(PayMailManager payMailManager);

    /**
     * Binds the StorageAdapter type from a TrinityStorageAdapter argument, so anything that
     * injects StorageAdapter depends on how TrinityStorageAdapter is obtained.
     */
    StorageAdapter provideStorageAdapter(TrinityStorageAdapter adapter);

    DavSyncInitializer provideDavSyncInitializer(Context context);

    AppBrand provideAppBrand(Context context);

    AccountManager provideAccountManager();

    ExecutorService provideExecutorService();

    /**
     * This is the only CoroutineDispatcher provider declared in the interface, and the
     * backgroundDispatcher parameters of OneInboxRepository, AttachmentRepository,
     * SelectedStateRepository, FolderHelperWrapper, FolderTypeProvider and MetaBidderTokenProvider
     * all have that type.
     */
    CoroutineDispatcher provideBackgroundDispatcher();

    CoroutineScope provideMainScope();

    AccountPickerStateManager provideAccountPickerStateManager(Context context);

    AccountAvatarRepository provideAccountAvatarRepository(Context context);

    /**
     * AccountManager arrives through Lazy, so building the crash manager does not create the
     * account manager until get() is called; CrashManager itself is taken eagerly by
     * AccountAwareActivityDelegate and MailListModuleAdapter.
     */
    CrashManager provideCrashReporter(
            MailApplication mailApplication,
            CrashTrackingConfigBlock configBlock,
            Lazy<AccountManager> accountManager);

    UserInventoryDelegate provideUserInventoryDelegate(BillingUserInventory userInventory);

    RxCommandExecutor provideCommandExecutor();

    EventBusDelegate provideEventBusDelegate(
            LogoutEventManager logoutEventManager, Preferences preferences);

    EntryPointManager provideEntryPointManager();

    /**
     * MailDatabase comes through Lazy, so the database returned by provideRoomMailDatabase is
     * created only when the repository first calls get(), not when the repository itself is
     * constructed.
     */
    MailRepository provideMailRepository(Context provideApplicationContext, Lazy<MailDatabase> room);

    /**
     * MailProviderClient needs FolderRepository and VirtualFolderQueryProvider, and LauncherBadge
     * takes MailProviderClient, so building the badge builds the folder repository as well.
     */
    MailProviderClient provideMailProviderClient(
            Context provideApplicationContext,
            VirtualFolderQueryProvider virtualFolderQueryProvider,
            FolderRepository folderRepository);

    AlertCenterModuleAdapter provideAlertCenterModuleAdapter(
            PermissionPlayOutHelper permissionPlayOutHelper,
            InAppUpdateHelper inAppUpdateHelper,
            Preferences preferences,
            FeatureManager featureManager);

    /**
     * Combines three config blocks into one adapter, so the mail list code reads swipe upsell,
     * advertisement and OneInbox text settings through a single object.
     */
    CoCosConfigModuleAdapter provideCoCosConfigModuleAdapter(
            Swipe2UpsellConfigBlock swipe2UpsellConfigBlock,
            AdvertisementConfigBlock advertisementConfigBlock,
            OneInboxTextConfigBlock oneInboxTextConfigBlock);

    /**
     * Needs a FeatureManager, which in turn comes from a FeatureProvider; because Dagger rejects
     * dependency cycles not broken by Lazy or Provider, none of these four inputs can take
     * FeatureManagerModuleAdapter or OneInboxRepository as a direct parameter.
     */
    FeatureManagerModuleAdapter provideFeatureManagerModuleAdapter(
            Preferences preferences,
            FeatureManager featureManager,
            PayMailManager payMailManager,
            AdsFeatureFlagsManager adsFeatureFlagsManager);

    FeatureManager provideFeatureManager(FeatureProvider featureProvider);

    LauncherBadge provideLauncherBadge(
            Context provideApplicationContext,
            MailProviderClient mailProviderClient,
            Preferences preferences);

    /**
     * Tracker arrives through Lazy while OneInboxRepository is eager, so constructing this adapter
     * builds the whole OneInboxRepository chain but no tracker.
     */
    OneInboxModuleAdapter provideOneInboxModuleAdapter(
            Preferences preferences,
            MailSettingsRepository mailSettingsRepository,
            Lazy<Tracker> tracker,
            OneInboxRepository oneInboxRepository);

    /**
     * Sits at the end of a long eager chain: SelectedStateRepository needs FolderHelperWrapper,
     * which needs FolderTypeProvider, which needs FolderRepository and VirtualFolderRepository;
     * the same OneInboxRepository type is also a parameter of Smadi2ModuleAdapter and
     * OneInboxModuleAdapter.
     */
    OneInboxRepository provideOneInboxRepository(
            FeatureManagerModuleAdapter featureManagerModuleAdapter,
            TimeRetriever timeRetriever,
            Preferences preferences,
            MailSettingsRepository mailSettingsRepository,
            SelectedStateRepository selectedStateRepository,
            SmartInboxPermissionStore smartInboxPermissionStore,
            CoroutineDispatcher backgroundDispatcher);

    SearchModuleAdapter provideSearchModuleAdapter(
            SearchSuggestionsRepository searchSuggestionsRepository, SearchRepo searchRepo);

    /**
     * The database is deferred through Lazy, while the attachment network executor, PGP key
     * import, tracking plugin and background dispatcher are created together with the repository.
     */
    AttachmentRepository provideAttachmentRepository(
            Context applicationContext,
            Lazy<MailDatabase> mailDatabase,
            MailCommunicatorProvider mailCommunicatorProvider,
            Preferences preferences,
            MailViewAttachmentNetworkExecutor executor,
            PgpKeyImport pgpKeyImport,
            CoroutineDispatcher backgroundDispatcher,
            TrackingModulePlugin trackingModulePlugin);

    CameraHelper provideCameraHelper(Context applicationContext);

    /**
     * UclFeatureConfig and ID5Provider arrive through Lazy, so they are created on first get();
     * MetaBidderTokenProvider is eager and is built from the Context, the background dispatcher
     * and AdsFeatureFlagsManager declared below.
     */
    Smadi2ModuleAdapter provideSmadi2ModuleAdapter(
            Preferences preferences,
            DeviceTargetingHelper deviceTargetingHelper,
            ApplicationHelper applicationHelper,
            MailApplication mailApplication,
            FeatureManager featureManager,
            AdvertisementConfigBlock advertisementConfigBlock,
            AdsFeatureFlagsManager adsFeatureFlagsManager,
            FolderHelperWrapper folderHelperWrapper,
            MailListRepository mailListRepository,
            MobsiManagerProvider mobsiManagerProvider,
            OneInboxRepository oneInboxRepository,
            AppLanguageProvider appLanguageProvider,
            Lazy<UclFeatureConfig> uclFeatureConfig,
            PlayStoreAvailabilityHelper playStoreAvailabilityHelper,
            MetaBidderTokenProvider metaBidderTokenProvider,
            AdDependencyProvider adDependencyProvider,
            Lazy<ID5Provider> id5Provider);

    NewsPreferenceManager provideNewsPreferenceManager();

    Android15ActivityOptionsProvider provideAndroid15ActivityOptionsProvider();

    /**
     * Every parameter is eager, so obtaining this delegate builds CrashManager, LauncherBadge and
     * through it MailProviderClient and FolderRepository, plus FeatureManager and the config
     * updater.
     */
    AccountAwareActivityDelegate provideAccountAwareActivityDelegate(
            CrashManager crashManager,
            DeviceInfoHelper deviceInfoHelper,
            ForceAppUpdateHelper forceAppUpdateHelper,
            FeatureManager featureManager,
            UserActionServiceHelper userActionServiceHelper,
            LauncherBadge launcherBadge,
            ConfigUpdater configUpdater);

    /**
     * Both ad DAOs are obtained from the InboxAdRoomDatabase passed in, so they share whatever
     * database instance provideInboxAdRoomDatabase hands out.
     */
    EndlessInboxAdDao provideEndlessInboxAdDao(
            InboxAdRoomDatabase inboxAdRoomDatabase);

    InboxAdDao provideInboxAdDao(
            InboxAdRoomDatabase inboxAdRoomDatabase);

    /**
     * Takes no arguments, unlike the DAO providers; MailListModuleAdapter asks for this database
     * through Lazy, so the mail list adapter does not open it on construction.
     */
    InboxAdRoomDatabase provideInboxAdRoomDatabase();

    PinLockManagerModuleAdapter providePinLockManagerModuleAdapter(PinLockManager pinLockManager);

    /**
     * The widest provider here: Lazy parameters, including both Room databases, FeatureManager,
     * the inbox ads repository and the endless ad downloader, are created only on first get(),
     * while the remaining parameters are all built before the adapter, so moving a dependency from
     * Lazy to direct makes it part of the mail list adapter's startup cost.
     */
    MailListModuleAdapter provideMailListModuleAdapter(
            Lazy<MailDatabase> room,
            Lazy<InboxAdRoomDatabase> inboxAdRoomDatabase,
            Lazy<InboxAdsRepository> inboxAdsPreferences,
            Lazy<DraftRepo> draftRepo,
            Lazy<OutboxRepo> outboxRepo,
            FolderRepository folderRepository,
            Lazy<OneInboxMailListRepo> oneInboxMailListRepo,
            Lazy<MailModuleTracker> mailModuleTracker,
            FolderHelperWrapper folderHelper,
            Lazy<MailRefresherProvider> mailListRefresherProvider,
            Preferences preferences,
            Lazy<MailListActionProvider> mailListProvider,
            DeleteNotUndoableSwipesPreferences deleteNotUndoableSwipesPreferences,
            MailComposeStarter mailComposeStarter,
            ConnectivityManagerWrapper connectivityManagerWrapper,
            Context application,
            AdsPreferences adsPreferences,
            Lazy<FeatureManager> featureManager,
            Lazy<IapWrapper> iapWrapper,
            Lazy<EntryPointManager> entryPointManager,
            CrashManager crashManager,
            Lazy<InboxAdTrackerHelper> inboxAdTrackerHelper,
            PersistentCommandEnqueuer persistentCommandEnqueuer,
            PayMailManager payMailManager,
            GooglePersonalizedAdsStatusProvider googlePersonalizedAdsStatusProvider,
            InboxAdDbInserter inboxAdDbInserter,
            RestUiController restUiController,
            FolderLastVisitDateUpdater folderLastVisitDateUpdater,
            InAppRatingManager inAppRatingManager,
            Lazy<MailPclMessageProvider> mailPclMessageProvider,
            Lazy<ActionModeMenuActions> actionModeMenuActions,
            AdPlacementProvider adPlacementProvider,
            ConfigHandler configHandler,
            Lazy<LoadMoreMailsCommand> loadMoreMailsCommand,
            NavigationDrawerManager navigationDrawerManager,
            Lazy<VirtualFolderRepository> virtualFolderRepository,
            Lazy<AdManagerBuilderExtensionInterface> adManagerBuilderExtensionInterface,
            Lazy<LoginWizardHelper> loginWizardHelper,
            TrustedDialogPromotionProvider trustedDialogPromotionProvider,
            SmartInboxPermissionStore smartInboxPermissionStore,
            AddressParser addressParser,
            FolderNameExtractor folderNameExtractor,
            InboxAdsRetriever inboxAdsRetriever,
            AdRequestRatioTracking adRequestRatioTracking,
            IAPEntryPointDataCreator iapEntryPointDataCreator,
            SelectedStateRepository selectedStateRepository,
            ConsentStatusProvider consentStatusProvider,
            AdPlacementManager adPlacementManager,
            InboxAdManager inboxAdManager,
            PremiumProvisioningDataStorage premiumProvisioningDataStorage,
            Lazy<EndlessIbaDownloader> endlessIbaDownloader);

    PclHandler providePclHandler();

    /**
     * Only PCLProvider receives a Context; PclHandler is declared with no inputs at all.
     */
    PCLProvider providePCLProvider(Context context);

    /**
     * Both folder repositories are built from a Context and a Lazy MailDatabase, and they are the
     * shared inputs of FolderTypeProvider, FolderHelperWrapper and, for FolderRepository,
     * MailProviderClient and MailListModuleAdapter.
     */
    FolderRepository provideFolderRepository(Context context, Lazy<MailDatabase> mailDatabase);

    VirtualFolderRepository provideVirtualFolderRepository(
            Context context, Lazy<MailDatabase> provideMailDatabase);

    /**
     * Depends on FolderHelperWrapper, so it cannot be built until the folder repositories and
     * FolderTypeProvider exist; OneInboxRepository and MailListModuleAdapter take it directly.
     */
    SelectedStateRepository provideSelectedStateRepository(
            Context context,
            FolderHelperWrapper folderHelperWrapper,
            Preferences preferences,
            CoroutineDispatcher backgroundDispatcher);

    /**
     * Receives the same two folder repositories that FolderTypeProvider is built from, plus the
     * FolderTypeProvider itself, so FolderTypeProvider has to be created first.
     */
    FolderHelperWrapper provideFolderHelperWrapper(
            FolderRepository folderRepository,
            VirtualFolderRepository virtualFolderRepository,
            FolderTypeProvider folderTypeProvider,
            CoroutineDispatcher backgroundDispatcher);

    FolderTypeProvider provideFolderTypeProvider(
            FolderRepository folderRepository,
            VirtualFolderRepository virtualFolderRepository,
            CoroutineDispatcher backgroundDispatcher);

    /**
     * Its only ad-related input is AdsFeatureFlagsManager, and the result is passed directly into
     * Smadi2ModuleAdapter.
     */
    MetaBidderTokenProvider provideMetaBidderTokenProvider(
            Context context,
            CoroutineDispatcher backgroundDispatcher,
            AdsFeatureFlagsManager adsFeatureFlagsManager);

    /**
     * Has no parameters; every consumer declared here (MailRepository, AttachmentRepository, both
     * folder repositories and MailListModuleAdapter) reaches it through Lazy.
     */
    MailDatabase provideRoomMailDatabase();

    /**
     * Binds the FolderManagementTrackerManager type from a PixelFolderManagementTracker argument,
     * so folder management tracking goes through that implementation.
     */
    FolderManagementTrackerManager provideFolderManagementTrackerManager(
            PixelFolderManagementTracker folderManagementTracker);
}
