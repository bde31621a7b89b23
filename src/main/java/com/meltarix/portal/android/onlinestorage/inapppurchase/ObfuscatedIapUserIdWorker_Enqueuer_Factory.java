package com.meltarix.portal.android.onlinestorage.inapppurchase;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ObfuscatedIapUserIdWorker_Enqueuer_Factory implements Factory<ObfuscatedIapUserIdWorker.Enqueuer> {
  private final Provider<Context> contextProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private ObfuscatedIapUserIdWorker_Enqueuer_Factory(Provider<Context> contextProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    this.contextProvider = contextProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
  }

  @Override
  public ObfuscatedIapUserIdWorker.Enqueuer get() {
    // No instance is kept between calls, so each call returns a distinct Enqueuer.
    return newInstance(contextProvider.get(), onlineStorageAccountManagerProvider.get());
  }

  public static ObfuscatedIapUserIdWorker_Enqueuer_Factory create(
      Provider<Context> contextProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    return new ObfuscatedIapUserIdWorker_Enqueuer_Factory(contextProvider, onlineStorageAccountManagerProvider);
  }

  /**
   * Calls the nested class's constructor with the context and account manager in that order; the
   * Enqueuer type must be reachable from this package for this call to compile.
   */
  public static ObfuscatedIapUserIdWorker.Enqueuer newInstance(Context context,
      OnlineStorageAccountManager onlineStorageAccountManager) {
    return new ObfuscatedIapUserIdWorker.Enqueuer(context, onlineStorageAccountManager);
  }
}
