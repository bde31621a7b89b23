/*
 * Returns a ConfigBlock<ConfigDocument> built by CocosModule.provideUndoSendBlock from an
 * UndoSendConfigBlock. On each get(), the factory takes that block from its provider, passes it to
 * the module, and null-checks the result. There is no caching, so every request repeats both
 * steps.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument;
import com.meltarix.portal.manager.UndoSendConfigBlock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CocosModule_ProvideUndoSendBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  private final CocosModule module;

  /**
   * The input block for the module method, looked up on every get().
   */
  private final Provider<UndoSendConfigBlock> undoSendConfigBlockProvider;

  private CocosModule_ProvideUndoSendBlockFactory(CocosModule module,
      Provider<UndoSendConfigBlock> undoSendConfigBlockProvider) {
    this.module = module;
    this.undoSendConfigBlockProvider = undoSendConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    // The provider lookup happens before the module call, since its result is the module's only
    // argument.
    return provideUndoSendBlock(module, undoSendConfigBlockProvider.get());
  }

  public static CocosModule_ProvideUndoSendBlockFactory create(CocosModule module,
      Provider<UndoSendConfigBlock> undoSendConfigBlockProvider) {
    // The constructor is private, so factories can only be made here.
    return new CocosModule_ProvideUndoSendBlockFactory(module, undoSendConfigBlockProvider);
  }

  public static ConfigBlock<ConfigDocument> provideUndoSendBlock(CocosModule instance,
      UndoSendConfigBlock undoSendConfigBlock) {
    // A null from provideUndoSendBlock fails here with a NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideUndoSendBlock(undoSendConfigBlock));
  }
}
