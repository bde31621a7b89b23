/*
 * Builds a GetObligationFromAllSourcesUseCase for Dagger from an AccountManager and a
 * GetObligationWithRetriesUseCase. create stores the two providers, get resolves them and hands
 * the results to newInstance, and newInstance calls the constructor directly for callers that
 * already hold both dependencies.
 */
package com.meltarix.portal.android.securityverification.unverifiedlogin;

import com.meltarix.portal.android.mail.account.manager.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetObligationFromAllSourcesUseCase_Factory implements Factory<GetObligationFromAllSourcesUseCase> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<GetObligationWithRetriesUseCase> getObligationWithRetriesUseCaseProvider;

  /**
   * Private, so instances come only from create.
   */
  private GetObligationFromAllSourcesUseCase_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<GetObligationWithRetriesUseCase> getObligationWithRetriesUseCaseProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.getObligationWithRetriesUseCaseProvider = getObligationWithRetriesUseCaseProvider;
  }

  @Override
  public GetObligationFromAllSourcesUseCase get() {
    // Each call asks both providers again, so whether the same dependency objects come back
    // depends on how those providers are scoped; the factory keeps no result of its own.
    return newInstance(accountManagerProvider.get(), getObligationWithRetriesUseCaseProvider.get());
  }

  public static GetObligationFromAllSourcesUseCase_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<GetObligationWithRetriesUseCase> getObligationWithRetriesUseCaseProvider) {
    return new GetObligationFromAllSourcesUseCase_Factory(accountManagerProvider, getObligationWithRetriesUseCaseProvider);
  }

  public static GetObligationFromAllSourcesUseCase newInstance(
      AccountManager accountManager,
      GetObligationWithRetriesUseCase getObligationWithRetriesUseCase) {
    return new GetObligationFromAllSourcesUseCase(accountManager, getObligationWithRetriesUseCase);
  }
}
