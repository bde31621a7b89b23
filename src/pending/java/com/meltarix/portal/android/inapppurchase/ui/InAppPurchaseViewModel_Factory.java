/*
 * Builds `InAppPurchaseViewModel` through its constructor from five providers: the same four
 * dependency types that the members injector writes into `InAppPurchaseViewModelFactory`, plus a
 * background `CoroutineDispatcher`. `get()` fetches one value from each provider and passes them
 * to `newInstance`. `newInstance` can also be called directly with ready-made objects. The scope
 * metadata is empty, so this factory creates a new view model on every `get()`.
 */
package com.meltarix.portal.android.inapppurchase.ui;

import com.meltarix.portal.android.inapppurchase.LoadProductsFacadeUseCase;
import com.meltarix.portal.android.inapppurchase.ProductsRepo;
import com.meltarix.portal.android.inapppurchase.cocos.IapConfigurationDownloader;
import com.meltarix.portal.android.inapppurchase.tracking.TrackIapActionListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InAppPurchaseViewModel_Factory implements Factory<InAppPurchaseViewModel> {
  private final Provider<ProductsRepo> productsRepoProvider;

  private final Provider<IapConfigurationDownloader> iapConfigDownloaderProvider;

  private final Provider<TrackIapActionListener> trackIapActionListenerProvider;

  private final Provider<LoadProductsFacadeUseCase> loadProductsFacadeUseCaseProvider;

  /**
   * This is the one dependency that the view-model-factory injector does not supply. It is handed
   * to the view model as its background dispatcher.
   */
  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  public InAppPurchaseViewModel_Factory(Provider<ProductsRepo> productsRepoProvider,
      Provider<IapConfigurationDownloader> iapConfigDownloaderProvider,
      Provider<TrackIapActionListener> trackIapActionListenerProvider,
      Provider<LoadProductsFacadeUseCase> loadProductsFacadeUseCaseProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.productsRepoProvider = productsRepoProvider;
    this.iapConfigDownloaderProvider = iapConfigDownloaderProvider;
    this.trackIapActionListenerProvider = trackIapActionListenerProvider;
    this.loadProductsFacadeUseCaseProvider = loadProductsFacadeUseCaseProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public InAppPurchaseViewModel get() {
    // The provider calls run left to right in constructor-argument order. A failure in any of them
    // means no view model is built.
    return newInstance(productsRepoProvider.get(), iapConfigDownloaderProvider.get(), trackIapActionListenerProvider.get(), loadProductsFacadeUseCaseProvider.get(), backgroundDispatcherProvider.get());
  }

  public static InAppPurchaseViewModel_Factory create(
      Provider<ProductsRepo> productsRepoProvider,
      Provider<IapConfigurationDownloader> iapConfigDownloaderProvider,
      Provider<TrackIapActionListener> trackIapActionListenerProvider,
      Provider<LoadProductsFacadeUseCase> loadProductsFacadeUseCaseProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new InAppPurchaseViewModel_Factory(productsRepoProvider, iapConfigDownloaderProvider, trackIapActionListenerProvider, loadProductsFacadeUseCaseProvider, backgroundDispatcherProvider);
  }

  /**
   * This skips the providers completely. The caller is responsible for every argument, and the
   * argument order must match the view model's constructor exactly.
   */
  public static InAppPurchaseViewModel newInstance(ProductsRepo productsRepo,
      IapConfigurationDownloader iapConfigDownloader,
      TrackIapActionListener trackIapActionListener,
      LoadProductsFacadeUseCase loadProductsFacadeUseCase,
      CoroutineDispatcher backgroundDispatcher) {
    return new InAppPurchaseViewModel(productsRepo, iapConfigDownloader, trackIapActionListener, loadProductsFacadeUseCase, backgroundDispatcher);
  }
}
