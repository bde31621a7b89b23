/*
 * Builds an Installation from AppSettingsPreferences. get() fetches the preferences from the held
 * provider each time and passes them to newInstance, so every call produces a separate
 * Installation object. newInstance can also be called directly with preferences already in hand.
 */
package com.meltarix.portal.android.onlinestorage.monitoring;

import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Installation_Factory implements Factory<Installation> {
  // Resolved inside get() on each call, not in the constructor.
  private final Provider<AppSettingsPreferences> appSettingsPreferencesProvider;

  private Installation_Factory(Provider<AppSettingsPreferences> appSettingsPreferencesProvider) {
    this.appSettingsPreferencesProvider = appSettingsPreferencesProvider;
  }

  @Override
  public Installation get() {
    return newInstance(appSettingsPreferencesProvider.get());
  }

  public static Installation_Factory create(
      Provider<AppSettingsPreferences> appSettingsPreferencesProvider) {
    return new Installation_Factory(appSettingsPreferencesProvider);
  }

  public static Installation newInstance(AppSettingsPreferences appSettingsPreferences) {
    return new Installation(appSettingsPreferences);
  }
}
