/*
 * Builds InAppPurchaseViewModelFactory objects for Dagger from ten dependency providers. create
 * captures the providers. Each get resolves all ten in field order and passes them to newInstance,
 * which forwards them unchanged to the InAppPurchaseViewModelFactory constructor. Two providers
 * share the type CoroutineContext, so only their positions tell the IO and main dispatchers apart.
 * The activity's Params are among the inputs, so each view model factory built here is tied to the
 * value that provider returns at get time.
 */
package com.meltarix.portal.android.inapppurchase.ui;

import com.meltarix.portal.android.inapppurchase.LoadProductsFacadeUseCase;
import com.meltarix.portal.android.inapppurchase.ProductsRepo;
import com.meltarix.portal.android.inapppurchase.analytics.MediaCodeHolder;
import com.meltarix.portal.android.inapppurchase.analytics.PremiumAnalytics;
import com.meltarix.portal.android.inapppurchase.billing.BillingApi;
import com.meltarix.portal.android.inapppurchase.cocos.IapConfigurationDownloader;
import com.meltarix.portal.android.inapppurchase.tracking.CrashManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class InAppPurchaseViewModelFactory_Factory implements Factory<InAppPurchaseViewModelFactory> {
  private final Provider<ProductsRepo> productsRepoProvider;

  private final Provider<IapConfigurationDownloader> iapConfigDownloaderProvider;

  private final Provider<LoadProductsFacadeUseCase> loadProductsFacadeUseCaseProvider;

  /**
   * The field is named for the billing client, but its type is BillingApi. The constructor
   * receives whatever BillingApi the provider supplies.
   */
  private final Provider<BillingApi> googleBillingClientProvider;

  private final Provider<CrashManager> crashManagerProvider;

  /**
   * This has the same type as mainDispatcherProvider below. Swapping the two arguments in create,
   * get or newInstance would still compile but would hand the main context where the IO one is
   * expected.
   */
  private final Provider<CoroutineContext> ioDispatcherProvider;

  private final Provider<CoroutineContext> mainDispatcherProvider;

  private final Provider<PremiumAnalytics> analyticsProvider;

  private final Provider<MediaCodeHolder> mediaCodeHolderProvider;

  /**
   * Resolved on each get, so a new view model factory sees whatever Params the provider returns at
   * that time.
   */
  private final Provider<InAppPurchaseActivity.Params> paramsProvider;

  private InAppPurchaseViewModelFactory_Factory(Provider<ProductsRepo> productsRepoProvider,
      Provider<IapConfigurationDownloader> iapConfigDownloaderProvider,
      Provider<LoadProductsFacadeUseCase> loadProductsFacadeUseCaseProvider,
      Provider<BillingApi> googleBillingClientProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<CoroutineContext> ioDispatcherProvider,
      Provider<CoroutineContext> mainDispatcherProvider,
      Provider<PremiumAnalytics> analyticsProvider,
      Provider<MediaCodeHolder> mediaCodeHolderProvider,
      Provider<InAppPurchaseActivity.Params> paramsProvider) {
    this.productsRepoProvider = productsRepoProvider;
    this.iapConfigDownloaderProvider = iapConfigDownloaderProvider;
    this.loadProductsFacadeUseCaseProvider = loadProductsFacadeUseCaseProvider;
    this.googleBillingClientProvider = googleBillingClientProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.analyticsProvider = analyticsProvider;
    this.mediaCodeHolderProvider = mediaCodeHolderProvider;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public InAppPurchaseViewModelFactory get() {
    // Calls every provider once per get. An exception from any of them stops construction before
    // the constructor runs.
    return newInstance(productsRepoProvider.get(), iapConfigDownloaderProvider.get(), loadProductsFacadeUseCaseProvider.get(), googleBillingClientProvider.get(), crashManagerProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get(), analyticsProvider.get(), mediaCodeHolderProvider.get(), paramsProvider.get());
  }

  /**
   * Takes the providers in the same order as the private constructor. The returned factory holds
   * them without resolving any.
   */
  public static InAppPurchaseViewModelFactory_Factory create(
      Provider<ProductsRepo> productsRepoProvider,
      Provider<IapConfigurationDownloader> iapConfigDownloaderProvider,
      Provider<LoadProductsFacadeUseCase> loadProductsFacadeUseCaseProvider,
      Provider<BillingApi> googleBillingClientProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<CoroutineContext> ioDispatcherProvider,
      Provider<CoroutineContext> mainDispatcherProvider,
      Provider<PremiumAnalytics> analyticsProvider,
      Provider<MediaCodeHolder> mediaCodeHolderProvider,
      Provider<InAppPurchaseActivity.Params> paramsProvider) {
    return new InAppPurchaseViewModelFactory_Factory(productsRepoProvider, iapConfigDownloaderProvider, loadProductsFacadeUseCaseProvider, googleBillingClientProvider, crashManagerProvider, ioDispatcherProvider, mainDispatcherProvider, analyticsProvider, mediaCodeHolderProvider, paramsProvider);
  }

  /**
   * Argument order matches the constructor's order. No null checks are done here, so nulls pass
   * straight to the constructor.
   */
  public static InAppPurchaseViewModelFactory newInstance(ProductsRepo productsRepo,
      IapConfigurationDownloader iapConfigDownloader,
      LoadProductsFacadeUseCase loadProductsFacadeUseCase, BillingApi googleBillingClient,
      CrashManager crashManager, CoroutineContext ioDispatcher, CoroutineContext mainDispatcher,
      PremiumAnalytics analytics, MediaCodeHolder mediaCodeHolder,
      InAppPurchaseActivity.Params params) {
    return new InAppPurchaseViewModelFactory(productsRepo, iapConfigDownloader, loadProductsFacadeUseCase, googleBillingClient, crashManager, ioDispatcher, mainDispatcher, analytics, mediaCodeHolder, params);
  }
}
