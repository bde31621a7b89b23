/*
 * Builds AppStatePresenceManager objects for injection by resolving the settings and the server
 * binder from their providers and passing them to the constructor.
 */
package com.meltarix.portal.mobilemessenger.library.manager;

import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppStatePresenceManager_Factory implements Factory<AppStatePresenceManager> {
  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<RxServerCommunicationServiceBinder> binderProvider;

  public AppStatePresenceManager_Factory(Provider<MessengerSettings> messengerSettingsProvider,
      Provider<RxServerCommunicationServiceBinder> binderProvider) {
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.binderProvider = binderProvider;
  }

  @Override
  public AppStatePresenceManager get() {
    // Returns a new object on every call, with no null check because a constructor cannot return
    // null. The factory keeps nothing itself, so sharing one instance depends on how the component
    // wraps it.
    return new AppStatePresenceManager(messengerSettingsProvider.get(), binderProvider.get());
  }

  public static Factory<AppStatePresenceManager> create(Provider<MessengerSettings> messengerSettingsProvider,
      Provider<RxServerCommunicationServiceBinder> binderProvider) {
    return new AppStatePresenceManager_Factory(messengerSettingsProvider, binderProvider);
  }
}
