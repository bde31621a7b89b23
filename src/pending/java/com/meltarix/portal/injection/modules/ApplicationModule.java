/*
 * Supplies the app-wide Dagger bindings, and registers AccountCleanupComponent as a subcomponent
 * of the graph that installs the module. Every provider derives its object from the Application
 * passed to the constructor, from its own injected parameters, or from static accessors of other
 * components. No provider carries a scope annotation, so Dagger calls each one again for every
 * request. Only the inbox ad database is reused, because it is cached in a field under
 * synchronization. Several providers bind an interface to an implementation, to an instance of
 * another type, or to a method reference.
 */
package com.meltarix.portal.injection.modules;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import androidx.room.Room;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.meltarix.DavSyncInitializer;
import com.meltarix.android.pcl.persistance.PCLProvider;
import com.meltarix.android.pcl.persistance.PclDatabaseProvider;
import com.meltarix.portal.IsInstrumentationTest;
import com.meltarix.portal.MailApplication;
import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.account.permissions.PermissionDao;
import com.meltarix.portal.account.permissions.PermissionsDatabase;
import com.meltarix.portal.adapter.RestUiController;
import com.meltarix.portal.adapter.TrinityStorageAdapter;
import com.meltarix.portal.ads.AdManagerBuilderExtensionInterface;
import com.meltarix.portal.ads.AdPlacementProvider;
import com.meltarix.portal.ads.AditionTargetingProvider;
import com.meltarix.portal.ads.ApplicationHelper;
import com.meltarix.portal.ads.DeviceTargetingHelper;
import com.meltarix.portal.ads.inboxad.AdRequestRatioTracking;
import com.meltarix.portal.ads.inboxad.InboxAdDbInserter;
import com.meltarix.portal.ads.inboxad.InboxAdsRetriever;
import com.meltarix.portal.alertcenter.AlertCenterAdapter;
import com.meltarix.portal.android.database.DatabaseModule;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.android.inapppurchase.InAppPurchaseLibInitializer;
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager;
import com.meltarix.portal.android.lib.brand.AppBrand;
import com.meltarix.portal.android.lib.brand.BrandHelper;
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository;
import com.meltarix.portal.android.looksui.components.accountspicker.AccountPickerStateManager;
import com.meltarix.portal.android.mail.account.AccountModule;
import com.meltarix.portal.android.mail.account.data.AccountAvatarRepositoryImpl;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;
import com.meltarix.portal.android.mail.advertising.data.local.migration.AdvertisingDatabaseMigration;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdPlacementManager;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdsPreferences;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdvertisementConfigBlock;
import com.meltarix.portal.android.mail.advertising.data.preferences.InboxAdManager;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository;
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;
import com.meltarix.portal.android.mail.advertising.domain.AdManagerBuilderExtension;
import com.meltarix.portal.android.mail.advertising.domain.ID5Provider;
import com.meltarix.portal.android.mail.advertising.domain.MetaBidderTokenProvider;
import com.meltarix.portal.android.mail.advertising.domain.MetaBidderTokenProviderImpl;
import com.meltarix.portal.android.mail.advertising.domain.PersonalizedAdsBundleProvider;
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
import com.meltarix.portal.core.SelectedStateDataStore;
import com.meltarix.portal.core.SelectedStateRepositoryImpl;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.database.providers.clients.VirtualFolderQueryProvider;
import com.meltarix.portal.database.repositories.AttachmentRepository;
import com.meltarix.portal.featuretoggle.EnabledFeatures;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.featuretoggle.features.FeatureProvider;
import com.meltarix.portal.featuretoggle.features.TrustedDialogPromotionProvider;
import com.meltarix.portal.helper.AdvertisementHelperProvider;
import com.meltarix.portal.helper.DeviceInfoHelper;
import com.meltarix.portal.helper.FolderHelperWrapper;
import com.meltarix.portal.helper.refresh.MailRefresherProvider;
import com.meltarix.portal.helper.update.InAppUpdateHelper;
import com.meltarix.portal.iap.IAPEntryPointDataCreator;
import com.meltarix.portal.iap.IapWrapper;
import com.meltarix.portal.injection.AccountCleanupComponent;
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
import com.meltarix.portal.smadi2.Smadi2Adapter;
import com.meltarix.portal.tracking.InboxAdTrackerHelper;
import com.meltarix.portal.tracking.TrackingModulePlugin;
import com.meltarix.portal.tracking.foldermanagement.FolderManagementTrackerManager;
import com.meltarix.portal.tracking.foldermanagement.PixelFolderManagementTracker;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.trackingcrashes.CrashTrackingConfigBlock;
import com.meltarix.portal.trackingcrashes.optout.CrashTrackingOptOutPreferences;
import com.meltarix.portal.ui.MailAccountAwareActivityDelegate;
import com.meltarix.portal.ui.MailEventBusDelegate;
import com.meltarix.portal.ui.MailUserInventoryDelegate;
import com.meltarix.portal.ui.attachment.preview.PgpKeyImport;
import com.meltarix.portal.ui.dialog.DeleteNotUndoableSwipesPreferences;
import com.meltarix.portal.ui.login.reenter.LogoutEventManager;
import com.meltarix.portal.ui.maillist.CoCosConfigModuleAdapterImpl;
import com.meltarix.portal.ui.maillist.FeatureManagerModuleAdapterImpl;
import com.meltarix.portal.ui.maillist.MailComposeStarter;
import com.meltarix.portal.ui.maillist.MailListActionProvider;
import com.meltarix.portal.ui.maillist.MailListModuleAdapterImpl;
import com.meltarix.portal.ui.maillist.OneInboxModuleAdapterImpl;
import com.meltarix.portal.ui.maillist.OneInboxRepositoryImpl;
import com.meltarix.portal.ui.maillist.SearchModuleAdapterImpl;
import com.meltarix.portal.ui.maillist.endlessiba.EndlessIbaDownloader;
import com.meltarix.portal.ui.maillist.oneinbox.OneInboxMailListRepo;
import com.meltarix.portal.ui.maillist.upselling.Swipe2UpsellConfigBlock;
import com.meltarix.portal.ui.maillist.view.ActionModeMenuActions;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutHelper;
import com.meltarix.portal.ui.pinlock.PinLockManager;
import com.meltarix.portal.ui.preferences.BitmapFactoryWrapper;
import com.meltarix.portal.ui.preferences.CameraHelper;
import com.meltarix.portal.ui.search.FolderNameExtractor;
import com.meltarix.portal.ui.search.SearchRepo;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;
import com.meltarix.portal.ui.utils.MailTimeFormatter;

