package com.meltarix.portal.android.mail.advertising.data.preferences;

import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;
import com.meltarix.portal.android.mail.featuretoggle.features.ads.AdsFeatureFlagsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped factory, so each get() produces a separate AdPlacementManager that does not share state
 * with other instances.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AdPlacementManager_Factory implements Factory<AdPlacementManager> {
  private final Provider<AdsFeatureFlagsManager> adsFeatureFlagsManagerProvider;

  private final Provider<AdDependencyProvider> adDependencyProvider;

  private AdPlacementManager_Factory(
      Provider<AdsFeatureFlagsManager> adsFeatureFlagsManagerProvider,
      Provider<AdDependencyProvider> adDependencyProvider) {
    this.adsFeatureFlagsManagerProvider = adsFeatureFlagsManagerProvider;
    this.adDependencyProvider = adDependencyProvider;
  }

  @Override
  public AdPlacementManager get() {
    // Both dependencies are resolved eagerly at construction. Any failure while building the
    // feature flags manager or the dependency provider surfaces here.
    return newInstance(adsFeatureFlagsManagerProvider.get(), adDependencyProvider.get());
  }

  // Keeps the providers unresolved until get() is called.
  public static AdPlacementManager_Factory create(
      Provider<AdsFeatureFlagsManager> adsFeatureFlagsManagerProvider,
      Provider<AdDependencyProvider> adDependencyProvider) {
    return new AdPlacementManager_Factory(adsFeatureFlagsManagerProvider, adDependencyProvider);
  }

  // Argument order must match the AdPlacementManager constructor, feature flags manager first and
  // dependency provider second.
  public static AdPlacementManager newInstance(AdsFeatureFlagsManager adsFeatureFlagsManager,
      AdDependencyProvider adDependencyProvider) {
    return new AdPlacementManager(adsFeatureFlagsManager, adDependencyProvider);
  }
}
