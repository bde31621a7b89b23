/*
 * Supplies a ConfigBlock<ConfigDocument> by passing an AlertCenterFeatureConfigBlock, taken from
 * its provider, to CocosModule.provideAlertCenterFeatureBlock. The factory holds only the module
 * and the provider. get fetches a fresh argument and calls the static provide method, which does
 * the module call and checks the result for null.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument;
import com.meltarix.portal.manager.AlertCenterFeatureConfigBlock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CocosModule_ProvideAlertCenterFeatureBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  private final CocosModule module;

  private final Provider<AlertCenterFeatureConfigBlock> alertCenterFeatureConfigBlockProvider;

  /**
   * The constructor is private, so instances come only from create.
   */
  private CocosModule_ProvideAlertCenterFeatureBlockFactory(CocosModule module,
      Provider<AlertCenterFeatureConfigBlock> alertCenterFeatureConfigBlockProvider) {
    this.module = module;
    this.alertCenterFeatureConfigBlockProvider = alertCenterFeatureConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    // The provider is read on every call, so whether the same alert center block comes back
    // depends on how that provider is scoped.
    return provideAlertCenterFeatureBlock(module, alertCenterFeatureConfigBlockProvider.get());
  }

  public static CocosModule_ProvideAlertCenterFeatureBlockFactory create(CocosModule module,
      Provider<AlertCenterFeatureConfigBlock> alertCenterFeatureConfigBlockProvider) {
    return new CocosModule_ProvideAlertCenterFeatureBlockFactory(module, alertCenterFeatureConfigBlockProvider);
  }

  /**
   * This method is static, so callers that already hold a resolved block can use it without
   * building a factory.
   */
  public static ConfigBlock<ConfigDocument> provideAlertCenterFeatureBlock(CocosModule instance,
      AlertCenterFeatureConfigBlock alertCenterFeatureConfigBlock) {
    return Preconditions.checkNotNullFromProvides(instance.provideAlertCenterFeatureBlock(alertCenterFeatureConfigBlock));
  }
}
