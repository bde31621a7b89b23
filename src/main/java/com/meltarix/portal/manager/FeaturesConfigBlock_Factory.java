/*
 * Dagger factory that builds FeaturesConfigBlock objects, handing each one deferred access to
 * SharedPreferences instead of a resolved instance.
 */
package com.meltarix.portal.manager;

import android.content.SharedPreferences;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeaturesConfigBlock_Factory implements Factory<FeaturesConfigBlock> {
  private final Provider<SharedPreferences> preferencesProvider;

  private FeaturesConfigBlock_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public FeaturesConfigBlock get() {
    // DoubleCheck.lazy wraps the provider, so SharedPreferences is fetched only when the block
    // first calls get on the Lazy and that value is reused afterwards; each call here creates a
    // fresh Lazy.
    return newInstance(DoubleCheck.lazy(preferencesProvider));
  }

  public static FeaturesConfigBlock_Factory create(Provider<SharedPreferences> preferencesProvider) {
    return new FeaturesConfigBlock_Factory(preferencesProvider);
  }

  public static FeaturesConfigBlock newInstance(Lazy<SharedPreferences> preferences) {
    return new FeaturesConfigBlock(preferences);
  }
}
