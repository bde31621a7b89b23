/*
 * Hands the Upsell config parser to the dependency graph, built by ConfigHandlersModule for the
 * AppBrand obtained from a provider. create() only captures the module and provider, and the brand
 * is resolved later inside get(). get() then passes it to the static provideUpsellConfigParser,
 * where a null parser is rejected.
 */
package com.meltarix.portal.android.remoteconfig.internal.di;

import com.meltarix.portal.android.remoteconfig.internal.data.ConfigSetParser;
import com.meltarix.portal.android.remoteconfig.models.RemoteConfig;
import com.meltarix.portal.authentication.login.AppBrand;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConfigHandlersModule_ProvideUpsellConfigParserFactory implements Factory<ConfigSetParser<? extends RemoteConfig>> {
  private final ConfigHandlersModule module;

  /**
   * Not read at construction; get() calls this provider each time it runs.
   */
  private final Provider<AppBrand> appBrandProvider;

  private ConfigHandlersModule_ProvideUpsellConfigParserFactory(ConfigHandlersModule module,
      Provider<AppBrand> appBrandProvider) {
    this.module = module;
    this.appBrandProvider = appBrandProvider;
  }

  @Override
  public ConfigSetParser<? extends RemoteConfig> get() {
    return provideUpsellConfigParser(module, appBrandProvider.get());
  }

  public static ConfigHandlersModule_ProvideUpsellConfigParserFactory create(
      ConfigHandlersModule module, Provider<AppBrand> appBrandProvider) {
    return new ConfigHandlersModule_ProvideUpsellConfigParserFactory(module, appBrandProvider);
  }

  public static ConfigSetParser<? extends RemoteConfig> provideUpsellConfigParser(
      ConfigHandlersModule instance, AppBrand appBrand) {
    // A null return from the module is turned into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideUpsellConfigParser(appBrand));
  }
}
