/*
 * Builds IapPclValidator objects from two providers. create stores a PayMailManager provider and
 * an IapWrapper provider. get fetches one value from each and passes them to newInstance, which
 * calls the validator constructor. Nothing is cached, so each get yields a new validator.
 */
package com.meltarix.portal.pcl;

import com.meltarix.portal.iap.IapWrapper;
import com.meltarix.portal.manager.PayMailManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IapPclValidator_Factory implements Factory<IapPclValidator> {
  private final Provider<PayMailManager> payMailManagerProvider;

  private final Provider<IapWrapper> iapWrapperProvider;

  private IapPclValidator_Factory(Provider<PayMailManager> payMailManagerProvider,
      Provider<IapWrapper> iapWrapperProvider) {
    this.payMailManagerProvider = payMailManagerProvider;
    this.iapWrapperProvider = iapWrapperProvider;
  }

  @Override
  public IapPclValidator get() {
    // The arguments follow the constructor's parameter order, manager first and wrapper second,
    // and are resolved left to right.
    return newInstance(payMailManagerProvider.get(), iapWrapperProvider.get());
  }

  /**
   * The constructor is private, so callers obtain the factory only through this method.
   */
  public static IapPclValidator_Factory create(Provider<PayMailManager> payMailManagerProvider,
      Provider<IapWrapper> iapWrapperProvider) {
    return new IapPclValidator_Factory(payMailManagerProvider, iapWrapperProvider);
  }

  public static IapPclValidator newInstance(PayMailManager payMailManager, IapWrapper iapWrapper) {
    return new IapPclValidator(payMailManager, iapWrapper);
  }
}
