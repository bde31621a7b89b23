/*
 * Builds SmartInboxSettingsAccountFilter instances for Dagger from providers of the application,
 * preferences, feature manager and account brand matcher. Each call to get asks every provider for
 * a value and passes the values to a new filter, so whether objects are shared depends on how the
 * providers are scoped. create wraps four providers in a factory.
 * newSmartInboxSettingsAccountFilter skips providers and builds a filter from values already in
 * hand.
 */
package com.meltarix.portal.ui.smartinbox;

import android.app.Application;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.featuretoggle.FeatureManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmartInboxSettingsAccountFilter_Factory implements Factory<SmartInboxSettingsAccountFilter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<SmartInboxAccountBrandMatcher> smartInboxAccountBrandMatcherProvider;

  public SmartInboxSettingsAccountFilter_Factory(Provider<Application> applicationProvider,
      Provider<Preferences> preferencesProvider, Provider<FeatureManager> featureManagerProvider,
      Provider<SmartInboxAccountBrandMatcher> smartInboxAccountBrandMatcherProvider) {
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.smartInboxAccountBrandMatcherProvider = smartInboxAccountBrandMatcherProvider;
  }

  @Override
  public SmartInboxSettingsAccountFilter get() {
    // Each provider is queried once per call, in constructor-argument order, and a new filter is
    // returned every time.
    return new SmartInboxSettingsAccountFilter(applicationProvider.get(), preferencesProvider.get(), featureManagerProvider.get(), smartInboxAccountBrandMatcherProvider.get());
  }

  public static SmartInboxSettingsAccountFilter_Factory create(
      Provider<Application> applicationProvider, Provider<Preferences> preferencesProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<SmartInboxAccountBrandMatcher> smartInboxAccountBrandMatcherProvider) {
    // Nothing is resolved here; the providers are stored and only consulted when get is called.
    return new SmartInboxSettingsAccountFilter_Factory(applicationProvider, preferencesProvider, featureManagerProvider, smartInboxAccountBrandMatcherProvider);
  }

  public static SmartInboxSettingsAccountFilter newSmartInboxSettingsAccountFilter(
      Application application, Preferences preferences, FeatureManager featureManager,
      SmartInboxAccountBrandMatcher smartInboxAccountBrandMatcher) {
    // No provider is involved, so the caller supplies and owns all four dependencies.
    return new SmartInboxSettingsAccountFilter(application, preferences, featureManager, smartInboxAccountBrandMatcher);
  }
}
