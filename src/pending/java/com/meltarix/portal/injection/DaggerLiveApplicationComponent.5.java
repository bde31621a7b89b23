package com.meltarix.portal.injection;
import android.app.NotificationManager;
import android.content.Context;
import com.meltarix.DavSyncInitializer;
import com.meltarix.portal.MailApplication;
import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.account.ObfuscatedUserIdWorker;
import com.meltarix.portal.ads.ApplicationHelper;
import com.meltarix.portal.ads.DeviceTargetingHelper;
import com.meltarix.portal.ads.inboxad.SmartCategoriesForInboxAdProvider;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.mail.advertising.domain.ID5Provider;
import com.meltarix.portal.android.mail.advertising.domain.MetaBidderTokenProvider;
import com.meltarix.portal.android.mail.commons.ui.pinlock.PinLockManagerModuleAdapter;
import com.meltarix.portal.android.mail.commons.util.AppLanguageProvider;
import com.meltarix.portal.android.mail.commons.util.DayAndNightModeHelper;
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo;
import com.meltarix.portal.android.mail.maildrop.notification.MailDropNotificationHandlerFactory;
import com.meltarix.portal.android.mail.mailsync.commands.MailFolderTreeRefresher;
import com.meltarix.portal.android.mail.mailsync.operation.RestMessageHeaderPersister;
import com.meltarix.portal.android.mail.tracking2.Collector;
import com.meltarix.portal.android.mail.ucl.quota.QuotaProvider;
import com.meltarix.portal.android.onlinestorage.config.CloudTestGroupProvider;
import com.meltarix.portal.android.onlinestorage.upselling.CloudAccessGate;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.android.securityverification.subscriber.SecurityPushSubscriber;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;
import com.meltarix.portal.authorities.JsonAuthorityConfigFactoryFactory;
import com.meltarix.portal.cloud.CloudPluginImpl;
import com.meltarix.portal.commands.mail.rest.SearchRequestExecutor;
import com.meltarix.portal.commands.mail.rest.SmartSearchRequestExecutor;
import com.meltarix.portal.commands.mail.rest.TextBodyDownloader;
import com.meltarix.portal.consents.ConsentStatusProvider;
import com.meltarix.portal.consents.ConsentStorage;
import com.meltarix.portal.consents.TracoUserConsentStorage;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.featuretoggle.features.UpsellFeature;
import com.meltarix.portal.gradlemoduleadapter.AuthenticationModuleAdapterImpl;
import com.meltarix.portal.gradlemoduleadapter.CommandsHelper;
import com.meltarix.portal.gradlemoduleadapter.FirebaseHelper;
import com.meltarix.portal.helper.FolderManager;
import com.meltarix.portal.iap.IAPEntryPointDataCreator;
import com.meltarix.portal.iap.repo.ObfuscatedAccountIdRepositoryImpl;
import com.meltarix.portal.injection.modules.ApplicationModule;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideDavSyncInitializerFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvidePinLockManagerModuleAdapterFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideSearchModuleAdapterFactory;
import com.meltarix.portal.injection.modules.RemoteConfigsDaggerModule;
import com.meltarix.portal.injection.modules.RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory;
import com.meltarix.portal.injection.modules.UclDaggerModule;
import com.meltarix.portal.injection.modules.UclDaggerModule_ProvideQuotaProviderFactory;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;
import com.meltarix.portal.mail.maillist.OneInboxRepository;
import com.meltarix.portal.mail.maillist.SearchModuleAdapter;
import com.meltarix.portal.mail.maillist.upselling.ResourceProvider;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.manager.Tracking2DataStoreManager;
import com.meltarix.portal.modules.AttentionMessageSharedPreferences;
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.network.MailListCommunicatorProvider;
import com.meltarix.portal.notifications.NotificationChannelManager;
import com.meltarix.portal.oneinbox.OneInboxSupportProvider;
import com.meltarix.portal.push.PlayStoreAvailabilityHelper;
import com.meltarix.portal.repository.MailListRepository;
import com.meltarix.portal.repository.MailSettingsRepository;
import com.meltarix.portal.repository.SelectedStateRepository;
import com.meltarix.portal.search.domain.usecase.IsSmartSearchAvailableUseCase;
import com.meltarix.portal.service.PersistentCommandEnqueuer;
import com.meltarix.portal.service.UserActionServiceHelper;
import com.meltarix.portal.smadi2.Smadi2Adapter;
import com.meltarix.portal.tracking.IndexPixelParameters;
import com.meltarix.portal.tracking.TrackingModulePlugin;
import com.meltarix.portal.tracking.UiVariantsGenerator;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.trackingcrashes.sentry.SentryConfigStore;
import com.meltarix.portal.ucl.MailQuotaProviderImpl;
import com.meltarix.portal.ui.appwidget.config.data.AppWidgetDatabase;
import com.meltarix.portal.ui.maillist.view.TrustedImageVisibilityDefiner;
import com.meltarix.portal.ui.pinlock.PinLockManager;
import com.meltarix.portal.ui.search.SearchActivityViewModelFactory;
import com.meltarix.portal.ui.search.SearchMailResourcesManager;
import com.meltarix.portal.ui.search.SearchRepo;
import com.meltarix.portal.ui.search.SearchStateDelegate;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;
import okhttp3.OkHttpClient;

