/*
 * Fills the injected fields of a MailViewActivity from eighteen javax.inject Providers, acting as
 * the Dagger MembersInjector for that activity. The providers are passed in once, through the
 * constructor or the static create method, and kept in final fields; nothing is fetched until
 * injectMembers runs. Each injectMembers call takes one value from every provider and writes it
 * into the activity. Fifteen values go through the static setters of BaseActivity_MembersInjector
 * for the fields the activity inherits, and the last three go through this class's own static
 * setters. Those static setters can also be called one at a time to set a single field.
 */
package com.meltarix.portal.ui.maildetails;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.login.update.ForceAppUpdateHelper;
import com.meltarix.portal.android.mail.tracking.ReachTracker;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.billing.BillingUserInventory;
import com.meltarix.portal.cocosconfig.ConfigUpdater;
import com.meltarix.portal.consents.ConsentStatusProvider;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.helper.DeviceInfoHelper;
import com.meltarix.portal.helper.FolderHelperWrapper;
import com.meltarix.portal.mail.maillist.ads.ProgrammaticInboxAdLoaderWrapper;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager;
import com.meltarix.portal.notifications.launcher.LauncherBadge;
import com.meltarix.portal.service.UserActionServiceHelper;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.ui.BaseActivity_MembersInjector;
import com.meltarix.portal.ui.login.reenter.LogoutEventManager;
import com.meltarix.portal.ui.pinlock.PinLockManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * One instance can inject any number of activities, because it keeps only the providers and holds
 * no per-activity state between injectMembers calls.
 */
public final class MailViewActivity_MembersInjector implements MembersInjector<MailViewActivity> {
  /**
   * Each field is the source of one injected dependency. Fields, constructor parameters, create
   * parameters and injectMembers calls all follow the same order, so a new dependency must be
   * added at the same position in all four places.
   */
  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<LauncherBadge> launcherBadgeProvider;

  private final Provider<PayMailManager> payMailManagerProvider;

  private final Provider<BillingUserInventory> billingUserInventoryProvider;

  private final Provider<ReachTracker> reachTrackerProvider;

  private final Provider<PinLockManager> pinLockManagerProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<ConsentStatusProvider> consentStatusProvider;

  private final Provider<DeviceInfoHelper> deviceInfoHelperProvider;

  private final Provider<UserActionServiceHelper> userActionServiceHelperProvider;

  private final Provider<LogoutEventManager> logoutEventManagerProvider;

  private final Provider<ConfigUpdater> configUpdaterProvider;

  private final Provider<ForceAppUpdateHelper> forceAppUpdateHelperProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<ProgrammaticInboxAdLoaderWrapper>
      programmaticInboxAdLoaderWrapperProvider;

  private final Provider<FolderHelperWrapper> folderHelperWrapperProvider;

  private final Provider<NavigationDrawerManager> navigationDrawerManagerProvider;

  /**
   * Stores the providers without calling them, so building the injector creates no dependencies;
   * each provider is used later, once per injectMembers call.
   */
  public MailViewActivity_MembersInjector(
      Provider<Tracker> trackerHelperProvider,
      Provider<Preferences> preferencesProvider,
      Provider<LauncherBadge> launcherBadgeProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<BillingUserInventory> billingUserInventoryProvider,
      Provider<ReachTracker> reachTrackerProvider,
      Provider<PinLockManager> pinLockManagerProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<ConsentStatusProvider> consentStatusProvider,
      Provider<DeviceInfoHelper> deviceInfoHelperProvider,
      Provider<UserActionServiceHelper> userActionServiceHelperProvider,
      Provider<LogoutEventManager> logoutEventManagerProvider,
      Provider<ConfigUpdater> configUpdaterProvider,
      Provider<ForceAppUpdateHelper> forceAppUpdateHelperProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<ProgrammaticInboxAdLoaderWrapper> programmaticInboxAdLoaderWrapperProvider,
      Provider<FolderHelperWrapper> folderHelperWrapperProvider,
      Provider<NavigationDrawerManager> navigationDrawerManagerProvider) {
    // These are plain assignments with no null checks, so a null provider is only noticed when
    // injectMembers calls get() on it and throws a NullPointerException.
    this.trackerHelperProvider = trackerHelperProvider;
    this.preferencesProvider = preferencesProvider;
    this.launcherBadgeProvider = launcherBadgeProvider;
    this.payMailManagerProvider = payMailManagerProvider;
    this.billingUserInventoryProvider = billingUserInventoryProvider;
    this.reachTrackerProvider = reachTrackerProvider;
    this.pinLockManagerProvider = pinLockManagerProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.consentStatusProvider = consentStatusProvider;
    this.deviceInfoHelperProvider = deviceInfoHelperProvider;
    this.userActionServiceHelperProvider = userActionServiceHelperProvider;
    this.logoutEventManagerProvider = logoutEventManagerProvider;
    this.configUpdaterProvider = configUpdaterProvider;
    this.forceAppUpdateHelperProvider = forceAppUpdateHelperProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.programmaticInboxAdLoaderWrapperProvider = programmaticInboxAdLoaderWrapperProvider;
    this.folderHelperWrapperProvider = folderHelperWrapperProvider;
    this.navigationDrawerManagerProvider = navigationDrawerManagerProvider;
  }

