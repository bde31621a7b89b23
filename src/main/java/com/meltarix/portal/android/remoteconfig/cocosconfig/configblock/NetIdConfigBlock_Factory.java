/*
 * Creates NetIdConfigBlock objects, putting off the SharedPreferences lookup through a Lazy until
 * the block needs it.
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
 * A {@link Factory} for generating instances of {@link NetIdConfigBlock}
 *
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class NetIdConfigBlock_Factory implements Factory<NetIdConfigBlock> {
  private final Provider<SharedPreferences> preferencesProvider;

  private NetIdConfigBlock_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public NetIdConfigBlock get() {
    // This factory keeps no instance, so every call returns a new block with a new Lazy. The
    // provider may therefore run once per block.
    return newInstance(DoubleCheck.lazy(preferencesProvider));
  }

  public static NetIdConfigBlock_Factory create(Provider<SharedPreferences> preferencesProvider) {
    return new NetIdConfigBlock_Factory(preferencesProvider);
  }

  /**
   * Builds the block straight from a supplied Lazy, with no provider or caching involved.
   */
  public static NetIdConfigBlock newInstance(Lazy<SharedPreferences> preferences) {
    return new NetIdConfigBlock(preferences);
  }
}
