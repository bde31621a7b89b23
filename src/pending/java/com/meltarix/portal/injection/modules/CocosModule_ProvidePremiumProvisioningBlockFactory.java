/*
 * Adapts a PremiumProvisioningConfigBlock to ConfigBlock<ConfigDocument> through
 * CocosModule.providePremiumProvisioningBlock. create captures the module and provider, and get
 * runs the lookup, the module call and the null check in that order.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument;
import com.meltarix.portal.manager.PremiumProvisioningConfigBlock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CocosModule_ProvidePremiumProvisioningBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  private final CocosModule module;

  private final Provider<PremiumProvisioningConfigBlock> premiumProvisioningConfigBlockProvider;

  private CocosModule_ProvidePremiumProvisioningBlockFactory(CocosModule module,
      Provider<PremiumProvisioningConfigBlock> premiumProvisioningConfigBlockProvider) {
    this.module = module;
    this.premiumProvisioningConfigBlockProvider = premiumProvisioningConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    // The block is fetched here at request time, not stored, so each call can yield a different
    // object if the provider does.
    return providePremiumProvisioningBlock(module, premiumProvisioningConfigBlockProvider.get());
  }

  public static CocosModule_ProvidePremiumProvisioningBlockFactory create(CocosModule module,
      Provider<PremiumProvisioningConfigBlock> premiumProvisioningConfigBlockProvider) {
    return new CocosModule_ProvidePremiumProvisioningBlockFactory(module, premiumProvisioningConfigBlockProvider);
  }

  /**
   * Usable without a factory. checkNotNullFromProvides throws rather than let a null provision
   * through.
   */
  public static ConfigBlock<ConfigDocument> providePremiumProvisioningBlock(CocosModule instance,
      PremiumProvisioningConfigBlock premiumProvisioningConfigBlock) {
    return Preconditions.checkNotNullFromProvides(instance.providePremiumProvisioningBlock(premiumProvisioningConfigBlock));
  }
}
