/*
 * Turns a TimeoutConfigBlock into a ConfigBlock<ConfigDocument> each time get() is called. It does
 * this by pulling the block from its provider and passing it to
 * CocosModule.provideTimeoutConfigBlock. A null from the module is rejected with a
 * NullPointerException, and create is the only way to obtain an instance.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument;
import com.meltarix.portal.manager.TimeoutConfigBlock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CocosModule_ProvideTimeoutConfigBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  private final CocosModule module;

  /**
   * This source of the timeout block is queried afresh on every get().
   */
  private final Provider<TimeoutConfigBlock> timeoutConfigBlockProvider;

  private CocosModule_ProvideTimeoutConfigBlockFactory(CocosModule module,
      Provider<TimeoutConfigBlock> timeoutConfigBlockProvider) {
    this.module = module;
    this.timeoutConfigBlockProvider = timeoutConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    // There is no caching at this level, so repeated calls may return different objects.
    return provideTimeoutConfigBlock(module, timeoutConfigBlockProvider.get());
  }

  public static CocosModule_ProvideTimeoutConfigBlockFactory create(CocosModule module,
      Provider<TimeoutConfigBlock> timeoutConfigBlockProvider) {
    return new CocosModule_ProvideTimeoutConfigBlockFactory(module, timeoutConfigBlockProvider);
  }

  public static ConfigBlock<ConfigDocument> provideTimeoutConfigBlock(CocosModule instance,
      TimeoutConfigBlock timeoutConfigBlock) {
    // The null check sits after the module call, so a null return fails here instead of further
    // along.
    return Preconditions.checkNotNullFromProvides(instance.provideTimeoutConfigBlock(timeoutConfigBlock));
  }
}
