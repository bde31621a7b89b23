package com.meltarix.portal.android.mail.advertising.di;

import com.meltarix.portal.android.mail.featuretoggle.features.ads.AdsFeatureFlagsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdvertisingInjectionModule_ProvideAdsFeatureFlagsManagerFactory implements Factory<AdsFeatureFlagsManager> {
  private final AdvertisingInjectionModule module;

  private AdvertisingInjectionModule_ProvideAdsFeatureFlagsManagerFactory(
      AdvertisingInjectionModule module) {
    this.module = module;
  }

  @Override
  public AdsFeatureFlagsManager get() {
    return provideAdsFeatureFlagsManager(module);
  }

  public static AdvertisingInjectionModule_ProvideAdsFeatureFlagsManagerFactory create(
      AdvertisingInjectionModule module) {
    return new AdvertisingInjectionModule_ProvideAdsFeatureFlagsManagerFactory(module);
  }

  public static AdsFeatureFlagsManager provideAdsFeatureFlagsManager(
      AdvertisingInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdsFeatureFlagsManager());
  }
}
