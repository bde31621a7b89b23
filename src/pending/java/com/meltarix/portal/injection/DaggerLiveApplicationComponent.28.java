package com.meltarix.portal.injection;
import android.content.Context;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.android.inapppurchase.analytics.PremiumTrackerAdapter;
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository;
import com.meltarix.portal.android.mail.alertcenter.AlertCenterModuleAdapter;
import com.meltarix.portal.android.mail.maildrop.config.MailDropEligibilityRepoImpl;
import com.meltarix.portal.android.mail.maildrop.config.MailDropFeatureConfigDataStore;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.android.mail.outboxsync.OutboxRepo;
import com.meltarix.portal.android.mail.premium.provision.PremiumFeatureToggleAdapter;
import com.meltarix.portal.android.mail.trackandtrace.TrackAndTraceRepo;
import com.meltarix.portal.android.mail.tracking.ReachTracker;
import com.meltarix.portal.android.remoteconfig.ConfixRequestParametersProvider;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.OnboardingWizardConfigSharedPrefWrapper;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;
import com.meltarix.portal.commands.CocosCommandProvider;
import com.meltarix.portal.commands.mail.rest.ClearNewRestCommand;
import com.meltarix.portal.commands.mail.rest.DeleteMessagesCommand;
import com.meltarix.portal.commands.mail.rest.DownloadBodyRestCommand;
import com.meltarix.portal.commands.mail.rest.MailQuotaRepo;
import com.meltarix.portal.commands.mail.rest.MoveMessagesRestCommand;
import com.meltarix.portal.commands.mail.rest.SetFlagRestCommand;
import com.meltarix.portal.debug.DebugConfig;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.helpandfeedback.db.FeedbackDataRepository;
import com.meltarix.portal.helpandfeedback.db.HelpAndFeedbackConfig;
import com.meltarix.portal.helper.NetworkWatcherWrapper;
import com.meltarix.portal.helper.VersionCodeProvider;
import com.meltarix.portal.helper.update.InAppUpdateDebugOverridesStore;
import com.meltarix.portal.injection.modules.ApplicationModule;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideCoCosConfigModuleAdapterFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideInboxAdDaoFactory;
import com.meltarix.portal.injection.modules.OutboxSyncDaggerModule;
import com.meltarix.portal.injection.modules.OutboxSyncDaggerModule_ProvideOutboxRepoFactory;
import com.meltarix.portal.injection.modules.RemoteConfigsDaggerModule;
import com.meltarix.portal.injection.modules.RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory;
import com.meltarix.portal.injection.modules.Tracking2DaggerModule;
import com.meltarix.portal.injection.modules.Tracking2DaggerModule_ProvideCollectorFactory;
import com.meltarix.portal.injection.modules.UppNativeDaggerModule;
import com.meltarix.portal.injection.modules.UppNativeDaggerModule_ProvideUppNativeFeatureConfigFactory;
import com.meltarix.portal.interactive_email.repository.IsInteractiveEmailEnabledForTrustedPartnerUseCase;
import com.meltarix.portal.mail.maillist.CoCosConfigModuleAdapter;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;
import com.meltarix.portal.mail.maillist.OneInboxRepository;
import com.meltarix.portal.mail.maillist.upselling.Swipe2UpsellDebugPreferences;
import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationConfig;
import com.meltarix.portal.manager.MailAdvertisementStatusCallback;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.manager.Tracking2DataStoreManager;
import com.meltarix.portal.module_init.CoreModulesInitializer;
import com.meltarix.portal.modules.ModulesManager;
import com.meltarix.portal.news.preferences.NewsPushAccountManager;
import com.meltarix.portal.premium.SetPaidStatusListener;
import com.meltarix.portal.push.PushProblemTracker;
import com.meltarix.portal.rebranding.RebrandingFeatureConfig;
import com.meltarix.portal.service.AuthorityConfigServiceStubImpl;
import com.meltarix.portal.tracking.InAppPurchaseTrackingHelper;
import com.meltarix.portal.tracking2.Tracking2Adapter;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.trackingcrashes.sentry.MailSentryInitializer;
import com.meltarix.portal.ui.BaseActivity;
import com.meltarix.portal.ui.HostActivity;
import com.meltarix.portal.ui.appwidget.AbstractAppWidgetUpdater;
import com.meltarix.portal.ui.appwidget.AbstractRemoteViewFactory;
import com.meltarix.portal.ui.appwidget.AppWidgetProvider;
import com.meltarix.portal.ui.appwidget.AppWidgetUpdater;
import com.meltarix.portal.ui.appwidget.CompactAppWidgetProvider;
import com.meltarix.portal.ui.appwidget.CompactAppWidgetUpdater;
import com.meltarix.portal.ui.appwidget.config.data.AppWidgetController;
import com.meltarix.portal.ui.login.reenter.LogoutEventManager;
import com.meltarix.portal.ui.maildetails.VirtualFolderProvider;
import com.meltarix.portal.ui.maillist.MailComposeStarter;
import com.meltarix.portal.ui.pinlock.PinLockManager;
import com.meltarix.portal.ui.preferences.AccountSettingsActivity;
import com.meltarix.portal.ui.preferences.GeneralSettingsActivity;
import com.meltarix.portal.ui.search.SearchMailActivity;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;

