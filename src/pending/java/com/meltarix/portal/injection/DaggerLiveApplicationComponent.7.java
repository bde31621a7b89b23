package com.meltarix.portal.injection;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.meltarix.android.pcl.persistance.PCLProvider;
import com.meltarix.portal.GradleModuleInitializer;
import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.account.ottjump.AccessTokenProviderFactory;
import com.meltarix.portal.ads.ApplicationHelper;
import com.meltarix.portal.ads.inboxad.SmartCategoriesForInboxAdProvider;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.lib.ott.OneTimeTokenProvider;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterDaggerModule;
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterDaggerModule_ProvideAlertCenterRepositoryFactory;
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.android.mail.trackandtrace.TrackAndTraceRepo;
import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.mail.tracking.enrichers.TrackingEnricher;
import com.meltarix.portal.android.mail.tracking.helper.UserAgentIdProvider;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.cleaning.AccountRemover;
import com.meltarix.portal.cocosconfig.CocosBucketProvider;
import com.meltarix.portal.commands.housekeeping.MailDbCompressor;
import com.meltarix.portal.consents.ConsentStatusProvider;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.featuretoggle.features.UpsellFeature;
import com.meltarix.portal.helpandfeedback.db.HelpAndFeedbackConfig;
import com.meltarix.portal.helpandfeedback.ui.HelpAndFeedbackViewModelFactory;
import com.meltarix.portal.helper.refresh.MailRefresherProvider;
import com.meltarix.portal.helper.update.InAppUpdateDebugOverridesStore;
import com.meltarix.portal.helper.update.InAppUpdateHelper;
import com.meltarix.portal.injection.modules.ApplicationModule;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideAccountManagerFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideAppUpdateManagerFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideFolderManagementTrackerManagerFactory;
import com.meltarix.portal.injection.modules.ComposeDaggerModule;
import com.meltarix.portal.injection.modules.ComposeDaggerModule_DeleteDraftDialogPreferencesFactory;
import com.meltarix.portal.injection.modules.FirebasePushBindingModule_Companion_ProvideFirebasePushPreferencesFactory;
import com.meltarix.portal.injection.modules.FirebasePushBindingModule_Companion_ProvideRESTPushRegistrarFactory;
import com.meltarix.portal.injection.modules.MediaCodeDaggerModule;
import com.meltarix.portal.injection.modules.MediaCodeDaggerModule_ProvideFolderQuotaMediaCodeFactory;
import com.meltarix.portal.injection.modules.OutboxSyncDaggerModule;
import com.meltarix.portal.injection.modules.OutboxSyncDaggerModule_ProvideOutboxRepoFactory;
import com.meltarix.portal.injection.modules.RemoteConfigsDaggerModule;
import com.meltarix.portal.injection.modules.RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory;
import com.meltarix.portal.injection.modules.Tracking2DaggerModule;
import com.meltarix.portal.injection.modules.Tracking2DaggerModule_ProvideVisitIdProviderFactory;
import com.meltarix.portal.injection.modules.UclDaggerModule;
import com.meltarix.portal.injection.modules.UclDaggerModule_ProvideQuotaImageProviderFactory;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.manager.TrafficControlPreferencesWrapper;
import com.meltarix.portal.module_init.FeatureModulesInitializer;
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager;
import com.meltarix.portal.news.AccountEventHandler;
import com.meltarix.portal.news.NewsPushCommandWrapper;
import com.meltarix.portal.news.model.NewsAccessTokenProvider;
import com.meltarix.portal.news.model.NewsViewModelFactory;
import com.meltarix.portal.news.preferences.NewsAccountFilter;
import com.meltarix.portal.news.preferences.NewsPushAccountManager;
import com.meltarix.portal.news.webview.NewsHeaderProvider;
import com.meltarix.portal.oneinbox.OneInboxSupportProvider;
import com.meltarix.portal.pcl.PclLocalDisplayFilterManager;
import com.meltarix.portal.pcl.local.StorageQuotaLocalPclCreator;
import com.meltarix.portal.push.FirebaseMessagingWrapperImpl;
import com.meltarix.portal.push.PushTokenInitializer;
import com.meltarix.portal.service.ExpeditedWorkerHelper;
import com.meltarix.portal.trackandtrace.OrderConverter;
import com.meltarix.portal.trackandtrace.ui.TnTSmartViewFragmentViewModelFactory;
import com.meltarix.portal.trackandtrace.ui.onboarding.OnboardingFlowRepository;
import com.meltarix.portal.trackandtrace.ui.onboarding.OnboardingScreenRepository;
import com.meltarix.portal.tracking.ActivityScreenTimeTracker;
import com.meltarix.portal.tracking.TrackAndTraceTrackingHelper;
import com.meltarix.portal.tracking.foldermanagement.FolderManagementTrackerManager;
import com.meltarix.portal.tracking.foldermanagement.PixelFolderManagementTracker;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.trackingcrashes.sentry.SentryConfigStore;
import com.meltarix.portal.ui.compose.FeedbackBuilder;
import com.meltarix.portal.ui.dialog.ConfirmDeletePreferences;
import com.meltarix.portal.ui.foldermanagement.FolderManagementRepo;
import com.meltarix.portal.ui.foldermanagement.viewmodel.FolderManagementViewModelFactory;
import com.meltarix.portal.ui.maildetails.FolderManagerOpener;
import com.meltarix.portal.ui.maildetails.VirtualFolderProvider;
import com.meltarix.portal.ui.mobilebundle.MobileBundleDrawerViewModelFactory;
import com.meltarix.portal.ui.mobilebundle.MobileBundleSharedLoginUrlProvider;
import com.meltarix.portal.ui.mobilebundle.MobileBundleViewModelFactory;
import com.meltarix.portal.ui.preferences.viewmodel.AboutPreferencesViewModelFactory;
import com.meltarix.portal.ui.settings.viewModel.SettingsViewModelFactory;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;
import com.meltarix.portal.ui.utils.FolderListPersister;
import com.meltarix.portal.util.TimeTracker;
import com.meltarix.portal.util.logging.file.LogFilesManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast"
})
public final class DaggerLiveApplicationComponent {

