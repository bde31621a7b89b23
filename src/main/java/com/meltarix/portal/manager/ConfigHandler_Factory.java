/*
 * Dagger factory that builds ConfigHandler objects from a Context provider and a Preferences
 * provider. The constructor is private, so a factory comes only from create, and each get call
 * produces a new ConfigHandler rather than a cached one.
 */
package com.meltarix.portal.manager;

import android.content.Context;

import com.meltarix.portal.account.Preferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConfigHandler_Factory implements Factory<ConfigHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  private ConfigHandler_Factory(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ConfigHandler get() {
    // Both providers are asked for a value on every call, so any work they do when resolving runs
    // each time.
    return newInstance(contextProvider.get(), preferencesProvider.get());
  }

  public static ConfigHandler_Factory create(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider) {
    return new ConfigHandler_Factory(contextProvider, preferencesProvider);
  }

  public static ConfigHandler newInstance(Context context, Preferences preferences) {
    return new ConfigHandler();
  }
}
