/*
 * Supplies AppMonConfigBlock instances: the component calls create() once with a SharedPreferences
 * provider, then calls get() whenever it needs a block.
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
 * A {@link Factory} for generating instances of {@link AppMonConfigBlock}
 *
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class AppMonConfigBlock_Factory implements Factory<AppMonConfigBlock> {
  private final Provider<SharedPreferences> preferencesProvider;

  private AppMonConfigBlock_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AppMonConfigBlock get() {
    // No instance is cached here, so every get() yields a new block. Each block has its own Lazy,
    // which fetches the preferences on first use and reuses them afterwards.
    return newInstance(DoubleCheck.lazy(preferencesProvider));
  }

  public static AppMonConfigBlock_Factory create(Provider<SharedPreferences> preferencesProvider) {
    return new AppMonConfigBlock_Factory(preferencesProvider);
  }

  /**
   * Static entry that skips the provider and builds the block directly from a Lazy the caller
   * already has.
   */
  public static AppMonConfigBlock newInstance(Lazy<SharedPreferences> preferences) {
    return new AppMonConfigBlock(preferences);
  }
}
