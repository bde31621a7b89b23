/*
 * Supplies the ContentResolver from a DatabaseInjectionModule to Dagger. get and the static proxy
 * both call the module's provideContentResolver each time, with no caching here, and create wraps
 * a module in a new factory.
 */
package com.meltarix.portal.android.database.di;

import android.content.ContentResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseInjectionModule_ProvideContentResolverFactory implements Factory<ContentResolver> {
  private final DatabaseInjectionModule module;

  public DatabaseInjectionModule_ProvideContentResolverFactory(DatabaseInjectionModule module) {
    this.module = module;
  }

  @Override
  public ContentResolver get() {
    return proxyProvideContentResolver(module);
  }

  public static DatabaseInjectionModule_ProvideContentResolverFactory create(DatabaseInjectionModule module) {
    return new DatabaseInjectionModule_ProvideContentResolverFactory(module);
  }

  public static ContentResolver proxyProvideContentResolver(DatabaseInjectionModule instance) {
    // A null from the module is turned into a NullPointerException carrying this message rather
    // than being passed on to the caller.
    return Preconditions.checkNotNull(instance.provideContentResolver(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
