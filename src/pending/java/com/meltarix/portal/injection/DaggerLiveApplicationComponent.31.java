package com.meltarix.portal.injection;
import android.content.Context;
import com.meltarix.portal.MailApplication;
import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.AccountIdProvider;
import com.meltarix.portal.account.Account_MembersInjector;
import com.meltarix.portal.account.eueoauth2migration.EueOauth2MigrationActivity;
import com.meltarix.portal.account.eueoauth2migration.EueOauth2MigrationActivity_MembersInjector;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher;
import com.meltarix.portal.android.mail.commons.AccountAwareActivityDelegate;
import com.meltarix.portal.android.mail.commons.EventBusDelegate;
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactoryImpl;
import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.mail.tracking.util.OrientationUtil;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.OnboardingWizardConfigSharedPrefWrapper;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.database.MailProviderBatchOperation;
import com.meltarix.portal.database.MailProviderBatchOperation_MembersInjector;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.database.repositories.AttachmentRepository;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.featuretoggle.features.UpsellFeature;
import com.meltarix.portal.helper.refresh.MailRefresherProvider;
import com.meltarix.portal.injection.modules.ApplicationModule;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideCustomTabsLauncherFactory;
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerViewModelFactory;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager;
import com.meltarix.portal.navigationDrawer.ui.NavigationDrawerFragment;
import com.meltarix.portal.navigationDrawer.ui.NavigationDrawerFragment_MembersInjector;
import com.meltarix.portal.notifications.launcher.LauncherBadge;
import com.meltarix.portal.pcl.MailPCLActionExecutor;
import com.meltarix.portal.pcl.PclHandler;
import com.meltarix.portal.push.PushProblemTracker;
import com.meltarix.portal.repository.SelectedStateRepository;
import com.meltarix.portal.service.MessageNotificationIntentHandlingService;
import com.meltarix.portal.service.MessageNotificationIntentHandlingService_MembersInjector;
import com.meltarix.portal.service.PersistentCommandEnqueuer;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.ui.BaseActivity_MembersInjector;
import com.meltarix.portal.ui.HostActivity;
import com.meltarix.portal.ui.HostActivity_MembersInjector;
import com.meltarix.portal.ui.appwidget.config.AbstractAppWidgetConfigurationActivity;
import com.meltarix.portal.ui.appwidget.config.AbstractAppWidgetConfigurationActivity_MembersInjector;
import com.meltarix.portal.ui.foldermanagement.FolderManagementRepo;
import com.meltarix.portal.ui.maillist.MailComposeStarter;
import com.meltarix.portal.ui.maillist.MailListActionProvider;
import com.meltarix.portal.ui.maillist.view.ActionModeMenuActions;
import com.meltarix.portal.ui.maillist.view.ActionModeMenuActions_MembersInjector;
import com.meltarix.portal.ui.pinlock.LockScreenActivity;
import com.meltarix.portal.ui.pinlock.LockScreenActivity_MembersInjector;
import com.meltarix.portal.ui.pinlock.LockScreenViewModelFactory;
import com.meltarix.portal.ui.pinlock.PinLockManager;
import com.meltarix.portal.ui.preferences.PinPreferenceFragment;
import com.meltarix.portal.ui.preferences.PinPreferenceFragment_MembersInjector;
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountBrandMatcher;
import com.meltarix.portal.ui.splash.SplashScreenRepositoryImpl;
import com.meltarix.portal.util.TimeTracker;
import dagger.internal.DoubleCheck;

public final class DaggerLiveApplicationComponent {

  /**
   * Fills the injected members of activities, fragments, a service, Account and
   * MailProviderBatchOperation. Each inject method sets members on the instance it is given and
   * returns that same instance, so callers can use the result directly.
   */
  public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
    /**
     * Handed to the custom tabs launcher factory method on every HostActivity injection.
     */
    private final ApplicationModule applicationModule;

    /**
     * The inject methods read these provider fields with get(). Each field must be assigned before
     * any of those methods runs, or that call fails with a NullPointerException.
     */
    dagger.internal.Provider<NavigationDrawerManager> navigationDrawerManagerProvider;

