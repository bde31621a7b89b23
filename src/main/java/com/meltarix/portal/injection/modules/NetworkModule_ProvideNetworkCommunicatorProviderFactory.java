/*
 * Supplies the NetworkCommunicatorProvider by calling
 * NetworkModule.provideNetworkCommunicatorProvider, which takes no dependencies from the graph.
 * create stores the module, and get delegates to the static method, which throws on a null result.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ProvideNetworkCommunicatorProviderFactory implements Factory<NetworkCommunicatorProvider> {
  private final NetworkModule module;

  private NetworkModule_ProvideNetworkCommunicatorProviderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public NetworkCommunicatorProvider get() {
    // Singleton is the recorded scope, yet no instance is held here, so every call reaches the
    // module.
    return provideNetworkCommunicatorProvider(module);
  }

  public static NetworkModule_ProvideNetworkCommunicatorProviderFactory create(
      NetworkModule module) {
    return new NetworkModule_ProvideNetworkCommunicatorProviderFactory(module);
  }

  public static NetworkCommunicatorProvider provideNetworkCommunicatorProvider(
      NetworkModule instance) {
    // A null return from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkCommunicatorProvider());
  }
}
