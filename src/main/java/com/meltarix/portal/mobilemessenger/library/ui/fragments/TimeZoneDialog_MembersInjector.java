/*
 * Sets TimeZoneDialog's two injected fields. injectMembers resolves each provider when it is
 * called and assigns the result through public static setters, which can also be called directly.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.model.profile.ProfileInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeZoneDialog_MembersInjector implements MembersInjector<TimeZoneDialog> {
  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  /**
   * Providers are stored unresolved; nothing is fetched until injectMembers runs.
   */
  public TimeZoneDialog_MembersInjector(Provider<MessengerSettings> messengerSettingsProvider,
      Provider<ProfileInteractor> profileInteractorProvider) {
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.profileInteractorProvider = profileInteractorProvider;
  }

  public static MembersInjector<TimeZoneDialog> create(
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<ProfileInteractor> profileInteractorProvider) {
    return new TimeZoneDialog_MembersInjector(messengerSettingsProvider, profileInteractorProvider);
  }

  @Override
  public void injectMembers(TimeZoneDialog instance) {
    // The settings and the interactor are independent, so their order carries no meaning. Each
    // provider is asked once per injection.
    injectMessengerSettings(instance, messengerSettingsProvider.get());
    injectProfileInteractor(instance, profileInteractorProvider.get());
  }

  public static void injectMessengerSettings(TimeZoneDialog instance,
      MessengerSettings messengerSettings) {
    instance.messengerSettings = messengerSettings;
  }

  public static void injectProfileInteractor(TimeZoneDialog instance,
      ProfileInteractor profileInteractor) {
    instance.profileInteractor = profileInteractor;
  }
}