    dagger.internal.Provider<PinLockManager> pinLockManagerProvider;

    dagger.internal.Provider<MailModuleTracker> mailModuleTrackerProvider;

    dagger.internal.Provider<Tracker> provideTrackerProvider;

    dagger.internal.Provider<PayMailManager> providePayMailManagerProvider;

    dagger.internal.Provider<com.meltarix.portal.account.Preferences> providePreferencesProvider;

    dagger.internal.Provider<SelectedStateRepository> provideSelectedStateRepositoryProvider;

    dagger.internal.Provider<CrashManager> provideCrashManagerProvider;

    dagger.internal.Provider<PremiumProvisionNavigationFactoryImpl> premiumProvisionNavigationFactoryImplProvider;

    dagger.internal.Provider<FeatureManager> provideFeatureManagerProvider;

    dagger.internal.Provider<UpsellFeature> bindUpsellFeatureProvider;

    dagger.internal.Provider<MailApplication> provideMailApplicationProvider;

    dagger.internal.Provider<Context> provideApplicationContextProvider;

    dagger.internal.Provider<MailProviderClient> provideMailProviderClientProvider;

    dagger.internal.Provider<AttachmentRepository> provideAttachmentRepositoryProvider;

    dagger.internal.Provider<MailDatabase> provideRoomMailDatabaseProvider;

    dagger.internal.Provider<MailPCLActionExecutor> mailPCLActionExecutorProvider;

    dagger.internal.Provider<PushProblemTracker> pushProblemTrackerProvider;

    dagger.internal.Provider<MailAppMonProxy> mailAppMonProxyProvider;

    dagger.internal.Provider<TimeTracker> timeTrackerProvider;

    dagger.internal.Provider<RxCommandExecutor> provideCommandExecutorProvider;

    dagger.internal.Provider<PclHandler> providePclHandlerProvider;

    dagger.internal.Provider<SplashScreenRepositoryImpl> splashScreenRepositoryImplProvider;

    dagger.internal.Provider<SmartInboxAccountBrandMatcher> smartInboxAccountBrandMatcherProvider;

    dagger.internal.Provider<OnboardingWizardConfigSharedPrefWrapper> onboardingWizardConfigSharedPrefWrapperProvider;

    dagger.internal.Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider;

    dagger.internal.Provider<LauncherBadge> provideLauncherBadgeProvider;

    dagger.internal.Provider<AccountIdProvider> accountIdProvider;

    dagger.internal.Provider<LockScreenViewModelFactory> lockScreenViewModelFactoryProvider;

    dagger.internal.Provider<FolderManagementRepo> folderManagementRepoProvider;

    dagger.internal.Provider<FolderRepository> provideFolderRepositoryProvider;

    dagger.internal.Provider<MailRefresherProvider> mailRefresherProvider;

    dagger.internal.Provider<MailRepository> provideMailRepositoryProvider;

    dagger.internal.Provider<AccountAwareActivityDelegate> provideAccountAwareActivityDelegateProvider;

    dagger.internal.Provider<EventBusDelegate> provideEventBusDelegateProvider;

    dagger.internal.Provider<MailComposeStarter> mailComposeStarterProvider;

    dagger.internal.Provider<MailListActionProvider> mailListActionProvider;

