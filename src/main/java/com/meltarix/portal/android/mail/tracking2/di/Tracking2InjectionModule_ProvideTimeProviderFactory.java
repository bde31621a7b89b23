/*
 * Supplies the TimeProvider for the tracking graph by delegating to the module's
 * provideTimeProvider, which takes no arguments. The factory keeps no instance, so each get()
 * calls the module again.
 */
package com.meltarix.portal.android.mail.tracking2.di;

import com.meltarix.portal.android.lib.util.TimeProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.meltarix.portal.android.mail.tracking2.Tracking2Scope")
public final class Tracking2InjectionModule_ProvideTimeProviderFactory implements Factory<TimeProvider> {
  /**
   * The module instance given at creation, reused by every get().
   */
  private final Tracking2InjectionModule module;

  private Tracking2InjectionModule_ProvideTimeProviderFactory(Tracking2InjectionModule module) {
    this.module = module;
  }

  @Override
  public TimeProvider get() {
    return provideTimeProvider(module);
  }

  public static Tracking2InjectionModule_ProvideTimeProviderFactory create(
      Tracking2InjectionModule module) {
    return new Tracking2InjectionModule_ProvideTimeProviderFactory(module);
  }

  public static TimeProvider provideTimeProvider(Tracking2InjectionModule instance) {
    // Throws a NullPointerException if the module yields null, so callers of get() never receive
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideTimeProvider());
  }
}
