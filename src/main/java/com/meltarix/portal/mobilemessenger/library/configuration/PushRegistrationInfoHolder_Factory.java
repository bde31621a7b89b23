/*
 * Builds PushRegistrationInfoHolder instances for Dagger from two providers, one for the
 * preferences and one for the config. The providers are stored at construction, and each get()
 * asks both for their current values and builds a new holder from them.
 */
package com.meltarix.portal.mobilemessenger.library.configuration;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushRegistrationInfoHolder_Factory implements Factory<PushRegistrationInfoHolder> {
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<MessengerConfig> messengerConfigProvider;

  public PushRegistrationInfoHolder_Factory(Provider<SharedPreferences> prefsProvider,
      Provider<MessengerConfig> messengerConfigProvider) {
    this.prefsProvider = prefsProvider;
    this.messengerConfigProvider = messengerConfigProvider;
  }

  @Override
  public PushRegistrationInfoHolder get() {
    // A new holder on every call; no instance is cached here.
    return new PushRegistrationInfoHolder(prefsProvider.get(), messengerConfigProvider.get());
  }

  public static Factory<PushRegistrationInfoHolder> create(Provider<SharedPreferences> prefsProvider,
      Provider<MessengerConfig> messengerConfigProvider) {
    // Equivalent to calling the constructor with the same two providers.
    return new PushRegistrationInfoHolder_Factory(prefsProvider, messengerConfigProvider);
  }
}
