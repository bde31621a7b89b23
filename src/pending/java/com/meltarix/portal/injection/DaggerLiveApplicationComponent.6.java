package com.meltarix.portal.injection;
import android.content.Context;
import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.account.CountryOfResidenceProvider;
import com.meltarix.portal.account.EueLegacyAccountCleanupUseCase;
import com.meltarix.portal.account.eueoauth2migration.EueOauth2MigrationViewModelFactory;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.inapppurchase.cocos.DownloadIAPConfigWorker;
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.wrapper.ProgrammaticInboxAdLoaderWrapper;
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterDaggerModule;
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterDaggerModule_ProvideAlertCenterRepositoryFactory;
import com.meltarix.portal.android.mail.alertcenter.repository.AlertCenterRepository;
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver;
import com.meltarix.portal.android.mail.commons.util.BuildInfoProvider;
import com.meltarix.portal.android.mail.maildrop.config.PayMailAdapter;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.mail.userinfo.UserInfoProvider;
import com.meltarix.portal.android.mail.userinfo.repository.UserInfoRepository;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.cleaning.AccountRemover;
import com.meltarix.portal.consents.ConsentStatusProvider;
import com.meltarix.portal.consents.ConsentStorage;
import com.meltarix.portal.core.controller.rest.PushManager;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.featuretoggle.features.UpsellFeature;
import com.meltarix.portal.iap.IapWrapper;
import com.meltarix.portal.injection.modules.ApplicationModule;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideAccountAvatarRepositoryFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideAccountManagerFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideAndroidAccountManagerFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideMainScopeFactory;
import com.meltarix.portal.injection.modules.DraftSyncDaggerModule;
import com.meltarix.portal.injection.modules.DraftSyncDaggerModule_ProvideDraftRepoFactory;
import com.meltarix.portal.injection.modules.MailSearchModule;
import com.meltarix.portal.injection.modules.MailSearchModule_ProvideSearchTracking2Tracker$mailAppFactory;
import com.meltarix.portal.injection.modules.OutboxSyncDaggerModule;
import com.meltarix.portal.injection.modules.OutboxSyncDaggerModule_ProvideMailSendingEventDispatcherFactory;
import com.meltarix.portal.injection.modules.OutboxSyncDaggerModule_ProvideOutboxRepoFactory;
import com.meltarix.portal.injection.modules.RemoteConfigsDaggerModule;
import com.meltarix.portal.injection.modules.RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory;
import com.meltarix.portal.injection.modules.SecurityVerificationDaggerModule;
import com.meltarix.portal.injection.modules.SecurityVerificationDaggerModule_ProvideGetObligationFromAllSourcesUseCaseFactory;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;
import com.meltarix.portal.mail.maillist.OneInboxRepository;
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper;
import com.meltarix.portal.mail.maillist.ui.converter.DraftItemConverter;
import com.meltarix.portal.mail.maillist.ui.converter.OutboxItemConverter;
import com.meltarix.portal.mail.maillist.usecase.CollectMailListUseCase;
import com.meltarix.portal.mail.maillist.view.MailListComposeViewModelFactory;
import com.meltarix.portal.mail.maillist.view.appbar.AppBarInteractionCarrier;
import com.meltarix.portal.mail.maillist.view.appbar.LooksDropDownAppBarViewModelFactory;
import com.meltarix.portal.mail.maillist.view.appbar.avatar.ProfileAvatarUiStateProvider;
import com.meltarix.portal.mail.maillist.view.spotlight.SpotlightControllerViewModelFactory;
import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationConfig;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.notifications.BaseNotificationBuilder;
import com.meltarix.portal.notifications.launcher.LauncherBadge;
import com.meltarix.portal.notifications.message.MessageNotificationBuilder;
import com.meltarix.portal.notifications.message.MessageNotificationManager;
import com.meltarix.portal.oneinbox.OneInboxSupportProvider;
import com.meltarix.portal.repository.OneInboxDropdownStateRepository;
import com.meltarix.portal.repository.SelectedStateRepository;
import com.meltarix.portal.smartinbox.SmartHeaderTypeProvider;
import com.meltarix.portal.tracking.AccountIdHelper;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.ui.hostactivity.HostActivityViewModelFactory;
import com.meltarix.portal.ui.inapppurchase.IapJavaAdapter;
import com.meltarix.portal.ui.mailqoutaupsell.MailQuotaHelper;
import com.meltarix.portal.ui.mailqoutaupsell.MailQuotaNotificationBuilder;
import com.meltarix.portal.ui.mailqoutaupsell.MailQuotaUpsellPreferences;
import com.meltarix.portal.ui.mobilebundle.HasMobileBundleCapabilityUseCase;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutFixedConfigProvider;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutHelper;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayoutTrackFreeHelper;
import com.meltarix.portal.ui.search.tracking.SearchTracking2Tracker;
import com.meltarix.portal.ui.search.tracking.SearchTracking2TrackerImpl;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;
import com.meltarix.portal.ui.splash.SplashScreenRepositoryImpl;
import com.meltarix.portal.ui.utils.MailTimeFormatter;
import com.meltarix.portal.util.TimeTracker;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * Holder for the live application component; callers use the nested implementation through the
 * LiveApplicationComponent interface.
 */
