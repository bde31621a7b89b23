/*
 * Provides the module's TimeProvider as a Dagger Factory; get() calls the static
 * provideTimeProvider with the stored module, which forwards to the module method and null-checks
 * the provider it returns.
 */
package com.meltarix.portal.android.mail.premium.provision.di;

import com.meltarix.portal.android.lib.util.TimeProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PremiumProvisionModule_ProvideTimeProviderFactory implements Factory<TimeProvider> {
  private final PremiumProvisionModule module;

  private PremiumProvisionModule_ProvideTimeProviderFactory(PremiumProvisionModule module) {
    this.module = module;
  }

  @Override
  public TimeProvider get() {
    return provideTimeProvider(module);
  }

  public static PremiumProvisionModule_ProvideTimeProviderFactory create(
      PremiumProvisionModule module) {
    return new PremiumProvisionModule_ProvideTimeProviderFactory(module);
  }

  public static TimeProvider provideTimeProvider(PremiumProvisionModule instance) {
    // A null TimeProvider from the module throws NullPointerException at this point instead of
    // being passed on to consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideTimeProvider());
  }
}