public final class DaggerLiveApplicationComponent {

    public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
        /**
         * Points at this same instance and is handed to the account-cleanup builder, so anything
         * that builder makes reads the provider fields below and not a second set.
         */
        private final LiveApplicationComponentImpl liveApplicationComponentImpl = this;

        /**
         * The module fields are final and set once per component. Every factory call below that
         * passes a module runs against this same module object.
         */
        private final Tracking2DaggerModule tracking2DaggerModule;

        private final OutboxSyncDaggerModule outboxSyncDaggerModule;

        private final ApplicationModule applicationModule;

        private final UppNativeDaggerModule uppNativeDaggerModule;

        private final RemoteConfigsDaggerModule remoteConfigsDaggerModule;

        /**
         * The provider fields are not final, so they stay null until assigned. Calling get() on
         * one before then throws a NullPointerException, so accessors must not run before the
         * fields are filled in.
         */
        dagger.internal.Provider<Context> provideApplicationContextProvider;

        dagger.internal.Provider<com.meltarix.portal.account.Preferences> providePreferencesProvider;

        /**
         * Two providers share the OkHttpClient type. The only thing telling them apart at a call
         * site is which field is read, so swapping them still compiles.
         */
        dagger.internal.Provider<OkHttpClient> provideOkHttpClientProvider;

        /**
         * This is the non-redirecting client. It is passed right after the ordinary client in
         * getCoreModulesInitializer, and the constructor can't detect if the two are swapped.
         */
        dagger.internal.Provider<OkHttpClient> provideNonRedirectOkHttpClientProvider;

        dagger.internal.Provider<NetworkCommunicatorProvider.MobileContextListener> provideMobileContextListenerProvider;

        dagger.internal.Provider<LogoutEventManager> logoutEventManagerProvider;

        dagger.internal.Provider<Tracking2Adapter> tracking2AdapterProvider;

        dagger.internal.Provider<MailAppMonProxy> mailAppMonProxyProvider;

        dagger.internal.Provider<MailAdvertisementStatusCallback> mailAdvertisementStatusCallbackProvider;

        dagger.internal.Provider<SetPaidStatusListener> setPaidStatusListenerProvider;

        dagger.internal.Provider<ConfixRequestParametersProvider> provideConfixRequestParametersProvider;

        dagger.internal.Provider<CoroutineScope> provideIoScopeProvider;

        dagger.internal.Provider<PremiumFeatureToggleAdapter> providePremiumFeatureToggleAdapterBindingProvider;

        /**
         * There are two CoroutineDispatcher providers. getBackgroundDispatcher reads this one;
         * getDebugConfig reads the named one below. Keep each accessor on its own field.
         */
        dagger.internal.Provider<CoroutineDispatcher> provideBackgroundDispatcherProvider;

