/*
 * Creates TrafficControlConfigBlock objects for Dagger; create() saves a SharedPreferences
 * provider, and each get() wraps it in a Lazy passed to the new block, so the preferences are
 * fetched only when first used.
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
public final class TrafficControlConfigBlock_Factory implements Factory<TrafficControlConfigBlock> {
  private final Provider<SharedPreferences> preferencesProvider;

  private TrafficControlConfigBlock_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TrafficControlConfigBlock get() {
    // Each call returns a new block with its own Lazy, so two blocks can each trigger one provider
    // call; the Reusable scope metadata lets Dagger reuse an instance but does not force sharing.
    return newInstance(DoubleCheck.lazy(preferencesProvider));
  }

  public static TrafficControlConfigBlock_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new TrafficControlConfigBlock_Factory(preferencesProvider);
  }

  public static TrafficControlConfigBlock newInstance(Lazy<SharedPreferences> preferences) {
    return new TrafficControlConfigBlock(preferences);
  }
}
