/*
 * Hands out the NetworkCommunicatorProvider held by an EsimInjectionModule. The component does not
 * memoize this factory, so every get() calls the module again; whether that yields one shared
 * object is up to the module. The component's only consumer is the shop offer network provider.
 */
package com.meltarix.portal.android.mail.esim.di;

import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EsimInjectionModule_ProvideEsimNetworkCommunicatorProviderFactory implements Factory<NetworkCommunicatorProvider> {
  private final EsimInjectionModule module;

  private EsimInjectionModule_ProvideEsimNetworkCommunicatorProviderFactory(
      EsimInjectionModule module) {
    this.module = module;
  }

  @Override
  public NetworkCommunicatorProvider get() {
    return provideEsimNetworkCommunicatorProvider(module);
  }

  public static EsimInjectionModule_ProvideEsimNetworkCommunicatorProviderFactory create(
      EsimInjectionModule module) {
    return new EsimInjectionModule_ProvideEsimNetworkCommunicatorProviderFactory(module);
  }

  public static NetworkCommunicatorProvider provideEsimNetworkCommunicatorProvider(
      EsimInjectionModule instance) {
    // A null from the module becomes a NullPointerException here, so the shop offer network
    // provider never receives null.
    return Preconditions.checkNotNullFromProvides(instance.provideEsimNetworkCommunicatorProvider());
  }
}
