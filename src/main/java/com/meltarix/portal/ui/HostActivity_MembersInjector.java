/*
 * Assigns dependencies to the fields of a HostActivity by pulling one object from each of
 * thirty-one Dagger providers and writing it into the activity. The factory method create stores
 * the providers, and injectMembers then runs once per activity instance. The first seven values
 * are handed to BaseActivity_MembersInjector for the fields HostActivity inherits, and the other
 * twenty-four are written by the static inject methods at the end of the class. Those static
 * methods each set exactly one field and can also be called on their own. The providers are the
 * only state, and they are fixed at construction, so one injector can serve many activities.
 */
package com.meltarix.portal.ui;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.inapppurchase.cocos.DownloadIAPConfigWorker;
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher;
import com.meltarix.portal.android.mail.commons.AccountAwareActivityDelegate;
import com.meltarix.portal.android.mail.commons.EventBusDelegate;
import com.meltarix.portal.android.mail.commons.ui.pinlock.PinLockManagerModuleAdapter;
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.mail.tracking.util.OrientationUtil;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.OnboardingWizardConfigSharedPrefWrapper;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.cloud.CloudPlugin;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.featuretoggle.features.UpsellFeature;
import com.meltarix.portal.mail.maillist.view.appbar.LooksDropDownAppBarViewModelFactory;
import com.meltarix.portal.mail.maillist.view.spotlight.SpotlightControllerViewModelFactory;
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerViewModelFactory;
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager;
import com.meltarix.portal.pcl.MailPCLActionExecutor;
import com.meltarix.portal.pcl.PclHandler;
import com.meltarix.portal.push.PlayStoreAvailabilityHelper;
import com.meltarix.portal.push.PushProblemTracker;
import com.meltarix.portal.repository.SelectedStateRepository;
import com.meltarix.portal.ui.hostactivity.HostActivityViewModelFactory;
import com.meltarix.portal.ui.inapppurchase.IapJavaAdapter;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutHelper;
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountBrandMatcher;
import com.meltarix.portal.ui.splash.SplashScreenRepository;
import com.meltarix.portal.util.TimeTracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Implements Dagger's MembersInjector contract for HostActivity. It holds one final Provider per
 * injected field, and no other state. The field type of each provider matches the parameter type
 * of the inject call it feeds in injectMembers.
 */
public final class HostActivity_MembersInjector implements MembersInjector<HostActivity> {
  /**
   * This provider and the six after it (event bus delegate, tracker, preferences, pin lock
   * adapter, feature manager, orientation util) feed fields declared on the base activity, not on
   * HostActivity.
   */
  private final Provider<AccountAwareActivityDelegate> injectedActivityDelegateProvider;

  private final Provider<EventBusDelegate> injectedEventBusDelegateProvider;

  private final Provider<Tracker> injectedTrackerHelperProvider;

  private final Provider<Preferences> injectedPreferencesProvider;

  private final Provider<PinLockManagerModuleAdapter> injectedPinLockManagerModuleAdapterProvider;

  /**
   * Goes through BaseActivity_MembersInjector.injectFeatureManager, so the field it fills is
   * inherited and is not written by any static method in this class.
   */
  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<OrientationUtil> injectedOrientationUtilProvider;

  /**
   * First provider whose value is written directly by this class, through
   * injectPushProblemTracker; every provider from here to the end of the list is paired with one
   * static inject method below.
   */
  private final Provider<PushProblemTracker> pushProblemTrackerProvider;

  private final Provider<MailPCLActionExecutor> mailPclActionExecutorProvider;

  private final Provider<PermissionPlayOutHelper> permissionPlayOutHelperProvider;

  private final Provider<MailAppMonProxy> mailAppMonProxyProvider;

  /**
   * Supplies the HostActivityViewModelFactory that injectViewModelFactory stores; the activity
   * receives the factory itself, not a view model.
   */
  private final Provider<HostActivityViewModelFactory> viewModelFactoryProvider;

  private final Provider<TimeTracker> timeTrackerProvider;

