/*
 * Produces CocosRequestExecutors from a CocosConfigurations, an OkHttpClient and a Boolean draft
 * flag. Each input comes from its own Provider field. get() reads them and forwards them through
 * the static provideCocosRequestExecutors to InAppPurchaseModule, which must not return null.
 */
package com.meltarix.portal.android.inapppurchase.di;

import com.meltarix.portal.android.inapppurchase.cocos.CocosConfigurations;
import com.meltarix.portal.android.inapppurchase.cocos.CocosRequestExecutors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class InAppPurchaseModule_ProvideCocosRequestExecutorsFactory implements Factory<CocosRequestExecutors> {
  private final Provider<CocosConfigurations> cocosConfigurationProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Boolean> isUseDraftCocosProvider;

  private InAppPurchaseModule_ProvideCocosRequestExecutorsFactory(
      Provider<CocosConfigurations> cocosConfigurationProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Boolean> isUseDraftCocosProvider) {
    this.cocosConfigurationProvider = cocosConfigurationProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.isUseDraftCocosProvider = isUseDraftCocosProvider;
  }

  @Override
  public CocosRequestExecutors get() {
    // The Providers are read in argument order on each call. Unboxing the Boolean into a primitive
    // throws NullPointerException if its Provider yields null.
    return provideCocosRequestExecutors(cocosConfigurationProvider.get(), okHttpClientProvider.get(), isUseDraftCocosProvider.get());
  }

  /**
   * A new factory per call; the constructor is private.
   */
  public static InAppPurchaseModule_ProvideCocosRequestExecutorsFactory create(
      Provider<CocosConfigurations> cocosConfigurationProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Boolean> isUseDraftCocosProvider) {
    return new InAppPurchaseModule_ProvideCocosRequestExecutorsFactory(cocosConfigurationProvider, okHttpClientProvider, isUseDraftCocosProvider);
  }

  public static CocosRequestExecutors provideCocosRequestExecutors(
      CocosConfigurations cocosConfiguration, OkHttpClient okHttpClient, boolean isUseDraftCocos) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(InAppPurchaseModule.provideCocosRequestExecutors(cocosConfiguration, okHttpClient, isUseDraftCocos));
  }
}
