/*
 * Injection factory for Directories. Each get() asks the module, which reads them from the HostApi
 * every time. A null from the host throws NullPointerException here instead of being injected.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FrankensteinModule_ProvideDirectoriesFactory implements Factory<Directories> {
  private final FrankensteinModule module;

  public FrankensteinModule_ProvideDirectoriesFactory(FrankensteinModule module) {
    this.module = module;
  }

  @Override
  public Directories get() {
    return Preconditions.checkNotNull(module.provideDirectories(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Directories> create(FrankensteinModule module) {
    return new FrankensteinModule_ProvideDirectoriesFactory(module);
  }
}
