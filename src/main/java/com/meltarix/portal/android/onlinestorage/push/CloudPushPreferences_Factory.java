/*
 * Supplies CloudPushPreferences to Dagger by combining a provider of the Android Context with a
 * provider of AppSettingsPreferences. get() reads both providers on each call and hands the values
 * to newInstance, which invokes the constructor.
 */
package com.meltarix.portal.android.onlinestorage.push;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CloudPushPreferences_Factory implements Factory<CloudPushPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<AppSettingsPreferences> appSettingsPreferencesProvider;

  private CloudPushPreferences_Factory(
      Provider<Context> contextProvider,
      Provider<AppSettingsPreferences> appSettingsPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.appSettingsPreferencesProvider = appSettingsPreferencesProvider;
  }

  @Override
  public CloudPushPreferences get() {
    // A new CloudPushPreferences is built on every call. Whether two of them share a Context or
    // settings object depends on what the providers return.
    return newInstance(contextProvider.get(), appSettingsPreferencesProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public static CloudPushPreferences_Factory create(
      Provider<Context> contextProvider,
      Provider<AppSettingsPreferences> appSettingsPreferencesProvider) {
    return new CloudPushPreferences_Factory(contextProvider, appSettingsPreferencesProvider);
  }

  public static CloudPushPreferences newInstance(
      Context context, AppSettingsPreferences appSettingsPreferences) {
    return new CloudPushPreferences(context, appSettingsPreferences);
  }
}
