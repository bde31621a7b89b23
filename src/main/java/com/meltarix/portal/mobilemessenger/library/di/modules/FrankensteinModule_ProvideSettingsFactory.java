/*
 * Injection factory for Settings. get() calls the module's provideSettings, which builds a new
 * MessengerLibSettings, and rejects null with a NullPointerException. The Singleton scope is not
 * applied inside get().
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.android.lib.moduleintegrator.module.Settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FrankensteinModule_ProvideSettingsFactory implements Factory<Settings> {
  private final FrankensteinModule module;

  public FrankensteinModule_ProvideSettingsFactory(FrankensteinModule module) {
    this.module = module;
  }

  @Override
  public Settings get() {
    return Preconditions.checkNotNull(module.provideSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Settings> create(FrankensteinModule module) {
    return new FrankensteinModule_ProvideSettingsFactory(module);
  }
}
