/*
 * Wraps provideTimeProvider of DraftSyncInjectionModule as a Dagger factory that holds one module
 * instance; get delegates to the static method, which calls the module every time.
 */
package com.meltarix.portal.android.mail.draftsync.di;

import com.meltarix.portal.android.mail.draftsync.helper.TimeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DraftSyncInjectionModule_ProvideTimeProviderFactory
    implements Factory<TimeProvider> {
  private final DraftSyncInjectionModule module;

  public DraftSyncInjectionModule_ProvideTimeProviderFactory(DraftSyncInjectionModule module) {
    this.module = module;
  }

  @Override
  public TimeProvider get() {
    return provideTimeProvider(module);
  }

  public static DraftSyncInjectionModule_ProvideTimeProviderFactory create(
      DraftSyncInjectionModule module) {
    return new DraftSyncInjectionModule_ProvideTimeProviderFactory(module);
  }

  public static TimeProvider provideTimeProvider(DraftSyncInjectionModule instance) {
    // A null from the module fails here with a NullPointerException carrying this message instead
    // of being injected.
    return Preconditions.checkNotNull(instance.provideTimeProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
