/*
 * Creates CalDavConfigBlock objects from a SharedPreferences provider, putting off the provider
 * call until the block reads its preferences.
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
 * A {@link Factory} for generating instances of {@link CalDavConfigBlock}
 *
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CalDavConfigBlock_Factory implements Factory<CalDavConfigBlock> {
  private final Provider<SharedPreferences> preferencesProvider;

  private CalDavConfigBlock_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public CalDavConfigBlock get() {
    // DoubleCheck.lazy makes the preferences lookup happen once per block, on the first
    // Lazy.get(), instead of during construction.
    return newInstance(DoubleCheck.lazy(preferencesProvider));
  }

  public static CalDavConfigBlock_Factory create(Provider<SharedPreferences> preferencesProvider) {
    return new CalDavConfigBlock_Factory(preferencesProvider);
  }

  public static CalDavConfigBlock newInstance(Lazy<SharedPreferences> preferences) {
    return new CalDavConfigBlock(preferences);
  }
}
