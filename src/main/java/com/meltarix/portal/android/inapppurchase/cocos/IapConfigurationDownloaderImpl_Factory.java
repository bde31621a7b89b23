/*
 * Builds IapConfigurationDownloaderImpl from five collaborators: request executors, the products
 * database, a Play Store data fetcher, a config validator and a coroutine context for I/O. create
 * stores the five providers, and get resolves them in field order and passes the results to
 * newInstance, which calls the constructor. PlayStoreDataFetcher and ConfigValidator each have a
 * factory of their own among these classes, and each of those needs only one provider.
 */
package com.meltarix.portal.android.inapppurchase.cocos;

import com.meltarix.portal.android.inapppurchase.billing.PlayStoreDataFetcher;
import com.meltarix.portal.android.inapppurchase.persistence.ProductsDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class IapConfigurationDownloaderImpl_Factory implements Factory<IapConfigurationDownloaderImpl> {
  // Provider for the CocosRequestExecutors object; the factory does not call it until get runs.
  private final Provider<CocosRequestExecutors> requestExecutorsProvider;

  private final Provider<ProductsDatabase> databaseProvider;

  private final Provider<PlayStoreDataFetcher> playStoreDataFetcherProvider;

  private final Provider<ConfigValidator> configValidatorProvider;

  // Takes a CoroutineContext, whereas the Enqueuer and BillingApiImpl factories take a
  // CoroutineScope.
  private final Provider<CoroutineContext> ioDispatcherProvider;

  private IapConfigurationDownloaderImpl_Factory(
      Provider<CocosRequestExecutors> requestExecutorsProvider,
      Provider<ProductsDatabase> databaseProvider,
      Provider<PlayStoreDataFetcher> playStoreDataFetcherProvider,
      Provider<ConfigValidator> configValidatorProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.requestExecutorsProvider = requestExecutorsProvider;
    this.databaseProvider = databaseProvider;
    this.playStoreDataFetcherProvider = playStoreDataFetcherProvider;
    this.configValidatorProvider = configValidatorProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public IapConfigurationDownloaderImpl get() {
    // Every call makes five provider lookups, in the order request executors, database, fetcher,
    // validator, dispatcher, and constructs a new downloader.
    return newInstance(requestExecutorsProvider.get(), databaseProvider.get(), playStoreDataFetcherProvider.get(), configValidatorProvider.get(), ioDispatcherProvider.get());
  }

  public static IapConfigurationDownloaderImpl_Factory create(
      Provider<CocosRequestExecutors> requestExecutorsProvider,
      Provider<ProductsDatabase> databaseProvider,
      Provider<PlayStoreDataFetcher> playStoreDataFetcherProvider,
      Provider<ConfigValidator> configValidatorProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new IapConfigurationDownloaderImpl_Factory(requestExecutorsProvider, databaseProvider, playStoreDataFetcherProvider, configValidatorProvider, ioDispatcherProvider);
  }

  // Static construction path for callers that already hold all five dependencies; the argument
  // order matches the constructor.
  public static IapConfigurationDownloaderImpl newInstance(CocosRequestExecutors requestExecutors,
      ProductsDatabase database, PlayStoreDataFetcher playStoreDataFetcher,
      ConfigValidator configValidator, CoroutineContext ioDispatcher) {
    return new IapConfigurationDownloaderImpl(requestExecutors, database, playStoreDataFetcher, configValidator, ioDispatcher);
  }
}
