/*
 * Supplies WelcomeTourUseCase instances to Dagger's object graph. The create method captures four
 * providers. Each get call then pulls one dependency from every provider and passes them, in
 * constructor order, to newInstance, which calls the WelcomeTourUseCase constructor directly. Code
 * that already holds the four dependencies can call newInstance by itself.
 */
package com.meltarix.portal.android.mail.welcometour.domain;

import com.meltarix.portal.android.mail.account.manager.AccountManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WelcomeTourUseCase_Factory implements Factory<WelcomeTourUseCase> {
  // Each of these providers matches one constructor dependency and is read again on every get
  // call.
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<SelectTourOrderingUseCase> orderingUseCaseProvider;

  private final Provider<BuildTourListUseCase> buildTourListUseCaseProvider;

  private final Provider<GetScreenDefinitionUseCase> getScreenDefinitionUseCaseProvider;

  // Private, so instances come only from create; the constructor only stores the providers and
  // calls none of them.
  private WelcomeTourUseCase_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<SelectTourOrderingUseCase> orderingUseCaseProvider,
      Provider<BuildTourListUseCase> buildTourListUseCaseProvider,
      Provider<GetScreenDefinitionUseCase> getScreenDefinitionUseCaseProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.orderingUseCaseProvider = orderingUseCaseProvider;
    this.buildTourListUseCaseProvider = buildTourListUseCaseProvider;
    this.getScreenDefinitionUseCaseProvider = getScreenDefinitionUseCaseProvider;
  }

  @Override
  public WelcomeTourUseCase get() {
    // Providers are resolved on each call rather than at construction, so whether a dependency is
    // shared or fresh depends on how its provider is scoped.
    return newInstance(accountManagerProvider.get(), orderingUseCaseProvider.get(), buildTourListUseCaseProvider.get(), getScreenDefinitionUseCaseProvider.get());
  }

  public static WelcomeTourUseCase_Factory create(Provider<AccountManager> accountManagerProvider,
      Provider<SelectTourOrderingUseCase> orderingUseCaseProvider,
      Provider<BuildTourListUseCase> buildTourListUseCaseProvider,
      Provider<GetScreenDefinitionUseCase> getScreenDefinitionUseCaseProvider) {
    return new WelcomeTourUseCase_Factory(accountManagerProvider, orderingUseCaseProvider, buildTourListUseCaseProvider, getScreenDefinitionUseCaseProvider);
  }

  // The arguments go to the constructor by position, so their order must match the
  // WelcomeTourUseCase constructor.
  public static WelcomeTourUseCase newInstance(AccountManager accountManager,
      SelectTourOrderingUseCase orderingUseCase, BuildTourListUseCase buildTourListUseCase,
      GetScreenDefinitionUseCase getScreenDefinitionUseCase) {
    return new WelcomeTourUseCase(accountManager, orderingUseCase, buildTourListUseCase, getScreenDefinitionUseCase);
  }
}
