/*
 * Produces SpamSettingsConfigBlock objects for Dagger: create() stores a SharedPreferences
 * provider, and get() wraps it in a memoizing Lazy that is handed to each new block, deferring the
 * preferences lookup until the block needs them.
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
public final class SpamSettingsConfigBlock_Factory implements Factory<SpamSettingsConfigBlock> {
  // Not called by the factory directly; the Lazy built in get() calls it on first access, after
  // which that Lazy returns the cached result.
  private final Provider<SharedPreferences> preferencesProvider;

  private SpamSettingsConfigBlock_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SpamSettingsConfigBlock get() {
    return newInstance(DoubleCheck.lazy(preferencesProvider));
  }

  public static SpamSettingsConfigBlock_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new SpamSettingsConfigBlock_Factory(preferencesProvider);
  }

  public static SpamSettingsConfigBlock newInstance(Lazy<SharedPreferences> preferences) {
    return new SpamSettingsConfigBlock(preferences);
  }
}
