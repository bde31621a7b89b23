/*
 * Turns a CardDavConfigBlock into a ConfigBlock<ConfigDocument> for injection. The factory keeps
 * the module and a provider of the concrete block; get() resolves the provider, delegates to the
 * module's provideCardDavConfigBlock, and null-checks the return.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.CardDavConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class CocosModule_ProvideCardDavConfigBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  /**
   * The module's provideCardDavConfigBlock decides which object is handed out, and it is invoked
   * again on every get().
   */
  private final CocosModule module;

  private final Provider<CardDavConfigBlock> cardDavConfigBlockProvider;

  private CocosModule_ProvideCardDavConfigBlockFactory(CocosModule module,
      Provider<CardDavConfigBlock> cardDavConfigBlockProvider) {
    this.module = module;
    this.cardDavConfigBlockProvider = cardDavConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    return provideCardDavConfigBlock(module, cardDavConfigBlockProvider.get());
  }

  public static CocosModule_ProvideCardDavConfigBlockFactory create(CocosModule module,
      Provider<CardDavConfigBlock> cardDavConfigBlockProvider) {
    // The only way to build the factory, since the constructor is private; neither argument is
    // checked here.
    return new CocosModule_ProvideCardDavConfigBlockFactory(module, cardDavConfigBlockProvider);
  }

  public static ConfigBlock<ConfigDocument> provideCardDavConfigBlock(CocosModule instance,
      CardDavConfigBlock cardDavConfigBlock) {
    // A null from the module becomes a NullPointerException here rather than a null injected
    // downstream.
    return Preconditions.checkNotNullFromProvides(instance.provideCardDavConfigBlock(cardDavConfigBlock));
  }
}