        dagger.internal.Provider<AuthorityConfigServiceStubImpl> authorityConfigServiceStubImplProvider;

        dagger.internal.Provider<MailDatabase> provideRoomMailDatabaseProvider;

        /**
         * Only DebugConfig takes this named dispatcher. Since the type matches the plain
         * background dispatcher, a mix-up fails silently.
         */
        dagger.internal.Provider<CoroutineDispatcher> provideNamedBackgroundDispatcherProvider;

        dagger.internal.Provider<Tracking2DataStoreManager> tracking2DataStoreManagerProvider;

        dagger.internal.Provider<Swipe2UpsellDebugPreferences> swipe2UpsellDebugPreferencesProvider;

        dagger.internal.Provider<InAppUpdateDebugOverridesStore>
                inAppUpdateDebugOverridesStoreProvider;

        dagger.internal.Provider<RebrandingFeatureConfig> provideRebrandingFeatureConfigProvider;

        dagger.internal.Provider<EntryPointManager> provideEntryPointManagerProvider;

        dagger.internal.Provider<CrashManager> provideCrashManagerProvider;

        dagger.internal.Provider<MailCategoryNotificationConfig>
                bindMailCategoryNotificationConfigProvider;

        dagger.internal.Provider<MailDropFeatureConfigDataStore>
                mailDropFeatureConfigDataStoreProvider;

        dagger.internal.Provider<MailDropEligibilityRepoImpl> mailDropEligibilityRepoImplProvider;

        dagger.internal.Provider<InboxAdRoomDatabase> provideInboxAdRoomDatabaseProvider;

        dagger.internal.Provider<CocosCommandProvider> cocosCommandProvider;

        dagger.internal.Provider<InboxAdsRepository> inboxAdsRepositoryProvider;

        dagger.internal.Provider<OnboardingWizardConfigSharedPrefWrapper>
                onboardingWizardConfigSharedPrefWrapperProvider;

        dagger.internal.Provider<RxCommandExecutor> provideCommandExecutorProvider;

        dagger.internal.Provider<NewsPushAccountManager> newsPushAccountManagerProvider;

        dagger.internal.Provider<MailSentryInitializer> mailSentryInitializerProvider;

        dagger.internal.Provider<ReachTracker> provideReachTrackerProvider;

        dagger.internal.Provider<PushProblemTracker> pushProblemTrackerProvider;

        dagger.internal.Provider<PinLockManager> pinLockManagerProvider;

        dagger.internal.Provider<ModulesManager> modulesManagerProvider;

        dagger.internal.Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

        dagger.internal.Provider<MailComposeStarter> mailComposeStarterProvider;

        dagger.internal.Provider<FolderRepository> provideFolderRepositoryProvider;

        dagger.internal.Provider<VirtualFolderRepository> provideVirtualFolderRepositoryProvider;

        dagger.internal.Provider<VirtualFolderProvider> virtualFolderProvider;

        dagger.internal.Provider<TrackAndTraceRepo> provideTrackAndTraceRepoProvider;

        dagger.internal.Provider<PayMailManager> providePayMailManagerProvider;

        dagger.internal.Provider<HelpAndFeedbackConfig> provideHelpAndFeedbackConfigProvider;

        dagger.internal.Provider<FeatureManager> provideFeatureManagerProvider;

        /**
         * Each inject overload only forwards to its matching helper. Adding a new injectable type
         * needs both the overload here and a helper that sets its members.
         */
        @Override
        public void inject(DownloadBodyRestCommand downloadBodyRestCommand) {
            injectDownloadBodyRestCommand(downloadBodyRestCommand);
        }

        @Override
        public void inject(MoveMessagesRestCommand moveMessagesRestCommand) {
            injectMoveMessagesRestCommand(moveMessagesRestCommand);
        }

        @Override
        public void inject(ClearNewRestCommand clearNewRestCommand) {
            injectClearNewRestCommand(clearNewRestCommand);
        }

