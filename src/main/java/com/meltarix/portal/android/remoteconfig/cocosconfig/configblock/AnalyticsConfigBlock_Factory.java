/*
 * Builds AnalyticsConfigBlock objects for the dependency graph. Each one gets its
 * SharedPreferences wrapped in a Lazy, so the preferences are obtained only when the block first
 * asks for them.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.configblock;

import android.content.SharedPreferences;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * A {@link dagger.internal.Factory} for generating instances of {@link AnalyticsConfigBlock}
 *
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class AnalyticsConfigBlock_Factory implements Factory<AnalyticsConfigBlock> {
  private final Provider<SharedPreferences> preferencesProvider;

  private AnalyticsConfigBlock_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AnalyticsConfigBlock get() {
    // Each call wraps the provider in a fresh DoubleCheck Lazy. The provider runs at most once per
    // returned block, and not at all if the block never reads the preferences.
    return newInstance(DoubleCheck.lazy(preferencesProvider));
  }

  public static AnalyticsConfigBlock_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new AnalyticsConfigBlock_Factory(preferencesProvider);
  }

  public static AnalyticsConfigBlock newInstance(Lazy<SharedPreferences> preferences) {
    return new AnalyticsConfigBlock(preferences);
  }
}
