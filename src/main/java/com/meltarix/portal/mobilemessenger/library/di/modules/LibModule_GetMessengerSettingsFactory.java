/*
 * Supplies MessengerSettings by handing a Context, a SharedPreferences instance and a
 * MessengerConfig to LibModule.getMessengerSettings(). All three inputs are stored as providers
 * and resolved together only when get() is called, and the module's result is null-checked.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltarix.portal.mobilemessenger.library.configuration.MessengerConfig;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_GetMessengerSettingsFactory
    implements Factory<MessengerSettings> {
  private final LibModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * The MessengerConfig input, resolved only when settings are requested.
   */
  private final Provider<MessengerConfig> configProvider;

  public LibModule_GetMessengerSettingsFactory(
      LibModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<MessengerConfig> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
  }

  @Override
  public MessengerSettings get() {
    // The arguments are resolved in the order context, preferences, config. An exception from any
    // provider stops the call, and a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.getMessengerSettings(
            contextProvider.get(), preferencesProvider.get(), configProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessengerSettings> create(
      LibModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<MessengerConfig> configProvider) {
    // Forwards to the constructor, keeping the provider order identical to the module's
    // parameters.
    return new LibModule_GetMessengerSettingsFactory(
        module, contextProvider, preferencesProvider, configProvider);
  }
}
