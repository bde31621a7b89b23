/*
 * Builds Smadi2XConfigBlock instances for Dagger and gives each one a Lazy handle to the ads
 * feature flags manager instead of a ready manager. The injector calls create once with a provider
 * and then get for each block it needs. newInstance lets code outside the graph build a block from
 * a Lazy it already holds.
 */
package com.meltarix.portal.manager;

import com.meltarix.portal.android.mail.featuretoggle.features.ads.AdsFeatureFlagsManager;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class Smadi2XConfigBlock_Factory implements Factory<Smadi2XConfigBlock> {
  private final Provider<AdsFeatureFlagsManager> adsFeatureFlagsManagerProvider;

  private Smadi2XConfigBlock_Factory(
      Provider<AdsFeatureFlagsManager> adsFeatureFlagsManagerProvider) {
    this.adsFeatureFlagsManagerProvider = adsFeatureFlagsManagerProvider;
  }

  @Override
  public Smadi2XConfigBlock get() {
    // DoubleCheck.lazy holds off resolving the manager until the block first calls get on the
    // Lazy, and later calls return that cached manager, so building a block never constructs one.
    return newInstance(DoubleCheck.lazy(adsFeatureFlagsManagerProvider));
  }

  public static Smadi2XConfigBlock_Factory create(
      Provider<AdsFeatureFlagsManager> adsFeatureFlagsManagerProvider) {
    return new Smadi2XConfigBlock_Factory(adsFeatureFlagsManagerProvider);
  }

  public static Smadi2XConfigBlock newInstance(
      Lazy<AdsFeatureFlagsManager> adsFeatureFlagsManager) {
    return new Smadi2XConfigBlock(adsFeatureFlagsManager);
  }
}
