/*
 * Supplies an AnalyticsConfigBlock to Dagger under the shared ConfigBlock<ConfigDocument> type.
 * Each get() asks the held provider for the concrete block, hands it to
 * CocosModule.provideAnalyticsConfigBlock, and returns the module's result after a null check.
 * Instances come only from create, since the constructor is private.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.AnalyticsConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The metadata annotations carry no value, so this binding has no qualifier and no scope.
 */
@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class CocosModule_ProvideAnalyticsConfigBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  private final CocosModule module;

  private final Provider<AnalyticsConfigBlock> analyticsConfigBlockProvider;

  private CocosModule_ProvideAnalyticsConfigBlockFactory(CocosModule module,
      Provider<AnalyticsConfigBlock> analyticsConfigBlockProvider) {
    this.module = module;
    this.analyticsConfigBlockProvider = analyticsConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    // The provider is queried on every call, so repeated get() calls can yield different blocks
    // unless the provider itself caches.
    return provideAnalyticsConfigBlock(module, analyticsConfigBlockProvider.get());
  }

  public static CocosModule_ProvideAnalyticsConfigBlockFactory create(CocosModule module,
      Provider<AnalyticsConfigBlock> analyticsConfigBlockProvider) {
    return new CocosModule_ProvideAnalyticsConfigBlockFactory(module, analyticsConfigBlockProvider);
  }

  public static ConfigBlock<ConfigDocument> provideAnalyticsConfigBlock(CocosModule instance,
      AnalyticsConfigBlock analyticsConfigBlock) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsConfigBlock(analyticsConfigBlock));
  }
}