  /**
   * Forwards its arguments unchanged and in the same order to the constructor, and returns a new
   * injector on every call; two calls give two separate injectors that share the same providers.
   */
  public static MembersInjector<MailViewActivity> create(
      Provider<Tracker> trackerHelperProvider,
      Provider<Preferences> preferencesProvider,
      Provider<LauncherBadge> launcherBadgeProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<BillingUserInventory> billingUserInventoryProvider,
      Provider<ReachTracker> reachTrackerProvider,
      Provider<PinLockManager> pinLockManagerProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<ConsentStatusProvider> consentStatusProvider,
      Provider<DeviceInfoHelper> deviceInfoHelperProvider,
      Provider<UserActionServiceHelper> userActionServiceHelperProvider,
      Provider<LogoutEventManager> logoutEventManagerProvider,
      Provider<ConfigUpdater> configUpdaterProvider,
      Provider<ForceAppUpdateHelper> forceAppUpdateHelperProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<ProgrammaticInboxAdLoaderWrapper> programmaticInboxAdLoaderWrapperProvider,
      Provider<FolderHelperWrapper> folderHelperWrapperProvider,
      Provider<NavigationDrawerManager> navigationDrawerManagerProvider) {
    return new MailViewActivity_MembersInjector(
        trackerHelperProvider,
        preferencesProvider,
        launcherBadgeProvider,
        payMailManagerProvider,
        billingUserInventoryProvider,
        reachTrackerProvider,
        pinLockManagerProvider,
        crashManagerProvider,
        consentStatusProvider,
        deviceInfoHelperProvider,
        userActionServiceHelperProvider,
        logoutEventManagerProvider,
        configUpdaterProvider,
        forceAppUpdateHelperProvider,
        featureManagerProvider,
        programmaticInboxAdLoaderWrapperProvider,
        folderHelperWrapperProvider,
        navigationDrawerManagerProvider);
  }

  /**
   * Calls get() on every provider on each call, so whether the activity gets a fresh object or a
   * shared one depends on how each dependency is bound, not on this method. Inherited fields are
   * set first, then the three fields declared on MailViewActivity. If a get() throws, the fields
   * set before it stay set and the rest stay untouched.
   */
  @Override
  public void injectMembers(MailViewActivity instance) {
    BaseActivity_MembersInjector.injectTrackerHelper(instance, trackerHelperProvider.get());
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectLauncherBadge(instance, launcherBadgeProvider.get());
    BaseActivity_MembersInjector.injectPayMailManager(instance, payMailManagerProvider.get());
    BaseActivity_MembersInjector.injectBillingUserInventory(
        instance, billingUserInventoryProvider.get());
    BaseActivity_MembersInjector.injectReachTracker(instance, reachTrackerProvider.get());
    BaseActivity_MembersInjector.injectPinLockManager(instance, pinLockManagerProvider.get());
    BaseActivity_MembersInjector.injectCrashManager(instance, crashManagerProvider.get());
    BaseActivity_MembersInjector.injectConsentStatusProvider(
        instance, consentStatusProvider.get());
    BaseActivity_MembersInjector.injectDeviceInfoHelper(instance, deviceInfoHelperProvider.get());
    BaseActivity_MembersInjector.injectUserActionServiceHelper(
        instance, userActionServiceHelperProvider.get());
    BaseActivity_MembersInjector.injectLogoutEventManager(
        instance, logoutEventManagerProvider.get());
    BaseActivity_MembersInjector.injectConfigUpdater(instance, configUpdaterProvider.get());
    BaseActivity_MembersInjector.injectForceAppUpdateHelper(
        instance, forceAppUpdateHelperProvider.get());
    BaseActivity_MembersInjector.injectFeatureManager(instance, featureManagerProvider.get());
    // From here on the setters are this class's own, because these three fields are declared on
    // MailViewActivity and not on its base class.
    injectProgrammaticInboxAdLoaderWrapper(
        instance, programmaticInboxAdLoaderWrapperProvider.get());
    injectFolderHelperWrapper(instance, folderHelperWrapperProvider.get());
    injectNavigationDrawerManager(instance, navigationDrawerManagerProvider.get());
  }

  /**
   * Writes the field directly rather than through a setter, so MailViewActivity must keep
   * programmaticInboxAdLoaderWrapper non-private and in this package. The value is stored exactly
   * as given, null included.
   */
  public static void injectProgrammaticInboxAdLoaderWrapper(
      MailViewActivity instance,
      ProgrammaticInboxAdLoaderWrapper programmaticInboxAdLoaderWrapper) {
    instance.programmaticInboxAdLoaderWrapper = programmaticInboxAdLoaderWrapper;
  }

  /**
   * Makes the same direct field write for folderHelperWrapper, and can be called on its own to
   * replace only this dependency.
   */
  public static void injectFolderHelperWrapper(
      MailViewActivity instance, FolderHelperWrapper folderHelperWrapper) {
    instance.folderHelperWrapper = folderHelperWrapper;
  }

  /**
   * Makes the same direct write for navigationDrawerManager. It is the last step of injectMembers,
   * so this field is set only after all the others.
   */
  public static void injectNavigationDrawerManager(
      MailViewActivity instance, NavigationDrawerManager navigationDrawerManager) {
    instance.navigationDrawerManager = navigationDrawerManager;
  }
}
