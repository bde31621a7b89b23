/*
 * Dagger factory for PclDisplayer, which takes no constructor arguments and receives its PCL
 * provider and host API by field injection. get() first builds the instance and then fills both
 * fields through PclDisplayer_MembersInjector, so the instance is complete only once get()
 * returns; each call yields a new one.
 */
package com.meltarix.portal.android.onlinestorage.pcl;

import com.meltarix.android.pcl.persistance.PCLProvider;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PclDisplayer_Factory implements Factory<PclDisplayer> {
  private final Provider<PCLProvider> pclProvider;

  private final Provider<HostApi> hostApiProvider;

  public PclDisplayer_Factory(Provider<PCLProvider> pclProvider, Provider<HostApi> hostApiProvider) {
    this.pclProvider = pclProvider;
    this.hostApiProvider = hostApiProvider;
  }

  @Override
  public PclDisplayer get() {
    PclDisplayer instance = newPclDisplayer();
    PclDisplayer_MembersInjector.injectPclProvider(instance, pclProvider.get());
    PclDisplayer_MembersInjector.injectHostApi(instance, hostApiProvider.get());
    return instance;
  }

  public static PclDisplayer_Factory create(Provider<PCLProvider> pclProvider,
      Provider<HostApi> hostApiProvider) {
    return new PclDisplayer_Factory(pclProvider, hostApiProvider);
  }

  public static PclDisplayer newPclDisplayer() {
    return new PclDisplayer();
  }
}
