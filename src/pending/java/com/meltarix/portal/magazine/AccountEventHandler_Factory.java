/*
 * Builds AccountEventHandler instances for Dagger from five providers whose order matches the
 * handler's constructor. get() resolves every provider afresh and hands the results to
 * newInstance, so each call constructs a new handler. create only wraps providers without
 * resolving them, while newInstance skips providers and takes already resolved dependencies.
 */
package com.meltarix.portal.magazine;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.magazine.preferences.MagazinePushAccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountEventHandler_Factory implements Factory<AccountEventHandler> {
  /**
   * Providers are stored unresolved, so no dependency is created until get() runs.
   */
  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<MagazinePushAccountManager> magazinePushAccountManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<NewsPushCommandWrapper> newsPushCommandWrapperProvider;

  private final Provider<Tracker> trackerHelperProvider;

  public AccountEventHandler_Factory(Provider<FeatureManager> featureManagerProvider,
      Provider<MagazinePushAccountManager> magazinePushAccountManagerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<NewsPushCommandWrapper> newsPushCommandWrapperProvider,
      Provider<Tracker> trackerHelperProvider) {
    this.featureManagerProvider = featureManagerProvider;
    this.magazinePushAccountManagerProvider = magazinePushAccountManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.newsPushCommandWrapperProvider = newsPushCommandWrapperProvider;
    this.trackerHelperProvider = trackerHelperProvider;
  }

  @Override
  public AccountEventHandler get() {
    // Each call asks all five providers in constructor order; whether they hand back shared or new
    // objects depends on their own bindings, but the handler itself is always new.
    return newInstance(featureManagerProvider.get(), magazinePushAccountManagerProvider.get(), preferencesProvider.get(), newsPushCommandWrapperProvider.get(), trackerHelperProvider.get());
  }

  /**
   * Static entry point that only stores the providers; nothing is resolved here.
   */
  public static AccountEventHandler_Factory create(
      Provider<FeatureManager> featureManagerProvider,
      Provider<MagazinePushAccountManager> magazinePushAccountManagerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<NewsPushCommandWrapper> newsPushCommandWrapperProvider,
      Provider<Tracker> trackerHelperProvider) {
    return new AccountEventHandler_Factory(featureManagerProvider, magazinePushAccountManagerProvider, preferencesProvider, newsPushCommandWrapperProvider, trackerHelperProvider);
  }

  /**
   * Lets callers build a handler directly from concrete dependencies, bypassing the providers
   * entirely.
   */
  public static AccountEventHandler newInstance(FeatureManager featureManager,
      MagazinePushAccountManager magazinePushAccountManager, Preferences preferences,
      NewsPushCommandWrapper newsPushCommandWrapper, Tracker trackerHelper) {
    return new AccountEventHandler(featureManager, magazinePushAccountManager, preferences, newsPushCommandWrapper, trackerHelper);
  }
}
