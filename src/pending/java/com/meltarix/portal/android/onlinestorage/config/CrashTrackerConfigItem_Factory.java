/*
 * Dagger factory that returns a new CrashTrackerConfigItem on each get, resolving the
 * CocosServerSettings and CrashTrackingConfig providers only at that point. Because each get asks
 * the providers again, separate items share the same instances only if the providers return the
 * same ones. create is a static equivalent of the constructor.
 */
package com.meltarix.portal.android.onlinestorage.config;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CrashTrackerConfigItem_Factory implements Factory<CrashTrackerConfigItem> {
  private final Provider<CocosServerSettings> cocosServerSettingsProvider;

  private final Provider<CrashTrackingConfig> crashTrackingConfigProvider;

  public CrashTrackerConfigItem_Factory(
      Provider<CocosServerSettings> cocosServerSettingsProvider,
      Provider<CrashTrackingConfig> crashTrackingConfigProvider) {
    this.cocosServerSettingsProvider = cocosServerSettingsProvider;
    this.crashTrackingConfigProvider = crashTrackingConfigProvider;
  }

  @Override
  public CrashTrackerConfigItem get() {
    // Argument order matches the CrashTrackerConfigItem constructor: settings first, then the
    // crash-tracking config.
    return new CrashTrackerConfigItem(
        cocosServerSettingsProvider.get(), crashTrackingConfigProvider.get());
  }

  public static Factory<CrashTrackerConfigItem> create(
      Provider<CocosServerSettings> cocosServerSettingsProvider,
      Provider<CrashTrackingConfig> crashTrackingConfigProvider) {
    return new CrashTrackerConfigItem_Factory(
        cocosServerSettingsProvider, crashTrackingConfigProvider);
  }
}
