/*
 * Builds a GetOneInboxDropdownVisibilityUseCase from a single OneInboxRepository, fetching the
 * repository from its provider on every get() and returning a new use case each time.
 */
package com.meltarix.portal.mail.maillist.usecase;

import com.meltarix.portal.mail.maillist.OneInboxRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetOneInboxDropdownVisibilityUseCase_Factory implements Factory<GetOneInboxDropdownVisibilityUseCase> {
  private final Provider<OneInboxRepository> oneInboxRepositoryProvider;

  // Private so the only ways in are create(), which allocates a new factory on each call, and the
  // static newInstance, which skips providers entirely.
  private GetOneInboxDropdownVisibilityUseCase_Factory(
      Provider<OneInboxRepository> oneInboxRepositoryProvider) {
    this.oneInboxRepositoryProvider = oneInboxRepositoryProvider;
  }

  @Override
  public GetOneInboxDropdownVisibilityUseCase get() {
    return newInstance(oneInboxRepositoryProvider.get());
  }

  public static GetOneInboxDropdownVisibilityUseCase_Factory create(
      Provider<OneInboxRepository> oneInboxRepositoryProvider) {
    return new GetOneInboxDropdownVisibilityUseCase_Factory(oneInboxRepositoryProvider);
  }

  public static GetOneInboxDropdownVisibilityUseCase newInstance(
      OneInboxRepository oneInboxRepository) {
    return new GetOneInboxDropdownVisibilityUseCase(oneInboxRepository);
  }
}