import dagger.Lazy;
import dagger.Provides;

import de.alritor.mobile.android.mail.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * This class holds all injections that should be available application wide.
 */
@dagger.Module(subcomponents = AccountCleanupComponent.class)
public class ApplicationModule implements ApplicationModuleInterface {
    /**
     * Source of the application Context, the Application binding and the MailApplication binding;
     * all three come from this one object.
     */
    private final Application mailApplication;
    /**
     * Stays null until the first call to provideInboxAdRoomDatabase. It is read and written only
     * inside that synchronized method, so every later call returns the same database.
     */
    private InboxAdRoomDatabase inboxAdRoomDatabaseInstance;

    /**
     * Constructs the module instance with given mailApplication instance.
     * @param mailApplication the application instance.
     */
    public ApplicationModule(Application mailApplication) {
        // The object passed here must be a MailApplication, because provideMailApplication and
        // provideMailListModuleAdapter cast it to that type.
        this.mailApplication = mailApplication;
    }

    /**
     * Wraps the logout event manager and the preferences in the mail-specific delegate that
     * implements the shared EventBusDelegate type.
     */
    @Override
    @Provides
    public EventBusDelegate provideEventBusDelegate(LogoutEventManager logoutEventManager, Preferences preferences) {
        return new MailEventBusDelegate(logoutEventManager, preferences);
    }

    /**
     * Takes the EntryPointManager from the IAP component held by InAppPurchaseLibInitializer
     * instead of building one here.
     */
    @Override
    @Provides
    public EntryPointManager provideEntryPointManager() {
        // The static accessor is read each time this binding is resolved, so the IAP component has
        // to exist before anything that needs EntryPointManager is injected.
        return InAppPurchaseLibInitializer.Companion_2.getIapComponent().provideEntryPointManager();
    }

    /**
     * Delegates to the account injection component, which is reached statically through
     * AccountModule, so the account manager comes from that component rather than from this graph.
     */
    @Override
    @Provides
    public AccountManager provideAccountManager() {
        return AccountModule.getAccountInjectionComponent().provideAccountManager();
    }