    private HostActivity injectHostActivity(HostActivity instance) {
      // The same seven base-activity members are set, in the same order, in each of the three
      // activity injectors. Adding or dropping one of them means changing all three blocks.
      BaseActivity_MembersInjector.injectInjectedActivityDelegate(instance, provideAccountAwareActivityDelegateProvider.get());
      BaseActivity_MembersInjector.injectInjectedEventBusDelegate(instance, provideEventBusDelegateProvider.get());
      BaseActivity_MembersInjector.injectInjectedTrackerHelper(instance, provideTrackerProvider.get());
      BaseActivity_MembersInjector.injectInjectedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectInjectedPinLockManagerModuleAdapter(instance, pinLockManagerModuleAdapter());
      BaseActivity_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
      // A new OrientationUtil is built for every injected activity, here and in the other
      // base-activity blocks, so no two activities share one.
      BaseActivity_MembersInjector.injectInjectedOrientationUtil(instance, new OrientationUtil());
      HostActivity_MembersInjector.injectPushProblemTracker(instance, pushProblemTrackerProvider.get());
      HostActivity_MembersInjector.injectMailPclActionExecutor(instance, mailPCLActionExecutorProvider.get());
      HostActivity_MembersInjector.injectPermissionPlayOutHelper(instance, permissionPlayOutHelper());
      HostActivity_MembersInjector.injectMailAppMonProxy(instance, mailAppMonProxyProvider.get());
      HostActivity_MembersInjector.injectViewModelFactory(instance, hostActivityViewModelFactory());
      HostActivity_MembersInjector.injectTimeTracker(instance, timeTrackerProvider.get());
      HostActivity_MembersInjector.injectRxCommandExecutor(instance, provideCommandExecutorProvider.get());
      HostActivity_MembersInjector.injectPlayStoreAvailabilityHelper(instance, playStoreAvailabilityHelper());
      HostActivity_MembersInjector.injectPclHandler(instance, providePclHandlerProvider.get());
      HostActivity_MembersInjector.injectNavigationDrawerManager(instance, navigationDrawerManagerProvider.get());
      HostActivity_MembersInjector.injectSelectedStateRepository(instance, provideSelectedStateRepositoryProvider.get());
      HostActivity_MembersInjector.injectLooksDropDownAppBarViewModelFactory(instance, looksDropDownAppBarViewModelFactory());
      // A fresh overlay container view model factory is built for each HostActivity; it does not
      // come from a provider field.
      HostActivity_MembersInjector.injectBottomOverlayContainerViewModelFactory(instance, new BottomOverlayContainerViewModelFactory());
      HostActivity_MembersInjector.injectSpotlightControllerViewModelFactory(instance, spotlightControllerViewModelFactory());
      // The custom tabs launcher comes straight from the module's factory method on each
      // injection. No provider field in this class holds it.
      HostActivity_MembersInjector.injectCustomTabsLauncher(instance, ApplicationModule_ProvideCustomTabsLauncherFactory.provideCustomTabsLauncher(applicationModule));
      HostActivity_MembersInjector.injectIapJavaAdapter(instance, iapJavaAdapter());
      HostActivity_MembersInjector.injectEnqueuer(instance, enqueuer());
      // AnaDispatcher is constructed per injection here and again in the navigation drawer
      // fragment, so the activity and the fragment never hold the same dispatcher object.
      HostActivity_MembersInjector.injectAnaDispatcher(instance, new AnaDispatcher());
      HostActivity_MembersInjector.injectSmartInboxAccountBrandMatcher(instance, smartInboxAccountBrandMatcherProvider.get());
      HostActivity_MembersInjector.injectOnboardingWizardConfigSharedPrefWrapper(instance, onboardingWizardConfigSharedPrefWrapperProvider.get());
      HostActivity_MembersInjector.injectCloudPlugin(instance, cloudPluginImpl());
      HostActivity_MembersInjector.injectNavigationFactory(instance, premiumProvisionNavigationFactoryImplProvider.get());
      HostActivity_MembersInjector.injectSplashScreenRepository(instance, splashScreenRepositoryImplProvider.get());
      HostActivity_MembersInjector.injectUpsellFeature(instance, bindUpsellFeatureProvider.get());
      return instance;
    }

    private EueOauth2MigrationActivity injectEueOauth2MigrationActivity(
        EueOauth2MigrationActivity instance) {
      // This activity receives only its view model factory. None of the base-activity members set
      // for the other activities are assigned here.
      EueOauth2MigrationActivity_MembersInjector.injectViewModelFactory(instance, eueOauth2MigrationViewModelFactory());
      return instance;
    }

