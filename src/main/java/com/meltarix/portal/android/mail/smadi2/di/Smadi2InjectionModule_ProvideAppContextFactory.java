/*
 * Turns the module's provideAppContext method into a Provider of Context, calling the module anew
 * on every get.
 */
package com.meltarix.portal.android.mail.smadi2.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Smadi2InjectionModule_ProvideAppContextFactory
    implements Factory<Context> {
  private final Smadi2InjectionModule module;

  private Smadi2InjectionModule_ProvideAppContextFactory(Smadi2InjectionModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideAppContext(module);
  }

  public static Smadi2InjectionModule_ProvideAppContextFactory create(
      Smadi2InjectionModule module) {
    return new Smadi2InjectionModule_ProvideAppContextFactory(module);
  }

  public static Context provideAppContext(Smadi2InjectionModule instance) {
    // A null Context from the module fails here with NullPointerException, before it can reach
    // SmadiServiceProvider.
    return Preconditions.checkNotNullFromProvides(instance.provideAppContext());
  }
}
