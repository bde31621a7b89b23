/*
 * Builds an EueLegacyAccountCleanupUseCase from four dependencies: the app's own AccountManager,
 * an AccountRemover, the platform android.accounts.AccountManager and a CoroutineDispatcher. The
 * factory keeps one provider for each and, on every get, fetches all four and passes them to
 * newInstance in constructor order. Nothing is cached, so each call produces a new use case.
 */
package com.meltarix.portal.account;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.cleaning.AccountRemover;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class EueLegacyAccountCleanupUseCase_Factory
    implements Factory<EueLegacyAccountCleanupUseCase> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<AccountRemover> accountRemoverProvider;

  /**
   * Written with its full package name because the simple name AccountManager already refers to
   * the app's imported type; the two are distinct types, and a provider of one can't be passed
   * where the other is expected.
   */
  private final Provider<android.accounts.AccountManager> androidAccountManagerProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private EueLegacyAccountCleanupUseCase_Factory(
      Provider<AccountManager> accountManagerProvider,
      Provider<AccountRemover> accountRemoverProvider,
      Provider<android.accounts.AccountManager> androidAccountManagerProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.accountRemoverProvider = accountRemoverProvider;
    this.androidAccountManagerProvider = androidAccountManagerProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public EueLegacyAccountCleanupUseCase get() {
    // The four get calls run left to right before the constructor is reached, so if one provider
    // throws, no use case is built.
    return newInstance(
        accountManagerProvider.get(),
        accountRemoverProvider.get(),
        androidAccountManagerProvider.get(),
        backgroundDispatcherProvider.get());
  }

  public static EueLegacyAccountCleanupUseCase_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<AccountRemover> accountRemoverProvider,
      Provider<android.accounts.AccountManager> androidAccountManagerProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new EueLegacyAccountCleanupUseCase_Factory(
        accountManagerProvider,
        accountRemoverProvider,
        androidAccountManagerProvider,
        backgroundDispatcherProvider);
  }

  public static EueLegacyAccountCleanupUseCase newInstance(
      AccountManager accountManager,
      AccountRemover accountRemover,
      android.accounts.AccountManager androidAccountManager,
      CoroutineDispatcher backgroundDispatcher) {
    return new EueLegacyAccountCleanupUseCase(
        accountManager, accountRemover, androidAccountManager, backgroundDispatcher);
  }
}
