/*
 * Provides DraftSyncPreference objects: get() takes a SharedPreferences from its provider on every
 * call and wraps it in a new DraftSyncPreference via newInstance.
 */
package com.meltarix.portal.android.mail.draftsync.helper;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DraftSyncPreference_Factory implements Factory<DraftSyncPreference> {
  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * Only stores the provider; no SharedPreferences is fetched until get() is called, and create()
   * is the sole way to reach this constructor.
   */
  private DraftSyncPreference_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DraftSyncPreference get() {
    return newInstance(preferencesProvider.get());
  }

  public static DraftSyncPreference_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new DraftSyncPreference_Factory(preferencesProvider);
  }

  public static DraftSyncPreference newInstance(SharedPreferences preferences) {
    return new DraftSyncPreference(preferences);
  }
}
