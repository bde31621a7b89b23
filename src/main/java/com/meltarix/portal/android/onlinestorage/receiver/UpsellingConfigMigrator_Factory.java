/*
 * Produces UpsellingConfigMigrator objects that wrap the single UpsellingConfig dependency; get
 * reads the config provider on every call, and newInstance accepts a config that is already
 * resolved.
 */
package com.meltarix.portal.android.onlinestorage.receiver;

import com.meltarix.portal.android.onlinestorage.config.UpsellingConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UpsellingConfigMigrator_Factory implements Factory<UpsellingConfigMigrator> {
  private final Provider<UpsellingConfig> confProvider;

  private UpsellingConfigMigrator_Factory(Provider<UpsellingConfig> confProvider) {
    this.confProvider = confProvider;
  }

  @Override
  public UpsellingConfigMigrator get() {
    // Builds a new migrator on each call; only the config provider's scoping decides whether
    // successive migrators see the same config.
    return new UpsellingConfigMigrator(confProvider.get());
  }

  public static UpsellingConfigMigrator_Factory create(Provider<UpsellingConfig> confProvider) {
    return new UpsellingConfigMigrator_Factory(confProvider);
  }

  public static UpsellingConfigMigrator newInstance(UpsellingConfig conf) {
    return new UpsellingConfigMigrator(conf);
  }
}
