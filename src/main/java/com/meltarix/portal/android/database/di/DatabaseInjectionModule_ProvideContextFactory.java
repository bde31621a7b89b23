/*
 * Supplies the Context from a DatabaseInjectionModule to Dagger, calling the module's
 * provideContext on every get with no caching of its own.
 */
package com.meltarix.portal.android.database.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseInjectionModule_ProvideContextFactory implements Factory<Context> {
  private final DatabaseInjectionModule module;

  public DatabaseInjectionModule_ProvideContextFactory(DatabaseInjectionModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return proxyProvideContext(module);
  }

  public static DatabaseInjectionModule_ProvideContextFactory create(DatabaseInjectionModule module) {
    return new DatabaseInjectionModule_ProvideContextFactory(module);
  }

  public static Context proxyProvideContext(DatabaseInjectionModule instance) {
    // Fails with a NullPointerException if provideContext returns null, so callers of get never
    // receive null.
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
