/*
 * Exposes the module's blocking-time int to Dagger as a Factory of Integer; get() delegates to the
 * static provideBlockingTime, which calls the module method on the stored instance.
 */
package com.meltarix.portal.android.mail.premium.provision.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PremiumProvisionModule_ProvideBlockingTimeFactory implements Factory<Integer> {
  private final PremiumProvisionModule module;

  private PremiumProvisionModule_ProvideBlockingTimeFactory(PremiumProvisionModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideBlockingTime(module);
  }

  public static PremiumProvisionModule_ProvideBlockingTimeFactory create(
      PremiumProvisionModule module) {
    return new PremiumProvisionModule_ProvideBlockingTimeFactory(module);
  }

  // Returns a primitive int, so no null check is needed, and get() autoboxes it into the Integer
  // that the Factory interface requires.
  public static int provideBlockingTime(PremiumProvisionModule instance) {
    return instance.provideBlockingTime();
  }
}
