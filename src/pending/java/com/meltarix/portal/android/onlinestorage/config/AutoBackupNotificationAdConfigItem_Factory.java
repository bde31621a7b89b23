/*
 * Dagger factory that creates a new AutoBackupNotificationAdConfigItem on each get, asking the
 * CocosServerSettings provider for its value only at that moment rather than at construction.
 * create is a static shortcut that wraps the same provider.
 */
package com.meltarix.portal.android.onlinestorage.config;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutoBackupNotificationAdConfigItem_Factory implements Factory<AutoBackupNotificationAdConfigItem> {
  private final Provider<CocosServerSettings> cocosServerSettingsProvider;

  public AutoBackupNotificationAdConfigItem_Factory(
      Provider<CocosServerSettings> cocosServerSettingsProvider) {
    this.cocosServerSettingsProvider = cocosServerSettingsProvider;
  }

  @Override
  public AutoBackupNotificationAdConfigItem get() {
    return new AutoBackupNotificationAdConfigItem(cocosServerSettingsProvider.get());
  }

  public static Factory<AutoBackupNotificationAdConfigItem> create(
      Provider<CocosServerSettings> cocosServerSettingsProvider) {
    return new AutoBackupNotificationAdConfigItem_Factory(cocosServerSettingsProvider);
  }
}
