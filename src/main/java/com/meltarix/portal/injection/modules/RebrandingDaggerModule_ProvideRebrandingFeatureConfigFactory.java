/*
 * Supplies a RebrandingFeatureConfig on demand by passing a RebrandingFeatureConfigDataStore,
 * fetched from its provider at each get(), to the module's provideRebrandingFeatureConfig, and
 * null-checks the result before returning it.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.rebranding.RebrandingFeatureConfig;
import com.meltarix.portal.rebranding.RebrandingFeatureConfigDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RebrandingDaggerModule_ProvideRebrandingFeatureConfigFactory implements Factory<RebrandingFeatureConfig> {
  private final RebrandingDaggerModule module;

  /**
   * Held as a provider rather than a value, so the data store is looked up only when get() runs,
   * once per call.
   */
  private final Provider<RebrandingFeatureConfigDataStore> implProvider;

  private RebrandingDaggerModule_ProvideRebrandingFeatureConfigFactory(
      RebrandingDaggerModule module, Provider<RebrandingFeatureConfigDataStore> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public RebrandingFeatureConfig get() {
    return provideRebrandingFeatureConfig(module, implProvider.get());
  }

  public static RebrandingDaggerModule_ProvideRebrandingFeatureConfigFactory create(
      RebrandingDaggerModule module, Provider<RebrandingFeatureConfigDataStore> implProvider) {
    return new RebrandingDaggerModule_ProvideRebrandingFeatureConfigFactory(module, implProvider);
  }

  public static RebrandingFeatureConfig provideRebrandingFeatureConfig(
      RebrandingDaggerModule instance, RebrandingFeatureConfigDataStore impl) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive null from this path.
    return Preconditions.checkNotNullFromProvides(instance.provideRebrandingFeatureConfig(impl));
  }
}
