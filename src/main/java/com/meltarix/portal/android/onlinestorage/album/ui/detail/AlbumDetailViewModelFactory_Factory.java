/*
 * Supplies AlbumDetailViewModelFactory objects, the type that the album detail activity's members
 * injector assigns to its factory field. Each one is built from an AlbumRepository,
 * DeveloperPreferences, an AlbumDetailAnalyticsHelper and a TransferHelper. get resolves these
 * four providers in order and passes them to newInstance.
 */
package com.meltarix.portal.android.onlinestorage.album.ui.detail;

import com.meltarix.portal.android.onlinestorage.album.repository.AlbumRepository;
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences;
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AlbumDetailViewModelFactory_Factory implements Factory<AlbumDetailViewModelFactory> {
  private final Provider<AlbumRepository> albumRepositoryProvider;

  private final Provider<DeveloperPreferences> developerPreferencesProvider;

  private final Provider<AlbumDetailAnalyticsHelper> analyticsHelperProvider;

  private final Provider<TransferHelper> transferHelperProvider;

  private AlbumDetailViewModelFactory_Factory(Provider<AlbumRepository> albumRepositoryProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<AlbumDetailAnalyticsHelper> analyticsHelperProvider,
      Provider<TransferHelper> transferHelperProvider) {
    this.albumRepositoryProvider = albumRepositoryProvider;
    this.developerPreferencesProvider = developerPreferencesProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.transferHelperProvider = transferHelperProvider;
  }

  @Override
  public AlbumDetailViewModelFactory get() {
    // Resolving albumRepositoryProvider may itself build a repository along with its own four
    // dependencies, so a single get can construct a chain of objects. Resolution follows the
    // constructor's parameter order, and a failure in any provider stops the chain before the view
    // model factory is created.
    return newInstance(albumRepositoryProvider.get(), developerPreferencesProvider.get(), analyticsHelperProvider.get(), transferHelperProvider.get());
  }

  public static AlbumDetailViewModelFactory_Factory create(
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<AlbumDetailAnalyticsHelper> analyticsHelperProvider,
      Provider<TransferHelper> transferHelperProvider) {
    return new AlbumDetailViewModelFactory_Factory(albumRepositoryProvider, developerPreferencesProvider, analyticsHelperProvider, transferHelperProvider);
  }

  /**
   * Static path that skips the providers: callers pass the four dependencies in the constructor's
   * order, each of a distinct type, and get a new factory every call.
   */
  public static AlbumDetailViewModelFactory newInstance(AlbumRepository albumRepository,
      DeveloperPreferences developerPreferences, AlbumDetailAnalyticsHelper analyticsHelper,
      TransferHelper transferHelper) {
    return new AlbumDetailViewModelFactory(albumRepository, developerPreferences, analyticsHelper, transferHelper);
  }
}
