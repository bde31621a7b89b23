/*
 * Builds NewsConfigBlock objects whose SharedPreferences come through a Lazy over the provider
 * given to create().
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
 * A {@link Factory} for generating instances of {@link NewsConfigBlock}
 *
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class NewsConfigBlock_Factory implements Factory<NewsConfigBlock> {
  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * Only create() calls this constructor, so the provider is fixed for the factory's lifetime.
   */
  private NewsConfigBlock_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public NewsConfigBlock get() {
    // The Lazy calls the provider on its first get() and then returns that same preferences
    // object, so later reads by the block need no further lookup.
    return newInstance(DoubleCheck.lazy(preferencesProvider));
  }

  public static NewsConfigBlock_Factory create(Provider<SharedPreferences> preferencesProvider) {
    return new NewsConfigBlock_Factory(preferencesProvider);
  }

  public static NewsConfigBlock newInstance(Lazy<SharedPreferences> preferences) {
    return new NewsConfigBlock(preferences);
  }
}
