/*
 * Adapts a CalDavConfigBlock into the shared ConfigBlock<ConfigDocument> binding. get() pulls the
 * block from calDavConfigBlockProvider, passes it through CocosModule.provideCalDavConfigBlock,
 * and returns that result once it is checked to be non-null.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.CalDavConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No qualifier or scope is recorded here, so the component does not cache what get() returns.
 */
@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class CocosModule_ProvideCalDavConfigBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  private final CocosModule module;

  private final Provider<CalDavConfigBlock> calDavConfigBlockProvider;

  private CocosModule_ProvideCalDavConfigBlockFactory(CocosModule module,
      Provider<CalDavConfigBlock> calDavConfigBlockProvider) {
    this.module = module;
    this.calDavConfigBlockProvider = calDavConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    // The provider runs before the module method, so a failure while building the block surfaces
    // before the module is consulted.
    return provideCalDavConfigBlock(module, calDavConfigBlockProvider.get());
  }

  public static CocosModule_ProvideCalDavConfigBlockFactory create(CocosModule module,
      Provider<CalDavConfigBlock> calDavConfigBlockProvider) {
    return new CocosModule_ProvideCalDavConfigBlockFactory(module, calDavConfigBlockProvider);
  }

  /**
   * Static so a caller holding a module and a block can apply the same null-checked conversion
   * without a factory instance.
   */
  public static ConfigBlock<ConfigDocument> provideCalDavConfigBlock(CocosModule instance,
      CalDavConfigBlock calDavConfigBlock) {
    return Preconditions.checkNotNullFromProvides(instance.provideCalDavConfigBlock(calDavConfigBlock));
  }
}