public final class DaggerLiveApplicationComponent {

    /**
     * Methods that use "new" build a fresh object graph on every call, so callers that need one
     * shared instance must keep the result themselves. Objects read through the provider fields
     * come from whatever each provider returns on get().
     */
    public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
        /**
         * Module and dispatcher-component references are final and never reassigned, so every
         * accessor resolves against the same module instances.
         */
        private final DispatcherComponent dispatcherComponent;
        private final ApplicationModule applicationModule;
        private final RemoteConfigsDaggerModule remoteConfigsDaggerModule;
        private final OutboxSyncDaggerModule outboxSyncDaggerModule;
        private final DraftSyncDaggerModule draftSyncDaggerModule;
        private final MailSearchModule mailSearchModule;
        private final SecurityVerificationDaggerModule securityVerificationDaggerModule;
        private final AlertCenterDaggerModule alertCenterDaggerModule;
        /**
         * Provider fields are non-final and default to null. Each must be set before any accessor
         * that reads it is called, or get() fails with a NullPointerException.
         */
        dagger.internal.Provider<RemoteConfigsRepository> provideRemoteConfigsRepositoryProvider;
        dagger.internal.Provider<UserInfoRepository> provideUserInfoRepositoryProvider;
        dagger.internal.Provider<MailProviderClient> provideMailProviderClientProvider;
        dagger.internal.Provider<MailRepository> provideMailRepositoryProvider;
        dagger.internal.Provider<PayMailManager> providePayMailManagerProvider;
        dagger.internal.Provider<FeatureManager> provideFeatureManagerProvider;
        dagger.internal.Provider<OneInboxSupportProvider> oneInboxSupportProvider;
        dagger.internal.Provider<TimeRetriever> timeRetrieverProvider;
        dagger.internal.Provider<TimeTracker> timeTrackerProvider;
        dagger.internal.Provider<MailAppMonProxy> mailAppMonProxyProvider;
        dagger.internal.Provider<PayMailAdapter> providePayMailAdapterProvider;
        dagger.internal.Provider<com.meltarix.portal.account.Preferences> providePreferencesProvider;
        dagger.internal.Provider<Context> provideApplicationContextProvider;
        dagger.internal.Provider<MailCommunicatorProvider> provideMailCommunicatorProvider;
        dagger.internal.Provider<AnaGeneralResolver> provideAnaGeneralResolverProvider;
        dagger.internal.Provider<SplashScreenRepositoryImpl> splashScreenRepositoryImplProvider;
        dagger.internal.Provider<MailQuotaNotificationBuilder> mailQuotaNotificationBuilderProvider;
        /**
         * Two dispatchers of the same type are kept in separate fields. Swapping them compiles
         * without complaint, so constructor argument positions below must match the intended
         * field.
         */
        dagger.internal.Provider<CoroutineDispatcher> provideBackgroundDispatcherProvider;
        dagger.internal.Provider<EntryPointManager> provideEntryPointManagerProvider;
        dagger.internal.Provider<SelectedStateRepository> provideSelectedStateRepositoryProvider;
        dagger.internal.Provider<OneInboxRepository> provideOneInboxRepositoryProvider;
        dagger.internal.Provider<AppBarInteractionCarrier> appBarInteractionCarrierProvider;
        dagger.internal.Provider<AccountIdHelper> accountIdHelperProvider;
        /**
         * This is the named background dispatcher. Only eueOauth2MigrationViewModelFactory() reads
         * it, while the other background consumers take provideBackgroundDispatcherProvider.
         */
        dagger.internal.Provider<CoroutineDispatcher> provideNamedBackgroundDispatcherProvider;
        dagger.internal.Provider<CoroutineScope> provideIoScopeProvider;
        dagger.internal.Provider<LauncherBadge> provideLauncherBadgeProvider;
        dagger.internal.Provider<BaseNotificationBuilder> baseNotificationBuilderProvider;
        dagger.internal.Provider<MessageNotificationBuilder> messageNotificationBuilderProvider;
        dagger.internal.Provider<SmartHeaderTypeProvider> smartHeaderTypeProvider;
        dagger.internal.Provider<MailCategoryNotificationConfig> bindMailCategoryNotificationConfigProvider;
        dagger.internal.Provider<AlertCenterRepository> provideAlertCenterRepositoryProvider;
        dagger.internal.Provider<AccountRemover> accountRemoverProvider;
        dagger.internal.Provider<InboxAdsRepository> inboxAdsRepositoryProvider;
        dagger.internal.Provider<ProgrammaticInboxAdLoaderWrapper> programmaticInboxAdLoaderWrapperProvider;
        dagger.internal.Provider<OutboxItemConverter> outboxItemConverterProvider;
        dagger.internal.Provider<DraftItemConverter> draftItemConverterProvider;
        dagger.internal.Provider<ContactBadgeHelper> contactBadgeHelperProvider;
        dagger.internal.Provider<MailTimeFormatter> provideMailTimeFormatterProvider;
        dagger.internal.Provider<MailListModuleAdapter> provideMailListModuleAdapterProvider;
        dagger.internal.Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;
        dagger.internal.Provider<ConsentStorage> consentStorageProvider;
        dagger.internal.Provider<NavigationDrawerManager> navigationDrawerManagerProvider;
        dagger.internal.Provider<UpsellFeature> bindUpsellFeatureProvider;
        dagger.internal.Provider<PermissionPlayOutFixedConfigProvider> permissionPlayOutFixedConfigProvider;
        dagger.internal.Provider<ConsentStatusProvider> consentStatusProvider;
        dagger.internal.Provider<Tracker> provideTrackerProvider;
        dagger.internal.Provider<CrashManager> provideCrashManagerProvider;

