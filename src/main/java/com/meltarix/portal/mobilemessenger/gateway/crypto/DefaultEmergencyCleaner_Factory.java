/*
 * Builds DefaultEmergencyCleaner instances for dependency injection by pulling the context, cache
 * manager and job manager from their providers. create wraps the three providers in a factory.
 * Each get() call asks every provider again and returns a new cleaner, so the factory itself keeps
 * no instance between calls.
 */
package com.meltarix.portal.mobilemessenger.gateway.crypto;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.library.manager.LocalCacheManager;
import com.meltarix.portal.mobilemessenger.library.service.AndroidJobManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultEmergencyCleaner_Factory implements Factory<DefaultEmergencyCleaner> {
  private final Provider<Context> contextProvider;

  private final Provider<LocalCacheManager> localCacheManagerProvider;

  private final Provider<AndroidJobManager> androidJobManagerProvider;

  public DefaultEmergencyCleaner_Factory(Provider<Context> contextProvider,
      Provider<LocalCacheManager> localCacheManagerProvider,
      Provider<AndroidJobManager> androidJobManagerProvider) {
    this.contextProvider = contextProvider;
    this.localCacheManagerProvider = localCacheManagerProvider;
    this.androidJobManagerProvider = androidJobManagerProvider;
  }

  @Override
  public DefaultEmergencyCleaner get() {
    // The argument order must match the cleaner's constructor: context, then cache manager, then
    // job manager.
    return new DefaultEmergencyCleaner(contextProvider.get(), localCacheManagerProvider.get(), androidJobManagerProvider.get());
  }

  public static Factory<DefaultEmergencyCleaner> create(Provider<Context> contextProvider,
      Provider<LocalCacheManager> localCacheManagerProvider,
      Provider<AndroidJobManager> androidJobManagerProvider) {
    return new DefaultEmergencyCleaner_Factory(contextProvider, localCacheManagerProvider, androidJobManagerProvider);
  }
}
