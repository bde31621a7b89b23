/*
 * Dagger factory that turns a provider of OnlineStorageAccountManager into SessionController
 * instances. create wraps the provider, and get resolves the manager and hands it to newInstance,
 * which calls the SessionController constructor directly.
 */
package com.meltarix.portal.android.onlinestorage.network;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionController_Factory implements Factory<SessionController> {
  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private SessionController_Factory(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
  }

  /**
   * Each call builds a separate SessionController around the manager the provider returns at that
   * moment.
   */
  @Override
  public SessionController get() {
    return newInstance(onlineStorageAccountManagerProvider.get());
  }

  public static SessionController_Factory create(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    return new SessionController_Factory(onlineStorageAccountManagerProvider);
  }

  public static SessionController newInstance(
      OnlineStorageAccountManager onlineStorageAccountManager) {
    return new SessionController(onlineStorageAccountManager);
  }
}