        public CollectMailListUseCase collectMailListUseCase() {
            // A new use case is built on every call, with fresh results from the draft, outbox and
            // search helpers. Arguments are positional, so adding a dependency means keeping this
            // order in line with the constructor.
            return new CollectMailListUseCase(mailListRepository(), DraftSyncDaggerModule_ProvideDraftRepoFactory.provideDraftRepo(draftSyncDaggerModule), OutboxSyncDaggerModule_ProvideOutboxRepoFactory.provideOutboxRepo(outboxSyncDaggerModule), provideMailListModuleAdapterProvider.get(), provideOneInboxRepositoryProvider.get(), draftItemConverterProvider.get(), outboxItemConverterProvider.get(), inboxAdsRepositoryProvider.get(), trustedImageVisibilityDefiner(), programmaticInboxAdLoaderWrapperProvider.get(), contactBadgeHelperProvider.get(), searchModuleAdapter(), provideMailTimeFormatterProvider.get());
        }

        public MailListComposeViewModelFactory mailListComposeViewModelFactory() {
            // checkNotNullFromComponent throws a NullPointerException as soon as the dispatcher
            // component returns null for ioDispatcher(). The failure surfaces here, not later
            // inside the view model.
            return new MailListComposeViewModelFactory(collectMailListUseCase(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
        }

        public SearchTracking2TrackerImpl searchTracking2TrackerImpl() {
            // The tracker and module adapter come from providers, but this wrapper itself is new
            // on every call.
            return new SearchTracking2TrackerImpl(provideTrackerProvider.get(), provideMailListModuleAdapterProvider.get());
        }

        public SearchTracking2Tracker searchTracking2Tracker() {
            // The fresh impl is handed to the search module, and that module decides what is
            // returned as the SearchTracking2Tracker.
            return MailSearchModule_ProvideSearchTracking2Tracker$mailAppFactory.provideSearchTracking2Tracker$mailApp(mailSearchModule, searchTracking2TrackerImpl());
        }

        public PermissionPlayoutTrackFreeHelper permissionPlayoutTrackFreeHelper() {
            // A new IapWrapper is created here and again in mailQuotaHelper(), so these two
            // helpers never share one.
            return new PermissionPlayoutTrackFreeHelper(new IapWrapper(), playStoreAvailabilityHelper(), bindUpsellFeatureProvider.get());
        }

        public PermissionPlayOutFixedConfigProvider permissionPlayOutFixedConfigProvider() {
            // BuildInfoProvider is constructed inline on every call, with no provider involved.
            return new PermissionPlayOutFixedConfigProvider(providePayMailAdapterProvider.get(), new BuildInfoProvider(), ApplicationModule_ProvideAccountManagerFactory.provideAccountManager(applicationModule));
        }

        public PermissionPlayOutHelper permissionPlayOutHelper() {
            // The fixed config comes from permissionPlayOutFixedConfigProvider() below, not from
            // the field of the same name, so each helper gets its own instance. The track-free
            // helper is also rebuilt per call.
            return new PermissionPlayOutHelper(provideApplicationContextProvider.get(), provideMailCommunicatorProvider.get(), mailAppMonProxyProvider.get(), timeRetrieverProvider.get(), timeTrackerProvider.get(), permissionPlayoutTrackFreeHelper(), consentStatusProvider(), trackingModulePlugin(), providePreferencesProvider.get(), RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory.provideRemoteConfigsRepository(remoteConfigsDaggerModule), permissionPlayOutFixedConfigProvider());
        }

        public MailQuotaUpsellPreferences mailQuotaUpsellPreferences() {
            return new MailQuotaUpsellPreferences(provideApplicationContextProvider.get());
        }

        public MailQuotaHelper mailQuotaHelper() {
            // Quota preferences, IapWrapper and the helper itself are new on every call. The
            // remaining six arguments are read from providers.
            return new MailQuotaHelper(mailQuotaUpsellPreferences(), mailQuotaNotificationBuilderProvider.get(), provideBackgroundDispatcherProvider.get(), new IapWrapper(), provideEntryPointManagerProvider.get(), providePayMailManagerProvider.get(), provideFeatureManagerProvider.get(), bindUpsellFeatureProvider.get());
        }

        public android.accounts.AccountManager accountManager() {
            // This is the platform AccountManager, obtained from the application context. It is
            // distinct from the ApplicationModule account manager used elsewhere in this class.
            return ApplicationModule_ProvideAndroidAccountManagerFactory.provideAndroidAccountManager(applicationModule, provideApplicationContextProvider.get());
        }

        public EueLegacyAccountCleanupUseCase eueLegacyAccountCleanupUseCase() {
            // Two account managers are passed: the ApplicationModule one first, then the platform
            // one from accountManager(). Their order must match the constructor.
            return new EueLegacyAccountCleanupUseCase(ApplicationModule_ProvideAccountManagerFactory.provideAccountManager(applicationModule), accountRemoverProvider.get(), accountManager(), provideBackgroundDispatcherProvider.get());
        }

        public HasMobileBundleCapabilityUseCase hasMobileBundleCapabilityUseCase() {
            return new HasMobileBundleCapabilityUseCase(RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory.provideRemoteConfigsRepository(remoteConfigsDaggerModule), provideEntryPointManagerProvider.get(), ApplicationModule_ProvideAccountManagerFactory.provideAccountManager(applicationModule));
        }

        public HostActivityViewModelFactory hostActivityViewModelFactory() {
            // Preferences are wrapped in DoubleCheck.lazy, so the provider is first queried when
            // the factory reads the value and that result is then reused. The quota helper,
            // cleanup use case and mobile-bundle use case are all rebuilt for every factory
            // created here.
            return new HostActivityViewModelFactory(smartInboxPermissionStoreProvider.get(), attentionMessageSharedPreferences(), provideFeatureManagerProvider.get(), OutboxSyncDaggerModule_ProvideMailSendingEventDispatcherFactory.provideMailSendingEventDispatcher(outboxSyncDaggerModule), mailQuotaHelper(), DoubleCheck.lazy(providePreferencesProvider), SecurityVerificationDaggerModule_ProvideGetObligationFromAllSourcesUseCaseFactory.provideGetObligationFromAllSourcesUseCase(securityVerificationDaggerModule), provideCrashManagerProvider.get(), AlertCenterDaggerModule_ProvideAlertCenterRepositoryFactory.provideAlertCenterRepository(alertCenterDaggerModule), consentStorageProvider.get(), provideAnaGeneralResolverProvider.get(), eueLegacyAccountCleanupUseCase(), hasMobileBundleCapabilityUseCase(), cloudPluginImpl(), splashScreenRepositoryImplProvider.get(), RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory.provideRemoteConfigsRepository(remoteConfigsDaggerModule), navigationDrawerManagerProvider.get());
        }

        public OneInboxDropdownStateRepository oneInboxDropdownStateRepository() {
            // Gets only the application context and is recreated on every call.
            return new OneInboxDropdownStateRepository(provideApplicationContextProvider.get());
        }

        public AccountAvatarRepository accountAvatarRepository() {
            return ApplicationModule_ProvideAccountAvatarRepositoryFactory.provideAccountAvatarRepository(applicationModule, provideApplicationContextProvider.get());
        }

        public ProfileAvatarUiStateProvider profileAvatarUiStateProvider() {
            // Alert center and remote configs are wrapped in DoubleCheck.lazy, so neither provider
            // is queried while this object is being built. Each Lazy caches its first result for
            // this instance only.
            return new ProfileAvatarUiStateProvider(provideSelectedStateRepositoryProvider.get(), ApplicationModule_ProvideAccountManagerFactory.provideAccountManager(applicationModule), accountAvatarRepository(), DoubleCheck.lazy(provideAlertCenterRepositoryProvider), DoubleCheck.lazy(provideRemoteConfigsRepositoryProvider), provideMailListModuleAdapterProvider.get());
        }

        public LooksDropDownAppBarViewModelFactory looksDropDownAppBarViewModelFactory() {
            // Builds a new dropdown state repository and avatar UI state provider on every call.
            // The selected-state, one-inbox, interaction-carrier and account-id dependencies come
            // from providers.
            return new LooksDropDownAppBarViewModelFactory(oneInboxDropdownStateRepository(), provideSelectedStateRepositoryProvider.get(), provideOneInboxRepositoryProvider.get(), appBarInteractionCarrierProvider.get(), accountIdHelperProvider.get(), profileAvatarUiStateProvider());
        }

        public SpotlightControllerViewModelFactory spotlightControllerViewModelFactory() {
            return new SpotlightControllerViewModelFactory(provideTrackerProvider.get());
        }

        public IapJavaAdapter iapJavaAdapter() {
            return new IapJavaAdapter(iAPEntryPointDataCreator());
        }

        public DownloadIAPConfigWorker.Enqueuer enqueuer() {
            // The enqueuer receives the IO scope from its provider, and any work it launches runs
            // in that scope rather than one tied to a screen.
            return new DownloadIAPConfigWorker.Enqueuer(provideApplicationContextProvider.get(), provideIoScopeProvider.get());
        }

        public EueOauth2MigrationViewModelFactory eueOauth2MigrationViewModelFactory() {
            // This factory and hostActivityViewModelFactory() each build their own
            // EueLegacyAccountCleanupUseCase, so the two never share one instance.
            return new EueOauth2MigrationViewModelFactory(eueLegacyAccountCleanupUseCase(), provideCrashManagerProvider.get(), provideNamedBackgroundDispatcherProvider.get());
        }

        public MessageNotificationManager messageNotificationManager() {
            // The main scope comes from ApplicationModule while every other collaborator comes
            // from a provider. The 13 arguments are positional and must follow the constructor
            // order.
            return new MessageNotificationManager(provideMailProviderClientProvider.get(), provideMailRepositoryProvider.get(), providePreferencesProvider.get(), provideLauncherBadgeProvider.get(), baseNotificationBuilderProvider.get(), provideApplicationContextProvider.get(), messageNotificationBuilderProvider.get(), smartHeaderTypeProvider.get(), bindMailCategoryNotificationConfigProvider.get(), ApplicationModule_ProvideMainScopeFactory.provideMainScope(applicationModule), providePayMailManagerProvider.get(), provideFeatureManagerProvider.get(), oneInboxSupportProvider.get());
        }

        public CountryOfResidenceProvider countryOfResidenceProvider() {
            // A new Lazy is created per call, so the remote configs provider is queried on first
            // use by each CountryOfResidenceProvider, not once for the whole class.
            return new CountryOfResidenceProvider(DoubleCheck.lazy(provideRemoteConfigsRepositoryProvider));
        }

        public UserInfoProvider userInfoProvider() {
            // Same deferral as above: the user info repository provider is queried only when the
            // returned object first reads it.
            return new UserInfoProvider(DoubleCheck.lazy(provideUserInfoRepositoryProvider));
        }

        public PushManager pushManager() {
            // A new PushManager is created on every call. Only the preferences instance comes from
            // a provider.
            return new PushManager(providePreferencesProvider.get());
        }
    }
}
