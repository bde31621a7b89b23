/*
 * Exposes a SharedLoginUrlProviderImpl as a SharedLoginUrlProvider through the static companion
 * method of AnaBindModule. No module instance is needed, so only the impl provider is stored. Each
 * get resolves the impl from that provider and passes it to the companion method. Whether the same
 * impl comes back each time depends on that provider.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.account.ottjump.SharedLoginUrlProviderImpl;
import com.meltarix.portal.android.mail.ana.fallback.SharedLoginUrlProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AnaBindModule_Companion_ProvideAnaSharedLoginUrlProviderFactory implements Factory<SharedLoginUrlProvider> {
  private final Provider<SharedLoginUrlProviderImpl> implProvider;

  private AnaBindModule_Companion_ProvideAnaSharedLoginUrlProviderFactory(
      Provider<SharedLoginUrlProviderImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public SharedLoginUrlProvider get() {
    // The impl is fetched at every get before the companion method runs, so a provider failure
    // ends the call first.
    return provideAnaSharedLoginUrlProvider(implProvider.get());
  }

  public static AnaBindModule_Companion_ProvideAnaSharedLoginUrlProviderFactory create(
      Provider<SharedLoginUrlProviderImpl> implProvider) {
    return new AnaBindModule_Companion_ProvideAnaSharedLoginUrlProviderFactory(implProvider);
  }

  public static SharedLoginUrlProvider provideAnaSharedLoginUrlProvider(
      SharedLoginUrlProviderImpl impl) {
    // A null from the companion method raises NullPointerException here, so get never returns
    // null.
    return Preconditions.checkNotNullFromProvides(AnaBindModule.Companion.provideAnaSharedLoginUrlProvider(impl));
  }
}
