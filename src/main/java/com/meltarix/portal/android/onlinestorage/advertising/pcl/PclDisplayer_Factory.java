/*
 * Supplies PclDisplayer objects built from a PCLProvider and the HostApi. get resolves both
 * providers on each call and leaves construction to newInstance.
 */
package com.meltarix.portal.android.onlinestorage.advertising.pcl;

import com.meltarix.android.pcl.persistance.PCLProvider;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PclDisplayer_Factory implements Factory<PclDisplayer> {
  private final Provider<PCLProvider> pclProvider;

  private final Provider<HostApi> hostApiProvider;

  private PclDisplayer_Factory(Provider<PCLProvider> pclProvider,
      Provider<HostApi> hostApiProvider) {
    this.pclProvider = pclProvider;
    this.hostApiProvider = hostApiProvider;
  }

  @Override
  public PclDisplayer get() {
    // PCLProvider is resolved before HostApi, and the constructor runs only after both return. If
    // either provider throws, no PclDisplayer is built.
    return newInstance(pclProvider.get(), hostApiProvider.get());
  }

  public static PclDisplayer_Factory create(Provider<PCLProvider> pclProvider,
      Provider<HostApi> hostApiProvider) {
    return new PclDisplayer_Factory(pclProvider, hostApiProvider);
  }

  public static PclDisplayer newInstance(PCLProvider pclProvider, HostApi hostApi) {
    return new PclDisplayer(pclProvider, hostApi);
  }
}