public final class DaggerLiveApplicationComponent {

    /**
     * Each public method below builds a fresh object graph on every call and caches nothing
     * itself. Only the dagger.internal.Provider fields can hand back a shared instance, depending
     * on how each is bound.
     */
    public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {

        dagger.internal.Provider<AppLanguageProvider> appLanguageProvider;
        dagger.internal.Provider<ApplicationHelper> applicationHelperProvider;
        dagger.internal.Provider<UpsellFeature> bindUpsellFeatureProvider;
        dagger.internal.Provider<CloudAccessGate> cloudAccessGateProvider;
        dagger.internal.Provider<ConsentStatusProvider> consentStatusProvider;
        dagger.internal.Provider<ConsentStorage> consentStorageProvider;
        dagger.internal.Provider<DeviceTargetingHelper> deviceTargetingHelperProvider;
        dagger.internal.Provider<ObfuscatedUserIdWorker.Enqueuer> enqueuerProvider;
        dagger.internal.Provider<MailAppMonProxy> mailAppMonProxyProvider;
        dagger.internal.Provider<MailListCommunicatorProvider> mailListCommunicatorProvider;
        dagger.internal.Provider<NavigationDrawerManager> navigationDrawerManagerProvider;
        dagger.internal.Provider<NotificationChannelManager> notificationChannelManagerProvider;
        dagger.internal.Provider<OneInboxSupportProvider> oneInboxSupportProvider;
        dagger.internal.Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider;
        dagger.internal.Provider<PinLockManager> pinLockManagerProvider;
        dagger.internal.Provider<AppWidgetDatabase> provideAppWidgetDatabaseProvider;
        dagger.internal.Provider<Context> provideApplicationContextProvider;
        dagger.internal.Provider<CoroutineDispatcher> provideBackgroundDispatcherProvider;
        dagger.internal.Provider<Collector> provideCollectorProvider;
        dagger.internal.Provider<CrashManager> provideCrashManagerProvider;
        dagger.internal.Provider<FeatureManager> provideFeatureManagerProvider;
        dagger.internal.Provider<FolderManager> provideFolderManagerProvider;
        dagger.internal.Provider<FolderRepository> provideFolderRepositoryProvider;
        dagger.internal.Provider<ID5Provider> provideID5Provider;
        dagger.internal.Provider<IdentityRepo> provideIdentityRepoProvider;
        dagger.internal.Provider<Boolean> provideIsInstrumentationTestProvider;
        dagger.internal.Provider<MailApplication> provideMailApplicationProvider;
        dagger.internal.Provider<MailCommunicatorProvider> provideMailCommunicatorProvider;
        dagger.internal.Provider<MailFolderTreeRefresher> provideMailFolderTreeRefresherProvider;
        dagger.internal.Provider<MailListModuleAdapter> provideMailListModuleAdapterProvider;
        dagger.internal.Provider<MailProviderClient> provideMailProviderClientProvider;
        dagger.internal.Provider<MailRepository> provideMailRepositoryProvider;
        dagger.internal.Provider<MetaBidderTokenProvider> provideMetaBidderTokenProvider;
        dagger.internal.Provider<NetworkCommunicatorProvider> provideNetworkCommunicatorProvider;
        dagger.internal.Provider<NotificationManager> provideNotificationManagerProvider;
        dagger.internal.Provider<OkHttpClient> provideOkHttpClientProvider;
        dagger.internal.Provider<OneInboxRepository> provideOneInboxRepositoryProvider;
        dagger.internal.Provider<PayMailManager> providePayMailManagerProvider;
        dagger.internal.Provider<com.meltarix.portal.account.Preferences> providePreferencesProvider;
        dagger.internal.Provider<RemoteConfigsRepository> provideRemoteConfigsRepositoryProvider;
        dagger.internal.Provider<MailDatabase> provideRoomMailDatabaseProvider;
        dagger.internal.Provider<SecurityPushSubscriber> provideSecurityPushSubscriberProvider;
        dagger.internal.Provider<SelectedStateRepository> provideSelectedStateRepositoryProvider;
        dagger.internal.Provider<SentryConfigStore> provideSentryConfigStoreProvider;
        dagger.internal.Provider<ResourceProvider> resourceProvider;
        dagger.internal.Provider<RestMessageHeaderPersister> restMessageHeaderPersisterProvider;
        dagger.internal.Provider<SmartCategoriesForInboxAdProvider> smartCategoriesForInboxAdProvider;
        dagger.internal.Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;
        dagger.internal.Provider<TextBodyDownloader> textBodyDownloaderProvider;
        dagger.internal.Provider<TimeRetriever> timeRetrieverProvider;
        dagger.internal.Provider<Tracking2DataStoreManager> tracking2DataStoreManagerProvider;
        dagger.internal.Provider<UserActionServiceHelper> userActionServiceHelperProvider;

        private final DispatcherComponent dispatcherComponent;

        /**
         * Passed as the receiver to the ApplicationModule provide methods, which are static.
         */
        private final ApplicationModule applicationModule;

        /**
         * Receiver for the static quota provider factory call in quotaProvider().
         */
        private final UclDaggerModule uclDaggerModule;

        /**
         * Receiver for the static remote configs factory call in isSmartSearchAvailableUseCase().
         */
        private final RemoteConfigsDaggerModule remoteConfigsDaggerModule;

        /**
         * The network communicator provider is passed as a Lazy. DoubleCheck.lazy resolves it on
         * the first get() and then returns that same instance for this wrapper. This method shares
         * its name with the field mailListCommunicatorProvider, but it never reads that field and
         * builds a new instance each time.
         */
        public MailListCommunicatorProvider mailListCommunicatorProvider() {
            return new MailListCommunicatorProvider(
                    provideApplicationContextProvider.get(),
                    DoubleCheck.lazy(provideNetworkCommunicatorProvider),
                    provideOkHttpClientProvider.get());
        }

        /**
         * This gets its own MailListCommunicatorProvider from the method above, not from the
         * mailListCommunicatorProvider field.
         */
        public SmartSearchRequestExecutor smartSearchRequestExecutor() {
            return new SmartSearchRequestExecutor(mailListCommunicatorProvider());
        }

        public SearchRequestExecutor searchRequestExecutor() {
            return new SearchRequestExecutor(provideMailCommunicatorProvider.get());
        }

        /**
         * Every call builds a new SearchRepo with its own pair of request executors.
         * searchActivityViewModelFactory() and searchModuleAdapter() therefore each hold a
         * separate SearchRepo.
         */
        public SearchRepo searchRepo() {
            return new SearchRepo(providePreferencesProvider.get(), provideMailProviderClientProvider.get(),
                    searchRequestExecutor(), smartSearchRequestExecutor(),
                    provideBackgroundDispatcherProvider.get(), restMessageHeaderPersisterProvider.get(),
                    provideMailRepositoryProvider.get(), provideFolderRepositoryProvider.get(),
                    textBodyDownloaderProvider.get());
        }

        public IsSmartSearchAvailableUseCase isSmartSearchAvailableUseCase() {
            // This calls the module's provide method directly on every call, not
            // provideRemoteConfigsRepositoryProvider. Anything that provider adds, such as holding
            // a single instance, does not apply to this use case.
            return new IsSmartSearchAvailableUseCase(
                    RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory.provideRemoteConfigsRepository(
                            remoteConfigsDaggerModule),
                    provideSelectedStateRepositoryProvider.get(), provideMailListModuleAdapterProvider.get());
        }

        public SearchMailResourcesManager searchMailResourcesManager() {
            return new SearchMailResourcesManager(provideApplicationContextProvider.get());
        }

        public SearchActivityViewModelFactory searchActivityViewModelFactory() {
            // A new SearchStateDelegate is built per factory, so search state is not shared
            // between factories produced by separate calls.
            return new SearchActivityViewModelFactory(searchRepo(), provideMailSearchSuggestionsRepositoryProvider
                    .get(), persistentCommandEnqueuerProvider.get(), new SearchStateDelegate(),
                    isSmartSearchAvailableUseCase(), searchMailResourcesManager());
        }

        public TrustedImageVisibilityDefiner trustedImageVisibilityDefiner() {
            // mailListRepository() runs on each call, so each definer gets its own
            // MailListRepository.
            return new TrustedImageVisibilityDefiner(provideMailListModuleAdapterProvider.get(),
                    timeRetrieverProvider.get(), mailListRepository());
        }

        public SearchModuleAdapter searchModuleAdapter() {
            // The module's provide method receives a new SearchRepo. It is not the one held by any
            // SearchActivityViewModelFactory.
            return ApplicationModule_ProvideSearchModuleAdapterFactory
                    .provideSearchModuleAdapter(applicationModule, provideMailSearchSuggestionsRepositoryProvider.get(),
                            searchRepo());
        }

        public PinLockManagerModuleAdapter pinLockManagerModuleAdapter() {
            return ApplicationModule_ProvidePinLockManagerModuleAdapterFactory
                    .providePinLockManagerModuleAdapter(applicationModule, pinLockManagerProvider.get());
        }

        public MailQuotaProviderImpl mailQuotaProviderImpl() {
            return new MailQuotaProviderImpl(providePreferencesProvider.get(), provideMailApplicationProvider.get());
        }

        public QuotaProvider quotaProvider() {
            // The concrete MailQuotaProviderImpl is built first and handed to the module, which
            // returns it as the QuotaProvider interface.
            return UclDaggerModule_ProvideQuotaProviderFactory
                    .provideQuotaProvider(uclDaggerModule, mailQuotaProviderImpl());
        }

        public MailDropNotificationHandlerFactory mailDropNotificationHandlerFactory() {
            return new MailDropNotificationHandlerFactory(provideApplicationContextProvider.get(),
                    provideNotificationManagerProvider.get());
        }

        /**
         * Like the other same-named methods here, this does not read the resourceProvider field.
         * It constructs a new ResourceProvider from the application context.
         */
        public ResourceProvider resourceProvider() {
            return new ResourceProvider(provideApplicationContextProvider.get());
        }

        public IAPEntryPointDataCreator iAPEntryPointDataCreator() {
            // resourceProvider() is called here, so the creator gets a new ResourceProvider rather
            // than the field's binding.
            return new IAPEntryPointDataCreator(resourceProvider(), bindUpsellFeatureProvider.get());
        }

        public AttentionMessageSharedPreferences attentionMessageSharedPreferences() {
            return new AttentionMessageSharedPreferences(provideApplicationContextProvider.get());
        }

        public CloudPluginImpl cloudPluginImpl() {
            // A new CloudTestGroupProvider is created per plugin instance. It has no injected
            // dependencies.
            return new CloudPluginImpl(provideApplicationContextProvider.get(), new CloudTestGroupProvider(),
                    cloudAccessGateProvider.get());
        }

        public DayAndNightModeHelper dayAndNightModeHelper() {
            return new DayAndNightModeHelper(provideApplicationContextProvider.get());
        }

        public UiVariantsGenerator uiVariantsGenerator() {
            // dayAndNightModeHelper() creates a new helper on every call to this method.
            return new UiVariantsGenerator(dayAndNightModeHelper(), provideAppWidgetDatabaseProvider.get(),
                    oneInboxSupportProvider.get(), bindUpsellFeatureProvider.get());
        }

        public IndexPixelParameters indexPixelParameters() {
            // The smart inbox permission store is wrapped in a Lazy, while
            // mailSettingsRepository() fetches it eagerly from the same provider. Only here is
            // creation deferred to first use.
            return new IndexPixelParameters(provideSentryConfigStoreProvider.get(),
                    DoubleCheck.lazy(smartInboxPermissionStoreProvider), providePayMailManagerProvider.get(),
                    provideFolderRepositoryProvider.get(), uiVariantsGenerator());
        }

        public PlayStoreAvailabilityHelper playStoreAvailabilityHelper() {
            // Trackingmoduleplugin, smadi2Adapter and authenticationModuleAdapterImpl each call
            // this, so each gets a separate helper instance.
            return new PlayStoreAvailabilityHelper(providePreferencesProvider.get(),
                    provideApplicationContextProvider.get());
        }

        /**
         * Several arguments are wrapped with DoubleCheck.lazy, so the collector, the Tracking2
         * data store manager and the remote configs repository are not created while this plugin
         * is built. Unwrapping any of them here would create it eagerly at construction.
         */
        public TrackingModulePlugin trackingModulePlugin() {
            return new TrackingModulePlugin(provideApplicationContextProvider.get(), cloudPluginImpl(),
                    providePreferencesProvider.get(), getVersionCodeProvider(), provideMailApplicationProvider.get(),
                    indexPixelParameters(), applicationHelperProvider.get(), consentStatusProvider(),
                    provideIsInstrumentationTestProvider.get().booleanValue(), playStoreAvailabilityHelper(),
                    providePayMailManagerProvider.get(), DoubleCheck.lazy(provideCollectorProvider),
                    provideCrashManagerProvider.get(), provideSelectedStateRepositoryProvider.get(),
                    DoubleCheck.lazy(tracking2DataStoreManagerProvider),
                    DoubleCheck.lazy(provideRemoteConfigsRepositoryProvider));
        }

        public ObfuscatedAccountIdRepositoryImpl obfuscatedAccountIdRepositoryImpl() {
            // checkNotNullFromComponent throws right away if dispatcherComponent returns a null
            // dispatcher, rather than passing null into the repository.
            return new ObfuscatedAccountIdRepositoryImpl(provideMailCommunicatorProvider.get(),
                    Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()),
                    providePreferencesProvider.get());
        }

