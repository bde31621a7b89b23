/*
 * Builds MobileBundleViewModelFactory objects from a MobileBundleSharedLoginUrlProvider and a
 * coroutine context. Each get resolves both providers and passes the values to newInstance, which
 * forwards them unchanged to the constructor.
 */
package com.meltarix.portal.ui.mobilebundle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class MobileBundleViewModelFactory_Factory implements Factory<MobileBundleViewModelFactory> {
  private final Provider<MobileBundleSharedLoginUrlProvider> sharedLoginUrlProvider;

  /**
   * The name says background dispatcher, but the type only requires some CoroutineContext; which
   * context actually arrives depends on how it is bound.
   */
  private final Provider<CoroutineContext> backgroundDispatcherProvider;

  private MobileBundleViewModelFactory_Factory(
      Provider<MobileBundleSharedLoginUrlProvider> sharedLoginUrlProvider,
      Provider<CoroutineContext> backgroundDispatcherProvider) {
    this.sharedLoginUrlProvider = sharedLoginUrlProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public MobileBundleViewModelFactory get() {
    // Both providers are resolved on every call, so each view-model factory receives whatever the
    // login-URL provider and the context bindings yield at that time.
    return newInstance(sharedLoginUrlProvider.get(), backgroundDispatcherProvider.get());
  }

  public static MobileBundleViewModelFactory_Factory create(
      Provider<MobileBundleSharedLoginUrlProvider> sharedLoginUrlProvider,
      Provider<CoroutineContext> backgroundDispatcherProvider) {
    return new MobileBundleViewModelFactory_Factory(sharedLoginUrlProvider, backgroundDispatcherProvider);
  }

  public static MobileBundleViewModelFactory newInstance(
      MobileBundleSharedLoginUrlProvider sharedLoginUrlProvider,
      CoroutineContext backgroundDispatcher) {
    return new MobileBundleViewModelFactory(sharedLoginUrlProvider, backgroundDispatcher);
  }
}
