/*
 * Supplies PremiumLookAndFeelFeature objects whose config arrives as a Lazy rather than as a ready
 * value: create keeps the config provider, and each get wraps it and passes the wrapper to
 * newInstance.
 */
package com.meltarix.portal.featuretoggle.features;

import com.meltarix.portal.premiumlookandfeel.config.PremiumLookAndFeelConfig;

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
public final class PremiumLookAndFeelFeature_Factory implements Factory<PremiumLookAndFeelFeature> {
  private final Provider<PremiumLookAndFeelConfig> premiumLookAndFeelConfigProvider;

  private PremiumLookAndFeelFeature_Factory(
      Provider<PremiumLookAndFeelConfig> premiumLookAndFeelConfigProvider) {
    this.premiumLookAndFeelConfigProvider = premiumLookAndFeelConfigProvider;
  }

  @Override
  public PremiumLookAndFeelFeature get() {
    // DoubleCheck.lazy delays the config lookup until the feature first calls get on the Lazy,
    // then keeps that config for later calls; each factory get still builds a new Lazy and a new
    // feature.
    return newInstance(DoubleCheck.lazy(premiumLookAndFeelConfigProvider));
  }

  public static PremiumLookAndFeelFeature_Factory create(
      Provider<PremiumLookAndFeelConfig> premiumLookAndFeelConfigProvider) {
    return new PremiumLookAndFeelFeature_Factory(premiumLookAndFeelConfigProvider);
  }

  public static PremiumLookAndFeelFeature newInstance(
      Lazy<PremiumLookAndFeelConfig> premiumLookAndFeelConfig) {
    return new PremiumLookAndFeelFeature(premiumLookAndFeelConfig);
  }
}
