/*
 * Provides a ConfigBlock<ConfigDocument> by passing a Smadi2ConfigBlock, taken from the stored
 * provider, to CocosModule.provideSmadi2ConfigBlock. get resolves the dependency, then the static
 * helper calls the module and checks the result for null.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.cocosconfig.ConfigBlock;
import com.meltarix.portal.cocosconfig.network.ConfigDocument;
import com.meltarix.portal.manager.Smadi2ConfigBlock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CocosModule_ProvideSmadi2ConfigBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  private final CocosModule module;

  private final Provider<Smadi2ConfigBlock> smadi2ConfigBlockProvider;

  public CocosModule_ProvideSmadi2ConfigBlockFactory(CocosModule module,
      Provider<Smadi2ConfigBlock> smadi2ConfigBlockProvider) {
    this.module = module;
    this.smadi2ConfigBlockProvider = smadi2ConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    // Resolves the Smadi2ConfigBlock provider on every get call, before the module method runs.
    return provideSmadi2ConfigBlock(module, smadi2ConfigBlockProvider.get());
  }

  public static CocosModule_ProvideSmadi2ConfigBlockFactory create(CocosModule module,
      Provider<Smadi2ConfigBlock> smadi2ConfigBlockProvider) {
    return new CocosModule_ProvideSmadi2ConfigBlockFactory(module, smadi2ConfigBlockProvider);
  }

  public static ConfigBlock<ConfigDocument> provideSmadi2ConfigBlock(CocosModule instance,
      Smadi2ConfigBlock smadi2ConfigBlock) {
    // Whatever the module returns is exposed under the general ConfigBlock<ConfigDocument> type; a
    // null return throws NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.provideSmadi2ConfigBlock(smadi2ConfigBlock), "Cannot return null from a non-@Nullable @Provides method");
  }
}