    /**
     * The account manager arrives as a Lazy, so it is built only when the crash manager calls get
     * on it, not when the crash reporter is created.
     */
    @Override
    @Provides
    public CrashManager provideCrashReporter(final MailApplication mailApplication, CrashTrackingConfigBlock crashTrackingConfigBlock, Lazy<AccountManager> accountManager) {
        // The crash tracking type comes from the config block, and a new opt-out preferences
        // object is built on mailApplication for each provision.
        return mailApplication.provideCrashManager(crashTrackingConfigBlock.getCrashTrackingType(), new CrashTrackingOptOutPreferences(mailApplication), accountManager);
    }

    /**
     * The brand is found from the package name of the given context, so builds with different
     * application ids get different AppBrand values.
     */
    @Override
    @Provides
    public AppBrand provideAppBrand(final Context appContext) {
        return new AppBrand(BrandHelper.detectBrand(appContext.getPackageName()));
    }

    /**
     * Each injection gets a new Preferences built on the application; no instance is shared
     * through this provider.
     */
    @Override
    @Provides
    public Preferences providePreferences(final MailApplication mailApplication) {
        return new Preferences(mailApplication);
    }

    /**
     * Combines folder helpers, preferences and the IO dispatcher with the SelectedStateDataStore
     * that the companion getInstance returns for the context.
     */
    @Override
    public @Provides
    SelectedStateRepository provideSelectedStateRepository(final Context context, final FolderHelperWrapper folderHelperWrapper, final Preferences preferences,
        final CoroutineDispatcher ioDispatcher) {
        // The data store comes from a companion accessor rather than from a parameter, so every
        // repository built here reads and writes through what that accessor hands back.
        return new SelectedStateRepositoryImpl(folderHelperWrapper, preferences,
            SelectedStateDataStore.Companion.getInstance(context), ioDispatcher);
    }

    /**
     * The mail database is passed as a Lazy, so it is not opened until the repository first calls
     * get.
     */
    @Override
    @Provides
    public FolderRepository provideFolderRepository(Context context, Lazy<MailDatabase> mailDatabaseLazy) {
        return new FolderRepository(context, mailDatabaseLazy);
    }

    /**
     * Folder type answers come from both the real folder repository and the virtual folder
     * repository, and they are computed on the given dispatcher.
     */
    @Override
    public FolderTypeProvider provideFolderTypeProvider(final FolderRepository folderRepository, final VirtualFolderRepository virtualFolderRepository,
        CoroutineDispatcher ioDispatcher) {
        return new FolderTypeProvider(folderRepository, virtualFolderRepository, ioDispatcher);
    }

    /**
     * Bundles the two folder repositories, the type provider and the dispatcher into the one
     * wrapper that many other bindings in this module take.
     */
    @Override
    @Provides
    public FolderHelperWrapper provideFolderHelperWrapper(FolderRepository folderRepository, VirtualFolderRepository virtualFolderRepository,
        FolderTypeProvider folderTypeProvider, CoroutineDispatcher ioDispatcher) {
        return new FolderHelperWrapper(folderRepository, virtualFolderRepository, folderTypeProvider, ioDispatcher);
    }

    /**
     * Only the Lazy mail database reaches the repository; the context parameter is accepted but
     * not passed on.
     */
    @Override
    @Provides
    public VirtualFolderRepository provideVirtualFolderRepository(Context context, Lazy<MailDatabase> mailDatabaseLazy) {
        return new VirtualFolderRepository(mailDatabaseLazy);
    }

    /**
     * Like the folder repository, it gets the context and a Lazy database, so opening the database
     * waits until first use.
     */
    @Override
    @Provides
    public MailRepository provideMailRepository(Context context, Lazy<MailDatabase> mailDatabaseLazy) {
        return new MailRepository(context, mailDatabaseLazy);
    }

    /**
     * The manager is seeded with the list from a new EnabledFeatures each time, and the feature
     * provider supplies the rest of what it needs.
     */
    @Override
    @Provides
    public FeatureManager provideFeatureManager(final FeatureProvider featureProvider) {
        return new FeatureManager(new EnabledFeatures().getFeatures(), featureProvider);
    }

    /**
     * Three config blocks (upsell swipe, advertisement and one-inbox text) are gathered behind the
     * one adapter interface that the mail list reads config through.
     */
    @Override
    @Provides
    public CoCosConfigModuleAdapter provideCoCosConfigModuleAdapter(
            Swipe2UpsellConfigBlock swipe2UpsellConfigBlock,
            AdvertisementConfigBlock advertisementConfigBlock,
            OneInboxTextConfigBlock oneInboxTextConfigBlock
    ) {
        // Argument order matches the parameter order, so the Impl receives the swipe block first,
        // then the ad block, then the text block.
        return new CoCosConfigModuleAdapterImpl(swipe2UpsellConfigBlock, advertisementConfigBlock, oneInboxTextConfigBlock);
    }

