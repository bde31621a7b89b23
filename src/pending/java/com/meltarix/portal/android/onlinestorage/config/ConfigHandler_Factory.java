/*
 * Dagger factory that builds a new ConfigHandler from a Context provider and a PackageInformation
 * provider on every get(). The static newConfigHandler builds one from values already resolved,
 * without going through providers.
 */
package com.meltarix.portal.android.onlinestorage.config;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.PackageInformation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigHandler_Factory implements Factory<ConfigHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<PackageInformation> packageInformationProvider;

  public ConfigHandler_Factory(Provider<Context> contextProvider,
      Provider<PackageInformation> packageInformationProvider) {
    this.contextProvider = contextProvider;
    this.packageInformationProvider = packageInformationProvider;
  }

  @Override
  public ConfigHandler get() {
    // Nothing is cached here, so each get() runs the constructor again and opens the preferences
    // file once more; any single-instance behaviour has to come from the caller.
    return newConfigHandler(contextProvider.get(), packageInformationProvider.get());
  }

  public static ConfigHandler_Factory create(Provider<Context> contextProvider,
      Provider<PackageInformation> packageInformationProvider) {
    return new ConfigHandler_Factory(contextProvider, packageInformationProvider);
  }

  public static ConfigHandler newConfigHandler(Context context,
      PackageInformation packageInformation) {
    return new ConfigHandler(context, packageInformation);
  }
}
