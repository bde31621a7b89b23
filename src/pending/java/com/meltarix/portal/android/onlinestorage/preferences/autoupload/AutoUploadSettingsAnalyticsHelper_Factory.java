/*
 * Dagger factory that builds AutoUploadSettingsAnalyticsHelper from an Analytics and a
 * FeatureFlagsConfigStore. get pulls one value from each provider and passes them to newInstance,
 * so every get call constructs a new helper. newInstance can also be called directly when both
 * dependencies are already at hand.
 */
package com.meltarix.portal.android.onlinestorage.preferences.autoupload;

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
    "KotlinInternalInJava"
})
public final class AutoUploadSettingsAnalyticsHelper_Factory implements Factory<AutoUploadSettingsAnalyticsHelper> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<FeatureFlagsConfigStore> featureFlagsConfigStoreProvider;

  // Private; instances come from create.
  private AutoUploadSettingsAnalyticsHelper_Factory(Provider<Analytics> analyticsProvider,
      Provider<FeatureFlagsConfigStore> featureFlagsConfigStoreProvider) {
    this.analyticsProvider = analyticsProvider;
    this.featureFlagsConfigStoreProvider = featureFlagsConfigStoreProvider;
  }

  @Override
  public AutoUploadSettingsAnalyticsHelper get() {
    // Arguments are read in constructor order: analytics first, feature-flag store second.
    return newInstance(analyticsProvider.get(), featureFlagsConfigStoreProvider.get());
  }

  public static AutoUploadSettingsAnalyticsHelper_Factory create(
      Provider<Analytics> analyticsProvider,
      Provider<FeatureFlagsConfigStore> featureFlagsConfigStoreProvider) {
    return new AutoUploadSettingsAnalyticsHelper_Factory(analyticsProvider, featureFlagsConfigStoreProvider);
  }

  public static AutoUploadSettingsAnalyticsHelper newInstance(Analytics analytics,
      FeatureFlagsConfigStore featureFlagsConfigStore) {
    // Plain constructor call with no caching; any reuse of the helper has to be arranged by
    // whoever holds this factory.
    return new AutoUploadSettingsAnalyticsHelper(analytics, featureFlagsConfigStore);
  }
}
