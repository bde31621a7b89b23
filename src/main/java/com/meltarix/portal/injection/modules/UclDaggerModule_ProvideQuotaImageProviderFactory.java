/*
 * Wraps UclDaggerModule's provideQuotaImageProvider method as a Dagger Factory of
 * QuotaImageProvider. create() builds the factory, and get() delegates to the static method.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.ucl.providers.QuotaImageProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UclDaggerModule_ProvideQuotaImageProviderFactory implements Factory<QuotaImageProvider> {
  private final UclDaggerModule module;

  private UclDaggerModule_ProvideQuotaImageProviderFactory(UclDaggerModule module) {
    this.module = module;
  }

  @Override
  public QuotaImageProvider get() {
    return provideQuotaImageProvider(module);
  }

  public static UclDaggerModule_ProvideQuotaImageProviderFactory create(UclDaggerModule module) {
    return new UclDaggerModule_ProvideQuotaImageProviderFactory(module);
  }

  /**
   * This method is static, so callers that already hold a module can get the value without a
   * factory. If the module returns null, checkNotNullFromProvides throws a NullPointerException.
   */
  public static QuotaImageProvider provideQuotaImageProvider(UclDaggerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideQuotaImageProvider());
  }
}
