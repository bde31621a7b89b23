/*
 * Builds UclConfigBlock instances for Dagger, giving each the provider of UclFeatureConfig rather
 * than a resolved config. The binding carries no scope, so each get call makes a new block.
 */
package com.meltarix.portal.manager;

import com.meltarix.portal.android.mail.ucl.config.UclFeatureConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UclConfigBlock_Factory implements Factory<UclConfigBlock> {
  private final Provider<UclFeatureConfig> uclFeatureConfigProvider;

  private UclConfigBlock_Factory(Provider<UclFeatureConfig> uclFeatureConfigProvider) {
    this.uclFeatureConfigProvider = uclFeatureConfigProvider;
  }

  @Override
  public UclConfigBlock get() {
    // The provider itself is passed, not a value or a Lazy, so the block may fetch a config every
    // time it calls get and nothing is cached here; passing it to newInstance compiles because
    // Dagger's internal Provider is also a javax.inject.Provider.
    return newInstance(uclFeatureConfigProvider);
  }

  public static UclConfigBlock_Factory create(
      Provider<UclFeatureConfig> uclFeatureConfigProvider) {
    return new UclConfigBlock_Factory(uclFeatureConfigProvider);
  }

  public static UclConfigBlock newInstance(
      javax.inject.Provider<UclFeatureConfig> uclFeatureConfigProvider) {
    return new UclConfigBlock(uclFeatureConfigProvider);
  }
}
