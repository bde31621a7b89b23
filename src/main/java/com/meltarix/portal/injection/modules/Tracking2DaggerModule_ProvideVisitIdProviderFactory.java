/*
 * Supplies a VisitIdProvider by calling Tracking2DaggerModule on each get() and rejecting a null
 * result before it reaches the caller.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.tracking2.VisitIdProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Tracking2DaggerModule_ProvideVisitIdProviderFactory implements Factory<VisitIdProvider> {
  private final Tracking2DaggerModule module;

  private Tracking2DaggerModule_ProvideVisitIdProviderFactory(Tracking2DaggerModule module) {
    this.module = module;
  }

  @Override
  public VisitIdProvider get() {
    return provideVisitIdProvider(module);
  }

  /**
   * Only stores the module; the first call into it happens in get().
   */
  public static Tracking2DaggerModule_ProvideVisitIdProviderFactory create(
      Tracking2DaggerModule module) {
    return new Tracking2DaggerModule_ProvideVisitIdProviderFactory(module);
  }

  public static VisitIdProvider provideVisitIdProvider(Tracking2DaggerModule instance) {
    // A null from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideVisitIdProvider());
  }
}
