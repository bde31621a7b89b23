/*
 * Wraps CocosModule.provideTrustedDialogConfigBlock so the framework can obtain a
 * ConfigBlock<ConfigDocument> on demand. Each get() first resolves a TrustedDialogConfigBlock from
 * the provider, then has the module convert it, and finally rejects a null return. The fields are
 * written once, in the private constructor that create calls.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument;
import com.meltarix.portal.manager.TrustedDialogConfigBlock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CocosModule_ProvideTrustedDialogConfigBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  private final CocosModule module;

  /**
   * This provider is read on every get(), so each request may see a fresh dialog block.
   */
  private final Provider<TrustedDialogConfigBlock> trustedDialogConfigBlockProvider;

  private CocosModule_ProvideTrustedDialogConfigBlockFactory(CocosModule module,
      Provider<TrustedDialogConfigBlock> trustedDialogConfigBlockProvider) {
    this.module = module;
    this.trustedDialogConfigBlockProvider = trustedDialogConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    // Nothing is cached: the provider and the module method run once per call.
    return provideTrustedDialogConfigBlock(module, trustedDialogConfigBlockProvider.get());
  }

  public static CocosModule_ProvideTrustedDialogConfigBlockFactory create(CocosModule module,
      Provider<TrustedDialogConfigBlock> trustedDialogConfigBlockProvider) {
    // This is the sole route to an instance. Its arguments are kept as passed.
    return new CocosModule_ProvideTrustedDialogConfigBlockFactory(module, trustedDialogConfigBlockProvider);
  }

  public static ConfigBlock<ConfigDocument> provideTrustedDialogConfigBlock(CocosModule instance,
      TrustedDialogConfigBlock trustedDialogConfigBlock) {
    // If the module returns null, a NullPointerException is thrown here, so a null block never
    // escapes.
    return Preconditions.checkNotNullFromProvides(instance.provideTrustedDialogConfigBlock(trustedDialogConfigBlock));
  }
}
