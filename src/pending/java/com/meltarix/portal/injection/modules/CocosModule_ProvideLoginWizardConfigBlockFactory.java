/*
 * Delivers the LoginWizardConfigBlock to consumers of ConfigBlock<ConfigDocument>. The factory
 * pairs the module with a provider of the concrete block; get() resolves the block, lets the
 * module's provideLoginWizardConfigBlock produce the result, and refuses null.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.LoginWizardConfigBlock;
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
public final class CocosModule_ProvideLoginWizardConfigBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  private final CocosModule module;

  /**
   * Resolved only inside get(), so creating the factory never builds a LoginWizardConfigBlock.
   */
  private final Provider<LoginWizardConfigBlock> loginWizardConfigBlockProvider;

  private CocosModule_ProvideLoginWizardConfigBlockFactory(CocosModule module,
      Provider<LoginWizardConfigBlock> loginWizardConfigBlockProvider) {
    this.module = module;
    this.loginWizardConfigBlockProvider = loginWizardConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    return provideLoginWizardConfigBlock(module, loginWizardConfigBlockProvider.get());
  }

  /**
   * The entry point for building the factory, because the constructor is private.
   */
  public static CocosModule_ProvideLoginWizardConfigBlockFactory create(CocosModule module,
      Provider<LoginWizardConfigBlock> loginWizardConfigBlockProvider) {
    return new CocosModule_ProvideLoginWizardConfigBlockFactory(module, loginWizardConfigBlockProvider);
  }

  public static ConfigBlock<ConfigDocument> provideLoginWizardConfigBlock(CocosModule instance,
      LoginWizardConfigBlock loginWizardConfigBlock) {
    // NullPointerException is thrown when the module returns null, so callers of get() never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginWizardConfigBlock(loginWizardConfigBlock));
  }
}
