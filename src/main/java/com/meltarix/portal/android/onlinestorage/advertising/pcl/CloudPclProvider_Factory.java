/*
 * Builds CloudPclProvider objects for Dagger from two providers, one for a PCLProvider and one for
 * a LocalPclValidator. create stores the providers, get takes one value from each and passes them
 * to newInstance, which calls the constructor directly.
 */
package com.meltarix.portal.android.onlinestorage.advertising.pcl;

import com.meltarix.android.pcl.persistance.PCLProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CloudPclProvider_Factory implements Factory<CloudPclProvider> {
  private final Provider<PCLProvider> pclProvider;

  private final Provider<LocalPclValidator> localPclValidatorProvider;

  private CloudPclProvider_Factory(Provider<PCLProvider> pclProvider,
      Provider<LocalPclValidator> localPclValidatorProvider) {
    this.pclProvider = pclProvider;
    this.localPclValidatorProvider = localPclValidatorProvider;
  }

  @Override
  public CloudPclProvider get() {
    // Both providers are asked on every call, so each get builds a new CloudPclProvider. Whether
    // the two dependencies are shared between those objects depends on how their providers are
    // bound.
    return newInstance(pclProvider.get(), localPclValidatorProvider.get());
  }

  public static CloudPclProvider_Factory create(Provider<PCLProvider> pclProvider,
      Provider<LocalPclValidator> localPclValidatorProvider) {
    return new CloudPclProvider_Factory(pclProvider, localPclValidatorProvider);
  }

  public static CloudPclProvider newInstance(PCLProvider pclProvider,
      LocalPclValidator localPclValidator) {
    return new CloudPclProvider(pclProvider, localPclValidator);
  }
}
