/*
 * Provides FeaturesConfigBlock as a ConfigBlock<ConfigDocument> by resolving the concrete block
 * from its provider and passing it to CocosModule.provideFeatureConfigBlock, which returns that
 * same object. No new block is made here, so each instance keeps whatever lifetime the
 * FeaturesConfigBlock provider gives it.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument;
import com.meltarix.portal.manager.FeaturesConfigBlock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CocosModule_ProvideFeatureConfigBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  private final CocosModule module;

  private final Provider<FeaturesConfigBlock> featuresConfigBlockProvider;

  private CocosModule_ProvideFeatureConfigBlockFactory(CocosModule module,
      Provider<FeaturesConfigBlock> featuresConfigBlockProvider) {
    this.module = module;
    this.featuresConfigBlockProvider = featuresConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    return provideFeatureConfigBlock(module, featuresConfigBlockProvider.get());
  }

  public static CocosModule_ProvideFeatureConfigBlockFactory create(CocosModule module,
      Provider<FeaturesConfigBlock> featuresConfigBlockProvider) {
    return new CocosModule_ProvideFeatureConfigBlockFactory(module, featuresConfigBlockProvider);
  }

  public static ConfigBlock<ConfigDocument> provideFeatureConfigBlock(CocosModule instance,
      FeaturesConfigBlock featuresConfigBlock) {
    // Since the module returns its argument unchanged, checkNotNullFromProvides throws only when
    // the provider itself supplied a null block.
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureConfigBlock(featuresConfigBlock));
  }
}
