/*
 * Gives the dependency graph the NetworkCommunicatorProvider that RemoteConfigDIModule returns.
 * The factory takes no other providers. get() just runs the static
 * provideNetworkCommunicatorProvider, so there is no caching and each lookup reaches the module
 * again.
 */
package com.meltarix.portal.android.remoteconfig.internal.di;

import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteConfigDIModule_ProvideNetworkCommunicatorProviderFactory implements Factory<NetworkCommunicatorProvider> {
  private final RemoteConfigDIModule module;

  private RemoteConfigDIModule_ProvideNetworkCommunicatorProviderFactory(
      RemoteConfigDIModule module) {
    this.module = module;
  }

  @Override
  public NetworkCommunicatorProvider get() {
    return provideNetworkCommunicatorProvider(module);
  }

  public static RemoteConfigDIModule_ProvideNetworkCommunicatorProviderFactory create(
      RemoteConfigDIModule module) {
    return new RemoteConfigDIModule_ProvideNetworkCommunicatorProviderFactory(module);
  }

  public static NetworkCommunicatorProvider provideNetworkCommunicatorProvider(
      RemoteConfigDIModule instance) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException, so
    // consumers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkCommunicatorProvider());
  }
}
