/*
 * Supplies PremiumResultHandler instances from two providers: a PremiumResultRegistry and the
 * CoroutineContext the handler receives as its background context. get() resolves both on every
 * call and builds a new handler through newInstance, so nothing is cached here.
 */
package com.meltarix.portal.android.mail.premium.result;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class PremiumResultHandler_Factory implements Factory<PremiumResultHandler> {
  private final Provider<PremiumResultRegistry> premiumResultRegistryProvider;

  /**
   * The type is a general CoroutineContext rather than a dispatcher, so any context binding
   * satisfies it.
   */
  private final Provider<CoroutineContext> backgroundDispatcherProvider;

  private PremiumResultHandler_Factory(Provider<PremiumResultRegistry> premiumResultRegistryProvider,
      Provider<CoroutineContext> backgroundDispatcherProvider) {
    this.premiumResultRegistryProvider = premiumResultRegistryProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public PremiumResultHandler get() {
    // The registry is resolved first and the context second, matching the constructor's parameter
    // order.
    return newInstance(premiumResultRegistryProvider.get(), backgroundDispatcherProvider.get());
  }

  public static PremiumResultHandler_Factory create(
      Provider<PremiumResultRegistry> premiumResultRegistryProvider,
      Provider<CoroutineContext> backgroundDispatcherProvider) {
    return new PremiumResultHandler_Factory(premiumResultRegistryProvider, backgroundDispatcherProvider);
  }

  public static PremiumResultHandler newInstance(PremiumResultRegistry premiumResultRegistry,
      CoroutineContext backgroundDispatcher) {
    return new PremiumResultHandler(premiumResultRegistry, backgroundDispatcher);
  }
}
