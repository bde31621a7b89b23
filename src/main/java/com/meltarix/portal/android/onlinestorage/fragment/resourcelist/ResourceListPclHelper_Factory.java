/*
 * Builds ResourceListPclHelper instances for Dagger from a CloudPclProvider and a coroutine
 * context. Both are taken from their providers on each get() call and passed to the constructor.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist;

import com.meltarix.portal.android.onlinestorage.advertising.pcl.CloudPclProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class ResourceListPclHelper_Factory implements Factory<ResourceListPclHelper> {
  private final Provider<CloudPclProvider> pclProvider;

  /**
   * Coroutine context passed as the helper's second constructor argument.
   */
  private final Provider<CoroutineContext> ioDispatcherProvider;

  private ResourceListPclHelper_Factory(Provider<CloudPclProvider> pclProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.pclProvider = pclProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ResourceListPclHelper get() {
    return newInstance(pclProvider.get(), ioDispatcherProvider.get());
  }

  public static ResourceListPclHelper_Factory create(Provider<CloudPclProvider> pclProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new ResourceListPclHelper_Factory(pclProvider, ioDispatcherProvider);
  }

  /**
   * Builds the helper directly, without providers, when both values are already at hand.
   */
  public static ResourceListPclHelper newInstance(CloudPclProvider pclProvider,
      CoroutineContext ioDispatcher) {
    return new ResourceListPclHelper(pclProvider, ioDispatcher);
  }
}
