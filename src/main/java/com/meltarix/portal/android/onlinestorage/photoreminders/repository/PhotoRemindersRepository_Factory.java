/*
 * Builds PhotoRemindersRepository instances for the dependency-injection graph from five
 * providers, one per constructor argument. The static create method wraps the providers in a
 * factory, because the constructor is private. Each call to get asks every provider for a value
 * and hands the values to newInstance, which calls the repository constructor directly. As a
 * result, every get call constructs a new repository. The factory holds nothing but the five final
 * provider references, so it needs no call order beyond create before get.
 */
package com.meltarix.portal.android.onlinestorage.photoreminders.repository;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences;
import com.meltarix.portal.android.onlinestorage.homescreen.data.PhotoRemindersOptInDialogStore;
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.time.Clock;

public final class PhotoRemindersRepository_Factory implements Factory<PhotoRemindersRepository> {
  private final Provider<HostApi> hostApiProvider;

  private final Provider<ResourceRepository> resourceRepositoryProvider;

  private final Provider<PhotoRemindersOptInDialogStore> photoRemindersOptInDialogStoreProvider;

  private final Provider<DeveloperPreferences> developerPreferencesProvider;

  /**
   * Supplies the kotlin.time Clock that the repository receives as its time source.
   */
  private final Provider<Clock> systemClockProvider;

  /**
   * Private, so create is the only way to obtain a factory.
   */
  private PhotoRemindersRepository_Factory(Provider<HostApi> hostApiProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<PhotoRemindersOptInDialogStore> photoRemindersOptInDialogStoreProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<Clock> systemClockProvider) {
    this.hostApiProvider = hostApiProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.photoRemindersOptInDialogStoreProvider = photoRemindersOptInDialogStoreProvider;
    this.developerPreferencesProvider = developerPreferencesProvider;
    this.systemClockProvider = systemClockProvider;
  }

  @Override
  public PhotoRemindersRepository get() {
    // Dependencies are fetched in the same order as the repository constructor's parameters, and
    // they are fetched again on each call.
    return newInstance(hostApiProvider.get(), resourceRepositoryProvider.get(), photoRemindersOptInDialogStoreProvider.get(), developerPreferencesProvider.get(), systemClockProvider.get());
  }

  public static PhotoRemindersRepository_Factory create(Provider<HostApi> hostApiProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<PhotoRemindersOptInDialogStore> photoRemindersOptInDialogStoreProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<Clock> systemClockProvider) {
    return new PhotoRemindersRepository_Factory(hostApiProvider, resourceRepositoryProvider, photoRemindersOptInDialogStoreProvider, developerPreferencesProvider, systemClockProvider);
  }

  /**
   * Lets a caller that already holds all five dependencies build a repository without going
   * through providers.
   */
  public static PhotoRemindersRepository newInstance(HostApi hostApi,
      ResourceRepository resourceRepository,
      PhotoRemindersOptInDialogStore photoRemindersOptInDialogStore,
      DeveloperPreferences developerPreferences, Clock systemClock) {
    return new PhotoRemindersRepository(hostApi, resourceRepository, photoRemindersOptInDialogStore, developerPreferences, systemClock);
  }
}
