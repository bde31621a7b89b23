package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns AutomaticDownloadDialogFragment.messengerSettings from its provider each time
 * injectMembers runs.
 */
public final class AutomaticDownloadDialogFragment_MembersInjector implements MembersInjector<AutomaticDownloadDialogFragment> {
  private final Provider<MessengerSettings> messengerSettingsProvider;

  public AutomaticDownloadDialogFragment_MembersInjector(
      Provider<MessengerSettings> messengerSettingsProvider) {
    this.messengerSettingsProvider = messengerSettingsProvider;
  }

  public static MembersInjector<AutomaticDownloadDialogFragment> create(
      Provider<MessengerSettings> messengerSettingsProvider) {
    return new AutomaticDownloadDialogFragment_MembersInjector(messengerSettingsProvider);
  }

  @Override
  public void injectMembers(AutomaticDownloadDialogFragment instance) {
    injectMessengerSettings(instance, messengerSettingsProvider.get());
  }

  public static void injectMessengerSettings(AutomaticDownloadDialogFragment instance,
      MessengerSettings messengerSettings) {
    instance.messengerSettings = messengerSettings;
  }
}
