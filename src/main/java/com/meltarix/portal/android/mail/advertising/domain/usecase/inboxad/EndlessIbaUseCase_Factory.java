/*
 * Dagger factory that builds an EndlessIbaUseCase from an EndlessIbaDownloader, a
 * CoroutineDispatcher and the RemoteConfigsRepository. create() stores one Provider for each
 * dependency. get() resolves the three in order and passes them to newInstance, which calls the
 * constructor. The factory has no scope, so every get() builds a new use case; it also gets a new
 * downloader whenever that binding is unscoped.
 */
package com.meltarix.portal.android.mail.advertising.domain.usecase.inboxad;

import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.EndlessIbaDownloader;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/** Builds a new EndlessIbaUseCase from its providers on every get(). */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EndlessIbaUseCase_Factory implements Factory<EndlessIbaUseCase> {
  private final Provider<EndlessIbaDownloader> endlessIbaDownloaderProvider;
  // The use case receives a single CoroutineDispatcher; the binding behind this provider decides
  // which one it is.
  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;
  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private EndlessIbaUseCase_Factory(Provider<EndlessIbaDownloader> endlessIbaDownloaderProvider, Provider<CoroutineDispatcher> backgroundDispatcherProvider, Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    this.endlessIbaDownloaderProvider = endlessIbaDownloaderProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
  }

  @Override
  public EndlessIbaUseCase get() {
    // Providers are resolved left to right, so the downloader is built before the dispatcher and
    // the config repository are fetched; an exception from an earlier provider skips the later
    // ones.
    return newInstance(endlessIbaDownloaderProvider.get(), backgroundDispatcherProvider.get(), remoteConfigsRepositoryProvider.get());
  }

  public static EndlessIbaUseCase_Factory create(Provider<EndlessIbaDownloader> endlessIbaDownloaderProvider, Provider<CoroutineDispatcher> backgroundDispatcherProvider, Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    return new EndlessIbaUseCase_Factory(endlessIbaDownloaderProvider, backgroundDispatcherProvider, remoteConfigsRepositoryProvider);
  }

  // Builds the use case from resolved instances; the parameter order must match the
  // EndlessIbaUseCase constructor.
  public static EndlessIbaUseCase newInstance(EndlessIbaDownloader endlessIbaDownloader, CoroutineDispatcher backgroundDispatcher, RemoteConfigsRepository remoteConfigsRepository) {
    return new EndlessIbaUseCase(endlessIbaDownloader, backgroundDispatcher, remoteConfigsRepository);
  }
}
