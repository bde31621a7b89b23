/*
 * Builds a shares view model from a shares analytics helper. get resolves the helper through the
 * stored provider and forwards it to newInstance.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.modern;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SharesViewModel_Factory implements Factory<SharesViewModel> {
  private final Provider<SharesAnalyticsHelper> sharesAnalyticsHelperProvider;

  private SharesViewModel_Factory(Provider<SharesAnalyticsHelper> sharesAnalyticsHelperProvider) {
    this.sharesAnalyticsHelperProvider = sharesAnalyticsHelperProvider;
  }

  /**
   * Returns a new view model on every call; this class keeps no instance between calls.
   */
  @Override
  public SharesViewModel get() {
    return newInstance(sharesAnalyticsHelperProvider.get());
  }

  public static SharesViewModel_Factory create(
      Provider<SharesAnalyticsHelper> sharesAnalyticsHelperProvider) {
    return new SharesViewModel_Factory(sharesAnalyticsHelperProvider);
  }

  public static SharesViewModel newInstance(SharesAnalyticsHelper sharesAnalyticsHelper) {
    return new SharesViewModel(sharesAnalyticsHelper);
  }
}
