/*
 * Provides the UppNative config parser to the dependency graph by asking ConfigHandlersModule for
 * it with the current AppBrand. The instance holds only the module and a brand provider. Each
 * get() resolves the brand and then runs the static provideUppNativeConfigParser, so the module
 * method runs again on every lookup.
 */
package com.meltarix.portal.android.remoteconfig.internal.di;

import com.meltarix.portal.android.remoteconfig.internal.data.ConfigSetParser;
import com.meltarix.portal.android.remoteconfig.models.RemoteConfig;
import com.meltarix.portal.authentication.login.AppBrand;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConfigHandlersModule_ProvideUppNativeConfigParserFactory implements Factory<ConfigSetParser<? extends RemoteConfig>> {
  private final ConfigHandlersModule module;

  /**
   * Queried once per get(), so each lookup uses whatever brand the provider yields then.
   */
  private final Provider<AppBrand> appBrandProvider;

  private ConfigHandlersModule_ProvideUppNativeConfigParserFactory(ConfigHandlersModule module,
      Provider<AppBrand> appBrandProvider) {
    this.module = module;
    this.appBrandProvider = appBrandProvider;
  }

  @Override
  public ConfigSetParser<? extends RemoteConfig> get() {
    return provideUppNativeConfigParser(module, appBrandProvider.get());
  }

  public static ConfigHandlersModule_ProvideUppNativeConfigParserFactory create(
      ConfigHandlersModule module, Provider<AppBrand> appBrandProvider) {
    return new ConfigHandlersModule_ProvideUppNativeConfigParserFactory(module, appBrandProvider);
  }

  public static ConfigSetParser<? extends RemoteConfig> provideUppNativeConfigParser(
      ConfigHandlersModule instance, AppBrand appBrand) {
    // If the module returns null, this throws a NullPointerException instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideUppNativeConfigParser(appBrand));
  }
}
