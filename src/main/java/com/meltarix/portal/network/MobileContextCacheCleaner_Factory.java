/*
 * Builds MobileContextCacheCleaner instances for Dagger by resolving an AccountManager from its
 * single provider on every get() and passing it to newInstance().
 */
package com.meltarix.portal.network;

import com.meltarix.portal.android.mail.account.manager.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MobileContextCacheCleaner_Factory implements Factory<MobileContextCacheCleaner> {
  private final Provider<AccountManager> accountManagerProvider;

  private MobileContextCacheCleaner_Factory(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public MobileContextCacheCleaner get() {
    // Nothing is cached here, so every call constructs a fresh cleaner around whatever
    // AccountManager the provider returns.
    return newInstance(accountManagerProvider.get());
  }

  public static MobileContextCacheCleaner_Factory create(
      Provider<AccountManager> accountManagerProvider) {
    return new MobileContextCacheCleaner_Factory(accountManagerProvider);
  }

  public static MobileContextCacheCleaner newInstance(AccountManager accountManager) {
    return new MobileContextCacheCleaner(accountManager);
  }
}
