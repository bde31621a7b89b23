/*
 * Builds MailListComposeViewModelFactory objects from a CollectMailListUseCase and a background
 * CoroutineContext: create stores one provider for each, get takes one value from each provider,
 * and newInstance passes the two values to the constructor.
 */
package com.meltarix.portal.mail.maillist.view;

import com.meltarix.portal.mail.maillist.usecase.CollectMailListUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class MailListComposeViewModelFactory_Factory implements Factory<MailListComposeViewModelFactory> {
  private final Provider<CollectMailListUseCase> collectMailListUseCaseProvider;

  private final Provider<CoroutineContext> backgroundDispatcherProvider;

  /**
   * Private, so instances come only from create. The providers are kept here and not called, so
   * nothing is resolved until get runs.
   */
  private MailListComposeViewModelFactory_Factory(
      Provider<CollectMailListUseCase> collectMailListUseCaseProvider,
      Provider<CoroutineContext> backgroundDispatcherProvider) {
    this.collectMailListUseCaseProvider = collectMailListUseCaseProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public MailListComposeViewModelFactory get() {
    // Both providers are read on every call, so each get returns a new factory built from whatever
    // values they yield at that moment.
    return newInstance(collectMailListUseCaseProvider.get(), backgroundDispatcherProvider.get());
  }

  public static MailListComposeViewModelFactory_Factory create(
      Provider<CollectMailListUseCase> collectMailListUseCaseProvider,
      Provider<CoroutineContext> backgroundDispatcherProvider) {
    return new MailListComposeViewModelFactory_Factory(collectMailListUseCaseProvider, backgroundDispatcherProvider);
  }

  /**
   * Static route for callers that already hold both values; it skips the providers entirely.
   */
  public static MailListComposeViewModelFactory newInstance(
      CollectMailListUseCase collectMailListUseCase, CoroutineContext backgroundDispatcher) {
    return new MailListComposeViewModelFactory(collectMailListUseCase, backgroundDispatcher);
  }
}