  private final Provider<RxCommandExecutor> rxCommandExecutorProvider;

  private final Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider;

  private final Provider<PclHandler> pclHandlerProvider;

  private final Provider<NavigationDrawerManager> navigationDrawerManagerProvider;

  private final Provider<SelectedStateRepository> selectedStateRepositoryProvider;

  private final Provider<LooksDropDownAppBarViewModelFactory> looksDropDownAppBarViewModelFactoryProvider;

  private final Provider<BottomOverlayContainerViewModelFactory> bottomOverlayContainerViewModelFactoryProvider;

  private final Provider<SpotlightControllerViewModelFactory> spotlightControllerViewModelFactoryProvider;

  private final Provider<CustomTabsLauncher> customTabsLauncherProvider;

  private final Provider<IapJavaAdapter> iapJavaAdapterProvider;

  /**
   * The element type is the nested Enqueuer type of DownloadIAPConfigWorker, so the activity gets
   * that helper rather than a worker instance.
   */
  private final Provider<DownloadIAPConfigWorker.Enqueuer> enqueuerProvider;

  private final Provider<AnaDispatcher> anaDispatcherProvider;

  private final Provider<SmartInboxAccountBrandMatcher> smartInboxAccountBrandMatcherProvider;

  private final Provider<OnboardingWizardConfigSharedPrefWrapper> onboardingWizardConfigSharedPrefWrapperProvider;

  private final Provider<CloudPlugin> cloudPluginProvider;

  /**
   * Its element type is PremiumProvisionNavigationFactory even though the field name is the
   * generic navigationFactory; injectNavigationFactory writes it to a HostActivity field with that
   * same short name.
   */
  private final Provider<PremiumProvisionNavigationFactory> navigationFactoryProvider;

  private final Provider<SplashScreenRepository> splashScreenRepositoryProvider;

  private final Provider<UpsellFeature> upsellFeatureProvider;

