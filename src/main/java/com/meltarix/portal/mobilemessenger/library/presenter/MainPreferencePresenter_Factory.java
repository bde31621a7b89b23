/*
 * Dagger factory that builds MainPreferencePresenter from one Provider per injected constructor
 * argument. Each get call pulls a fresh value from every provider at that moment and calls the
 * public constructor, so the presenter always gets Schedulers.computation() as its scheduler. The
 * static create method wraps the same providers in a new factory.
 */
package com.meltarix.portal.mobilemessenger.library.presenter;

import com.meltarix.portal.android.lib.moduleintegrator.host.CrashReporter;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.crashtracker.CrashTrackingOptInPreferences;
import com.meltarix.portal.mobilemessenger.library.logout.LogoutManager;
import com.meltarix.portal.mobilemessenger.library.model.profile.ProfileInteractor;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPreferencePresenter_Factory implements Factory<MainPreferencePresenter> {
  /**
   * Each provider lines up with the constructor parameter in the same position, and get passes
   * them on in that order.
   */
  private final Provider<RxServerCommunicationServiceBinder> serviceBinderProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<LogoutManager> logoutManagerProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  private final Provider<CrashTrackingOptInPreferences> crashTrackingOptInPreferencesProvider;

  public MainPreferencePresenter_Factory(
      Provider<RxServerCommunicationServiceBinder> serviceBinderProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<LogoutManager> logoutManagerProvider,
      Provider<CrashReporter> crashReporterProvider,
      Provider<CrashTrackingOptInPreferences> crashTrackingOptInPreferencesProvider) {
    this.serviceBinderProvider = serviceBinderProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.logoutManagerProvider = logoutManagerProvider;
    this.crashReporterProvider = crashReporterProvider;
    this.crashTrackingOptInPreferencesProvider = crashTrackingOptInPreferencesProvider;
  }

  @Override
  public MainPreferencePresenter get() {
    // Builds a new presenter on every call; this factory keeps no instance between calls.
    return new MainPreferencePresenter(
        serviceBinderProvider.get(),
        profileInteractorProvider.get(),
        messengerSettingsProvider.get(),
        logoutManagerProvider.get(),
        crashReporterProvider.get(),
        crashTrackingOptInPreferencesProvider.get());
  }

  /**
   * Equivalent to calling the constructor, but returns the result typed as Factory.
   */
  public static Factory<MainPreferencePresenter> create(
      Provider<RxServerCommunicationServiceBinder> serviceBinderProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<LogoutManager> logoutManagerProvider,
      Provider<CrashReporter> crashReporterProvider,
      Provider<CrashTrackingOptInPreferences> crashTrackingOptInPreferencesProvider) {
    return new MainPreferencePresenter_Factory(
        serviceBinderProvider, profileInteractorProvider, messengerSettingsProvider, logoutManagerProvider, crashReporterProvider, crashTrackingOptInPreferencesProvider);
  }
}
