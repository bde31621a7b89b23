/*
 * Injection factory for Fragments. get() calls the module's provideFragments, which builds a new
 * MessengerFragments, and rejects null with a NullPointerException. The Singleton scope is not
 * applied inside get().
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.android.lib.moduleintegrator.module.Fragments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FrankensteinModule_ProvideFragmentsFactory implements Factory<Fragments> {
  private final FrankensteinModule module;

  public FrankensteinModule_ProvideFragmentsFactory(FrankensteinModule module) {
    this.module = module;
  }

  @Override
  public Fragments get() {
    return Preconditions.checkNotNull(module.provideFragments(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Fragments> create(FrankensteinModule module) {
    return new FrankensteinModule_ProvideFragmentsFactory(module);
  }
}