    // Implements LiveApplicationComponent. Dependencies held in the Provider fields are read with
    // get() on each use, so whether callers share an instance depends on that provider. Every
    // public method here builds a new object on each call.
    public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
        /**
         * Provider fields are package-private and not final, so other code in this package can
         * read or replace them.
         */
        dagger.internal.Provider<Context> provideApplicationContextProvider;

        dagger.internal.Provider<Application> provideApplicationProvider;

        dagger.internal.Provider<CoroutineDispatcher> provideBackgroundDispatcherProvider;

        dagger.internal.Provider<PCLProvider> providePCLProvider;

        dagger.internal.Provider<MailDatabase> provideRoomMailDatabaseProvider;

        dagger.internal.Provider<FeatureManager> provideFeatureManagerProvider;

        dagger.internal.Provider<com.meltarix.portal.account.Preferences> providePreferencesProvider;

        dagger.internal.Provider<NewsAccountFilter> newsAccountFilterProvider;

        dagger.internal.Provider<NewsAccessTokenProvider> newsAccessTokenProvider;

        dagger.internal.Provider<AccountManager> provideAccountManagerProvider;

        dagger.internal.Provider<OneTimeTokenProvider> provideOneTimeTokenProvider;

        dagger.internal.Provider<EntryPointManager> provideEntryPointManagerProvider;

        dagger.internal.Provider<TimeRetriever> timeRetrieverProvider;

        dagger.internal.Provider<NavigationDrawerManager> navigationDrawerManagerProvider;

        dagger.internal.Provider<OneInboxSupportProvider> oneInboxSupportProvider;

        dagger.internal.Provider<PayMailManager> providePayMailManagerProvider;

        dagger.internal.Provider<SmartCategoriesForInboxAdProvider> smartCategoriesForInboxAdProvider;

