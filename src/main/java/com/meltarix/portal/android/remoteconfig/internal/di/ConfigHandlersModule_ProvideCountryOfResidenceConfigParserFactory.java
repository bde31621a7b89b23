/*
 * Supplies the country of residence config parser from ConfigHandlersModule to Dagger. The factory
 * keeps the module and an AppBrand provider. get resolves the brand and calls the static
 * provideCountryOfResidenceConfigParser, which delegates to the module and rejects a null result
 * with NullPointerException. The parser is returned as the wildcard type ConfigSetParser<? extends
 * RemoteConfig>.
 */
package com.meltarix.portal.android.remoteconfig.internal.di;

import com.meltarix.portal.android.remoteconfig.internal.data.ConfigSetParser;
import com.meltarix.portal.android.remoteconfig.models.RemoteConfig;
import com.meltarix.portal.authentication.login.AppBrand;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConfigHandlersModule_ProvideCountryOfResidenceConfigParserFactory implements Factory<ConfigSetParser<? extends RemoteConfig>> {
  private final ConfigHandlersModule module;

  /**
   * Resolved on every get rather than once at create time, so the brand passed to the module is
   * current for each request.
   */
  private final Provider<AppBrand> appBrandProvider;

  private ConfigHandlersModule_ProvideCountryOfResidenceConfigParserFactory(ConfigHandlersModule module,
      Provider<AppBrand> appBrandProvider) {
    this.module = module;
    this.appBrandProvider = appBrandProvider;
  }

  @Override
  public ConfigSetParser<? extends RemoteConfig> get() {
    return provideCountryOfResidenceConfigParser(module, appBrandProvider.get());
  }

  public static ConfigHandlersModule_ProvideCountryOfResidenceConfigParserFactory create(
      ConfigHandlersModule module, Provider<AppBrand> appBrandProvider) {
    return new ConfigHandlersModule_ProvideCountryOfResidenceConfigParserFactory(module, appBrandProvider);
  }

  public static ConfigSetParser<? extends RemoteConfig> provideCountryOfResidenceConfigParser(
      ConfigHandlersModule instance, AppBrand appBrand) {
    return Preconditions.checkNotNullFromProvides(instance.provideCountryOfResidenceConfigParser(appBrand));
  }
}