    /**
     * A new initializer on the application context is created for each injection.
     */
    @Override
    @Provides
    public DavSyncInitializer provideDavSyncInitializer(Context appContext) {
        return new DavSyncInitializer(appContext);
    }

    @Override
    @Provides
    public @IsInstrumentationTest
    boolean provideIsInstrumentationTest() {
        // This module reports false; a graph that wants true must use a provider that returns it.
        return false;
    }

    /**
     * Needs only the application context, which this module always takes from mailApplication.
     */
    @Override
    @Provides
    public AccountPickerStateManager provideAccountPickerStateManager(Context appContext) {
        return new AccountPickerStateManager(appContext);
    }

    /**
     * Binds the avatar repository interface to the account module's implementation, which is built
     * from the context.
     */
    @Override
    @Provides
    public AccountAvatarRepository provideAccountAvatarRepository(Context context) {
        return new AccountAvatarRepositoryImpl(context);
    }

    /**
     * A new BitmapFactoryWrapper is made for each helper, so helpers do not share a decoder
     * wrapper.
     */
    @Override
    @Provides
    public CameraHelper provideCameraHelper(Context context) {
        return new CameraHelper(new BitmapFactoryWrapper(), context);
    }

    /**
     * The badge reads through the mail provider client and the preferences, which are both
     * resolved from this graph.
     */
    @Override
    @Provides
    public LauncherBadge provideLauncherBadge(Context context, MailProviderClient mailProviderClient, Preferences preferences) {
        return new LauncherBadge(context, mailProviderClient, preferences);
    }

    /**
     * Each call builds a new manager; providePayMailAdapter and the feature and mail list adapters
     * receive whichever instance Dagger supplies for them.
     */
    @Override
    @Provides
    public PayMailManager providePayMailManager(Context context, Preferences preferences) {
        return new PayMailManager(context, preferences);
    }

    /**
     * PayMailManager implements PayMailAdapter, so the adapter binding needs no separate class.
     */
    @Override
    @Provides
    public PayMailAdapter providePayMailAdapter(PayMailManager payMailManager) {
        // The parameter is returned unchanged, so the PayMailAdapter binding resolves to an
        // instance made by providePayMailManager.
        return payMailManager;
    }

    /**
     * Binds StorageAdapter to the injected TrinityStorageAdapter, which Dagger builds by its own
     * means outside this module.
     */
    @Override
    @Provides
    public StorageAdapter provideStorageAdapter(TrinityStorageAdapter adapter) {
        return adapter;
    }

    /**
     * The Room mail database comes from the database module's injection component rather than
     * being built here.
     */
    @Override
    @Provides
    public MailDatabase provideRoomMailDatabase() {
        return DatabaseModule.getRoomDatabaseInjectionComponent().getMailDatabase();
    }

    /**
     * Returns a new pool with a fixed two threads.
     */
    @Override
    @Provides
    public ExecutorService provideExecutorService() {
        // Without a scope, each injection point that resolves this binding receives its own pool,
        // and nothing in this module shuts any pool down.
        return Executors.newFixedThreadPool(2);
    }

    /**
     * The virtual folder query provider and the folder repository let the client answer queries
     * for real folders and virtual folders alike.
     */
    @Override
    @Provides
    public MailProviderClient provideMailProviderClient(Context context, VirtualFolderQueryProvider virtualFolderQueryProvider,
            FolderRepository folderRepository) {
        return new MailProviderClient(context, virtualFolderQueryProvider, folderRepository);
    }

    @Override
    @Provides
    public Android15ActivityOptionsProvider provideAndroid15ActivityOptionsProvider() {
        return new Android15ActivityOptionsProvider();
    }

    /**
     * Exposes the same object under the MailApplication type for the providers and consumers that
     * need app-specific methods.
     */
    @Override
    @Provides
    public MailApplication provideMailApplication() {
        // Throws ClassCastException when the module was built with an Application that is not a
        // MailApplication.
        return (MailApplication) mailApplication;
    }

