/*
 * Builds MagazineAccountFilter instances by implementing Dagger's Factory interface. It holds
 * providers for the application, the preferences and the pay-mail manager, and each get() call
 * resolves all three and passes them to the constructor.
 */
package com.meltarix.portal.magazine.preferences;

import android.app.Application;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.manager.PayMailManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MagazineAccountFilter_Factory implements Factory<MagazineAccountFilter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<PayMailManager> payMailManagerProvider;

  public MagazineAccountFilter_Factory(Provider<Application> applicationProvider,
      Provider<Preferences> preferencesProvider, Provider<PayMailManager> payMailManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.payMailManagerProvider = payMailManagerProvider;
  }

  /**
   * Asks each provider for its value on every call, in constructor argument order, so whether
   * dependencies are shared between filters depends on how the providers are scoped.
   */
  @Override
  public MagazineAccountFilter get() {
    return newInstance(applicationProvider.get(), preferencesProvider.get(), payMailManagerProvider.get());
  }

  public static MagazineAccountFilter_Factory create(Provider<Application> applicationProvider,
      Provider<Preferences> preferencesProvider, Provider<PayMailManager> payMailManagerProvider) {
    return new MagazineAccountFilter_Factory(applicationProvider, preferencesProvider, payMailManagerProvider);
  }

  /**
   * Uses no providers at all, so callers that already hold the three dependencies can build a
   * filter directly.
   */
  public static MagazineAccountFilter newInstance(Application application, Preferences preferences,
      PayMailManager payMailManager) {
    return new MagazineAccountFilter(application, preferences, payMailManager);
  }
}
