package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets AboutFragment.messengerSettings from a provider. The target field must stay non-private so
 * it can be assigned here.
 */
public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  private final Provider<MessengerSettings> messengerSettingsProvider;

  public AboutFragment_MembersInjector(Provider<MessengerSettings> messengerSettingsProvider) {
    this.messengerSettingsProvider = messengerSettingsProvider;
  }

  public static MembersInjector<AboutFragment> create(
      Provider<MessengerSettings> messengerSettingsProvider) {
    return new AboutFragment_MembersInjector(messengerSettingsProvider);
  }

  @Override
  public void injectMembers(AboutFragment instance) {
    injectMessengerSettings(instance, messengerSettingsProvider.get());
  }

  public static void injectMessengerSettings(
      AboutFragment instance, MessengerSettings messengerSettings) {
    // Plain field assignment, so a value already set is overwritten without any check.
    instance.messengerSettings = messengerSettings;
  }
}
