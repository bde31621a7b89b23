/*
 * Supplies RatingTypeConfigBlock objects to Dagger: create() stores a SharedPreferences provider,
 * and each get() hands a new block a Lazy over that provider, so the preferences are looked up
 * only when the block first reads them.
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

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RatingTypeConfigBlock_Factory implements Factory<RatingTypeConfigBlock> {
  private final Provider<SharedPreferences> preferencesProvider;

  private RatingTypeConfigBlock_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RatingTypeConfigBlock get() {
    // A fresh Lazy per call: DoubleCheck caches the first provider result for this one block only,
    // and no preferences are fetched at this point.
    return newInstance(DoubleCheck.lazy(preferencesProvider));
  }

  public static RatingTypeConfigBlock_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new RatingTypeConfigBlock_Factory(preferencesProvider);
  }

  public static RatingTypeConfigBlock newInstance(Lazy<SharedPreferences> preferences) {
    return new RatingTypeConfigBlock(preferences);
  }
}
