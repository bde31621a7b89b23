/*
 * A Dagger factory for LocalCacheManager. Each get() resolves the Context and Directories
 * providers and builds a new manager. Because the manager's constructor starts clearing the temp
 * directory on an IO thread, each call also triggers that cleanup. create only wraps the two
 * providers.
 */
package com.meltarix.portal.mobilemessenger.library.manager;

import android.content.Context;

import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalCacheManager_Factory implements Factory<LocalCacheManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Directories> directoriesProvider;

  public LocalCacheManager_Factory(
      Provider<Context> contextProvider, Provider<Directories> directoriesProvider) {
    this.contextProvider = contextProvider;
    this.directoriesProvider = directoriesProvider;
  }

  @Override
  public LocalCacheManager get() {
    return new LocalCacheManager(contextProvider.get(), directoriesProvider.get());
  }

  public static Factory<LocalCacheManager> create(
      Provider<Context> contextProvider, Provider<Directories> directoriesProvider) {
    return new LocalCacheManager_Factory(contextProvider, directoriesProvider);
  }
}
