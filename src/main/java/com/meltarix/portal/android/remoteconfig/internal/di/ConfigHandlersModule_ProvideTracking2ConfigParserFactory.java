/*
 * Produces the Tracking2 config parser for the dependency graph from ConfigHandlersModule, feeding
 * it the current AppBrand. create() stores the module and the brand provider, and get() resolves
 * the brand and then hands both to the static provideTracking2ConfigParser, which rejects a null
 * result.
 */
package com.meltarix.portal.android.remoteconfig.internal.di;

import com.meltarix.portal.android.remoteconfig.internal.data.ConfigSetParser;
import com.meltarix.portal.android.remoteconfig.models.RemoteConfig;
import com.meltarix.portal.authentication.login.AppBrand;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConfigHandlersModule_ProvideTracking2ConfigParserFactory implements Factory<ConfigSetParser<? extends RemoteConfig>> {
  private final ConfigHandlersModule module;

  /**
   * This provider is queried on each get(), and this class keeps no cached parser between calls.
   */
  private final Provider<AppBrand> appBrandProvider;

  private ConfigHandlersModule_ProvideTracking2ConfigParserFactory(ConfigHandlersModule module,
      Provider<AppBrand> appBrandProvider) {
    this.module = module;
    this.appBrandProvider = appBrandProvider;
  }

  @Override
  public ConfigSetParser<? extends RemoteConfig> get() {
    return provideTracking2ConfigParser(module, appBrandProvider.get());
  }

  public static ConfigHandlersModule_ProvideTracking2ConfigParserFactory create(
      ConfigHandlersModule module, Provider<AppBrand> appBrandProvider) {
    return new ConfigHandlersModule_ProvideTracking2ConfigParserFactory(module, appBrandProvider);
  }

  public static ConfigSetParser<? extends RemoteConfig> provideTracking2ConfigParser(
      ConfigHandlersModule instance, AppBrand appBrand) {
    // A null parser from the module becomes a NullPointerException here rather than reaching the
    // code that consumes it.
    return Preconditions.checkNotNullFromProvides(instance.provideTracking2ConfigParser(appBrand));
  }
}
