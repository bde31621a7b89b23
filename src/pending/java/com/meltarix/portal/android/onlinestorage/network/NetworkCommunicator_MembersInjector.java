/*
 * Sets three fields on an existing NetworkCommunicator: the OnlineStorageAccountManager, the
 * Context and the OkHttpClient, each from its own provider. injectMembers gets all three values
 * fresh on every call. The public static inject methods do the same single-field writes for
 * callers that already hold a value. Nothing here checks for null, so a provider that returns null
 * leaves that field null.
 */
package com.meltarix.portal.android.onlinestorage.network;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkCommunicator_MembersInjector implements MembersInjector<NetworkCommunicator> {
  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkCommunicator_MembersInjector(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<NetworkCommunicator> create(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkCommunicator_MembersInjector(onlineStorageAccountManagerProvider, contextProvider, okHttpClientProvider);
  }

  @Override
  public void injectMembers(NetworkCommunicator instance) {
    // Writes happen in the order account manager, context, client. If a provider throws partway
    // through, the fields written before it stay set on the instance.
    injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
    injectContext(instance, contextProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOnlineStorageAccountManager(NetworkCommunicator instance,
      OnlineStorageAccountManager onlineStorageAccountManager) {
    instance.onlineStorageAccountManager = onlineStorageAccountManager;
  }

  /**
   * Each static setter writes a field directly, so NetworkCommunicator must stay in this package
   * and keep these fields non-private.
   */
  public static void injectContext(NetworkCommunicator instance, Context context) {
    instance.context = context;
  }

  public static void injectOkHttpClient(NetworkCommunicator instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
