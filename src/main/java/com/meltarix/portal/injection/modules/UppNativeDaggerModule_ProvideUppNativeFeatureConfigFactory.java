/*
 * Provides the UppNativeFeatureConfig binding by delegating to UppNativeDaggerModule's
 * provideUppNativeFeatureConfig. create() produces the factory, and get() asks the module once per
 * call.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.uppnative.config.UppNativeFeatureConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UppNativeDaggerModule_ProvideUppNativeFeatureConfigFactory implements Factory<UppNativeFeatureConfig> {
  /**
   * The module is stored without a check. A null module shows up only on the first get(), as a
   * NullPointerException when its method is called.
   */
  private final UppNativeDaggerModule module;

  private UppNativeDaggerModule_ProvideUppNativeFeatureConfigFactory(UppNativeDaggerModule module) {
    this.module = module;
  }

  @Override
  public UppNativeFeatureConfig get() {
    return provideUppNativeFeatureConfig(module);
  }

  public static UppNativeDaggerModule_ProvideUppNativeFeatureConfigFactory create(
      UppNativeDaggerModule module) {
    return new UppNativeDaggerModule_ProvideUppNativeFeatureConfigFactory(module);
  }

  public static UppNativeFeatureConfig provideUppNativeFeatureConfig(UppNativeDaggerModule instance) {
    // A null result is rejected here rather than passed on to injection sites.
    return Preconditions.checkNotNullFromProvides(instance.provideUppNativeFeatureConfig());
  }
}
