/*
 * Builds AccountEventHandler instances for Dagger from five providers. create stores the
 * providers, and each get call asks every provider for a current value and hands the five results
 * to newInstance, which calls the AccountEventHandler constructor. Whether a dependency is shared
 * or fresh depends on its provider. This factory caches nothing, so each get yields a new handler.
 * newInstance can also be called directly with ready objects.
 */
package com.meltarix.portal.news;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.news.preferences.NewsPushAccountManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AccountEventHandler_Factory implements Factory<AccountEventHandler> {
  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<NewsPushAccountManager> newsPushAccountManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<NewsPushCommandWrapper> newsPushCommandWrapperProvider;

  private final Provider<Tracker> trackerHelperProvider;

  /**
   * Private, so instances come from create; the fields keep the providers themselves, not their
   * values, so nothing is resolved until get.
   */
  private AccountEventHandler_Factory(
      Provider<FeatureManager> featureManagerProvider,
      Provider<NewsPushAccountManager> newsPushAccountManagerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<NewsPushCommandWrapper> newsPushCommandWrapperProvider,
      Provider<Tracker> trackerHelperProvider) {
    this.featureManagerProvider = featureManagerProvider;
    this.newsPushAccountManagerProvider = newsPushAccountManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.newsPushCommandWrapperProvider = newsPushCommandWrapperProvider;
    this.trackerHelperProvider = trackerHelperProvider;
  }

  @Override
  public AccountEventHandler get() {
    // Providers are read in the constructor's parameter order; if the handler's constructor
    // changes, this call, newInstance and create must change together.
    return newInstance(featureManagerProvider.get(), newsPushAccountManagerProvider.get(), preferencesProvider.get(), newsPushCommandWrapperProvider.get(), trackerHelperProvider.get());
  }

  public static AccountEventHandler_Factory create(
      Provider<FeatureManager> featureManagerProvider,
      Provider<NewsPushAccountManager> newsPushAccountManagerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<NewsPushCommandWrapper> newsPushCommandWrapperProvider,
      Provider<Tracker> trackerHelperProvider) {
    return new AccountEventHandler_Factory(featureManagerProvider, newsPushAccountManagerProvider, preferencesProvider, newsPushCommandWrapperProvider, trackerHelperProvider);
  }

  public static AccountEventHandler newInstance(FeatureManager featureManager,
      NewsPushAccountManager newsPushAccountManager, Preferences preferences,
      NewsPushCommandWrapper newsPushCommandWrapper, Tracker trackerHelper) {
    return new AccountEventHandler(featureManager, newsPushAccountManager, preferences, newsPushCommandWrapper, trackerHelper);
  }
}