  /**
   * Private, so the only way to build an injector is the static create method. The parameter order
   * here must match the argument order in create, because every parameter is a Provider and a swap
   * of two with the same element type would still compile.
   */
  private HostActivity_MembersInjector(
      Provider<AccountAwareActivityDelegate> injectedActivityDelegateProvider,
      Provider<EventBusDelegate> injectedEventBusDelegateProvider,
      Provider<Tracker> injectedTrackerHelperProvider,
      Provider<Preferences> injectedPreferencesProvider,
      Provider<PinLockManagerModuleAdapter> injectedPinLockManagerModuleAdapterProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<OrientationUtil> injectedOrientationUtilProvider,
      Provider<PushProblemTracker> pushProblemTrackerProvider,
      Provider<MailPCLActionExecutor> mailPclActionExecutorProvider,
      Provider<PermissionPlayOutHelper> permissionPlayOutHelperProvider,
      Provider<MailAppMonProxy> mailAppMonProxyProvider,
      Provider<HostActivityViewModelFactory> viewModelFactoryProvider,
      Provider<TimeTracker> timeTrackerProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider,
      Provider<PclHandler> pclHandlerProvider,
      Provider<NavigationDrawerManager> navigationDrawerManagerProvider,
      Provider<SelectedStateRepository> selectedStateRepositoryProvider,
      Provider<LooksDropDownAppBarViewModelFactory> looksDropDownAppBarViewModelFactoryProvider,
      Provider<BottomOverlayContainerViewModelFactory> bottomOverlayContainerViewModelFactoryProvider,
      Provider<SpotlightControllerViewModelFactory> spotlightControllerViewModelFactoryProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<IapJavaAdapter> iapJavaAdapterProvider,
      Provider<DownloadIAPConfigWorker.Enqueuer> enqueuerProvider,
      Provider<AnaDispatcher> anaDispatcherProvider,
      Provider<SmartInboxAccountBrandMatcher> smartInboxAccountBrandMatcherProvider,
      Provider<OnboardingWizardConfigSharedPrefWrapper> onboardingWizardConfigSharedPrefWrapperProvider,
      Provider<CloudPlugin> cloudPluginProvider,
      Provider<PremiumProvisionNavigationFactory> navigationFactoryProvider,
      Provider<SplashScreenRepository> splashScreenRepositoryProvider,
      Provider<UpsellFeature> upsellFeatureProvider) {
    // Only stores the providers and calls get on none of them, so building the injector creates no
    // dependencies; objects are resolved later, inside injectMembers.
    this.injectedActivityDelegateProvider = injectedActivityDelegateProvider;
    this.injectedEventBusDelegateProvider = injectedEventBusDelegateProvider;
    this.injectedTrackerHelperProvider = injectedTrackerHelperProvider;
    this.injectedPreferencesProvider = injectedPreferencesProvider;
    this.injectedPinLockManagerModuleAdapterProvider = injectedPinLockManagerModuleAdapterProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.injectedOrientationUtilProvider = injectedOrientationUtilProvider;
    this.pushProblemTrackerProvider = pushProblemTrackerProvider;
    this.mailPclActionExecutorProvider = mailPclActionExecutorProvider;
    this.permissionPlayOutHelperProvider = permissionPlayOutHelperProvider;
    this.mailAppMonProxyProvider = mailAppMonProxyProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.timeTrackerProvider = timeTrackerProvider;
    this.rxCommandExecutorProvider = rxCommandExecutorProvider;
    this.playStoreAvailabilityHelperProvider = playStoreAvailabilityHelperProvider;
    this.pclHandlerProvider = pclHandlerProvider;
    this.navigationDrawerManagerProvider = navigationDrawerManagerProvider;
    this.selectedStateRepositoryProvider = selectedStateRepositoryProvider;
    this.looksDropDownAppBarViewModelFactoryProvider = looksDropDownAppBarViewModelFactoryProvider;
    this.bottomOverlayContainerViewModelFactoryProvider = bottomOverlayContainerViewModelFactoryProvider;
    this.spotlightControllerViewModelFactoryProvider = spotlightControllerViewModelFactoryProvider;
    this.customTabsLauncherProvider = customTabsLauncherProvider;
    this.iapJavaAdapterProvider = iapJavaAdapterProvider;
    this.enqueuerProvider = enqueuerProvider;
    this.anaDispatcherProvider = anaDispatcherProvider;
    this.smartInboxAccountBrandMatcherProvider = smartInboxAccountBrandMatcherProvider;
    this.onboardingWizardConfigSharedPrefWrapperProvider = onboardingWizardConfigSharedPrefWrapperProvider;
    this.cloudPluginProvider = cloudPluginProvider;
    this.navigationFactoryProvider = navigationFactoryProvider;
    this.splashScreenRepositoryProvider = splashScreenRepositoryProvider;
    this.upsellFeatureProvider = upsellFeatureProvider;
  }

