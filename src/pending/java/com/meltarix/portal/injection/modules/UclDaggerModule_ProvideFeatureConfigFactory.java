/*
 * Exposes UclDaggerModule's provideFeatureConfig method as a Dagger Factory of UclFeatureConfig.
 * get() runs the module method through the static helper every time.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.ucl.config.UclFeatureConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UclDaggerModule_ProvideFeatureConfigFactory implements Factory<UclFeatureConfig> {
  /**
   * This factory holds only the module, so nothing here caches the config or keeps it across
   * calls.
   */
  private final UclDaggerModule module;

  private UclDaggerModule_ProvideFeatureConfigFactory(UclDaggerModule module) {
    this.module = module;
  }

  @Override
  public UclFeatureConfig get() {
    return provideFeatureConfig(module);
  }

  public static UclDaggerModule_ProvideFeatureConfigFactory create(UclDaggerModule module) {
    return new UclDaggerModule_ProvideFeatureConfigFactory(module);
  }

  /**
   * A null returned by the module becomes a NullPointerException here, not a null injected value.
   */
  public static UclFeatureConfig provideFeatureConfig(UclDaggerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureConfig());
  }
}
