/*
 * Dagger factory for CocosConfigHandler that keeps providers for the config block set and for
 * SharedPreferences. Each get call resolves the block set immediately and wraps the preferences
 * provider lazily, then passes both through newInstance to the handler's constructor.
 */
package com.meltarix.portal.cocosconfig;

import android.content.SharedPreferences;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Set;

public final class CocosConfigHandler_Factory implements Factory<CocosConfigHandler> {
  private final Provider<Set<ConfigBlock<ConfigDocument>>> availableConfigBlocksProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private CocosConfigHandler_Factory(
      Provider<Set<ConfigBlock<ConfigDocument>>> availableConfigBlocksProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.availableConfigBlocksProvider = availableConfigBlocksProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public CocosConfigHandler get() {
    // DoubleCheck.lazy postpones the SharedPreferences lookup until the handler first calls get on
    // it and then reuses that one instance for this handler, whereas the block set is resolved
    // right here.
    return newInstance(availableConfigBlocksProvider.get(), DoubleCheck.lazy(preferencesProvider));
  }

  public static CocosConfigHandler_Factory create(
      Provider<Set<ConfigBlock<ConfigDocument>>> availableConfigBlocksProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new CocosConfigHandler_Factory(availableConfigBlocksProvider, preferencesProvider);
  }

  /**
   * Takes the already-wrapped Lazy, so callers building a handler directly must supply their own
   * Lazy rather than a plain SharedPreferences.
   */
  public static CocosConfigHandler newInstance(
      Set<ConfigBlock<ConfigDocument>> availableConfigBlocks,
      Lazy<SharedPreferences> preferences) {
    return new CocosConfigHandler(availableConfigBlocks, preferences);
  }
}
