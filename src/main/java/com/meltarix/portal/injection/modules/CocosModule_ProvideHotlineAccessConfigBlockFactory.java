/*
 * Exposes a HotlineAccessConfigBlock to the injection graph as a general
 * ConfigBlock<ConfigDocument>. The graph calls create() once with the module and a provider, then
 * calls get() whenever the binding is needed. get() pulls the block from the provider and passes
 * it through the static method to the module, which returns the widened block.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument;
import com.meltarix.portal.manager.HotlineAccessConfigBlock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CocosModule_ProvideHotlineAccessConfigBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  private final CocosModule module;

  private final Provider<HotlineAccessConfigBlock> hotlineAccessConfigBlockProvider;

  private CocosModule_ProvideHotlineAccessConfigBlockFactory(CocosModule module,
      Provider<HotlineAccessConfigBlock> hotlineAccessConfigBlockProvider) {
    this.module = module;
    this.hotlineAccessConfigBlockProvider = hotlineAccessConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    // The provider is asked again on every get() and nothing is cached here, so any reuse depends
    // on what the provider returns.
    return provideHotlineAccessConfigBlock(module, hotlineAccessConfigBlockProvider.get());
  }

  public static CocosModule_ProvideHotlineAccessConfigBlockFactory create(CocosModule module,
      Provider<HotlineAccessConfigBlock> hotlineAccessConfigBlockProvider) {
    return new CocosModule_ProvideHotlineAccessConfigBlockFactory(module, hotlineAccessConfigBlockProvider);
  }

  public static ConfigBlock<ConfigDocument> provideHotlineAccessConfigBlock(CocosModule instance,
      HotlineAccessConfigBlock hotlineAccessConfigBlock) {
    // A null from the module method raises NullPointerException here rather than reaching the
    // graph.
    return Preconditions.checkNotNullFromProvides(instance.provideHotlineAccessConfigBlock(hotlineAccessConfigBlock));
  }
}
