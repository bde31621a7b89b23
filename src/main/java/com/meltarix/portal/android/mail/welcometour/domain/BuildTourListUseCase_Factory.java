/*
 * Builds BuildTourListUseCase instances for Dagger from two providers, an ordering catalog
 * repository and a screen eligibility provider. create stores the providers, get resolves both at
 * call time and hands them to newInstance, and newInstance is the only place that calls the
 * constructor. A change to the constructor signature therefore needs matching changes in
 * newInstance, get and create.
 */
package com.meltarix.portal.android.mail.welcometour.domain;

import com.meltarix.portal.android.mail.welcometour.data.OrderingCatalogRepository;
import com.meltarix.portal.android.mail.welcometour.ports.eligibility.ScreenEligibilityProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BuildTourListUseCase_Factory implements Factory<BuildTourListUseCase> {
  private final Provider<OrderingCatalogRepository> orderingCatalogRepositoryProvider;

  private final Provider<ScreenEligibilityProvider> screenEligibilityProvider;

  private BuildTourListUseCase_Factory(
      Provider<OrderingCatalogRepository> orderingCatalogRepositoryProvider,
      Provider<ScreenEligibilityProvider> screenEligibilityProvider) {
    this.orderingCatalogRepositoryProvider = orderingCatalogRepositoryProvider;
    this.screenEligibilityProvider = screenEligibilityProvider;
  }

  @Override
  public BuildTourListUseCase get() {
    // Both providers are resolved on every get call, in constructor parameter order. Whether two
    // calls share the same repository or eligibility instance depends on how those providers are
    // bound, not on this factory.
    return newInstance(orderingCatalogRepositoryProvider.get(), screenEligibilityProvider.get());
  }

  public static BuildTourListUseCase_Factory create(
      Provider<OrderingCatalogRepository> orderingCatalogRepositoryProvider,
      Provider<ScreenEligibilityProvider> screenEligibilityProvider) {
    return new BuildTourListUseCase_Factory(
        orderingCatalogRepositoryProvider, screenEligibilityProvider);
  }

  public static BuildTourListUseCase newInstance(
      OrderingCatalogRepository orderingCatalogRepository,
      ScreenEligibilityProvider screenEligibilityProvider) {
    return new BuildTourListUseCase(orderingCatalogRepository, screenEligibilityProvider);
  }
}
