/*
 * Produces a ConfigBlock<ConfigDocument> by adapting a SpamSettingsConfigBlock through
 * CocosModule.provideSpamSettingsConfigBlock. The work runs in a fixed order: get() fetches the
 * block from its provider, the static method calls the module, and Dagger's Preconditions rejects
 * a null result. The fields are set once in the private constructor, which only create calls.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.SpamSettingsConfigBlock;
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
public final class CocosModule_ProvideSpamSettingsConfigBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  private final CocosModule module;

  /**
   * This provider is read again on each get(), not once at construction.
   */
  private final Provider<SpamSettingsConfigBlock> spamSettingsConfigBlockProvider;

  private CocosModule_ProvideSpamSettingsConfigBlockFactory(CocosModule module,
      Provider<SpamSettingsConfigBlock> spamSettingsConfigBlockProvider) {
    this.module = module;
    this.spamSettingsConfigBlockProvider = spamSettingsConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    // Each call runs the provider and then the module method. No result is kept between calls.
    return provideSpamSettingsConfigBlock(module, spamSettingsConfigBlockProvider.get());
  }

  public static CocosModule_ProvideSpamSettingsConfigBlockFactory create(CocosModule module,
      Provider<SpamSettingsConfigBlock> spamSettingsConfigBlockProvider) {
    return new CocosModule_ProvideSpamSettingsConfigBlockFactory(module, spamSettingsConfigBlockProvider);
  }

  public static ConfigBlock<ConfigDocument> provideSpamSettingsConfigBlock(CocosModule instance,
      SpamSettingsConfigBlock spamSettingsConfigBlock) {
    // This throws a NullPointerException if the module returns null. A null result never leaves
    // this method.
    return Preconditions.checkNotNullFromProvides(instance.provideSpamSettingsConfigBlock(spamSettingsConfigBlock));
  }
}
