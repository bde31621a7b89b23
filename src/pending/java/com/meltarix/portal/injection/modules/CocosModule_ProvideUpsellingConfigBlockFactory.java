/*
 * Exposes the provided UpsellingConfigBlock as a ConfigBlock<ConfigDocument> through CocosModule.
 * It yields the same type as the feedback-dialog factory, so both reach the graph under one type
 * and depend on how the module method is annotated.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.cocosconfig.ConfigBlock;
import com.meltarix.portal.cocosconfig.network.ConfigDocument;
import com.meltarix.portal.manager.UpsellingConfigBlock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CocosModule_ProvideUpsellingConfigBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  private final CocosModule module;

  private final Provider<UpsellingConfigBlock> upsellingConfigBlockProvider;

  public CocosModule_ProvideUpsellingConfigBlockFactory(CocosModule module,
      Provider<UpsellingConfigBlock> upsellingConfigBlockProvider) {
    this.module = module;
    this.upsellingConfigBlockProvider = upsellingConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    // Each get() asks the provider for the block again and forwards the module's result without
    // caching.
    return provideUpsellingConfigBlock(module, upsellingConfigBlockProvider.get());
  }

  public static CocosModule_ProvideUpsellingConfigBlockFactory create(CocosModule module,
      Provider<UpsellingConfigBlock> upsellingConfigBlockProvider) {
    return new CocosModule_ProvideUpsellingConfigBlockFactory(module, upsellingConfigBlockProvider);
  }

  public static ConfigBlock<ConfigDocument> provideUpsellingConfigBlock(CocosModule instance,
      UpsellingConfigBlock upsellingConfigBlock) {
    // A null return becomes a NullPointerException with this message instead of an empty entry,
    // since the method is not nullable.
    return Preconditions.checkNotNull(
        instance.provideUpsellingConfigBlock(upsellingConfigBlock), "Cannot return null from a non-@Nullable @Provides method");
  }
}
