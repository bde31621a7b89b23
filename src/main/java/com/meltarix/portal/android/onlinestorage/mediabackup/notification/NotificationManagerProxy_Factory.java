/*
 * Builds NotificationManagerProxy objects from providers for a context, an account manager, a
 * cloud access gate and an IO coroutine scope. get() reads the context, gate and scope at once,
 * but hands the account manager over as a Lazy, so that provider is not called while the proxy is
 * being built.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.notification;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.upselling.CloudAccessGate;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class NotificationManagerProxy_Factory implements Factory<NotificationManagerProxy> {
  private final Provider<Context> contextProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<CloudAccessGate> cloudAccessGateProvider;

  private final Provider<CoroutineScope> ioScopeProvider;

  private NotificationManagerProxy_Factory(Provider<Context> contextProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<CloudAccessGate> cloudAccessGateProvider,
      Provider<CoroutineScope> ioScopeProvider) {
    this.contextProvider = contextProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.cloudAccessGateProvider = cloudAccessGateProvider;
    this.ioScopeProvider = ioScopeProvider;
  }

  @Override
  public NotificationManagerProxy get() {
    // Each call makes a new proxy with its own DoubleCheck.lazy wrapper. The account manager
    // provider is asked only on the proxy's first Lazy.get(), and that value is then kept for that
    // proxy, so two proxies may each trigger one lookup.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(onlineStorageAccountManagerProvider), cloudAccessGateProvider.get(), ioScopeProvider.get());
  }

  public static NotificationManagerProxy_Factory create(Provider<Context> contextProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<CloudAccessGate> cloudAccessGateProvider,
      Provider<CoroutineScope> ioScopeProvider) {
    return new NotificationManagerProxy_Factory(contextProvider, onlineStorageAccountManagerProvider, cloudAccessGateProvider, ioScopeProvider);
  }

  /**
   * Builds a proxy from values the caller already has, with no providers involved. The account
   * manager must already be wrapped in a Lazy.
   */
  public static NotificationManagerProxy newInstance(Context context,
      Lazy<OnlineStorageAccountManager> onlineStorageAccountManager,
      CloudAccessGate cloudAccessGate, CoroutineScope ioScope) {
    return new NotificationManagerProxy(context, onlineStorageAccountManager, cloudAccessGate, ioScope);
  }
}