    /**
     * Collects the database, network, preference, PGP import and dispatcher dependencies that the
     * attachment repository needs, plus a tracking plugin.
     */
    @Override
    @Provides
    public AttachmentRepository provideAttachmentRepository(
            final Context context,
            final Lazy<MailDatabase> mailDatabase,
            final MailCommunicatorProvider mailCommunicatorProvider,
            final Preferences preferences,
            final MailViewAttachmentNetworkExecutor attachmentNetworkExecutor,
            final PgpKeyImport pgpKeyImport,
            final CoroutineDispatcher ioDispatcher,
        TrackingModulePlugin inboxPixelTrackerManager) {

        // The TrackingModulePlugin is passed in last, under the name inboxPixelTrackerManager;
        // positional order must match the AttachmentRepository constructor.
        return new AttachmentRepository(
                context,
                mailDatabase,
                mailCommunicatorProvider,
                preferences,
                attachmentNetworkExecutor,
                pgpKeyImport,
                ioDispatcher,
            inboxPixelTrackerManager
        );
    }

    /**
     * Resource ids are fixed here: the toolbar colour attribute that is resolved against the
     * theme, and the message string for when no browser exists.
     */
    @Override
    @Provides
    public CustomTabsLauncher provideCustomTabsLauncher() {
        return new CustomTabsLauncher(R.attr.colorCustomTabToolbar, R.string.error_no_browser);
    }

    /**
     * Among its many inputs, the UCL feature config and the ID5 provider come as Lazy, so they are
     * built only when the adapter first needs them.
     */
    @Override
    @Provides
    public Smadi2ModuleAdapter provideSmadi2ModuleAdapter(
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
            Lazy<UclFeatureConfig> uclFeatureConfigLazy,
            PlayStoreAvailabilityHelper playStoreAvailabilityHelper,
            MetaBidderTokenProvider metaBidderTokenProvider,
            AdDependencyProvider adDependencyProvider,
            Lazy<ID5Provider> id5Provider
    ) {
        // Smadi2Adapter implements Smadi2ModuleAdapter; all seventeen arguments are forwarded in
        // the order they are declared.
        return new Smadi2Adapter(
                preferences,
                deviceTargetingHelper,
                applicationHelper,
                mailApplication,
                featureManager,
                advertisementConfigBlock,
                adsFeatureFlagsManager,
                folderHelperWrapper,
                mailListRepository,
                mobsiManagerProvider,
            oneInboxRepository,
            appLanguageProvider,
            uclFeatureConfigLazy,
            playStoreAvailabilityHelper,
            metaBidderTokenProvider,
            adDependencyProvider,
            id5Provider
        );
    }

    /**
     * Joins suggestion lookups and search results behind the search module adapter interface.
     */
    @Override
    @Provides
    public SearchModuleAdapter provideSearchModuleAdapter(SearchSuggestionsRepository searchSuggestionsRepository, SearchRepo searchRepo) {
        return new SearchModuleAdapterImpl(searchSuggestionsRepository, searchRepo);
    }

    /**
     * PinLockManager already implements the module adapter interface, so the injected manager is
     * returned as is.
     */
    @Override
    @Provides
    public PinLockManagerModuleAdapter providePinLockManagerModuleAdapter(PinLockManager pinLockManager) {
        return pinLockManager;
    }

    /**
     * No dependencies; a new manager is made for each injection.
     */
    @Override
    @Provides
    public NewsPreferenceManager provideNewsPreferenceManager() {
        return new NewsPreferenceManager();
    }

    /**
     * The tracker comes as a Lazy so it is not built until the adapter tracks something.
     */
    @Override
    @Provides
    public OneInboxModuleAdapter provideOneInboxModuleAdapter(Preferences preferences,
                                                              MailSettingsRepository mailSettingsRepository,
                                                              Lazy<Tracker> trackerWrapper, OneInboxRepository oneInboxRepository) {
        // The Impl takes oneInboxRepository before trackerWrapper, which is the reverse of this
        // method's parameter order; the positional order here is what must match the constructor.
        return new OneInboxModuleAdapterImpl(preferences, mailSettingsRepository, oneInboxRepository , trackerWrapper);
    }

    /**
     * Time, preferences, mail settings, selected state and smart inbox permissions feed the
     * repository, and the feature manager adapter gates what it enables.
     */
    @Override
    @Provides
    public OneInboxRepository provideOneInboxRepository(
        FeatureManagerModuleAdapter featureManagerProvider,
        TimeRetriever timeRetriever,
        Preferences preferences,
        MailSettingsRepository mailSettingsRepository,
        SelectedStateRepository selectedStateRepository,
        SmartInboxPermissionStore smartInboxPermissionStore,
        CoroutineDispatcher ioDispatcher
    ) {
        return new OneInboxRepositoryImpl(featureManagerProvider, timeRetriever, preferences, mailSettingsRepository,
            selectedStateRepository, smartInboxPermissionStore, ioDispatcher);
    }

