/*
 * Fills the dependency fields of a DataPrivacyActivity following Dagger's MembersInjector
 * contract. It covers both the fields set through the base activity's injector and the two fields
 * this class writes itself. create stores nine providers. injectMembers then asks each provider
 * for a value, routing the first seven to BaseActivity_MembersInjector's static setters and the
 * last two to this class's own setters. Only those two fields are written here directly, so they
 * must be visible to this package.
 */
package com.meltarix.portal.ui.preferences;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.mail.commons.AccountAwareActivityDelegate;
import com.meltarix.portal.android.mail.commons.EventBusDelegate;
import com.meltarix.portal.android.mail.commons.ui.pinlock.PinLockManagerModuleAdapter;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.mail.tracking.util.OrientationUtil;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.ui.BaseActivity_MembersInjector;
import com.meltarix.portal.ui.utils.WebviewDayNightHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DataPrivacyActivity_MembersInjector implements MembersInjector<DataPrivacyActivity> {
  private final Provider<AccountAwareActivityDelegate> injectedActivityDelegateProvider;

  private final Provider<EventBusDelegate> injectedEventBusDelegateProvider;

  private final Provider<Tracker> injectedTrackerHelperProvider;

  private final Provider<Preferences> injectedPreferencesProvider;

  private final Provider<PinLockManagerModuleAdapter> injectedPinLockManagerModuleAdapterProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<OrientationUtil> injectedOrientationUtilProvider;

  private final Provider<WebviewDayNightHandler> webviewDayNightHandlerProvider;

  private final Provider<CustomTabsLauncher> customTabsLauncherProvider;

  /**
   * Private and reached only through create. The providers are stored unchecked, and none is
   * called until injectMembers runs.
   */
  private DataPrivacyActivity_MembersInjector(
      Provider<AccountAwareActivityDelegate> injectedActivityDelegateProvider,
      Provider<EventBusDelegate> injectedEventBusDelegateProvider,
      Provider<Tracker> injectedTrackerHelperProvider,
      Provider<Preferences> injectedPreferencesProvider,
      Provider<PinLockManagerModuleAdapter> injectedPinLockManagerModuleAdapterProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<OrientationUtil> injectedOrientationUtilProvider,
      Provider<WebviewDayNightHandler> webviewDayNightHandlerProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider) {
    this.injectedActivityDelegateProvider = injectedActivityDelegateProvider;
    this.injectedEventBusDelegateProvider = injectedEventBusDelegateProvider;
    this.injectedTrackerHelperProvider = injectedTrackerHelperProvider;
    this.injectedPreferencesProvider = injectedPreferencesProvider;
    this.injectedPinLockManagerModuleAdapterProvider = injectedPinLockManagerModuleAdapterProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.injectedOrientationUtilProvider = injectedOrientationUtilProvider;
    this.webviewDayNightHandlerProvider = webviewDayNightHandlerProvider;
    this.customTabsLauncherProvider = customTabsLauncherProvider;
  }

  /**
   * Base fields are set first, then webviewDayNightHandler and customTabsLauncher. A provider that
   * throws midway leaves the earlier fields set and the later ones untouched. Each run calls get
   * again on all nine providers.
   */
  @Override
  public void injectMembers(DataPrivacyActivity instance) {
    // Reusing the base injector's public static setters keeps the writes to those fields in one
    // place, so a base field rename is handled there rather than here.
    BaseActivity_MembersInjector.injectInjectedActivityDelegate(instance, injectedActivityDelegateProvider.get());
    BaseActivity_MembersInjector.injectInjectedEventBusDelegate(instance, injectedEventBusDelegateProvider.get());
    BaseActivity_MembersInjector.injectInjectedTrackerHelper(instance, injectedTrackerHelperProvider.get());
    BaseActivity_MembersInjector.injectInjectedPreferences(instance, injectedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectInjectedPinLockManagerModuleAdapter(instance, injectedPinLockManagerModuleAdapterProvider.get());
    // Unlike its neighbours, this provider lacks the injected prefix, yet its value still goes
    // through the base injector's setter.
    BaseActivity_MembersInjector.injectFeatureManager(instance, featureManagerProvider.get());
    BaseActivity_MembersInjector.injectInjectedOrientationUtil(instance, injectedOrientationUtilProvider.get());
    // From here on, the writes target fields that DataPrivacyActivity declares itself.
    injectWebviewDayNightHandler(instance, webviewDayNightHandlerProvider.get());
    injectCustomTabsLauncher(instance, customTabsLauncherProvider.get());
  }

  /**
   * Takes the base providers first and then the two own ones, matching the constructor order. The
   * injector keeps no per-activity state, so one instance can serve many activities.
   */
  public static MembersInjector<DataPrivacyActivity> create(
      Provider<AccountAwareActivityDelegate> injectedActivityDelegateProvider,
      Provider<EventBusDelegate> injectedEventBusDelegateProvider,
      Provider<Tracker> injectedTrackerHelperProvider,
      Provider<Preferences> injectedPreferencesProvider,
      Provider<PinLockManagerModuleAdapter> injectedPinLockManagerModuleAdapterProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<OrientationUtil> injectedOrientationUtilProvider,
      Provider<WebviewDayNightHandler> webviewDayNightHandlerProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider) {
    return new DataPrivacyActivity_MembersInjector(injectedActivityDelegateProvider, injectedEventBusDelegateProvider, injectedTrackerHelperProvider, injectedPreferencesProvider, injectedPinLockManagerModuleAdapterProvider, featureManagerProvider, injectedOrientationUtilProvider, webviewDayNightHandlerProvider, customTabsLauncherProvider);
  }

  /**
   * Plain field write with no null check. Being public and static, it lets a caller set this one
   * value without a provider.
   */
  public static void injectWebviewDayNightHandler(DataPrivacyActivity instance,
      WebviewDayNightHandler webviewDayNightHandler) {
    instance.webviewDayNightHandler = webviewDayNightHandler;
  }

  /**
   * Same pattern as the setter above: passing null clears the launcher field.
   */
  public static void injectCustomTabsLauncher(DataPrivacyActivity instance,
      CustomTabsLauncher customTabsLauncher) {
    instance.customTabsLauncher = customTabsLauncher;
  }
}
