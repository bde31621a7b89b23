/*
 * Builds a ConfigBlock<ConfigDocument> from a Smadi2XConfigBlock. On each get(), it pulls the
 * block from its provider, hands it to the module's provideSmadi2XConfigBlock, and rejects a null
 * result. The static provide method can also be called without a factory instance, with a block
 * the caller already has.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument;
import com.meltarix.portal.manager.Smadi2XConfigBlock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CocosModule_ProvideSmadi2XConfigBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  private final CocosModule module;

  /**
   * This provider is consulted on every get(), so the lifetime of the block depends on how this
   * provider was built.
   */
  private final Provider<Smadi2XConfigBlock> smadi2XConfigBlockProvider;

  private CocosModule_ProvideSmadi2XConfigBlockFactory(CocosModule module,
      Provider<Smadi2XConfigBlock> smadi2XConfigBlockProvider) {
    this.module = module;
    this.smadi2XConfigBlockProvider = smadi2XConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    // Nothing is memoised, so two calls each run the provider and the module method once.
    return provideSmadi2XConfigBlock(module, smadi2XConfigBlockProvider.get());
  }

  public static CocosModule_ProvideSmadi2XConfigBlockFactory create(CocosModule module,
      Provider<Smadi2XConfigBlock> smadi2XConfigBlockProvider) {
    return new CocosModule_ProvideSmadi2XConfigBlockFactory(module, smadi2XConfigBlockProvider);
  }

  public static ConfigBlock<ConfigDocument> provideSmadi2XConfigBlock(CocosModule instance,
      Smadi2XConfigBlock smadi2XConfigBlock) {
    // A null from the module method is turned into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideSmadi2XConfigBlock(smadi2XConfigBlock));
  }
}
