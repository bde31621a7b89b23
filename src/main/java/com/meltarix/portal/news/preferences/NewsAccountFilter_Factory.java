/*
 * Builds NewsAccountFilter objects from providers of the application, the account preferences and
 * the pay mail manager. create wraps the providers; each get call pulls one value from each
 * provider and hands them to newInstance, which calls the constructor. Nothing is cached here, so
 * every get returns a new filter.
 */
package com.meltarix.portal.news.preferences;

import android.app.Application;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.manager.PayMailManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NewsAccountFilter_Factory implements Factory<NewsAccountFilter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<PayMailManager> payMailManagerProvider;

  /**
   * The constructor is private, so instances come only from create.
   */
  private NewsAccountFilter_Factory(
      Provider<Application> applicationProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PayMailManager> payMailManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.payMailManagerProvider = payMailManagerProvider;
  }

  @Override
  public NewsAccountFilter get() {
    // The values are pulled in constructor order: application, preferences, then pay mail manager.
    return newInstance(
        applicationProvider.get(), preferencesProvider.get(), payMailManagerProvider.get());
  }

  public static NewsAccountFilter_Factory create(
      Provider<Application> applicationProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PayMailManager> payMailManagerProvider) {
    return new NewsAccountFilter_Factory(
        applicationProvider, preferencesProvider, payMailManagerProvider);
  }

  /**
   * Builds the filter directly from dependencies the caller already holds.
   */
  public static NewsAccountFilter newInstance(
      Application application,
      Preferences preferences,
      PayMailManager payMailManager) {
    return new NewsAccountFilter(application, preferences, payMailManager);
  }
}