        public TracoUserConsentStorage tracoUserConsentStorage() {
            return new TracoUserConsentStorage(provideApplicationContextProvider.get());
        }

        public ConsentStatusProvider consentStatusProvider() {
            // The Traco storage is created per call, while consentStorageProvider supplies the
            // other storage.
            return new ConsentStatusProvider(providePreferencesProvider.get(), consentStorageProvider.get(),
                    tracoUserConsentStorage());
        }

        public MailSettingsRepository mailSettingsRepository() {
            // The mail communicator is deferred with a Lazy. Building the settings repository
            // therefore does not force the communicator to be created.
            return new MailSettingsRepository(DoubleCheck.lazy(provideMailCommunicatorProvider),
                    provideApplicationContextProvider.get(), providePreferencesProvider.get(),
                    timeRetrieverProvider.get(), smartInboxPermissionStoreProvider.get());
        }

        public SmartCategoriesForInboxAdProvider smartCategoriesForInboxAdProvider() {
            // The only dependency is a Lazy, so constructing this provider never creates the
            // remote configs repository.
            return new SmartCategoriesForInboxAdProvider(
                    DoubleCheck.lazy(provideRemoteConfigsRepositoryProvider));
        }

        public MailListRepository mailListRepository() {
            // The Room database is passed as a Lazy, so it is opened only when the repository
            // first calls get().
            return new MailListRepository(DoubleCheck.lazy(provideRoomMailDatabaseProvider),
                    provideApplicationContextProvider.get(), provideBackgroundDispatcherProvider.get());
        }

