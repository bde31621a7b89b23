/*
 * Injection factory for HostApi. get() returns the instance held by the module, after a null
 * check, so a module built with a null HostApi fails here with a NullPointerException.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FrankensteinModule_ProvideHostApiFactory implements Factory<HostApi> {
  private final FrankensteinModule module;

  public FrankensteinModule_ProvideHostApiFactory(FrankensteinModule module) {
    this.module = module;
  }

  @Override
  public HostApi get() {
    return Preconditions.checkNotNull(module.provideHostApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HostApi> create(FrankensteinModule module) {
    return new FrankensteinModule_ProvideHostApiFactory(module);
  }
}