        @Override
        public void inject(SetFlagRestCommand setFlagRestCommand) {
            injectSetFlagRestCommand(setFlagRestCommand);
        }

        @Override
        public void inject(DeleteMessagesCommand deleteMessagesCommand) {
            injectDeleteMessagesCommand(deleteMessagesCommand);
        }

        /**
         * Builds a fresh DebugConfig on every call. The arguments are positional, and several
         * share a parent type, so their order must follow the constructor exactly.
         */
        @Override
        public DebugConfig getDebugConfig() {
            return new DebugConfig(
                    bindMailCategoryNotificationConfigProvider.get(),
                    mailDropFeatureConfigDataStoreProvider.get(),
                    mailDropNotificationHandlerFactory(),
                    mailDropEligibilityRepoImplProvider.get(),
                    provideRebrandingFeatureConfigProvider.get(),
                    UppNativeDaggerModule_ProvideUppNativeFeatureConfigFactory.provideUppNativeFeatureConfig(uppNativeDaggerModule),
                    provideEntryPointManagerProvider.get(),
                    iAPEntryPointDataCreator(),
                    Tracking2DaggerModule_ProvideCollectorFactory.provideCollector(tracking2DaggerModule),
                    tracking2DataStoreManagerProvider.get(),
                    attentionMessageSharedPreferences(),
                    swipe2UpsellDebugPreferencesProvider.get(),
                    onboardingWizardConfigSharedPrefWrapperProvider.get(),
                    inboxAdsRepositoryProvider.get(),
                    inAppUpdateDebugOverridesStoreProvider.get(),
                    provideNamedBackgroundDispatcherProvider.get());
        }

        @Override
        public void inject(AppWidgetController appWidgetController) {
            injectAppWidgetController(appWidgetController);
        }

        @Override
        public void inject(AppWidgetProvider appWidgetProvider) {
            injectAppWidgetProvider(appWidgetProvider);
        }

        @Override
        public void inject(CompactAppWidgetProvider compactAppWidgetProvider) {
            injectCompactAppWidgetProvider(compactAppWidgetProvider);
        }

        @Override
        public void inject(AbstractRemoteViewFactory abstractRemoteViewFactory) {
            injectAbstractRemoteViewFactory(abstractRemoteViewFactory);
        }

        @Override
        public void inject(AbstractAppWidgetUpdater abstractAppWidgetUpdater) {
            injectAbstractAppWidgetUpdater(abstractAppWidgetUpdater);
        }


        @Override
        public void inject(CompactAppWidgetUpdater compactAppWidgetUpdater) {
            injectCompactAppWidgetUpdater(compactAppWidgetUpdater);
        }

        @Override
        public void inject(AppWidgetUpdater appWidgetUpdater) {
            injectAppWidgetUpdater(appWidgetUpdater);
        }

        @Override
        public void inject(BaseActivity baseActivity) {
            injectBaseActivity(baseActivity);
        }


        @Override
        public void inject(GeneralSettingsActivity generalSettingsActivity) {
            injectGeneralSettingsActivity(generalSettingsActivity);
        }

        @Override
        public void inject(AccountSettingsActivity accountSettingsActivity) {
            injectAccountSettingsActivity(accountSettingsActivity);
        }

        @Override
        public void inject(SearchMailActivity searchMailActivity) {
            injectSearchMailActivity(searchMailActivity);
        }

        @Override
        public void inject(HostActivity hostActivity) {
            injectHostActivity(hostActivity);
        }

        @Override
        public ModulesManager getModulesManager() {
            return modulesManagerProvider.get();
        }

        @Override
        public RxCommandExecutor getRxCommandExecutor() {
            return provideCommandExecutorProvider.get();
        }

        @Override
        public NewsPushAccountManager getNewsPushAccountManager() {
            return newsPushAccountManagerProvider.get();
        }

        @Override
        public CrashManager getCrashManager() {
            return provideCrashManagerProvider.get();
        }

