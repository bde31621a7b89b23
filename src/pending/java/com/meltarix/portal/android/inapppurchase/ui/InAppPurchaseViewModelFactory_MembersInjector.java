/*
 * Fills four dependency fields of an `InAppPurchaseViewModelFactory` that already exists, taking
 * one value from each stored provider. `injectMembers` is the usual entry point: it calls `get()`
 * on each provider in turn and passes the result to the matching static setter. The static setters
 * can also be called alone to set a single field, for example in a test. The target fields are
 * written directly, so they must stay visible to this package, and they keep their default null
 * until `injectMembers` has run.
 */
package com.meltarix.portal.android.inapppurchase.ui;

import com.meltarix.portal.android.inapppurchase.LoadProductsFacadeUseCase;
import com.meltarix.portal.android.inapppurchase.ProductsRepo;
import com.meltarix.portal.android.inapppurchase.cocos.IapConfigurationDownloader;
import com.meltarix.portal.android.inapppurchase.tracking.TrackIapActionListener;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class InAppPurchaseViewModelFactory_MembersInjector implements MembersInjector<InAppPurchaseViewModelFactory> {
  /**
   * One provider is held for each injected field; their order matches the constructor, `create`
   * and the calls in `injectMembers`.
   */
  private final Provider<ProductsRepo> productsRepoProvider;

  private final Provider<IapConfigurationDownloader> iapConfigDownloaderProvider;

  private final Provider<TrackIapActionListener> trackIapActionListenerProvider;

  private final Provider<LoadProductsFacadeUseCase> loadProductsFacadeUseCaseProvider;

  public InAppPurchaseViewModelFactory_MembersInjector(
      Provider<ProductsRepo> productsRepoProvider,
      Provider<IapConfigurationDownloader> iapConfigDownloaderProvider,
      Provider<TrackIapActionListener> trackIapActionListenerProvider,
      Provider<LoadProductsFacadeUseCase> loadProductsFacadeUseCaseProvider) {
    this.productsRepoProvider = productsRepoProvider;
    this.iapConfigDownloaderProvider = iapConfigDownloaderProvider;
    this.trackIapActionListenerProvider = trackIapActionListenerProvider;
    this.loadProductsFacadeUseCaseProvider = loadProductsFacadeUseCaseProvider;
  }

  /**
   * Static creation route that hands back the generic `MembersInjector` interface; it does the
   * same as the constructor.
   */
  public static MembersInjector<InAppPurchaseViewModelFactory> create(
      Provider<ProductsRepo> productsRepoProvider,
      Provider<IapConfigurationDownloader> iapConfigDownloaderProvider,
      Provider<TrackIapActionListener> trackIapActionListenerProvider,
      Provider<LoadProductsFacadeUseCase> loadProductsFacadeUseCaseProvider) {
    return new InAppPurchaseViewModelFactory_MembersInjector(productsRepoProvider, iapConfigDownloaderProvider, trackIapActionListenerProvider, loadProductsFacadeUseCaseProvider);
  }

  /**
   * Calls each provider anew on every invocation, so whether two injected objects share a
   * dependency depends on the providers' own scoping. If a provider throws, the fields before it
   * are already set and the later ones stay untouched.
   */
  @Override
  public void injectMembers(InAppPurchaseViewModelFactory instance) {
    injectProductsRepo(instance, productsRepoProvider.get());
    injectIapConfigDownloader(instance, iapConfigDownloaderProvider.get());
    injectTrackIapActionListener(instance, trackIapActionListenerProvider.get());
    injectLoadProductsFacadeUseCase(instance, loadProductsFacadeUseCaseProvider.get());
  }

  @InjectedFieldSignature("com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseViewModelFactory.productsRepo")
  public static void injectProductsRepo(InAppPurchaseViewModelFactory instance,
      ProductsRepo productsRepo) {
    instance.productsRepo = productsRepo;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseViewModelFactory.iapConfigDownloader")
  public static void injectIapConfigDownloader(InAppPurchaseViewModelFactory instance,
      IapConfigurationDownloader iapConfigDownloader) {
    instance.iapConfigDownloader = iapConfigDownloader;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseViewModelFactory.trackIapActionListener")
  public static void injectTrackIapActionListener(InAppPurchaseViewModelFactory instance,
      TrackIapActionListener trackIapActionListener) {
    instance.trackIapActionListener = trackIapActionListener;
  }

  /**
   * This is the last of the four setters. Each setter only assigns its field and does no null
   * check, so a null argument is stored as given.
   */
  @InjectedFieldSignature("com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseViewModelFactory.loadProductsFacadeUseCase")
  public static void injectLoadProductsFacadeUseCase(InAppPurchaseViewModelFactory instance,
      LoadProductsFacadeUseCase loadProductsFacadeUseCase) {
    instance.loadProductsFacadeUseCase = loadProductsFacadeUseCase;
  }
}