    private LockScreenActivity injectLockScreenActivity(LockScreenActivity instance) {
      BaseActivity_MembersInjector.injectInjectedActivityDelegate(instance, provideAccountAwareActivityDelegateProvider.get());
      BaseActivity_MembersInjector.injectInjectedEventBusDelegate(instance, provideEventBusDelegateProvider.get());
      BaseActivity_MembersInjector.injectInjectedTrackerHelper(instance, provideTrackerProvider.get());
      BaseActivity_MembersInjector.injectInjectedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectInjectedPinLockManagerModuleAdapter(instance, pinLockManagerModuleAdapter());
      BaseActivity_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
      BaseActivity_MembersInjector.injectInjectedOrientationUtil(instance, new OrientationUtil());
      // The lock screen's view model factory is taken from a provider field. HostActivity instead
      // gets its factory from a method call on each injection.
      LockScreenActivity_MembersInjector.injectViewModelFactory(instance, lockScreenViewModelFactoryProvider.get());
      return instance;
    }

    private AbstractAppWidgetConfigurationActivity injectAbstractAppWidgetConfigurationActivity(
        AbstractAppWidgetConfigurationActivity instance) {
      BaseActivity_MembersInjector.injectInjectedActivityDelegate(instance, provideAccountAwareActivityDelegateProvider.get());
      BaseActivity_MembersInjector.injectInjectedEventBusDelegate(instance, provideEventBusDelegateProvider.get());
      BaseActivity_MembersInjector.injectInjectedTrackerHelper(instance, provideTrackerProvider.get());
      BaseActivity_MembersInjector.injectInjectedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectInjectedPinLockManagerModuleAdapter(instance, pinLockManagerModuleAdapter());
      BaseActivity_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
      BaseActivity_MembersInjector.injectInjectedOrientationUtil(instance, new OrientationUtil());
      // DoubleCheck.lazy wraps the provider so that its get() runs only on the first Lazy.get()
      // call, and every later call returns that same result. The folder repository is therefore
      // not resolved while the activity is injected, only when the activity first uses it.
      AbstractAppWidgetConfigurationActivity_MembersInjector.injectFolderRepositoryLazy(instance, DoubleCheck.lazy(provideFolderRepositoryProvider));
      // The refresher is deferred the same way. Nothing is taken from mailRefresherProvider until
      // this activity first asks the Lazy, and then only once.
      AbstractAppWidgetConfigurationActivity_MembersInjector.injectMailRefresherProvider(instance, DoubleCheck.lazy(mailRefresherProvider));
      // Unlike the two lazy members above, the folder management repo is fetched right away,
      // during injection.
      AbstractAppWidgetConfigurationActivity_MembersInjector.injectFolderManagementRepo(instance, folderManagementRepoProvider.get());
      return instance;
    }

    /**
     * The drawer fragment takes its tracker from mailModuleTrackerProvider, while the activities
     * and the PIN preference fragment use provideTrackerProvider.
     */
    private NavigationDrawerFragment injectNavigationDrawerFragment(
        NavigationDrawerFragment instance) {
      NavigationDrawerFragment_MembersInjector.injectTrackerHelper(instance, mailModuleTrackerProvider.get());
      NavigationDrawerFragment_MembersInjector.injectPinLockManager(instance, pinLockManagerProvider.get());
      NavigationDrawerFragment_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
      NavigationDrawerFragment_MembersInjector.injectPayMailManager(instance, providePayMailManagerProvider.get());
      NavigationDrawerFragment_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
      NavigationDrawerFragment_MembersInjector.injectSelectedStateRepository(instance, provideSelectedStateRepositoryProvider.get());
      NavigationDrawerFragment_MembersInjector.injectIapEntryPointDataCreator(instance, iAPEntryPointDataCreator());
      NavigationDrawerFragment_MembersInjector.injectCrashManager(instance, provideCrashManagerProvider.get());
      // A new AnaDispatcher and a new ExternalUrlLauncher are created for every fragment instance
      // injected.
      NavigationDrawerFragment_MembersInjector.injectAnaDispatcher(instance, new AnaDispatcher());
      NavigationDrawerFragment_MembersInjector.injectExternalUrlLauncher(instance, new ExternalUrlLauncher());
      NavigationDrawerFragment_MembersInjector.injectNavigationFactory(instance, premiumProvisionNavigationFactoryImplProvider.get());
      NavigationDrawerFragment_MembersInjector.injectUpsellFeature(instance, bindUpsellFeatureProvider.get());
      return instance;
    }

