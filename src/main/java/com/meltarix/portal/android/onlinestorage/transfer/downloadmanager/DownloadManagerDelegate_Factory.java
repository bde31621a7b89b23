/*
 * Dagger factory that builds DownloadManagerDelegate from three providers. create() returns a new
 * factory holding the providers. Each get() asks every provider for its current instance and
 * constructs a fresh delegate, so whether the dependencies are shared depends on how the providers
 * were bound. newDownloadManagerDelegate constructs a delegate directly from objects already at
 * hand, bypassing providers.
 */
package com.meltarix.portal.android.onlinestorage.transfer.downloadmanager;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class DownloadManagerDelegate_Factory implements Factory<DownloadManagerDelegate> {
  // The providers are stored unresolved; nothing is fetched until get() runs.
  private final Provider<Context> contextProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  public DownloadManagerDelegate_Factory(Provider<Context> contextProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    this.contextProvider = contextProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
  }

  @Override
  public DownloadManagerDelegate get() {
    // The providers are resolved in constructor parameter order: context, network utilities, then
    // account manager.
    return new DownloadManagerDelegate(contextProvider.get(), networkUtilsProvider.get(), onlineStorageAccountManagerProvider.get());
  }

  public static DownloadManagerDelegate_Factory create(Provider<Context> contextProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    return new DownloadManagerDelegate_Factory(contextProvider, networkUtilsProvider, onlineStorageAccountManagerProvider);
  }

  // No provider is involved here, so each argument is passed through exactly as given.
  public static DownloadManagerDelegate newDownloadManagerDelegate(Context context,
      NetworkUtils networkUtils, OnlineStorageAccountManager onlineStorageAccountManager) {
    return new DownloadManagerDelegate(context, networkUtils, onlineStorageAccountManager);
  }
}
