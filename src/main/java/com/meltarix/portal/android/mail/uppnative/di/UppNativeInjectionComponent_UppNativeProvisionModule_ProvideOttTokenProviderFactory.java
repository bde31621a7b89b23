/*
 * Supplies a OneTimeTokenProvider by handing an OttClient to the module's provideOttTokenProvider.
 * The component in this package does not keep an instance of this factory; it calls the static
 * method directly with its stored OttClient, so each request yields a new result from the module.
 * The get() path does the same but reads the client from a Provider first.
 */
package com.meltarix.portal.android.mail.uppnative.di;

import com.meltarix.portal.android.lib.ott.OneTimeTokenProvider;
import com.meltarix.portal.android.lib.ott.OttClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UppNativeInjectionComponent_UppNativeProvisionModule_ProvideOttTokenProviderFactory implements Factory<OneTimeTokenProvider> {
  private final UppNativeInjectionComponent.UppNativeProvisionModule module;

  private final Provider<OttClient> ottClientProvider;

  private UppNativeInjectionComponent_UppNativeProvisionModule_ProvideOttTokenProviderFactory(
      UppNativeInjectionComponent.UppNativeProvisionModule module, Provider<OttClient> ottClientProvider) {
    this.module = module;
    this.ottClientProvider = ottClientProvider;
  }

  @Override
  public OneTimeTokenProvider get() {
    // No caching: each get() reads the client provider again and asks the module for a new token
    // provider.
    return provideOttTokenProvider(module, ottClientProvider.get());
  }

  public static UppNativeInjectionComponent_UppNativeProvisionModule_ProvideOttTokenProviderFactory create(
      UppNativeInjectionComponent.UppNativeProvisionModule module, Provider<OttClient> ottClientProvider) {
    return new UppNativeInjectionComponent_UppNativeProvisionModule_ProvideOttTokenProviderFactory(module, ottClientProvider);
  }

  public static OneTimeTokenProvider provideOttTokenProvider(
      UppNativeInjectionComponent.UppNativeProvisionModule instance, OttClient ottClient) {
    // Throws NullPointerException if the module returns null, so a missing token provider fails
    // here rather than inside an enricher later.
    return Preconditions.checkNotNullFromProvides(instance.provideOttTokenProvider(ottClient));
  }
}
