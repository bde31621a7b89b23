package com.meltarix.portal.injection;
import android.content.Context;
import androidx.lifecycle.LifecycleObserver;
import com.meltarix.portal.MailApplication;
import com.meltarix.portal.MailApplication_MembersInjector;
import com.meltarix.portal.account.AccountCapabilities;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleInboxAdLoaderHelper;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncWorker;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.OnboardingWizardConfigSharedPrefWrapper;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.cocosconfig.ConfigUpdater;
import com.meltarix.portal.commands.mail.rest.DownloadAttachmentRestCommand;
import com.meltarix.portal.commands.mail.rest.DownloadAttachmentRestCommand_MembersInjector;
import com.meltarix.portal.commands.mail.rest.GetSpamSettingCommand;
import com.meltarix.portal.commands.mail.rest.GetSpamSettingCommand_MembersInjector;
import com.meltarix.portal.commands.mail.rest.SendDenyDispositionNotificationRestCommand;
import com.meltarix.portal.commands.mail.rest.SendDenyDispositionNotificationRestCommand_MembersInjector;
import com.meltarix.portal.commands.mail.rest.SendDispositionNotificationRestCommand;
import com.meltarix.portal.commands.mail.rest.SendDispositionNotificationRestCommand_MembersInjector;
import com.meltarix.portal.commands.mail.rest.push.RegisterPushCommand;
import com.meltarix.portal.commands.mail.rest.push.RegisterPushCommand_MembersInjector;
import com.meltarix.portal.commands.mail.rest.push.UnRegisterPushCommand;
import com.meltarix.portal.commands.mail.rest.push.UnRegisterPushCommand_MembersInjector;
import com.meltarix.portal.consents.ConsentStatusProvider;
import com.meltarix.portal.consents.ConsentStorage;
import com.meltarix.portal.core.restmail.RESTPushRegistrar;
import com.meltarix.portal.core.restmail.RESTPushRegistrar_MembersInjector;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.database.repositories.AttachmentRepository;
import com.meltarix.portal.developer.DeveloperOptions;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.helper.refresh.MailRefresherProvider;
import com.meltarix.portal.injection.modules.ApplicationModule;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideAndroid15ActivityOptionsProviderFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideCustomTabsLauncherFactory;
import com.meltarix.portal.injection.modules.RemoteConfigsDaggerModule;
import com.meltarix.portal.injection.modules.RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory;
import com.meltarix.portal.injection.modules.SecurityVerificationDaggerModule;
import com.meltarix.portal.injection.modules.SecurityVerificationDaggerModule_ProvideSecurityNotificationManagerFactory;
import com.meltarix.portal.injection.modules.SecurityVerificationDaggerModule_ProvideSecurityPushSubscriberFactory;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.news.NewsFragment;
import com.meltarix.portal.news.NewsFragment_MembersInjector;
import com.meltarix.portal.news.NewsIntentResolver;
import com.meltarix.portal.news.preferences.NewsPreferenceFragment;
import com.meltarix.portal.news.preferences.NewsPreferenceFragment_MembersInjector;
import com.meltarix.portal.news.preferences.NewsPushAccountManager;
import com.meltarix.portal.news.push.NewsPushHandler;
import com.meltarix.portal.news.push.NewsPushHandler_MembersInjector;
import com.meltarix.portal.news.push.RegisterNewsPushCommand;
import com.meltarix.portal.news.push.RegisterNewsPushCommand_MembersInjector;
import com.meltarix.portal.news.push.UnregisterNewsPushCommand;
import com.meltarix.portal.news.push.UnregisterNewsPushCommand_MembersInjector;
import com.meltarix.portal.notifications.message.MessageNotificationBuilder;
import com.meltarix.portal.poll.PollController;
import com.meltarix.portal.push.FirebasePushPreferences;
import com.meltarix.portal.push.FirebasePushPreferences_MembersInjector;
import com.meltarix.portal.push.MailFirebaseMessagingService;
import com.meltarix.portal.push.MailFirebaseMessagingService_MembersInjector;
import com.meltarix.portal.push.PushProblemTracker;
import com.meltarix.portal.receiver.OnAppUpdatedReceiver;
import com.meltarix.portal.receiver.OnAppUpdatedReceiver_MembersInjector;
import com.meltarix.portal.tracking.AppLifecycleTracker;
import com.meltarix.portal.tracking.InAppPurchaseTrackingHelper;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.ui.foldermanagement.view.EditFolderNameFragment;
import com.meltarix.portal.ui.foldermanagement.view.EditFolderNameFragment_MembersInjector;
import com.meltarix.portal.ui.mobilebundle.MobileBundleDrawerFragment;
import com.meltarix.portal.ui.mobilebundle.MobileBundleDrawerFragment_MembersInjector;
import com.meltarix.portal.ui.mobilebundle.MobileBundleFragment;
import com.meltarix.portal.ui.mobilebundle.MobileBundleFragment_MembersInjector;
import com.meltarix.portal.ui.pinlock.PinLockLifecycleObserver;
import com.meltarix.portal.ui.splash.CustomSplashScreenCallbacks;
import com.meltarix.portal.util.logging.file.TimberFileTree;
import dagger.internal.DoubleCheck;
import java.util.Set;
import okhttp3.OkHttpClient;

