/*
 * Builds AccountPermissionRequestProvider objects for Dagger from an AccountOttProvider, the
 * account Preferences, a background CoroutineDispatcher and an AccountPermissionUriBuilder, whose
 * own factory needs only a Context. create keeps the four providers, get resolves each in that
 * order, and newInstance passes the values straight to the constructor. The object built here is
 * itself the first dependency of AccountPermissionOttJumpResultProvider.
 */
package com.meltarix.portal.account.permission;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.account.ottjump.AccountOttProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AccountPermissionRequestProvider_Factory implements Factory<AccountPermissionRequestProvider> {
  /**
   * Holds a provider of AccountOttProvider, not an AccountOttProvider, despite the field name.
   */
  private final Provider<AccountOttProvider> accountOttProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private final Provider<AccountPermissionUriBuilder> accountPermissionUriBuilderProvider;

  private AccountPermissionRequestProvider_Factory(
      Provider<AccountOttProvider> accountOttProvider, Provider<Preferences> preferencesProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<AccountPermissionUriBuilder> accountPermissionUriBuilderProvider) {
    this.accountOttProvider = accountOttProvider;
    this.preferencesProvider = preferencesProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
    this.accountPermissionUriBuilderProvider = accountPermissionUriBuilderProvider;
  }

  @Override
  public AccountPermissionRequestProvider get() {
    // Resolves all four providers on every call and constructs a new object. The argument order
    // follows the constructor, so reordering the constructor means changing this call and
    // newInstance together.
    return newInstance(accountOttProvider.get(), preferencesProvider.get(), backgroundDispatcherProvider.get(), accountPermissionUriBuilderProvider.get());
  }

  public static AccountPermissionRequestProvider_Factory create(
      Provider<AccountOttProvider> accountOttProvider,
      Provider<Preferences> preferencesProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<AccountPermissionUriBuilder> accountPermissionUriBuilderProvider) {
    return new AccountPermissionRequestProvider_Factory(accountOttProvider, preferencesProvider, backgroundDispatcherProvider, accountPermissionUriBuilderProvider);
  }

  public static AccountPermissionRequestProvider newInstance(AccountOttProvider accountOttProvider,
      Preferences preferences, CoroutineDispatcher backgroundDispatcher,
      AccountPermissionUriBuilder accountPermissionUriBuilder) {
    return new AccountPermissionRequestProvider(accountOttProvider, preferences, backgroundDispatcher, accountPermissionUriBuilder);
  }
}
