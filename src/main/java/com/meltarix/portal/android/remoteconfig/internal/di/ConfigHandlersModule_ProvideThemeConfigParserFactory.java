/*
 * Supplies a theme config parser to the dependency graph by calling ConfigHandlersModule with the
 * AppBrand taken from its provider at lookup time. Both paths, get() on an instance and the static
 * provideThemeConfigParser, end in the same module call, and a null result is turned into an
 * exception instead of being passed on.
 */
package com.meltarix.portal.android.remoteconfig.internal.di;

import com.meltarix.portal.android.remoteconfig.internal.data.ConfigSetParser;
import com.meltarix.portal.android.remoteconfig.models.RemoteConfig;
import com.meltarix.portal.authentication.login.AppBrand;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConfigHandlersModule_ProvideThemeConfigParserFactory implements Factory<ConfigSetParser<? extends RemoteConfig>> {
  private final ConfigHandlersModule module;

  /**
   * The brand is read from this provider on every get(), not at construction, so the parser is
   * built from whatever the provider returns at that moment.
   */
  private final Provider<AppBrand> appBrandProvider;

  private ConfigHandlersModule_ProvideThemeConfigParserFactory(ConfigHandlersModule module,
      Provider<AppBrand> appBrandProvider) {
    this.module = module;
    this.appBrandProvider = appBrandProvider;
  }

  @Override
  public ConfigSetParser<? extends RemoteConfig> get() {
    return provideThemeConfigParser(module, appBrandProvider.get());
  }

  public static ConfigHandlersModule_ProvideThemeConfigParserFactory create(
      ConfigHandlersModule module, Provider<AppBrand> appBrandProvider) {
    return new ConfigHandlersModule_ProvideThemeConfigParserFactory(module, appBrandProvider);
  }

  public static ConfigSetParser<? extends RemoteConfig> provideThemeConfigParser(
      ConfigHandlersModule instance, AppBrand appBrand) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never see a null parser.
    return Preconditions.checkNotNullFromProvides(instance.provideThemeConfigParser(appBrand));
  }
}
