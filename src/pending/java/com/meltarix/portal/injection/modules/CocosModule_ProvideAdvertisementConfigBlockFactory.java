/*
 * Supplies a ConfigBlock<ConfigDocument> to the dependency graph by handing an
 * AdvertisementConfigBlock from its provider to CocosModule.provideAdvertisementConfigBlock.
 * create wires the module and provider together, and get resolves the argument and delegates to
 * the static provide method. Nothing is cached here, so each get repeats both steps.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.advertising.data.preferences.AdvertisementConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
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
public final class CocosModule_ProvideAdvertisementConfigBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  private final CocosModule module;

  private final Provider<AdvertisementConfigBlock> advertisementConfigBlockProvider;

  private CocosModule_ProvideAdvertisementConfigBlockFactory(CocosModule module,
      Provider<AdvertisementConfigBlock> advertisementConfigBlockProvider) {
    this.module = module;
    this.advertisementConfigBlockProvider = advertisementConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    // The provider is asked at call time, not in the constructor, so the advertisement block is
    // obtained only when a config block is requested.
    return provideAdvertisementConfigBlock(module, advertisementConfigBlockProvider.get());
  }

  public static CocosModule_ProvideAdvertisementConfigBlockFactory create(CocosModule module,
      Provider<AdvertisementConfigBlock> advertisementConfigBlockProvider) {
    return new CocosModule_ProvideAdvertisementConfigBlockFactory(module, advertisementConfigBlockProvider);
  }

  public static ConfigBlock<ConfigDocument> provideAdvertisementConfigBlock(CocosModule instance,
      AdvertisementConfigBlock advertisementConfigBlock) {
    // If the module returns null, this throws a NullPointerException instead of passing null on.
    return Preconditions.checkNotNullFromProvides(instance.provideAdvertisementConfigBlock(advertisementConfigBlock));
  }
}
