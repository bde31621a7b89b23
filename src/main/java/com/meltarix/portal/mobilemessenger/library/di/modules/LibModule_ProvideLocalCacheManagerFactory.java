/*
 * Supplies a LocalCacheManager built by LibModule.provideLocalCacheManager from a Context and a
 * Directories value. Each get() resolves both Providers and calls the module again, so the factory
 * itself keeps no LocalCacheManager between calls.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.mobilemessenger.library.manager.LocalCacheManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_ProvideLocalCacheManagerFactory
    implements Factory<LocalCacheManager> {
  private final LibModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Directories> directoriesProvider;

  public LibModule_ProvideLocalCacheManagerFactory(
      LibModule module,
      Provider<Context> contextProvider,
      Provider<Directories> directoriesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.directoriesProvider = directoriesProvider;
  }

  @Override
  public LocalCacheManager get() {
    // Context is resolved before Directories in argument order, and a null manager throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideLocalCacheManager(contextProvider.get(), directoriesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, taking the same arguments in the same order.
   */
  public static Factory<LocalCacheManager> create(
      LibModule module,
      Provider<Context> contextProvider,
      Provider<Directories> directoriesProvider) {
    return new LibModule_ProvideLocalCacheManagerFactory(
        module, contextProvider, directoriesProvider);
  }
}