        /**
         * Returns a new CoreModulesInitializer on every call. Call it once per startup path,
         * unless repeated initialization is intended.
         */
        @Override
        public CoreModulesInitializer getCoreModulesInitializer() {
            return new CoreModulesInitializer(
                    provideApplicationContextProvider.get(),
                    provideCrashManagerProvider.get(),
                    trackingModulePlugin(),
                    provideOkHttpClientProvider.get(),
                    provideNonRedirectOkHttpClientProvider.get(),
                    providePreferencesProvider.get(),
                    authenticationModuleAdapterImpl(),
                    DoubleCheck.lazy(provideMobileContextListenerProvider),
                    DoubleCheck.lazy(logoutEventManagerProvider),
                    tracking2AdapterProvider.get(),
                    smadi2Adapter(),
                    mailAppMonProxyProvider.get(),
                    mailAdvertisementStatusCallbackProvider.get(),
                    provideIoScopeProvider.get(),
                    setPaidStatusListenerProvider.get(),
                    provideConfixRequestParametersProvider.get(),
                    quotaProvider(),
                    providePremiumFeatureToggleAdapterBindingProvider.get());
        }

        @Override
        public MailSentryInitializer getMailSentryInitializer() {
            return mailSentryInitializerProvider.get();
        }

        @Override
        public ReachTracker getReachTracker() {
            return provideReachTrackerProvider.get();
        }

        @Override
        public PushProblemTracker getPushProblemTracker() {
            return pushProblemTrackerProvider.get();
        }

        @Override
        public PinLockManager getPinlockMananger() {
            return pinLockManagerProvider.get();
        }

        /**
         * Not cached. Each call wraps the application context in a new VersionCodeProvider.
         */
        @Override
        public VersionCodeProvider getVersionCodeProvider() {
            return new VersionCodeProvider(
                    provideApplicationContextProvider.get());
        }

        @Override
        public ConnectivityManagerWrapper getConnectivityManagerWrapper() {
            return connectivityManagerWrapperProvider.get();
        }

        /**
         * Not cached either. Each call creates a separate NetworkWatcherWrapper, so state held in
         * one is not visible through another.
         */
        @Override
        public NetworkWatcherWrapper getNetworkWatcherWrapper() {
            return new NetworkWatcherWrapper(
                    provideApplicationContextProvider.get());
        }

        @Override
        public CocosCommandProvider getCocosCommandProvider() {
            return cocosCommandProvider.get();
        }

        @Override
        public MailComposeStarter getMailComposeStarter() {
            return mailComposeStarterProvider.get();
        }

        @Override
        public TrackAndTraceRepo getTrackAndTraceRepo() {
            return provideTrackAndTraceRepoProvider.get();
        }

        /**
         * Each call builds a new repository. The remote configs repository comes straight from the
         * module factory, not from a provider field.
         */
        @Override
        public FeedbackDataRepository getFeedbackDataRepo() {
            return new FeedbackDataRepository(
                    provideApplicationContextProvider.get(),
                    providePayMailManagerProvider.get(),
                    provideHelpAndFeedbackConfigProvider.get(),
                    provideFeatureManagerProvider.get(),
                    provideEntryPointManagerProvider.get(),
                    RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory
                            .provideRemoteConfigsRepository(
                                    remoteConfigsDaggerModule));
        }

        /**
         * Each call returns a new builder, and every one of them shares this component's providers
         * through the self-reference.
         */
        @Override
        public AccountCleanupComponent.Builder accountCleanupBuilder() {
            return new AccountCleanupComponentBuilder(
                    liveApplicationComponentImpl);
        }

        @Override
        public LogoutEventManager getLogoutEventManager() {
            return logoutEventManagerProvider.get();
        }

        /**
         * The module method runs on every call. Nothing in this component keeps the OutboxRepo
         * between calls.
         */
        @Override
        public OutboxRepo getOutboxRepo() {
            return OutboxSyncDaggerModule_ProvideOutboxRepoFactory
                    .provideOutboxRepo(outboxSyncDaggerModule);
        }

