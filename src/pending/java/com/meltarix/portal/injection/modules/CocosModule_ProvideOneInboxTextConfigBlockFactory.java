/*
 * Exposes a OneInboxTextConfigBlock as a ConfigBlock<ConfigDocument> by passing it through
 * CocosModule.provideOneInboxTextConfigBlock. The module and provider are fixed by create and
 * consulted on each get.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.OneInboxTextConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CocosModule_ProvideOneInboxTextConfigBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  private final CocosModule module;

  private final Provider<OneInboxTextConfigBlock> oneInboxTextConfigBlockProvider;

  private CocosModule_ProvideOneInboxTextConfigBlockFactory(CocosModule module,
      Provider<OneInboxTextConfigBlock> oneInboxTextConfigBlockProvider) {
    this.module = module;
    this.oneInboxTextConfigBlockProvider = oneInboxTextConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    // The order is provider first, then the module method, then the null check in
    // provideOneInboxTextConfigBlock. An exception from the provider stops the chain before the
    // module is called.
    return provideOneInboxTextConfigBlock(module, oneInboxTextConfigBlockProvider.get());
  }

  public static CocosModule_ProvideOneInboxTextConfigBlockFactory create(CocosModule module,
      Provider<OneInboxTextConfigBlock> oneInboxTextConfigBlockProvider) {
    return new CocosModule_ProvideOneInboxTextConfigBlockFactory(module, oneInboxTextConfigBlockProvider);
  }

  public static ConfigBlock<ConfigDocument> provideOneInboxTextConfigBlock(CocosModule instance,
      OneInboxTextConfigBlock oneInboxTextConfigBlock) {
    return Preconditions.checkNotNullFromProvides(instance.provideOneInboxTextConfigBlock(oneInboxTextConfigBlock));
  }
}
