/*
 * Builds UpsellingConfigBlock instances: create stores the SharedPreferences provider, get()
 * builds a block around a lazy view of it, and newInstance accepts a Lazy already in hand.
 */
package com.meltarix.portal.manager;

import android.content.SharedPreferences;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpsellingConfigBlock_Factory implements Factory<UpsellingConfigBlock> {
  private final Provider<SharedPreferences> preferencesProvider;

  public UpsellingConfigBlock_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UpsellingConfigBlock get() {
    // Wrapping in DoubleCheck.lazy means the preferences are fetched at most once per block, on
    // first use rather than here.
    return new UpsellingConfigBlock(DoubleCheck.lazy(preferencesProvider));
  }

  public static UpsellingConfigBlock_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new UpsellingConfigBlock_Factory(preferencesProvider);
  }

  public static UpsellingConfigBlock newInstance(Lazy<SharedPreferences> preferences) {
    return new UpsellingConfigBlock(preferences);
  }
}
