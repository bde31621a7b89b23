/*
 * Provides the module's brand benefits list to Dagger: create() stores the module, and each get()
 * calls provideBrandBenefits, which asks the module for the list and checks that the result is not
 * null.
 */
package com.meltarix.portal.android.mail.premium.provision.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PremiumProvisionModule_ProvideBrandBenefitsFactory implements Factory<List<String>> {
  private final PremiumProvisionModule module;

  private PremiumProvisionModule_ProvideBrandBenefitsFactory(PremiumProvisionModule module) {
    this.module = module;
  }

  @Override
  public List<String> get() {
    return provideBrandBenefits(module);
  }

  public static PremiumProvisionModule_ProvideBrandBenefitsFactory create(
      PremiumProvisionModule module) {
    return new PremiumProvisionModule_ProvideBrandBenefitsFactory(module);
  }

  public static List<String> provideBrandBenefits(PremiumProvisionModule instance) {
    // A null list from the module raises NullPointerException here, while an empty list passes
    // through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideBrandBenefits());
  }
}
