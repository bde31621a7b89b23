/*
 * Presents the module's NetworkCommunicatorProvider as a Factory. The component leaves it
 * unscoped, so every TrustedDomainUriProvider construction calls the module again.
 */
package com.meltarix.portal.android.mail.emig.di;

import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmigDomainsInjectionModule_ProvideNetworkCommunicatorProviderFactory implements Factory<NetworkCommunicatorProvider> {
  private final EmigDomainsInjectionModule module;

  private EmigDomainsInjectionModule_ProvideNetworkCommunicatorProviderFactory(
      EmigDomainsInjectionModule module) {
    this.module = module;
  }

  @Override
  public NetworkCommunicatorProvider get() {
    // Delegating to the static method keeps one null-checking path for both provider-based and
    // direct use.
    return provideNetworkCommunicatorProvider(module);
  }

  public static EmigDomainsInjectionModule_ProvideNetworkCommunicatorProviderFactory create(
      EmigDomainsInjectionModule module) {
    return new EmigDomainsInjectionModule_ProvideNetworkCommunicatorProviderFactory(module);
  }

  public static NetworkCommunicatorProvider provideNetworkCommunicatorProvider(
      EmigDomainsInjectionModule instance) {
    // Throws on a null result from the module.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkCommunicatorProvider());
  }
}
