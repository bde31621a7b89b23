/*
 * Supplies the brand name String from the module to Dagger; get() passes the stored module to the
 * static provideBrandName, which calls the module method and null-checks its result.
 */
package com.meltarix.portal.android.mail.premium.provision.di;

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
public final class PremiumProvisionModule_ProvideBrandNameFactory implements Factory<String> {
  private final PremiumProvisionModule module;

  private PremiumProvisionModule_ProvideBrandNameFactory(PremiumProvisionModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideBrandName(module);
  }

  public static PremiumProvisionModule_ProvideBrandNameFactory create(
      PremiumProvisionModule module) {
    return new PremiumProvisionModule_ProvideBrandNameFactory(module);
  }

  public static String provideBrandName(PremiumProvisionModule instance) {
    // A null name throws NullPointerException, but an empty string is not rejected and is returned
    // as it is.
    return Preconditions.checkNotNullFromProvides(instance.provideBrandName());
  }
}
