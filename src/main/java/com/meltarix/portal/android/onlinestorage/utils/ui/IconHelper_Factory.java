/*
 * Supplies IconHelper objects to Dagger by pulling an OnlineStorageAccountManager from its
 * provider on every get() and handing it to the IconHelper constructor through newInstance.
 */
package com.meltarix.portal.android.onlinestorage.utils.ui;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IconHelper_Factory implements Factory<IconHelper> {
  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  /**
   * Private, so create is the only way to obtain a factory from outside this class.
   */
  private IconHelper_Factory(Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
  }

  @Override
  public IconHelper get() {
    return newInstance(onlineStorageAccountManagerProvider.get());
  }

  public static IconHelper_Factory create(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    return new IconHelper_Factory(onlineStorageAccountManagerProvider);
  }

  /**
   * Usable without a provider when the caller already holds the account manager; it still builds a
   * new IconHelper on each call.
   */
  public static IconHelper newInstance(OnlineStorageAccountManager onlineStorageAccountManager) {
    return new IconHelper(onlineStorageAccountManager);
  }
}
