/*
 * Supplies AccountRemover instances: get() resolves a CoroutineDispatcher from the held provider
 * and passes it through newInstance to the AccountRemover constructor, so each call creates a new
 * remover bound to the dispatcher current at that moment.
 */
package com.meltarix.portal.cleaning;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountRemover_Factory implements Factory<AccountRemover> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private AccountRemover_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AccountRemover get() {
    return newInstance(ioDispatcherProvider.get());
  }

  public static AccountRemover_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new AccountRemover_Factory(ioDispatcherProvider);
  }

  // Builds a remover from a dispatcher the caller already holds.
  public static AccountRemover newInstance(CoroutineDispatcher ioDispatcher) {
    return new AccountRemover(ioDispatcher);
  }
}
