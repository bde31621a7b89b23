/*
 * Builds SmartInboxAccountProvider objects from the Android Application, the account Preferences
 * and a SmartInboxAccountBrandMatcher, each taken from its own provider. create stores the three
 * providers. get resolves them in that order on every call and passes them to newInstance, which
 * calls the constructor directly.
 */
package com.meltarix.portal.ui.smartinbox;

import android.app.Application;

import com.meltarix.portal.account.Preferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SmartInboxAccountProvider_Factory implements Factory<SmartInboxAccountProvider> {
  private final Provider<Application> applicationProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<SmartInboxAccountBrandMatcher> smartInboxAccountBrandMatcherProvider;

  private SmartInboxAccountProvider_Factory(Provider<Application> applicationProvider,
      Provider<Preferences> preferencesProvider,
      Provider<SmartInboxAccountBrandMatcher> smartInboxAccountBrandMatcherProvider) {
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.smartInboxAccountBrandMatcherProvider = smartInboxAccountBrandMatcherProvider;
  }

  @Override
  public SmartInboxAccountProvider get() {
    // No caching happens here, so two get calls yield two separate SmartInboxAccountProvider
    // objects. Those objects may still share the Application and Preferences if their providers
    // return the same instance.
    return newInstance(applicationProvider.get(), preferencesProvider.get(), smartInboxAccountBrandMatcherProvider.get());
  }

  public static SmartInboxAccountProvider_Factory create(
      Provider<Application> applicationProvider, Provider<Preferences> preferencesProvider,
      Provider<SmartInboxAccountBrandMatcher> smartInboxAccountBrandMatcherProvider) {
    return new SmartInboxAccountProvider_Factory(applicationProvider, preferencesProvider, smartInboxAccountBrandMatcherProvider);
  }

  /**
   * Bypasses the providers entirely, so a caller that already holds all three objects can build
   * the provider without going through get.
   */
  public static SmartInboxAccountProvider newInstance(Application application,
      Preferences preferences,
      SmartInboxAccountBrandMatcher smartInboxAccountBrandMatcher) {
    return new SmartInboxAccountProvider(application, preferences, smartInboxAccountBrandMatcher);
  }
}
