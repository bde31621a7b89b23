/*
 * Dagger factory that builds a new UpdateCleanUpJobRunnable from three providers each time get()
 * is called. The constructor and the static create method only keep the providers. The shared
 * preferences, user data manager and settings are resolved in get(), in the order the runnable's
 * constructor takes them.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import android.content.SharedPreferences;

import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateCleanUpJobRunnable_Factory implements Factory<UpdateCleanUpJobRunnable> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<UserDataManager> userDataManagerProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  public UpdateCleanUpJobRunnable_Factory(
      Provider<SharedPreferences> preferencesProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<MessengerSettings> messengerSettingsProvider) {
    this.preferencesProvider = preferencesProvider;
    this.userDataManagerProvider = userDataManagerProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
  }

  @Override
  public UpdateCleanUpJobRunnable get() {
    // Each call asks every provider again, so reuse across runnables depends only on the
    // providers' scopes.
    return new UpdateCleanUpJobRunnable(
        preferencesProvider.get(),
        userDataManagerProvider.get(),
        messengerSettingsProvider.get());
  }

  public static Factory<UpdateCleanUpJobRunnable> create(
      Provider<SharedPreferences> preferencesProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<MessengerSettings> messengerSettingsProvider) {
    return new UpdateCleanUpJobRunnable_Factory(
        preferencesProvider,
        userDataManagerProvider,
        messengerSettingsProvider);
  }
}
