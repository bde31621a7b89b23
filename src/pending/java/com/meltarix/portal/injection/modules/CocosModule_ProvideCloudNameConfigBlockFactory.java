/*
 * Binds the CloudNameConfigBlock, taken from the manager package, as a
 * ConfigBlock<ConfigDocument>. get() resolves the block, passes it to the module's
 * provideCloudNameConfigBlock, and returns the result only if it is non-null.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument;
import com.meltarix.portal.manager.CloudNameConfigBlock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The annotations record neither a qualifier nor a scope, so this is an unqualified, unscoped
 * binding.
 */
@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class CocosModule_ProvideCloudNameConfigBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  private final CocosModule module;

  private final Provider<CloudNameConfigBlock> cloudNameConfigBlockProvider;

  private CocosModule_ProvideCloudNameConfigBlockFactory(CocosModule module,
      Provider<CloudNameConfigBlock> cloudNameConfigBlockProvider) {
    this.module = module;
    this.cloudNameConfigBlockProvider = cloudNameConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    // Nothing is cached between calls; each get() repeats both the provider lookup and the module
    // call.
    return provideCloudNameConfigBlock(module, cloudNameConfigBlockProvider.get());
  }

  public static CocosModule_ProvideCloudNameConfigBlockFactory create(CocosModule module,
      Provider<CloudNameConfigBlock> cloudNameConfigBlockProvider) {
    return new CocosModule_ProvideCloudNameConfigBlockFactory(module, cloudNameConfigBlockProvider);
  }

  public static ConfigBlock<ConfigDocument> provideCloudNameConfigBlock(CocosModule instance,
      CloudNameConfigBlock cloudNameConfigBlock) {
    // Fails fast with NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(instance.provideCloudNameConfigBlock(cloudNameConfigBlock));
  }
}
