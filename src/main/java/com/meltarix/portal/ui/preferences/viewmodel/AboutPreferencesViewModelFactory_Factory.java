/*
 * Builds AboutPreferencesViewModelFactory objects from five dependency providers. create wraps the
 * providers in an instance. Each get() call pulls one value from every provider and passes them,
 * by position, to newInstance, which calls the constructor directly. Nothing is cached here, so
 * whether dependencies are shared depends entirely on the providers.
 */
package com.meltarix.portal.ui.preferences.viewmodel;

import android.app.Application;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.helpandfeedback.db.HelpAndFeedbackConfig;
import com.meltarix.portal.trackingcrashes.sentry.SentryConfigStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Holds only final provider references, so an instance never changes which sources it reads from.
 */
public final class AboutPreferencesViewModelFactory_Factory implements Factory<AboutPreferencesViewModelFactory> {
  private final Provider<Application> applicationProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<HelpAndFeedbackConfig> helpAndFeedbackConfigProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private final Provider<SentryConfigStore> sentryConfigStoreProvider;

  /**
   * Private, so instances come only from create. No null checks are made here, so a null provider
   * fails only when get() calls it.
   */
  private AboutPreferencesViewModelFactory_Factory(Provider<Application> applicationProvider,
      Provider<Preferences> preferencesProvider,
      Provider<HelpAndFeedbackConfig> helpAndFeedbackConfigProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<SentryConfigStore> sentryConfigStoreProvider) {
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.helpAndFeedbackConfigProvider = helpAndFeedbackConfigProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    this.sentryConfigStoreProvider = sentryConfigStoreProvider;
  }

  @Override
  public AboutPreferencesViewModelFactory get() {
    // Each call builds a new factory. Arguments are evaluated left to right, so if one provider
    // throws, the providers after it are not called.
    return newInstance(applicationProvider.get(), preferencesProvider.get(), helpAndFeedbackConfigProvider.get(), remoteConfigsRepositoryProvider.get(), sentryConfigStoreProvider.get());
  }

  /**
   * Adding a dependency means changing the fields, both parameter lists, get and newInstance
   * together.
   */
  public static AboutPreferencesViewModelFactory_Factory create(
      Provider<Application> applicationProvider, Provider<Preferences> preferencesProvider,
      Provider<HelpAndFeedbackConfig> helpAndFeedbackConfigProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<SentryConfigStore> sentryConfigStoreProvider) {
    return new AboutPreferencesViewModelFactory_Factory(applicationProvider, preferencesProvider, helpAndFeedbackConfigProvider, remoteConfigsRepositoryProvider, sentryConfigStoreProvider);
  }

  /**
   * Lets callers that already hold resolved values build the factory without providers. Because
   * all five parameter types differ, swapped arguments fail to compile.
   */
  public static AboutPreferencesViewModelFactory newInstance(Application application,
      Preferences preferences, HelpAndFeedbackConfig helpAndFeedbackConfig,
      RemoteConfigsRepository remoteConfigsRepository, SentryConfigStore sentryConfigStore) {
    return new AboutPreferencesViewModelFactory(application, preferences, helpAndFeedbackConfig, remoteConfigsRepository, sentryConfigStore);
  }
}
