/*
 * Turns a MailDropConfigBlock into a ConfigBlock<ConfigDocument> for the injection graph. create()
 * stores the module and a provider, and each get() resolves the block and hands it to the module
 * through the static method.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument;
import com.meltarix.portal.manager.MailDropConfigBlock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CocosModule_ProvideMailDropConfigBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  private final CocosModule module;

  private final Provider<MailDropConfigBlock> blockProvider;

  private CocosModule_ProvideMailDropConfigBlockFactory(CocosModule module,
      Provider<MailDropConfigBlock> blockProvider) {
    this.module = module;
    this.blockProvider = blockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    // A fresh provider lookup happens on every call; this factory keeps no instance of its own.
    return provideMailDropConfigBlock(module, blockProvider.get());
  }

  public static CocosModule_ProvideMailDropConfigBlockFactory create(CocosModule module,
      Provider<MailDropConfigBlock> blockProvider) {
    return new CocosModule_ProvideMailDropConfigBlockFactory(module, blockProvider);
  }

  public static ConfigBlock<ConfigDocument> provideMailDropConfigBlock(CocosModule instance,
      MailDropConfigBlock block) {
    // The null check turns a null module result into NullPointerException instead of a silently
    // missing block.
    return Preconditions.checkNotNullFromProvides(instance.provideMailDropConfigBlock(block));
  }
}
