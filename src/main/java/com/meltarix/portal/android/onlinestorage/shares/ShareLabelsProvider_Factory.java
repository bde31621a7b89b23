/*
 * Dagger factory that builds a ShareLabelsProvider from a Context and a ShareExpirityDecider. The
 * providers stay unresolved until get(), which resolves both and hands them to newInstance.
 */
package com.meltarix.portal.android.onlinestorage.shares;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({"javadoc"})
public final class ShareLabelsProvider_Factory implements Factory<ShareLabelsProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<ShareExpirityDecider> shareExpirityProvider;

  private ShareLabelsProvider_Factory(
      Provider<Context> contextProvider,
      Provider<ShareExpirityDecider> shareExpirityProvider) {
    this.contextProvider = contextProvider;
    this.shareExpirityProvider = shareExpirityProvider;
  }

  @Override
  public ShareLabelsProvider get() {
    // The Context is resolved before the decider, matching the constructor's parameter order; each
    // call creates a new ShareLabelsProvider.
    return newInstance(contextProvider.get(), shareExpirityProvider.get());
  }

  public static ShareLabelsProvider_Factory create(
      Provider<Context> contextProvider,
      Provider<ShareExpirityDecider> shareExpirityProvider) {
    return new ShareLabelsProvider_Factory(contextProvider, shareExpirityProvider);
  }

  public static ShareLabelsProvider newInstance(Context context, ShareExpirityDecider shareExpirity) {
    return new ShareLabelsProvider(context, shareExpirity);
  }
}
