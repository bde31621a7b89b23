/*
 * Wraps the module's provideBrandHelper method as a Dagger Factory of BrandHelper. Every get()
 * passes the stored module to the static provideBrandHelper, so whether the helper is shared or
 * rebuilt per call depends only on the module method.
 */
package com.meltarix.portal.android.mail.premium.provision.di;

import com.meltarix.portal.android.lib.brand.BrandHelper;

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
public final class PremiumProvisionModule_ProvideBrandHelperFactory implements Factory<BrandHelper> {
  private final PremiumProvisionModule module;

  private PremiumProvisionModule_ProvideBrandHelperFactory(PremiumProvisionModule module) {
    this.module = module;
  }

  @Override
  public BrandHelper get() {
    return provideBrandHelper(module);
  }

  public static PremiumProvisionModule_ProvideBrandHelperFactory create(
      PremiumProvisionModule module) {
    return new PremiumProvisionModule_ProvideBrandHelperFactory(module);
  }

  public static BrandHelper provideBrandHelper(PremiumProvisionModule instance) {
    // Throws NullPointerException if the module returns null instead of a helper.
    return Preconditions.checkNotNullFromProvides(instance.provideBrandHelper());
  }
}
