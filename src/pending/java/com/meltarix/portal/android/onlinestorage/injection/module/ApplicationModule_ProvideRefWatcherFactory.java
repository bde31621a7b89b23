/*
 * Supplies LeakCanary's RefWatcher from ApplicationModule.provideRefWatcher on every get call,
 * holding only the module and caching nothing.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import com.squareup.leakcanary.RefWatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideRefWatcherFactory implements Factory<RefWatcher> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideRefWatcherFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public RefWatcher get() {
    return proxyProvideRefWatcher(module);
  }

  public static ApplicationModule_ProvideRefWatcherFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideRefWatcherFactory(module);
  }

  public static RefWatcher proxyProvideRefWatcher(ApplicationModule instance) {
    // A null from the module fails here with a NullPointerException and this message, so a
    // RefWatcher is always returned.
    return Preconditions.checkNotNull(instance.provideRefWatcher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
