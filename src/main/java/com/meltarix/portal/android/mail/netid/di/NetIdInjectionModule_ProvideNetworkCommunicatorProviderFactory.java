/*
 * Wraps the module's NetworkCommunicatorProvider method as a Factory. Each `get` calls the module
 * anew. The component caches the result and passes it, together with the OkHttp client and
 * Context, into NetIdModuleNetworkCommunicatorProvider.
 */
package com.meltarix.portal.android.mail.netid.di;

import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetIdInjectionModule_ProvideNetworkCommunicatorProviderFactory implements Factory<NetworkCommunicatorProvider> {
  private final NetIdInjectionModule module;

  private NetIdInjectionModule_ProvideNetworkCommunicatorProviderFactory(NetIdInjectionModule module) {
    this.module = module;
  }

  @Override
  public NetworkCommunicatorProvider get() {
    return provideNetworkCommunicatorProvider(module);
  }

  public static NetIdInjectionModule_ProvideNetworkCommunicatorProviderFactory create(
      NetIdInjectionModule module) {
    return new NetIdInjectionModule_ProvideNetworkCommunicatorProviderFactory(module);
  }

  public static NetworkCommunicatorProvider provideNetworkCommunicatorProvider(
      NetIdInjectionModule instance) {
    // If the module returns null, NullPointerException is thrown here before any network code
    // receives it.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkCommunicatorProvider());
  }
}
