/*
 * Supplies CloudIapConfigProvider instances built from a Context, the online storage account
 * manager, package information and app settings preferences. A caller wraps providers for these
 * four values with create, and each get call then reads all of them and forwards them in order to
 * newInstance, which runs the constructor. The factory itself holds no other state.
 */
package com.meltarix.portal.android.onlinestorage.inapppurchase;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences;
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.PackageInformation;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Every get call reads all four providers again, so each returned config provider is a separate
 * object.
 */
public final class CloudIapConfigProvider_Factory implements Factory<CloudIapConfigProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<PackageInformation> packageInformationProvider;

  private final Provider<AppSettingsPreferences> appSettingsPreferencesProvider;

  /**
   * Only stores the providers; a null provider causes an exception only when get is later called.
   */
  private CloudIapConfigProvider_Factory(Provider<Context> contextProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<PackageInformation> packageInformationProvider,
      Provider<AppSettingsPreferences> appSettingsPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.packageInformationProvider = packageInformationProvider;
    this.appSettingsPreferencesProvider = appSettingsPreferencesProvider;
  }

  @Override
  public CloudIapConfigProvider get() {
    // Arguments are evaluated left to right, so contextProvider is read first and
    // appSettingsPreferencesProvider last; if one throws, the rest are skipped.
    return newInstance(contextProvider.get(), onlineStorageAccountManagerProvider.get(), packageInformationProvider.get(), appSettingsPreferencesProvider.get());
  }

  public static CloudIapConfigProvider_Factory create(Provider<Context> contextProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<PackageInformation> packageInformationProvider,
      Provider<AppSettingsPreferences> appSettingsPreferencesProvider) {
    return new CloudIapConfigProvider_Factory(contextProvider, onlineStorageAccountManagerProvider, packageInformationProvider, appSettingsPreferencesProvider);
  }

  /**
   * Constructs the config provider from already-resolved values in the same order as its
   * constructor, without going through any provider.
   */
  public static CloudIapConfigProvider newInstance(Context context,
      OnlineStorageAccountManager onlineStorageAccountManager,
      PackageInformation packageInformation,
      AppSettingsPreferences appSettingsPreferences) {
    return new CloudIapConfigProvider(context, onlineStorageAccountManager, packageInformation, appSettingsPreferences);
  }
}