  /**
   * Calls get on all thirty-one providers in field order and writes each result into the given
   * activity. Each call repeats every lookup, so running it twice on one activity makes sixty-two
   * get calls and overwrites every field with the second set of values. Whether those values are
   * the same objects depends on how each binding is scoped, not on this class. A null value
   * returned by a provider is written as is, because nothing here checks it. If one get throws,
   * the fields later in the list keep whatever values they had before the call.
   */
  @Override
  public void injectMembers(HostActivity instance) {
    // The seven inherited fields are set first, through the base class injector, so that all base
    // activity state is filled before any HostActivity-specific field.
    BaseActivity_MembersInjector.injectInjectedActivityDelegate(instance, injectedActivityDelegateProvider.get());
    BaseActivity_MembersInjector.injectInjectedEventBusDelegate(instance, injectedEventBusDelegateProvider.get());
    BaseActivity_MembersInjector.injectInjectedTrackerHelper(instance, injectedTrackerHelperProvider.get());
    BaseActivity_MembersInjector.injectInjectedPreferences(instance, injectedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectInjectedPinLockManagerModuleAdapter(instance, injectedPinLockManagerModuleAdapterProvider.get());
    BaseActivity_MembersInjector.injectFeatureManager(instance, featureManagerProvider.get());
    BaseActivity_MembersInjector.injectInjectedOrientationUtil(instance, injectedOrientationUtilProvider.get());
    // From here on, every field belongs to HostActivity and is set through this class's own static
    // methods. Each provider's get runs before its matching inject call, as Java argument
    // evaluation requires.
    injectPushProblemTracker(instance, pushProblemTrackerProvider.get());
    injectMailPclActionExecutor(instance, mailPclActionExecutorProvider.get());
    injectPermissionPlayOutHelper(instance, permissionPlayOutHelperProvider.get());
    injectMailAppMonProxy(instance, mailAppMonProxyProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectTimeTracker(instance, timeTrackerProvider.get());
    injectRxCommandExecutor(instance, rxCommandExecutorProvider.get());
    injectPlayStoreAvailabilityHelper(instance, playStoreAvailabilityHelperProvider.get());
    injectPclHandler(instance, pclHandlerProvider.get());
    injectNavigationDrawerManager(instance, navigationDrawerManagerProvider.get());
    injectSelectedStateRepository(instance, selectedStateRepositoryProvider.get());
    injectLooksDropDownAppBarViewModelFactory(instance, looksDropDownAppBarViewModelFactoryProvider.get());
    injectBottomOverlayContainerViewModelFactory(instance, bottomOverlayContainerViewModelFactoryProvider.get());
    injectSpotlightControllerViewModelFactory(instance, spotlightControllerViewModelFactoryProvider.get());
    injectCustomTabsLauncher(instance, customTabsLauncherProvider.get());
    injectIapJavaAdapter(instance, iapJavaAdapterProvider.get());
    injectEnqueuer(instance, enqueuerProvider.get());
    injectAnaDispatcher(instance, anaDispatcherProvider.get());
    injectSmartInboxAccountBrandMatcher(instance, smartInboxAccountBrandMatcherProvider.get());
    injectOnboardingWizardConfigSharedPrefWrapper(instance, onboardingWizardConfigSharedPrefWrapperProvider.get());
    injectCloudPlugin(instance, cloudPluginProvider.get());
    injectNavigationFactory(instance, navigationFactoryProvider.get());
    injectSplashScreenRepository(instance, splashScreenRepositoryProvider.get());
    // Last write of the pass; once it returns, all thirty-one fields on the activity and its base
    // class hold values from this injector's providers.
    injectUpsellFeature(instance, upsellFeatureProvider.get());
  }

  /**
   * Public entry point that wraps the thirty-one providers in a new injector. It takes the same
   * parameters, in the same order, as the private constructor, and returns the result under the
   * MembersInjector interface, so callers depend only on injectMembers.
   */
  public static MembersInjector<HostActivity> create(
      Provider<AccountAwareActivityDelegate> injectedActivityDelegateProvider,
      Provider<EventBusDelegate> injectedEventBusDelegateProvider,
      Provider<Tracker> injectedTrackerHelperProvider,
      Provider<Preferences> injectedPreferencesProvider,
      Provider<PinLockManagerModuleAdapter> injectedPinLockManagerModuleAdapterProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<OrientationUtil> injectedOrientationUtilProvider,
      Provider<PushProblemTracker> pushProblemTrackerProvider,
      Provider<MailPCLActionExecutor> mailPclActionExecutorProvider,
      Provider<PermissionPlayOutHelper> permissionPlayOutHelperProvider,
      Provider<MailAppMonProxy> mailAppMonProxyProvider,
      Provider<HostActivityViewModelFactory> viewModelFactoryProvider,
      Provider<TimeTracker> timeTrackerProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider,
      Provider<PclHandler> pclHandlerProvider,
      Provider<NavigationDrawerManager> navigationDrawerManagerProvider,
      Provider<SelectedStateRepository> selectedStateRepositoryProvider,
      Provider<LooksDropDownAppBarViewModelFactory> looksDropDownAppBarViewModelFactoryProvider,
      Provider<BottomOverlayContainerViewModelFactory> bottomOverlayContainerViewModelFactoryProvider,
      Provider<SpotlightControllerViewModelFactory> spotlightControllerViewModelFactoryProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<IapJavaAdapter> iapJavaAdapterProvider,
      Provider<DownloadIAPConfigWorker.Enqueuer> enqueuerProvider,
      Provider<AnaDispatcher> anaDispatcherProvider,
      Provider<SmartInboxAccountBrandMatcher> smartInboxAccountBrandMatcherProvider,
      Provider<OnboardingWizardConfigSharedPrefWrapper> onboardingWizardConfigSharedPrefWrapperProvider,
      Provider<CloudPlugin> cloudPluginProvider,
      Provider<PremiumProvisionNavigationFactory> navigationFactoryProvider,
      Provider<SplashScreenRepository> splashScreenRepositoryProvider,
      Provider<UpsellFeature> upsellFeatureProvider) {
    // Passes the arguments through positionally. Any parameter added to or removed from the
    // constructor has to be changed here in the same position.
    return new HostActivity_MembersInjector(injectedActivityDelegateProvider, injectedEventBusDelegateProvider, injectedTrackerHelperProvider, injectedPreferencesProvider, injectedPinLockManagerModuleAdapterProvider, featureManagerProvider, injectedOrientationUtilProvider, pushProblemTrackerProvider, mailPclActionExecutorProvider, permissionPlayOutHelperProvider, mailAppMonProxyProvider, viewModelFactoryProvider, timeTrackerProvider, rxCommandExecutorProvider, playStoreAvailabilityHelperProvider, pclHandlerProvider, navigationDrawerManagerProvider, selectedStateRepositoryProvider, looksDropDownAppBarViewModelFactoryProvider, bottomOverlayContainerViewModelFactoryProvider, spotlightControllerViewModelFactoryProvider, customTabsLauncherProvider, iapJavaAdapterProvider, enqueuerProvider, anaDispatcherProvider, smartInboxAccountBrandMatcherProvider, onboardingWizardConfigSharedPrefWrapperProvider, cloudPluginProvider, navigationFactoryProvider, splashScreenRepositoryProvider, upsellFeatureProvider);
  }

  /**
   * This and the twenty-three methods below each do a single assignment with no checks. Because
   * they are public and static, other code can set one HostActivity field without building an
   * injector or calling get on any provider.
   */
  public static void injectPushProblemTracker(HostActivity instance,
      PushProblemTracker pushProblemTracker) {
    // The direct write means the HostActivity field must not be private; with this package layout
    // it must be visible within com.meltarix.portal.ui.
    instance.pushProblemTracker = pushProblemTracker;
  }

  /**
   * Writes the action executor as received, so a null argument leaves the field null.
   */
  public static void injectMailPclActionExecutor(HostActivity instance,
      MailPCLActionExecutor mailPclActionExecutor) {
    instance.mailPclActionExecutor = mailPclActionExecutor;
  }

  public static void injectPermissionPlayOutHelper(HostActivity instance,
      PermissionPlayOutHelper permissionPlayOutHelper) {
    instance.permissionPlayOutHelper = permissionPlayOutHelper;
  }

  public static void injectMailAppMonProxy(HostActivity instance,
      MailAppMonProxy mailAppMonProxy) {
    instance.mailAppMonProxy = mailAppMonProxy;
  }

  /**
   * The activity keeps this factory and no view model; anything that needs a view model has to
   * build one from the factory later.
   */
  public static void injectViewModelFactory(HostActivity instance,
      HostActivityViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Replaces any TimeTracker the activity already held; the value passed in is not combined with
   * the old one or checked.
   */
  public static void injectTimeTracker(HostActivity instance, TimeTracker timeTracker) {
    instance.timeTracker = timeTracker;
  }

  public static void injectRxCommandExecutor(HostActivity instance,
      RxCommandExecutor rxCommandExecutor) {
    instance.rxCommandExecutor = rxCommandExecutor;
  }

  public static void injectPlayStoreAvailabilityHelper(HostActivity instance,
      PlayStoreAvailabilityHelper playStoreAvailabilityHelper) {
    instance.playStoreAvailabilityHelper = playStoreAvailabilityHelper;
  }

  public static void injectPclHandler(HostActivity instance, PclHandler pclHandler) {
    instance.pclHandler = pclHandler;
  }

  public static void injectNavigationDrawerManager(HostActivity instance,
      NavigationDrawerManager navigationDrawerManager) {
    instance.navigationDrawerManager = navigationDrawerManager;
  }

  public static void injectSelectedStateRepository(HostActivity instance,
      SelectedStateRepository selectedStateRepository) {
    instance.selectedStateRepository = selectedStateRepository;
  }

  /**
   * This method and the two after it store three separate view model factories, one per UI area,
   * each in its own field.
   */
  public static void injectLooksDropDownAppBarViewModelFactory(HostActivity instance,
      LooksDropDownAppBarViewModelFactory looksDropDownAppBarViewModelFactory) {
    instance.looksDropDownAppBarViewModelFactory = looksDropDownAppBarViewModelFactory;
  }

  public static void injectBottomOverlayContainerViewModelFactory(HostActivity instance,
      BottomOverlayContainerViewModelFactory bottomOverlayContainerViewModelFactory) {
    instance.bottomOverlayContainerViewModelFactory = bottomOverlayContainerViewModelFactory;
  }

  public static void injectSpotlightControllerViewModelFactory(HostActivity instance,
      SpotlightControllerViewModelFactory spotlightControllerViewModelFactory) {
    instance.spotlightControllerViewModelFactory = spotlightControllerViewModelFactory;
  }

  public static void injectCustomTabsLauncher(HostActivity instance,
      CustomTabsLauncher customTabsLauncher) {
    instance.customTabsLauncher = customTabsLauncher;
  }

  public static void injectIapJavaAdapter(HostActivity instance, IapJavaAdapter iapJavaAdapter) {
    instance.iapJavaAdapter = iapJavaAdapter;
  }

  /**
   * The parameter has the nested Enqueuer type of DownloadIAPConfigWorker, which matches the
   * element type of enqueuerProvider used in injectMembers.
   */
  public static void injectEnqueuer(HostActivity instance, DownloadIAPConfigWorker.Enqueuer enqueuer) {
    instance.enqueuer = enqueuer;
  }

  public static void injectAnaDispatcher(HostActivity instance, AnaDispatcher anaDispatcher) {
    instance.anaDispatcher = anaDispatcher;
  }

  public static void injectSmartInboxAccountBrandMatcher(HostActivity instance,
      SmartInboxAccountBrandMatcher smartInboxAccountBrandMatcher) {
    instance.smartInboxAccountBrandMatcher = smartInboxAccountBrandMatcher;
  }

  public static void injectOnboardingWizardConfigSharedPrefWrapper(HostActivity instance,
      OnboardingWizardConfigSharedPrefWrapper onboardingWizardConfigSharedPrefWrapper) {
    instance.onboardingWizardConfigSharedPrefWrapper = onboardingWizardConfigSharedPrefWrapper;
  }

  public static void injectCloudPlugin(HostActivity instance, CloudPlugin cloudPlugin) {
    instance.cloudPlugin = cloudPlugin;
  }

  /**
   * The parameter type is PremiumProvisionNavigationFactory, while the method and the field it
   * writes use only the short name navigationFactory.
   */
  public static void injectNavigationFactory(HostActivity instance,
      PremiumProvisionNavigationFactory navigationFactory) {
    instance.navigationFactory = navigationFactory;
  }

  public static void injectSplashScreenRepository(HostActivity instance,
      SplashScreenRepository splashScreenRepository) {
    instance.splashScreenRepository = splashScreenRepository;
  }

  /**
   * Last of the twenty-four direct writes, matching the last provider call in injectMembers; it
   * stores the UpsellFeature exactly as passed.
   */
  public static void injectUpsellFeature(HostActivity instance, UpsellFeature upsellFeature) {
    instance.upsellFeature = upsellFeature;
  }
}
