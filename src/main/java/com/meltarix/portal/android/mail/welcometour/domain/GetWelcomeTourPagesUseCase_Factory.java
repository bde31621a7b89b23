/*
 * Supplies GetWelcomeTourPagesUseCase to Dagger by combining a coroutine dispatcher with three
 * welcome tour use cases: ordering selection, tour list building and screen definition lookup.
 * create captures four providers, and get resolves them in constructor order and passes them to
 * newInstance, which calls the constructor. The three use case types have their own factories in
 * this package, so the page use case sits at the top of a chain that is resolved through these
 * providers.
 */
package com.meltarix.portal.android.mail.welcometour.domain;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetWelcomeTourPagesUseCase_Factory
    implements Factory<GetWelcomeTourPagesUseCase> {
  /**
   * Dispatcher given to the use case as its first argument. Which dispatcher this is depends
   * entirely on the binding that feeds this provider.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<SelectTourOrderingUseCase> orderingUseCaseProvider;

  private final Provider<BuildTourListUseCase> buildTourListUseCaseProvider;

  private final Provider<GetScreenDefinitionUseCase> getScreenDefinitionUseCaseProvider;

  private GetWelcomeTourPagesUseCase_Factory(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SelectTourOrderingUseCase> orderingUseCaseProvider,
      Provider<BuildTourListUseCase> buildTourListUseCaseProvider,
      Provider<GetScreenDefinitionUseCase> getScreenDefinitionUseCaseProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.orderingUseCaseProvider = orderingUseCaseProvider;
    this.buildTourListUseCaseProvider = buildTourListUseCaseProvider;
    this.getScreenDefinitionUseCaseProvider = getScreenDefinitionUseCaseProvider;
  }

  @Override
  public GetWelcomeTourPagesUseCase get() {
    // Arguments must stay in constructor order. The four providers are resolved one after another
    // each time get is called.
    return newInstance(
        ioDispatcherProvider.get(),
        orderingUseCaseProvider.get(),
        buildTourListUseCaseProvider.get(),
        getScreenDefinitionUseCaseProvider.get());
  }

  public static GetWelcomeTourPagesUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SelectTourOrderingUseCase> orderingUseCaseProvider,
      Provider<BuildTourListUseCase> buildTourListUseCaseProvider,
      Provider<GetScreenDefinitionUseCase> getScreenDefinitionUseCaseProvider) {
    return new GetWelcomeTourPagesUseCase_Factory(
        ioDispatcherProvider,
        orderingUseCaseProvider,
        buildTourListUseCaseProvider,
        getScreenDefinitionUseCaseProvider);
  }

  public static GetWelcomeTourPagesUseCase newInstance(
      CoroutineDispatcher ioDispatcher,
      SelectTourOrderingUseCase orderingUseCase,
      BuildTourListUseCase buildTourListUseCase,
      GetScreenDefinitionUseCase getScreenDefinitionUseCase) {
    return new GetWelcomeTourPagesUseCase(
        ioDispatcher, orderingUseCase, buildTourListUseCase, getScreenDefinitionUseCase);
  }
}