        dagger.internal.Provider<SharedPreferences> provideTrafficControlSharedPreferencesProvider;

        dagger.internal.Provider<ApplicationHelper> applicationHelperProvider;

        dagger.internal.Provider<LogFilesManager> provideLogFilesManagerProvider;

        dagger.internal.Provider<Tracker> provideTrackerProvider;

        dagger.internal.Provider<HelpAndFeedbackConfig> provideHelpAndFeedbackConfigProvider;

        dagger.internal.Provider<AnaGeneralResolver> provideAnaGeneralResolverProvider;

        dagger.internal.Provider<TrackAndTraceRepo> provideTrackAndTraceRepoProvider;

        dagger.internal.Provider<TrackAndTraceTrackingHelper> trackAndTraceTrackingHelperProvider;

        dagger.internal.Provider<MailModuleTracker> mailModuleTrackerProvider;

        dagger.internal.Provider<VirtualFolderProvider> virtualFolderProvider;

        dagger.internal.Provider<FolderRepository> provideFolderRepositoryProvider;

        dagger.internal.Provider<FolderManagementRepo> folderManagementRepoProvider;

        dagger.internal.Provider<MailRefresherProvider> mailRefresherProvider;

        dagger.internal.Provider<UpsellFeature> bindUpsellFeatureProvider;

        dagger.internal.Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

        dagger.internal.Provider<CrashManager> provideCrashManagerProvider;

        dagger.internal.Provider<NewsPushAccountManager> newsPushAccountManagerProvider;

        dagger.internal.Provider<SentryConfigStore> provideSentryConfigStoreProvider;

        dagger.internal.Provider<ConsentStatusProvider> consentStatusProvider;

        dagger.internal.Provider<CocosBucketProvider> cocosBucketProvider;

        dagger.internal.Provider<InAppUpdateDebugOverridesStore> inAppUpdateDebugOverridesStoreProvider;

        dagger.internal.Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

        dagger.internal.Provider<AccountRemover> accountRemoverProvider;

        dagger.internal.Provider<MailAppMonProxy> mailAppMonProxyProvider;

        dagger.internal.Provider<FeatureModulesInitializer> featureModulesInitializerProvider;

        dagger.internal.Provider<TimeTracker> timeTrackerProvider;

        /**
         * Module instances are final and are passed to the static factory methods of their modules
         * when a value has no Provider field.
         */
        private final ApplicationModule applicationModule;

        private final Tracking2DaggerModule tracking2DaggerModule;

        private final UclDaggerModule uclDaggerModule;

        private final RemoteConfigsDaggerModule remoteConfigsDaggerModule;

        private final OutboxSyncDaggerModule outboxSyncDaggerModule;

        private final AlertCenterDaggerModule alertCenterDaggerModule;

        private final ComposeDaggerModule composeDaggerModule;

        private final MediaCodeDaggerModule mediaCodeDaggerModule;

        private final DispatcherComponent dispatcherComponent;

        public PushTokenInitializer pushTokenInitializer() {
            // DoubleCheck.lazy defers the push preferences and REST registrar until the first
            // get() and then returns that same value on later calls. The initializer can therefore
            // be built without creating either one. The Firebase wrapper and the Preferences
            // instance are taken at construction.
            return new PushTokenInitializer(new FirebaseMessagingWrapperImpl(), DoubleCheck.lazy(FirebasePushBindingModule_Companion_ProvideFirebasePushPreferencesFactory.create()), DoubleCheck.lazy(FirebasePushBindingModule_Companion_ProvideRESTPushRegistrarFactory.create()), this.providePreferencesProvider.get());
        }

        public ActivityScreenTimeTracker activityScreenTimeTracker() {
            // consentStatusProvider() is a method call here, while the other arguments are read
            // from Provider fields.
            return new ActivityScreenTimeTracker(this.timeTrackerProvider.get(), this.mailAppMonProxyProvider.get(), this.consentStatusProvider(), this.providePreferencesProvider.get());
        }