/**
 * Each injectX method below sets fields on an object that already exists and returns that same
 * object. Dependencies come from three places: the provider fields, helper methods of this class
 * such as pushManager(), and module methods called directly on the three module instances.
 */
public final class DaggerLiveApplicationComponent {
  public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
    dagger.internal.Provider<MailApplication> provideMailApplicationProvider;

    dagger.internal.Provider<Context> provideApplicationContextProvider;

    dagger.internal.Provider<ConfigUpdater> configUpdaterProvider;

    dagger.internal.Provider<com.meltarix.portal.account.Preferences> providePreferencesProvider;

    dagger.internal.Provider<OkHttpClient> provideOkHttpClientProvider;

    dagger.internal.Provider<MailProviderClient> provideMailProviderClientProvider;

    dagger.internal.Provider<FolderRepository> provideFolderRepositoryProvider;

    dagger.internal.Provider<RxCommandExecutor> provideCommandExecutorProvider;

    dagger.internal.Provider<DeveloperOptions> provideDeveloperOptionsProvider;

    dagger.internal.Provider<PinLockLifecycleObserver> pinLockLifecycleObserverProvider;

    dagger.internal.Provider<FeatureManager> provideFeatureManagerProvider;

    dagger.internal.Provider<CrashManager> provideCrashManagerProvider;

    dagger.internal.Provider<OnboardingWizardConfigSharedPrefWrapper> onboardingWizardConfigSharedPrefWrapperProvider;

    dagger.internal.Provider<AccountCapabilities> accountCapabilitiesProvider;

    dagger.internal.Provider<MailAppMonProxy> mailAppMonProxyProvider;

    dagger.internal.Provider<Tracker> provideTrackerProvider;

    dagger.internal.Provider<AttachmentRepository> provideAttachmentRepositoryProvider;

    dagger.internal.Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

    dagger.internal.Provider<CustomSplashScreenCallbacks> customSplashScreenCallbacksProvider;

    dagger.internal.Provider<InAppPurchaseTrackingHelper> inAppPurchaseTrackingHelperProvider;

    dagger.internal.Provider<AppLifecycleTracker> appLifecycleTrackerProvider;

    dagger.internal.Provider<TimberFileTree> timberFileTreeProvider;

    dagger.internal.Provider<OutboxSyncWorker.Enqueuer> enqueuerProvider3;

    dagger.internal.Provider<MailRefresherProvider> mailRefresherProvider;

    dagger.internal.Provider<PushProblemTracker> pushProblemTrackerProvider;

    dagger.internal.Provider<MessageNotificationBuilder> messageNotificationBuilderProvider;

    dagger.internal.Provider<ConsentStorage> consentStorageProvider;

    dagger.internal.Provider<ConsentStatusProvider> consentStatusProvider;

    dagger.internal.Provider<NewsPushAccountManager> newsPushAccountManagerProvider;

    dagger.internal.Provider<PollController> pollControllerProvider;

    dagger.internal.Provider<GoogleInboxAdLoaderHelper> googleInboxAdLoaderHelperProvider;

    dagger.internal.Provider<Set<LifecycleObserver>> setOfLifecycleObserverProvider;

    dagger.internal.Provider<MailCommunicatorProvider> provideMailCommunicatorProvider;

    dagger.internal.Provider<NewsIntentResolver> newsIntentResolverProvider;

    /**
     * These modules are kept only for bindings that are called directly on them. Those bindings
     * have no provider field, so this class never holds their results.
     */
    private final SecurityVerificationDaggerModule securityVerificationDaggerModule;

    private final RemoteConfigsDaggerModule remoteConfigsDaggerModule;

    private final ApplicationModule applicationModule;

