/*
 * Builds AccountPermissionOttJumpResultProvider objects for Dagger from an
 * AccountPermissionRequestProvider, an OttJumpUrlProvider and a CrashManager. create keeps the
 * three providers, and get resolves them in that order and passes the values to newInstance. Both
 * of the first two dependencies need an AccountOttProvider, as their factories show, so this
 * object sits above AccountOttProvider in the dependency chain.
 */
package com.meltarix.portal.account.permission;

import com.meltarix.portal.account.ottjump.OttJumpUrlProvider;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AccountPermissionOttJumpResultProvider_Factory implements Factory<AccountPermissionOttJumpResultProvider> {
  /**
   * Holds a provider of AccountPermissionRequestProvider rather than the request provider itself,
   * and it is resolved on each get call.
   */
  private final Provider<AccountPermissionRequestProvider> accountPermissionRequestProvider;

  private final Provider<OttJumpUrlProvider> ottJumpUrlProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private AccountPermissionOttJumpResultProvider_Factory(
      Provider<AccountPermissionRequestProvider> accountPermissionRequestProvider,
      Provider<OttJumpUrlProvider> ottJumpUrlProvider, Provider<CrashManager> crashManagerProvider) {
    this.accountPermissionRequestProvider = accountPermissionRequestProvider;
    this.ottJumpUrlProvider = ottJumpUrlProvider;
    this.crashManagerProvider = crashManagerProvider;
  }

  @Override
  public AccountPermissionOttJumpResultProvider get() {
    // Each call builds a new result provider, and no instance is cached here.
    return newInstance(accountPermissionRequestProvider.get(), ottJumpUrlProvider.get(), crashManagerProvider.get());
  }

  public static AccountPermissionOttJumpResultProvider_Factory create(
      Provider<AccountPermissionRequestProvider> accountPermissionRequestProvider,
      Provider<OttJumpUrlProvider> ottJumpUrlProvider, Provider<CrashManager> crashManagerProvider) {
    return new AccountPermissionOttJumpResultProvider_Factory(accountPermissionRequestProvider, ottJumpUrlProvider, crashManagerProvider);
  }

  /**
   * Static, so callers that already hold the three objects can build one without going through
   * providers.
   */
  public static AccountPermissionOttJumpResultProvider newInstance(
      AccountPermissionRequestProvider accountPermissionRequestProvider,
      OttJumpUrlProvider ottJumpUrlProvider, CrashManager crashManager) {
    return new AccountPermissionOttJumpResultProvider(accountPermissionRequestProvider, ottJumpUrlProvider, crashManager);
  }
}
