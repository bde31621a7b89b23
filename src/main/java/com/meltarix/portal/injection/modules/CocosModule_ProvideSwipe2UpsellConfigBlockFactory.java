/*
 * Exposes a Swipe2UpsellConfigBlock to the injection graph as a plain ConfigBlock<ConfigDocument>.
 * The module and a provider are stored once by create(). Each get() asks the provider for the
 * block and then calls the module through the static method. Callers of this binding see only the
 * general ConfigBlock type.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument;
import com.meltarix.portal.ui.maillist.upselling.Swipe2UpsellConfigBlock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CocosModule_ProvideSwipe2UpsellConfigBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  private final CocosModule module;

  private final Provider<Swipe2UpsellConfigBlock> swipe2UpsellConfigBlockProvider;

  private CocosModule_ProvideSwipe2UpsellConfigBlockFactory(CocosModule module,
      Provider<Swipe2UpsellConfigBlock> swipe2UpsellConfigBlockProvider) {
    this.module = module;
    this.swipe2UpsellConfigBlockProvider = swipe2UpsellConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    // Provider first, module second: the block must exist before the module can wrap or return it.
    return provideSwipe2UpsellConfigBlock(module, swipe2UpsellConfigBlockProvider.get());
  }

  /**
   * No work beyond construction; dependencies stay unresolved until get().
   */
  public static CocosModule_ProvideSwipe2UpsellConfigBlockFactory create(CocosModule module,
      Provider<Swipe2UpsellConfigBlock> swipe2UpsellConfigBlockProvider) {
    return new CocosModule_ProvideSwipe2UpsellConfigBlockFactory(module, swipe2UpsellConfigBlockProvider);
  }

  public static ConfigBlock<ConfigDocument> provideSwipe2UpsellConfigBlock(CocosModule instance,
      Swipe2UpsellConfigBlock swipe2UpsellConfigBlock) {
    // A null from the module method fails fast with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSwipe2UpsellConfigBlock(swipe2UpsellConfigBlock));
  }
}
