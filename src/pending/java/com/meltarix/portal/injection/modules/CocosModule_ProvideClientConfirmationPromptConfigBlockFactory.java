/*
 * Provides the ClientConfirmationPromptConfigBlock under the common ConfigBlock<ConfigDocument>
 * type. A call to get() first obtains the concrete block from the stored provider, then lets
 * CocosModule.provideClientConfirmationPromptConfigBlock choose what to return, and finally
 * rejects a null result. The static create and provide methods let callers build the factory or
 * perform the conversion directly.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.ClientConfirmationPromptConfigBlock;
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
public final class CocosModule_ProvideClientConfirmationPromptConfigBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  private final CocosModule module;

  /**
   * Held as a Provider rather than an instance, so the block is resolved at each get() and not
   * when the factory is created.
   */
  private final Provider<ClientConfirmationPromptConfigBlock> clientConfirmationPromptConfigBlockProvider;

  private CocosModule_ProvideClientConfirmationPromptConfigBlockFactory(CocosModule module,
      Provider<ClientConfirmationPromptConfigBlock> clientConfirmationPromptConfigBlockProvider) {
    this.module = module;
    this.clientConfirmationPromptConfigBlockProvider = clientConfirmationPromptConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    // Returning the supertype lets this block stand beside the other config blocks wherever a
    // ConfigBlock<ConfigDocument> is expected.
    return provideClientConfirmationPromptConfigBlock(module, clientConfirmationPromptConfigBlockProvider.get());
  }

  public static CocosModule_ProvideClientConfirmationPromptConfigBlockFactory create(
      CocosModule module,
      Provider<ClientConfirmationPromptConfigBlock> clientConfirmationPromptConfigBlockProvider) {
    return new CocosModule_ProvideClientConfirmationPromptConfigBlockFactory(module, clientConfirmationPromptConfigBlockProvider);
  }

  public static ConfigBlock<ConfigDocument> provideClientConfirmationPromptConfigBlock(
      CocosModule instance,
      ClientConfirmationPromptConfigBlock clientConfirmationPromptConfigBlock) {
    // checkNotNullFromProvides throws NullPointerException on a null module result.
    return Preconditions.checkNotNullFromProvides(instance.provideClientConfirmationPromptConfigBlock(clientConfirmationPromptConfigBlock));
  }
}
