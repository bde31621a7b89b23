/*
 * Builds AccountDeletionOttJumpResultProvider objects for Dagger's dependency graph. The factory
 * keeps one Provider per constructor argument, and each get() call pulls a value from both of them
 * and passes them, in constructor order, to newInstance, which calls the constructor directly.
 */
package com.meltarix.portal.account.deletion;

import com.meltarix.portal.account.ottjump.OttJumpUrlProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountDeletionOttJumpResultProvider_Factory implements Factory<AccountDeletionOttJumpResultProvider> {
  private final Provider<AccountDeletionRequestProvider> accountDeletionRequestProvider;

  private final Provider<OttJumpUrlProvider> ottJumpUrlProvider;

  private AccountDeletionOttJumpResultProvider_Factory(
      Provider<AccountDeletionRequestProvider> accountDeletionRequestProvider,
      Provider<OttJumpUrlProvider> ottJumpUrlProvider) {
    this.accountDeletionRequestProvider = accountDeletionRequestProvider;
    this.ottJumpUrlProvider = ottJumpUrlProvider;
  }

  @Override
  public AccountDeletionOttJumpResultProvider get() {
    // Nothing is cached here, so each call builds a new object; any sharing has to come from
    // whoever holds this factory.
    return newInstance(accountDeletionRequestProvider.get(), ottJumpUrlProvider.get());
  }

  // Stores the providers without calling them, so neither dependency is resolved until get() runs.
  public static AccountDeletionOttJumpResultProvider_Factory create(
      Provider<AccountDeletionRequestProvider> accountDeletionRequestProvider,
      Provider<OttJumpUrlProvider> ottJumpUrlProvider) {
    return new AccountDeletionOttJumpResultProvider_Factory(accountDeletionRequestProvider, ottJumpUrlProvider);
  }

  // Lets callers that already hold both dependencies build the object without going through
  // Provider wrappers.
  public static AccountDeletionOttJumpResultProvider newInstance(
      AccountDeletionRequestProvider accountDeletionRequestProvider, OttJumpUrlProvider ottJumpUrlProvider) {
    return new AccountDeletionOttJumpResultProvider(accountDeletionRequestProvider, ottJumpUrlProvider);
  }
}
