/*
 * Provides the ESimConfigBlock as a ConfigBlock<ConfigDocument> by resolving it from a provider
 * and passing it through CocosModule.provideESimConfigBlock, with a null check on the result.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument;
import com.meltarix.portal.manager.ESimConfigBlock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No qualifier or scope is declared, so results are not cached by the component.
 */
@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class CocosModule_ProvideESimConfigBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  private final CocosModule module;

  private final Provider<ESimConfigBlock> eSimConfigBlockProvider;

  private CocosModule_ProvideESimConfigBlockFactory(CocosModule module,
      Provider<ESimConfigBlock> eSimConfigBlockProvider) {
    this.module = module;
    this.eSimConfigBlockProvider = eSimConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    // The block is resolved before the module method runs and is passed in as its only argument.
    return provideESimConfigBlock(module, eSimConfigBlockProvider.get());
  }

  public static CocosModule_ProvideESimConfigBlockFactory create(CocosModule module,
      Provider<ESimConfigBlock> eSimConfigBlockProvider) {
    return new CocosModule_ProvideESimConfigBlockFactory(module, eSimConfigBlockProvider);
  }

  public static ConfigBlock<ConfigDocument> provideESimConfigBlock(CocosModule instance,
      ESimConfigBlock eSimConfigBlock) {
    // A null from provideESimConfigBlock raises NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideESimConfigBlock(eSimConfigBlock));
  }
}