        public GradleModuleInitializer gradleModuleInitializer() {
            // Core modules are initialized from an object built now. Feature modules are wrapped
            // in a Lazy, so FeatureModulesInitializer is only created on the first get() and is
            // reused after that.
            return new GradleModuleInitializer(this.getCoreModulesInitializer(), DoubleCheck.lazy(this.featureModulesInitializerProvider));
        }

        public NewsHeaderProvider newsHeaderProvider() {
            return new NewsHeaderProvider(this.newsAccountFilterProvider.get());
        }

        public NewsViewModelFactory newsViewModelFactory() {
            // Each factory receives a new NewsHeaderProvider built by newsHeaderProvider(), not a
            // shared one.
            return new NewsViewModelFactory(this.newsAccessTokenProvider.get(), this.newsHeaderProvider(), this.timeRetrieverProvider.get());
        }

        public AccessTokenProviderFactory accessTokenProviderFactory() {
            // The factory receives the AccountManager provider itself, not an instance.
            // AccountManager is resolved only when the factory calls get().
            return new AccessTokenProviderFactory(this.provideApplicationContextProvider.get(), this.provideAccountManagerProvider);
        }

        public UserAgentIdProvider userAgentIdProvider() {
            return new UserAgentIdProvider(this.provideApplicationContextProvider.get());
        }

        public TrackingEnricher trackingEnricher() {
            // The visit id provider comes straight from the Tracking2DaggerModule method on every
            // call.
            return new TrackingEnricher(this.provideApplicationContextProvider.get(), this.userAgentIdProvider(), Tracking2DaggerModule_ProvideVisitIdProviderFactory.provideVisitIdProvider(tracking2DaggerModule));
        }

        public MobileBundleSharedLoginUrlProvider mobileBundleSharedLoginUrlProvider() {
            // AccountManager is taken from the ApplicationModule method on this call. It does not
            // go through provideAccountManagerProvider, so it is whatever that module method
            // returns now. The token factory and tracking enricher are also built new for each
            // provider.
            return new MobileBundleSharedLoginUrlProvider(this.provideApplicationContextProvider.get(), ApplicationModule_ProvideAccountManagerFactory.provideAccountManager(applicationModule), this.accessTokenProviderFactory(), this.provideOneTimeTokenProvider.get(), this.provideEntryPointManagerProvider.get(), this.trackingEnricher());
        }