    /**
     * The receiver draws from all three sources: provider fields, the helper methods pushManager()
     * and playStoreAvailabilityHelper(), and a direct call on the security module.
     */
    private OnAppUpdatedReceiver injectOnAppUpdatedReceiver(OnAppUpdatedReceiver instance) {
      OnAppUpdatedReceiver_MembersInjector.injectMailProviderClient(instance, provideMailProviderClientProvider.get());
      OnAppUpdatedReceiver_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
      OnAppUpdatedReceiver_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
      // Resolved through a method of this class, not one of the provider fields.
      OnAppUpdatedReceiver_MembersInjector.injectPushManager(instance, pushManager());
      OnAppUpdatedReceiver_MembersInjector.injectOnboardingWizardConfig(instance, onboardingWizardConfigSharedPrefWrapperProvider.get());
      // The same helper also feeds RESTPushRegistrar and NewsPreferenceFragment.
      OnAppUpdatedReceiver_MembersInjector.injectPlayStoreAvailabilityHelper(instance, playStoreAvailabilityHelper());
      OnAppUpdatedReceiver_MembersInjector.injectConfigUpdater(instance, configUpdaterProvider.get());
      OnAppUpdatedReceiver_MembersInjector.injectOutboxSyncWorkerEnqueuer(instance, enqueuerProvider3.get());
      // The module method runs again on each injection of a receiver, and this class keeps no
      // reference to what it returns. Whether two receivers share one subscriber depends on the
      // module alone.
      OnAppUpdatedReceiver_MembersInjector.injectSecurityPushSubscriber(instance, SecurityVerificationDaggerModule_ProvideSecurityPushSubscriberFactory.provideSecurityPushSubscriber(securityVerificationDaggerModule));
      OnAppUpdatedReceiver_MembersInjector.injectAccountCapabilities(instance, accountCapabilitiesProvider.get());
      return instance;
    }

    /**
     * The folder repository is the only field set here.
     */
    private EditFolderNameFragment injectEditFolderNameFragment(EditFolderNameFragment instance) {
      EditFolderNameFragment_MembersInjector.injectFolderRepository(instance, provideFolderRepositoryProvider.get());
      return instance;
    }

    /**
     * Every dependency here except the four Lazy ones is resolved during this call. Each of those
     * providers therefore produces its object no later than application injection, so adding a
     * heavy binding here adds to that cost.
     */
    private MailApplication injectMailApplication(MailApplication instance) {
      MailApplication_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
      // Like several lines below, this value comes from a helper method of this class, not a
      // provider field.
      MailApplication_MembersInjector.injectPushTokenInitializer(instance, pushTokenInitializer());
      MailApplication_MembersInjector.injectDeveloperOptions(instance, provideDeveloperOptionsProvider.get());
      MailApplication_MembersInjector.injectPinLockLifecycleObserver(instance, pinLockLifecycleObserverProvider.get());
      MailApplication_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
      MailApplication_MembersInjector.injectMailAppMonProxy(instance, mailAppMonProxyProvider.get());
      // DoubleCheck.lazy keeps the poll controller from being built while the application is
      // injected. The first get() on the Lazy resolves the provider, and every later get() returns
      // that same instance, even across threads.
      MailApplication_MembersInjector.injectPollController(instance, DoubleCheck.lazy(pollControllerProvider));
      MailApplication_MembersInjector.injectConsentStatusProvider(instance, consentStatusProvider());
      MailApplication_MembersInjector.injectActivityScreenTimeTracker(instance, activityScreenTimeTracker());
      MailApplication_MembersInjector.injectAppLifecycleTracker(instance, appLifecycleTrackerProvider.get());
      MailApplication_MembersInjector.injectGradleModuleInitializer(instance, gradleModuleInitializer());
      MailApplication_MembersInjector.injectDayAndNightModeHelper(instance, dayAndNightModeHelper());
      // Deferred like the poll controller; nothing is created until the application first calls
      // get().
      MailApplication_MembersInjector.injectInAppPurchaseTrackingHelper(instance, DoubleCheck.lazy(inAppPurchaseTrackingHelperProvider));
      // Deferred as well; the consent storage is only resolved when the application first reads
      // it.
      MailApplication_MembersInjector.injectConsentStorageLazy(instance, DoubleCheck.lazy(consentStorageProvider));
      MailApplication_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
      MailApplication_MembersInjector.injectCrashManager(instance, provideCrashManagerProvider.get());
      MailApplication_MembersInjector.injectAccountCapabilities(instance, accountCapabilitiesProvider.get());
      MailApplication_MembersInjector.injectTrackingModulePlugin(instance, trackingModulePlugin());
      MailApplication_MembersInjector.injectTimberFileTree(instance, timberFileTreeProvider.get());
      // The observer set is wrapped in a Lazy, so none of its observers are constructed during
      // application injection. The set is assembled on the first get() and then held by the Lazy.
      MailApplication_MembersInjector.injectAppLifecycleObservers(instance, DoubleCheck.lazy(setOfLifecycleObserverProvider));
      MailApplication_MembersInjector.injectSplashScreenRepository(instance, customSplashScreenCallbacksProvider.get());
      return instance;
    }

