/*
 * Supplies ContentLoader objects from six providers: the product repository, the product loading
 * use case, the card mapper, the crash manager, premium analytics and the remote configs
 * repository. create() only stores the providers. get() resolves each one and hands the results to
 * newInstance(), which calls the constructor directly. Callers that already hold all six
 * dependencies can use newInstance() without any providers.
 */
package com.meltarix.portal.android.inapppurchasenew.domain.content;

import com.meltarix.portal.android.inapppurchase.LoadProductsFacadeUseCase;
import com.meltarix.portal.android.inapppurchase.ProductsRepo;
import com.meltarix.portal.android.inapppurchase.analytics.PremiumAnalytics;
import com.meltarix.portal.android.inapppurchase.tracking.CrashManager;
import com.meltarix.portal.android.inapppurchasenew.domain.mapping.ProductCardMapper;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContentLoader_Factory implements Factory<ContentLoader> {
  private final Provider<ProductsRepo> productsRepoProvider;

  private final Provider<LoadProductsFacadeUseCase> facadeUseCaseProvider;

  private final Provider<ProductCardMapper> productCardMapperProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<PremiumAnalytics> analyticsProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  /**
   * Private, so instances come only through create().
   */
  private ContentLoader_Factory(Provider<ProductsRepo> productsRepoProvider,
      Provider<LoadProductsFacadeUseCase> facadeUseCaseProvider,
      Provider<ProductCardMapper> productCardMapperProvider,
      Provider<CrashManager> crashManagerProvider, Provider<PremiumAnalytics> analyticsProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    // The six provider fields are final and set only here, so a factory's wiring cannot change
    // after create().
    this.productsRepoProvider = productsRepoProvider;
    this.facadeUseCaseProvider = facadeUseCaseProvider;
    this.productCardMapperProvider = productCardMapperProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
  }

  @Override
  public ContentLoader get() {
    // Resolves the providers in constructor-parameter order, one get() each per call. A new
    // ContentLoader is built every time, so any sharing of its dependencies comes from the
    // providers and not from this factory.
    return newInstance(productsRepoProvider.get(), facadeUseCaseProvider.get(), productCardMapperProvider.get(), crashManagerProvider.get(), analyticsProvider.get(), remoteConfigsRepositoryProvider.get());
  }

  public static ContentLoader_Factory create(Provider<ProductsRepo> productsRepoProvider,
      Provider<LoadProductsFacadeUseCase> facadeUseCaseProvider,
      Provider<ProductCardMapper> productCardMapperProvider,
      Provider<CrashManager> crashManagerProvider, Provider<PremiumAnalytics> analyticsProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    return new ContentLoader_Factory(productsRepoProvider, facadeUseCaseProvider, productCardMapperProvider, crashManagerProvider, analyticsProvider, remoteConfigsRepositoryProvider);
  }

  public static ContentLoader newInstance(ProductsRepo productsRepo,
      LoadProductsFacadeUseCase facadeUseCase, ProductCardMapper productCardMapper,
      CrashManager crashManager, PremiumAnalytics analytics,
      RemoteConfigsRepository remoteConfigsRepository) {
    // Argument order mirrors the ContentLoader constructor. Adding a dependency means updating the
    // fields, the private constructor, both static methods and get() together.
    return new ContentLoader(productsRepo, facadeUseCase, productCardMapper, crashManager, analytics, remoteConfigsRepository);
  }
}