    /**
     * The service is injected with both the persistent command enqueuer and a message notification
     * manager. The manager is obtained by a method call on each injection, not from a provider
     * field.
     */
    private MessageNotificationIntentHandlingService injectMessageNotificationIntentHandlingService(
        MessageNotificationIntentHandlingService instance) {
      MessageNotificationIntentHandlingService_MembersInjector.injectPrefs(instance, providePreferencesProvider.get());
      MessageNotificationIntentHandlingService_MembersInjector.injectMailProviderClient(instance, provideMailProviderClientProvider.get());
      MessageNotificationIntentHandlingService_MembersInjector.injectLauncherBadge(instance, provideLauncherBadgeProvider.get());
      MessageNotificationIntentHandlingService_MembersInjector.injectPersistentCommandEnqueuer(instance, persistentCommandEnqueuerProvider.get());
      MessageNotificationIntentHandlingService_MembersInjector.injectMessageNotificationManager(instance, messageNotificationManager());
      return instance;
    }

    /**
     * The PIN preference fragment shares pinLockManagerProvider with the navigation drawer
     * fragment. Both fragments therefore receive whatever that provider returns.
     */
    private PinPreferenceFragment injectPinPreferenceFragment(PinPreferenceFragment instance) {
      PinPreferenceFragment_MembersInjector.injectTrackerHelper(instance, provideTrackerProvider.get());
      PinPreferenceFragment_MembersInjector.injectPinLockManager(instance, pinLockManagerProvider.get());
      return instance;
    }

    private ActionModeMenuActions injectActionModeMenuActions(ActionModeMenuActions instance) {
      ActionModeMenuActions_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
      ActionModeMenuActions_MembersInjector.injectPersistentCommandEnqueuer(instance, persistentCommandEnqueuerProvider.get());
      ActionModeMenuActions_MembersInjector.injectMailComposeStarter(instance, mailComposeStarterProvider.get());
      ActionModeMenuActions_MembersInjector.injectMailListActionProvider(instance, mailListActionProvider.get());
      ActionModeMenuActions_MembersInjector.injectMailRepository(instance, provideMailRepositoryProvider.get());
      ActionModeMenuActions_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
      return instance;
    }

    /**
     * Account receives the application object and the application context as two separate members,
     * taken from two different providers.
     */
    private Account injectAccount(Account instance) {
      Account_MembersInjector.injectMailProviderClient(instance, provideMailProviderClientProvider.get());
      Account_MembersInjector.injectApplication(instance, provideMailApplicationProvider.get());
      Account_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
      Account_MembersInjector.injectTracoUserConsentStorage(instance, tracoUserConsentStorage());
      Account_MembersInjector.injectJsonAuthorityConfigFactoryFactory(instance, jsonAuthorityConfigFactoryFactory());
      Account_MembersInjector.injectAccountIdProvider(instance, accountIdProvider.get());
      Account_MembersInjector.injectCountryOfResidenceProvider(instance, countryOfResidenceProvider());
      Account_MembersInjector.injectUserInfoProvider(instance, userInfoProvider());
      return instance;
    }

    /**
     * A batch operation gets the mail and attachment repositories together with the Room database
     * and the application context. All four are taken from providers at injection time.
     */
    private MailProviderBatchOperation injectMailProviderBatchOperation(
        MailProviderBatchOperation instance) {
      MailProviderBatchOperation_MembersInjector.injectMailRepository(instance, provideMailRepositoryProvider.get());
      MailProviderBatchOperation_MembersInjector.injectAttachmentRepository(instance, provideAttachmentRepositoryProvider.get());
      MailProviderBatchOperation_MembersInjector.injectMailDatabase(instance, provideRoomMailDatabaseProvider.get());
      MailProviderBatchOperation_MembersInjector.injectApplicationContext(instance, provideApplicationContextProvider.get());
      return instance;
    }
  }
}
