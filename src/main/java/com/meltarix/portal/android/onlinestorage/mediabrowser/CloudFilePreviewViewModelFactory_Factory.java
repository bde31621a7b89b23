/*
 * Builds CloudFilePreviewViewModelFactory instances for Dagger from seven providers. create only
 * stores the providers. get pulls one value from each provider and passes them to newInstance,
 * which calls the constructor directly. No built instance is kept here, so each get call yields a
 * new factory, though the providers themselves may hand back shared dependencies.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences;
import com.meltarix.portal.android.onlinestorage.oovpreview.repository.OOVPreviewRepository;
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class CloudFilePreviewViewModelFactory_Factory
    implements Factory<CloudFilePreviewViewModelFactory> {
  private final Provider<DownloadUrlRepository> downloadUrlRepositoryProvider;

  private final Provider<ResourceRepository> resourceRepositoryProvider;

  private final Provider<OOVPreviewRepository> oovPreviewRepositoryProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<DeveloperPreferences> developerPreferencesProvider;

  private final Provider<HostApi> hostApiProvider;

  /**
   * Coroutine context handed on as the ioDispatcher argument; this class neither picks nor checks
   * which context it is.
   */
  private final Provider<CoroutineContext> ioDispatcherProvider;

  /**
   * Private, so instances come only through create; it stores the providers without calling any of
   * them, so no dependency is built until get runs.
   */
  private CloudFilePreviewViewModelFactory_Factory(
      Provider<DownloadUrlRepository> downloadUrlRepositoryProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<OOVPreviewRepository> oovPreviewRepositoryProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<HostApi> hostApiProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.downloadUrlRepositoryProvider = downloadUrlRepositoryProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.oovPreviewRepositoryProvider = oovPreviewRepositoryProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.developerPreferencesProvider = developerPreferencesProvider;
    this.hostApiProvider = hostApiProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CloudFilePreviewViewModelFactory get() {
    // Calls each provider's get once per invocation, in constructor-parameter order; an exception
    // from any provider propagates before the constructor runs.
    return newInstance(
        downloadUrlRepositoryProvider.get(),
        resourceRepositoryProvider.get(),
        oovPreviewRepositoryProvider.get(),
        onlineStorageAccountManagerProvider.get(),
        developerPreferencesProvider.get(),
        hostApiProvider.get(),
        ioDispatcherProvider.get());
  }

  /**
   * Static entry point that wraps the seven providers without resolving any of them.
   */
  public static CloudFilePreviewViewModelFactory_Factory create(
      Provider<DownloadUrlRepository> downloadUrlRepositoryProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<OOVPreviewRepository> oovPreviewRepositoryProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<HostApi> hostApiProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new CloudFilePreviewViewModelFactory_Factory(downloadUrlRepositoryProvider, resourceRepositoryProvider, oovPreviewRepositoryProvider, onlineStorageAccountManagerProvider, developerPreferencesProvider, hostApiProvider, ioDispatcherProvider);
  }

  /**
   * Lets a caller that already holds the seven dependencies build the factory without providers;
   * arguments go to the CloudFilePreviewViewModelFactory constructor in this same order.
   */
  public static CloudFilePreviewViewModelFactory newInstance(
      DownloadUrlRepository downloadUrlRepository, ResourceRepository resourceRepository,
      OOVPreviewRepository oovPreviewRepository,
      OnlineStorageAccountManager onlineStorageAccountManager,
      DeveloperPreferences developerPreferences, HostApi hostApi,
      CoroutineContext ioDispatcher) {
    return new CloudFilePreviewViewModelFactory(downloadUrlRepository, resourceRepository, oovPreviewRepository, onlineStorageAccountManager, developerPreferences, hostApi, ioDispatcher);
  }
}
