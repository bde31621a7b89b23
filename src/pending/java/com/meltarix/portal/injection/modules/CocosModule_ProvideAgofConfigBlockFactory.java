/*
 * Adapts an AgofConfigBlock into the generic ConfigBlock<ConfigDocument> type through
 * CocosModule.provideAgofConfigBlock. get() pulls the concrete block from agofConfigBlockProvider
 * and passes it to the static method, which callers can also invoke with a block they already
 * have.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.cocosconfig.ConfigBlock;
import com.meltarix.portal.cocosconfig.network.ConfigDocument;
import com.meltarix.portal.manager.AgofConfigBlock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CocosModule_ProvideAgofConfigBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  private final CocosModule module;

  private final Provider<AgofConfigBlock> agofConfigBlockProvider;

  public CocosModule_ProvideAgofConfigBlockFactory(CocosModule module,
      Provider<AgofConfigBlock> agofConfigBlockProvider) {
    this.module = module;
    this.agofConfigBlockProvider = agofConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    // No caching: repeated get() calls ask both the provider and the module again every time.
    return provideAgofConfigBlock(module, agofConfigBlockProvider.get());
  }

  public static CocosModule_ProvideAgofConfigBlockFactory create(CocosModule module,
      Provider<AgofConfigBlock> agofConfigBlockProvider) {
    return new CocosModule_ProvideAgofConfigBlockFactory(module, agofConfigBlockProvider);
  }

  public static ConfigBlock<ConfigDocument> provideAgofConfigBlock(CocosModule instance,
      AgofConfigBlock agofConfigBlock) {
    // A null return from the module surfaces here as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAgofConfigBlock(agofConfigBlock), "Cannot return null from a non-@Nullable @Provides method");
  }
}
