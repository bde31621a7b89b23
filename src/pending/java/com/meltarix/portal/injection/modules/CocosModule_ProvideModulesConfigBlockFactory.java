/*
 * Adapts a ModulesConfigBlock to the ConfigBlock<ConfigDocument> type for Dagger. create stores a
 * CocosModule and a provider, and each get pulls a ModulesConfigBlock from the provider and passes
 * it through the module's provideModulesConfigBlock.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.ModulesConfigBlock;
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
public final class CocosModule_ProvideModulesConfigBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  private final CocosModule module;

  private final Provider<ModulesConfigBlock> modulesConfigBlockProvider;

  /**
   * Private, so create is the only way to build the factory. Neither argument is checked here, so
   * a null module only fails later inside get.
   */
  private CocosModule_ProvideModulesConfigBlockFactory(CocosModule module,
      Provider<ModulesConfigBlock> modulesConfigBlockProvider) {
    this.module = module;
    this.modulesConfigBlockProvider = modulesConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    return provideModulesConfigBlock(module, modulesConfigBlockProvider.get());
  }

  public static CocosModule_ProvideModulesConfigBlockFactory create(CocosModule module,
      Provider<ModulesConfigBlock> modulesConfigBlockProvider) {
    return new CocosModule_ProvideModulesConfigBlockFactory(module, modulesConfigBlockProvider);
  }

  /**
   * Also callable without a factory instance. If the module method returns null,
   * checkNotNullFromProvides throws instead of returning null.
   */
  public static ConfigBlock<ConfigDocument> provideModulesConfigBlock(CocosModule instance,
      ModulesConfigBlock modulesConfigBlock) {
    return Preconditions.checkNotNullFromProvides(instance.provideModulesConfigBlock(modulesConfigBlock));
  }
}
