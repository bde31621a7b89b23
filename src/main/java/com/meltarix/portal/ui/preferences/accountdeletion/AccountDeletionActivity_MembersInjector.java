/*
 * Fills the injected members of AccountDeletionActivity. Seven of them are set through
 * BaseActivity_MembersInjector's static methods, and only the web view day/night handler is
 * assigned by this class. create stores eight providers. injectMembers then asks each provider for
 * one instance and assigns them in a fixed order, with the shared members first and the day/night
 * handler last. injectWebViewDayNightHandler is static, so it can set that single field without a
 * full injection.
 */
package com.meltarix.portal.ui.preferences.accountdeletion;

import com.meltarix.portal.account.Preferences;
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

public final class AccountDeletionActivity_MembersInjector implements MembersInjector<AccountDeletionActivity> {
  /**
   * Providers are only stored here, and no instance is requested until injectMembers runs.
   */
  private final Provider<AccountAwareActivityDelegate> injectedActivityDelegateProvider;

  private final Provider<EventBusDelegate> injectedEventBusDelegateProvider;

  private final Provider<Tracker> injectedTrackerHelperProvider;

  private final Provider<Preferences> injectedPreferencesProvider;

  private final Provider<PinLockManagerModuleAdapter> injectedPinLockManagerModuleAdapterProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<OrientationUtil> injectedOrientationUtilProvider;

  private final Provider<WebviewDayNightHandler> webViewDayNightHandlerProvider;

  @Override
  public void injectMembers(AccountDeletionActivity instance) {
    // These seven assignments go through the shared injector, so this class only forwards each
    // provider's instance and does not write those fields itself.
    BaseActivity_MembersInjector.injectInjectedActivityDelegate(instance, injectedActivityDelegateProvider.get());
    BaseActivity_MembersInjector.injectInjectedEventBusDelegate(instance, injectedEventBusDelegateProvider.get());
    BaseActivity_MembersInjector.injectInjectedTrackerHelper(instance, injectedTrackerHelperProvider.get());
    BaseActivity_MembersInjector.injectInjectedPreferences(instance, injectedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectInjectedPinLockManagerModuleAdapter(instance, injectedPinLockManagerModuleAdapterProvider.get());
    BaseActivity_MembersInjector.injectFeatureManager(instance, featureManagerProvider.get());
    BaseActivity_MembersInjector.injectInjectedOrientationUtil(instance, injectedOrientationUtilProvider.get());
    // Set last, after every shared member has been assigned.
    injectWebViewDayNightHandler(instance, webViewDayNightHandlerProvider.get());
  }

  /**
   * Private, so instances come only through create.
   */
  private AccountDeletionActivity_MembersInjector(
      Provider<AccountAwareActivityDelegate> injectedActivityDelegateProvider,
      Provider<EventBusDelegate> injectedEventBusDelegateProvider,
      Provider<Tracker> injectedTrackerHelperProvider, Provider<Preferences> injectedPreferencesProvider,
      Provider<PinLockManagerModuleAdapter> injectedPinLockManagerModuleAdapterProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<OrientationUtil> injectedOrientationUtilProvider,
      Provider<WebviewDayNightHandler> webViewDayNightHandlerProvider) {
    this.injectedActivityDelegateProvider = injectedActivityDelegateProvider;
    this.injectedEventBusDelegateProvider = injectedEventBusDelegateProvider;
    this.injectedTrackerHelperProvider = injectedTrackerHelperProvider;
    this.injectedPreferencesProvider = injectedPreferencesProvider;
    this.injectedPinLockManagerModuleAdapterProvider = injectedPinLockManagerModuleAdapterProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.injectedOrientationUtilProvider = injectedOrientationUtilProvider;
    this.webViewDayNightHandlerProvider = webViewDayNightHandlerProvider;
  }

  public static MembersInjector<AccountDeletionActivity> create(
      Provider<AccountAwareActivityDelegate> injectedActivityDelegateProvider,
      Provider<EventBusDelegate> injectedEventBusDelegateProvider,
      Provider<Tracker> injectedTrackerHelperProvider, Provider<Preferences> injectedPreferencesProvider,
      Provider<PinLockManagerModuleAdapter> injectedPinLockManagerModuleAdapterProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<OrientationUtil> injectedOrientationUtilProvider,
      Provider<WebviewDayNightHandler> webViewDayNightHandlerProvider) {
    // Arguments are passed in constructor parameter order. No provider is checked for null here,
    // so a null provider fails only when injectMembers calls get() on it.
    return new AccountDeletionActivity_MembersInjector(injectedActivityDelegateProvider, injectedEventBusDelegateProvider, injectedTrackerHelperProvider, injectedPreferencesProvider, injectedPinLockManagerModuleAdapterProvider, featureManagerProvider, injectedOrientationUtilProvider, webViewDayNightHandlerProvider);
  }

  /**
   * 
   * Injects the webViewDayNightHandler property into a AccountDeletionActivity.
   * 
   */
  public static void injectWebViewDayNightHandler(AccountDeletionActivity instance,
      WebviewDayNightHandler webViewDayNightHandler) {
    // A plain field write, which requires the field to be visible from this package.
    instance.webViewDayNightHandler = webViewDayNightHandler;
  }
}
