/*
 * Hands a GlideDiskCacheCleanUpWorker its only injected dependency, a coroutine context tagged for
 * IO: injectMembers takes one value from the stored provider and writes it through
 * injectIoDispatcher, which callers may also call directly.
 */
package com.meltarix.portal.android.onlinestorage.workers;

import com.meltarix.portal.android.lib.di.async.Dispatcher;
import com.meltarix.portal.android.lib.di.async.UipDispatchers;

import dagger.MembersInjector;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class GlideDiskCacheCleanUpWorker_MembersInjector implements MembersInjector<GlideDiskCacheCleanUpWorker> {
  private final Provider<CoroutineContext> ioDispatcherProvider;

  private GlideDiskCacheCleanUpWorker_MembersInjector(
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public void injectMembers(GlideDiskCacheCleanUpWorker instance) {
    // The provider is read again on every injection, so each worker gets whatever the provider
    // returns at that moment.
    injectIoDispatcher(instance, ioDispatcherProvider.get());
  }

  public static MembersInjector<GlideDiskCacheCleanUpWorker> create(
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new GlideDiskCacheCleanUpWorker_MembersInjector(ioDispatcherProvider);
  }

  @Dispatcher(
      uipDispatcher = UipDispatchers.IO
  )
  public static void injectIoDispatcher(GlideDiskCacheCleanUpWorker instance, CoroutineContext ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }
}
