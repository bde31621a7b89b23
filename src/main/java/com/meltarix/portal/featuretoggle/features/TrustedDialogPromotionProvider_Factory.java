/*
 * Dagger factory that builds TrustedDialogPromotionProvider around a Lazy RemoteConfigsRepository,
 * so creating the provider does not resolve the repository yet.
 */
package com.meltarix.portal.featuretoggle.features;

import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TrustedDialogPromotionProvider_Factory implements Factory<TrustedDialogPromotionProvider> {
  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private TrustedDialogPromotionProvider_Factory(
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
  }

  @Override
  public TrustedDialogPromotionProvider get() {
    // Each call makes a new DoubleCheck wrapper. Within one provider the repository is fetched on
    // first use and reused afterwards, but two providers from this factory each fetch it
    // separately.
    return newInstance(DoubleCheck.lazy(remoteConfigsRepositoryProvider));
  }

  public static TrustedDialogPromotionProvider_Factory create(
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    return new TrustedDialogPromotionProvider_Factory(remoteConfigsRepositoryProvider);
  }

  public static TrustedDialogPromotionProvider newInstance(
      Lazy<RemoteConfigsRepository> remoteConfigsRepository) {
    return new TrustedDialogPromotionProvider(remoteConfigsRepository);
  }
}
