/*
 * Builds the Ucl config parser for the dependency graph through ConfigHandlersModule, using the
 * AppBrand supplied by a provider. get() fetches the brand and forwards to the static
 * provideUclConfigParser. That method fails with an exception rather than return null.
 */
package com.meltarix.portal.android.remoteconfig.internal.di;

import com.meltarix.portal.android.remoteconfig.internal.data.ConfigSetParser;
import com.meltarix.portal.android.remoteconfig.models.RemoteConfig;
import com.meltarix.portal.authentication.login.AppBrand;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConfigHandlersModule_ProvideUclConfigParserFactory implements Factory<ConfigSetParser<? extends RemoteConfig>> {
  private final ConfigHandlersModule module;

  /**
   * This provider is asked for the brand every time get() is called, and nothing is cached here.
   */
  private final Provider<AppBrand> appBrandProvider;

  private ConfigHandlersModule_ProvideUclConfigParserFactory(ConfigHandlersModule module,
      Provider<AppBrand> appBrandProvider) {
    this.module = module;
    this.appBrandProvider = appBrandProvider;
  }

  @Override
  public ConfigSetParser<? extends RemoteConfig> get() {
    return provideUclConfigParser(module, appBrandProvider.get());
  }

  public static ConfigHandlersModule_ProvideUclConfigParserFactory create(
      ConfigHandlersModule module, Provider<AppBrand> appBrandProvider) {
    return new ConfigHandlersModule_ProvideUclConfigParserFactory(module, appBrandProvider);
  }

  public static ConfigSetParser<? extends RemoteConfig> provideUclConfigParser(
      ConfigHandlersModule instance, AppBrand appBrand) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException, so the
    // declared return type is always non-null.
    return Preconditions.checkNotNullFromProvides(instance.provideUclConfigParser(appBrand));
  }
}
