/*
 * Supplies AgofConfigBlock objects whose only dependency, SharedPreferences, is passed as a Lazy,
 * so get() itself never reads from preferencesProvider.
 */
package com.meltarix.portal.manager;

import android.content.SharedPreferences;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgofConfigBlock_Factory implements Factory<AgofConfigBlock> {
  private final Provider<SharedPreferences> preferencesProvider;

  public AgofConfigBlock_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AgofConfigBlock get() {
    // The Lazy asks the provider once, on its own first get(), and caches the result; each call
    // here still yields a new block.
    return newInstance(DoubleCheck.lazy(preferencesProvider));
  }

  public static AgofConfigBlock_Factory create(Provider<SharedPreferences> preferencesProvider) {
    return new AgofConfigBlock_Factory(preferencesProvider);
  }

  public static AgofConfigBlock newInstance(Lazy<SharedPreferences> preferences) {
    return new AgofConfigBlock(preferences);
  }
}