    /**
     * Metrics come from the resources of the application context that Dagger passes in, not from
     * any Activity.
     */
    @Override
    @Provides
    public DisplayMetrics provideDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Opening the DAO requires the database, so the first call to this provider goes through
     * provideInboxAdRoomDatabase.
     */
    @Override
    @Provides
    public EndlessInboxAdDao provideEndlessInboxAdDao(InboxAdRoomDatabase inboxAdRoomDatabase) {
        return inboxAdRoomDatabase.endlessInboxAdDao();
    }

    /**
     * Shares the cached inbox ad database with the endless inbox ad DAO.
     */
    @Override
    @Provides
    public InboxAdDao provideInboxAdDao(InboxAdRoomDatabase inboxAdRoomDatabase) {
        return inboxAdRoomDatabase.inboxAdDao();
    }

    /**
     * synchronized makes two threads that ask for the database at once see one build and one
     * instance.
     */
    @Override
    @Provides
    public synchronized InboxAdRoomDatabase provideInboxAdRoomDatabase() {
        // Checks the cached instance first, so the builder below runs only on the first call.
        if (inboxAdRoomDatabaseInstance == null) {
            // Uses the application context so the database does not hold an Activity. The
            // "inboxads" file name must stay stable or the stored data is no longer found.
            inboxAdRoomDatabaseInstance = Room.databaseBuilder(mailApplication.getApplicationContext(), InboxAdRoomDatabase.class, "inboxads")
                    .addMigrations(AdvertisingDatabaseMigration.INSTANCE.getALL_MIGRATIONS()).fallbackToDestructiveMigration(true)
                    .build();
        }
        // Each later call returns this same object until the module itself is gone.
        return inboxAdRoomDatabaseInstance;
    }

    @Override
    @Provides
    public PclHandler providePclHandler() {
        return new PclHandler();
    }

    /**
     * Exposes feature, pay-mail and ads flags to the mail list through one adapter interface.
     */
    @Override
    @Provides
    public FeatureManagerModuleAdapter provideFeatureManagerModuleAdapter(
            Preferences preferences,
            FeatureManager featureManager,
            PayMailManager payMailManager,
            AdsFeatureFlagsManager adsFeatureFlagsManager) {
        return new FeatureManagerModuleAdapterImpl(
                preferences, featureManager, payMailManager, adsFeatureFlagsManager
        );
    }

    /**
     * Every Context binding in this graph is the application context, so it outlives any Activity
     * that injects it.
     */
    @Override
    @Provides
    public Context provideApplicationContext() {
        return mailApplication.getApplicationContext();
    }

    /**
     * MainScope pairs a SupervisorJob with the Main dispatcher. Each injection gets a new scope,
     * and this module never cancels it.
     */
    @Override
    @Provides
    public CoroutineScope provideMainScope() {
        return CoroutineScopeKt.MainScope();
    }

    /**
     * The database comes from the PclDatabaseProvider singleton and is keyed by the "mail_pcl.db"
     * file name, which has to stay the same for stored data to be found.
     */
    @Override
    @Provides
    public com.meltarix.android.pcl.persistance.PCLProvider providePCLProvider(Context context) {
        return new PCLProvider(PclDatabaseProvider.getInstance().getPclDatabase(context, "mail_pcl.db"));
    }

    /**
     * Returns the object given to the constructor, so the Application, MailApplication and Context
     * bindings share one source.
     */
    @Override
    @Provides
    public Application provideApplication(){
        return mailApplication;
    }

    /**
     * Combines permission play-out, in-app update, preferences and feature flags into the alert
     * center adapter.
     */
    @Override
    @Provides
    public AlertCenterModuleAdapter provideAlertCenterModuleAdapter(PermissionPlayOutHelper permissionPlayOutHelper,
                                                                    InAppUpdateHelper inAppUpdateHelper,
                                                                    Preferences preferences,
                                                                    FeatureManager featureManager) {
        return new AlertCenterAdapter(permissionPlayOutHelper, inAppUpdateHelper, preferences, featureManager);
    }

    @Override
    @Provides
    public RxCommandExecutor provideCommandExecutor() {
        return new RxCommandExecutor();
    }

    /**
     * The Play Core factory builds the update manager from the injected context for each request.
     */
    @Provides
    public com.google.android.play.core.appupdate.AppUpdateManager provideAppUpdateManager(final Context context) {
        return AppUpdateManagerFactory.create(context);
    }

