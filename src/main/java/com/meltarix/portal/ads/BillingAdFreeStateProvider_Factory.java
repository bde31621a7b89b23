/*
 * Builds BillingAdFreeStateProvider instances for dagger from a PayMailManager provider. create
 * stores the provider, and each get resolves a manager and passes it through newInstance to the
 * constructor.
 */
package com.meltarix.portal.ads;

import com.meltarix.portal.manager.PayMailManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BillingAdFreeStateProvider_Factory implements
    Factory<BillingAdFreeStateProvider> {
  private final Provider<PayMailManager> payMailManagerProvider;

  private BillingAdFreeStateProvider_Factory(
      Provider<PayMailManager> payMailManagerProvider) {
    this.payMailManagerProvider = payMailManagerProvider;
  }

  @Override
  public BillingAdFreeStateProvider get() {
    // The manager is looked up on every call rather than once at creation, so each instance gets
    // whatever the provider returns at that moment.
    return newInstance(payMailManagerProvider.get());
  }

  public static BillingAdFreeStateProvider_Factory create(
      Provider<PayMailManager> payMailManagerProvider) {
    return new BillingAdFreeStateProvider_Factory(payMailManagerProvider);
  }

  public static BillingAdFreeStateProvider newInstance(PayMailManager payMailManager) {
    return new BillingAdFreeStateProvider(payMailManager);
  }
}
