/*
 * Creates Swipe2UpsellConfigBlock objects that get their SharedPreferences lazily.
 */
package com.meltarix.portal.ui.maillist.view.ads;

import android.content.SharedPreferences;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class Swipe2UpsellConfigBlock_Factory implements Factory<Swipe2UpsellConfigBlock> {
  private final Provider<SharedPreferences> preferencesProvider;

  public Swipe2UpsellConfigBlock_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Swipe2UpsellConfigBlock get() {
    // DoubleCheck.lazy delays the provider call until the block first calls get on the Lazy, then
    // caches that value. Each get here makes a new block with its own Lazy, so the caching is per
    // block.
    return newInstance(DoubleCheck.lazy(preferencesProvider));
  }

  public static Swipe2UpsellConfigBlock_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new Swipe2UpsellConfigBlock_Factory(preferencesProvider);
  }

  public static Swipe2UpsellConfigBlock newInstance(Lazy<SharedPreferences> preferences) {
    return new Swipe2UpsellConfigBlock(preferences);
  }
}
