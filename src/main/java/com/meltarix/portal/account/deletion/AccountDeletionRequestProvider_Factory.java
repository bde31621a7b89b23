/*
 * Supplies AccountDeletionRequestProvider instances to Dagger from five injected Providers:
 * AccountOttProvider, AccountPacExposer, Preferences, a background CoroutineDispatcher and an
 * AccountDeletionUriBuilder. Construction takes two steps. create stores the providers. Each get()
 * then resolves all five and hands them to newInstance, which invokes the constructor with the
 * same argument order.
 */
package com.meltarix.portal.account.deletion;

import com.meltarix.portal.account.AccountPacExposer;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.account.ottjump.AccountOttProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountDeletionRequestProvider_Factory implements Factory<AccountDeletionRequestProvider> {
  private final Provider<AccountOttProvider> accountOttProvider;

  private final Provider<AccountPacExposer> accountPacExposerProvider;

  private final Provider<Preferences> preferencesProvider;

  // Typed only as CoroutineDispatcher, so which dispatcher arrives is decided by the binding that
  // feeds this provider, not by this class.
  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private final Provider<AccountDeletionUriBuilder> accountDeletionUriBuilderProvider;

  private AccountDeletionRequestProvider_Factory(Provider<AccountOttProvider> accountOttProvider,
      Provider<AccountPacExposer> accountPacExposerProvider, Provider<Preferences> preferencesProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<AccountDeletionUriBuilder> accountDeletionUriBuilderProvider) {
    this.accountOttProvider = accountOttProvider;
    this.accountPacExposerProvider = accountPacExposerProvider;
    this.preferencesProvider = preferencesProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
    this.accountDeletionUriBuilderProvider = accountDeletionUriBuilderProvider;
  }

  @Override
  public AccountDeletionRequestProvider get() {
    // Java evaluates the arguments left to right, in the constructor's parameter order. An
    // exception from any provider propagates out of get(), and no instance is created.
    return newInstance(accountOttProvider.get(), accountPacExposerProvider.get(), preferencesProvider.get(), backgroundDispatcherProvider.get(), accountDeletionUriBuilderProvider.get());
  }

  // The constructor is private, so this is the only way to build the factory. The providers are
  // kept as given and are not checked for null here.
  public static AccountDeletionRequestProvider_Factory create(
      Provider<AccountOttProvider> accountOttProvider, Provider<AccountPacExposer> accountPacExposerProvider,
      Provider<Preferences> preferencesProvider, Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<AccountDeletionUriBuilder> accountDeletionUriBuilderProvider) {
    return new AccountDeletionRequestProvider_Factory(accountOttProvider, accountPacExposerProvider, preferencesProvider, backgroundDispatcherProvider, accountDeletionUriBuilderProvider);
  }

  // Lets callers that already hold all five dependencies build the provider directly, with no
  // Provider wrappers.
  public static AccountDeletionRequestProvider newInstance(AccountOttProvider accountOttProvider,
      AccountPacExposer accountPacExposer, Preferences preferences,
      CoroutineDispatcher backgroundDispatcher, AccountDeletionUriBuilder accountDeletionUriBuilder) {
    return new AccountDeletionRequestProvider(accountOttProvider, accountPacExposer, preferences, backgroundDispatcher, accountDeletionUriBuilder);
  }
}
