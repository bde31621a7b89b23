/*
 * Builds a shares view-model factory around a shares analytics helper. The helper is resolved from
 * its provider only when get is called, then passed to newInstance, which runs the constructor.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.modern;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SharesViewModelFactory_Factory implements Factory<SharesViewModelFactory> {
  private final Provider<SharesAnalyticsHelper> sharesAnalyticsHelperProvider;

  private SharesViewModelFactory_Factory(Provider<SharesAnalyticsHelper> sharesAnalyticsHelperProvider) {
    this.sharesAnalyticsHelperProvider = sharesAnalyticsHelperProvider;
  }

  @Override
  public SharesViewModelFactory get() {
    return newInstance(sharesAnalyticsHelperProvider.get());
  }

  public static SharesViewModelFactory_Factory create(
      Provider<SharesAnalyticsHelper> sharesAnalyticsHelperProvider) {
    return new SharesViewModelFactory_Factory(sharesAnalyticsHelperProvider);
  }

  /**
   * Usable directly, without a provider, when a helper is already at hand.
   */
  public static SharesViewModelFactory newInstance(SharesAnalyticsHelper sharesAnalyticsHelper) {
    return new SharesViewModelFactory(sharesAnalyticsHelper);
  }
}
