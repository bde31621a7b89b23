/*
 * Dagger factory that assembles AttentionMessageOnboardingAnalyticsHelper from an Analytics
 * instance and a FeatureFlagsConfigStore. create holds one provider for each dependency, and get
 * resolves both and hands them to newInstance, which invokes the constructor. Code that already
 * has the two objects can call newInstance without providers.
 */
package com.meltarix.portal.android.onlinestorage.fragment.tracker;

import com.meltarix.portal.android.onlinestorage.config.features.FeatureFlagsConfigStore;
import com.meltarix.portal.apps.android.core.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AttentionMessageOnboardingAnalyticsHelper_Factory implements Factory<AttentionMessageOnboardingAnalyticsHelper> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<FeatureFlagsConfigStore> featureFlagsConfigStoreProvider;

  // Private, so instances come only from create.
  private AttentionMessageOnboardingAnalyticsHelper_Factory(Provider<Analytics> analyticsProvider,
      Provider<FeatureFlagsConfigStore> featureFlagsConfigStoreProvider) {
    this.analyticsProvider = analyticsProvider;
    this.featureFlagsConfigStoreProvider = featureFlagsConfigStoreProvider;
  }

  // No scope is recorded, and this method queries both providers and builds a new helper on every
  // call, fetching Analytics first and then the feature flag store.
  @Override
  public AttentionMessageOnboardingAnalyticsHelper get() {
    return newInstance(analyticsProvider.get(), featureFlagsConfigStoreProvider.get());
  }

  public static AttentionMessageOnboardingAnalyticsHelper_Factory create(
      Provider<Analytics> analyticsProvider,
      Provider<FeatureFlagsConfigStore> featureFlagsConfigStoreProvider) {
    return new AttentionMessageOnboardingAnalyticsHelper_Factory(analyticsProvider, featureFlagsConfigStoreProvider);
  }

  public static AttentionMessageOnboardingAnalyticsHelper newInstance(Analytics analytics,
      FeatureFlagsConfigStore featureFlagsConfigStore) {
    return new AttentionMessageOnboardingAnalyticsHelper(analytics, featureFlagsConfigStore);
  }
}
