/*
 * Supplies the debug settings config parser from ConfigHandlersModule to Dagger. create stores the
 * module and an AppBrand provider. get resolves the brand and calls the static
 * provideDebugSettingsConfigParser, which delegates to the module. That method guards the result
 * with checkNotNullFromProvides before returning it as ConfigSetParser<? extends RemoteConfig>.
 */
package com.meltarix.portal.android.remoteconfig.internal.di;

import com.meltarix.portal.android.remoteconfig.internal.data.ConfigSetParser;
import com.meltarix.portal.android.remoteconfig.models.RemoteConfig;
import com.meltarix.portal.authentication.login.AppBrand;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConfigHandlersModule_ProvideDebugSettingsConfigParserFactory implements Factory<ConfigSetParser<? extends RemoteConfig>> {
  private final ConfigHandlersModule module;

  private final Provider<AppBrand> appBrandProvider;

  private ConfigHandlersModule_ProvideDebugSettingsConfigParserFactory(ConfigHandlersModule module,
      Provider<AppBrand> appBrandProvider) {
    this.module = module;
    this.appBrandProvider = appBrandProvider;
  }

  @Override
  public ConfigSetParser<? extends RemoteConfig> get() {
    // The AppBrand is fetched afresh on each call and handed to the module with the same held
    // module instance every time.
    return provideDebugSettingsConfigParser(module, appBrandProvider.get());
  }

  public static ConfigHandlersModule_ProvideDebugSettingsConfigParserFactory create(
      ConfigHandlersModule module, Provider<AppBrand> appBrandProvider) {
    return new ConfigHandlersModule_ProvideDebugSettingsConfigParserFactory(module, appBrandProvider);
  }

  public static ConfigSetParser<? extends RemoteConfig> provideDebugSettingsConfigParser(
      ConfigHandlersModule instance, AppBrand appBrand) {
    return Preconditions.checkNotNullFromProvides(instance.provideDebugSettingsConfigParser(appBrand));
  }
}
