/*
 * Supplies a ConfigBlock<ConfigDocument> through CocosModule.provideTrackAndTraceConfigBlock,
 * which receives a SmartInboxConfigBlock as its input. On each get(), the factory pulls that block
 * from its provider, calls the module method with it, and refuses a null result. The constructor
 * is private, so create is the only entry point.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.SmartInboxConfigBlock;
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
public final class CocosModule_ProvideTrackAndTraceConfigBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  private final CocosModule module;

  /**
   * This provider supplies the SmartInboxConfigBlock, the only argument passed to the module's
   * track-and-trace provide method.
   */
  private final Provider<SmartInboxConfigBlock> smartInboxConfigBlockProvider;

  private CocosModule_ProvideTrackAndTraceConfigBlockFactory(CocosModule module,
      Provider<SmartInboxConfigBlock> smartInboxConfigBlockProvider) {
    this.module = module;
    this.smartInboxConfigBlockProvider = smartInboxConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    // The provider and the module method both run on every call, and nothing is cached.
    return provideTrackAndTraceConfigBlock(module, smartInboxConfigBlockProvider.get());
  }

  public static CocosModule_ProvideTrackAndTraceConfigBlockFactory create(CocosModule module,
      Provider<SmartInboxConfigBlock> smartInboxConfigBlockProvider) {
    // This stores the module and the provider as given. Neither is null-checked at this point.
    return new CocosModule_ProvideTrackAndTraceConfigBlockFactory(module, smartInboxConfigBlockProvider);
  }

  public static ConfigBlock<ConfigDocument> provideTrackAndTraceConfigBlock(CocosModule instance,
      SmartInboxConfigBlock smartInboxConfigBlock) {
    // A null from the module method fails here with a NullPointerException, so callers never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackAndTraceConfigBlock(smartInboxConfigBlock));
  }
}
