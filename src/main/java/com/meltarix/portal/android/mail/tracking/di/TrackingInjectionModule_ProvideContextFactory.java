/*
 * Exposes the module's Context to Dagger by asking the module again on each get(). The component
 * wraps this factory in SingleCheck, so the Context is normally fetched only once.
 */
package com.meltarix.portal.android.mail.tracking.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackingInjectionModule_ProvideContextFactory implements Factory<Context> {
  private final TrackingInjectionModule module;

  private TrackingInjectionModule_ProvideContextFactory(TrackingInjectionModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static TrackingInjectionModule_ProvideContextFactory create(TrackingInjectionModule module) {
    return new TrackingInjectionModule_ProvideContextFactory(module);
  }

  public static Context provideContext(TrackingInjectionModule instance) {
    // Rejects a null Context with a NullPointerException at the point of provision.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
