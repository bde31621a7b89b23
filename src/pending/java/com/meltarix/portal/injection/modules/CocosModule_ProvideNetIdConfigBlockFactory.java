/*
 * Supplies a NetIdConfigBlock as a ConfigBlock<ConfigDocument> through
 * CocosModule.provideNetIdConfigBlock. create captures the module and the block's provider once,
 * and each get uses them.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.NetIdConfigBlock;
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
public final class CocosModule_ProvideNetIdConfigBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  private final CocosModule module;

  private final Provider<NetIdConfigBlock> netIdConfigBlockProvider;

  private CocosModule_ProvideNetIdConfigBlockFactory(CocosModule module,
      Provider<NetIdConfigBlock> netIdConfigBlockProvider) {
    this.module = module;
    this.netIdConfigBlockProvider = netIdConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    // The provider is queried inside get rather than at construction, so no NetIdConfigBlock is
    // requested until get runs.
    return provideNetIdConfigBlock(module, netIdConfigBlockProvider.get());
  }

  public static CocosModule_ProvideNetIdConfigBlockFactory create(CocosModule module,
      Provider<NetIdConfigBlock> netIdConfigBlockProvider) {
    return new CocosModule_ProvideNetIdConfigBlockFactory(module, netIdConfigBlockProvider);
  }

  public static ConfigBlock<ConfigDocument> provideNetIdConfigBlock(CocosModule instance,
      NetIdConfigBlock netIdConfigBlock) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetIdConfigBlock(netIdConfigBlock));
  }
}
