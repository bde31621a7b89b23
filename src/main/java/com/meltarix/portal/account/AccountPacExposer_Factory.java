/*
 * Builds an AccountPacExposer from a MailCommunicatorProvider and a CoroutineDispatcher. The
 * factory stores one provider for each and on every get fetches one value from each, passing them
 * to newInstance in constructor order. Nothing is cached here, so each get yields a new
 * AccountPacExposer.
 */
package com.meltarix.portal.account;

import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AccountPacExposer_Factory implements Factory<AccountPacExposer> {
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private AccountPacExposer_Factory(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public AccountPacExposer get() {
    // Both providers are queried again on each call, so whether two AccountPacExposer objects
    // share a communicator or dispatcher depends only on what those providers return.
    return newInstance(mailCommunicatorProvider.get(), backgroundDispatcherProvider.get());
  }

  public static AccountPacExposer_Factory create(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new AccountPacExposer_Factory(mailCommunicatorProvider, backgroundDispatcherProvider);
  }

  public static AccountPacExposer newInstance(
      MailCommunicatorProvider mailCommunicatorProvider,
      CoroutineDispatcher backgroundDispatcher) {
    return new AccountPacExposer(mailCommunicatorProvider, backgroundDispatcher);
  }
}