        public MobileBundleViewModelFactory mobileBundleViewModelFactory() {
            // checkNotNullFromComponent throws NullPointerException if the dispatcher component
            // returns a null IO dispatcher, so the view model factory never receives null.
            return new MobileBundleViewModelFactory(this.mobileBundleSharedLoginUrlProvider(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
        }

        public MobileBundleDrawerViewModelFactory mobileBundleDrawerViewModelFactory() {
            // accountAvatarRepository() is called once per factory.
            return new MobileBundleDrawerViewModelFactory(this.navigationDrawerManagerProvider.get(), this.accountAvatarRepository());
        }

        public PclLocalDisplayFilterManager pclLocalDisplayFilterManager() {
            // Takes both the Application and the OneInbox support provider. All four dependencies
            // are read at construction.
            return new PclLocalDisplayFilterManager(this.providePCLProvider.get(), this.providePreferencesProvider.get(), this.provideApplicationProvider.get(), this.oneInboxSupportProvider.get());
        }

        public OnboardingFlowRepository onboardingFlowRepository() {
            return new OnboardingFlowRepository(this.smartInboxPermissionStoreProvider.get(), this.applicationHelperProvider.get());
        }

        public OnboardingScreenRepository onboardingScreenRepository() {
            // Each screen repository gets its own OnboardingFlowRepository from
            // onboardingFlowRepository().
            return new OnboardingScreenRepository(this.onboardingFlowRepository());
        }

        public ExpeditedWorkerHelper expeditedWorkerHelper() {
            return new ExpeditedWorkerHelper(this.provideApplicationContextProvider.get());
        }

        /**
         * This method has the same name as the cocosBucketProvider field but ignores it. Each call
         * constructs a new CocosBucketProvider from the application context.
         */
        public CocosBucketProvider cocosBucketProvider() {
            return new CocosBucketProvider(this.provideApplicationContextProvider.get());
        }

        public ConfirmDeletePreferences confirmDeletePreferences() {
            return new ConfirmDeletePreferences(this.provideApplicationContextProvider.get());
        }

        public TrafficControlPreferencesWrapper trafficControlPreferencesWrapper() {
            // Traffic control settings are read from the SharedPreferences given by its own
            // provider. The TimeRetriever supplies the current time.
            return new TrafficControlPreferencesWrapper(this.provideTrafficControlSharedPreferencesProvider.get(), this.timeRetrieverProvider.get());
        }

        public FeedbackBuilder feedbackBuilder() {
            // Each FeedbackBuilder builds its own CocosBucketProvider, ConfirmDeletePreferences,
            // TrafficControlPreferencesWrapper and smart-category provider. The draft dialog
            // preferences and outbox repository come directly from their module methods. Argument
            // order must match the FeedbackBuilder constructor, because several parameters share a
            // type such as Context-backed helpers.
            return new FeedbackBuilder(this.provideApplicationContextProvider.get(), this.getVersionCodeProvider(), this.providePreferencesProvider.get(), this.cocosBucketProvider(), ComposeDaggerModule_DeleteDraftDialogPreferencesFactory.deleteDraftDialogPreferences(composeDaggerModule), this.confirmDeletePreferences(), this.providePayMailManagerProvider.get(), this.smartCategoriesForInboxAdProvider(), this.trafficControlPreferencesWrapper(), OutboxSyncDaggerModule_ProvideOutboxRepoFactory.provideOutboxRepo(outboxSyncDaggerModule), this.provideBackgroundDispatcherProvider.get(), this.oneInboxSupportProvider.get());
        }

        public FolderManagerOpener folderManagerOpener() {
            return new FolderManagerOpener(this.provideApplicationContextProvider.get(), this.provideCrashManagerProvider.get());
        }

        public MailDbCompressor mailDbCompressor() {
            return new MailDbCompressor(this.provideRoomMailDatabaseProvider.get());
        }

        public HelpAndFeedbackViewModelFactory helpAndFeedbackViewModelFactory() {
            // A new FeedbackBuilder is created for every factory through feedbackBuilder(). The
            // feedback data repo and IAP entry point creator are obtained from helper methods on
            // each call.
            return new HelpAndFeedbackViewModelFactory(this.provideLogFilesManagerProvider.get(), this.getFeedbackDataRepo(), this.feedbackBuilder(), this.provideTrackerProvider.get(), this.providePreferencesProvider.get(), this.provideHelpAndFeedbackConfigProvider.get(), this.provideAnaGeneralResolverProvider.get(), this.iAPEntryPointDataCreator());
        }

        public OrderConverter orderConverter() {
            return new OrderConverter(this.provideApplicationContextProvider.get(), this.providePreferencesProvider.get());
        }

        public TnTSmartViewFragmentViewModelFactory tnTSmartViewFragmentViewModelFactory() {
            // Each factory gets a new OrderConverter and network watcher wrapper. The repo,
            // trackers and virtual folder provider come from their Provider fields.
            return new TnTSmartViewFragmentViewModelFactory(this.getNetworkWatcherWrapper(), this.trackAndTraceTrackingHelperProvider.get(), this.mailModuleTrackerProvider.get(), this.provideTrackAndTraceRepoProvider.get(), this.orderConverter(), this.smartInboxPermissionStoreProvider.get(), this.providePreferencesProvider.get(), this.virtualFolderProvider.get());
        }

        public FolderListPersister folderListPersister() {
            return new FolderListPersister(this.provideFolderRepositoryProvider.get());
        }

        public String mediaCodeString() {
            // The media code is recomputed from the module and application context on every call.
            // It is not cached.
            return MediaCodeDaggerModule_ProvideFolderQuotaMediaCodeFactory.provideFolderQuotaMediaCode(mediaCodeDaggerModule, this.provideApplicationContextProvider.get());
        }

        public PixelFolderManagementTracker pixelFolderManagementTracker() {
            // The pixel tracker is built with the media code read at construction time. Changes to
            // the value afterwards do not reach an existing tracker.
            return new PixelFolderManagementTracker(this.provideTrackerProvider.get(), this.mediaCodeString());
        }

        public FolderManagementTrackerManager folderManagementTrackerManager() {
            // ApplicationModule decides which manager wraps the pixel tracker. A new pixel tracker
            // is passed in on each call.
            return ApplicationModule_ProvideFolderManagementTrackerManagerFactory.provideFolderManagementTrackerManager(applicationModule, this.pixelFolderManagementTracker());
        }

        public FolderManagementViewModelFactory folderManagementViewModelFactory() {
            // Each call builds a new FolderListPersister, IAP entry point creator and tracker
            // manager. The remaining arguments come from Provider fields.
            return new FolderManagementViewModelFactory(this.folderManagementRepoProvider.get(), this.folderListPersister(), this.providePreferencesProvider.get(), this.mailRefresherProvider.get(), this.iAPEntryPointDataCreator(), this.folderManagementTrackerManager(), this.bindUpsellFeatureProvider.get(), this.provideEntryPointManagerProvider.get(), this.provideFeatureManagerProvider.get(), this.provideAnaGeneralResolverProvider.get());
        }

        public AppUpdateManager appUpdateManager() {
            // The AppUpdateManager is created by ApplicationModule from the application context on
            // every call.
            return ApplicationModule_ProvideAppUpdateManagerFactory.provideAppUpdateManager(applicationModule, this.provideApplicationContextProvider.get());
        }

        public InAppUpdateHelper inAppUpdateHelper() {
            // Each helper gets its own AppUpdateManager from appUpdateManager(). Background work
            // uses the background dispatcher, and the version code comes from
            // getVersionCodeProvider().
            return new InAppUpdateHelper(this.appUpdateManager(), this.provideBackgroundDispatcherProvider.get(), this.getVersionCodeProvider(), this.inAppUpdateDebugOverridesStoreProvider.get(), this.applicationHelperProvider.get());
        }

        public SettingsViewModelFactory settingsViewModelFactory() {
            // Each settings factory builds a new InAppUpdateHelper and quota repo. The alert
            // center repository comes from the AlertCenterDaggerModule method on each call.
            return new SettingsViewModelFactory(this.providePreferencesProvider.get(), this.mailQuotaRepo(), this.inAppUpdateHelper(), this.connectivityManagerWrapperProvider.get(), this.accountRemoverProvider.get(), this.provideCrashManagerProvider.get(), AlertCenterDaggerModule_ProvideAlertCenterRepositoryFactory.provideAlertCenterRepository(alertCenterDaggerModule));
        }

        public AccountEventHandler accountEventHandler() {
            // A new NewsPushCommandWrapper is created for each handler.
            return new AccountEventHandler(this.provideFeatureManagerProvider.get(), this.newsPushAccountManagerProvider.get(), this.providePreferencesProvider.get(), new NewsPushCommandWrapper(), this.provideTrackerProvider.get());
        }

        public AboutPreferencesViewModelFactory aboutPreferencesViewModelFactory() {
            // The remote configs repository is taken from RemoteConfigsDaggerModule on every call.
            return new AboutPreferencesViewModelFactory(this.provideApplicationProvider.get(), this.providePreferencesProvider.get(), this.provideHelpAndFeedbackConfigProvider.get(), RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory.provideRemoteConfigsRepository(remoteConfigsDaggerModule), this.provideSentryConfigStoreProvider.get());
        }

        public StorageQuotaLocalPclCreator storageQuotaLocalPclCreator() {
            // The quota image provider is obtained from UclDaggerModule on every call and passed
            // with the application context.
            return new StorageQuotaLocalPclCreator(this.provideApplicationContextProvider.get(), UclDaggerModule_ProvideQuotaImageProviderFactory.provideQuotaImageProvider(uclDaggerModule));
        }
    }
}
