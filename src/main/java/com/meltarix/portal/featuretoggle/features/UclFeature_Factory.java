/*
 * Supplies UclFeature objects to the dependency graph. The factory keeps the config provider, and
 * each get() passes a fresh Lazy around it to newInstance, so the config is only resolved when the
 * feature first asks for it.
 */
package com.meltarix.portal.featuretoggle.features;

import com.meltarix.portal.android.mail.ucl.config.UclFeatureConfig;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UclFeature_Factory implements Factory<UclFeature> {
  // Set once by create and never called here directly; it is only reached through the Lazy that
  // get() builds.
  private final Provider<UclFeatureConfig> uclConfigProvider;

  private UclFeature_Factory(Provider<UclFeatureConfig> uclConfigProvider) {
    this.uclConfigProvider = uclConfigProvider;
  }

  @Override
  public UclFeature get() {
    // Each call makes a new DoubleCheck, so two features never share a cached config; within one
    // feature, repeated Lazy.get() calls return the first resolved value.
    return newInstance(DoubleCheck.lazy(uclConfigProvider));
  }

  public static UclFeature_Factory create(Provider<UclFeatureConfig> uclConfigProvider) {
    return new UclFeature_Factory(uclConfigProvider);
  }

  public static UclFeature newInstance(Lazy<UclFeatureConfig> uclConfig) {
    return new UclFeature(uclConfig);
  }
}
