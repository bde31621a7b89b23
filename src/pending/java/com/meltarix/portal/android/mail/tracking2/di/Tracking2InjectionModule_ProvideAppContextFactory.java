/*
 * Dagger factory that supplies an Android Context by forwarding each get() call to the module's
 * provideAppContext.
 */
package com.meltarix.portal.android.mail.tracking2.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The binding is marked Reusable rather than Tracking2Scope, so the component may cache and share
 * the Context. It makes no promise of a single instance.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class Tracking2InjectionModule_ProvideAppContextFactory implements Factory<Context> {
  private final Tracking2InjectionModule module;

  private Tracking2InjectionModule_ProvideAppContextFactory(Tracking2InjectionModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideAppContext(module);
  }

  public static Tracking2InjectionModule_ProvideAppContextFactory create(
      Tracking2InjectionModule module) {
    return new Tracking2InjectionModule_ProvideAppContextFactory(module);
  }

  /**
   * Static path for direct calls. A null Context from the module fails immediately with a
   * NullPointerException.
   */
  public static Context provideAppContext(Tracking2InjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppContext());
  }
}
