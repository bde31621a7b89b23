/*
 * Turns a NewsConfigBlock into a ConfigBlock<ConfigDocument> by routing it through
 * CocosModule.provideNewsConfigBlock. create wires the module and provider, and get does one
 * lookup and one module call per invocation.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.NewsConfigBlock;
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
public final class CocosModule_ProvideNewsConfigBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  private final CocosModule module;

  /**
   * Queried afresh on each get, so this field fixes where the NewsConfigBlock comes from, not
   * which instance is used.
   */
  private final Provider<NewsConfigBlock> newsConfigBlockProvider;

  private CocosModule_ProvideNewsConfigBlockFactory(CocosModule module,
      Provider<NewsConfigBlock> newsConfigBlockProvider) {
    this.module = module;
    this.newsConfigBlockProvider = newsConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    return provideNewsConfigBlock(module, newsConfigBlockProvider.get());
  }

  public static CocosModule_ProvideNewsConfigBlockFactory create(CocosModule module,
      Provider<NewsConfigBlock> newsConfigBlockProvider) {
    return new CocosModule_ProvideNewsConfigBlockFactory(module, newsConfigBlockProvider);
  }

  /**
   * Static entry that takes a ready NewsConfigBlock. checkNotNullFromProvides throws if the module
   * returns null, so get never returns null.
   */
  public static ConfigBlock<ConfigDocument> provideNewsConfigBlock(CocosModule instance,
      NewsConfigBlock newsConfigBlock) {
    return Preconditions.checkNotNullFromProvides(instance.provideNewsConfigBlock(newsConfigBlock));
  }
}