    private FirebasePushPreferences injectFirebasePushPreferences(FirebasePushPreferences instance) {
      FirebasePushPreferences_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
      return instance;
    }

    /**
     * The service asks for the application through the MailApplication provider, while the push
     * preferences and the registrar take the Context provider.
     */
    private MailFirebaseMessagingService injectMailFirebaseMessagingService(MailFirebaseMessagingService instance) {
      MailFirebaseMessagingService_MembersInjector.injectFolderRepository(instance, provideFolderRepositoryProvider.get());
      MailFirebaseMessagingService_MembersInjector.injectApplication(instance, provideMailApplicationProvider.get());
      MailFirebaseMessagingService_MembersInjector.injectMailRefresherProvider(instance, mailRefresherProvider.get());
      MailFirebaseMessagingService_MembersInjector.injectPushProblemTracker(instance, pushProblemTrackerProvider.get());
      MailFirebaseMessagingService_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
      MailFirebaseMessagingService_MembersInjector.injectMessageNotificationBuilder(instance, messageNotificationBuilderProvider.get());
      // Called on the module on every injection, like the security push subscriber; this class
      // does not cache the result.
      MailFirebaseMessagingService_MembersInjector.injectSecurityNotificationManager(instance, SecurityVerificationDaggerModule_ProvideSecurityNotificationManagerFactory.provideSecurityNotificationManager(securityVerificationDaggerModule));
      return instance;
    }

    private RESTPushRegistrar injectRESTPushRegistrar(RESTPushRegistrar instance) {
      RESTPushRegistrar_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
      RESTPushRegistrar_MembersInjector.injectPlayStoreAvailabilityHelper(instance, playStoreAvailabilityHelper());
      return instance;
    }

    private NewsPushHandler injectNewsPushHandler(NewsPushHandler instance) {
      NewsPushHandler_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
      NewsPushHandler_MembersInjector.injectRxCommandExecutor(instance, provideCommandExecutorProvider.get());
      NewsPushHandler_MembersInjector.injectNewsPushAccountManager(instance, newsPushAccountManagerProvider.get());
      NewsPushHandler_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
      // Taken straight from the application module on each injection rather than from a provider
      // field.
      NewsPushHandler_MembersInjector.injectAndroid15ActivityOptionsProvider(instance, ApplicationModule_ProvideAndroid15ActivityOptionsProviderFactory.provideAndroid15ActivityOptionsProvider(applicationModule));
      return instance;
    }

    private RegisterNewsPushCommand injectRegisterNewsPushCommand(RegisterNewsPushCommand instance) {
      // Register and unregister use one communicator provider, so both commands talk through the
      // same source.
      RegisterNewsPushCommand_MembersInjector.injectMailCommunicatorProvider(instance, provideMailCommunicatorProvider.get());
      return instance;
    }

    private UnregisterNewsPushCommand injectUnregisterNewsPushCommand(UnregisterNewsPushCommand instance) {
      UnregisterNewsPushCommand_MembersInjector.injectMailCommunicatorProvider(instance, provideMailCommunicatorProvider.get());
      return instance;
    }

    private NewsFragment injectNewsFragment(NewsFragment instance) {
      NewsFragment_MembersInjector.injectTrackerHelper(instance, provideTrackerProvider.get());
      NewsFragment_MembersInjector.injectNewsIntentResolver(instance, newsIntentResolverProvider.get());
      NewsFragment_MembersInjector.injectConnectivityManagerWrapper(instance, connectivityManagerWrapperProvider.get());
      // The view model factory comes from a helper method of this class; only the news fragment
      // uses it.
      NewsFragment_MembersInjector.injectNewsViewModelFactory(instance, newsViewModelFactory());
      // Like the activity options provider, the launcher is fetched from the module each time a
      // fragment is injected.
      NewsFragment_MembersInjector.injectCustomTabsLauncher(instance, ApplicationModule_ProvideCustomTabsLauncherFactory.provideCustomTabsLauncher(applicationModule));
      NewsFragment_MembersInjector.injectGoogleInboxAdLoaderHelper(instance, googleInboxAdLoaderHelperProvider.get());
      return instance;
    }

