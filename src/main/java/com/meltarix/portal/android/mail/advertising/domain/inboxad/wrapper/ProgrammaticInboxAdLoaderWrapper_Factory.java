/*
 * Builds ProgrammaticInboxAdLoaderWrapper instances for Dagger from seven providers, two of which
 * supply a GoogleInboxAdLoader and a MetaInboxAdLoader. MetaInboxAdLoader_Factory in this document
 * is one way to produce the latter. create stores the providers, and get resolves each one once
 * per call and passes the values to newInstance, which only calls the constructor. Unlike the Meta
 * loader factory, this one injects only a background dispatcher. The Meta loader and the wrapper
 * each receive a PibaFallbackHandler and a RemoteConfigsRepository from separate providers, which
 * may or may not yield the same instance.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.wrapper;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.PibaFallbackHandler;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleInboxAdLoader;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.meta.MetaInboxAdLoader;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProgrammaticInboxAdLoaderWrapper_Factory implements Factory<ProgrammaticInboxAdLoaderWrapper> {
  private final Provider<AdDependencyProvider> adDependencyProvider;

  // Resolved afresh on every get call; whether wrappers share a loader rests on this provider's
  // scoping.
  private final Provider<GoogleInboxAdLoader> googleInboxAdLoaderProvider;

  private final Provider<MetaInboxAdLoader> metaInboxAdLoaderProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private final Provider<PibaFallbackHandler> pibaFallbackHandlerProvider;

  // Private, so create is the only way to build the factory, and it keeps the providers as given.
  private ProgrammaticInboxAdLoaderWrapper_Factory(Provider<AdDependencyProvider> adDependencyProvider,
      Provider<GoogleInboxAdLoader> googleInboxAdLoaderProvider,
      Provider<MetaInboxAdLoader> metaInboxAdLoaderProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<PibaFallbackHandler> pibaFallbackHandlerProvider) {
    this.adDependencyProvider = adDependencyProvider;
    this.googleInboxAdLoaderProvider = googleInboxAdLoaderProvider;
    this.metaInboxAdLoaderProvider = metaInboxAdLoaderProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    this.pibaFallbackHandlerProvider = pibaFallbackHandlerProvider;
  }

  @Override
  public ProgrammaticInboxAdLoaderWrapper get() {
    // The argument order must match the wrapper constructor: AdDependencyProvider, the Google
    // loader, the Meta loader, the dispatcher, the account manager, the remote configs and the
    // fallback handler.
    return newInstance(adDependencyProvider.get(), googleInboxAdLoaderProvider.get(), metaInboxAdLoaderProvider.get(), backgroundDispatcherProvider.get(), accountManagerProvider.get(), remoteConfigsRepositoryProvider.get(), pibaFallbackHandlerProvider.get());
  }

  public static ProgrammaticInboxAdLoaderWrapper_Factory create(Provider<AdDependencyProvider> adDependencyProvider,
      Provider<GoogleInboxAdLoader> googleInboxAdLoaderProvider,
      Provider<MetaInboxAdLoader> metaInboxAdLoaderProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<PibaFallbackHandler> pibaFallbackHandlerProvider) {
    return new ProgrammaticInboxAdLoaderWrapper_Factory(adDependencyProvider, googleInboxAdLoaderProvider, metaInboxAdLoaderProvider, backgroundDispatcherProvider, accountManagerProvider, remoteConfigsRepositoryProvider, pibaFallbackHandlerProvider);
  }

  // Direct construction path that skips the providers, for callers that already hold the
  // dependencies.
  public static ProgrammaticInboxAdLoaderWrapper newInstance(
      AdDependencyProvider adDependencyProvider, GoogleInboxAdLoader googleInboxAdLoader,
      MetaInboxAdLoader metaInboxAdLoader, CoroutineDispatcher backgroundDispatcher,
      AccountManager accountManager, RemoteConfigsRepository remoteConfigsRepository,
      PibaFallbackHandler pibaFallbackHandler) {
    // The Google loader comes before the Meta loader; they are distinct types, so a swap here
    // would not compile.
    return new ProgrammaticInboxAdLoaderWrapper(adDependencyProvider, googleInboxAdLoader, metaInboxAdLoader, backgroundDispatcher, accountManager, remoteConfigsRepository, pibaFallbackHandler);
  }
}
