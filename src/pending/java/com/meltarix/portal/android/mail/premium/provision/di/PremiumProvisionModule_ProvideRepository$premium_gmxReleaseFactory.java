/*
 * Supplies the ProvisionRepository to Dagger by passing a TimeProvider, taken from the stored
 * provider, to the module's repository method. The scope metadata marks this binding as Singleton,
 * yet the class keeps no instance itself. Each get() resolves the TimeProvider and calls the
 * module again, so any reuse must come from whatever holds this factory.
 */
package com.meltarix.portal.android.mail.premium.provision.di;

import com.meltarix.portal.android.lib.util.TimeProvider;
import com.meltarix.portal.android.mail.premium.provision.domain.ProvisionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PremiumProvisionModule_ProvideRepository$premium_gmxReleaseFactory implements Factory<ProvisionRepository> {
  private final PremiumProvisionModule module;

  private final Provider<TimeProvider> timeProvider;

  private PremiumProvisionModule_ProvideRepository$premium_gmxReleaseFactory(
      PremiumProvisionModule module, Provider<TimeProvider> timeProvider) {
    this.module = module;
    this.timeProvider = timeProvider;
  }

  @Override
  public ProvisionRepository get() {
    // The TimeProvider is resolved before the module is called, so a failing time provider stops
    // the repository from being built.
    return provideRepository$premium_gmxRelease(module, timeProvider.get());
  }

  public static PremiumProvisionModule_ProvideRepository$premium_gmxReleaseFactory create(
      PremiumProvisionModule module, Provider<TimeProvider> timeProvider) {
    return new PremiumProvisionModule_ProvideRepository$premium_gmxReleaseFactory(module, timeProvider);
  }

  public static ProvisionRepository provideRepository$premium_gmxRelease(
      PremiumProvisionModule instance, TimeProvider timeProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideRepository$premium_gmxRelease(timeProvider));
  }
}
