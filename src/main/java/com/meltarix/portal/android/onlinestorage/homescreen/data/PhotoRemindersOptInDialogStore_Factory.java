/*
 * Produces PhotoRemindersOptInDialogStore objects from a SharedPreferences provider and a Clock
 * provider. Each get call reads both providers, preferences first and clock second, and constructs
 * a new store through newInstance.
 */
package com.meltarix.portal.android.onlinestorage.homescreen.data;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.time.Clock;

public final class PhotoRemindersOptInDialogStore_Factory implements Factory<PhotoRemindersOptInDialogStore> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Clock> systemClockProvider;

  private PhotoRemindersOptInDialogStore_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Clock> systemClockProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.systemClockProvider = systemClockProvider;
  }

  @Override
  public PhotoRemindersOptInDialogStore get() {
    // No instance is cached, so two get calls return two distinct stores.
    return newInstance(sharedPreferencesProvider.get(), systemClockProvider.get());
  }

  /**
   * Creates the factory without reading either provider; values are pulled only when get runs.
   */
  public static PhotoRemindersOptInDialogStore_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Clock> systemClockProvider) {
    return new PhotoRemindersOptInDialogStore_Factory(sharedPreferencesProvider, systemClockProvider);
  }

  public static PhotoRemindersOptInDialogStore newInstance(SharedPreferences sharedPreferences,
      Clock systemClock) {
    return new PhotoRemindersOptInDialogStore(sharedPreferences, systemClock);
  }
}