    /**
     * Returns the IO dispatcher under an unqualified CoroutineDispatcher type, like
     * provideBackgroundDispatcher below.
     */
    @Provides
    public CoroutineDispatcher provideNamedBackgroundDispatcher() {
        return Dispatchers.getIO();
    }

    /**
     * The file name and MODE_PRIVATE fix where these values live. The platform returns the same
     * SharedPreferences object for the same name within a process, so every injection sees the
     * same values.
     */
    @Override
    @Provides
    public SharedPreferences provideTrafficControlSharedPreferences(Context context) {
        return context.getSharedPreferences("TrafficControlPreferences", Context.MODE_PRIVATE);
    }

    /**
     * Adapts the billing inventory to the shared UserInventoryDelegate type through the mail
     * implementation.
     */
    @Override
    @Provides
    public UserInventoryDelegate provideUserInventoryDelegate(BillingUserInventory userInventory) {
        return new MailUserInventoryDelegate(userInventory);
    }

    /**
     * Collects the crash, device, update, feature, service, badge and config helpers that every
     * account-aware activity delegates to.
     */
    @Override
    @Provides
    public AccountAwareActivityDelegate provideAccountAwareActivityDelegate(
            CrashManager crashManager, DeviceInfoHelper deviceInfoHelper, ForceAppUpdateHelper forceAppUpdateHelper,
            FeatureManager featureManager, UserActionServiceHelper userActionServiceHelper, LauncherBadge launcherBadge,
            ConfigUpdater configUpdater) {
        return new MailAccountAwareActivityDelegate(crashManager, deviceInfoHelper, forceAppUpdateHelper,
                featureManager, userActionServiceHelper, launcherBadge, configUpdater);
    }

    /**
     * Builds the Meta bidder token provider, which runs on the given dispatcher and is gated by
     * the ads feature flags.
     */
    @Override
    @Provides
    public MetaBidderTokenProvider provideMetaBidderTokenProvider(Context context,
                                                                  CoroutineDispatcher dispatchers,
                                                                  AdsFeatureFlagsManager adsFeatureFlagsManager){
        return new MetaBidderTokenProviderImpl(context,dispatchers, adsFeatureFlagsManager);
    }

    /**
     * The interface is backed by the portal ads implementation, built from the Adition targeting
     * provider and the advertisement helper provider.
     */
    @Provides
    public AdManagerBuilderExtensionInterface provideAdManagerBuilderExtensionInterface(AditionTargetingProvider aditionTargetingProvider, AdvertisementHelperProvider advertisementHelperProvider) {
        return new com.meltarix.portal.ads.AdManagerBuilderExtension(aditionTargetingProvider, advertisementHelperProvider);
    }

    /**
     * The returned method reference makes each call on AdManagerBuilderExtension forward to
     * addTargetMap of the injected interface instance.
     */
    @Provides
    public AdManagerBuilderExtension provideAdManagerBuilderExtension(AdManagerBuilderExtensionInterface adManagerBuilderExtensionInterface) {
        return adManagerBuilderExtensionInterface::addTargetMap;
    }

    /**
     * Any request for the personalized ads bundle goes to getPersonalizedAdsBundle of the Google
     * consent status provider.
     */
    @Provides
    public PersonalizedAdsBundleProvider providePersonalizedAdsBundleProvider(GooglePersonalizedAdsStatusProvider personalizedAdsStatusProvider) {
        return personalizedAdsStatusProvider::getPersonalizedAdsBundle;
    }

    @Override
    @Provides
    public CoroutineDispatcher provideBackgroundDispatcher(){
        return Dispatchers.getIO();
    }

    /**
     * Returns the Main dispatcher under the same unqualified CoroutineDispatcher type as the IO
     * providers.
     */
    @Provides
    public CoroutineDispatcher provideMainDispatcher(){
        return Dispatchers.getMain();
    }

    /**
     * The formatter is built from the application context, so it formats using the application's
     * resources.
     */
    @Provides
    public MailTimeFormatter provideMailTimeFormatter(Context context){
        return new MailTimeFormatter(context);
    }