        public Smadi2Adapter smadi2Adapter() {
            // The ID5 provider and the remote configs repository are deferred with Lazy, while
            // every other dependency is resolved when the adapter is constructed.
            // mailListRepository() and playStoreAvailabilityHelper() add new instances per call.
            return new Smadi2Adapter(providePreferencesProvider.get(), deviceTargetingHelperProvider.get(),
                    applicationHelperProvider.get(), provideMailApplicationProvider.get(),
                    provideFeatureManagerProvider.get(), provideFolderManagerProvider.get(), mailListRepository(),
                    provideOneInboxRepositoryProvider.get(), appLanguageProvider.get(), playStoreAvailabilityHelper(),
                    provideMetaBidderTokenProvider.get(), getAdDependencyProvider(),
                    DoubleCheck.lazy(provideID5Provider), oneInboxSupportProvider.get(),
                    DoubleCheck.lazy(provideRemoteConfigsRepositoryProvider), bindUpsellFeatureProvider.get());
        }

        public JsonAuthorityConfigFactoryFactory jsonAuthorityConfigFactoryFactory() {
            return new JsonAuthorityConfigFactoryFactory(provideApplicationContextProvider.get());
        }

        public DavSyncInitializer davSyncInitializer() {
            // The application context is resolved before the module's provide method runs.
            return ApplicationModule_ProvideDavSyncInitializerFactory.provideDavSyncInitializer(applicationModule, provideApplicationContextProvider.get());
        }

        public AuthenticationModuleAdapterImpl authenticationModuleAdapterImpl() {
            // FirebaseHelper and CommandsHelper are created new per adapter. The identity repo,
            // security push subscriber, folder tree refresher and notification channel manager are
            // Lazy, so they are created only when the adapter first uses them.
            return new AuthenticationModuleAdapterImpl(provideMailApplicationProvider.get(), provideCrashManagerProvider.get(), playStoreAvailabilityHelper(), DoubleCheck.lazy(provideIdentityRepoProvider), userActionServiceHelperProvider.get(), DoubleCheck.lazy(provideSecurityPushSubscriberProvider), DoubleCheck.lazy(provideMailFolderTreeRefresherProvider), navigationDrawerManagerProvider.get(), persistentCommandEnqueuerProvider.get(), provideFolderRepositoryProvider.get(), DoubleCheck.lazy(notificationChannelManagerProvider), enqueuerProvider.get(), mailAppMonProxyProvider.get(), new FirebaseHelper(), new CommandsHelper(), jsonAuthorityConfigFactoryFactory(), davSyncInitializer());
        }

    }
}
