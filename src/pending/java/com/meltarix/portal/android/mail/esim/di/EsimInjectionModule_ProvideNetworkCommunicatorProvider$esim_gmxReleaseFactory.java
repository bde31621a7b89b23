/*
 * Supplies a NetworkCommunicatorProvider from EsimInjectionModule. get() forwards the stored
 * module to the static method, which calls the module and rejects null. Unlike the other factories
 * in this package, its ScopeMetadata names no scope, so the binding is unscoped and the component
 * is not given leave to reuse a result.
 */
package com.meltarix.portal.android.mail.esim.di;

import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The empty ScopeMetadata marks the provides method as unscoped, where the sibling factories
 * record dagger.Reusable.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EsimInjectionModule_ProvideNetworkCommunicatorProvider$esim_gmxReleaseFactory implements Factory<NetworkCommunicatorProvider> {
  private final EsimInjectionModule module;

  private EsimInjectionModule_ProvideNetworkCommunicatorProvider$esim_gmxReleaseFactory(
      EsimInjectionModule module) {
    this.module = module;
  }

  public static EsimInjectionModule_ProvideNetworkCommunicatorProvider$esim_gmxReleaseFactory create(
      EsimInjectionModule module) {
    return new EsimInjectionModule_ProvideNetworkCommunicatorProvider$esim_gmxReleaseFactory(module);
  }

  public static NetworkCommunicatorProvider provideNetworkCommunicatorProvider$esim_gmxRelease(
      EsimInjectionModule instance) {
    // Throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkCommunicatorProvider$esim_gmxRelease());
  }

  @Override
  public NetworkCommunicatorProvider get() {
    return provideNetworkCommunicatorProvider$esim_gmxRelease(module);
  }
}
