/*
 * Adapts the module's provideNetworkCommunicatorProvider method into a Provider, so the component
 * can scope it and pass it to the communicator provider factory. The create method only stores the
 * module, and each get delegates to the static method below.
 */
package com.meltarix.portal.android.mail.smadi2.di;

import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Smadi2InjectionModule_ProvideNetworkCommunicatorProviderFactory implements Factory<NetworkCommunicatorProvider> {
  private final Smadi2InjectionModule module;

  private Smadi2InjectionModule_ProvideNetworkCommunicatorProviderFactory(Smadi2InjectionModule module) {
    this.module = module;
  }

  @Override
  public NetworkCommunicatorProvider get() {
    return provideNetworkCommunicatorProvider(module);
  }

  public static Smadi2InjectionModule_ProvideNetworkCommunicatorProviderFactory create(
      Smadi2InjectionModule module) {
    return new Smadi2InjectionModule_ProvideNetworkCommunicatorProviderFactory(module);
  }

  public static NetworkCommunicatorProvider provideNetworkCommunicatorProvider(
      Smadi2InjectionModule instance) {
    // checkNotNullFromProvides rejects a null result with NullPointerException, so a module that
    // cannot supply a communicator provider fails when this is first resolved.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkCommunicatorProvider());
  }
}
