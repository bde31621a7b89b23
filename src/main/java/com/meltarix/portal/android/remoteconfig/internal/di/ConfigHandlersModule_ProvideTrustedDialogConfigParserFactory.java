/*
 * Gives the dependency graph a parser for the trusted dialog config by delegating to
 * ConfigHandlersModule with an AppBrand. The brand comes from the injected provider each time
 * get() runs, and the static provideTrustedDialogConfigParser lets the same module call be made
 * directly with an explicit brand. A null result is turned into an exception.
 */
package com.meltarix.portal.android.remoteconfig.internal.di;

import com.meltarix.portal.android.remoteconfig.internal.data.ConfigSetParser;
import com.meltarix.portal.android.remoteconfig.models.RemoteConfig;
import com.meltarix.portal.authentication.login.AppBrand;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConfigHandlersModule_ProvideTrustedDialogConfigParserFactory implements Factory<ConfigSetParser<? extends RemoteConfig>> {
  private final ConfigHandlersModule module;

  /**
   * Resolved lazily on each get(), not when create() builds the factory.
   */
  private final Provider<AppBrand> appBrandProvider;

  private ConfigHandlersModule_ProvideTrustedDialogConfigParserFactory(ConfigHandlersModule module,
      Provider<AppBrand> appBrandProvider) {
    this.module = module;
    this.appBrandProvider = appBrandProvider;
  }

  @Override
  public ConfigSetParser<? extends RemoteConfig> get() {
    return provideTrustedDialogConfigParser(module, appBrandProvider.get());
  }

  public static ConfigHandlersModule_ProvideTrustedDialogConfigParserFactory create(
      ConfigHandlersModule module, Provider<AppBrand> appBrandProvider) {
    return new ConfigHandlersModule_ProvideTrustedDialogConfigParserFactory(module, appBrandProvider);
  }

  public static ConfigSetParser<? extends RemoteConfig> provideTrustedDialogConfigParser(
      ConfigHandlersModule instance, AppBrand appBrand) {
    // Throws a NullPointerException instead of returning null if the module method yields no
    // parser.
    return Preconditions.checkNotNullFromProvides(instance.provideTrustedDialogConfigParser(appBrand));
  }
}
