/*
 * Builds NetworkDataSourceImpl objects for Dagger from a ConfixCommunicatorProvider and a
 * ConfixRequestParametersProvider. create only stores the two Dagger providers. get resolves the
 * communicator provider first and the parameters provider second, then passes both to newInstance,
 * which constructs a new data source on every call.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.network;

import com.meltarix.portal.android.remoteconfig.ConfixRequestParametersProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NetworkDataSourceImpl_Factory implements Factory<NetworkDataSourceImpl> {
  private final Provider<ConfixCommunicatorProvider> confixCommunicatorProviderProvider;

  /**
   * Holds a Dagger Provider whose value is itself a provider of request parameters. get unwraps
   * only the outer Dagger layer.
   */
  private final Provider<ConfixRequestParametersProvider> parametersProviderProvider;

  private NetworkDataSourceImpl_Factory(Provider<ConfixCommunicatorProvider> confixCommunicatorProviderProvider, Provider<ConfixRequestParametersProvider> parametersProviderProvider) {
    this.confixCommunicatorProviderProvider = confixCommunicatorProviderProvider;
    this.parametersProviderProvider = parametersProviderProvider;
  }

  @Override
  public NetworkDataSourceImpl get() {
    return newInstance(confixCommunicatorProviderProvider.get(), parametersProviderProvider.get());
  }

  public static NetworkDataSourceImpl_Factory create(Provider<ConfixCommunicatorProvider> confixCommunicatorProviderProvider, Provider<ConfixRequestParametersProvider> parametersProviderProvider) {
    return new NetworkDataSourceImpl_Factory(confixCommunicatorProviderProvider, parametersProviderProvider);
  }

  public static NetworkDataSourceImpl newInstance(ConfixCommunicatorProvider confixCommunicatorProvider, ConfixRequestParametersProvider parametersProvider) {
    return new NetworkDataSourceImpl(confixCommunicatorProvider, parametersProvider);
  }
}