    /**
     * Most heavy dependencies come as Lazy, so databases, repositories and trackers are built only
     * when the adapter first calls get on them.
     */
    @Override
    @Provides
    public MailListModuleAdapter provideMailListModuleAdapter(

            Lazy<MailDatabase> mailDatabase,
            Lazy<InboxAdRoomDatabase> inboxAdRoomDatabase,
            Lazy<InboxAdsRepository> inboxAdsRepository,
            Lazy<DraftRepo> draftRepo,
            Lazy<OutboxRepo> outboxRepo,
            FolderRepository folderRepo,
            Lazy<OneInboxMailListRepo> oneInboxMailListRepo,
            Lazy<MailModuleTracker> tracker,
            FolderHelperWrapper folderHelperWrapper,
            Lazy<MailRefresherProvider> mailRefresherProvider,
            Preferences preferences,
            Lazy<MailListActionProvider> mailListActionProvider,
                 DeleteNotUndoableSwipesPreferences preferencesDeleteNotUndoableSwipes,
                 MailComposeStarter mailComposeStarter,
                 ConnectivityManagerWrapper connectivityManagerWrapper,
                 Context context, AdsPreferences adsPreferences,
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
            Lazy<VirtualFolderRepository> virtualFolderRepo,
            Lazy<AdManagerBuilderExtensionInterface> adManagerBuilderExtension,
            Lazy<LoginWizardHelper> loginWizardHelper,
            TrustedDialogPromotionProvider trustedDialogPromotionProvider,
            SmartInboxPermissionStore smartInboxPermissionStore,
            AddressParser addressParser, FolderNameExtractor folderNameExtractor,
         InboxAdsRetriever inboxAdsRetriever,
        AdRequestRatioTracking adRequestRatioTracking,
        IAPEntryPointDataCreator iapEntryPointDataCreator,
        SelectedStateRepository selectedStateRepository,
        ConsentStatusProvider consentStatusProvider,
        AdPlacementManager adPlacementManager,
        InboxAdManager inboxAdManager,
        PremiumProvisioningDataStorage premiumProvisioningDataStorage,
        Lazy<EndlessIbaDownloader> endlessIbaDownloader) {
        // Arguments are positional, so the order in this call, not the parameter list, must match
        // MailListModuleAdapterImpl. payMailManager, for instance, is passed after
        // selectedStateRepository. The IO dispatcher is taken from Dispatchers directly, and the
        // application is cast to MailApplication here.
        return new MailListModuleAdapterImpl(mailDatabase, inboxAdRoomDatabase, inboxAdsRepository,
                draftRepo, outboxRepo, folderRepo, oneInboxMailListRepo, tracker, folderHelperWrapper,
                mailRefresherProvider, preferences, mailListActionProvider, preferencesDeleteNotUndoableSwipes, mailComposeStarter,
                connectivityManagerWrapper, context, adsPreferences, featureManager, iapWrapper, entryPointManager,
                crashManager, inboxAdTrackerHelper, persistentCommandEnqueuer, googlePersonalizedAdsStatusProvider,
                inboxAdDbInserter, restUiController, folderLastVisitDateUpdater, inAppRatingManager, mailPclMessageProvider,
                actionModeMenuActions, adPlacementProvider, configHandler, loadMoreMailsCommand, navigationDrawerManager,
                virtualFolderRepo, adManagerBuilderExtension, loginWizardHelper, trustedDialogPromotionProvider,
                smartInboxPermissionStore, addressParser, folderNameExtractor, (MailApplication) mailApplication, Dispatchers.getIO(), inboxAdsRetriever, adRequestRatioTracking,
                iapEntryPointDataCreator, selectedStateRepository, payMailManager, consentStatusProvider,
                adPlacementManager,
                inboxAdManager,
                premiumProvisioningDataStorage,
                endlessIbaDownloader
        );
    }

    /**
     * The manager receives a mutable list that holds the pixel tracker as its only element.
     */
    @Override
    @Provides
    public FolderManagementTrackerManager provideFolderManagementTrackerManager(PixelFolderManagementTracker pixelFolderManagementTracker) {
        return new FolderManagementTrackerManager(new ArrayList<>(Collections.singleton(pixelFolderManagementTracker)));
    }

    /**
     * Each call to this provider goes through providePermissionDatabase to get the database it
     * reads the DAO from.
     */
    @Provides
    public PermissionDao providePermissionDao(PermissionsDatabase permissionsDatabase) {
        return permissionsDatabase.permissionDao();
    }

    /**
     * No instance is kept here, so each resolution builds a new Room database object on the
     * "permission-db" file name.
     */
    @Provides
    public PermissionsDatabase providePermissionDatabase(Context context) {
        return Room.databaseBuilder(context,
                PermissionsDatabase.class, "permission-db").build();
    }
}
