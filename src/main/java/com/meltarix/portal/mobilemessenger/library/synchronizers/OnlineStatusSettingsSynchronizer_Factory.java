/*
 * Dagger factory that builds OnlineStatusSettingsSynchronizer from a MessengerSettings provider,
 * either through the constructor or through the static create method.
 */
package com.meltarix.portal.mobilemessenger.library.synchronizers;

import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnlineStatusSettingsSynchronizer_Factory implements Factory<OnlineStatusSettingsSynchronizer> {
  private final Provider<MessengerSettings> messengerSettingsProvider;

  public OnlineStatusSettingsSynchronizer_Factory(Provider<MessengerSettings> messengerSettingsProvider) {
    this.messengerSettingsProvider = messengerSettingsProvider;
  }

  @Override
  public OnlineStatusSettingsSynchronizer get() {
    // Each call builds a new synchronizer with a freshly provided MessengerSettings, and nothing
    // is cached in this class.
    return new OnlineStatusSettingsSynchronizer(messengerSettingsProvider.get());
  }

  public static Factory<OnlineStatusSettingsSynchronizer> create(Provider<MessengerSettings> messengerSettingsProvider) {
    return new OnlineStatusSettingsSynchronizer_Factory(messengerSettingsProvider);
  }
}