    private MobileBundleFragment injectMobileBundleFragment(MobileBundleFragment instance) {
      // Each mobile bundle fragment uses its own factory method: this one for the full fragment,
      // mobileBundleDrawerViewModelFactory() for the drawer.
      MobileBundleFragment_MembersInjector.injectViewModelFactory(instance, mobileBundleViewModelFactory());
      // Comes from the remote configs module on each injection; no provider field holds it.
      MobileBundleFragment_MembersInjector.injectRemoteConfigsRepository(instance, RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory.provideRemoteConfigsRepository(remoteConfigsDaggerModule));
      return instance;
    }

    private MobileBundleDrawerFragment injectMobileBundleDrawerFragment(MobileBundleDrawerFragment instance) {
      MobileBundleDrawerFragment_MembersInjector.injectViewModelFactory(instance, mobileBundleDrawerViewModelFactory());
      return instance;
    }

    private NewsPreferenceFragment injectNewsPreferenceFragment(NewsPreferenceFragment instance) {
      NewsPreferenceFragment_MembersInjector.injectRxCommandExecutor(instance, provideCommandExecutorProvider.get());
      NewsPreferenceFragment_MembersInjector.injectNewsPushAccountManager(instance, newsPushAccountManagerProvider.get());
      NewsPreferenceFragment_MembersInjector.injectPlayStoreAvailabilityHelper(instance, playStoreAvailabilityHelper());
      NewsPreferenceFragment_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
      return instance;
    }

    /**
     * The send and deny disposition commands take the same two dependencies, in the same order.
     */
    private SendDispositionNotificationRestCommand injectSendDispositionNotificationRestCommand(SendDispositionNotificationRestCommand instance) {
      SendDispositionNotificationRestCommand_MembersInjector.injectMailProviderClient(instance, provideMailProviderClientProvider.get());
      SendDispositionNotificationRestCommand_MembersInjector.injectMailCommunicatorProvider(instance, provideMailCommunicatorProvider.get());
      return instance;
    }

    private SendDenyDispositionNotificationRestCommand injectSendDenyDispositionNotificationRestCommand(SendDenyDispositionNotificationRestCommand instance) {
      SendDenyDispositionNotificationRestCommand_MembersInjector.injectMailProviderClient(instance, provideMailProviderClientProvider.get());
      SendDenyDispositionNotificationRestCommand_MembersInjector.injectMailCommunicatorProvider(instance, provideMailCommunicatorProvider.get());
      return instance;
    }

    private GetSpamSettingCommand injectGetSpamSettingCommand(GetSpamSettingCommand instance) {
      GetSpamSettingCommand_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
      GetSpamSettingCommand_MembersInjector.injectMailCommunicatorProvider(instance, provideMailCommunicatorProvider.get());
      GetSpamSettingCommand_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
      return instance;
    }

    private RegisterPushCommand injectRegisterPushCommand(RegisterPushCommand instance) {
      RegisterPushCommand_MembersInjector.injectFolderRepository(instance, provideFolderRepositoryProvider.get());
      RegisterPushCommand_MembersInjector.injectMailCommunicatorProvider(instance, provideMailCommunicatorProvider.get());
      return instance;
    }

    private UnRegisterPushCommand injectUnRegisterPushCommand(UnRegisterPushCommand instance) {
      UnRegisterPushCommand_MembersInjector.injectMailCommunicatorProvider(instance, provideMailCommunicatorProvider.get());
      return instance;
    }

    /**
     * This command needs the attachment repository along with the provider client, context and
     * communicator. Every value is read from its provider each time a command is injected.
     */
    private DownloadAttachmentRestCommand injectDownloadAttachmentRestCommand(DownloadAttachmentRestCommand instance) {
      DownloadAttachmentRestCommand_MembersInjector.injectMailProviderClient(instance, provideMailProviderClientProvider.get());
      DownloadAttachmentRestCommand_MembersInjector.injectAttachmentRepository(instance, provideAttachmentRepositoryProvider.get());
      DownloadAttachmentRestCommand_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
      DownloadAttachmentRestCommand_MembersInjector.injectMailCommunicatorProvider(instance, provideMailCommunicatorProvider.get());
      return instance;
    }
  }
}
