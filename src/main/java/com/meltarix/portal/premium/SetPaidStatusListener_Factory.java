/*
 * Creates SetPaidStatusListener instances from a PayMailManager provider: create captures the
 * provider, and each get resolves the manager and constructs a new listener through newInstance.
 */
package com.meltarix.portal.premium;

import com.meltarix.portal.manager.PayMailManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SetPaidStatusListener_Factory implements Factory<SetPaidStatusListener> {
  private final Provider<PayMailManager> payMailManagerProvider;

  private SetPaidStatusListener_Factory(Provider<PayMailManager> payMailManagerProvider) {
    this.payMailManagerProvider = payMailManagerProvider;
  }

  @Override
  public SetPaidStatusListener get() {
    // Nothing is cached here, so repeated get calls yield distinct listeners, which may share one
    // manager if its provider is scoped.
    return newInstance(payMailManagerProvider.get());
  }

  public static SetPaidStatusListener_Factory create(
      Provider<PayMailManager> payMailManagerProvider) {
    return new SetPaidStatusListener_Factory(payMailManagerProvider);
  }

  public static SetPaidStatusListener newInstance(PayMailManager payMailManager) {
    return new SetPaidStatusListener(payMailManager);
  }
}
