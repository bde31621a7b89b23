/*
 * Builds InAppPurchaseAvailabilityRepoImpl objects for Dagger from five providers: Preferences, an
 * IapCocosDataRepository, a repository type from this package, a PacsDownloaderRepo and an
 * IapCocosConfigDownloader. create stores the providers. Each get call reads each provider once,
 * in field order, and passes the results to newInstance, which forwards them unchanged to the
 * constructor. Nothing is cached, so two get calls give two distinct repository objects even when
 * the providers return the same dependencies.
 */
package com.meltarix.portal.iap.repo;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.inapppurchase.repository.IapCocosConfigDownloader;
import com.meltarix.portal.android.inapppurchase.repository.IapCocosDataRepository;
import com.meltarix.portal.android.inapppurchase.repository.PacsDownloaderRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InAppPurchaseAvailabilityRepoImpl_Factory implements Factory<InAppPurchaseAvailabilityRepoImpl> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<IapCocosDataRepository> iapCocosDataRepositoryProvider;

  // Its type is resolved from this package without an import, unlike the other four dependencies,
  // which come from the imported repository package.
  private final Provider<ObfuscatedAccountIdRepository> obfuscateRepositoryProvider;

  private final Provider<PacsDownloaderRepo> pacsDownloaderRepoProvider;

  private final Provider<IapCocosConfigDownloader> iapCocosConfigDownloaderProvider;

  private InAppPurchaseAvailabilityRepoImpl_Factory(
      Provider<Preferences> preferencesProvider,
      Provider<IapCocosDataRepository> iapCocosDataRepositoryProvider,
      Provider<ObfuscatedAccountIdRepository> obfuscateRepositoryProvider,
      Provider<PacsDownloaderRepo> pacsDownloaderRepoProvider,
      Provider<IapCocosConfigDownloader> iapCocosConfigDownloaderProvider) {
    this.preferencesProvider = preferencesProvider;
    this.iapCocosDataRepositoryProvider = iapCocosDataRepositoryProvider;
    this.obfuscateRepositoryProvider = obfuscateRepositoryProvider;
    this.pacsDownloaderRepoProvider = pacsDownloaderRepoProvider;
    this.iapCocosConfigDownloaderProvider = iapCocosConfigDownloaderProvider;
  }

  @Override
  public InAppPurchaseAvailabilityRepoImpl get() {
    // All five dependencies are resolved eagerly at this point, so a failure in any provider stops
    // construction before the constructor runs.
    return newInstance(
        preferencesProvider.get(),
        iapCocosDataRepositoryProvider.get(),
        obfuscateRepositoryProvider.get(),
        pacsDownloaderRepoProvider.get(),
        iapCocosConfigDownloaderProvider.get());
  }

  public static InAppPurchaseAvailabilityRepoImpl_Factory create(
      Provider<Preferences> preferencesProvider,
      Provider<IapCocosDataRepository> iapCocosDataRepositoryProvider,
      Provider<ObfuscatedAccountIdRepository> obfuscateRepositoryProvider,
      Provider<PacsDownloaderRepo> pacsDownloaderRepoProvider,
      Provider<IapCocosConfigDownloader> iapCocosConfigDownloaderProvider) {
    return new InAppPurchaseAvailabilityRepoImpl_Factory(
        preferencesProvider,
        iapCocosDataRepositoryProvider,
        obfuscateRepositoryProvider,
        pacsDownloaderRepoProvider,
        iapCocosConfigDownloaderProvider);
  }

  // Parameter order mirrors the constructor. Because the five types all differ, a mismatched order
  // would fail to compile rather than wire the wrong object.
  public static InAppPurchaseAvailabilityRepoImpl newInstance(
      Preferences preferences,
      IapCocosDataRepository iapCocosDataRepository,
      ObfuscatedAccountIdRepository obfuscateRepository,
      PacsDownloaderRepo pacsDownloaderRepo,
      IapCocosConfigDownloader iapCocosConfigDownloader) {
    return new InAppPurchaseAvailabilityRepoImpl(
        preferences,
        iapCocosDataRepository,
        obfuscateRepository,
        pacsDownloaderRepo,
        iapCocosConfigDownloader);
  }
}
