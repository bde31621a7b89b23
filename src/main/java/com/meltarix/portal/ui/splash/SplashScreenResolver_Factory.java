/*
 * Builds SplashScreenResolver objects, each constructed with the Preferences taken from the stored
 * provider.
 */
package com.meltarix.portal.ui.splash;

import com.meltarix.portal.account.Preferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SplashScreenResolver_Factory implements Factory<SplashScreenResolver> {
  private final Provider<Preferences> preferencesProvider;

  private SplashScreenResolver_Factory(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SplashScreenResolver get() {
    // Asks the provider again on every call and always constructs a new resolver, so any sharing
    // of Preferences depends on the provider.
    return newInstance(preferencesProvider.get());
  }

  public static SplashScreenResolver_Factory create(Provider<Preferences> preferencesProvider) {
    return new SplashScreenResolver_Factory(preferencesProvider);
  }

  public static SplashScreenResolver newInstance(Preferences preferences) {
    return new SplashScreenResolver(preferences);
  }
}
