/*
 * Supplies an OkHttp Cache through the static LibModule.provideHttpCache. Unlike the other module
 * factories here, it holds no module instance, only a Provider of Directories whose value is
 * passed in on each get().
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class LibModule_ProvideHttpCacheFactory implements Factory<Cache> {
  private final Provider<Directories> directoriesProvider;

  public LibModule_ProvideHttpCacheFactory(Provider<Directories> directoriesProvider) {
    this.directoriesProvider = directoriesProvider;
  }

  @Override
  public Cache get() {
    // A null Cache throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        LibModule.provideHttpCache(directoriesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache> create(Provider<Directories> directoriesProvider) {
    return new LibModule_ProvideHttpCacheFactory(directoriesProvider);
  }
}