        @Override
        public FeatureManager getFeatureManager() {
            return provideFeatureManagerProvider.get();
        }

        @Override
        public AuthorityConfigServiceStubImpl getAuthorityConfigServiceProxy() {
            return authorityConfigServiceStubImplProvider.get();
        }

        /**
         * Returns the same provider as getRoomMailDatabase, so both accessors give back whatever
         * that provider yields.
         */
        @Override
        public MailDatabase getMailDatabase() {
            return provideRoomMailDatabaseProvider.get();
        }

        @Override
        public InboxAdRoomDatabase getInboxAdDatabase() {
            return provideInboxAdRoomDatabaseProvider.get();
        }

        /**
         * The DAO is asked from the module on every call. It takes the same database provider that
         * getInboxAdDatabase returns.
         */
        @Override
        public InboxAdDao getInboxAdDao() {
            return ApplicationModule_ProvideInboxAdDaoFactory
                    .provideInboxAdDao(applicationModule, provideInboxAdRoomDatabaseProvider.get());
        }

        @Override
        public FolderRepository getFolderRepository() {
            return provideFolderRepositoryProvider.get();
        }

        @Override
        public VirtualFolderRepository getVirtualFolderRepository() {
            return provideVirtualFolderRepositoryProvider.get();
        }

        @Override
        public CoroutineDispatcher getBackgroundDispatcher() {
            return provideBackgroundDispatcherProvider.get();
        }

        /**
         * Another accessor for the same MailDatabase provider used by getMailDatabase.
         */
        @Override
        public MailDatabase getRoomMailDatabase() {
            return provideRoomMailDatabaseProvider.get();
        }

        @Override
        public MailListModuleAdapter getMailListModuleAdapter() {
            return provideMailListModuleAdapterProvider.get();
        }

        /**
         * The module method runs again on every call, with the current value of the
         * swipe-to-upsell config block provider.
         */
        @Override
        public CoCosConfigModuleAdapter getCoCosConfigModuleAdapter() {
            return ApplicationModule_ProvideCoCosConfigModuleAdapterFactory
                    .provideCoCosConfigModuleAdapter(applicationModule,
                            swipe2UpsellConfigBlockProvider.get());
        }

        @Override
        public VirtualFolderProvider getVirtualFolderProvider() {
            return virtualFolderProvider.get();
        }

        @Override
        public AlertCenterModuleAdapter getAlertCenterModuleAdapter() {
            return provideAlertCenterModuleAdapterProvider.get();
        }

        @Override
        public OneInboxRepository getOneInboxRepository() {
            return provideOneInboxRepositoryProvider.get();
        }


        /**
         * Each call wraps the provider in a new Lazy. A single Lazy remembers its first value, but
         * two Lazies from two calls each make their own get() on the provider.
         */
        @Override
        public Lazy<InAppPurchaseTrackingHelper> trackIapActionListener() {
            return DoubleCheck.lazy(inAppPurchaseTrackingHelperProvider);
        }

        @Override
        public PremiumTrackerAdapter premiumTrackerAdapter() {
            return providePremiumTrackerAdapterBindingProvider.get();
        }

        /**
         * A new MailQuotaRepo on every call, built from the preferences and mail communicator
         * providers.
         */
        @Override
        public MailQuotaRepo mailQuotaRepo() {
            return new MailQuotaRepo(
                    providePreferencesProvider.get(),
                    provideMailCommunicatorProvider.get());
        }

        /**
         * Goes straight to the module method with no field caching, just as getFeedbackDataRepo
         * and getDebugConfig do.
         */
        @Override
        public RemoteConfigsRepository getRemoteConfigsRepository() {
            return RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory
                    .provideRemoteConfigsRepository(remoteConfigsDaggerModule);
        }

        @Override
        public IsInteractiveEmailEnabledForTrustedPartnerUseCase getIsInteractiveEmailEnabledForTrustedPartnerUseCase() {
            return isInteractiveEmailEnabledForTrustedPartnerUseCaseImplProvider.get();
        }

    }

}
