/*
 * Field injector that sets PclDisplayer's pclProvider and hostApi fields, which must be visible
 * within this package. injectMembers draws a fresh value from each provider on every call and
 * assigns them in a fixed order, PCL provider then host API. The static inject methods let
 * PclDisplayer_Factory assign values it has already fetched.
 */
package com.meltarix.portal.android.onlinestorage.pcl;

import com.meltarix.android.pcl.persistance.PCLProvider;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PclDisplayer_MembersInjector implements MembersInjector<PclDisplayer> {
  private final Provider<PCLProvider> pclProvider;

  private final Provider<HostApi> hostApiProvider;

  public PclDisplayer_MembersInjector(Provider<PCLProvider> pclProvider,
      Provider<HostApi> hostApiProvider) {
    this.pclProvider = pclProvider;
    this.hostApiProvider = hostApiProvider;
  }

  public static MembersInjector<PclDisplayer> create(Provider<PCLProvider> pclProvider,
      Provider<HostApi> hostApiProvider) {
    return new PclDisplayer_MembersInjector(pclProvider, hostApiProvider);
  }

  @Override
  public void injectMembers(PclDisplayer instance) {
    injectPclProvider(instance, pclProvider.get());
    injectHostApi(instance, hostApiProvider.get());
  }

  public static void injectPclProvider(PclDisplayer instance, PCLProvider pclProvider) {
    instance.pclProvider = pclProvider;
  }

  public static void injectHostApi(PclDisplayer instance, HostApi hostApi) {
    instance.hostApi = hostApi;
  }
}
