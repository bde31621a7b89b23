/*
 * Exposes the module's Context to Dagger: get calls the module each time, and the static helper
 * throws NullPointerException if the module supplies null, so the providers built on this Context
 * never receive null from it.
 */
package com.meltarix.portal.android.mail.draftsync.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DraftSyncInjectionModule_ProvideContextFactory implements Factory<Context> {
  private final DraftSyncInjectionModule module;

  private DraftSyncInjectionModule_ProvideContextFactory(DraftSyncInjectionModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static DraftSyncInjectionModule_ProvideContextFactory create(
      DraftSyncInjectionModule module) {
    return new DraftSyncInjectionModule_ProvideContextFactory(module);
  }

  public static Context provideContext(DraftSyncInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
